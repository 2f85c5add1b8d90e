package com.android.launcher3;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;

import com.android.launcher3.sorting.AppNameComparator;

import java.io.File;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class LauncherUtils {
    private static final Random random = new Random();

    public static String buildKey(String first, String second) {
        return TextUtils.isEmpty(second) ? first : first + "_" + second;
    }

    /** The action bar and the status bar take the colour. */
    public static void applyThemeColor(Activity activity, int color) {
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(color));
        }
        activity.getWindow().setStatusBarColor(color);
    }

    public static boolean isSystemApp(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public static void uninstallSelf(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + activity.getPackageName())));
    }

    /** The launchable apps, sorted by label. */
    public static List<ResolveInfo> getLaunchableApps(Context context) {
        List<ResolveInfo> apps = new ArrayList<>(context.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0));
        Collections.sort(apps, new AppNameComparator(context));
        return apps;
    }

    public static boolean containsResolveInfo(List<ResolveInfo> list, ResolveInfo info) {
        for (ResolveInfo r : list) {
            if (r.activityInfo.packageName.equals(info.activityInfo.packageName)
                    && r.activityInfo.name.equals(info.activityInfo.name)) {
                return true;
            }
        }
        return false;
    }

    /** Gesture action names; the list for an item has "OPEN" at index 1. */
    public static CharSequence[] getActionLabels(Context context, boolean forItem) {
        return context.getResources().getTextArray(forItem ? R.array.item_action_labels : R.array.action_labels);
    }

    public static CharSequence[] getActionValues(Context context, boolean forItem) {
        return context.getResources().getTextArray(forItem ? R.array.item_action_values : R.array.action_values);
    }

    /** The folder background image the settings saved, or null. */
    public static Uri getCustomBackgroundUri(Context context) {
        File file = new File(new File(context.getFilesDir(), "images"), "folder_background.png");
        return file.exists() ? Uri.fromFile(file) : null;
    }

    public static String getSearchUrl(String query) {
        try {
            return "https://www.google.com/search?q=" + URLEncoder.encode(query, "UTF-8");
        } catch (Exception e) {
            return "https://www.google.com/search";
        }
    }

    public static Bitmap loadBitmap(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap loadIcon(Context context, Uri uri) {
        Bitmap bitmap = loadBitmap(context, uri);
        return bitmap == null ? null : StringUtils.resizeIcon(bitmap, context);
    }

    public static int randomInt(int bound) {
        return random.nextInt(bound);
    }

    public static void shareApp(String name, String link, String message, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, name);
        intent.putExtra(Intent.EXTRA_TEXT, message + " " + link);
        activity.startActivity(Intent.createChooser(intent, name));
    }
}
