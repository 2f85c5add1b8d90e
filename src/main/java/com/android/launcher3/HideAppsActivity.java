package com.android.launcher3;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

/** Ticks the apps the drawer leaves out. */
public class HideAppsActivity extends BaseActivity {

    @Override
    protected void setupContent() {
        setContentView(LayoutIds.list_content_simple);
    }

    @Override
    protected Set collectItemKeys() {
        return prefs.getHiddenApps();
    }

    @Override
    protected void updateItems(Set keys, ArrayList items) {
        prefs.setHiddenApps(new TreeSet<String>(keys));
        LauncherConfig.getInstance().reloadPreferences = true;
    }
}
