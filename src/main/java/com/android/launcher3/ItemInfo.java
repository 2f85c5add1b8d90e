package com.android.launcher3;

/** An item placed on the desktop or in a folder. */
public class ItemInfo extends QuickEditItem {
    public static final int TYPE_SHORTCUT = 1;
    public static final int TYPE_FOLDER = 2;
    /** Container of desktop items; a folder's items have the folder's id. */
    public static final long CONTAINER_DESKTOP = -100;

    public long container = CONTAINER_DESKTOP;
    public int screen;
    public int cellX;
    public int cellY;
    public int spanX = 1;
    public int spanY = 1;
    public int itemType;
}
