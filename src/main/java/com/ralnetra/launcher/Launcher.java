/*
 * Launcher activity built on IconProvider that adds license checking, optional ads and pro-only
 * behaviour. onCreate creates the license checker and then, only when wallpaper scrolling is
 * enabled in SettingsStore, starts AdsManager, which onDestroy releases. checkProStatus writes pro
 * status into the shared LauncherConfig singleton. onResult and updateAdsForPro read that flag.
 * The other overrides open the shuffle and upgrade screens or decline badge clicks.
 */
package com.ralnetra.launcher;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;

import com.android.addons.AdsManager;
import com.android.addons.ResultListener;
import com.android.launcher3.BadgeTextView;
import com.android.launcher3.IconProvider;
import com.android.launcher3.LauncherConfig;
import com.android.launcher3.ResultHandler;
import com.android.launcher3.ShortcutExtras;
import com.android.launcher3.ShortcutItem;
import com.android.launcher3.ShuffleActivity;
import com.android.launcher3.license.LicenseChecker;
import com.android.launcher3.settings.SettingsStore;

public class Launcher extends IconProvider implements ResultListener {
    private LicenseChecker hostHelper;
    
    private AdsManager adsManager;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so a checkProStatus call made from the superclass's
        // onCreate finds it non-null.
        hostHelper = new LicenseChecker(this);
        
        super.onCreate(savedInstanceState);
        if(SettingsStore.getInstance().enableWallpaperScroll) {
        	adsManager = AdsManager.getInstance();
        	AdsManager.getInstance().init(this, this);
        }
    }
  
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
    	super.onDestroy();
    	// adsManager is set only when wallpaper scrolling was enabled at creation, so nothing is
    	// released otherwise.
    	if(adsManager != null)
    	   adsManager.destroy();
    }
    
	@Override
	public void onResult(int state, String reason, int id) {
		// Results reach ResultHandler only for pro users, always with false as the last argument.
		if (LauncherConfig.getInstance().isPro) {
			ResultHandler.getInstance().handleResult(state, reason, id, false);
        }
	}
	
	@Override
	protected boolean isCustomBuild() {
		return true;
	}

    @Override
    public void updateAdsForPro() {
    	if (LauncherConfig.getInstance().isPro && adsManager != null) {
    		adsManager.disableAds();
        }
    }

	@Override
	public void checkProStatus(boolean checkFormat) {
		// Debuggable builds take pro status from ShortcutExtras.debugPro and never call
		// hostHelper. For example, a debug build with debugPro true reports pro.
		if((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			LauncherConfig.getInstance().isPro = ShortcutExtras.debugPro;
        } else {
        	LauncherConfig.getInstance().isPro = hostHelper.check(checkFormat);
        }
	}

	@Override
	public void showShuffle(View view) {
		// Clears any earlier shuffle selection before ShuffleActivity opens.
		LauncherConfig.getInstance().shuffleState.selection = null;
        final Intent intent = new Intent();
        intent.setClass(this, ShuffleActivity.class);
        startActivity(intent);
	}

	@Override
	public boolean onBadgeClicked(ShortcutItem shortcutItem, BadgeTextView badgeTextView) {
		return false;
	}

	@Override
	public void showUpgrade() {
		final Intent intent = new Intent();
        intent.setClass(this, UpgradeActivity.class);
        startActivity(intent);
	}
}
