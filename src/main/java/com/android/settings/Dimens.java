/*
 * Gives each dimension name a fixed int whose upper 16 bits are all 0x7f0a. Every field except the
 * two dashboard cell gaps is a constant variable whose value javac copies into each class that
 * uses it, so changing one requires recompiling those classes. The two gaps are blank finals set
 * in the static block and read from this class at run time. The first such read runs that block,
 * while reading any other field does not initialize the class.
 */
package com.android.settings;

/**
 * Entries follow the text order of their names, so end precedes start and body_1 precedes body_2
 * whatever their values.
 */
public final class Dimens {
    /**
     * Values do not follow list order: content_inset is 0x7f0a002a but the next entry,
     * default_height, is 0x7f0a0029.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f0a002a;
    public static final int abc_action_bar_default_height_material = 0x7f0a0029;
    /**
     * In each of the five start/end pairs here the end value is the start value plus one, for
     * example padding_end 0x7f0a002c against padding_start 0x7f0a002b, even though end is always
     * listed first.
     */
    public static final int abc_action_bar_default_padding_end_material = 0x7f0a002c;
    public static final int abc_action_bar_default_padding_start_material = 0x7f0a002b;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0a002d;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f0a0032;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f0a0031;
    public static final int abc_action_bar_progress_bar_size = 0x7f0a0008;
    public static final int abc_action_bar_stacked_max_height = 0x7f0a0007;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f0a0006;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f0a002f;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0a002e;
    public static final int abc_action_button_min_height_material = 0x7f0a0035;
    public static final int abc_action_button_min_width_material = 0x7f0a0034;
    public static final int abc_action_button_min_width_overflow_material = 0x7f0a0033;
    public static final int abc_alert_dialog_button_bar_height = 0x7f0a0020;
    public static final int abc_button_inset_horizontal_material = 0x7f0a0014;
    public static final int abc_button_inset_vertical_material = 0x7f0a0013;
    public static final int abc_button_padding_horizontal_material = 0x7f0a0016;
    public static final int abc_button_padding_vertical_material = 0x7f0a0015;
    public static final int abc_config_prefDialogWidth = 0x7f0a0005;
    public static final int abc_control_corner_material = 0x7f0a0019;
    public static final int abc_control_inset_material = 0x7f0a0017;
    public static final int abc_control_padding_material = 0x7f0a0018;
    public static final int abc_dialog_list_padding_vertical_material = 0x7f0a0021;
    public static final int abc_dialog_min_width_major = 0x7f0a0022;
    public static final int abc_dialog_min_width_minor = 0x7f0a0023;
    public static final int abc_dialog_padding_material = 0x7f0a001e;
    public static final int abc_dialog_padding_top_material = 0x7f0a001f;
    /**
     * These abc_ alpha entries, 0x7f0a0047 dark and 0x7f0a0046 light, are separate from
     * disabled_alpha_material_dark and _light further down, which hold 0x7f0a0001 and 0x7f0a0000;
     * the names differ only by the prefix.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f0a0047;
    public static final int abc_disabled_alpha_material_light = 0x7f0a0046;
    public static final int abc_dropdownitem_icon_width = 0x7f0a000e;
    public static final int abc_dropdownitem_text_padding_left = 0x7f0a000c;
    public static final int abc_dropdownitem_text_padding_right = 0x7f0a000d;
    public static final int abc_edit_text_inset_bottom_material = 0x7f0a001c;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f0a001a;
    public static final int abc_edit_text_inset_top_material = 0x7f0a001b;
    public static final int abc_floating_window_z = 0x7f0a0045;
    public static final int abc_list_item_padding_horizontal_material = 0x7f0a0030;
    public static final int abc_panel_menu_list_width = 0x7f0a0009;
    public static final int abc_search_view_preferred_width = 0x7f0a000b;
    public static final int abc_search_view_text_min_width = 0x7f0a000a;
    public static final int abc_switch_padding = 0x7f0a001d;
    public static final int abc_text_size_body_1_material = 0x7f0a003f;
    public static final int abc_text_size_body_2_material = 0x7f0a003e;
    public static final int abc_text_size_button_material = 0x7f0a0041;
    public static final int abc_text_size_caption_material = 0x7f0a0040;
    /**
     * Display sizes are numbered against their suffix: display_1 is 0x7f0a0039 and each higher
     * suffix is one less, down to display_4 at 0x7f0a0036.
     */
    public static final int abc_text_size_display_1_material = 0x7f0a0039;
    public static final int abc_text_size_display_2_material = 0x7f0a0038;
    public static final int abc_text_size_display_3_material = 0x7f0a0037;
    public static final int abc_text_size_display_4_material = 0x7f0a0036;
    public static final int abc_text_size_headline_material = 0x7f0a003a;
    public static final int abc_text_size_large_material = 0x7f0a0042;
    public static final int abc_text_size_medium_material = 0x7f0a0043;
    public static final int abc_text_size_menu_material = 0x7f0a003d;
    public static final int abc_text_size_small_material = 0x7f0a0044;
    public static final int abc_text_size_subhead_material = 0x7f0a003c;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f0a0028;
    public static final int abc_text_size_title_material = 0x7f0a003b;
    public static final int abc_text_size_title_material_toolbar = 0x7f0a0027;
    public static final int activity_horizontal_margin = 0x7f0a0049;
    public static final int activity_vertical_margin = 0x7f0a004a;
    public static final int dashboard_category_elevation = 0x7f0a0053;
    public static final int dashboard_category_padding_end = 0x7f0a0052;
    public static final int dashboard_category_padding_start = 0x7f0a0051;
    public static final int dashboard_category_title_height = 0x7f0a0054;
    public static final int dashboard_category_title_margin_start = 0x7f0a0055;
    /**
     * Like dashboard_cell_gap_y, this is a blank final, so it cannot serve as a switch case label
     * or annotation element value, and a changed value needs only this class recompiled.
     */
    public static final int dashboard_cell_gap_x;
    public static final int dashboard_cell_gap_y;
    /**
     * The four dashboard paddings are listed bottom, end, start, top but valued start 0x7f0a004d,
     * end 0x7f0a004e, top 0x7f0a004f, bottom 0x7f0a0050.
     */
    public static final int dashboard_padding_bottom = 0x7f0a0050;
    public static final int dashboard_padding_end = 0x7f0a004e;
    public static final int dashboard_padding_start = 0x7f0a004d;
    public static final int dashboard_padding_top = 0x7f0a004f;
    public static final int dashboard_tile_image_margin_end = 0x7f0a0059;
    public static final int dashboard_tile_image_margin_start = 0x7f0a0058;
    public static final int dashboard_tile_image_size = 0x7f0a0057;
    public static final int dashboard_tile_minimum_height = 0x7f0a0056;
    /**
     * Widths take the lower values, width_major 0x7f0a000f and width_minor 0x7f0a0010, then
     * height_major 0x7f0a0011 and height_minor 0x7f0a0012, though heights are listed first.
     */
    public static final int dialog_fixed_height_major = 0x7f0a0011;
    public static final int dialog_fixed_height_minor = 0x7f0a0012;
    public static final int dialog_fixed_width_major = 0x7f0a000f;
    public static final int dialog_fixed_width_minor = 0x7f0a0010;
    public static final int disabled_alpha_material_dark = 0x7f0a0001;
    public static final int disabled_alpha_material_light = 0x7f0a0000;
    public static final int highlight_alpha_material_colored = 0x7f0a0004;
    public static final int highlight_alpha_material_dark = 0x7f0a0003;
    public static final int highlight_alpha_material_light = 0x7f0a0002;
    public static final int notification_large_icon_height = 0x7f0a0025;
    public static final int notification_large_icon_width = 0x7f0a0024;
    public static final int notification_subtext_size = 0x7f0a0026;

    static {
        // Each gap is assigned exactly once; the two statements are independent, so their order
        // does not matter, but omitting either fails compilation.
        dashboard_cell_gap_x = 0x7f0a004b;
        dashboard_cell_gap_y = 0x7f0a004c;
    }
}
