/*
 * Handles a click on a settings preference by starting the Help activity from the SubSettings
 * screen it was built with. It returns true so the click counts as consumed.
 */
package com.ralnetra.launcher;

import android.content.Intent;
import android.preference.Preference;

class HelpClickListener implements Preference.OnPreferenceClickListener {
	
    final SubSettings subSettings;

    HelpClickListener(SubSettings settings) {
        this.subSettings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
    	Intent intent = new Intent(this.subSettings, Help.class);
    	subSettings.startActivity(intent);
        return true;
    }

}
