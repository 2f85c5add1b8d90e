package com.android.launcher3.compat;

import android.content.Context;
import android.content.pm.PackageManager;

import com.android.launcher3.LauncherAppWidgetProviderInfo;

/** Labels and users of widget providers. */
public class IconCache {
    private static IconCache instance;
    private final PackageManager packageManager;

    private IconCache(Context context) {
        packageManager = context.getPackageManager();
    }

    public static IconCache getInstance(Context context) {
        if (instance == null) {
            instance = new IconCache(context.getApplicationContext());
        }
        return instance;
    }

    public UserHandle getUser(LauncherAppWidgetProviderInfo info) {
        return info.providerInfo != null ? new UserHandle(info.getProfile()) : UserHandle.myUserHandle();
    }

    public String loadLabel(LauncherAppWidgetProviderInfo info) {
        return info.providerInfo != null ? info.loadLabel(packageManager) : info.label;
    }
}
