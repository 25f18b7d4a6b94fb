/*
 * Adapter that shows a list of AppItem as rows inflated from item_battery_app, each with the app's
 * icon and label. The list reference is kept as passed, so the adapter sees later changes to that
 * same list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameza.security.R;

import java.util.List;

/**
 * Grid of apps: an icon and a label per app.
 */
public class AppGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<AppItem> items;

    public AppGridAdapter(Context context, List<AppItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AppItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused without re-inflating; both its icon and its label are set again
        // below, so nothing from its previous item remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_battery_app, parent, false);
        }
        AppItem item = items.get(position);
        ((ImageView) convertView.findViewById(R.id.battery_app_icon)).setImageDrawable(item.icon);
        ((TextView) convertView.findViewById(R.id.battery_app_label)).setText(item.label);
        return convertView;
    }
}
