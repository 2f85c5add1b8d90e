package com.android.badge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;

/** The badge settings: the apps chosen for notification counts and the phone, SMS and Gmail apps. */
public class BadgeSettings {
    /** Writing this key re-posts the active notifications. */
    public static final String KEY_REFRESH = "badge_refresh";

    private final Context context;
    private final SharedPreferences prefs;

    public BadgeSettings(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getNotificationApps() {
        return prefs.getString(context.getString(BadgeStringIds.pref_notification_apps), "");
    }

    public String getPhoneApp() {
        return prefs.getString(context.getString(R.string.pref_phone_app_key), defaultApp(new Intent(Intent.ACTION_DIAL)));
    }

    public String getSmsApp() {
        return prefs.getString(context.getString(R.string.pref_sms_app_key),
                defaultApp(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))));
    }

    public String getGmailApp() {
        return prefs.getString(context.getString(R.string.pref_gmail_app_key), "com.google.android.gm/.ConversationListActivityGmail");
    }

    /** The launcher activity of the app that handles the intent, as "package/class". */
    private String defaultApp(Intent intent) {
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        if (info == null || info.activityInfo == null) {
            return "";
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(info.activityInfo.packageName);
        ComponentName component = launch != null && launch.getComponent() != null ? launch.getComponent()
                : new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        return component.flattenToString();
    }
}
