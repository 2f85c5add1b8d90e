/*
 * Gives each name a fixed int whose upper 16 bits are all 0x7f0c. Nine fields are blank finals
 * assigned in the static block, and the rest are constant variables that javac copies into using
 * classes at compile time. The difference matters to callers: case Ids.checkbox is a legal switch
 * label whereas case Ids.title is not, and reading title, icon or another blank final from
 * elsewhere initializes this class first.
 */
package com.android.settings;

/**
 * Fields are in ASCII order of their names, so listMode precedes list_item and text2 precedes
 * textSpacerNoButtons.
 */
public final class Ids {
    public static final int action0 = 0x7f0c009d;
    public static final int action_bar = 0x7f0c004e;
    public static final int action_bar_activity_content = 0x7f0c0003;
    public static final int action_bar_container = 0x7f0c004d;
    public static final int action_bar_root = 0x7f0c0049;
    public static final int action_bar_spinner = 0x7f0c0002;
    public static final int action_bar_subtitle = 0x7f0c0032;
    public static final int action_bar_title = 0x7f0c0031;
    public static final int action_context_bar = 0x7f0c004f;
    public static final int action_divider = 0x7f0c00a1;
    public static final int action_menu_divider = 0x7f0c0005;
    public static final int action_menu_presenter = 0x7f0c0006;
    public static final int action_mode_bar = 0x7f0c004b;
    public static final int action_mode_bar_stub = 0x7f0c004a;
    public static final int action_mode_close_button = 0x7f0c0033;
    public static final int activity_chooser_view_content = 0x7f0c0034;
    public static final int alertTitle = 0x7f0c003e;
    /**
     * always, collapseActionView, ifRoom, never and withText are plain ints taking 0x7f0c0026
     * through 0x7f0c002a in that order, not booleans.
     */
    public static final int always = 0x7f0c0026;
    public static final int beginning = 0x7f0c002b;
    public static final int buttonPanel = 0x7f0c0044;
    public static final int cancel_action = 0x7f0c009e;
    public static final int card_shadow = 0x7f0c00c8;
    public static final int card_top_shadow = 0x7f0c00c5;
    public static final int category = 0x7f0c00c4;
    public static final int category_content;
    public static final int category_title;
    public static final int checkbox = 0x7f0c0046;
    public static final int chronometer = 0x7f0c00a4;
    public static final int collapseActionView = 0x7f0c0027;
    public static final int contentPanel = 0x7f0c003f;
    public static final int custom = 0x7f0c0043;
    public static final int customPanel = 0x7f0c0042;
    /**
     * The block 0x7f0c00c2 to 0x7f0c00cb mixes both kinds of declaration: dashboard at 0x7f0c00c2
     * is inline, dashboard_container at 0x7f0c00c3 is assigned below, so the kind cannot be
     * inferred from the value.
     */
    public static final int dashboard = 0x7f0c00c2;
    public static final int dashboard_container;
    public static final int decor_content_parent = 0x7f0c004c;
    public static final int default_activity_button = 0x7f0c0037;
    /**
     * disableHome, homeAsUp, none, showCustom, showHome, showTitle and useLogo run consecutively
     * from 0x7f0c001a to 0x7f0c0020 in text order, though they are scattered through the list.
     */
    public static final int disableHome = 0x7f0c001a;
    public static final int edit_query = 0x7f0c0050;
    public static final int end = 0x7f0c002c;
    public static final int end_padder = 0x7f0c00a9;
    public static final int expand_activities_button = 0x7f0c0035;
    public static final int expanded_menu = 0x7f0c0045;
    public static final int home = 0x7f0c0000;
    public static final int homeAsUp = 0x7f0c001b;
    /**
     * icon 0x7f0c0039 and title 0x7f0c003a directly follow list_item at 0x7f0c0038, yet unlike it
     * these two are read at run time.
     */
    public static final int icon;
    public static final int ifRoom = 0x7f0c0028;
    public static final int image = 0x7f0c0036;
    public static final int info = 0x7f0c00a8;
    public static final int line1 = 0x7f0c00a2;
    public static final int line3 = 0x7f0c00a6;
    public static final int listMode = 0x7f0c0017;
    public static final int list_item = 0x7f0c0038;
    public static final int main_content;
    public static final int media_actions = 0x7f0c00a0;
    public static final int middle = 0x7f0c002d;
    /**
     * multiply, screen, src_atop, src_in and src_over take 0x7f0c0021 to 0x7f0c0025 in that order.
     */
    public static final int multiply = 0x7f0c0021;
    public static final int never = 0x7f0c0029;
    public static final int none = 0x7f0c001c;
    public static final int normal = 0x7f0c0018;
    public static final int parentPanel = 0x7f0c003b;
    public static final int progress_circular = 0x7f0c0007;
    public static final int progress_horizontal = 0x7f0c0008;
    public static final int radio = 0x7f0c0048;
    public static final int screen = 0x7f0c0022;
    public static final int scrollView = 0x7f0c0040;
    public static final int search_badge = 0x7f0c0052;
    public static final int search_bar = 0x7f0c0051;
    public static final int search_button = 0x7f0c0053;
    public static final int search_close_btn = 0x7f0c0058;
    public static final int search_edit_frame = 0x7f0c0054;
    public static final int search_go_btn = 0x7f0c005a;
    public static final int search_mag_icon = 0x7f0c0055;
    public static final int search_plate = 0x7f0c0056;
    public static final int search_src_text = 0x7f0c0057;
    public static final int search_voice_btn = 0x7f0c005b;
    public static final int select_dialog_listview = 0x7f0c005c;
    public static final int shortcut = 0x7f0c0047;
    public static final int showCustom = 0x7f0c001d;
    public static final int showHome = 0x7f0c001e;
    public static final int showTitle = 0x7f0c001f;
    public static final int split_action_bar = 0x7f0c0004;
    public static final int src_atop = 0x7f0c0023;
    public static final int src_in = 0x7f0c0024;
    public static final int src_over = 0x7f0c0025;
    public static final int status;
    public static final int status_bar_latest_event_content = 0x7f0c009f;
    public static final int submit_area = 0x7f0c0059;
    public static final int switch_widget;
    public static final int tabMode = 0x7f0c0019;
    /**
     * text at 0x7f0c00a7 is numbered above text2 at 0x7f0c00a5, with info 0x7f0c00a8 and
     * end_padder 0x7f0c00a9 just after.
     */
    public static final int text = 0x7f0c00a7;
    public static final int text2 = 0x7f0c00a5;
    public static final int textSpacerNoButtons = 0x7f0c0041;
    public static final int tile_divider;
    public static final int time = 0x7f0c00a3;
    public static final int title;
    public static final int title_template = 0x7f0c003d;
    public static final int topPanel = 0x7f0c003c;
    public static final int up = 0x7f0c0001;
    public static final int useLogo = 0x7f0c0020;
    public static final int withText = 0x7f0c002a;
    public static final int wrap_content = 0x7f0c0016;

    static {
        // The nine assignments are independent and written in name order; each blank final must be
        // assigned here exactly once, and the block runs when the class is first initialized.
        category_content = 0x7f0c00c7;
        category_title = 0x7f0c00c6;
        dashboard_container = 0x7f0c00c3;
        icon = 0x7f0c0039;
        main_content = 0x7f0c00cb;
        status = 0x7f0c00c9;
        switch_widget = 0x7f0c00b8;
        tile_divider = 0x7f0c00ca;
        title = 0x7f0c003a;
    }
}
