package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameza.security.R;
import com.quameza.security.manager.junk.type.BaseJunkInfo;
import com.quameza.security.manager.junk.type.RunningAppInfo;

import java.util.List;
import java.util.Map;

/**
 * The junk list: a group per category, a row with a check box per item found.
 */
public class JunkListAdapter extends BaseExpandableListAdapter {
    public interface Callback {
        /** An item was ticked or unticked. */
        void onSelectionChanged();
    }

    private final Context context;
    private final List<JunkCategory> categories;
    private Map<JunkCategory, List<BaseJunkInfo>> data;
    private final Callback callback;
    private final boolean[] expanded;

    public JunkListAdapter(Context context, List<JunkCategory> categories,
                           Map<JunkCategory, List<BaseJunkInfo>> data, Callback callback) {
        this.context = context;
        this.categories = categories;
        this.data = data;
        this.callback = callback;
        this.expanded = new boolean[categories.size()];
    }

    public void setData(Map<JunkCategory, List<BaseJunkInfo>> data) {
        this.data = data;
    }

    /** Flips the group's arrow; called when the group expands or collapses. */
    public void toggleGroup(int groupPosition) {
        expanded[groupPosition] = !expanded[groupPosition];
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<BaseJunkInfo> list = data.get(categories.get(groupPosition));
        return list == null ? 0 : list.size();
    }

    @Override
    public JunkCategory getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public BaseJunkInfo getChild(int groupPosition, int childPosition) {
        return data.get(categories.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_junk_group, parent, false);
        }
        JunkCategory category = getGroup(groupPosition);
        ((ImageView) convertView.findViewById(R.id.junk_group_icon)).setImageResource(category.icon);
        ((TextView) convertView.findViewById(R.id.junk_group_name)).setText(category.name);
        ((TextView) convertView.findViewById(R.id.junk_group_size)).setText(category.size);
        convertView.findViewById(R.id.junk_group_arrow).setRotation(expanded[groupPosition] ? 180 : 0);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_junk_child, parent, false);
        }
        final BaseJunkInfo info = getChild(groupPosition, childPosition);
        ImageView icon = (ImageView) convertView.findViewById(R.id.junk_child_icon);
        if (info instanceof RunningAppInfo) {
            icon.setImageDrawable(((RunningAppInfo) info).getIcon());
        } else {
            icon.setImageResource(getGroup(groupPosition).icon);
        }
        ((TextView) convertView.findViewById(R.id.junk_child_name)).setText(info.getName());
        ((TextView) convertView.findViewById(R.id.junk_child_size)).setText(FormatUtils.formatSize(info.size));
        final CheckBox box = (CheckBox) convertView.findViewById(R.id.junk_child_check);
        box.setChecked(info.checked);
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.checked = box.isChecked();
                callback.onSelectionChanged();
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
