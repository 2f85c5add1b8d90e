package com.android.launcher3.license;

import android.content.Context;

import org.licensing.LicenseClient;

/** Asks the licence client whether this install is licensed for pro. */
public class LicenseChecker {
    private final Context context;

    public LicenseChecker(Context context) {
        this.context = context;
    }

    public boolean check(boolean checkFormat) {
        return LicenseClient.isLicensed(context, context.getPackageName(), checkFormat);
    }
}
