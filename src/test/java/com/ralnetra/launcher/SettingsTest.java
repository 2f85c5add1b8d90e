package com.ralnetra.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the dashboard tile and returns what it started. */
    static Intent tapTile(Activity settings, String title) {
        View tile = findText(settings.getWindow().getDecorView(), title);
        ((View) tile.getParent()).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    /** Taps the row with the label in an activity whose content is one list. */
    static void pickItem(Activity activity, String label) {
        android.widget.ListView list = (android.widget.ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < list.getCount(); i++) {
            if (label.equals(String.valueOf(list.getItemAtPosition(i)))) {
                list.performItemClick(list, i, i);
                return;
            }
        }
        throw new AssertionError(label + " is not listed");
    }

    static SubSettings openScreen(String title) {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        return Robolectric.buildActivity(SubSettings.class, tapTile(settings, title)).setup().get();
    }

    static Preference pref(SubSettings screen, int keyRes) {
        return ((PreferenceFragment) screen.getFragmentManager().findFragmentById(R.id.main_content))
                .findPreference(screen.getString(keyRes));
    }

    @Test
    public void dashboardShowsTilesAndActsOnThem() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        List<String> texts = Apps.texts(settings.getWindow().getDecorView());
        assertTrue(texts.containsAll(java.util.Arrays.asList("Look and feel", "Gestures", "About", "Upgrade",
                "Pro for free", "Uninstall", "Force close")));
        assertEquals(Intent.ACTION_DELETE, tapTile(settings, "Uninstall").getAction());
        assertEquals(UpgradeActivity.class.getName(), tapTile(settings, "Upgrade").getComponent().getClassName());
        assertEquals(ProForFreeDialog.class.getName(), tapTile(settings, "Pro for free").getComponent().getClassName());
        Intent screen = tapTile(settings, "Gestures");
        assertEquals(SubSettings.class.getName(), screen.getComponent().getClassName());
        assertEquals(SubSettings.GesturesSettings.class.getName(),
                screen.getStringExtra(com.android.settings.BaseSettingsActivity.EXTRA_SHOW_FRAGMENT));
    }

    @Test
    public void everyScreenOpensAndProEntriesAreLocked() {
        for (String title : new String[] {"Look and feel", "Unread counts", "Desktop", "App drawer", "Dock", "Folders",
                "Gestures", "Backup", "About"}) {
            assertNotNull(title, openScreen(title).getFragmentManager().findFragmentById(R.id.main_content));
        }
        SubSettings gestures = openScreen("Gestures");
        Preference pinch = pref(gestures, R.string.pref_pinch_in_key);
        assertFalse(pinch.isEnabled());
        assertEquals(app.getString(R.string.available_for_pro), pinch.getSummary());
        assertEquals("App drawer", pref(gestures, R.string.pref_home_button_action_key).getSummary());
        assertEquals("4", pref(openScreen("App drawer"), R.string.pref_drawer_portrait_grid_columns_key).getSummary());
        assertEquals("Launcher", pref(openScreen("Look and feel"), R.string.pref_scroll_speed_key).getSummary());
    }

    @Test
    public void gestureLaunchAppStoresThePickedAppAndShowsIt() {
        Apps.install(app, "org.example.mail", "Mail");
        org.robolectric.android.controller.ActivityController<SubSettings> controller = Robolectric.buildActivity(
                SubSettings.class, tapTile(Robolectric.buildActivity(Settings.class).setup().get(), "Gestures")).setup();
        SubSettings screen = controller.get();
        android.preference.ListPreference home = (android.preference.ListPreference) pref(screen, R.string.pref_home_button_action_key);
        home.getOnPreferenceChangeListener().onPreferenceChange(home, "LAUNCH_APP");
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.android.launcher3.SelectAppActivity.class.getName(), pick.getComponent().getClassName());
        com.android.launcher3.SelectAppActivity picker = Robolectric.buildActivity(
                com.android.launcher3.SelectAppActivity.class, pick).setup().get();
        pickItem(picker, "Mail");
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        home.setValue("LAUNCH_APP");
        controller.pause().resume();
        assertEquals("Mail", home.getSummary());
        com.android.launcher3.settings.SettingsPrefs prefs = new com.android.launcher3.settings.SettingsPrefs(app);
        assertTrue(prefs.getStringPref("home_button_action_app_intent").contains("org.example.mail/.Main"));
    }

    @Test
    public void gestureLaunchShortcutStoresTheCreatedShortcut() {
        Apps.install(app, "org.example.contacts", "Direct dial", Intent.ACTION_CREATE_SHORTCUT, Intent.CATEGORY_DEFAULT);
        SubSettings screen = openScreen("Gestures");
        Preference swipe = pref(screen, R.string.pref_swipe_up_key);
        swipe.getOnPreferenceChangeListener().onPreferenceChange(swipe, "LAUNCH_SHORTCUT");
        Intent pick = shadowOf(screen).getNextStartedActivity();
        com.android.launcher3.ShortcutPicker picker = Robolectric.buildActivity(com.android.launcher3.ShortcutPicker.class, pick).setup().get();
        pickItem(picker, "Direct dial");
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Intent creator = shadowOf(screen).getNextStartedActivity();
        assertEquals("org.example.contacts.Main", creator.getComponent().getClassName());
        Intent created = new Intent().putExtra(Intent.EXTRA_SHORTCUT_NAME, "Call Ann")
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:123")));
        shadowOf(screen).receiveResult(creator, Activity.RESULT_OK, created);
        com.android.launcher3.settings.SettingsPrefs prefs = new com.android.launcher3.settings.SettingsPrefs(app);
        assertEquals("Call Ann", prefs.getStringPref("swipe_up_shortcut_name"));
        assertTrue(prefs.getStringPref("swipe_up_shortcut_intent").startsWith("tel:123"));
    }

    @Test
    public void iconPackDialogListsEachPackOnceAndStoresThePick() {
        android.content.ComponentName apex = Apps.install(app, "org.example.apex", "Apex pack", Intent.ACTION_MAIN,
                "com.anddoes.launcher.THEME");
        android.content.IntentFilter adw = new android.content.IntentFilter("org.adw.launcher.icons.ACTION_PICK_ICON");
        adw.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(apex, adw);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Apps.install(app, "org.example.go", "Go pack", "com.gau.go.launcherex.theme", Intent.CATEGORY_DEFAULT);
        com.android.launcher3.LauncherConfig.getInstance().getIconCache().addIcon("a/b", "A", android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888));
        SubSettings screen = openScreen("Look and feel");
        Preference pack = pref(screen, R.string.pref_icon_pack_key);
        pack.getOnPreferenceClickListener().onPreferenceClick(pack);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView list = (android.widget.ListView) findList(dialog.getWindow().getDecorView());
        java.util.List<String> labels = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            labels.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        assertEquals(java.util.Arrays.asList("System", "Apex pack", "Go pack"), labels);
        list.performItemClick(list, 1, 1);
        com.android.launcher3.settings.SettingsPrefs prefs = new com.android.launcher3.settings.SettingsPrefs(app);
        assertEquals("org.example.apex", prefs.getIconPackPkg());
        assertEquals("apex_theme", prefs.getIconPackType());
        assertEquals("Apex pack", prefs.getIconPackName());
        assertEquals("Apex pack", pack.getSummary());
        assertTrue(com.android.launcher3.LauncherConfig.getInstance().iconPackChanged);
        assertFalse(com.android.launcher3.LauncherConfig.getInstance().getIconCache().hasIcon("a/b"));
        Preference more = pref(screen, R.string.pref_more_icon_pack_key);
        more.getOnPreferenceClickListener().onPreferenceClick(more);
        assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().contains("q=icon+pack"));
    }

    static View findList(View view) {
        if (view instanceof android.widget.ListView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void tickedAppsAreSavedForNotificationsAndHiding() {
        Apps.install(app, "org.example.mail", "Mail");
        Apps.install(app, "org.example.chat", "Chat");
        Preference hide = pref(openScreen("App drawer"), R.string.pref_hide_apps_key);
        Activity hideApps = Robolectric.buildActivity(com.android.launcher3.HideAppsActivity.class, hide.getIntent()).setup().get();
        tick(hideApps, "Mail");
        hideApps.findViewById(R.id.ok).performClick();
        assertTrue(new com.android.launcher3.settings.SettingsPrefs(app).getHiddenApps().contains("org.example.mail/org.example.mail.Main"));
        Activity notificationApps = Robolectric.buildActivity(com.android.launcher3.NotificationApps.class).setup().get();
        tick(notificationApps, "Chat");
        tick(notificationApps, "Mail");
        notificationApps.findViewById(R.id.ok).performClick();
        assertEquals("org.example.chat/org.example.chat.Main;org.example.mail/org.example.mail.Main",
                new com.android.launcher3.settings.SettingsPrefs(app).getNotificationApps());
    }

    static void tick(Activity activity, String label) {
        android.widget.ListView list = (android.widget.ListView) activity.findViewById(android.R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            if (label.equals(String.valueOf(list.getItemAtPosition(i)))) {
                list.performItemClick(list, i, i);
                return;
            }
        }
        throw new AssertionError(label + " is not listed");
    }

    @Test
    public void aboutShowsTheVersionAndOpensRateFeedbackShareAndHelp() {
        SubSettings about = openScreen("About");
        assertEquals("Ralnetra Launcher 1.0", pref(about, R.string.pref_about_key).getTitle());
        Preference feedback = pref(about, R.string.pref_rate_app_key);
        feedback.getOnPreferenceClickListener().onPreferenceClick(feedback);
        assertEquals(Intent.ACTION_SENDTO, shadowOf(about).getNextStartedActivity().getAction());
        Preference share = pref(about, R.string.pref_share_app_key);
        share.getOnPreferenceClickListener().onPreferenceClick(share);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(about).getNextStartedActivity().getAction());
        Preference help = ((PreferenceFragment) about.getFragmentManager().findFragmentById(R.id.main_content)).findPreference("help_key");
        help.getOnPreferenceClickListener().onPreferenceClick(help);
        assertEquals(Help.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        SubSettings gestures = openScreen("Gestures");
        Preference rate = ((PreferenceFragment) gestures.getFragmentManager().findFragmentById(R.id.main_content))
                .findPreference("confirm_google_settings");
        rate.getOnPreferenceClickListener().onPreferenceClick(rate);
        assertTrue(shadowOf(gestures).getNextStartedActivity().getDataString().startsWith("market://details?id="));
    }

    @Test
    public void dashboardHidesUninstallForASystemAppAndOffersWhenNoUpgrade() {
        app.getApplicationInfo().flags |= android.content.pm.ApplicationInfo.FLAG_SYSTEM;
        com.android.launcher3.LauncherConfig.getInstance().upgradeAvailable = false;
        try {
            List<String> texts = Apps.texts(Robolectric.buildActivity(Settings.class).setup().get().getWindow().getDecorView());
            assertFalse(texts.contains("Uninstall"));
            assertFalse(texts.contains("Upgrade"));
            assertFalse(texts.contains("Pro for free"));
            assertTrue(texts.contains("Force close"));
        } finally {
            app.getApplicationInfo().flags &= ~android.content.pm.ApplicationInfo.FLAG_SYSTEM;
            com.android.launcher3.LauncherConfig.getInstance().upgradeAvailable = true;
        }
    }

    @Test
    public void proForFreeRecordsTheOfferAndOpensTheEmptyOfferWall() {
        Intent offer = tapTile(Robolectric.buildActivity(Settings.class).setup().get(), "Pro for free");
        ProForFreeDialog dialog = Robolectric.buildActivity(ProForFreeDialog.class, offer).setup().get();
        dialog.findViewById(R.id.ok).performClick();
        assertTrue(new com.android.launcher3.settings.SettingsPrefs(app).getBoolean("pressed_pro_for_free", false));
        Intent wall = shadowOf(dialog).getNextStartedActivity();
        assertTrue(dialog.isFinishing());
        Activity offers = Robolectric.buildActivity(com.android.launcher3.AppWallActivity.class, wall).setup().get();
        assertTrue(Apps.texts(offers.getWindow().getDecorView()).contains(app.getString(R.string.no_offers)));
        ProForFreeDialog cancelled = Robolectric.buildActivity(ProForFreeDialog.class, offer).setup().get();
        cancelled.findViewById(R.id.cancel).performClick();
        assertTrue(cancelled.isFinishing());
        assertEquals(null, shadowOf(cancelled).getNextStartedActivity());
    }

    @Test
    public void upgradeAnswersUnpaidAndTheAppStaysFree() {
        Intent upgrade = tapTile(Robolectric.buildActivity(Settings.class).setup().get(), "Upgrade");
        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class, upgrade).setup().get();
        activity.findViewById(R.id.ok).performClick();
        assertEquals(app.getString(R.string.upgrade_not_paid), ((TextView) activity.findViewById(R.id.status)).getText().toString());
        assertFalse(com.android.launcher3.LauncherConfig.getInstance().isPro);
    }
}
