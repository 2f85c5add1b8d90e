/*
 * Lists installed icon packs: queryIconPackActivities asks the package manager for ACTION_MAIN
 * activities in the icon-pack category, and getIconPacks narrows that list through filterByArrays
 * with two resource array names.
 */
package com.android.launcher3.theme;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.List;

public class IconPackInfo extends ThemeBase {

	public IconPackInfo(Context context, String packageName) {
		super(context, packageName);
	}

	@Override
	protected void initialize() {
		applyPackageInfo(null, null, null, null);
	}

	public static List getIconPacks(PackageManager manager) {
		List activities = queryIconPackActivities(manager);
		return filterByArrays(manager, activities, "theme_iconpack", "icon_pack");
	}

	public static List queryIconPackActivities(PackageManager manager) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory("com.fede.launcher.THEME_ICONPACK");
		// Flags of 0 ask for no extra match data in the returned entries.
		return manager.queryIntentActivities(intent, 0);
	}
}
