package com.android.launcher3;

import android.content.ComponentName;
import android.content.Intent;

/** A launchable app in a list to tick. */
public class ListEntry {
    public final ComponentName component;
    public final CharSequence label;

    public ListEntry(ComponentName component, CharSequence label) {
        this.component = component;
        this.label = label;
    }

    /** "package/class". */
    public String getKey() {
        return component.flattenToString();
    }

    public ShortcutItem getItem() {
        ShortcutItem item = new ShortcutItem();
        item.title = label;
        item.intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(component)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return item;
    }
}
