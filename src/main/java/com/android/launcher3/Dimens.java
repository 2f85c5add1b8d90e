package com.android.launcher3;

/** Sizes read at start from dimension resources, in px. */
public class Dimens {
    public static int previewSpacing;
}
