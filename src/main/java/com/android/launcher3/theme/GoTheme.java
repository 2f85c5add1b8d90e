/*
 * Reads GO theme details from only a title and an info resource, with no author fields, and finds
 * GO themes as activities answering the GO theme intent in the default category.
 */
package com.android.launcher3.theme;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.List;

public class GoTheme extends ThemeBase {
  public GoTheme(Context context, String themePackageName) {
    super(context, themePackageName);
  }
  
  @Override
  protected void initialize() {
    applyPackageInfo("theme_title", null, null, "theme_info");
  }
  
  /**
   * Icon packs and themes come from the same query.
   */
  public static List queryGoIconPacks(PackageManager packageManager) {
    return queryGoThemes(packageManager);
  }
  
  public static List queryGoThemes(PackageManager packageManager) {
    Intent intent = new Intent("com.gau.go.launcherex.theme");
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    return packageManager.queryIntentActivities(intent, 0);
  }
}
