package com.android.launcher3;

import android.graphics.Bitmap;

import java.util.ArrayList;

/** A folder and its shortcuts. */
public class WorkspaceModel extends ItemInfo {
    public ArrayList<ShortcutItem> contents = new ArrayList<>();
    public Bitmap customIcon;

    public WorkspaceModel() {
        itemType = TYPE_FOLDER;
    }

    public void add(ShortcutItem item) {
        contents.add(item);
    }

    public void remove(ShortcutItem item) {
        contents.remove(item);
    }

    /** The folder's own icon, or null. */
    public Bitmap getCustomIcon() {
        return customIcon;
    }
}
