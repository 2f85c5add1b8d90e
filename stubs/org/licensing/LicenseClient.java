/*
 * Stand-in for the licence server's client: the server can't be reached from here, so every
 * check is refused.
 */
package org.licensing;

import android.content.Context;

public class LicenseClient {
    public static boolean isLicensed(Context context, String packageName, boolean checkFormat) {
        return false;
    }
}
