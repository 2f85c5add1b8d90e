package com.android.launcher3.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ResolveInfo;

import com.android.launcher3.LauncherConfig;
import com.android.launcher3.LauncherUtils;
import com.android.launcher3.StringIds;
import com.android.launcher3.theme.AdwTheme;
import com.android.launcher3.theme.AnddoesTheme;
import com.android.launcher3.theme.GoTheme;
import com.android.launcher3.theme.IconPackInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the icon-pack picker: a "system" entry, an optional built-in entry, then every installed
 * pack found by the Anddoes, Go, Adw and generic queries, in that order.
 */
class IconPackDialog implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener,
    DialogInterface.OnDismissListener, DialogInterface.OnShowListener {
  final PreferenceHandler owner;
  private AppListAdapter adapter;
  public List<AppEntry> items;
  
  public IconPackDialog(PreferenceHandler owner) {
    this.owner = owner;
    items = new ArrayList<AppEntry>();
    
    AppEntry appEntry;
    
    /* build list */
    appEntry = new AppEntry(owner);
    appEntry.label = owner.activity.getString(StringIds.system);
    // An empty package name marks the system choice; onClick stores it as the icon pack package.
    appEntry.activityName = "";
    appEntry.iconName = "";
    items.add(appEntry);
    
    if(LauncherConfig.getInstance().builtInIconPackEnabled) {
      appEntry = new AppEntry(owner);
      appEntry.label = owner.activity.getString(StringIds.application_name);
      appEntry.activityName = LauncherConfig.getInstance().packageName;
      appEntry.iconName = "default";
      items.add(appEntry);
    }
    
    // Tracks every ResolveInfo already listed so a pack that answers more than one query appears
    // once, under the first family that found it.
    List<ResolveInfo> sentinelList = new ArrayList<ResolveInfo>();
    
    // Anddoes Themes
    List<ResolveInfo> apexIconPacks = AnddoesTheme.queryAnddoesThemes(owner.packageManager);
    
    for(ResolveInfo r : apexIconPacks) {
      if(!LauncherUtils.containsResolveInfo(sentinelList, r)) {
        sentinelList.add(r);
        appEntry = new AppEntry(owner);
        appEntry.label = r.loadLabel(owner.packageManager).toString();
        // The iconName string is saved as the icon pack type, so it must match what the theme
        // loader expects for each family.
        appEntry.iconName = "apex_theme";
        appEntry.activityName = r.activityInfo.packageName;
        appEntry.resolveInfo = r;
        items.add(appEntry);
      }
    }
    
    // Go Themes
    List<ResolveInfo> goIconPacks = GoTheme.queryGoThemes(owner.packageManager);
    
    for(ResolveInfo r : goIconPacks) {
      if(!LauncherUtils.containsResolveInfo(sentinelList, r)) {
        sentinelList.add(r);
        appEntry = new AppEntry(owner);
        appEntry.label = r.loadLabel(owner.packageManager).toString();
        appEntry.iconName = "go_theme";
        appEntry.activityName = r.activityInfo.packageName;
        appEntry.resolveInfo = r;
        items.add(appEntry);
      }
    }
    
    // Adw Themes
    List<ResolveInfo> adwIconPacks = AdwTheme.queryAdwIconPacks(owner.packageManager, false);
    
    for(ResolveInfo r : adwIconPacks) {
      if(!LauncherUtils.containsResolveInfo(sentinelList, r)) {
        sentinelList.add(r);
        appEntry = new AppEntry(owner);
        appEntry.label = r.loadLabel(owner.packageManager).toString();
        appEntry.iconName = "adw_theme";
        appEntry.activityName = r.activityInfo.packageName;
        appEntry.resolveInfo = r;
        items.add(appEntry);
      }
    }
    
    // other icon packs
    List<ResolveInfo> lpIconPacks = IconPackInfo.queryIconPackActivities(owner.packageManager);
    
    for(ResolveInfo r : lpIconPacks) {
      if(!LauncherUtils.containsResolveInfo(sentinelList, r)) {
        sentinelList.add(r);
        appEntry = new AppEntry(owner);
        appEntry.label = r.loadLabel(owner.packageManager).toString();
        appEntry.iconName = "lp_theme";
        appEntry.activityName = r.activityInfo.packageName;
        appEntry.resolveInfo = r;
        items.add(appEntry);
      }
    }
  }
  
  Dialog createDialog() {
    adapter = new AppListAdapter(owner, items);
    
    android.support.v7.app.n builder = new android.support.v7.app.n(owner.activity);
    builder.a(StringIds.icon_pack);
    builder.a(adapter, this);
    // Passing false here is meant to keep the dialog from being dismissed by a back press or an
    // outside touch.
    builder.a(false);
    android.support.v7.app.m dialog = builder.b();
    dialog.setOnCancelListener(this);
    dialog.setOnDismissListener(this);
    dialog.setOnShowListener(this);
    
    return dialog;
  }
  
  @Override
  public void onCancel(DialogInterface paramDialogInterface) {
    onDialogCancelled();
  }
  
  @Override
  public void onDismiss(DialogInterface paramDialogInterface) {
    
  }
  
  private void onDialogCancelled() {
    
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt) {
    // Positions come from the adapter, which wraps items in the order they were built.
    AppEntry appInfo = (AppEntry) adapter.getItem(paramInt);
    
    // clear the icon cache only when the icon pack changes
    if(!owner.prefs.getIconPackPkg().equals(appInfo.activityName)) {
      LauncherConfig.getInstance().getIconCache().clearIcons();
    }
    
    owner.prefs.setIconPackPkg(appInfo.activityName);
    owner.prefs.setIconPackName(appInfo.label);
    owner.prefs.setIconPackType(appInfo.iconName);
    
    // Flags the change for code elsewhere that reads this shared config.
    LauncherConfig.getInstance().iconPackChanged = true;
    if(owner.currentPreference != null) {
      owner.currentPreference.setSummary(appInfo.label);
    }
  }
  
  @Override
  public void onShow(DialogInterface paramDialogInterface) {
    
  }
}
