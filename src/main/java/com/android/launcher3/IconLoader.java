package com.android.launcher3;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.android.launcher3.theme.IconThemeManager;

/**
 * Loads an app's themed icon: the one the editor set for it, kept in the icon cache by component
 * name, else the pack's drawable for its component if any, else its own icon themed.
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
        LauncherConfig config = LauncherConfig.getInstance();
        Bitmap icon = config.getIconCache().getIcon(key);
        if (icon == null) {
            Drawable packIcon = IconThemeManager.getInstance().getDrawable(component,
                    context.getResources().getDisplayMetrics().densityDpi);
            icon = packIcon != null ? StringUtils.resizeIcon(config.toBitmap(packIcon), context)
                    : config.themeInfo.createThemedIcon(config.toBitmap(info.loadIcon(pm)), context);
        }
        return icon;
    }

    /** The app's own icon as it is, not themed. */
    public Bitmap getOwnIcon(Intent intent) {
        PackageManager pm = context.getPackageManager();
        return LauncherConfig.getInstance().toBitmap(pm.resolveActivity(intent, 0).loadIcon(pm));
    }
}
