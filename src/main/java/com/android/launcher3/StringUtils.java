package com.android.launcher3;

import android.content.Context;
import android.graphics.Bitmap;

public class StringUtils {

    /** Trims spaces, no-break spaces included; null gives "". */
    public static String trim(CharSequence text) {
        if (text == null) {
            return "";
        }
        String s = text.toString();
        int start = 0;
        int end = s.length();
        while (start < end && isSpace(s.charAt(start))) {
            start++;
        }
        while (end > start && isSpace(s.charAt(end - 1))) {
            end--;
        }
        return s.substring(start, end);
    }

    private static boolean isSpace(char c) {
        return c <= ' ' || c == '\u00A0';
    }

    /** Scales an icon to the launcher's icon size. */
    public static Bitmap resizeIcon(Bitmap icon, Context context) {
        int size = LauncherConfig.getInstance().iconSize;
        return Bitmap.createScaledBitmap(icon, size, size, true);
    }
}
