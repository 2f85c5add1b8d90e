package com.android.addons;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.preference.Preference;
import android.preference.TwoStatePreference;

import com.android.badge.BadgeSettings;

/**
 * The unread-count switches: turning missed calls or unread SMS on asks for the permission they
 * need; a denied permission turns the switch back off.
 */
public class UnreadSettingsHelper {
    private static final int REQUEST_CALL_LOG = 1;
    private static final int REQUEST_SMS = 2;

    public final BadgeSettings appSettings;
    private final Activity activity;
    private Preference callPref;
    private Preference smsPref;

    public UnreadSettingsHelper(Activity activity) {
        this.activity = activity;
        appSettings = new BadgeSettings(activity);
    }

    public void onMissedCallChanged(Preference pref) {
        callPref = pref;
        requestIfOn(pref, Manifest.permission.READ_CALL_LOG, REQUEST_CALL_LOG);
    }

    public void onUnreadSmsChanged(Preference pref) {
        smsPref = pref;
        requestIfOn(pref, Manifest.permission.READ_SMS, REQUEST_SMS);
    }

    /** Gmail's count comes from its notifications: no permission to ask for. */
    public void onUnreadGmailChanged(Preference pref) {
    }

    private void requestIfOn(Preference pref, String permission, int request) {
        if (((TwoStatePreference) pref).isChecked()
                && activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[] {permission}, request);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Preference pref = requestCode == REQUEST_CALL_LOG ? callPref : requestCode == REQUEST_SMS ? smsPref : null;
        boolean denied = grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED;
        if (pref != null && denied) {
            ((TwoStatePreference) pref).setChecked(false);
        }
    }
}
