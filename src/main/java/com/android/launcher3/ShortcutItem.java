package com.android.launcher3;

import android.content.Intent;
import android.graphics.Bitmap;

/** A shortcut: an intent with a title and an icon. */
public class ShortcutItem extends ItemInfo {
    public Intent intent;
    public Intent.ShortcutIconResource iconResource;
    /** Its own icon, set when edited; else the loader themes the target's icon. */
    public Bitmap customIcon;

    public ShortcutItem() {
        itemType = TYPE_SHORTCUT;
    }

    public Bitmap getIcon(IconLoader loader) {
        return customIcon != null ? customIcon : loader.getIcon(intent);
    }

    /** The component as "package/class", else the intent's URI. */
    public String getKey() {
        if (intent.getComponent() != null) {
            return intent.getComponent().flattenToString();
        }
        return intent.toUri(0);
    }
}
