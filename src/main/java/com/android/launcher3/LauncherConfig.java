package com.android.launcher3;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.android.launcher3.theme.IconCache;
import com.android.launcher3.theme.IconThemeManager;

/**
 * Process-wide launcher configuration: the configurator and the application fill it at start,
 * the screens read it and leave flags in it for the home.
 */
public class LauncherConfig {

    private static LauncherConfig instance;

    public final String key;

    public Class settingsActivityClass;
    public Class launcherClass;
    public Class selectAppClass;
    public Class hiddenAppClass;
    public String wallpaperPickerClassName;
    public String packageName;
    public String shareLink;
    public String defaultTheme = "default";

    public int appIconResId;
    public int defaultFolderIconResId;
    public int portalSquareResId;
    public int portalPlatformResId;
    public int portalDiscResId;
    public int portalRingResId;
    public int roundCornerBackground;
    public int roundBackground;
    public int circleBackground;
    public int outlineRoundCornerBackground;
    public int shadowRoundCornerBackground;
    public int[] randomBackgrounds;

    public String[] tabKeys;
    public int[] tabTitleIds;
    public int[] tabLimits;
    public int[] tabIcons;

    public int iconSize;
    public int pageSpacing;
    public float folderPortalScale;
    public float folderPortalRadius;
    public float twoColumnPreviewScale;
    public float threeColumnPreviewScale;
    public float threeColumnPreviewMargin;

    public boolean isPro;
    public boolean upgradeAvailable;
    public boolean shuffleEnabled;
    public boolean folderPortalEnabled;
    public boolean customAppIconEnabled;
    public boolean builtInIconPackEnabled;
    public boolean invertToggles;
    public boolean iconPackChanged;
    public boolean folderBackgroundChanged;
    public boolean notificationAppsChanged;
    public boolean reloadPreferences;
    public boolean customIconSelected;
    public boolean defaultIconSelected;

    public String adAppKey;
    public String adAppSecret;
    public String adAppId;
    public String adCallbackUrl;
    public boolean adsEnabled;

    public Object featureProvider;
    public Object editedItem;
    public Object editedFolderIcon;
    public Object quickEditItem;
    public Object currentFolder;
    public final ShuffleState shuffleState = new ShuffleState();

    /** Themes icons with the chosen icon pack. */
    public IconThemeManager themeInfo = IconThemeManager.getInstance();
    public IconThemeManager iconProcessor = themeInfo;

    private IconCache iconCache;
    private Context context;

    /** The app picked on the shuffle screen. */
    public static class ShuffleState {
        public ComponentName selection;
    }

    public LauncherConfig(String key) {
        this.key = key;
        instance = this;
    }

    public static LauncherConfig getInstance() {
        if (instance == null) {
            new LauncherConfig("");
        }
        return instance;
    }

    void setContext(Context context) {
        this.context = context;
        iconCache = null;
    }

    public IconCache getIconCache() {
        if (iconCache == null) {
            iconCache = new IconCache(context);
        }
        return iconCache;
    }

    public Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : iconSize;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : iconSize;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
