/*
 * Keeps an int click count for each package-or-path string in a private preferences file named
 * "AppClicks"; a key never written reads as 0.
 */
package com.android.launcher3.settings;

import android.content.Context;

public class AppClickPrefs extends PrefsBase {
    public AppClickPrefs(Context context) { super(context); if(context!=null) { prefs = context.getSharedPreferences("AppClicks",Context.MODE_PRIVATE); } }

    public int getClickCount(String packageOrPath){ return getInt(packageOrPath, 0); }
    public void setClickCount(String packageOrPath, int count){ putInt(packageOrPath, count); }
}
