/*
 * Shows five tool rows, and a click on a row opens that tool's screen. The junk row goes through
 * ActivityLauncher.launchJunkCleaner. That call returns 1 when it asked for storage access instead
 * of opening the screen, and the result is kept in pendingAction. onResume then opens
 * JunkFilesActivity once access is no longer missing, and it resets pendingAction on every resume.
 */
package com.quameza.newclass.uiclass.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quameza.newclass.uiclass.base.BaseFragment;
import com.quameza.newclass.uiclass.otherActivity.varusActivity.VarusSaverActivity;
import com.quameza.newclass.uiclass.secondaryactivity.JunkFilesActivity;
import com.quameza.security.R;

import unnamed.ActivityLauncher;
import unnamed.FeatureStateChecker;

/**
 * Tools tab: one row per tool, each opening its screen.
 */
public class ToolFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Every id here gets this fragment as its click listener; if an id is missing from
     * fragment_layout_tool, findViewById returns null and onCreateView throws.
     */
    private static final int[] ROWS = {R.id.tool_item_varus, R.id.tool_item_junk, R.id.tool_item_boost,
            R.id.tool_item_cpu, R.id.tool_item_battery};

    /** 1: open the junk files screen on the next resume, as in HomeFragment. */
    private int pendingAction = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_layout_tool, container, false);
        for (int id : ROWS) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: a junk click without access stores 1, and the permission dialog pauses the
        // fragment. If access was granted, isFeatureEnabled is now false on resume, so the screen
        // opens. If access was refused, the check stays true and nothing opens.
        if (pendingAction == 1 && !FeatureStateChecker.isFeatureEnabled(getActivity())) {
            startActivity(new Intent(getActivity(), JunkFilesActivity.class));
        }
        // Reset on every resume, so a later resume does not reopen the junk screen.
        pendingAction = 0;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tool_item_varus:
                startActivity(new Intent(getActivity(), VarusSaverActivity.class));
                break;
            case R.id.tool_item_junk:
                // Stores 1 when the launcher only asked for access and 0 when it already opened
                // the screen.
                pendingAction = ActivityLauncher.launchJunkCleaner(getActivity());
                break;
            case R.id.tool_item_boost:
                ActivityLauncher.launchBoost(getActivity());
                break;
            case R.id.tool_item_cpu:
                ActivityLauncher.launchCpuCooler(getActivity());
                break;
            case R.id.tool_item_battery:
                ActivityLauncher.launchBattery(getActivity());
                break;
            default:
                break;
        }
    }
}
