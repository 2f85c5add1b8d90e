package com.android.launcher3;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.launcher3.sorting.AppNameComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the launchable apps; the picked app's label, component and launch intent go back to the
 * caller together with the keys it sent.
 */
public class SelectAppActivity extends android.support.v7.app.o implements AdapterView.OnItemClickListener {
    private static final String[] KEYS = {ShortcutExtras.EXTRA_APP_KEY, ShortcutExtras.EXTRA_COMPONENT_KEY,
            ShortcutExtras.EXTRA_INTENT_KEY, ShortcutExtras.EXTRA_APP_VALUE,
            ShortcutExtras.EXTRA_COMPONENT_VALUE, ShortcutExtras.EXTRA_INTENT_VALUE};

    protected List<ResolveInfo> apps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        PackageManager pm = getPackageManager();
        apps = new ArrayList<>(pm.queryIntentActivities(getQueryIntent(), 0));
        order(apps);
        List<CharSequence> labels = new ArrayList<>();
        for (ResolveInfo info : apps) {
            labels.add(info.loadLabel(pm));
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    protected void order(List<ResolveInfo> apps) {
        Collections.sort(apps, new AppNameComparator(this));
    }

    protected Intent getQueryIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ResolveInfo info = apps.get(position);
        ComponentName component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        setResult(RESULT_OK, getResult(info, component));
        finish();
    }

    protected Intent getResult(ResolveInfo info, ComponentName component) {
        Intent data = new Intent();
        for (String key : KEYS) {
            data.putExtra(key, getIntent().getStringExtra(key));
        }
        Intent launch = new ListEntry(component, null).getItem().intent;
        data.putExtra(ShortcutExtras.EXTRA_APP_VALUE, info.loadLabel(getPackageManager()).toString());
        data.putExtra(ShortcutExtras.EXTRA_COMPONENT_VALUE, component.flattenToString());
        data.putExtra(ShortcutExtras.EXTRA_INTENT_VALUE, launch.toUri(0));
        return data;
    }
}
