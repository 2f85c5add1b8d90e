package com.android.launcher3;

/** The theme attributes the launcher code reads. */
public final class AttrIds {
    public static final int colorControlNormal = android.R.attr.colorControlNormal;
    public static final int colorControlActivated = android.R.attr.colorControlActivated;
}
