package com.ralnetra.launcher;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start (not a test; surefire leaves it out): Robolectric plays the host. It installs a few
 * apps, resolves the HOME activity from the manifest (the application is created first), starts
 * it and prints what the screen shows; with -Dscreen=settings it starts the settings dashboard.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHome {

    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Apps.install(context, "org.example.mail", "Mail");
        Apps.install(context, "org.example.camera", "Camera");
        Apps.install(context, "org.example.browser", "Browser");
        boolean settings = "settings".equals(System.getProperty("screen"));
        Intent intent = settings
                ? new Intent(Intent.ACTION_MAIN).setClassName(context, Settings.class.getName())
                : new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo home = context.getPackageManager().resolveActivity(intent, 0);
        System.out.println("Starting " + home.activityInfo.name + " in application " + context.getClass().getName());
        intent.setClassName(context, home.activityInfo.name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(home.activityInfo.name).asSubclass(Activity.class), intent).setup();
        Activity activity = controller.get();
        print(activity.getTitle() + " shows", activity);
        save(activity, settings ? "settings" : "home");
        if (!settings) {
            View drawerTab = ((android.view.ViewGroup) activity.findViewById(R.id.tab_strip)).getChildAt(0);
            drawerTab.performClick();
            ShadowLooper.idleMainLooper();
            print("After tapping \"" + ((android.widget.TextView) drawerTab).getText() + "\"", activity);
            save(activity, "drawer");
            System.out.println("   (drawer: " + ((android.widget.GridView) activity.findViewById(R.id.drawer)).getNumColumns()
                    + " columns, icons " + com.android.launcher3.LauncherConfig.getInstance().iconSize + " px, themed as the home reads them)");
        }
    }

    /** Saves what the screen shows as target/NAME.png. */
    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (saved target/" + name + ".png)");
    }

    private static void print(String title, Activity activity) {
        Apps.layout(activity);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + title + ":");
        for (String text : Apps.texts(root)) {
            System.out.println("   " + text);
        }
    }
}
