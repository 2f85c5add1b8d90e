package com.android.launcher3;

import android.app.Application;

import com.android.launcher3.settings.SettingsStore;
import com.android.launcher3.theme.IconThemeManager;

/**
 * The launcher's application: fills the start-time defaults the configurator leaves, loads the
 * settings and the icon theme.
 */
public class LauncherApplicationBase extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        LauncherConfig config = LauncherConfig.getInstance();
        config.setContext(this);
        config.packageName = getPackageName();
        config.iconSize = getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
        config.hiddenAppClass = config.launcherClass;
        config.shareLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
        config.roundCornerBackground = R.drawable.folder_bg_round_corner;
        config.roundBackground = R.drawable.folder_bg_round;
        config.circleBackground = R.drawable.folder_bg_circle;
        config.outlineRoundCornerBackground = R.drawable.folder_bg_outline;
        config.shadowRoundCornerBackground = R.drawable.folder_bg_shadow;
        config.randomBackgrounds = new int[] {config.roundCornerBackground, config.roundBackground,
                config.circleBackground, config.outlineRoundCornerBackground, config.shadowRoundCornerBackground};
        config.twoColumnPreviewScale = 0.45f;
        config.threeColumnPreviewScale = 0.3f;
        config.threeColumnPreviewMargin = getResources().getDimension(R.dimen.folder_preview_margin);

        SettingsStore.getInstance().loadPreferences(this);
        IconThemeManager.getInstance().init(this);
        Dimens.previewSpacing = getResources().getDimensionPixelSize(R.dimen.folder_preview_spacing);
    }
}
