package com.android.launcher3;

/** Closes the locked-desktop screen if it is still open. */
public class DesktopLockedDelayedTask implements Runnable {
    private final DesktopLocked activity;

    public DesktopLockedDelayedTask(DesktopLocked activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
