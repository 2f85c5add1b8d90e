package com.ralnetra.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.launcher3.LauncherConfig;
import com.android.launcher3.settings.GesturePrefs;
import com.android.launcher3.settings.SettingsPrefs;
import com.android.launcher3.settings.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void applicationStartFillsTheConfigAndRecordsTheInstallTimeOnce() {
        LauncherConfig config = LauncherConfig.getInstance();
        assertEquals(Settings.class, config.settingsActivityClass);
        assertEquals(Launcher.class, config.hiddenAppClass);
        assertEquals(app.getPackageName(), config.packageName);
        assertTrue(config.iconSize > 0);
        assertFalse(config.adsEnabled);
        SettingsStore store = SettingsStore.getInstance();
        assertEquals(4, store.drawerColumns);
        long first = store.installTime;
        assertTrue(first > 0);
        assertFalse(store.stockTheme);
        SettingsPrefs prefs = new SettingsPrefs(app);
        prefs.putString("icon_style", "STOCK");
        prefs.putString("label_style", "STOCK");
        store.loadPreferences(app);
        assertEquals(first, store.installTime);
        assertTrue(store.stockTheme);
    }

    @Test
    public void itemGesturesAreStoredByIdAndCleared() {
        GesturePrefs gestures = new GesturePrefs(app);
        assertEquals("OPEN", gestures.getTapAction(7));
        assertEquals("NONE", gestures.getSwipeDownAction(7));
        gestures.setTapAction(7, "LAUNCH_APP");
        gestures.setSwipeDownAction(7, "APP_DRAWER");
        gestures.setValue("tap_intent_7", "intent:#Intent;end");
        assertEquals("LAUNCH_APP", gestures.getTapAction(7));
        assertEquals("APP_DRAWER", gestures.getSwipeDownAction(7));
        assertEquals("OPEN", gestures.getTapAction(8));
        gestures.clearGestures(7);
        assertEquals("OPEN", gestures.getTapAction(7));
        assertEquals("NONE", gestures.getSwipeDownAction(7));
        assertNull(gestures.getValue("tap_intent_7"));
    }

    @Test
    public void settingsFallBackToResourceDefaultsAndParseIntsStoredAsText() {
        SettingsPrefs prefs = new SettingsPrefs(app);
        String style = app.getString(R.string.pref_folder_preview_style_key);
        assertEquals(0, prefs.getFolderPreviewStyle());
        assertEquals(2, prefs.getFolderPreviewBackground());
        assertEquals("APP_DRAWER", prefs.getHomeButtonAction());
        assertTrue(prefs.isShowDesktopIndicator());
        prefs.putString(style, "3");
        assertEquals(3, prefs.getFolderPreviewStyle());
        prefs.putString(style, "three");
        assertEquals(0, prefs.getFolderPreviewStyle());
    }
}
