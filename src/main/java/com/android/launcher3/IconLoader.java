package com.android.launcher3;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.android.launcher3.theme.IconCache;
import com.android.launcher3.theme.IconThemeManager;

/**
 * Loads an app's themed icon: the pack's drawable for its component if any, else its own icon
 * themed; kept in the icon cache by component name.
 */
public class IconLoader {
    private final Context context;

    public IconLoader(Context context) {
        this.context = context;
    }

    public Bitmap getIcon(Intent intent) {
        PackageManager pm = context.getPackageManager();
        ResolveInfo info = pm.resolveActivity(intent, 0);
        if (info == null) {
            return LauncherConfig.getInstance().toBitmap(context.getResources().getDrawable(DrawableIds.ic_app));
        }
        ComponentName component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        String key = component.flattenToString();
        IconCache cache = LauncherConfig.getInstance().getIconCache();
        Bitmap icon = cache.getIcon(key);
        if (icon == null) {
            LauncherConfig config = LauncherConfig.getInstance();
            Drawable packIcon = IconThemeManager.getInstance().getDrawable(component,
                    context.getResources().getDisplayMetrics().densityDpi);
            icon = packIcon != null ? StringUtils.resizeIcon(config.toBitmap(packIcon), context)
                    : config.themeInfo.createThemedIcon(config.toBitmap(info.loadIcon(pm)), context);
            cache.addIcon(key, info.loadLabel(pm).toString(), icon);
        }
        return icon;
    }
}
