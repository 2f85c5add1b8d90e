/*
 * When its preference is clicked, parses the text returned by LauncherUtils.getSearchUrl for "icon
 * pack" as a Uri and opens it with ACTION_VIEW in a new task.
 */
package com.android.launcher3.settings;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.android.launcher3.LauncherUtils;

class IconPackClickListener implements Preference.OnPreferenceClickListener {
    						@Override
    						public boolean onPreferenceClick(Preference preference) {
								// Any exception, such as no activity that can view the Uri, is
								// dropped, and the click still counts as handled.
								try{
									Uri uri = Uri.parse(LauncherUtils.getSearchUrl("icon pack"));
									Intent intent = new Intent(Intent.ACTION_VIEW, uri);
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									outer.activity.startActivity(intent);
								}catch(Exception ex){    }
    						    return true;
    						}
	final PreferenceHandler outer;
	IconPackClickListener(PreferenceHandler handler) {
		super();
		outer = handler;
	}
}
