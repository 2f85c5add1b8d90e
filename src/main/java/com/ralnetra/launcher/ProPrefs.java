/*
 * SettingsPrefs subclass that only passes the context through. ProForFreeDialog uses it to save
 * its pressed flag.
 */
package com.ralnetra.launcher;

import android.content.Context;

import com.android.launcher3.settings.SettingsPrefs;

public class ProPrefs extends SettingsPrefs {

    public ProPrefs(Context context) {
        super(context);
    }

}
