/*
 * Shows a scan's three counts and a list of the flagged apps. The counts arrive as intent extras
 * from start, and the list is built from the stored virus items followed by the danger items. A
 * tap opens VarusItemActivity for that item. A result code of 100 that comes back for the item's
 * id then removes the row.
 */
package com.quameza.newclass.uiclass.otherActivity.varusActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quameza.newclass.uiclass.base.BaseActivity;
import com.quameza.security.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ScanItem;
import unnamed.ScanResultStore;

/**
 * Result of a virus scan that found something: the counts and the flagged apps. A row opens the
 * flagged-app screen; when that screen ignores or uninstalls the app (result 100) the row goes.
 */
public class VarusSaverResultActivity extends BaseActivity {

    private final List<ScanItem> items = new ArrayList<>();
    private ArrayAdapter<ScanItem> adapter;

    /**
     * The three counts travel as the extras "privacy", "danger" and "boost"; onCreate reads them
     * with 0 as the default when one is missing.
     */
    public static void start(Context context, int privacyCount, int dangerCount, int boostCount) {
        Intent intent = new Intent(context, VarusSaverResultActivity.class);
        intent.putExtra("privacy", privacyCount);
        intent.putExtra("danger", dangerCount);
        intent.putExtra("boost", boostCount);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_varus_saver_result);
        Toolbar toolbar = (Toolbar) findViewById(R.id.id_toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setTitle(getString(R.string.main_text_varus));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Intent intent = getIntent();
        ((TextView) findViewById(R.id.scan_result_counts)).setText(getString(R.string.scan_result_counts,
                intent.getIntExtra("privacy", 0), intent.getIntExtra("danger", 0), intent.getIntExtra("boost", 0)));

        // Virus items come first and danger items follow, so list positions follow that order.
        items.addAll(ScanResultStore.take("SP_SCAN_VIRUS_LIST"));
        items.addAll(ScanResultStore.take("SP_SCAN_DANGER_LIST"));
        // items is the adapter's backing list, so changes to items show after
        // notifyDataSetChanged.
        adapter = new ArrayAdapter<ScanItem>(this, R.layout.item_scan_result, R.id.scan_result_item_name, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView inflates or reuses the row and puts item.toString() in the name
                // view; the setText calls below then overwrite it.
                View view = super.getView(position, convertView, parent);
                ScanItem item = getItem(position);
                ((TextView) view.findViewById(R.id.scan_result_item_name)).setText(item.name);
                ((TextView) view.findViewById(R.id.scan_result_item_package)).setText(item.packageName);
                ((TextView) view.findViewById(R.id.scan_result_item_info)).setText(item.info);
                return view;
            }
        };
        ListView listView = (ListView) findViewById(R.id.scan_result_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter shows items directly, so a list position is also an index into
                // items.
                ScanItem item = items.get(position);
                VarusItemActivity.start(VarusSaverResultActivity.this, item.packageName, item.info, item.id);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than 100 leaves the list unchanged, including a cancelled screen.
        if (resultCode != 100) {
            return;
        }
        // VarusItemActivity uses the item's id as its request code
        for (int i = 0; i < items.size(); i++) {
            // The first item whose id equals the request code is removed; for example, with ids 7
            // and 9 and request code 9, index 1 goes. Any later item with the same id stays.
            if (items.get(i).id == requestCode) {
                items.remove(i);
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
