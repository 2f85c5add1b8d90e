package com.android.launcher3;

/** Sizes of a folder icon on the desktop, in px. */
public class FolderStyle {
    public int iconDrawablePadding;
    public int iconTopMargin;
    public int folderPreviewSize;
    public int folderPreviewOffsetTop;
}
