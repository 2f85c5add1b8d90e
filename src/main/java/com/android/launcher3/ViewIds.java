package com.android.launcher3;

/** The id resources the launcher code reads. */
public final class ViewIds {
    public static final int drawer = R.id.drawer;
    public static final int desktop = R.id.desktop;
    public static final int edit_drop_target = R.id.edit_drop_target;
    public static final int tab_strip = R.id.tab_strip;
    public static final int automatically_relock = R.id.automatically_relock;
    public static final int automatically_relock_info = R.id.automatically_relock_info;
    public static final int automatically_relock_switch = R.id.automatically_relock_switch;
    public static final int cancel = R.id.cancel;
    public static final int label = R.id.label;
    public static final int ok = R.id.ok;
    public static final int padlock = R.id.padlock;
    public static final int pick_icon = R.id.pick_icon;
    public static final int swipe_down_action = R.id.swipe_down_action;
    public static final int swipe_down_action_detail = R.id.swipe_down_action_detail;
    public static final int swipe_up_action = R.id.swipe_up_action;
    public static final int swipe_up_action_detail = R.id.swipe_up_action_detail;
    public static final int tap_action = R.id.tap_action;
    public static final int tap_action_detail = R.id.tap_action_detail;
    public static final int title = R.id.title;
}
