/*
 * Application class that writes LauncherConfigurator defaults into the shared LauncherConfig
 * before the base application's onCreate runs.
 */
package com.ralnetra.launcher;

import com.android.launcher3.LauncherApplicationBase;

public class LauncherApplication extends LauncherApplicationBase {

    static LauncherConfigurator configurator = new LauncherConfigurator();

    @Override
    public void onCreate() {
    	configurator.applyDefaults();
        super.onCreate();
    }
}
