package com.android.launcher3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Opens the icon editor for an item; the home takes its result. */
public class ItemEditor {
    public static final int REQUEST_EDIT = 10;
    private static ItemEditor instance;

    public static ItemEditor getInstance() {
        if (instance == null) {
            instance = new ItemEditor();
        }
        return instance;
    }

    public void editItem(Context context, ItemInfo item) {
        LauncherConfig.getInstance().editedItem = item;
        LauncherConfig.getInstance().defaultIconSelected = false;
        Intent intent = new Intent(Intent.ACTION_EDIT).setClass(context, EditIconActivity.class);
        ((Activity) context).startActivityForResult(intent, REQUEST_EDIT);
    }
}
