/*
 * Reads Anddoes-style theme details and whether the theme provides an icon pack, a skin and a
 * font. Themes are found as MAIN activities in the Anddoes theme category, and queryIconPacks
 * narrows them through filterByArrays with the "icon_pack" and "theme_iconpack" names.
 */
package com.android.launcher3.theme;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import java.util.List;

public class AnddoesTheme extends ThemeBase {
  private boolean hasIconPack;
  private boolean hasApexSkin;
  private boolean hasFont;
  
  public AnddoesTheme(Context context, String themePackageName) {
    super(context, themePackageName);
    
    // For the default theme all three flags are set true here, isDefault coming from the base
    // class.
    if(isDefault) {
      hasIconPack = true;
      hasApexSkin = true;
      hasFont = true;
    }
  }
  
  @Override
  protected void initialize() {
    applyPackageInfo("theme_title", "developer_name", "developer_link", "theme_description");
    hasIconPack = getBoolean("config_iconpack");
    hasApexSkin = getBoolean("config_apexskin");
    
    // Loading the font is a probe; any exception sets hasFont false.
    try {
      Typeface.createFromAsset(getAssets(), "themefont.ttf");
      hasFont = true;
    } catch(Exception ex) {
      hasFont = false;
    }
  }
  
  public static List queryIconPacks(PackageManager packageManager) {
    List anddoesThemes = AnddoesTheme.queryAnddoesThemes(packageManager);
    return filterByArrays(packageManager, anddoesThemes, "icon_pack", "theme_iconpack");
  }
  
  public static List queryAnddoesThemes(PackageManager packageManager) {
    Intent mainIntent = new Intent("android.intent.action.MAIN");
    mainIntent.addCategory("com.anddoes.launcher.THEME");
    return packageManager.queryIntentActivities(mainIntent, 0);
  }
}
