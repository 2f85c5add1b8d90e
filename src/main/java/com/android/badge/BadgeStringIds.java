package com.android.badge;

/** The string resources the badge code reads. */
public final class BadgeStringIds {
    public static final int pref_notification_apps = R.string.pref_notification_apps;
}
