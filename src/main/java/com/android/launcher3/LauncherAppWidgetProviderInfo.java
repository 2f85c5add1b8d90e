package com.android.launcher3;

import android.appwidget.AppWidgetProviderInfo;

/** A widget provider as the launcher lists it. */
public class LauncherAppWidgetProviderInfo extends AppWidgetProviderInfo {
}
