package com.android.launcher3.settings;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

/** Opens this app's page in the store. */
class RateClickListener implements Preference.OnPreferenceClickListener {
    final PreferenceHandler outer;

    RateClickListener(PreferenceHandler handler) {
        outer = handler;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        outer.startActivitySafely(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + outer.activity.getPackageName())));
        return true;
    }
}
