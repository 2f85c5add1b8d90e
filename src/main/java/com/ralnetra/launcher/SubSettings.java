/*
 * Preference sub-screen activity whose static fragments each load one preference XML and call back
 * into the activity to bind and summarise their preferences. onCreate builds SettingsPrefs,
 * PreferenceHandler and UnreadSettingsHelper before the superclass runs, because
 * FragmentBase.onCreate reads the activity's settingsPrefs. Each fragment calls one setup method
 * when created and one refresh method on every resume. While resumed, each fragment listens for
 * shared-preference changes and routes them to refreshPreference. Features gated on
 * LauncherConfig's pro flag are shown disabled with a pro summary by lockForPro.
 */
package com.ralnetra.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;

import com.android.addons.NotificationAccessHelper;
import com.android.addons.UnreadSettingsHelper;
import com.android.launcher3.HideAppsActivity;
import com.android.launcher3.LauncherConfig;
import com.android.launcher3.LauncherUtils;
import com.android.launcher3.NotificationApps;
import com.android.launcher3.StyleManager;
import com.android.launcher3.settings.PreferenceHandler;
import com.android.launcher3.settings.SettingsPrefs;
import com.android.settings.BaseSettingsActivity;
import com.android.settings.MaterialListPreference;
import com.android.settings.MaterialSwitchPreference;

public class SubSettings extends BaseSettingsActivity {

    /**
     * Shared with every fragment through FragmentBase.prefs. It must be assigned before
     * super.onCreate.
     */
    protected SettingsPrefs settingsPrefs;
    /**
     * Does most of the binding and summary work and also receives every activity result.
     */
    PreferenceHandler prefController;

    StyleManager styleManager;
    private PackageManager packageManager;
    private UnreadSettingsHelper unreadHelper;

    private LayoutInflater inflater;

    /**
     * Returns this same class, as Settings.getSubSettingsClass does.
     */
    @Override
    public Class getSubSettingsClass() {
        return SubSettings.class;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Helpers are created before super.onCreate because fragments restored by the superclass
        // read settingsPrefs in their own onCreate.
        packageManager = getPackageManager();
        styleManager = StyleManager.getInstance();

        settingsPrefs = new SettingsPrefs(this);
        prefController = new PreferenceHandler(this, settingsPrefs);
        unreadHelper = new UnreadSettingsHelper(this);

        super.onCreate(savedInstanceState);

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
      
        // Applied after super.onCreate with the same accent colour Settings uses.
        LauncherUtils.applyThemeColor(this, getResources().getColor(R.color.theme_accent));

    }

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is handed to prefController, whatever the request code.
		prefController.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * Called for each shared-preference change a fragment sees. List preferences get their summary
     * redrawn, and LauncherConfig is flagged to reload preferences. The key then picks at most one
     * extra step: the column keys show the current count, and the three unread keys go to
     * unreadHelper. For example, changing the portrait columns key sets its summary to
     * getDrawerPortraitColumns as text.
     */
    private void refreshPreference(PreferenceManager preferenceManager, Preference pref) {
    	
    	final String key = pref.getKey();
        if(pref != null) {
            if(pref instanceof ListPreference || pref instanceof MaterialListPreference) {
            	prefController.setListSummary(pref);
            }
    
            //force reload of prefs
            LauncherConfig.getInstance().reloadPreferences = true;
             
            // Only the first matching branch runs. A key matching none of them gets just the list
            // summary and the reload flag.
            if(key.equals(getString(R.string.pref_drawer_portrait_grid_columns_key))) {
            	pref.setSummary(String.valueOf(settingsPrefs.getDrawerPortraitColumns()));
            } else if(key.equals(getString(R.string.pref_drawer_landscape_grid_columns_key))) {
            	pref.setSummary(String.valueOf(settingsPrefs.getDrawerLandscapeColumns()));
            } else if(key.equals(getString(R.string.pref_missed_call_key))) { 
                unreadHelper.onMissedCallChanged(pref);
            } else if(key.equals(getString(R.string.pref_unread_sms_key))) { 
                unreadHelper.onUnreadSmsChanged(pref);
            } else if(key.equals(getString(R.string.pref_unread_gmail_key))) { 
                unreadHelper.onUnreadGmailChanged(pref);
            }  
		}
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every permission result goes to unreadHelper, whatever the request code.
        unreadHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Base class for every sub-screen fragment. It links the fragment to its SubSettings activity,
     * refreshes summaries on resume and forwards shared-preference changes while resumed.
     * Subclasses load their XML after super.onCreate and override refreshSummaries.
     */
    public static class FragmentBase extends PreferenceFragment
            implements SharedPreferences.OnSharedPreferenceChangeListener {

        /**
         * The hosting activity, set in onCreate only when that activity is a SubSettings.
         */
        protected SubSettings settings;
        protected PreferenceManager preferenceManager;
        protected SettingsPrefs prefs;

        @Override
        public void onCreate(Bundle root) {

            super.onCreate(root);

            preferenceManager = getPreferenceManager();

            // Any other kind of host activity is finished rather than used.
            if (getActivity() instanceof SubSettings) {
                settings = (SubSettings) getActivity();
            }
            if (settings == null) {
                getActivity().finish();
            }

            // Relies on SubSettings.onCreate having assigned settingsPrefs before it called
            // super.onCreate.
            prefs = settings.settingsPrefs;
        }

        // A little hack to change the xml layout of categories too.
        protected void applyLegacyLayout() {
            // Only before Lollipop are categories given the preference_category layout. Later
            // releases keep the default.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                setCategoryLayout(getPreferenceScreen());
            }
        }

        /**
         * Recurses through PreferenceScreen children and returns. A PreferenceCategory gets the
         * layout, and anything else is left alone. The children of a category are not visited,
         * since only screens are recursed into.
         */
        private void setCategoryLayout(Preference pref) {
            if (pref instanceof PreferenceScreen) {
                PreferenceScreen prefScreen = (PreferenceScreen) pref;
                final int len = prefScreen.getPreferenceCount();
                for (int i = 0; i < len; i++) {
                    setCategoryLayout(prefScreen.getPreference(i));
                }
                return;
            }
            if (pref instanceof PreferenceCategory) {
                ((PreferenceCategory) pref).setLayoutResource(R.layout.preference_category);
            }
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Only keys with a matching preference in this fragment are refreshed. Changes to
            // other keys in the same SharedPreferences are dropped here.
            Preference pref = findPreference(key);

            if (pref != null) {
                settings.refreshPreference(preferenceManager, pref);
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            // Summaries are refreshed before the listener is registered, so values changed while
            // paused show on return.
            refreshSummaries();
            getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            // Paired with the registration in onResume, so no change callback reaches a paused
            // fragment.
            getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }

        /**
         * Hook run on every resume. It is empty here, and each screen below overrides it.
         */
        protected void refreshSummaries() { }
    }

    /**
     * Look and feel screen. Icon pack clicks are bound once on create. The icon pack and scroll
     * speed summaries are redone on every resume through setupScrolling.
     */
    public static class LookAndFeelSettings extends FragmentBase {

        @Override
        public void onCreate(final Bundle savedInstanceState) {  
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.look_and_feel);
            settings.setupIconPack(preferenceManager);
            applyLegacyLayout();
        }  
        
        @Override
        protected void refreshSummaries() { 
            settings.setupScrolling(preferenceManager);
        }
    }

    /**
     * Unread counts screen. Pickers are bound, or the feature is locked, once on create. The
     * notification access switch is re-read on each resume.
     */
    public static class UnreadCountsSettings extends FragmentBase {

        @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.unread_counts_settings);
            settings.setupUnreadCounts(preferenceManager);
            applyLegacyLayout();
        }

        @Override
        protected void refreshSummaries() {
            settings.setupNotificationAccess(preferenceManager);
        }
    }
    
    /**
     * Desktop screen. Scroll effect entries and the pro lock are set on create, and padding
     * summaries are refreshed on each resume.
     */
    public static class DesktopSettings extends FragmentBase {

        @Override
        public void onCreate(final Bundle savedInstanceState) {    
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.desktop_settings);
            settings.setupDesktop(preferenceManager);
            applyLegacyLayout();
        }

        @Override
        protected void refreshSummaries() {
             settings.setupDesktopPadding(preferenceManager);
        }
    }

    /**
     * Drawer screen. The hide-apps intent is attached once, while column counts and padding
     * summaries refresh on every resume.
     */
    public static class DrawerSettings extends FragmentBase {

        @Override
        public void onCreate(final Bundle savedInstanceState) {  
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.drawer_settings);
            settings.setupHideApps(preferenceManager);
            applyLegacyLayout();
        }

        @Override
        protected void refreshSummaries() {
            settings.setupDrawer(preferenceManager);
        }
    }

    /**
     * Dock screen. setupBlank binds nothing on create, and the padding summaries refresh on
     * resume.
     */
    public static class DockSettings extends FragmentBase {

        @Override
        public void onCreate(final Bundle savedInstanceState) {     
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.dock_settings);
            settings.setupBlank(preferenceManager);
            applyLegacyLayout();
        }

        @Override
        protected void refreshSummaries() {
            settings.setupDock(preferenceManager);
        }

    }

    /**
     * Folder screen. The preview background change listener is bound once, while the style and
     * background summaries refresh on resume.
     */
    public static class FolderSettings extends FragmentBase {

        @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.folder_settings);
            settings.setupFolderBackground(preferenceManager);
            applyLegacyLayout();
        }

        @Override
        protected void refreshSummaries() {
            settings.setupFolder(preferenceManager);
        }

    }

    /**
     * Gestures screen. Actions are initialised or locked on create, and their summaries are
     * rebuilt on each resume.
     */
    public static class GesturesSettings extends FragmentBase {
        @Override
        public void onCreate(final Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.gestures_settings);
            settings.setupGestures(preferenceManager);
            applyLegacyLayout();
        }

        @Override
        protected void refreshSummaries() {
            settings.setupGestureActions(preferenceManager);
        }

    }

    /**
     * Backup screen. Both its setup and refresh hooks are empty, so it shows only what its XML
     * defines.
     */
    public static class BackupSettings extends FragmentBase {
     
        @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.backup_settings);
            settings.setupBackup(preferenceManager);
            applyLegacyLayout();
        }

        @Override
        protected void refreshSummaries() {
            settings.refreshBackup(preferenceManager);
        }
	}
    
    /**
     * About screen. Title, rate, share and help entries are bound on create, and its resume hook
     * does nothing.
     */
    public static class AboutSettings extends FragmentBase {

        @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.about_settings);
            settings.setupAbout(preferenceManager);
            applyLegacyLayout();
        }
        
        @Override
        protected void refreshSummaries() {
            settings.refreshAbout(preferenceManager);
        }        
    }

    /**
     * The scroll effect preference goes to limitEntries with 2 for every user. Only the widget
     * overlapping lock depends on pro status.
     */
    void setupDesktop(PreferenceManager parent) {
        
        final Preference element = parent.findPreference(getString(R.string.pref_desktop_scroll_effect_key));
        prefController.limitEntries(element, 2);
        
        if (!LauncherConfig.getInstance().isPro) {
        	lockForPro(parent, R.string.pref_widgets_overlapping_key);
        } 
    }

    /**
     * Runs on each resume, so the padding summaries follow values changed elsewhere.
     */
    void setupDesktopPadding(PreferenceManager parent) {
    	  prefController.setListSummary(
                parent.findPreference(getString(R.string.pref_desktop_width_padding_key)));
          prefController.setListSummary(
                parent.findPreference(getString(R.string.pref_desktop_height_padding_key)));
    }
    
    /**
     * The attached intent makes a click open HideAppsActivity. A screen without this preference is
     * skipped.
     */
    void setupHideApps(PreferenceManager parent) {
        Preference element = parent.findPreference(getString(R.string.pref_hide_apps_key));
        if (element != null) {
            element.setIntent(new Intent(this, HideAppsActivity.class));
        }
    }

    /**
     * Column summaries are the plain numbers from SettingsPrefs, so a count of 5 shows as "5".
     * refreshPreference uses the same formatting when either key changes.
     */
    void setupDrawer(PreferenceManager parent) {
        final Preference portraitCols = parent.findPreference(getString(R.string.pref_drawer_portrait_grid_columns_key));
        if (portraitCols != null) {
        	portraitCols.setSummary(String.valueOf(settingsPrefs.getDrawerPortraitColumns()));
        }
        
        final Preference landscapeCols = parent.findPreference(getString(R.string.pref_drawer_landscape_grid_columns_key));
        if (landscapeCols != null) {
        	landscapeCols.setSummary(String.valueOf(settingsPrefs.getDrawerLandscapeColumns()));
        }
        
        prefController.setListSummary(
                parent.findPreference(getString(R.string.pref_drawer_width_padding_key)));
        prefController.setListSummary(
                parent.findPreference(getString(R.string.pref_drawer_height_padding_key)));
    }

    /**
     * Empty hook that lets DockSettings follow the same setup-then-refresh pattern as the other
     * screens.
     */
    void setupBlank(PreferenceManager parent) {}

    void setupDock(PreferenceManager parent) {
        prefController.setListSummary(
                parent.findPreference(getString(R.string.pref_dock_width_padding_key)));
        prefController.setListSummary(
                parent.findPreference(getString(R.string.pref_dock_height_padding_key)));
    }

    /**
     * Binds the change listener by resource id, not by Preference. setupFolder later shows this
     * key's list summary.
     */
    void setupFolderBackground(PreferenceManager parent) {
        final int id = R.string.pref_folder_preview_background_key;
        prefController.bindChangeListener(parent, id);
    }

    void setupFolder(PreferenceManager parent) {

        prefController.setListSummary(parent.findPreference(
                getString(R.string.pref_folder_preview_style_key)));

        prefController.setListSummary(parent.findPreference(
                getString(R.string.pref_folder_preview_background_key)));
    }

    /**
     * The icon pack preference gets the generic click binding and the more-packs preference gets
     * the icon pack click binding. Both are looked up once, when the screen is created.
     */
    void setupIconPack(PreferenceManager parent) {

        final Preference preference = parent.findPreference(
                getString(R.string.pref_icon_pack_key));
        prefController.bindPreferenceClick(preference);
        final Preference moreIconPack = parent.findPreference(getString(R.string.pref_more_icon_pack_key));
        prefController.bindIconPackClick(moreIconPack);
    }

    /**
     * Runs on each resume and restores the icon pack default summary and the scroll speed list
     * summary.
     */
    void setupScrolling(PreferenceManager parent) {
        prefController.bindDefaultSummary(parent.findPreference(getString(R.string.pref_icon_pack_key)));
        prefController.setListSummary(parent.findPreference(getString(R.string.pref_scroll_speed_key)));
    }

    /**
     * The three free gestures are always initialised. The six others are initialised only for pro
     * users and are otherwise disabled through lockForPro. For example, a non-pro user sees pinch
     * in greyed out with the pro summary.
     */
    void setupGestures(PreferenceManager parent) {

        prefController.initListPreference(parent, R.string.pref_home_button_action_key);
        prefController.initListPreference(parent, R.string.pref_swipe_up_key);
        prefController.initListPreference(parent, R.string.pref_swipe_down_key);
        
        // Looked up by a literal key, not a string resource, and bound to the rate click handler.
        final Preference confirmGoogleSettings = parent.findPreference("confirm_google_settings");
        prefController.bindRateClick(confirmGoogleSettings);

        if (LauncherConfig.getInstance().isPro) {
            prefController.initListPreference(parent, R.string.pref_longpress_menu_button_action_key);
            prefController.initListPreference(parent, R.string.pref_pinch_in_key);
            prefController.initListPreference(parent, R.string.pref_pinch_out_key);
            prefController.initListPreference(parent, R.string.pref_double_tap_key);
            prefController.initListPreference(parent, R.string.pref_swipe_up_two_fingers_key);
            prefController.initListPreference(parent, R.string.pref_swipe_down_two_fingers_key);
        } else { 
        	lockForPro(parent, R.string.pref_longpress_menu_button_action_key);
            lockForPro(parent, R.string.pref_pinch_in_key);
            lockForPro(parent, R.string.pref_pinch_out_key);
            lockForPro(parent, R.string.pref_double_tap_key);
            lockForPro(parent, R.string.pref_swipe_up_two_fingers_key);
            lockForPro(parent, R.string.pref_swipe_down_two_fingers_key);
        }
    }

    /**
     * Each call passes the action stored in SettingsPrefs plus the two extra keys for the app and
     * shortcut names. For non-pro users the six pro gestures are skipped, so the summary
     * lockForPro set stays in place.
     */
    void setupGestureActions(PreferenceManager parent) {

        prefController.updateActionSummary(parent, R.string.pref_home_button_action_key,
                settingsPrefs.getHomeButtonAction(),
                "home_button_action_app_name",
                "home_button_action_shortcut_name");

        prefController.updateActionSummary(parent, R.string.pref_swipe_up_key,
                settingsPrefs.getSwipeUpAction(),
                "swipe_up_app_name",
                "swipe_up_shortcut_name");

        prefController.updateActionSummary(parent, R.string.pref_swipe_down_key,
                settingsPrefs.getSwipeDownAction(),
                "swipe_down_app_name",
                "swipe_down_shortcut_name");
 
        if (LauncherConfig.getInstance().isPro) {
            prefController.updateActionSummary(parent, R.string.pref_longpress_menu_button_action_key,
                     settingsPrefs.getLongpressMenuButtonAction(),
                     "long_press_menu_action_app_name",
                     "long_press_menu_action_shortcut_name");

            prefController.updateActionSummary(parent, R.string.pref_pinch_in_key,
                     settingsPrefs.getPinchInAction(),
                     "pinch_in_app_name",
                     "pinch_in_shortcut_name");

            prefController.updateActionSummary(parent, R.string.pref_pinch_out_key,
                    settingsPrefs.getPinchOutAction(),
                     "pinch_out_app_name",
                     "pinch_out_shortcut_name");

            prefController.updateActionSummary(parent, R.string.pref_double_tap_key,
                     settingsPrefs.getDoubleTapAction(),
                     "double_tap_app_name",
                     "double_tap_shortcut_name");

            prefController.updateActionSummary(parent, R.string.pref_swipe_up_two_fingers_key,
                     settingsPrefs.getSwipeUpTwoFingersAction(),
                     "two_fingers_swipe_up_app_name",
                     "two_fingers_swipe_up_shortcut_name");

            prefController.updateActionSummary(parent, R.string.pref_swipe_down_two_fingers_key,
                     settingsPrefs.getSwipeDownTwoFingersAction(),
                     "two_fingers_swipe_down_app_name",
                     "two_fingers_swipe_down_shortcut_name");
        }

    }

    /**
     * Replaces the summary with the pro notice and disables the preference. A key missing from the
     * current screen is ignored.
     */
    private void lockForPro(PreferenceManager parent, int resInt) {
        final Preference preference = (Preference) parent.findPreference(getString(resInt));
        if (preference != null) {
        	 preference.setSummary(R.string.available_for_pro);
             preference.setEnabled(false);
        }
    }

    /**
     * For non-pro users only the master switch is locked and nothing else is bound. Pro users get
     * app pickers seeded with the apps stored in unreadHelper.appSettings, a notification access
     * click handler and an intent to NotificationApps.
     */
    void setupUnreadCounts(PreferenceManager parent) {
        if (!LauncherConfig.getInstance().isPro) { 
            lockForPro(parent, R.string.pref_enable_unread_counts_key);
        } else {
            prefController.bindActionClick(parent, getString(R.string.pref_phone_app_key),
                    unreadHelper.appSettings.getPhoneApp());
            prefController.bindActionClick(parent, getString(R.string.pref_sms_app_key),
                    unreadHelper.appSettings.getSmsApp());
            prefController.bindActionClick(parent, getString(R.string.pref_gmail_app_key),
                    unreadHelper.appSettings.getGmailApp());

            final Preference notifyAccess = parent.findPreference(getString(R.string.pref_notification_access));
            if (notifyAccess != null) {
                notifyAccess.setOnPreferenceClickListener(new NotificationAccessClickListener(this));
            }

            final Preference notifyApps = parent.findPreference(getString(R.string.pref_notification_apps));
            if (notifyApps != null) {
                notifyApps.setIntent(new Intent(this, NotificationApps.class));
            }
        }
    }

    /**
     * Runs on each resume for pro users only and sets the access switch from
     * NotificationAccessHelper. A change made in the access settings therefore shows when the
     * screen returns.
     */
    void setupNotificationAccess(PreferenceManager parent) {
        if (!LauncherConfig.getInstance().isPro) {
            return;
        }
        final Preference notifyAccess = parent.findPreference(getString(R.string.pref_notification_access));
        if (notifyAccess != null) {
              ((MaterialSwitchPreference) notifyAccess).setChecked(NotificationAccessHelper.isAccessEnabled());
        }
    }

    /**
     * Empty setup hook. The backup screen binds nothing in code.
     */
    void setupBackup(PreferenceManager parent) { }

    void refreshBackup(PreferenceManager parent) { }

    /**
     * Sets the about title from the version and pro_name. The rate preference is bound to the
     * feedback handler and the share preference to the share handler. The literal help_key
     * preference gets a HelpClickListener.
     */
    void setupAbout(PreferenceManager parent) {
        prefController.setTitleWithVersion(
                parent.findPreference(getString(R.string.pref_about_key)),
                getString(R.string.pro_name));
        final Preference preference = parent.findPreference(getString(R.string.pref_rate_app_key));
        prefController.bindFeedbackClick(preference);

        final Preference shareApp = parent.findPreference(getString(R.string.pref_share_app_key));
        prefController.bindShareClick(shareApp);

        final Preference helpKey = parent.findPreference("help_key");
        if (helpKey != null) {
        	helpKey.setOnPreferenceClickListener(new HelpClickListener(this));
        }
    }

    /**
     * Empty resume hook. The about entries need no refresh.
     */
    void refreshAbout(PreferenceManager parent) { }

}
