/*
 * When its preference is clicked, opens the action editor with only a component pair. The pair
 * uses titleKey as its key, with the value stored under titleKey, or shortcut when nothing is
 * stored. The name and intent keys are null, so launchActionEditor omits those extras.
 */
package com.android.launcher3.settings;

import android.preference.Preference;

class ShortcutClickListener implements Preference.OnPreferenceClickListener {
    ShortcutClickListener(PreferenceHandler handler, String titleKey, String shortcut) {
        this.outer = handler;
        this.titleKey = titleKey;
        this.shortcut = shortcut;
    }

    final PreferenceHandler outer;
    private final String shortcut;
    private final String titleKey;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        outer.launchActionEditor(null, null, titleKey, outer.prefs.getString(titleKey, shortcut), null, null);
        return true;
    }

}
