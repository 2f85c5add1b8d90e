/*
 * Stand-in for the ad network's SDK: it keeps the keys it is given, serves no ad and lists no
 * offer, and never calls the callback URL.
 */
package org.adnetwork;

import android.app.Activity;

import java.util.Collections;
import java.util.List;

public class AdNetwork {
    private String appId;

    public void init(Activity activity, String appId, String appKey, String appSecret, String callbackUrl) {
        this.appId = appId;
    }

    public List<String> getOffers() {
        return Collections.emptyList();
    }

    public void destroy() {
        appId = null;
    }
}
