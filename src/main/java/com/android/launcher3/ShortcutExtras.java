package com.android.launcher3;

/** Extras passed to and from the app picker, and the debug pro switch. */
public class ShortcutExtras {
    public static final String EXTRA_APP_KEY = "app_key";
    public static final String EXTRA_APP_VALUE = "app_value";
    public static final String EXTRA_COMPONENT_KEY = "component_key";
    public static final String EXTRA_COMPONENT_VALUE = "component_value";
    public static final String EXTRA_INTENT_KEY = "intent_key";
    public static final String EXTRA_INTENT_VALUE = "intent_value";

    public static final String NAME_KEY = EXTRA_APP_KEY;
    public static final String NAME_VALUE = EXTRA_APP_VALUE;
    public static final String COMPONENT_KEY = EXTRA_COMPONENT_KEY;
    public static final String COMPONENT_VALUE = EXTRA_COMPONENT_VALUE;
    public static final String INTENT_KEY = EXTRA_INTENT_KEY;
    public static final String INTENT_VALUE = EXTRA_INTENT_VALUE;

    /** Pro state of a debuggable build. */
    public static final boolean debugPro = false;
}
