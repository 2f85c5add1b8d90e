package com.android.launcher3;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * Selection list of the apps stored as the notification apps setting
 */
public class NotificationApps extends BaseActivity {

  @Override
  protected void setupContent() {
    setContentView(LayoutIds.list_content_simple);
  }

  @Override
  protected Set collectItemKeys() {
    TreeSet<String> set = new TreeSet<String>();
    // An empty setting splits to one empty token, so the set can hold an empty string.
    String[] tokens = prefs.getNotificationApps().split(";");
    for (String token : tokens) {
      set.add(token);
    }
    return set;
  }

  @Override
  protected void updateItems(Set set, ArrayList array) {
    String packages = "";
    Iterator itr = set.iterator();
    while (itr.hasNext()) {
      if (!TextUtils.isEmpty(packages)) {
        packages += ";";
      }
      packages += itr.next();
    }
    prefs.setNotificationApps(packages);
    LauncherConfig.getInstance().notificationAppsChanged = true;
  }
}
