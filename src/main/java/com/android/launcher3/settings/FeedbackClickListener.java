package com.android.launcher3.settings;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.android.launcher3.StringIds;

/** Writes a feedback mail naming the app and its version. */
class FeedbackClickListener implements Preference.OnPreferenceClickListener {
    final PreferenceHandler outer;

    FeedbackClickListener(PreferenceHandler handler) {
        outer = handler;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, outer.activity.getString(StringIds.application_name) + " "
                + outer.getVersionName(outer.activity, outer.activity.getPackageName()));
        outer.startActivitySafely(intent);
        return true;
    }
}
