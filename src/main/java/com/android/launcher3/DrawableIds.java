package com.android.launcher3;

/** The drawable resources the launcher code reads. */
public final class DrawableIds {
    public static final int ic_app = R.drawable.ic_app;
    public static final int ic_edit_launcher = R.drawable.ic_edit_launcher;
    public static final int icon_mask = R.drawable.icon_mask;
    public static final int scrubber_control_material_anim = R.drawable.scrubber_control_material_anim;
    public static final int scrubber_progress_horizontal_material = R.drawable.scrubber_progress_horizontal_material;
}
