/*
 * Top-level settings activity. It tints itself with the theme accent and names SubSettings as the
 * class for sub-screens. It runs the force-close, uninstall and upgrade tile actions. It hides
 * tiles based on system-app status and on LauncherConfig's pro and upgrade flags.
 */
package com.ralnetra.launcher;

import android.content.Intent;
import android.os.Bundle;

import com.android.launcher3.LauncherConfig;
import com.android.launcher3.LauncherUtils;
import com.android.settings.BaseSettingsActivity;
import com.android.settings.dashboard.DashboardTile;

public class Settings extends BaseSettingsActivity {

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LauncherUtils.applyThemeColor(this, getResources().getColor(R.color.theme_accent));
	}

    @Override
    public boolean hasSubSettings() { 
        return true;
    }

    @Override
    public Class getSubSettingsClass() {
        return SubSettings.class;
    }
    
    @Override
	public boolean onTileClicked(long id) {
                
        // Returns true only for the three ids handled here. Any other tile id returns false.
        if (id == R.id.force_close) {
            // force close
            android.os.Process.killProcess(android.os.Process.myPid());
        } else if (id == R.id.uninstall) {
        	LauncherUtils.uninstallSelf(this);
        } else if (id == R.id.upgrade) {
            final Intent intent = new Intent();
            intent.setClass(this, UpgradeActivity.class);
            startActivity(intent);
        } else {
        	 return false;
        }
        return true;
    }

	@Override
	protected boolean isTileVisible(DashboardTile tile) {
        //filter uninstall menu by system application
		if (tile.id == R.id.uninstall && 
              LauncherUtils.isSystemApp(this)) {
			return false;
		} else if((LauncherConfig.getInstance().isPro || !LauncherConfig.getInstance().upgradeAvailable)
                     && tile.id == 2131493108L) {
			// Hidden when the user is pro or upgrades are off. For example, with isPro false and
			// upgradeAvailable true, the tile stays visible.
			return false;
          } else if(!LauncherConfig.getInstance().upgradeAvailable
                       && tile.id == 2131493106L) {
			// This id is hidden only when upgrades are unavailable, whatever the pro status.
			return false;
          }

		// Every tile not matched above is shown.
		return true;
	}
	
}
