package com.android.launcher3;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.launcher3.settings.SettingsPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Lists the launchable apps with a check each; the keys from collectItemKeys start ticked, and OK
 * hands the ticked keys and entries to updateItems.
 */
public abstract class BaseActivity extends android.support.v7.app.o implements View.OnClickListener {
    protected SettingsPrefs prefs;
    protected ArrayList<ListEntry> entries = new ArrayList<>();
    protected Set initialKeys;
    protected boolean useSimpleLayout;
    protected ListView list;

    protected abstract void setupContent();

    protected abstract Set collectItemKeys();

    protected abstract void updateItems(Set keys, ArrayList items);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new SettingsPrefs(this);
        setupContent();
        PackageManager pm = getPackageManager();
        List<ResolveInfo> apps = LauncherUtils.getLaunchableApps(this);
        List<CharSequence> labels = new ArrayList<>();
        for (ResolveInfo info : apps) {
            ListEntry entry = new ListEntry(new ComponentName(info.activityInfo.packageName, info.activityInfo.name),
                    info.loadLabel(pm));
            entries.add(entry);
            labels.add(entry.label);
        }
        initialKeys = collectItemKeys();
        list = (ListView) findViewById(android.R.id.list);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, useSimpleLayout ? android.R.layout.simple_list_item_multiple_choice
                : LayoutIds.list_item_checkable, android.R.id.text1, labels));
        for (int i = 0; i < entries.size(); i++) {
            list.setItemChecked(i, initialKeys.contains(entries.get(i).getKey()));
        }
        findViewById(ViewIds.ok).setOnClickListener(this);
        findViewById(ViewIds.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.ok) {
            Set<String> keys = new TreeSet<>();
            ArrayList<ListEntry> ticked = new ArrayList<>();
            for (int i = 0; i < entries.size(); i++) {
                if (list.isItemChecked(i)) {
                    keys.add(entries.get(i).getKey());
                    ticked.add(entries.get(i));
                }
            }
            updateItems(keys, ticked);
        }
        finish();
    }
}
