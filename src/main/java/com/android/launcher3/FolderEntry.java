package com.android.launcher3;

import android.content.Intent;
import android.graphics.Bitmap;

/** An app of the drawer. */
public class FolderEntry extends ItemInfo {
    public Intent intent;
    public Bitmap iconBitmap;
}
