package com.android.launcher3;

/** The layout resources the launcher code reads. */
public final class LayoutIds {
    public static final int home = R.layout.home;
    public static final int list_item_checkable = R.layout.list_item_checkable;
    public static final int add_list_item = R.layout.add_list_item;
    public static final int desktop_locked = R.layout.desktop_locked;
    public static final int edit_icon = R.layout.edit_icon;
    public static final int item_gestures = R.layout.item_gestures;
    public static final int list_content_simple = R.layout.list_content_simple;
}
