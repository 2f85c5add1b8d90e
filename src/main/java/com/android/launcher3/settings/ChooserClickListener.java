/*
 * When its preference is clicked, builds a dialog with IconPackDialog for the shared handler,
 * shows it, and reports the click as handled.
 */
package com.android.launcher3.settings;

import android.preference.Preference;

class ChooserClickListener implements Preference.OnPreferenceClickListener {
    						@Override
    						public boolean onPreferenceClick(Preference preference) {
								new IconPackDialog(outer).createDialog().show();
    						    return true;
    						}
	final PreferenceHandler outer;
	ChooserClickListener(PreferenceHandler handler) {
		super();
		outer = handler;
	}
}
