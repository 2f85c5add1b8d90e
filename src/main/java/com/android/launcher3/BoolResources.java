package com.android.launcher3;

/** The bool resources the launcher code reads. */
public final class BoolResources {
    public static final int is_tablet = R.bool.is_tablet;
    public static final int pref_desktop_elastic_scroll_default = R.bool.pref_desktop_elastic_scroll_default;
    public static final int pref_desktop_icon_label_default = R.bool.pref_desktop_icon_label_default;
    public static final int pref_desktop_infinite_scroll_default = R.bool.pref_desktop_infinite_scroll_default;
    public static final int pref_desktop_label_in_single_line_default = R.bool.pref_desktop_label_in_single_line_default;
    public static final int pref_desktop_label_shadow_default = R.bool.pref_desktop_label_shadow_default;
    public static final int pref_dock_icon_label_default = R.bool.pref_dock_icon_label_default;
    public static final int pref_dock_label_in_single_line_default = R.bool.pref_dock_label_in_single_line_default;
    public static final int pref_dock_label_shadow_default = R.bool.pref_dock_label_shadow_default;
    public static final int pref_drawer_icon_label_default = R.bool.pref_drawer_icon_label_default;
    public static final int pref_drawer_label_in_single_line_default = R.bool.pref_drawer_label_in_single_line_default;
    public static final int pref_drawer_label_shadow_default = R.bool.pref_drawer_label_shadow_default;
    public static final int pref_enable_rotation_default = R.bool.pref_enable_rotation_default;
    public static final int pref_folder_icon_label_default = R.bool.pref_folder_icon_label_default;
    public static final int pref_folder_label_in_single_line_default = R.bool.pref_folder_label_in_single_line_default;
    public static final int pref_folder_label_shadow_default = R.bool.pref_folder_label_shadow_default;
    public static final int pref_notification_bar_default = R.bool.pref_notification_bar_default;
    public static final int pref_show_crosshairs_default = R.bool.pref_show_crosshairs_default;
    public static final int pref_show_dock_bg_default = R.bool.pref_show_dock_bg_default;
    public static final int pref_show_drawer_background_default = R.bool.pref_show_drawer_background_default;
    public static final int pref_show_drawer_scrollbar_default = R.bool.pref_show_drawer_scrollbar_default;
    public static final int pref_show_drawer_search_bar_default = R.bool.pref_show_drawer_search_bar_default;
    public static final int pref_show_favorite_apps_default = R.bool.pref_show_favorite_apps_default;
    public static final int pref_show_search_bar_default = R.bool.pref_show_search_bar_default;
    public static final int pref_use_colorful_iconback_default = R.bool.pref_use_colorful_iconback_default;
    public static final int pref_wallpaper_scrolling_default = R.bool.pref_wallpaper_scrolling_default;
}
