/*
 * Gives each layout name a fixed int whose upper 16 bits are all 0x7f04. Six fields,
 * preference_widget_switch and the five settings_ entries, are blank finals set in the static
 * block and read at run time. The rest are constant variables inlined into using classes, so
 * changing one of those requires recompiling the users.
 */
package com.android.settings;

public final class Layouts {
    /**
     * The abc_ entries run consecutively in list order from 0x7f040000 to 0x7f040017, one per
     * field.
     */
    public static final int abc_action_bar_title_item = 0x7f040000;
    public static final int abc_action_bar_up_container = 0x7f040001;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f040002;
    public static final int abc_action_menu_item_layout = 0x7f040003;
    public static final int abc_action_menu_layout = 0x7f040004;
    public static final int abc_action_mode_bar = 0x7f040005;
    public static final int abc_action_mode_close_item_material = 0x7f040006;
    public static final int abc_activity_chooser_view = 0x7f040007;
    public static final int abc_activity_chooser_view_list_item = 0x7f040008;
    public static final int abc_alert_dialog_material = 0x7f040009;
    public static final int abc_dialog_title_material = 0x7f04000a;
    public static final int abc_expanded_menu_layout = 0x7f04000b;
    public static final int abc_list_menu_item_checkbox = 0x7f04000c;
    public static final int abc_list_menu_item_icon = 0x7f04000d;
    public static final int abc_list_menu_item_layout = 0x7f04000e;
    public static final int abc_list_menu_item_radio = 0x7f04000f;
    public static final int abc_popup_menu_item_layout = 0x7f040010;
    public static final int abc_screen_content_include = 0x7f040011;
    public static final int abc_screen_simple = 0x7f040012;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f040013;
    public static final int abc_screen_toolbar = 0x7f040014;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f040015;
    public static final int abc_search_view = 0x7f040016;
    public static final int abc_select_dialog_material = 0x7f040017;
    /**
     * The notification entries likewise run consecutively, 0x7f04003d through 0x7f040044.
     */
    public static final int notification_media_action = 0x7f04003d;
    public static final int notification_media_cancel_action = 0x7f04003e;
    public static final int notification_template_big_media = 0x7f04003f;
    public static final int notification_template_big_media_narrow = 0x7f040040;
    public static final int notification_template_lines = 0x7f040041;
    public static final int notification_template_media = 0x7f040042;
    public static final int notification_template_part_chronometer = 0x7f040043;
    public static final int notification_template_part_time = 0x7f040044;
    public static final int preference_category = 0x7f040049;
    /**
     * As a blank final, like the settings_ fields, it cannot appear as a switch case label, and
     * reading it initializes this class.
     */
    public static final int preference_widget_switch;
    public static final int select_dialog_item_material = 0x7f04004f;
    public static final int select_dialog_multichoice_material = 0x7f040050;
    public static final int select_dialog_singlechoice_material = 0x7f040051;
    /**
     * settings_dashboard through settings_main_prefs take consecutive values 0x7f040052 to
     * 0x7f040056 in list order, between select_dialog_singlechoice_material at 0x7f040051 and
     * support_simple_spinner_dropdown_item at 0x7f040058.
     */
    public static final int settings_dashboard;
    public static final int settings_dashboard_category;
    public static final int settings_dashboard_tile;
    public static final int settings_main_dashboard;
    public static final int settings_main_prefs;
    public static final int support_simple_spinner_dropdown_item = 0x7f040058;

    static {
        // Each field is assigned once here; the compiler rejects a missing or repeated assignment.
        preference_widget_switch = 0x7f04004b;
        settings_dashboard = 0x7f040052;
        settings_dashboard_category = 0x7f040053;
        settings_dashboard_tile = 0x7f040054;
        settings_main_dashboard = 0x7f040055;
        settings_main_prefs = 0x7f040056;
    }
}
