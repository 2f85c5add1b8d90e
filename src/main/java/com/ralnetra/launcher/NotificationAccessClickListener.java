/*
 * Handles a click on the notification access preference by having NotificationAccessHelper open
 * the access settings from the owning SubSettings screen. The click is always consumed.
 */
package com.ralnetra.launcher;

import android.preference.Preference;

import com.android.addons.NotificationAccessHelper;

class NotificationAccessClickListener implements Preference.OnPreferenceClickListener {
	
    final SubSettings subSettings;

    NotificationAccessClickListener(SubSettings settings) {
        this.subSettings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
    	NotificationAccessHelper.openAccessSettings(this.subSettings);
        return true;
    }

}
