/*
 * Fills the LauncherConfig singleton with this launcher's activity classes, icons, tab
 * definitions, folder portal settings and feature flags. LauncherApplication calls applyDefaults
 * from its onCreate, before the base application starts. The method writes fields in place and
 * keeps no state beyond the arrays it hands over.
 */
package com.ralnetra.launcher;

import com.android.launcher3.DefaultFeatureProvider;
import com.android.launcher3.LauncherConfig;
import com.android.launcher3.LauncherUtils;
import com.android.launcher3.SelectAppActivity;
import com.android.launcher3.WallpaperPickerActivity;

public class LauncherConfigurator {

    /**
     * A separate LauncherConfig keyed by the Launcher class's simple name. applyDefaults never
     * touches it and writes to getInstance() instead.
     */
    static LauncherConfig config = new LauncherConfig(LauncherUtils.buildKey(Launcher.class.getSimpleName(), ""));
    
    /**
     * tabKeys, tabTitleIds and tabLimits line up by tab position. For example, index 0 pairs
     * APP_DRAWER with R.string.app_drawer and a limit of 15.
     */
    private String[] tabKeys = new String[] {
            "APP_DRAWER", "LAUNCHER_SETTINGS"
    };
    private int[] tabTitleIds = new int[] {
    	    R.string.app_drawer, R.string.launcher_settings
    };
    private int[] tabLimits = new int[] {
    		 15, 15
    };    
    private int[] tabIcons = new int[] {
    	   R.drawable.ic_allapps, R.drawable.icon_settings, R.drawable.ic_shuffle 
    };
    
    public void applyDefaults() {
    	
    	//setting activity name
        LauncherConfig.getInstance().settingsActivityClass = Settings.class;
        LauncherConfig.getInstance().wallpaperPickerClassName = WallpaperPickerActivity.class.getName();
        LauncherConfig.getInstance().launcherClass = Launcher.class;
        LauncherConfig.getInstance().selectAppClass = SelectAppActivity.class; 
    	
       //setting icon
    	LauncherConfig.getInstance().appIconResId = R.drawable.icon;

        // The arrays are handed over by reference, so LauncherConfig and this instance share the
        // same array objects.
        LauncherConfig.getInstance().tabKeys = tabKeys;
        LauncherConfig.getInstance().tabTitleIds = tabTitleIds;
        LauncherConfig.getInstance().tabLimits = tabLimits;
        LauncherConfig.getInstance().tabIcons = tabIcons;

        //setting default folder icon
        LauncherConfig.getInstance().defaultFolderIconResId = R.drawable.icon_folder;
       //setting folder portal icons
        LauncherConfig.getInstance().portalSquareResId = R.drawable.portal_square_inner_holo;
        LauncherConfig.getInstance().portalPlatformResId = R.drawable.portal_platform_inner_holo;
        LauncherConfig.getInstance().portalDiscResId = R.drawable.portal_disc_inner_holo;
        LauncherConfig.getInstance().portalRingResId = R.drawable.portal_ring_inner_holo_dark;
       
        // Folder portals, custom app icons, the upgrade entry and shuffle are all turned on here.
        // Settings.isTileVisible reads upgradeAvailable to decide which tiles to hide.
        LauncherConfig.getInstance().folderPortalEnabled = true;
        LauncherConfig.getInstance().customAppIconEnabled = true;
        LauncherConfig.getInstance().upgradeAvailable = true;
        LauncherConfig.getInstance().folderPortalScale = 0.25f;
        LauncherConfig.getInstance().folderPortalRadius = 6.0f;
       
        LauncherConfig.getInstance().shuffleEnabled = true;
        
        //disable ads key
        LauncherConfig.getInstance().adAppKey = "";
        LauncherConfig.getInstance().adAppSecret = "";
        LauncherConfig.getInstance().adAppId = "";
        LauncherConfig.getInstance().adCallbackUrl = "http://203.0.113.10/Adxmi.aspx?app=callback3&user=";
        // Ads are switched off here whatever values the ad fields above hold.
        LauncherConfig.getInstance().adsEnabled = false;
        
        // Feature lookups made through LauncherConfig go to a DefaultFeatureProvider.
        LauncherConfig.getInstance().featureProvider = new DefaultFeatureProvider();

    }
    
}
