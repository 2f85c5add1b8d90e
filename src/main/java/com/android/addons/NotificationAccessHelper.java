package com.android.addons;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.android.launcher3.NotificationService;

/** The system's notification access screen, and whether the listener has access. */
public class NotificationAccessHelper {

    public static void openAccessSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }

    public static boolean isAccessEnabled() {
        return NotificationService.isEnabled();
    }
}
