package com.ralnetra.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.launcher3.DesktopLocked;
import com.android.launcher3.DragObject;
import com.android.launcher3.EditIconActivity;
import com.android.launcher3.ItemGesturesActivity;
import com.android.launcher3.LauncherConfig;
import com.android.launcher3.ShortcutItem;
import com.android.launcher3.settings.GesturePrefs;
import com.android.launcher3.settings.SettingsPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Uri imageFile() throws Exception {
        File image = new File(app.getCacheDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(image);
    }

    @Test
    public void aDrawerAppDroppedOnTheEditBarIsRenamedAndGetsANewIcon() throws Exception {
        Apps.install(app, "org.example.mail", "Mail");
        ActivityController<Launcher> controller = HomeTest.startHome();
        Launcher home = controller.get();
        HomeTest.tab(home, "App drawer").performClick();
        HomeTest.drawerCell(home, "Mail").performLongClick();
        View bar = home.findViewById(R.id.edit_drop_target);
        assertEquals(View.VISIBLE, bar.getVisibility());
        HomeTest.drop(bar, new DragObject(home, HomeTest.drawerApp(home, "Mail")));
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        EditIconActivity editor = Robolectric.buildActivity(EditIconActivity.class, edit).setup().get();
        EditText label = (EditText) editor.findViewById(R.id.label);
        assertEquals("Mail", label.getText().toString());
        editor.findViewById(R.id.pick_icon).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(imageFile()));
        label.setText("Post");
        editor.findViewById(R.id.ok).performClick();
        Intent result = shadowOf(editor).getResultIntent();
        Bitmap icon = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
        assertEquals(LauncherConfig.getInstance().iconSize, icon.getWidth());
        controller.pause();
        shadowOf(home).receiveResult(edit, Activity.RESULT_OK, result);
        controller.resume();
        assertTrue(HomeTest.drawer(home).contains("Post"));
        controller.pause().stop().destroy();
        assertTrue(HomeTest.drawer(HomeTest.startHome().get()).contains("Post"));
    }

    /** Edits the item as its long press does: picks the icon at PICK in the dialog, the camera's result if one is asked. */
    private void editIcon(ActivityController<Launcher> controller, int pick) {
        Launcher home = controller.get();
        HomeTest.desktop(home).get(0).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        Intent edit = shadowOf(home).getNextStartedActivity();
        EditIconActivity editor = Robolectric.buildActivity(EditIconActivity.class, edit).setup().get();
        editor.findViewById(R.id.pick_icon).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, pick, pick);
        Intent camera = shadowOf(editor).getNextStartedActivity();
        if (camera != null) {
            shadowOf(editor).receiveResult(camera, Activity.RESULT_OK,
                    new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        }
        editor.findViewById(R.id.ok).performClick();
        controller.pause();
        shadowOf(home).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        controller.resume();
    }

    @Test
    public void theDefaultIconTakesACustomIconAwayAgain() {
        Apps.install(app, "org.example.mail", "Mail");
        ActivityController<Launcher> controller = HomeTest.startHome();
        controller.get().addShortcut(HomeTest.drawerApp(controller.get(), "Mail"));
        editIcon(controller, 1);
        assertTrue(((ShortcutItem) com.android.launcher3.ModelWriter.loadItems(app).get(0)).customIcon != null);
        editIcon(controller, 3);
        assertNull(((ShortcutItem) com.android.launcher3.ModelWriter.loadItems(app).get(0)).customIcon);
        controller.pause().stop().destroy();
        Launcher again = HomeTest.startHome().get();
        TextView cell = (TextView) HomeTest.desktop(again).get(0);
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) cell.getCompoundDrawables()[1]).getBitmap();
        assertTrue("the app's own icon", shown.sameAs(HomeTest.drawerApp(again, "Mail").iconBitmap));
    }

    @Test
    public void iconsComeFromTheCameraAnIconPackOrTheFolderIcons() {
        ActivityController<Launcher> controller = HomeTest.startHome();
        Launcher home = controller.get();
        home.addFolder();
        HomeTest.desktop(home).get(0).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        Intent edit = shadowOf(home).getNextStartedActivity();
        EditIconActivity editor = Robolectric.buildActivity(EditIconActivity.class, edit).setup().get();
        editor.findViewById(R.id.pick_icon).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        Intent camera = shadowOf(editor).getNextStartedActivity();
        shadowOf(editor).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        assertTrue(LauncherConfig.getInstance().customIconSelected);
        editor.findViewById(R.id.pick_icon).performClick();
        assertEquals(5, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 3, 3);
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        editor.findViewById(R.id.ok).performClick();
        Bitmap icon = shadowOf(editor).getResultIntent().getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
        assertEquals(LauncherConfig.getInstance().iconSize, icon.getWidth());
        shadowOf(home).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertTrue(((com.android.launcher3.WorkspaceModel) com.android.launcher3.ModelWriter.loadItems(app).get(0)).getCustomIcon() != null);

        Intent again = new Intent(Intent.ACTION_EDIT).setClass(app, EditIconActivity.class);
        LauncherConfig.getInstance().editedItem = new com.android.launcher3.ListEntry(
                new android.content.ComponentName("a", "a.B"), "B").getItem();
        EditIconActivity packEditor = Robolectric.buildActivity(EditIconActivity.class, again).setup().get();
        packEditor.findViewById(R.id.pick_icon).performClick();
        assertEquals(4, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 2, 2);
        Intent iconPack = shadowOf(packEditor).getNextStartedActivity();
        assertEquals("org.adw.launcher.icons.ACTION_PICK_ICON", ((Intent) iconPack.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(packEditor).receiveResult(iconPack, Activity.RESULT_OK,
                new Intent().putExtra("icon", Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
        packEditor.findViewById(R.id.cancel).performClick();
        assertTrue(packEditor.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(packEditor).getResultCode());
        assertNull(LauncherConfig.getInstance().editedItem);
    }

    @Test
    public void itemGesturesAreSavedForTheItemAndRunOnTapAndSwipe() {
        Apps.install(app, "org.example.mail", "Mail");
        ActivityController<Launcher> controller = HomeTest.startHome();
        Launcher home = controller.get();
        ShortcutItem shortcut = home.addShortcut(HomeTest.drawerApp(home, "Mail"));
        HomeTest.desktop(home).get(0).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        ActivityController<ItemGesturesActivity> gestures = Robolectric.buildActivity(ItemGesturesActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        ItemGesturesActivity activity = gestures.get();
        Spinner tap = (Spinner) activity.findViewById(R.id.tap_action);
        ShadowLooper.idleMainLooper();
        tap.setSelection(4);
        ShadowLooper.idleMainLooper();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.android.launcher3.SelectAppActivity.class.getName(), pick.getComponent().getClassName());
        com.android.launcher3.SelectAppActivity picker = Robolectric.buildActivity(
                com.android.launcher3.SelectAppActivity.class, pick).setup().get();
        SettingsTest.pickItem(picker, "Launcher settings");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        TextView detail = (TextView) activity.findViewById(R.id.tap_action_detail);
        assertEquals("Launcher settings", detail.getText().toString());
        ((Spinner) activity.findViewById(R.id.swipe_down_action)).setSelection(2);
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.ok).performClick();
        GesturePrefs store = new GesturePrefs(app);
        assertEquals("LAUNCH_APP", store.getTapAction(shortcut.id));
        assertEquals("APP_DRAWER", store.getSwipeDownAction(shortcut.id));
        assertEquals("NONE", store.getSwipeUpAction(shortcut.id));
        HomeTest.desktop(home).get(0).performClick();
        assertEquals(Settings.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        Apps.layout(home);
        View cell = ((GridView) home.findViewById(R.id.desktop)).getChildAt(0);
        int[] at = new int[2];
        cell.getLocationInWindow(at);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // only what the swipe starts is looked at below
        }
        HomeTest.swipe(home, at[0] + cell.getWidth() / 2f, at[1] + 5, at[1] + cell.getHeight() + 200);
        assertEquals(View.VISIBLE, home.findViewById(R.id.drawer).getVisibility());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aFolderOpenReadsOpenThisFolderAndCancelStoresNothing() {
        Launcher home = HomeTest.startHome().get();
        home.addFolder();
        HomeTest.desktop(home).get(0).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        ItemGesturesActivity activity = Robolectric.buildActivity(ItemGesturesActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        Spinner tap = (Spinner) activity.findViewById(R.id.tap_action);
        assertEquals(app.getString(R.string.open_this_folder), tap.getSelectedItem().toString());
        ((Spinner) activity.findViewById(R.id.swipe_up_action)).setSelection(2);
        activity.findViewById(R.id.cancel).performClick();
        long id = ((com.android.launcher3.ItemInfo) ((GridView) home.findViewById(R.id.desktop)).getAdapter().getItem(0)).id;
        assertEquals("NONE", new GesturePrefs(app).getSwipeUpAction(id));
        assertNull(LauncherConfig.getInstance().quickEditItem);
    }

    @Test
    public void aLockedDesktopOpensThePadlockScreen() {
        SettingsPrefs prefs = new SettingsPrefs(app);
        prefs.setLockDesktop(true);
        ActivityController<Launcher> controller = HomeTest.startHome();
        Launcher home = controller.get();
        home.addFolder();
        HomeTest.desktop(home).get(0).performLongClick();
        Intent locked = shadowOf(home).getNextStartedActivity();
        assertEquals(DesktopLocked.class.getName(), locked.getComponent().getClassName());
        DragObject drag = new DragObject(home, HomeTest.drawerApp(home, "Launcher settings"));
        HomeTest.drop(home.findViewById(R.id.desktop), drag);
        assertEquals(DesktopLocked.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        HomeTest.drop(home.findViewById(R.id.edit_drop_target), drag);
        assertEquals(DesktopLocked.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(1));
        assertEquals(DesktopLocked.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, HomeTest.desktop(home).size());
        DesktopLocked screen = Robolectric.buildActivity(DesktopLocked.class, locked).setup().get();
        TextView info = (TextView) screen.findViewById(R.id.automatically_relock_info);
        screen.findViewById(R.id.automatically_relock).performClick();
        assertFalse(((android.widget.Switch) screen.findViewById(R.id.automatically_relock_switch)).isChecked());
        assertEquals(app.getString(R.string.desktop_is_locked_info3), info.getText().toString());
        screen.findViewById(R.id.automatically_relock).performClick();
        assertEquals(app.getString(R.string.desktop_is_locked_info2), info.getText().toString());
        screen.findViewById(R.id.padlock).performLongClick();
        assertFalse(prefs.isLockDesktop());
        assertTrue(screen.isFinishing());
        controller.pause().stop();
        assertTrue(prefs.isLockDesktop());

        DesktopLocked waiting = Robolectric.buildActivity(DesktopLocked.class, locked).setup().get();
        ShadowLooper.idleMainLooper(9, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(waiting.isFinishing());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(waiting.isFinishing());
        DesktopLocked cancelled = Robolectric.buildActivity(DesktopLocked.class, locked).setup().get();
        cancelled.findViewById(R.id.cancel).performClick();
        assertTrue(cancelled.isFinishing());
    }
}
