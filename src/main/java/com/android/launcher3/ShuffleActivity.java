package com.android.launcher3;

import android.content.ComponentName;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.AdapterView;

import java.util.Collections;
import java.util.List;

/** The launchable apps in shuffled order; a pick is kept as the shuffle selection and started. */
public class ShuffleActivity extends SelectAppActivity {

    @Override
    protected void order(List<ResolveInfo> apps) {
        Collections.shuffle(apps);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ResolveInfo info = apps.get(position);
        ComponentName component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        LauncherConfig.getInstance().shuffleState.selection = component;
        startActivity(new ListEntry(component, null).getItem().intent);
        finish();
    }
}
