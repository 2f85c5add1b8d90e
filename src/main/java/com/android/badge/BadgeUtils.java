package com.android.badge;

import android.os.Build;
import android.widget.RemoteViews;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BadgeUtils {
    private static final Pattern NUMBER = Pattern.compile("\\d+");

    public static boolean hasExtras() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /** The first number in the text, or the default. */
    public static int parseInt(String text, int def) {
        Matcher m = text == null ? null : NUMBER.matcher(text);
        if (m != null && m.find()) {
            try {
                return Integer.parseInt(m.group());
            } catch (NumberFormatException e) {
                return def;
            }
        }
        return def;
    }

    /** The values set on the views of a RemoteViews, by view id; empty when they can't be read. */
    public static Map<String, Object> getViewValues(RemoteViews views) {
        Map<String, Object> values = new LinkedHashMap<>();
        try {
            Field actionsField = RemoteViews.class.getDeclaredField("mActions");
            actionsField.setAccessible(true);
            List<?> actions = (List<?>) actionsField.get(views);
            if (actions == null) {
                return values;
            }
            for (Object action : actions) {
                Field value = findField(action.getClass(), "mValue");
                if (value == null) {
                    value = findField(action.getClass(), "value");
                }
                Field viewId = findField(action.getClass(), "mViewId");
                if (value != null) {
                    value.setAccessible(true);
                    String id = "" + values.size();
                    if (viewId != null) {
                        viewId.setAccessible(true);
                        id = viewId.get(action) + ":" + values.size();
                    }
                    values.put(id, value.get(action));
                }
            }
        } catch (Exception e) {
            values.clear();
        }
        return values;
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }
}
