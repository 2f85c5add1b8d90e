/*
 * Reads ADW-style theme details and offers package manager queries for ADW themes and icon packs.
 * initialize passes the title, author name, author link and description resource names to
 * applyPackageInfo, then records whether the theme ships a loadable "themefont.ttf" asset.
 */
package com.android.launcher3.theme;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import java.util.List;

public class AdwTheme extends ThemeBase {
  private boolean fontsAvailable;
  
  public AdwTheme(Context context, String themePackageName) {
    super(context, themePackageName);
  }
  
  @Override
  protected void initialize() {
    applyPackageInfo("theme_title", "authorName", "authorLink", "theme_description");
  
    try {
      // The typeface is only a probe; any exception while loading, such as a missing asset, leaves
      // fontsAvailable false.
      Typeface.createFromAsset(getAssets(), "themefont.ttf");
      fontsAvailable = true;
    } catch(Exception ex) {
      fontsAvailable = false;
    }
  }
  
  public static List queryAdwIconPacks(PackageManager packageManager, boolean withThemesOnly) {
    List mList = null;
    
    // With withThemesOnly true, ADW themes are instead passed through filterByArrays with the
    // "icon_pack" and "theme_iconpack" names.
    if(!withThemesOnly) {
      Intent intent = new Intent("org.adw.launcher.icons.ACTION_PICK_ICON");
      intent.addCategory(Intent.CATEGORY_DEFAULT);
      mList = packageManager.queryIntentActivities(intent, 0);
    } else {
      List adwThemes = AdwTheme.queryAdwThemes(packageManager);
      mList = filterByArrays(packageManager, adwThemes, "icon_pack", "theme_iconpack");
    }
    return mList;
  }
  
  public static List queryAdwThemes(PackageManager packageManager) {
    Intent intent = new Intent("org.adw.launcher.THEMES");
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    return packageManager.queryIntentActivities(intent, 0);
  }
}
