package com.android.launcher3;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.android.badge.BadgeDispatcher;
import com.android.badge.BadgeSettings;
import com.android.launcher3.settings.GesturePrefs;
import com.android.launcher3.settings.SettingsPrefs;
import com.android.launcher3.settings.SettingsStore;
import com.android.launcher3.theme.IconThemeManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The home screen: the tab strip, the desktop of shortcuts and folders, the app drawer and the
 * edit drop bar; it runs the configured gestures. The build decides pro status, ads, shuffle,
 * upgrade and badge taps.
 */
public abstract class IconProvider extends android.support.v7.app.o implements DragSource {
    private static final int MENU_NEW_FOLDER = 1;
    private static final int MENU_WALLPAPER = 2;
    private static final int MENU_SETTINGS = 3;
    private static final int BADGE_ACTION = 11;

    /** Where editors are started from. */
    public static class Host {
        public Activity editContext;
    }

    protected abstract boolean isCustomBuild();

    public abstract void updateAdsForPro();

    public abstract void checkProStatus(boolean checkFormat);

    public abstract void showShuffle(View view);

    public abstract boolean onBadgeClicked(ShortcutItem shortcutItem, BadgeTextView badgeTextView);

    public abstract void showUpgrade();

    private final Host host = new Host();
    protected SettingsPrefs prefs;
    protected GridView desktop;
    protected GridView drawer;
    protected EditDropTarget dropTarget;
    protected final List<ItemInfo> desktopItems = new ArrayList<>();
    protected final List<FolderEntry> drawerApps = new ArrayList<>();
    private GestureDetector gestures;
    private ScaleGestureDetector pinch;
    private float twoFingerStartY = -1;
    private boolean hasFocus;
    private boolean touchOnItem;

    public Host getHost() {
        return host;
    }

    public Drawable getIconDrawable(Bitmap bitmap) {
        Drawable d = new BitmapDrawable(getResources(), bitmap);
        int size = StyleManager.getInstance().metrics.iconSize;
        d.setBounds(0, 0, size, size);
        return d;
    }

    @Override
    public boolean supportsEdit() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host.editContext = this;
        prefs = new SettingsPrefs(this);
        StyleManager.getInstance().init(this);
        checkProStatus(true);
        updateAdsForPro();
        setContentView(LayoutIds.home);
        desktop = (GridView) findViewById(ViewIds.desktop);
        drawer = (GridView) findViewById(ViewIds.drawer);
        dropTarget = (EditDropTarget) findViewById(ViewIds.edit_drop_target);
        desktop.setAdapter(new ItemAdapter(desktopItems));
        drawer.setAdapter(new ItemAdapter(drawerApps));
        desktop.setOnDragListener(this::onDesktopDrag);
        gestures = new GestureDetector(this, new HomeGestures());
        pinch = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (LauncherConfig.getInstance().isPro) {
                    boolean in = detector.getScaleFactor() < 1f;
                    runAction(in ? prefs.getPinchInAction() : prefs.getPinchOutAction(), in ? "pinch_in" : "pinch_out");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkProStatus(false);
        updateAdsForPro();
        LauncherConfig config = LauncherConfig.getInstance();
        if (config.iconPackChanged || config.reloadPreferences || config.folderBackgroundChanged
                || config.notificationAppsChanged) {
            config.iconPackChanged = false;
            config.reloadPreferences = false;
            config.folderBackgroundChanged = false;
            config.notificationAppsChanged = false;
            SettingsStore.getInstance().loadPreferences(this);
            IconThemeManager.getInstance().init(this);
            config.getIconCache().init();
        }
        // apps installed or removed while away, and icons as the theme draws them now
        reload();
        bindTabs();
        if (prefs.isKeepInMemory()) {
            startService(new Intent(this, LauncherService.class));
        } else {
            stopService(new Intent(this, LauncherService.class));
        }
        countUnread();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (PadlockLongClickListener.relockPending) {
            PadlockLongClickListener.relockPending = false;
            prefs.setLockDesktop(true);
        }
    }

    /** Reads the desktop from the model and the drawer from the installed apps. */
    protected void reload() {
        desktopItems.clear();
        desktopItems.addAll(ModelWriter.loadItems(this));
        drawerApps.clear();
        PackageManager pm = getPackageManager();
        List<ResolveInfo> apps = LauncherUtils.getLaunchableApps(this);
        Set<String> hidden = prefs.getHiddenApps();
        IconLoader loader = StyleManager.getInstance().getIconLoader();
        for (ResolveInfo info : apps) {
            ListEntry entry = new ListEntry(new ComponentName(info.activityInfo.packageName, info.activityInfo.name),
                    info.loadLabel(pm));
            if (hidden.contains(entry.getKey())) {
                continue;
            }
            FolderEntry app = new FolderEntry();
            app.intent = entry.getItem().intent;
            String title = LauncherConfig.getInstance().getIconCache().getTitle(entry.getKey());
            app.title = title != null ? title : entry.label;
            app.iconBitmap = loader.getIcon(app.intent);
            drawerApps.add(app);
        }
        drawer.setNumColumns(SettingsStore.getInstance().drawerColumns);
        ((BaseAdapter) desktop.getAdapter()).notifyDataSetChanged();
        ((BaseAdapter) drawer.getAdapter()).notifyDataSetChanged();
    }

    private void bindTabs() {
        LinearLayout strip = (LinearLayout) findViewById(ViewIds.tab_strip);
        strip.removeAllViews();
        LauncherConfig config = LauncherConfig.getInstance();
        for (int i = 0; i < config.tabKeys.length; i++) {
            final String key = config.tabKeys[i];
            addTab(strip, getString(config.tabTitleIds[i]), config.tabIcons[i], v -> runAction(key, null));
        }
        if (config.shuffleEnabled && config.tabIcons.length > config.tabKeys.length) {
            addTab(strip, getString(StringIds.shuffle), config.tabIcons[config.tabKeys.length], this::showShuffle);
        }
        if (!config.isPro && config.upgradeAvailable) {
            addTab(strip, getString(StringIds.upgrade), config.appIconResId, v -> showUpgrade());
        }
    }

    private void addTab(LinearLayout strip, String title, int icon, View.OnClickListener listener) {
        BubbleTextView tab = new BubbleTextView(this);
        tab.setText(title);
        tab.setTextColor(0xFFFFFFFF);
        tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        tab.setOnClickListener(listener);
        strip.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    public boolean isDrawerShown() {
        return drawer.getVisibility() == View.VISIBLE;
    }

    public void showDrawer(boolean show) {
        drawer.setVisibility(show ? View.VISIBLE : View.GONE);
        desktop.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /** Runs a gesture's action; a launch takes the intent stored for the gesture's key prefix. */
    protected void runAction(String action, String prefix) {
        if (prefix == null || "NONE".equals(action)) {
            runAction(action, null, null, null);
        } else {
            runAction(action, prefs.getStringPref(prefix + "_app_intent"), prefs.getStringPref(prefix + "_shortcut_intent"), null);
        }
    }

    private void runAction(String action, String appIntent, String shortcutIntent, Runnable open) {
        if ("APP_DRAWER".equals(action)) {
            showDrawer(!isDrawerShown());
        } else if ("LAUNCHER_SETTINGS".equals(action)) {
            startActivity(new Intent(this, LauncherConfig.getInstance().settingsActivityClass));
        } else if ("LAUNCH_APP".equals(action)) {
            startUri(appIntent);
        } else if ("LAUNCH_SHORTCUT".equals(action)) {
            startUri(shortcutIntent);
        } else if ("OPEN".equals(action) && open != null) {
            open.run();
        }
    }

    private void startUri(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        try {
            startActivity(Intent.parseUri(uri, 0).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            android.widget.Toast.makeText(this, StringIds.activity_not_found, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    protected void startItem(Intent intent) {
        try {
            startActivity(intent);
        } catch (Exception e) {
            android.widget.Toast.makeText(this, StringIds.activity_not_found, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    /** A desktop item's own gesture: OPEN starts the shortcut or opens the folder. */
    protected void runItemGesture(final ItemInfo item, String gesture, View view) {
        GesturePrefs store = new GesturePrefs(this);
        String action = "tap".equals(gesture) ? store.getTapAction(item.id)
                : "swipe_up".equals(gesture) ? store.getSwipeUpAction(item.id) : store.getSwipeDownAction(item.id);
        runAction(action, store.getValue(gesture + "_intent_" + item.id),
                store.getValue(gesture + "_shortcut_intent_" + item.id), () -> openItem(item, view));
    }

    private void openItem(ItemInfo item, View view) {
        if (item instanceof WorkspaceModel) {
            openFolder((WorkspaceModel) item);
        } else if (item instanceof ShortcutItem) {
            ShortcutItem shortcut = (ShortcutItem) item;
            if (!(view instanceof BadgeTextView) || ((BadgeTextView) view).getCount() <= 0
                    || !onBadgeClicked(shortcut, (BadgeTextView) view)) {
                startItem(shortcut.intent);
            }
        }
    }

    protected void openFolder(final WorkspaceModel folder) {
        CharSequence[] titles = new CharSequence[folder.contents.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = folder.contents.get(i).title;
        }
        new AlertDialog.Builder(this).setTitle(folder.title)
                .setItems(titles, (d, which) -> startItem(folder.contents.get(which).intent)).show();
    }

    /** Long press on a desktop item: edit, gestures, folder apps, remove; the locked screen instead while locked. */
    protected void showQuickEdit(final ItemInfo item, final View view) {
        if (showDesktopLocked()) {
            return;
        }
        final boolean folder = item instanceof WorkspaceModel;
        CharSequence[] entries = folder
                ? new CharSequence[] {getString(StringIds.edit), getString(StringIds.item_gestures), getString(StringIds.folder_apps), getString(StringIds.remove)}
                : new CharSequence[] {getString(StringIds.edit), getString(StringIds.item_gestures), getString(StringIds.remove)};
        new AlertDialog.Builder(this).setTitle(item.title).setItems(entries, (d, which) -> {
            LauncherConfig config = LauncherConfig.getInstance();
            if (which == 0) {
                config.editedFolderIcon = folder ? view : null;
                ItemEditor.getInstance().editItem(host.editContext, item);
            } else if (which == 1) {
                config.quickEditItem = item;
                startActivity(new Intent(this, ItemGesturesActivity.class));
            } else if (folder && which == 2) {
                config.currentFolder = item;
                config.reloadPreferences = true;
                startActivity(new Intent(this, FolderItemsActivity.class));
            } else {
                ModelWriter.deleteItem(this, item);
                new GesturePrefs(this).clearGestures(item.id);
                reload();
            }
        }).show();
    }

    /** While the desktop is locked, opens the locked screen in place of an edit of the desktop. */
    public boolean showDesktopLocked() {
        boolean locked = prefs.isLockDesktop();
        if (locked) {
            startActivity(new Intent(this, DesktopLocked.class));
        }
        return locked;
    }

    /** Adds a new, empty folder to the desktop. */
    public WorkspaceModel addFolder() {
        WorkspaceModel folder = new WorkspaceModel();
        folder.title = getString(StringIds.new_folder);
        ModelWriter.addItem(this, folder, ItemInfo.CONTAINER_DESKTOP, 0, desktopItems.size() % 4, desktopItems.size() / 4);
        reload();
        return folder;
    }

    /** Adds a shortcut to a drawer app on the desktop. */
    public ShortcutItem addShortcut(FolderEntry app) {
        ShortcutItem item = new ShortcutItem();
        item.title = app.title;
        item.intent = app.intent;
        ModelWriter.addItem(this, item, ItemInfo.CONTAINER_DESKTOP, 0, desktopItems.size() % 4, desktopItems.size() / 4);
        reload();
        return item;
    }

    /** Long press on a drawer app: drag it to the desktop or to the edit bar. */
    protected void startDrag(View view, FolderEntry app) {
        dropTarget.setVisibility(View.VISIBLE);
        showDrawer(false);
        view.startDragAndDrop(ClipData.newPlainText("app", String.valueOf(app.title)), new View.DragShadowBuilder(view),
                new DragObject(this, app), 0);
    }

    private boolean onDesktopDrag(View v, DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragObject) {
            Object info = ((DragObject) event.getLocalState()).dragInfo;
            if (info instanceof FolderEntry && !showDesktopLocked()) {
                addShortcut((FolderEntry) info);
            }
        } else if (event.getAction() == DragEvent.ACTION_DRAG_ENDED) {
            dropTarget.setVisibility(View.GONE);
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LauncherConfig config = LauncherConfig.getInstance();
        if (requestCode == ItemEditor.REQUEST_EDIT && resultCode == RESULT_OK && config.editedItem != null) {
            ItemInfo item = (ItemInfo) config.editedItem;
            String title = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
            Bitmap icon = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
            if (item instanceof FolderEntry) {
                // the cache themes what it keeps when it reads it: the picked icon, else the app's own
                FolderEntry app = (FolderEntry) item;
                config.getIconCache().addIcon(app.intent.getComponent().flattenToString(), title,
                        icon != null ? icon : StyleManager.getInstance().getIconLoader().getOwnIcon(app.intent));
                config.getIconCache().init();
            } else {
                // "Default icon" leaves no icon: the item shows its app's icon, or its preview, again
                item.title = title;
                if ((icon != null || config.defaultIconSelected) && item instanceof ShortcutItem) {
                    ((ShortcutItem) item).customIcon = icon;
                } else if ((icon != null || config.defaultIconSelected) && item instanceof WorkspaceModel) {
                    ((WorkspaceModel) item).customIcon = icon;
                }
                ModelWriter.updateItem(this, item);
            }
            config.editedItem = null;
            config.editedFolderIcon = null;
        }
    }

    /** Missed calls and unread SMS, counted for the phone and SMS apps when their switches are on. */
    protected void countUnread() {
        BadgeSettings badges = new BadgeSettings(this);
        if (prefs.getBoolean(getString(StringIds.pref_missed_call_key), false)
                && checkSelfPermission(Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
            BadgeDispatcher.getInstance().notifyCount(BADGE_ACTION, badges.getPhoneApp(), count(CallLog.Calls.CONTENT_URI,
                    CallLog.Calls.TYPE + " = ? AND " + CallLog.Calls.NEW + " = ?",
                    new String[] {String.valueOf(CallLog.Calls.MISSED_TYPE), "1"}));
        }
        if (prefs.getBoolean(getString(StringIds.pref_unread_sms_key), false)
                && checkSelfPermission(Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
            BadgeDispatcher.getInstance().notifyCount(BADGE_ACTION, badges.getSmsApp(),
                    count(Uri.parse("content://sms/inbox"), "read = ?", new String[] {"0"}));
        }
    }

    private int count(Uri uri, String selection, String[] args) {
        try (Cursor c = getContentResolver().query(uri, null, selection, args, null)) {
            return c == null ? 0 : c.getCount();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, MENU_NEW_FOLDER, 0, StringIds.new_folder);
        menu.add(0, MENU_WALLPAPER, 0, StringIds.wallpaper);
        menu.add(0, MENU_SETTINGS, 0, StringIds.launcher_settings);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        LauncherConfig config = LauncherConfig.getInstance();
        if (item.getItemId() == MENU_NEW_FOLDER) {
            if (!showDesktopLocked()) {
                addFolder();
            }
        } else if (item.getItemId() == MENU_WALLPAPER) {
            startActivity(new Intent().setClassName(this, config.wallpaperPickerClassName));
        } else if (item.getItemId() == MENU_SETTINGS) {
            startActivity(new Intent(this, config.settingsActivityClass));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean focus) {
        super.onWindowFocusChanged(focus);
        hasFocus = focus;
    }

    /** The home button pressed while the home is shown. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (Intent.ACTION_MAIN.equals(intent.getAction()) && hasFocus) {
            runAction(prefs.getHomeButtonAction(), "home_button_action");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // taken, so that holding the key reaches onKeyLongPress; a short press opens the menu on release
            event.startTracking();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU && event.isTracking() && !event.isCanceled()
                && (event.getFlags() & KeyEvent.FLAG_CANCELED_LONG_PRESS) == 0) {
            openOptionsMenu();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU && LauncherConfig.getInstance().isPro) {
            runAction(prefs.getLongpressMenuButtonAction(), "long_press_menu_action");
            return true;
        }
        return super.onKeyLongPress(keyCode, event);
    }

    /** Gestures on the home itself; a touch that starts on a desktop item is that item's. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchOnItem = false;
        }
        boolean handled = super.dispatchTouchEvent(event);
        pinch.onTouchEvent(event);
        if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            twoFingerStartY = event.getY(1);
        } else if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP
                && twoFingerStartY >= 0 && !pinch.isInProgress()) {
            float dy = event.getY(1) - twoFingerStartY;
            twoFingerStartY = -1;
            if (Math.abs(dy) > 100 && LauncherConfig.getInstance().isPro) {
                runAction(dy < 0 ? prefs.getSwipeUpTwoFingersAction() : prefs.getSwipeDownTwoFingersAction(),
                        dy < 0 ? "two_fingers_swipe_up" : "two_fingers_swipe_down");
                return true;
            }
        } else if (event.getPointerCount() == 1 && !touchOnItem) {
            gestures.onTouchEvent(event);
        }
        return handled;
    }

    /** Swipes and double taps on the home. */
    private class HomeGestures extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (e1 == null || Math.abs(velocityY) < Math.abs(velocityX) || Math.abs(e2.getY() - e1.getY()) < 100) {
                return false;
            }
            boolean up = velocityY < 0;
            runAction(up ? prefs.getSwipeUpAction() : prefs.getSwipeDownAction(), up ? "swipe_up" : "swipe_down");
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (LauncherConfig.getInstance().isPro) {
                runAction(prefs.getDoubleTapAction(), "double_tap");
            }
            return true;
        }
    }

    /** Cells of the desktop and the drawer. */
    private class ItemAdapter extends BaseAdapter {
        private final List<? extends ItemInfo> items;

        ItemAdapter(List<? extends ItemInfo> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ItemInfo item = items.get(position);
            final View view;
            if (item instanceof WorkspaceModel) {
                FolderIcon icon = new FolderIcon(IconProvider.this);
                icon.bind((WorkspaceModel) item);
                icon.setMinimumHeight(StyleManager.getInstance().metrics.iconSize * 2);
                view = icon;
            } else {
                BadgeTextView cell = new BadgeTextView(IconProvider.this);
                cell.setText(item.title);
                cell.setTextColor(item instanceof FolderEntry ? prefs.getDrawerLabelColor() : prefs.getDesktopLabelColor());
                Intent intent = item instanceof FolderEntry ? ((FolderEntry) item).intent : ((ShortcutItem) item).intent;
                Bitmap icon = item instanceof FolderEntry ? ((FolderEntry) item).iconBitmap
                        : ((ShortcutItem) item).getIcon(StyleManager.getInstance().getIconLoader());
                cell.setCompoundDrawables(null, getIconDrawable(icon), null, null);
                if (intent.getComponent() != null && prefs.isEnableUnreadCounts()) {
                    cell.setComponent(intent.getComponent().flattenToString());
                }
                view = cell;
            }
            if (item instanceof FolderEntry) {
                final FolderEntry app = (FolderEntry) item;
                view.setOnClickListener(v -> {
                    ShortcutItem shortcut = new ShortcutItem();
                    shortcut.title = app.title;
                    shortcut.intent = app.intent;
                    openItem(shortcut, v);
                });
                view.setOnLongClickListener(v -> {
                    startDrag(v, app);
                    return true;
                });
            } else {
                final GestureDetector detector = new GestureDetector(IconProvider.this, new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return true;
                    }

                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        runItemGesture(item, "tap", view);
                        return true;
                    }

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                        if (Math.abs(vy) > Math.abs(vx)) {
                            runItemGesture(item, vy < 0 ? "swipe_up" : "swipe_down", view);
                        }
                        return true;
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        showQuickEdit(item, view);
                    }
                });
                view.setOnTouchListener((v, e) -> {
                    // the item's own swipes: the grid must not take them for scrolling
                    touchOnItem = true;
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    return detector.onTouchEvent(e);
                });
                view.setOnClickListener(v -> runItemGesture(item, "tap", view));
                view.setOnLongClickListener(v -> {
                    showQuickEdit(item, view);
                    return true;
                });
            }
            return view;
        }
    }
}
