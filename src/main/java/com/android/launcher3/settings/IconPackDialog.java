/*
 * Builds a list of icon pack choices, shows it in a dialog, and saves the chosen entry's package,
 * label and type in the owner's preferences. The constructor fills items in a fixed order: an
 * entry labelled with the system string, an optional built-in entry, then packs from four package
 * manager queries. A shared list of ResolveInfo already added keeps a pack that several queries
 * return under the first family only. createDialog must run before any click, because onClick
 * reads entries through the adapter it creates.
 */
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

class IconPackDialog implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener,
    DialogInterface.OnDismissListener, DialogInterface.OnShowListener {
  final PreferenceHandler owner;
  private AppListAdapter adapter;
  /**
   * Choices in display order; createDialog hands this list to the adapter it builds.
   */
  public List<AppEntry> items;
  
  public IconPackDialog(PreferenceHandler owner) {
    this.owner = owner;
    items = new ArrayList<AppEntry>();
    
    AppEntry appEntry;
    
    /* build list */
    appEntry = new AppEntry(owner);
    appEntry.label = owner.activity.getString(StringIds.system);
    // Empty package and type mark the system choice, and onClick saves these empty strings as they
    // are.
    appEntry.packageName = "";
    appEntry.iconPackType = "";
    items.add(appEntry);
    
    // The built-in pack is listed only when the config enables it, with the launcher's own package
    // and the type "default".
    if(LauncherConfig.getInstance().builtInIconPackEnabled) {
      appEntry = new AppEntry(owner);
      appEntry.label = owner.activity.getString(StringIds.application_name);
      appEntry.packageName = LauncherConfig.getInstance().packageName;
      appEntry.iconPackType = "default";
      items.add(appEntry);
    }
    
    // Because the Anddoes query runs first, a pack it also returns keeps "apex_theme" even if a
    // later query matches it too.
    List<ResolveInfo> sentinelList = new ArrayList<ResolveInfo>();
    
    // Anddoes Themes
    List<ResolveInfo> apexIconPacks = AnddoesTheme.queryAnddoesThemes(owner.packageManager);
    
    for(ResolveInfo r : apexIconPacks) {
      if(!LauncherUtils.containsResolveInfo(sentinelList, r)) {
        sentinelList.add(r);
        appEntry = new AppEntry(owner);
        appEntry.label = r.loadLabel(owner.packageManager).toString();
        // The type string is saved as the icon pack type, so it must match what the theme
        // loader expects for each family.
        appEntry.iconPackType = "apex_theme";
        appEntry.packageName = r.activityInfo.packageName;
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
        appEntry.iconPackType = "go_theme";
        appEntry.packageName = r.activityInfo.packageName;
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
        appEntry.iconPackType = "adw_theme";
        appEntry.packageName = r.activityInfo.packageName;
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
        appEntry.iconPackType = "lp_theme";
        appEntry.packageName = r.activityInfo.packageName;
        appEntry.resolveInfo = r;
        items.add(appEntry);
      }
    }
  }
  
  /**
   * Each call builds a fresh adapter over items and attaches this object as cancel, dismiss and
   * show listener of the returned dialog.
   */
  Dialog createDialog() {
    adapter = new AppListAdapter(owner, items);
    
    android.support.v7.app.n builder = new android.support.v7.app.n(owner.activity);
    builder.a(StringIds.icon_pack);
    builder.a(adapter, this);
    builder.a(false);
    android.support.v7.app.m dialog = builder.b();
    dialog.setOnCancelListener(this);
    dialog.setOnDismissListener(this);
    dialog.setOnShowListener(this);
    
    return dialog;
  }
  
  @Override
  public void onCancel(DialogInterface dialog) {
    onDialogCancelled();
  }
  
  @Override
  public void onDismiss(DialogInterface dialog) {
    
  }
  
  private void onDialogCancelled() {
    
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
    // adapter is set only in createDialog, so that method must have run before a click arrives.
    AppEntry entry = (AppEntry) adapter.getItem(which);
    
    // clear the icon cache only when the icon pack changes
    if(!owner.prefs.getIconPackPkg().equals(entry.packageName)) {
      LauncherConfig.getInstance().getIconCache().clearIcons();
    }
    
    // Package, name and type are written together so they stay in step, then the shared
    // iconPackChanged flag is raised.
    owner.prefs.setIconPackPkg(entry.packageName);
    owner.prefs.setIconPackName(entry.label);
    owner.prefs.setIconPackType(entry.iconPackType);
    
    LauncherConfig.getInstance().iconPackChanged = true;
    // The owner's current preference, when set, shows the chosen label as its summary.
    if(owner.currentPreference != null) {
      owner.currentPreference.setSummary(entry.label);
    }
  }
  
  @Override
  public void onShow(DialogInterface dialog) {
    
  }
}
