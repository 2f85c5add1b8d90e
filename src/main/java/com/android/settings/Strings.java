/*
 * Gives each string name a fixed int whose upper 16 bits are all 0x7f0d; cancel and ok are blank
 * finals set in the static block, and every other field is a constant variable inlined into using
 * classes.
 */
package com.android.settings;

public final class Strings {
    public static final int abc_action_bar_home_description = 0x7f0d0001;
    public static final int abc_action_bar_home_description_format = 0x7f0d0005;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f0d0006;
    public static final int abc_action_bar_up_description = 0x7f0d0002;
    public static final int abc_action_menu_overflow_description = 0x7f0d0003;
    public static final int abc_action_mode_done = 0x7f0d0000;
    public static final int abc_activity_chooser_view_see_all = 0x7f0d000e;
    public static final int abc_activitychooserview_choose_application = 0x7f0d000d;
    public static final int abc_search_hint = 0x7f0d0008;
    public static final int abc_searchview_description_clear = 0x7f0d000a;
    public static final int abc_searchview_description_query = 0x7f0d0009;
    public static final int abc_searchview_description_search = 0x7f0d0007;
    public static final int abc_searchview_description_submit = 0x7f0d000b;
    public static final int abc_searchview_description_voice = 0x7f0d000c;
    public static final int abc_shareactionprovider_share_with = 0x7f0d0010;
    public static final int abc_shareactionprovider_share_with_application = 0x7f0d000f;
    public static final int abc_toolbar_collapse_description = 0x7f0d0004;
    /**
     * Listed before ok yet numbered above it: cancel is 0x7f0d0029 and ok 0x7f0d0028; neither may
     * be used as a switch case label.
     */
    public static final int cancel;
    public static final int ok;
    public static final int status_bar_notification_info_overflow = 0x7f0d0011;

    static {
        // Both assignments must stay; removing either leaves a final field unassigned and the
        // class fails to compile.
        cancel = 0x7f0d0029;
        ok = 0x7f0d0028;
    }
}
