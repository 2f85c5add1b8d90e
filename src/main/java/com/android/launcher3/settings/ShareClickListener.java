/*
 * When its preference is clicked, passes the application name, LauncherConfig's share link, the
 * share_launcher text and the activity to LauncherUtils.shareApp, then reports the click as
 * handled.
 */
package com.android.launcher3.settings;

import android.preference.Preference;

import com.android.launcher3.LauncherConfig;
import com.android.launcher3.LauncherUtils;
import com.android.launcher3.StringIds;

class ShareClickListener implements Preference.OnPreferenceClickListener {
    						@Override
    						public boolean onPreferenceClick(Preference preference) {
								LauncherUtils.shareApp(outer.activity.getString(StringIds.application_name),
								LauncherConfig.getInstance().shareLink,outer.activity.getString(StringIds.share_launcher),outer.activity);
    						    return true;
    						}
	/**
	 * Supplies the activity used both for the strings and for the share call.
	 */
	final PreferenceHandler outer;
		ShareClickListener(PreferenceHandler handler){
		super();
		outer = handler;
	}
}
