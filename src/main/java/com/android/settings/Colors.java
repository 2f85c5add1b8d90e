/*
 * Gives each color name a fixed int whose upper 16 bits are always 0x7f09. Every field except
 * theme_accent is initialized inline with a constant expression, which makes it a constant
 * variable that javac copies into each class using it. A changed value therefore reaches those
 * classes only when they are recompiled. theme_accent is instead set in the static block, read
 * from this class at run time, and its first read from elsewhere initializes the class.
 */
package com.android.settings;

/**
 * Fields are ordered by name as text, not by value, so list position says nothing about numeric
 * order.
 */
public final class Colors {
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f090058;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f090059;
    public static final int abc_color_highlight_material = 0x7f09005a;
    public static final int abc_input_method_navigation_guard = 0x7f090003;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f09005b;
    public static final int abc_primary_text_disable_only_material_light = 0x7f09005c;
    public static final int abc_primary_text_material_dark = 0x7f09005d;
    public static final int abc_primary_text_material_light = 0x7f09005e;
    public static final int abc_search_url_text = 0x7f09005f;
    /**
     * The three search URL text states are numbered out of list order: normal is 0x7f090000,
     * selected 0x7f090001 and pressed 0x7f090002.
     */
    public static final int abc_search_url_text_normal = 0x7f090000;
    public static final int abc_search_url_text_pressed = 0x7f090002;
    public static final int abc_search_url_text_selected = 0x7f090001;
    public static final int abc_secondary_text_material_dark = 0x7f090060;
    public static final int abc_secondary_text_material_light = 0x7f090061;
    /**
     * Dark and light twins have no fixed offset: accent_material_dark at 0x7f090011 is one above
     * its light twin, while background_material_dark at 0x7f090006 is one below, so neither value
     * can be derived from the other.
     */
    public static final int accent_material_dark = 0x7f090011;
    public static final int accent_material_light = 0x7f090010;
    public static final int background_floating_material_dark = 0x7f090008;
    public static final int background_floating_material_light = 0x7f090009;
    public static final int background_material_dark = 0x7f090006;
    public static final int background_material_light = 0x7f090007;
    public static final int bright_foreground_disabled_material_dark = 0x7f09001a;
    public static final int bright_foreground_disabled_material_light = 0x7f09001b;
    public static final int bright_foreground_inverse_material_dark = 0x7f09001c;
    public static final int bright_foreground_inverse_material_light = 0x7f09001d;
    public static final int bright_foreground_material_dark = 0x7f090018;
    public static final int bright_foreground_material_light = 0x7f090019;
    public static final int button_material_dark = 0x7f090012;
    public static final int button_material_light = 0x7f090013;
    public static final int dashboard_background_color = 0x7f09003c;
    public static final int dim_foreground_disabled_material_dark = 0x7f090020;
    public static final int dim_foreground_disabled_material_light = 0x7f090021;
    public static final int dim_foreground_material_dark = 0x7f09001e;
    public static final int dim_foreground_material_light = 0x7f09001f;
    public static final int foreground_material_dark = 0x7f090004;
    public static final int foreground_material_light = 0x7f090005;
    public static final int highlighted_text_material_dark = 0x7f090024;
    public static final int highlighted_text_material_light = 0x7f090025;
    public static final int hint_foreground_material_dark = 0x7f090022;
    public static final int hint_foreground_material_light = 0x7f090023;
    /**
     * The grey values fall by one at each step up in shade, from grey_50 at 0x7f090034 to grey_900
     * at 0x7f09002e, although text ordering places grey_50 after grey_300.
     */
    public static final int material_blue_grey_800 = 0x7f090037;
    public static final int material_blue_grey_900 = 0x7f090038;
    public static final int material_blue_grey_950 = 0x7f090039;
    public static final int material_deep_teal_200 = 0x7f090035;
    public static final int material_deep_teal_500 = 0x7f090036;
    public static final int material_grey_100 = 0x7f090033;
    public static final int material_grey_300 = 0x7f090032;
    public static final int material_grey_50 = 0x7f090034;
    public static final int material_grey_600 = 0x7f090031;
    public static final int material_grey_800 = 0x7f090030;
    public static final int material_grey_850 = 0x7f09002f;
    public static final int material_grey_900 = 0x7f09002e;
    public static final int primary_dark_material_dark = 0x7f09000c;
    public static final int primary_dark_material_light = 0x7f09000d;
    public static final int primary_material_dark = 0x7f09000a;
    public static final int primary_material_light = 0x7f09000b;
    /**
     * The four text color groups interleave: primary default light 0x7f090026, secondary default
     * light 0x7f090027, primary default dark 0x7f090028, secondary default dark 0x7f090029, so
     * twins here differ by two rather than one.
     */
    public static final int primary_text_default_material_dark = 0x7f090028;
    public static final int primary_text_default_material_light = 0x7f090026;
    public static final int primary_text_disabled_material_dark = 0x7f09002c;
    public static final int primary_text_disabled_material_light = 0x7f09002a;
    public static final int ripple_material_dark = 0x7f09000e;
    public static final int ripple_material_light = 0x7f09000f;
    public static final int secondary_text_default_material_dark = 0x7f090029;
    public static final int secondary_text_default_material_light = 0x7f090027;
    public static final int secondary_text_disabled_material_dark = 0x7f09002d;
    public static final int secondary_text_disabled_material_light = 0x7f09002b;
    public static final int switch_thumb_disabled_material_dark = 0x7f090016;
    public static final int switch_thumb_disabled_material_light = 0x7f090017;
    public static final int switch_thumb_material_dark = 0x7f090062;
    public static final int switch_thumb_material_light = 0x7f090063;
    public static final int switch_thumb_normal_material_dark = 0x7f090014;
    public static final int switch_thumb_normal_material_light = 0x7f090015;
    /**
     * As a blank final it is not a constant variable, so case Colors.theme_accent fails to compile
     * as a switch label while case Colors.accent_material_dark compiles.
     */
    public static final int theme_accent;

    static {
        // The only assignment; the compiler rejects the class if it is removed, leaving
        // theme_accent unassigned, or if a second one is added.
        theme_accent = 0x7f09003b;
    }
}
