package com.ralnetra.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    static void swipe(Launcher home, float x, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        home.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        home.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, (fromY + toY) / 2, 0));
        home.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, toY, 0));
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
        swipe(home, 160, 460, 150);
        assertEquals("org.example.mail.Main", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        swipe(home, 160, 150, 460);
        assertEquals(Settings.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        controller.windowFocusChanged(true);
        controller.newIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
        assertEquals(View.VISIBLE, home.findViewById(R.id.drawer).getVisibility());
    }

    @Test
    public void holdingTheMenuKeyRunsItsActionAndAShortPressOpensTheMenu() {
        new SettingsPrefs(app).putString(app.getString(R.string.pref_longpress_menu_button_action_key), "LAUNCHER_SETTINGS");
        Launcher home = startHome().get();
        LauncherConfig.getInstance().isPro = true;
        try {
            long t = SystemClock.uptimeMillis();
            KeyEvent down = new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU, 0);
            home.dispatchKeyEvent(down);
            home.dispatchKeyEvent(KeyEvent.changeTimeRepeat(down, t + 600, 1, KeyEvent.FLAG_LONG_PRESS));
            home.dispatchKeyEvent(new KeyEvent(t, t + 700, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU, 0));
            assertEquals(Settings.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            int windows = android.view.WindowManagerGlobal.getInstance().getViewRootNames().length;
            home.dispatchKeyEvent(new KeyEvent(t + 800, t + 800, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU, 0));
            home.dispatchKeyEvent(new KeyEvent(t + 800, t + 850, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU, 0));
            assertNull(shadowOf(home).getNextStartedActivity());
            assertEquals("the options panel", windows + 1, android.view.WindowManagerGlobal.getInstance().getViewRootNames().length);
        } finally {
            LauncherConfig.getInstance().isPro = false;
        }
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

    @Test
    public void anAppInstalledWhileAwayIsInTheDrawerOnReturn() {
        ActivityController<Launcher> controller = startHome();
        assertFalse(drawer(controller.get()).contains("Mail"));
        controller.pause().stop();
        Apps.install(app, "org.example.mail", "Mail");
        controller.restart().resume();
        assertTrue(drawer(controller.get()).contains("Mail"));
    }

    /** The home's desktop cells. */
    static List<View> desktop(Launcher home) {
        GridView desktop = (GridView) home.findViewById(R.id.desktop);
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < desktop.getAdapter().getCount(); i++) {
            cells.add(desktop.getAdapter().getView(i, null, desktop));
        }
        return cells;
    }

    static com.android.launcher3.FolderEntry drawerApp(Launcher home, String label) {
        GridView drawer = (GridView) home.findViewById(R.id.drawer);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            com.android.launcher3.FolderEntry app = (com.android.launcher3.FolderEntry) drawer.getAdapter().getItem(i);
            if (label.contentEquals(app.title)) {
                return app;
            }
        }
        throw new AssertionError(label + " is not in the drawer");
    }

    static void drop(View target, Object localState) {
        for (int action : new int[] {android.view.DragEvent.ACTION_DRAG_STARTED, android.view.DragEvent.ACTION_DRAG_ENTERED,
                android.view.DragEvent.ACTION_DROP}) {
            target.dispatchDragEvent(android.view.DragEvent.obtain(action, 10, 10, 0, 0, 0, localState, null, null, null, null, false));
        }
    }

    @Test
    public void shortcutsAndFoldersAreStoredAndRemoved() {
        Apps.install(app, "org.example.mail", "Mail");
        ActivityController<Launcher> controller = startHome();
        Launcher home = controller.get();
        drop(home.findViewById(R.id.desktop), new com.android.launcher3.DragObject(home, drawerApp(home, "Mail")));
        home.onOptionsItemSelected(new RoboMenuItem(1));
        controller.pause().stop().destroy();
        Launcher again = startHome().get();
        List<View> cells = desktop(again);
        assertEquals(2, cells.size());
        assertEquals("Mail", ((TextView) cells.get(0)).getText().toString());
        assertTrue(cells.get(1) instanceof com.android.launcher3.FolderIcon);
        cells.get(0).performLongClick();
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 2, 2);
        assertEquals(1, desktop(again).size());
        assertEquals(1, com.android.launcher3.ModelWriter.loadItems(app).size());
    }

    static com.android.launcher3.WorkspaceModel folderWith(Launcher home, int apps) {
        com.android.launcher3.WorkspaceModel folder = home.addFolder();
        for (int i = 0; i < apps; i++) {
            com.android.launcher3.ShortcutItem item = new com.android.launcher3.ListEntry(
                    new ComponentName("org.example.app" + i, "org.example.app" + i + ".Main"), "App " + i).getItem();
            folder.add(item);
            com.android.launcher3.ModelWriter.addItem(home, item, folder.id, 0, i, 0);
        }
        return folder;
    }

    static int opaquePixels(android.graphics.Bitmap bitmap) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (android.graphics.Color.alpha(bitmap.getPixel(x, y)) > 0) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void foldersDrawTheirPreviewInEachStyleOnTheChosenBackground() {
        SettingsPrefs prefs = new SettingsPrefs(app);
        String style = app.getString(R.string.pref_folder_preview_style_key);
        String background = app.getString(R.string.pref_folder_preview_background_key);
        prefs.putString(background, "0");
        int[] previewCounts = {3, 3, 4, 9, 3, 4, 6};
        for (int s = 0; s <= 6; s++) {
            for (int apps : new int[] {1, 9}) {
                prefs.putString(style, String.valueOf(s));
                com.android.launcher3.settings.SettingsStore.getInstance().loadPreferences(app);
                Launcher home = startHome().get();
                com.android.launcher3.FolderIcon icon = new com.android.launcher3.FolderIcon(home);
                icon.bind(folderWith(home, apps));
                icon.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
                icon.layout(0, 0, 200, 200);
                assertEquals("style " + s, previewCounts[s], previewItemCount(icon));
                assertTrue("style " + s + ", " + apps + " apps", opaquePixels(icon.getFolderPreview()) > 0);
            }
        }
        String[][] backgrounds = {{"0", "4"}, {"2", "0"}, {"3", "0"}, {"4", "0"}, {"5", "0"}, {"7", "0"}, {"8", "0"}};
        for (String[] b : backgrounds) {
            prefs.putString(background, b[0]);
            com.android.launcher3.settings.SettingsStore.getInstance().loadPreferences(app);
            com.android.launcher3.FolderIcon icon = new com.android.launcher3.FolderIcon(startHome().get());
            icon.bind(new com.android.launcher3.WorkspaceModel());
            android.widget.ImageView preview = (android.widget.ImageView) icon.getChildAt(0);
            assertEquals("background " + b[0], Integer.parseInt(b[1]), preview.getVisibility());
            assertEquals("background " + b[0], !"0".equals(b[0]), preview.getDrawable() != null);
        }
    }

    @Test
    public void aCustomFolderBackgroundIsPickedSavedAndDrawnBehindFolders() throws Exception {
        SubSettings screen = SettingsTest.openScreen("Folders");
        android.preference.ListPreference background = (android.preference.ListPreference) SettingsTest.pref(screen, R.string.pref_folder_preview_background_key);
        assertTrue(background.getOnPreferenceChangeListener().onPreferenceChange(background, "99"));
        background.setValue("99");
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        java.io.File image = new java.io.File(app.getCacheDir(), "picked.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(image)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(chooser, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(image)));
        assertTrue(new java.io.File(app.getFilesDir(), "images/folder_background.png").exists());
        Launcher home = startHome().get();
        home.addFolder();
        android.widget.ImageView preview = (android.widget.ImageView) ((android.view.ViewGroup) desktop(home).get(0)).getChildAt(0);
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertEquals(8, ((android.graphics.drawable.BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());
    }

    static int previewItemCount(com.android.launcher3.FolderIcon icon) {
        try {
            java.lang.reflect.Field field = com.android.launcher3.FolderIconBase.class.getDeclaredField("previewItemCount");
            field.setAccessible(true);
            return field.getInt(icon);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aFolderWithItsOwnIconShowsItAndItsName() {
        Launcher home = startHome().get();
        com.android.launcher3.WorkspaceModel folder = new com.android.launcher3.WorkspaceModel();
        folder.title = "Games";
        folder.customIcon = android.graphics.Bitmap.createBitmap(10, 10, android.graphics.Bitmap.Config.ARGB_8888);
        com.android.launcher3.FolderIcon icon = new com.android.launcher3.FolderIcon(home);
        icon.bind(folder);
        TextView name = (TextView) icon.getChildAt(1);
        assertEquals("Games", name.getText().toString());
        assertNotNull(name.getCompoundDrawables()[1]);
        assertEquals(View.GONE, icon.getChildAt(0).getVisibility());
    }

    @Test
    public void folderAppsAddAndRemoveTheTickedApps() {
        Apps.install(app, "org.example.mail", "Mail");
        Apps.install(app, "org.example.chat", "Chat");
        ActivityController<Launcher> controller = startHome();
        Launcher home = controller.get();
        com.android.launcher3.WorkspaceModel folder = home.addFolder();
        com.android.launcher3.ShortcutItem mail = new com.android.launcher3.ListEntry(
                new ComponentName("org.example.mail", "org.example.mail.Main"), "Mail").getItem();
        com.android.launcher3.ModelWriter.addItem(home, mail, folder.id, 0, 0, 0);
        LauncherConfig.getInstance().reloadPreferences = true;
        controller.pause().stop().restart().start().resume();
        desktop(home).get(0).performLongClick();
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 2, 2);
        Intent folderApps = shadowOf(home).getNextStartedActivity();
        com.android.launcher3.FolderItemsActivity items = Robolectric.buildActivity(
                com.android.launcher3.FolderItemsActivity.class, folderApps).setup().get();
        android.widget.ListView list = (android.widget.ListView) items.findViewById(android.R.id.list);
        assertTrue(list.isItemChecked(indexOf(list, "Mail")));
        SettingsTest.tick(items, "Mail");
        SettingsTest.tick(items, "Chat");
        items.findViewById(R.id.ok).performClick();
        controller.pause().stop().restart().start().resume();
        com.android.launcher3.WorkspaceModel stored = (com.android.launcher3.WorkspaceModel) com.android.launcher3.ModelWriter.loadItems(app).get(0);
        assertEquals(1, stored.contents.size());
        assertEquals("Chat", stored.contents.get(0).title.toString());
        assertEquals(1, ((com.android.launcher3.WorkspaceModel) ((GridView) home.findViewById(R.id.desktop)).getAdapter().getItem(0)).contents.size());
    }

    static int indexOf(android.widget.ListView list, String label) {
        for (int i = 0; i < list.getCount(); i++) {
            if (label.equals(String.valueOf(list.getItemAtPosition(i)))) {
                return i;
            }
        }
        return -1;
    }
}
