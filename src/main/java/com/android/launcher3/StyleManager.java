package com.android.launcher3;

import android.content.Context;

/** The home's sizes and its icon loader, set up when the home starts. */
public class StyleManager {
    private static StyleManager instance;

    /** Sizes of the app icons. */
    public static class Metrics {
        public int iconSize;
    }

    public final FolderStyle folderStyle = new FolderStyle();
    public final Metrics metrics = new Metrics();
    private IconLoader iconLoader;

    public static StyleManager getInstance() {
        if (instance == null) {
            instance = new StyleManager();
        }
        return instance;
    }

    public void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        metrics.iconSize = LauncherConfig.getInstance().iconSize;
        folderStyle.folderPreviewSize = metrics.iconSize;
        folderStyle.iconDrawablePadding = Math.round(4 * density);
        folderStyle.iconTopMargin = metrics.iconSize;
        folderStyle.folderPreviewOffsetTop = 0;
        iconLoader = new IconLoader(context.getApplicationContext());
    }

    public IconLoader getIconLoader() {
        return iconLoader;
    }
}
