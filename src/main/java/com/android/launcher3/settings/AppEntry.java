package com.android.launcher3.settings;

import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.android.launcher3.DrawableIds;
import com.android.launcher3.LauncherConfig;

/**
 * A list row: the label, and an icon taken from a ResolveInfo or from a resource.
 */
class AppEntry {
 AppEntry(PreferenceHandler handler) {
  owner=handler;
 }

 final PreferenceHandler owner;

 public String label;

 public String packageName;

 public String iconPackType;

 public ResolveInfo resolveInfo;

 public Drawable getIcon() {
  Drawable drawable = null;

  // The icon is chosen in this order: the resolved activity icon, then the default app icon when
  // iconPackType is empty, then the configured shortcut icon.
  if (resolveInfo != null) {
   drawable = resolveInfo.loadIcon(owner.packageManager);
  } else if (TextUtils.isEmpty(iconPackType)) {
   drawable = owner.activity.getResources().getDrawable(
     DrawableIds.ic_app);
  } else {
   int id = LauncherConfig.getInstance().appIconResId;
   drawable = owner.activity.getResources().getDrawable(id);
  }

  return drawable;
 }
}
