package com.android.launcher3;

import android.view.View;

import com.android.launcher3.settings.SettingsPrefs;

/** A long press on the padlock unlocks the desktop and closes the screen. */
public class PadlockLongClickListener implements View.OnLongClickListener {
    /** Set when the desktop is to lock again as the home is left. */
    public static boolean relockPending;
    private final DesktopLocked activity;

    public PadlockLongClickListener(DesktopLocked activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        new SettingsPrefs(activity).setLockDesktop(false);
        relockPending = activity.relockSwitch.isChecked();
        activity.finish();
        return true;
    }
}
