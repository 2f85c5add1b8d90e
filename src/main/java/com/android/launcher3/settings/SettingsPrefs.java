/*
 * Exposes the app's default SharedPreferences as named launcher settings, each getter pairing a
 * key with a fallback value. Keys come either from string resources looked up through StringIds on
 * every call or from string literals. Fallbacks come from bool, color or string resources, the
 * numeric strings parsed with Integer.parseInt, or from hard-coded values. A few integer settings
 * are stored as strings and read through getParsedInt, while the rest use the typed getters, so
 * each key must be written with the type its getter reads. Null handling and apply() behaviour
 * come from PrefsBase.
 */
package com.android.launcher3.settings;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.android.launcher3.BoolResources;
import com.android.launcher3.ColorResources;
import com.android.launcher3.LauncherConfig;
import com.android.launcher3.StringIds;

import java.util.Set;
import java.util.TreeSet;

public class SettingsPrefs extends PrefsBase {
    /**
     * Uses the app-wide default preferences file rather than a named one, so these keys share
     * storage with anything else using PreferenceManager defaults. With a null Context, prefs
     * stays null.
     */
    public SettingsPrefs(Context context) { super(context); if(context!=null) { prefs = PreferenceManager.getDefaultSharedPreferences(context); } }

    /**
     * Rows and columns are stored under their own keys, so changing this string does not change
     * what getDesktopGridRows or getDesktopGridColumns return.
     */
    public void setDesktopGridKey(String grid) { this.putString(context.getString(StringIds.pref_desktop_grid_key), grid); }
    /**
     * Returns -1 when no row count has been stored, a value no real grid uses. setDesktopGridRows
     * stores a plain int under the same key.
     */
    public int getDesktopGridRows(){ return this.getInt(context.getString(StringIds.pref_desktop_grid_rows_key), -1); }
    public void setDesktopGridRows(int rows){ this.putInt(context.getString(StringIds.pref_desktop_grid_rows_key), rows); }
    /**
     * Uses the same -1 fallback as the row count. Rows and columns are independent keys, so one
     * can be set while the other still reads -1.
     */
    public int getDesktopGridColumns(){ return this.getInt(context.getString(StringIds.pref_desktop_grid_columns_key), -1); }
    public void setDesktopGridColumns(int columns){ this.putInt(context.getString(StringIds.pref_desktop_grid_columns_key), columns); }
    /**
     * Padding is kept and returned as an unparsed string. Both its key and its default come from
     * string resources, and width and height use separate keys.
     */
    public String getDesktopWidthPadding(){ return this.getString(context.getString(StringIds.pref_desktop_width_padding_key), context.getString(StringIds.pref_desktop_width_padding_default)); }
    public String getDesktopHeightPadding(){ return this.getString(context.getString(StringIds.pref_desktop_height_padding_key), context.getString(StringIds.pref_desktop_height_padding_default)); }

    /**
     * The fallback string is parsed with Integer.parseInt on every call, even when a stored value
     * exists. It must therefore hold a decimal integer, or this getter throws
     * NumberFormatException.
     */
    public int getDefaultScreen(){
        return this.getInt(context.getString(StringIds.pref_desktop_default_screen_key),
               Integer.parseInt(context.getResources().getString(StringIds.pref_desktop_default_screen_default)));
    }
    /**
     * Stores an int to match the getInt read above. A string saved under this key would make
     * getDefaultScreen throw ClassCastException.
     */
    public void setDefaultScreen(int screen){ this.putInt(context.getString(StringIds.pref_desktop_default_screen_key), screen); }

    /**
     * Returns the effect name as stored text; nothing here checks it against a known set of
     * effects.
     */
    public String getScrollEffect(){
        return this.getString(context.getString(StringIds.pref_desktop_scroll_effect_key), context.getString(StringIds.pref_desktop_scroll_effect_default));
    }

    /**
     * The fallback is a bool resource, so it can differ by resource qualifiers such as screen size
     * or orientation.
     */
    public boolean isDesktopInfiniteScroll(){
        return this.getBoolean(context.getString(StringIds.pref_desktop_infinite_scroll_key),
               context.getResources().getBoolean(BoolResources.pref_desktop_infinite_scroll_default));
    }

    public boolean isDesktopElasticScroll(){
        return this.getBoolean(context.getString(StringIds.pref_desktop_elastic_scroll_key),
               context.getResources().getBoolean(BoolResources.pref_desktop_elastic_scroll_default));
    }

    /**
     * Like the scroll flags above, the default comes from a bool resource rather than a literal.
     */
    public boolean isWallpaperScrolling(){
        return this.getBoolean(context.getString(StringIds.pref_wallpaper_scrolling_key),
               context.getResources().getBoolean(BoolResources.pref_wallpaper_scrolling_default));
    }

    /**
     * The fallback is a literal true, so unlike the resource-backed flags it is the same on every
     * device configuration.
     */
    public boolean isShowDesktopIndicator(){
        return this.getBoolean(context.getString(StringIds.pref_show_desktop_indicator_key), true);
    }

    public boolean isShowSearchBar(){
        return this.getBoolean(context.getString(StringIds.pref_show_search_bar_key),
               context.getResources().getBoolean(BoolResources.pref_show_search_bar_default));
    }

    public boolean isShowCrosshairs(){
        return this.getBoolean(context.getString(StringIds.pref_show_crosshairs_key),
               context.getResources().getBoolean(BoolResources.pref_show_crosshairs_default));
    }

    public boolean isShowNotificationBar(){
        return this.getBoolean(context.getString(StringIds.pref_notification_bar_key),
               context.getResources().getBoolean(BoolResources.pref_notification_bar_default));
    }

    /**
     * Defaults to a literal false, so the desktop reads as unlocked until setLockDesktop writes
     * true under the same key.
     */
    public boolean isLockDesktop(){
        return this.getBoolean(context.getString(StringIds.pref_lock_desktop_key), false);
    }

    public void setLockDesktop(boolean locked){
        this.putBoolean(context.getString(StringIds.pref_lock_desktop_key), locked);
    }

    /**
     * Uses the literal key "hidden_apps" rather than a resource key. When nothing is stored, the
     * result is a new TreeSet with one "package/class" entry built from LauncherConfig: a package
     * p and class p.Hidden give "p/p.Hidden". When a set is stored, that set is returned and the
     * built default is discarded.
     */
    public Set<String> getHiddenApps(){
        Set<String> defaultSet = new TreeSet<String>();
        defaultSet.add(String.valueOf(LauncherConfig.getInstance().packageName).concat("/").concat(LauncherConfig.getInstance().hiddenAppClass.getName()));
        return getStringSet("hidden_apps", defaultSet);
    }

    /**
     * Replaces the whole stored set. A stored empty set comes back empty from getHiddenApps
     * instead of the default entry, while passing null removes the key, so the default entry
     * returns.
     */
    public void setHiddenApps(Set<String> hiddenApps){
        putStringSet("hidden_apps", hiddenApps);
    }

    /**
     * Portrait and landscape column counts use separate keys and separate resource defaults. Each
     * default string is parsed on every call, so it must be a decimal integer.
     */
    public int getDrawerPortraitColumns(){
        return this.getInt(context.getString(StringIds.pref_drawer_portrait_grid_columns_key),
               Integer.parseInt(context.getResources().getString(StringIds.drawer_portrait_grid_columns_default)));
    }

    public int getDrawerLandscapeColumns(){
        return this.getInt(context.getString(StringIds.pref_drawer_landscape_grid_columns_key),
               Integer.parseInt(context.getResources().getString(StringIds.drawer_landscape_grid_columns_default)));
    }

    /**
     * Drawer padding mirrors the desktop padding: raw strings with string-resource defaults, width
     * and height under separate keys.
     */
    public String getDrawerWidthPadding(){
        return this.getString(context.getString(StringIds.pref_drawer_width_padding_key), context.getString(StringIds.pref_drawer_width_padding_default));
    }

    public String getDrawerHeightPadding(){
        return this.getString(context.getString(StringIds.pref_drawer_height_padding_key), context.getString(StringIds.pref_drawer_height_padding_default));
    }

    /**
     * Reads the same key and the same quantum_panel_text_color default as getDrawerTextColor, so
     * the two always return equal values, as packed ARGB ints.
     */
    public int getDrawerLabelColor(){
        return this.getInt(context.getString(StringIds.pref_drawer_label_color_key),
               context.getResources().getColor(ColorResources.quantum_panel_text_color));
    }

    /**
     * Bool-resource fallback like the other drawer visibility flags; the drawer background and the
     * drawer scrollbar use independent keys.
     */
    public boolean isShowDrawerBackground(){
        return this.getBoolean(context.getString(StringIds.pref_show_drawer_background_key),
               context.getResources().getBoolean(BoolResources.pref_show_drawer_background_default));
    }

    public boolean isShowDrawerScrollbar(){
        return this.getBoolean(context.getString(StringIds.pref_show_drawer_scrollbar_key),
               context.getResources().getBoolean(BoolResources.pref_show_drawer_scrollbar_default));
    }

    /**
     * Stored as a string and read through getParsedInt, so stored text "2" becomes 2, and text
     * that does not parse falls back to the parsed resource default. That default is parsed before
     * the call, outside getParsedInt's try, so a malformed resource string still throws.
     */
    public int getDrawerOpeningAnimation(){
        return this.getParsedInt(context.getString(StringIds.pref_drawer_opening_animation_key),
               Integer.parseInt(context.getString(StringIds.pref_drawer_opening_animation_default)));
    }

    public boolean isShowDrawerSearchBar(){
        return this.getBoolean(context.getString(StringIds.pref_show_drawer_search_bar_key),
               context.getResources().getBoolean(BoolResources.pref_show_drawer_search_bar_default));
    }

    /**
     * The drawer search bar and the favourite-apps row use separate keys, each with its own bool
     * resource default.
     */
    public boolean isShowFavoriteApps(){
        return this.getBoolean(context.getString(StringIds.pref_show_favorite_apps_key),
               context.getResources().getBoolean(BoolResources.pref_show_favorite_apps_default));
    }

    /**
     * The fallback is a literal true rather than a resource, like isShowDesktopIndicator.
     */
    public boolean isEnableDock(){
        return this.getBoolean(context.getString(StringIds.pref_enable_dock_key), true);
    }

    /**
     * Stored as an int; the page-count fallback is a resource string parsed on every call.
     */
    public int getDockPages(){
        return this.getInt(context.getString(StringIds.pref_dock_pages_key),
               Integer.parseInt(context.getString(StringIds.pref_dock_pages_default)));
    }

    public boolean isShowDockBackground(){
        return this.getBoolean(context.getString(StringIds.pref_show_dock_bg_key),
               context.getResources().getBoolean(BoolResources.pref_show_dock_bg_default));
    }

    /**
     * getDockIconsNum reads an int and setDockIconsNum writes one under the same key. The fallback
     * is parsed from a string resource each time, and no range check is applied to stored values.
     */
    public int getDockIconsNum(){
        return this.getInt(context.getString(StringIds.pref_dock_icons_num_key),
               Integer.parseInt(context.getString(StringIds.pref_dock_icons_num_default)));
    }

    public void setDockIconsNum(int iconsNum){ this.putInt(
          context.getString(StringIds.pref_dock_icons_num_key), iconsNum); }

    /**
     * Dock padding follows the same raw-string pattern as the desktop and drawer padding getters.
     */
    public String getDockWidthPadding(){
        return this.getString(context.getString(StringIds.pref_dock_width_padding_key), context.getString(StringIds.pref_dock_width_padding_default));
    }

    public String getDockHeightPadding(){
        return this.getString(context.getString(StringIds.pref_dock_height_padding_key), context.getString(StringIds.pref_dock_height_padding_default));
    }

    /**
     * Both dock scroll flags default to a literal false, whereas the desktop scroll flags fall
     * back to bool resources.
     */
    public boolean isDockInfiniteScroll(){
        return this.getBoolean(context.getString(StringIds.pref_dock_infinite_scroll_key), false);
    }

    public boolean isDockElasticScroll(){
        return this.getBoolean(context.getString(StringIds.pref_dock_elastic_scroll_key), false);
    }

    /**
     * Stored as a string and parsed by getParsedInt; the preview background below works the same
     * way with its own key and default.
     */
    public int getFolderPreviewStyle(){
        return this.getParsedInt(context.getString(StringIds.pref_folder_preview_style_key),
               Integer.parseInt(context.getString(StringIds.pref_folder_preview_style_default)));
    }

    public int getFolderPreviewBackground(){
        return this.getParsedInt(context.getString(StringIds.pref_folder_preview_background_key),
               Integer.parseInt(context.getString(StringIds.pref_folder_preview_background_default)));
    }

    /**
     * The icon-pack settings use literal keys rather than resource keys. The type falls back to
     * the text "default" until setIconPackType overwrites it.
     */
    public String getIconPackType(){
        return this.getString("iconpack_type","default");
    }

    public void setIconPackType(String type){ this.putString("iconpack_type", type); }

    /**
     * Only the package fallback comes from a string resource; the type and name keys above and
     * below are literals.
     */
    public String getIconPackPkg(){
        return this.getString("iconpack_pkg",context.getString(StringIds.pref_theme_icon_pack_default));
    }

    public void setIconPackPkg(String pkg){ this.putString("iconpack_pkg", pkg); }

    /**
     * The fallback is chosen on each call from LauncherConfig.builtInIconPackEnabled: true yields
     * the application_name string, false the system string resource.
     */
    public String getIconPackName(){
        return this.getString("iconpack_name", LauncherConfig.getInstance().builtInIconPackEnabled?context.getString(StringIds.application_name):
              context.getResources().getString(StringIds.system));
    }

    public void setIconPackName(String name){ this.putString("iconpack_name", name); }

    /**
     * Bool-resource fallback; this flag is read independently of the icon-pack keys above.
     */
    public boolean isUseColorfulIconBack(){
        return this.getBoolean(context.getString(StringIds.pref_use_colorful_iconback_key),
               context.getResources().getBoolean(BoolResources.pref_use_colorful_iconback_default));
    }

    /**
     * Returns a speed name string, defaulting to "LAUNCHER", not a number.
     */
    public String getScrollSpeed(){
        return this.getString(context.getString(StringIds.pref_scroll_speed_key),"LAUNCHER");
    }

    /**
     * Rotation on or off is a boolean key, while the orientation below is a separate string-stored
     * integer.
     */
    public boolean isEnableRotation(){
        return this.getBoolean(context.getString(StringIds.pref_enable_rotation_key),
               context.getResources().getBoolean(BoolResources.pref_enable_rotation_default));
    }

    /**
     * A stored "1" reads as 1 through getParsedInt, while a stored "x" yields the parsed resource
     * default.
     */
    public int getScreenOrientation(){
        return this.getParsedInt(context.getString(StringIds.pref_screen_orientation_key),
               Integer.parseInt(context.getString(StringIds.pref_screen_orientation_default)));
    }

    /**
     * Quick actions default to a literal true and unread counts, below, to a literal false;
     * neither depends on resources.
     */
    public boolean isEnableQuickActions(){
        return this.getBoolean(context.getString(StringIds.pref_enable_quick_actions_key), true);
    }

    public boolean isEnableUnreadCounts(){
        return this.getBoolean(context.getString(StringIds.pref_enable_unread_counts_key), false);
    }

    /**
     * The three badge colours use separate keys, each stored as a packed ARGB int with its own
     * color resource default.
     */
    public int getBadgeBgColor(){
        return this.getInt(context.getString(StringIds.pref_badge_bg_color_key),
               context.getResources().getColor(ColorResources.pref_badge_bg_color_default));
    }

    public int getBadgeTextColor(){
        return this.getInt(context.getString(StringIds.pref_badge_text_color_key),
               context.getResources().getColor(ColorResources.pref_badge_text_color_default));
    }

    public int getBadgeRingColor(){
        return this.getInt(context.getString(StringIds.pref_badge_ring_color_key),
               context.getResources().getColor(ColorResources.pref_badge_ring_color_default));
    }

    /**
     * Returns the whole stored string as one value, and setNotificationApps replaces it entirely,
     * so any change means writing the full string back.
     */
    public String getNotificationApps(){
        return this.getString(context.getString(StringIds.pref_notification_apps),"");
    }

    public void setNotificationApps(String notificationApps){
        this.putString(context.getString(StringIds.pref_notification_apps), notificationApps);
    }

    /**
     * Button and gesture actions from here on are strings with string-resource defaults, returned
     * exactly as stored.
     */
    public String getHomeButtonAction(){
        return this.getString(context.getString(StringIds.pref_home_button_action_key),
               context.getString(StringIds.pref_home_button_action_default));
    }

    /**
     * The fallback is a literal true, unlike the action strings around it, which use resources.
     */
    public boolean isHomeButtonToDefault(){
        return this.getBoolean(context.getString(StringIds.pref_home_button_to_default_key), true);
    }

    public String getMenuButtonAction(){
        return this.getString(context.getString(StringIds.pref_menu_button_action_key),
 context.getString(StringIds.pref_menu_button_action_default));
    }
    
    /**
     * The long-press action uses its own key, so it can differ from the plain menu button action
     * above.
     */
    public String getLongpressMenuButtonAction(){
        return this.getString(context.getString(StringIds.pref_longpress_menu_button_action_key),
 context.getString(StringIds.pref_longpress_menu_button_action_default));
    }
    
    /**
     * Pinch in and pinch out are independent keys, each with its own default action string.
     */
    public String getPinchInAction(){
        return this.getString(context.getString(StringIds.pref_pinch_in_key),
               context.getString(StringIds.pref_pinch_in_default));
    }

    public String getPinchOutAction(){
        return this.getString(context.getString(StringIds.pref_pinch_out_key),
               context.getString(StringIds.pref_pinch_out_default));
    }

    /**
     * Single-finger swipes; the two-finger variants below use separate keys and defaults.
     */
    public String getSwipeUpAction(){
        return this.getString(context.getString(StringIds.pref_swipe_up_key),
               context.getString(StringIds.pref_swipe_up_default));
    }

    public String getSwipeDownAction(){
        return this.getString(context.getString(StringIds.pref_swipe_down_key),
               context.getString(StringIds.pref_swipe_down_default));
    }

    /**
     * Two-finger swipe actions are separate from the single-finger ones, so setting one does not
     * affect the other.
     */
    public String getSwipeUpTwoFingersAction(){
        return this.getString(context.getString(StringIds.pref_swipe_up_two_fingers_key),
               context.getString(StringIds.pref_swipe_up_two_fingers_default));
    }

    public String getSwipeDownTwoFingersAction(){
        return this.getString(context.getString(StringIds.pref_swipe_down_two_fingers_key),
               context.getString(StringIds.pref_swipe_down_two_fingers_default));
    }

    /**
     * Double tap has its own action key here, independent of the literal "enable_double_tap" flag
     * further down.
     */
    public String getDoubleTapAction(){
        return this.getString(context.getString(StringIds.pref_double_tap_key),
               context.getString(StringIds.pref_double_tap_default));
    }

    /**
     * Generic accessor for any raw key. It returns null, not a resource default, when the key is
     * missing, and throws ClassCastException if the key holds a non-string value.
     */
    public String getStringPref(String key){
        return this.getString(key,null);
    }

    /**
     * Writes under the caller's raw key, so it can overwrite any typed setting in this class; a
     * string stored under an int key breaks that key's getInt getter.
     */
    public void setStringPref(String key, String value){
        this.putString(key, value);
    }

    /**
     * These three flags each default to a literal false and do not consult resources.
     */
    public boolean isOkGoogleHotword(){
        return this.getBoolean(context.getString(StringIds.pref_ok_google_hotword_key), false);
    }

    public boolean isKeepInMemory(){
        return this.getBoolean(context.getString(StringIds.pref_keep_in_memory_key), false);
    }

    public boolean isWidgetsOverlapping(){
        return this.getBoolean(context.getString(StringIds.pref_widgets_overlapping_key), false);
    }

    /**
     * Reads the icon-size key but takes its default from the icon-scale resource. Icon size and
     * the desktop, drawer and folder scales therefore share one starting value.
     */
    public int getIconSize(){
        return this.getInt(context.getString(StringIds.pref_icon_size_key),
               Integer.parseInt(context.getString(StringIds.pref_icon_scale_default)));
    }

    /**
     * Label size is an int stored via getInt; its default string must parse as a decimal integer.
     */
    public int getIconLabelSize(){
        return this.getInt(context.getString(StringIds.pref_icon_label_size_key),
               Integer.parseInt(context.getString(StringIds.pref_icon_label_size_default)));
    }

    /**
     * The font is returned as the stored name string, with a string-resource default.
     */
    public String getIconLabelFont(){
        return this.getString(context.getString(StringIds.pref_icon_label_font_key),
               context.getString(StringIds.pref_icon_label_font_default));
    }

    /**
     * Desktop, drawer and folder icon scales each have their own key but the same parsed default
     * resource.
     */
    public int getDesktopIconScale(){
        return this.getInt(context.getString(StringIds.pref_desktop_icon_scale_key),
               Integer.parseInt(context.getString(StringIds.pref_icon_scale_default)));
    }

    public boolean isDesktopIconLabel(){
        return this.getBoolean(context.getString(StringIds.pref_desktop_icon_label_key),
               context.getResources().getBoolean(BoolResources.pref_desktop_icon_label_default));
    }

    /**
     * Desktop and dock label colours share the workspace_icon_text_color default but are stored
     * under separate keys.
     */
    public int getDesktopLabelColor(){
        return this.getInt(context.getString(StringIds.pref_desktop_label_color_key),
               context.getResources().getColor(ColorResources.workspace_icon_text_color));
    }

    public boolean isDesktopLabelShadow(){
        return this.getBoolean(context.getString(StringIds.pref_desktop_label_shadow_key),
               context.getResources().getBoolean(BoolResources.pref_desktop_label_shadow_default));
    }

    /**
     * Single-line labels, icon labels and label shadows are independent keys per area: desktop,
     * drawer, dock and folder.
     */
    public boolean isDesktopLabelInSingleLine(){
        return this.getBoolean(context.getString(StringIds.pref_desktop_label_in_single_line_key),
               context.getResources().getBoolean(BoolResources.pref_desktop_label_in_single_line_default));
    }

    /**
     * Same shared scale default as getDesktopIconScale, stored under the drawer's own key.
     */
    public int getDrawerIconScale(){
        return this.getInt(context.getString(StringIds.pref_drawer_icon_scale_key),
               Integer.parseInt(context.getString(StringIds.pref_icon_scale_default)));
    }

    public boolean isDrawerIconLabel(){
        return this.getBoolean(context.getString(StringIds.pref_drawer_icon_label_key),
               context.getResources().getBoolean(BoolResources.pref_drawer_icon_label_default));
    }

    /**
     * Same key and default as getDrawerLabelColor, so changing that key changes both getters.
     */
    public int getDrawerTextColor(){
        return this.getInt(context.getString(StringIds.pref_drawer_label_color_key),
               context.getResources().getColor(ColorResources.quantum_panel_text_color));
    }

    public boolean isDrawerLabelShadow(){
        return this.getBoolean(context.getString(StringIds.pref_drawer_label_shadow_key),
               context.getResources().getBoolean(BoolResources.pref_drawer_label_shadow_default));
    }

    public boolean isDrawerLabelInSingleLine(){
        return this.getBoolean(context.getString(StringIds.pref_drawer_label_in_single_line_key),
               context.getResources().getBoolean(BoolResources.pref_drawer_label_in_single_line_default));
    }

    /**
     * Returns -1 when unset instead of the shared icon-scale default used by the other scale
     * getters. setDockIconScale writes the same key as an int.
     */
    public int getDockIconScale(){
        return this.getInt(context.getString(StringIds.pref_dock_icon_scale_key), -1);
    }

    public void setDockIconScale(int scale){ this.putInt(
          context.getString(StringIds.pref_dock_icon_scale_key), scale); }

    public boolean isDockIconLabel(){
        return this.getBoolean(context.getString(StringIds.pref_dock_icon_label_key),
               context.getResources().getBoolean(BoolResources.pref_dock_icon_label_default));
    }

    /**
     * Uses the same workspace label colour default as the desktop label.
     */
    public int getDockLabelColor(){
        return this.getInt(context.getString(StringIds.pref_dock_label_color_key),
               context.getResources().getColor(ColorResources.workspace_icon_text_color));
    }

    public boolean isDockLabelShadow(){
        return this.getBoolean(context.getString(StringIds.pref_dock_label_shadow_key),
               context.getResources().getBoolean(BoolResources.pref_dock_label_shadow_default));
    }

    public boolean isDockLabelInSingleLine(){
        return this.getBoolean(context.getString(StringIds.pref_dock_label_in_single_line_key),
               context.getResources().getBoolean(BoolResources.pref_dock_label_in_single_line_default));
    }

    /**
     * Folder icons share the common scale default; folder label colour below falls back to the
     * drawer's quantum_panel_text_color.
     */
    public int getFolderIconScale(){
        return this.getInt(context.getString(StringIds.pref_folder_icon_scale_key),
               Integer.parseInt(context.getString(StringIds.pref_icon_scale_default)));
    }

    public boolean isFolderIconLabel(){
        return this.getBoolean(context.getString(StringIds.pref_folder_icon_label_key),
               context.getResources().getBoolean(BoolResources.pref_folder_icon_label_default));
    }

    public int getFolderLabelColor(){
        return this.getInt(context.getString(StringIds.pref_folder_label_color_key),
               context.getResources().getColor(ColorResources.quantum_panel_text_color));
    }

    public boolean isFolderLabelShadow(){
        return this.getBoolean(context.getString(StringIds.pref_folder_label_shadow_key),
               context.getResources().getBoolean(BoolResources.pref_folder_label_shadow_default));
    }

    public boolean isFolderLabelInSingleLine(){
        return this.getBoolean(context.getString(StringIds.pref_folder_label_in_single_line_key),
               context.getResources().getBoolean(BoolResources.pref_folder_label_in_single_line_default));
    }

    public void setPressedProForFree(boolean value){
        this.putBoolean("pressed_pro_for_free", value);
    }

    /**
     * Stored as a long; 0 comes back both when nothing was saved and when 0 was saved.
     * setInstallDate writes the same key.
     */
    public long getInstallDate(){
        return this.getLong("install_date", 0);
    }

    public void setInstallDate(long value){
        this.putLong("install_date", value);
    }

    /**
     * From here on the getters use literal keys and literal defaults, so none of them depend on
     * resources. Color.RED is the packed ARGB int 0xFFFF0000.
     */
    public int getAccentColor(){ return this.getInt("accent_color", Color.RED); }
    public boolean getAnimateFolders(){ return this.getBoolean("animate_folders", false); }
    public boolean getAnimateIcons(){ return this.getBoolean("animate_icons", true); }
    public boolean getAnimationsEnabled(){ return this.getBoolean("animations_enabled", true); }
    /**
     * Color.rgb(255, 255, 255) packs to 0xFFFFFFFF, fully opaque white, the same value as the
     * Color.WHITE defaults further down.
     */
    public int getBackgroundColor(){ return this.getInt("background_color", Color.rgb(255, 255, 255)); }
    /**
     * Color.rgb(102, 102, 102) packs to 0xFF666666, the same grey used for the label shadow and
     * shadow colours below.
     */
    public int getBadgeColor(){ return this.getInt("badge_color", Color.rgb(102, 102, 102)); }
    /**
     * A plain int defaulting to 100. Like every int in this block, it is read with getInt, so it
     * must be written as an int, and no range is enforced.
     */
    public int getBadgeSize(){ return this.getInt("badge_size", 100); }
    public boolean getBoldLabels(){ return this.getBoolean("bold_labels", false); }
    /**
     * Cell size defaults to 0 and dock size to 7. Both come back unchanged even if negative or
     * very large values were stored.
     */
    public int getCellSize(){ return this.getInt("cell_size", 0); }
    public int getDockSize(){ return this.getInt("dock_size", 7); }
    /**
     * Size and action names in this block are strings such as "MEDIUM" or "APP_DRAWER", returned
     * as stored without validation.
     */
    public String getDockLabelSize(){ return this.getString("dock_label_size", "MEDIUM"); }
    public String getDrawerAction(){ return this.getString("drawer_action", "APP_DRAWER"); }
    public int getDrawerIconSize(){ return this.getInt("drawer_icon_size", 100); }
    public String getEditModeAction(){ return this.getString("edit_mode_action", "EDIT_MODE"); }
    public boolean getEnableBackground(){ return this.getBoolean("enable_background", true); }
    public boolean getEnableBadgeBackground(){ return this.getBoolean("enable_badge_background", true); }
    public boolean getEnableBadgeOutline(){ return this.getBoolean("enable_badge_outline", false); }
    public boolean getEnableBadgeShadow(){ return this.getBoolean("enable_badge_shadow", true); }
    /**
     * The boolean flags from here on default to the literal after the key: true unless shown as
     * false.
     */
    public boolean getEnableCustomIcons(){ return this.getBoolean("enable_custom_icons", true); }
    public boolean getEnableDoubleTap(){ return this.getBoolean("enable_double_tap", false); }
    public boolean getEnableGlow(){ return this.getBoolean("enable_glow", true); }
    public boolean getEnableHotseatBackground(){ return this.getBoolean("enable_hotseat_background", true); }
    public boolean getEnableHotseatOutline(){ return this.getBoolean("enable_hotseat_outline", true); }
    public boolean getEnableHotseatShadow(){ return this.getBoolean("enable_hotseat_shadow", false); }
    public boolean getEnableLabelOutline(){ return this.getBoolean("enable_label_outline", false); }
    public boolean getEnableLabelShadow(){ return this.getBoolean("enable_label_shadow", true); }
    public boolean getEnableScroll(){ return this.getBoolean("enable_scroll", true); }
    public boolean getEnableShadow(){ return this.getBoolean("enable_shadow", true); }
    public boolean getEnableShadowText(){ return this.getBoolean("enable_shadow_text", true); }
    public boolean getEnableSmallIcons(){ return this.getBoolean("enable_small_icons", true); }
    public boolean getEnableSwipeDown(){ return this.getBoolean("enable_swipe_down", true); }
    public boolean getEnableTint(){ return this.getBoolean("enable_tint", false); }
    public boolean getEnableWidgets(){ return this.getBoolean("enable_widgets", true); }
    /**
     * Defaults to 1. No lower bound is applied, so a stored 0 or negative count is returned
     * unchanged.
     */
    public int getHomeScreenCount(){ return this.getInt("home_screen_count", 1); }
    public int getHotseatColor(){ return this.getInt("hotseat_color", Color.rgb(255, 255, 255)); }
    public int getHotseatLabelScale(){ return this.getInt("hotseat_label_scale", 100); }
    /**
     * The only getter in this block whose default is null, so callers get null when no author is
     * stored.
     */
    public String getIconPackAuthor(){ return this.getString("icon_pack_author", null); }
    public boolean getIconPackEnabled(){ return this.getBoolean("icon_pack_enabled", false); }
    public int getIconScale(){ return this.getInt("icon_scale", 100); }
    public String getIconStyle(){ return this.getString("icon_style", "MEDIUM"); }
    /**
     * Color.WHITE is 0xFFFFFFFF, equal to the Color.rgb(255, 255, 255) defaults above.
     */
    public int getIconTintColor(){ return this.getInt("icon_tint_color", Color.WHITE); }
    public boolean getInvertColors(){ return this.getBoolean("invert_colors", true); }
    public String getLabelFont(){ return this.getString("label_font", "CONDENSED"); }
    public String getLabelMode(){ return this.getString("label_mode", "NONE"); }
    public int getLabelScale(){ return this.getInt("label_scale", 100); }
    /**
     * Same 0xFF666666 grey default as getBadgeColor and getShadowColor.
     */
    public int getLabelShadowColor(){ return this.getInt("label_shadow_color", Color.rgb(102, 102, 102)); }
    public String getLabelStyle(){ return this.getString("label_style", "NONE"); }
    public String getLauncherName(){ return this.getString("launcher_name", "LAUNCHER"); }
    /**
     * Defaults to 3 lines; stored values are returned without clamping.
     */
    public int getMaxLines(){ return this.getInt("max_lines", 3); }
    public String getNotificationsAction(){ return this.getString("notifications_action", "SHOW_NOTIFICATIONS"); }
    public String getPrimaryTheme(){ return this.getString("primary_theme", "NONE"); }
    public String getQuickSettingsAction(){ return this.getString("quick_settings_action", "SHOW_QUICK_SETTINGS"); }
    public String getRecentAppsAction(){ return this.getString("recent_apps_action", "RECENT_APPS"); }
    public String getSearchAction(){ return this.getString("search_action", "SEARCH"); }
    public String getSecondaryTheme(){ return this.getString("secondary_theme", "NONE"); }
    public String getSettingsAction(){ return this.getString("settings_action", "LAUNCHER_SETTINGS"); }
    /**
     * Uses the same 0xFF666666 grey as the label shadow, under a separate key.
     */
    public int getShadowColor(){ return this.getInt("shadow_color", Color.rgb(102, 102, 102)); }
    public boolean getShowAppLabels(){ return this.getBoolean("show_app_labels", true); }
    public boolean getShowDividers(){ return this.getBoolean("show_dividers", false); }
    public boolean getShowDrawerLabels(){ return this.getBoolean("show_drawer_labels", true); }
    public boolean getShowHomeButton(){ return this.getBoolean("show_home_button", true); }
    public boolean getShowLabels(){ return this.getBoolean("show_labels", true); }
    public boolean getShowSearchWidget(){ return this.getBoolean("show_search_widget", true); }
    public boolean getShowShortcutLabels(){ return this.getBoolean("show_shortcut_labels", true); }
    public String getSwipeAction(){ return this.getString("swipe_action", "NONE"); }
    /**
     * Text colour defaults to opaque white, the same value as getIconTintColor.
     */
    public int getTextColor(){ return this.getInt("text_color", Color.WHITE); }
    public int getWorkspaceIconSize(){ return this.getInt("workspace_icon_size", 100); }
    /**
     * Spacing defaults to 1 and, like the other ints here, is returned without any range check.
     */
    public int getWorkspaceSpacing(){ return this.getInt("workspace_spacing", 1); }
}
