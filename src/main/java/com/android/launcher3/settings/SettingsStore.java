/*
 * Holds the launcher's runtime settings as public fields on one shared instance, created lazily.
 * The fields start with built-in defaults, and loadPreferences overwrites most of them from
 * SettingsPrefs. It derives a few combined flags, passes several toggles through applyInversion,
 * and copies one icon scale and label font into several sections. Fields it does not assign keep
 * their initial values. Code that reads the fields before loadPreferences runs sees only those
 * defaults, including zero grid sizes and a null hiddenApps and prefs.
 */
package com.android.launcher3.settings;

import android.content.Context;
import android.graphics.Color;

import com.android.launcher3.LauncherConfig;

import java.util.Set;

/**
 * Settings-related configuration.
 */
public class SettingsStore {

    /**
     * Created on the first getInstance call and shared after that; nothing here resets it.
     */
    private static SettingsStore instance = null;

    private SettingsStore() {
    }

    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static SettingsStore getInstance() {
        if (instance == null) {
            instance = new SettingsStore();
        }
        return instance;
    }

    /**
     * These fields have no initializer, so they read 0 until loadPreferences fills them.
     */
    public int workspaceRows;
    public int workspaceColumns;
    /**
     * These initial values are what callers see before loadPreferences runs, and they remain for
     * fields it never assigns.
     */
    public int homeScreenCount = 1;
    public boolean stockTheme = false;
    public String iconStyle = "MEDIUM";
    public String labelStyle = "NONE";
    public boolean showLabels = true;
    public boolean showSearchBar = false;
    public boolean showClock = true;
    public String labelMode = "NONE";
    public boolean showPageIndicator = true;
    public int pageSpacing = 2;
    public boolean disableAnimations = false;
    public boolean showHomeButton = true;
    public boolean enableScroll = true;
    public boolean invertColors = true;
    public boolean dockEnabled = false;
    public boolean animateIcons = true;
    public boolean enableFolderPreview = false;
    /**
     * Null until loadPreferences reads the hidden set.
     */
    public Set hiddenApps;
    public int dockIconCount = 4;
    public int dockSize = 7;
    public boolean customTheme = false;
    public String primaryTheme = "NONE";
    public String secondaryTheme = "NONE";
    public boolean enableBlur = false;
    public boolean enableShadow = true;
    public boolean enableGlow = true;
    /**
     * This value and enableBlur, among others, are not assigned in loadPreferences, so they keep
     * their initial values.
     */
    public int opacity = 100;
    public int maxLines = 3;
    public boolean showNotificationBadge = false;
    public boolean showWidgetPreview = false;
    public boolean enableSwipe = false;
    public String dockStyle = "NONE";
    public String drawerMode = "APP_DRAWER";
    public String notificationMode = "SHOW_NOTIFICATIONS";
    public int folderMode = 2;
    public boolean hideDock = false;
    public boolean hideStatus = false;
    public boolean showAppLabels = true;
    public boolean showDrawerLabels = true;
    public boolean showShortcutLabels = true;
    public int workspaceSpacing = 1;
    public int cellSize;
    public boolean customIconPack = false;
    public String swipeAction = "NONE";
    public String swipeDownAction = "MEDIUM";
    public boolean boldLabels = false;
    public boolean italicLabels = false;
    public boolean showDividers = false;
    public boolean animateFolders = false;
    public int folderPreviewStyle;
    public int folderPreviewBackground;
    public boolean enableHaptic = true;
    public boolean enableSounds = false;
    public boolean enableWidgets = true;
    public String editModeAction = "EDIT_MODE";
    public String recentAppsAction = "RECENT_APPS";
    public String drawerAction = "APP_DRAWER";
    public String notificationsAction = "SHOW_NOTIFICATIONS";
    public String settingsAction = "LAUNCHER_SETTINGS";
    public String quickSettingsAction = "SHOW_QUICK_SETTINGS";
    public String searchAction = "SEARCH";
    public boolean showSearchWidget = true;
    public String iconPackType = "apex_theme";
    public String fallbackIconPackPackage;
    public int drawerColumns;
    public boolean enableSwipeDown = true;
    public boolean enableWallpaperScroll = true;
    /**
     * Color constants are packed ARGB ints; Color.RED and Color.WHITE are fully opaque.
     */
    public int accentColor = Color.RED;
    public int textColor = Color.WHITE;
    public int iconTintColor = Color.WHITE;
    public String iconPackPackage;
    public boolean iconPackEnabled;
    public String iconPackName;
    public String iconPackAuthor;
    public boolean enableTint = false;
    public boolean enableRotation = true;
    public boolean enableDoubleTap = false;
    public boolean enableFolders = true;
    public boolean enableSwipeUp = false;
    public int drawerIconSize = 100;
    public int workspaceIconSize = 100;
    public boolean enableCustomIcons = true;
    /**
     * Color.rgb(255, 255, 255) is opaque white, and 102, 102, 102 below is an opaque grey.
     */
    public int backgroundColor = Color.rgb(255, 255, 255);
    public boolean enableBackground = true;
    public boolean enableShadowText = true;

    public int folderIconScale = 100;
    public String labelFont = "CONDENSED";
    public int labelScale = 100;
    public boolean enableLabelShadow = true;
    public int shadowColor = Color.rgb(102, 102, 102);
    public int labelShadowColor = Color.rgb(102, 102, 102);
    public boolean enableLabelOutline = false;

    public boolean enableSmallIcons = true;
    public int hotseatIconScale = 100;
    public String hotseatFont = "CONDENSED";
    public int hotseatLabelScale = 100;
    public boolean enableHotseatShadow = false;
    public int hotseatColor = Color.rgb(255, 255, 255);
    public boolean enableHotseatOutline = true;
    public boolean enableHotseatBackground = true;

    public int badgeScale = 100;
    public String badgeFont = "CONDENSED";
    public int badgeSize = 100;
    public boolean enableBadgeShadow = true;
    public int badgeColor = Color.rgb(102, 102, 102);
    public boolean enableBadgeOutline = false;
    public boolean enableBadgeBackground = true;

    public int dockScale = 100;
    public String dockLabelSize = "MEDIUM";

    public String launcherName = "LAUNCHER";
    /**
     * Replaced on each loadPreferences call; null before the first call.
     */
    public SettingsPrefs prefs;
    /**
     * Milliseconds since the epoch, in the form System.currentTimeMillis returns on the first
     * load.
     */
    public long installTime; // tanggal pasang launcher
    public boolean swipeDisablePending;
    public boolean swipeAppDrawer;

    /**
     * Reads preferences from storage into runtime fields.
     */
    public void loadPreferences(Context context) {
        // Each call builds a new SettingsPrefs, so storage is read through the context passed to
        // the latest call.
        prefs = new SettingsPrefs(context);
        installTime = prefs.getInstallDate();
        // A stored value of 0 counts as unset. The current time is taken and written back, so
        // later loads read the same instant.
        if (installTime == 0L) {
            installTime = System.currentTimeMillis();
            prefs.setInstallDate(installTime);
        }
        // Getter results are stored as returned; no range checks are applied here.
        workspaceRows = prefs.getDesktopGridRows();
        workspaceColumns = prefs.getDesktopGridColumns();
        iconStyle = prefs.getIconStyle();
        labelStyle = prefs.getLabelStyle();
        // True only when both the icon style and the label style equal "STOCK".
        stockTheme = "STOCK".equals(iconStyle) && "STOCK".equals(labelStyle);

        homeScreenCount = prefs.getHomeScreenCount();
        showLabels = prefs.getShowLabels();
        showSearchBar = prefs.isShowSearchBar();
        labelMode = prefs.getLabelMode();
        showPageIndicator = prefs.isShowDesktopIndicator();
        showHomeButton = prefs.getShowHomeButton();
        enableScroll = prefs.getEnableScroll();
        animateIcons = prefs.getAnimateIcons();
        // Toggles read through applyInversion are flipped when LauncherConfig.invertToggles is
        // set.
        invertColors = applyInversion(prefs.getInvertColors());
        // Page spacing comes from LauncherConfig, not from the stored preferences.
        pageSpacing = LauncherConfig.getInstance().pageSpacing;
        // The preference is stored as an enabled flag, so it is negated here.
        disableAnimations = !prefs.getAnimationsEnabled();
        hiddenApps = prefs.getHiddenApps();

        dockIconCount = prefs.getDockIconsNum();
        dockSize = prefs.getDockSize();
        hideDock = folderMode == 0;

        primaryTheme = prefs.getPrimaryTheme();
        secondaryTheme = prefs.getSecondaryTheme();
        // True unless either theme equals "STOCK".
        customTheme = !("STOCK".equals(primaryTheme)) && !("STOCK".equals(secondaryTheme));

        shadowColor = prefs.getShadowColor();
        enableShadow = prefs.getEnableShadow();
        enableGlow = prefs.getEnableGlow();
        maxLines = prefs.getMaxLines();
        showAppLabels = prefs.getShowAppLabels();
        showDrawerLabels = prefs.getShowDrawerLabels();
        showShortcutLabels = prefs.getShowShortcutLabels();

        workspaceSpacing = prefs.getWorkspaceSpacing();
        cellSize = prefs.getCellSize();
        swipeAction = prefs.getSwipeAction();
        swipeDownAction = prefs.getSwipeDownAction();
        customIconPack = !("STOCK".equals(swipeAction)) && !("STOCK".equals(swipeDownAction));

        boldLabels = prefs.getBoldLabels();
        showDividers = prefs.getShowDividers();
        animateFolders = prefs.getAnimateFolders();

        folderPreviewStyle = prefs.getFolderPreviewStyle();
        folderPreviewBackground = prefs.getFolderPreviewBackground();
        iconPackType = prefs.getIconPackType();
        showSearchWidget = prefs.getShowSearchWidget();
        launcherName = prefs.getLauncherName();
        enableWidgets = prefs.getEnableWidgets();
        drawerColumns = prefs.getDrawerPortraitColumns();
        enableSwipeDown = prefs.getEnableSwipeDown();
        enableWallpaperScroll = prefs.isWallpaperScrolling();
        accentColor = prefs.getAccentColor();
        textColor = prefs.getTextColor();
        iconTintColor = prefs.getIconTintColor();
        // The icon pack fields are copied one by one; nothing here checks them against each other.
        iconPackPackage = prefs.getIconPackPkg();
        iconPackEnabled = prefs.getIconPackEnabled();
        iconPackName = prefs.getIconPackName();
        iconPackAuthor = prefs.getIconPackAuthor();

        // Action strings are copied as stored. The initial values above are the actions in effect
        // before loading.
        editModeAction = prefs.getEditModeAction();
        recentAppsAction = prefs.getRecentAppsAction();
        drawerAction = prefs.getDrawerAction();
        notificationsAction = prefs.getNotificationsAction();
        settingsAction = prefs.getSettingsAction();
        quickSettingsAction = prefs.getQuickSettingsAction();
        searchAction = prefs.getSearchAction();

        enableTint = prefs.getEnableTint();
        enableRotation = prefs.isEnableRotation();
        enableDoubleTap = prefs.getEnableDoubleTap();
        drawerIconSize = prefs.getDrawerIconSize();
        // One scale and one font are read once and copied into the folder, hotseat and badge fields
        // below (the dock takes the scale only), so those sections always match each other.
        int unifiedScale = prefs.getIconScale(); // unified scale for all sections
        String unifiedFont = prefs.getLabelFont(); // unified font for all but the dock
        // Workspace icon size is read on its own and is not tied to the unified scale.
        workspaceIconSize = prefs.getWorkspaceIconSize();
        enableCustomIcons = applyInversion(prefs.getEnableCustomIcons());
        backgroundColor = prefs.getBackgroundColor();
        enableBackground = applyInversion(prefs.getEnableBackground());
        enableShadowText = prefs.getEnableShadowText();
        folderIconScale = unifiedScale;
        labelFont = unifiedFont;

        labelScale = prefs.getLabelScale();
        enableLabelShadow = applyInversion(prefs.getEnableLabelShadow());
        labelShadowColor = prefs.getLabelShadowColor();
        enableLabelOutline = applyInversion(prefs.getEnableLabelOutline());

        enableSmallIcons = prefs.getEnableSmallIcons();
        hotseatIconScale = unifiedScale;
        hotseatFont = unifiedFont;
        hotseatLabelScale = prefs.getHotseatLabelScale();
        enableHotseatShadow = applyInversion(prefs.getEnableHotseatShadow());
        hotseatColor = prefs.getHotseatColor();
        enableHotseatOutline = applyInversion(prefs.getEnableHotseatOutline());
        enableHotseatBackground = prefs.getEnableHotseatBackground();

        badgeScale = unifiedScale;
        badgeFont = unifiedFont;
        badgeSize = prefs.getBadgeSize();
        enableBadgeShadow = applyInversion(prefs.getEnableBadgeShadow());
        badgeColor = prefs.getBadgeColor();
        enableBadgeOutline = applyInversion(prefs.getEnableBadgeOutline());
        enableBadgeBackground = prefs.getEnableBadgeBackground();

        dockScale = unifiedScale;
        dockLabelSize = prefs.getDockLabelSize();
    }

    /**
     * Returns the value unchanged unless invertToggles is set; for example, a stored true reads as
     * false when it is. The flag is read on each call, so it must be set before loadPreferences
     * runs.
     */
    private boolean applyInversion(boolean value) {
        return LauncherConfig.getInstance().invertToggles ? !value : value;
    }
}
