package com.android.addons;

import android.app.Activity;

import com.android.launcher3.LauncherConfig;

import org.adnetwork.AdNetwork;

import java.util.Collections;
import java.util.List;

/** Starts the ad network with the configured keys while ads are enabled. */
public class AdsManager {
    private static AdsManager instance;
    private AdNetwork network;

    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    public void init(Activity activity, ResultListener listener) {
        LauncherConfig config = LauncherConfig.getInstance();
        if (config.adsEnabled && network == null) {
            network = new AdNetwork();
            network.init(activity, config.adAppId, config.adAppKey, config.adAppSecret, config.adCallbackUrl);
        }
    }

    /** The offers of the offer wall; none while ads are off. */
    public List<String> getOffers() {
        return network == null ? Collections.<String>emptyList() : network.getOffers();
    }

    public void disableAds() {
        destroy();
    }

    public void destroy() {
        if (network != null) {
            network.destroy();
            network = null;
        }
    }
}
