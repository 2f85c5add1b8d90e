package com.ralnetra.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.android.launcher3.LauncherConfig;
import com.android.launcher3.LauncherService;
import com.android.launcher3.ShuffleActivity;
import com.android.launcher3.WallpaperPickerActivity;
import com.android.launcher3.settings.SettingsPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    static ActivityController<Launcher> startHome() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setClass(
                RuntimeEnvironment.getApplication(), Launcher.class);
        return Robolectric.buildActivity(Launcher.class, home).setup();
    }

    static View tab(Launcher home, String title) {
        return SettingsTest.findText(home.findViewById(R.id.tab_strip), title);
    }

    /** The labels of the drawer's cells. */
    static List<String> drawer(Launcher home) {
        GridView drawer = (GridView) home.findViewById(R.id.drawer);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            labels.add(((TextView) drawer.getAdapter().getView(i, null, drawer)).getText().toString());
        }
        return labels;
    }

    static View drawerCell(Launcher home, String label) {
        GridView drawer = (GridView) home.findViewById(R.id.drawer);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            View cell = drawer.getAdapter().getView(i, null, drawer);
            if (label.contentEquals(((TextView) cell).getText())) {
                return cell;
            }
        }
        throw new AssertionError(label + " is not in the drawer");
    }

    @Test
    public void homeOpensFreeWithItsStripAndTheSortedDrawer() {
        Apps.install(app, "org.example.mail", "Mail");
        Apps.install(app, "org.example.camera", "Camera");
        Apps.install(app, "org.example.secret", "Secret");
        new SettingsPrefs(app).setHiddenApps(new java.util.TreeSet<>(Arrays.asList("org.example.secret/org.example.secret.Main",
                app.getPackageName() + "/" + Launcher.class.getName())));
        Launcher home = startHome().get();
        assertFalse(LauncherConfig.getInstance().isPro);
        List<String> strip = Apps.texts(home.findViewById(R.id.tab_strip));
        assertEquals(Arrays.asList("App drawer", "Launcher settings", "Shuffle", "Upgrade"), strip);
        tab(home, "App drawer").performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.drawer).getVisibility());
        assertEquals(Arrays.asList("Camera", "Launcher settings", "Mail"), drawer(home));
        Apps.layout(home);
        assertEquals(4, ((GridView) home.findViewById(R.id.drawer)).getNumColumns());
        TextView mail = (TextView) drawerCell(home, "Mail");
        assertEquals(LauncherConfig.getInstance().iconSize, mail.getCompoundDrawables()[1].getBounds().width());
        assertTrue(LauncherConfig.getInstance().getIconCache().hasIcon("org.example.mail/org.example.mail.Main"));
    }

    @Test
    public void aDebuggableInstallIsFreeToo() {
        app.getApplicationInfo().flags |= android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE;
        try {
            ActivityController<Launcher> home = startHome();
            assertFalse(LauncherConfig.getInstance().isPro);
            home.get().updateAdsForPro();
            home.pause().stop().destroy();
        } finally {
            app.getApplicationInfo().flags &= ~android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE;
        }
    }

    @Test
    public void tapsStartAppsSettingsShuffleAndTheWallpaperPicker() {
        ComponentName mail = Apps.install(app, "org.example.mail", "Mail");
        Launcher home = startHome().get();
        tab(home, "App drawer").performClick();
        drawerCell(home, "Mail").performClick();
        assertEquals(mail, shadowOf(home).getNextStartedActivity().getComponent());
        tab(home, "Launcher settings").performClick();
        assertEquals(Settings.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tab(home, "Shuffle").performClick();
        Intent shuffle = shadowOf(home).getNextStartedActivity();
        assertEquals(ShuffleActivity.class.getName(), shuffle.getComponent().getClassName());
        ShuffleActivity shuffled = Robolectric.buildActivity(ShuffleActivity.class, shuffle).setup().get();
        SettingsTest.pickItem(shuffled, "Mail");
        assertEquals(mail, LauncherConfig.getInstance().shuffleState.selection);
        assertEquals(mail, shadowOf(shuffled).getNextStartedActivity().getComponent());
        home.onOptionsItemSelected(new RoboMenuItem(2));
        assertEquals(WallpaperPickerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    static void swipe(Launcher home, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        home.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, fromY, 0));
        home.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 500, (fromY + toY) / 2, 0));
        home.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 500, toY, 0));
    }

    @Test
    public void configuredGesturesRunTheirStoredActions() {
        SettingsPrefs prefs = new SettingsPrefs(app);
        prefs.putString(app.getString(R.string.pref_swipe_up_key), "LAUNCH_APP");
        prefs.setStringPref("swipe_up_app_intent", new Intent(Intent.ACTION_VIEW).setClassName("org.example.mail", "org.example.mail.Main").toUri(0));
        prefs.putString(app.getString(R.string.pref_swipe_down_key), "LAUNCHER_SETTINGS");
        prefs.putString(app.getString(R.string.pref_double_tap_key), "LAUNCHER_SETTINGS");
        ActivityController<Launcher> controller = startHome();
        Launcher home = controller.get();
        swipe(home, 1500, 300);
        assertEquals("org.example.mail.Main", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        swipe(home, 300, 1500);
        assertEquals(Settings.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        controller.windowFocusChanged(true);
        controller.newIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
        assertEquals(View.VISIBLE, home.findViewById(R.id.drawer).getVisibility());
    }

    @Test
    public void keepInMemoryRunsTheServiceInTheForegroundAndSticky() {
        new SettingsPrefs(app).putBoolean(app.getString(R.string.pref_keep_in_memory_key), true);
        startHome();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LauncherService.class.getName(), started.getComponent().getClassName());
        LauncherService service = Robolectric.buildService(LauncherService.class, started).create().get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(app.getString(R.string.running_title), shadowOf(notification).getContentTitle().toString());
        assertEquals(app.getString(R.string.running_summary), shadowOf(notification).getContentText().toString());
        assertEquals(R.drawable.icon, notification.getSmallIcon().getResId());
        assertEquals(Service.START_STICKY, service.onStartCommand(started, 0, 1));
    }

    @Test
    public void settingsChangedWhileAwayTakeEffectOnResume() {
        Apps.install(app, "org.example.mail", "Mail");
        ActivityController<Launcher> controller = startHome();
        assertTrue(drawer(controller.get()).contains("Mail"));
        controller.pause().stop();
        SettingsPrefs prefs = new SettingsPrefs(app);
        prefs.setHiddenApps(new java.util.TreeSet<>(Arrays.asList("org.example.mail/org.example.mail.Main")));
        prefs.putInt(app.getString(R.string.pref_drawer_portrait_grid_columns_key), 6);
        LauncherConfig.getInstance().reloadPreferences = true;
        controller.restart().resume();
        SettingsTest.findText(controller.get().findViewById(R.id.tab_strip), "App drawer").performClick();
        assertFalse(drawer(controller.get()).contains("Mail"));
        Apps.layout(controller.get());
        assertEquals(6, ((GridView) controller.get().findViewById(R.id.drawer)).getNumColumns());
    }
}
