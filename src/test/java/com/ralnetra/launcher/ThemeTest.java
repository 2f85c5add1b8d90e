package com.ralnetra.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.android.launcher3.LauncherConfig;
import com.android.launcher3.settings.SettingsPrefs;
import com.android.launcher3.settings.SettingsStore;
import com.android.launcher3.theme.IconBackgroundRenderer;
import com.android.launcher3.theme.IconCache;
import com.android.launcher3.theme.IconThemeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Installs an icon pack built from src/test/PACK with its resources. */
    static void installPack(Context context, String pkg, String apk) throws Exception {
        Apps.install(context, pkg, pkg, "org.adw.launcher.THEMES", Intent.CATEGORY_DEFAULT);
        AssetManager assets = AssetManager.class.getConstructor().newInstance();
        assets.addAssetPath(new File("target", apk).getAbsolutePath());
        ShadowPackageManager.resources.put(pkg, new Resources(assets, context.getResources().getDisplayMetrics(),
                context.getResources().getConfiguration()));
    }

    /** Chooses the pack as the icon pack dialog stores it and loads it as the application does. */
    private IconThemeManager choose(String pkg) {
        SettingsPrefs prefs = new SettingsPrefs(app);
        prefs.setIconPackPkg(pkg);
        prefs.setIconPackType("adw_theme");
        SettingsStore.getInstance().loadPreferences(app);
        IconThemeManager manager = IconThemeManager.getInstance();
        manager.init(app);
        return manager;
    }

    private int color(Drawable drawable) {
        Bitmap bitmap = LauncherConfig.getInstance().toBitmap(drawable);
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static int today() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    private static int centre(Bitmap icon) {
        return icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2);
    }

    private static ComponentName component(String pkg) {
        return new ComponentName(pkg, pkg + ".Main");
    }

    @Test
    public void aPackGivesItsDrawablesBackMaskUponAndClampedScale() throws Exception {
        installPack(app, "org.example.iconpack", "iconpack.apk");
        IconThemeManager manager = choose("org.example.iconpack");
        int dpi = app.getResources().getDisplayMetrics().densityDpi;
        assertEquals(Color.RED, color(manager.getDrawable(component("org.example.mail"), dpi)));
        assertEquals(Color.GREEN, color(manager.getDrawable(component("org.example.chat"), dpi)));
        assertEquals(Color.YELLOW, color(manager.getDrawable(component("org.example.news"), dpi)));
        assertEquals("today's icon", today(), Color.red(color(manager.getDrawable(component("org.example.calendar"), dpi))));
        assertNull(manager.getDrawable(component("org.example.other"), dpi));
        assertEquals(Color.BLUE, color(manager.getBackDrawable()));
        assertNotNull(manager.getFrontDrawable());
        assertEquals(1.5f, manager.getScale(), 0f);
    }

    @Test
    public void aPackWithItsAppfilterInAssetsLoadsToo() throws Exception {
        installPack(app, "org.example.assetpack", "assetpack.apk");
        IconThemeManager manager = choose("org.example.assetpack");
        assertEquals(Color.CYAN, color(manager.getDrawable(component("org.example.mail"),
                app.getResources().getDisplayMetrics().densityDpi)));
        assertEquals(0.4f, manager.getScale(), 0f);

        Bitmap red = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        Bitmap themed = manager.createThemedIcon(red, app);
        int size = LauncherConfig.getInstance().iconSize;
        assertEquals(size, themed.getWidth());
        assertEquals("masked away, the back shows", Color.BLUE, themed.getPixel(size / 2, size * 3 / 8));
        assertEquals("the icon, at 0.4 of the size", Color.RED, themed.getPixel(size / 2, size * 5 / 8));
        assertEquals("around the icon, the back shows", Color.BLUE, themed.getPixel(size / 8, size * 5 / 8));
        assertEquals("the upon image lies on top", Color.BLACK, themed.getPixel(size / 2, size - 1));
    }

    @Test
    public void aMissingPackLeavesIconsAsTheyAre() {
        IconThemeManager manager = choose("org.example.missing");
        assertNull(manager.getDrawable(component("org.example.mail"), 160));
        int size = LauncherConfig.getInstance().iconSize;
        Bitmap icon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.RED);
        Bitmap themed = manager.createThemedIcon(icon, app);
        assertEquals(Color.RED, themed.getPixel(0, 0));
        assertEquals(Color.RED, themed.getPixel(size - 1, size - 1));
    }

    @Test
    public void theShaderOfThePackIsAppliedWithItsArithmetic() throws Exception {
        installPack(app, "org.example.iconpack", "iconpack.apk");
        IconThemeManager manager = choose("org.example.iconpack");
        assertTrue(manager.initShader());
        Bitmap input = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        input.eraseColor(Color.rgb(100, 30, 50));
        int out = manager.applyShader(input).getPixel(1, 1);
        assertEquals(255, Color.alpha(out));
        assertEquals("red times 1.5", 150, Color.red(out));
        assertEquals("the average grey, halved", 30, Color.green(out));
        assertEquals("red plus 10 less green", 80, Color.blue(out));
    }

    @Test
    public void iconsAreThemedOnceBeforeAndAfterARestart() throws Exception {
        installPack(app, "org.example.iconpack", "iconpack.apk");
        Apps.install(app, "org.example.mail", "Mail");
        Apps.install(app, "org.example.other", "Other");
        choose("org.example.iconpack");
        Bitmap first = HomeTest.drawerApp(HomeTest.startHome().get(), "Other").iconBitmap;
        app.onCreate();
        Launcher home = HomeTest.startHome().get();
        assertTrue("the shader and the back applied once", first.sameAs(HomeTest.drawerApp(home, "Other").iconBitmap));
        assertEquals("the pack's own icon, not themed", Color.RED, centre(HomeTest.drawerApp(home, "Mail").iconBitmap));
    }

    @Test
    public void aCalendarIconFollowsTheDayWhenTheHomeReturns() throws Exception {
        installPack(app, "org.example.iconpack", "iconpack.apk");
        Apps.install(app, "org.example.calendar", "Calendar");
        choose("org.example.iconpack");
        org.robolectric.android.controller.ActivityController<Launcher> home = HomeTest.startHome();
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        try {
            // 26 hours apart, so always two different days
            for (String id : new String[] {"Etc/GMT+12", "Etc/GMT-14"}) {
                java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(id));
                home.pause().resume();
                assertEquals(id, today(), Color.red(centre(HomeTest.drawerApp(home.get(), "Calendar").iconBitmap)));
            }
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    @Test
    public void themedIconsAreKeptInIconsDbAndAnOldDatabaseIsMovedIn() throws Exception {
        choose("");
        IconCache cache = new IconCache(app);
        Bitmap icon = Bitmap.createBitmap(LauncherConfig.getInstance().iconSize, LauncherConfig.getInstance().iconSize,
                Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.GREEN);
        cache.addIcon("org.example.mail/org.example.mail.Main", "Mail", icon);
        IconCache restarted = new IconCache(app);
        assertEquals("Mail", restarted.getTitle("org.example.mail/org.example.mail.Main"));
        assertEquals(Color.GREEN, restarted.getIcon("org.example.mail/org.example.mail.Main").getPixel(1, 1));
        restarted.clearIcons();
        assertTrue(!new IconCache(app).hasIcon("org.example.mail/org.example.mail.Main"));

        File db = app.getDatabasePath("icons.db");
        File old = new File(app.getCacheDir(), "icons.db");
        cache.addIcon("org.example.chat/org.example.chat.Main", "Chat", icon);
        java.nio.file.Files.copy(db.toPath(), old.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        app.deleteDatabase("icons.db");
        assertTrue(new IconCache(app).hasIcon("org.example.chat/org.example.chat.Main"));
    }

    @Test
    public void theColourfulBackgroundIsAGradientOfTheIconsColoursCutToTheMask() {
        int size = LauncherConfig.getInstance().iconSize;
        Bitmap source = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.rgb(100, 50, 0));
        for (int x = 0; x < size; x++) {
            for (int y = size / 2; y < size; y++) {
                source.setPixel(x, y, Color.rgb(0, 100, 200));
            }
        }
        Bitmap background = LauncherConfig.getInstance().toBitmap(new IconBackgroundRenderer(app).render(source));
        assertEquals(0, Color.alpha(background.getPixel(0, 0)));
        int top = background.getPixel(size / 2, 1);
        int bottom = background.getPixel(size / 2, size - 2);
        assertTrue(Color.red(top) > 100 && Color.blue(top) < 30);
        assertTrue(Color.blue(bottom) > 200 && Color.red(bottom) < 30);
    }

    @Test
    public void appsAndWidgetProvidersSortByLabelWithTheCurrentUserFirst() {
        Apps.install(app, "org.example.zoo", "zoo");
        Apps.install(app, "org.example.apple", "\u00A0Apple");
        java.util.List<android.content.pm.ResolveInfo> apps = new java.util.ArrayList<>(app.getPackageManager()
                .queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0));
        java.util.Collections.sort(apps, new com.android.launcher3.sorting.AppNameComparator(app));
        java.util.List<String> labels = new java.util.ArrayList<>();
        for (android.content.pm.ResolveInfo info : apps) {
            labels.add(info.loadLabel(app.getPackageManager()).toString());
        }
        assertEquals(java.util.Arrays.asList("\u00A0Apple", "Launcher settings", "Ralnetra Launcher", "zoo"), labels);

        com.android.launcher3.LauncherAppWidgetProviderInfo work = widget("A work clock", 10);
        com.android.launcher3.LauncherAppWidgetProviderInfo mine = widget("Weather", 0);
        java.util.List<Object> widgets = new java.util.ArrayList<>(java.util.Arrays.asList(work, mine));
        java.util.Collections.sort(widgets, new com.android.launcher3.sorting.AppNameComparator(app));
        assertEquals(java.util.Arrays.asList(mine, work), widgets);
    }

    private static com.android.launcher3.LauncherAppWidgetProviderInfo widget(String label, int user) {
        com.android.launcher3.LauncherAppWidgetProviderInfo info = new com.android.launcher3.LauncherAppWidgetProviderInfo();
        info.provider = new ComponentName("org.example.widgets", "org.example.widgets." + label.replace(" ", ""));
        info.label = label;
        info.providerInfo = new android.content.pm.ActivityInfo();
        info.providerInfo.nonLocalizedLabel = label;
        info.providerInfo.packageName = "org.example.widgets";
        info.providerInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        info.providerInfo.applicationInfo.uid = user * 100000 + 10050;
        return info;
    }
}
