/*
 * Holds one int, assigned in the static block and read at run time.
 */
package com.android.settings;

public final class Arrays {
    public static final int settings_categories;

    static {
        settings_categories = 0x7f07000b;
    }
}
