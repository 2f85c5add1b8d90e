package com.android.launcher3;

/** The color resources the launcher code reads. */
public final class ColorResources {
    public static final int edit_target_hover_tint = R.color.edit_target_hover_tint;
    public static final int pref_badge_bg_color_default = R.color.pref_badge_bg_color_default;
    public static final int pref_badge_ring_color_default = R.color.pref_badge_ring_color_default;
    public static final int pref_badge_text_color_default = R.color.pref_badge_text_color_default;
    public static final int quantum_panel_text_color = R.color.quantum_panel_text_color;
    public static final int workspace_icon_text_color = R.color.workspace_icon_text_color;
}
