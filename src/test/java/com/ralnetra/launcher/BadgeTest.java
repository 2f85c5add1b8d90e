package com.ralnetra.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Process;
import android.preference.TwoStatePreference;
import android.service.notification.StatusBarNotification;
import android.widget.RemoteViews;

import com.android.badge.BadgeSettings;
import com.android.launcher3.BadgeTextView;
import com.android.launcher3.NotificationService;
import com.android.launcher3.settings.SettingsPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BadgeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A call log or SMS inbox with three rows. */
    public static class ThreeRows extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id"});
            for (int i = 0; i < 3; i++) {
                cursor.addRow(new Object[] {i});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static StatusBarNotification posted(String pkg, Notification notification) {
        return new StatusBarNotification(pkg, pkg, 1, null, 0, 0, notification, Process.myUserHandle(), null, 0);
    }

    private SettingsPrefs unreadCountsOn() {
        SettingsPrefs prefs = new SettingsPrefs(app);
        prefs.putBoolean(app.getString(R.string.pref_enable_unread_counts_key), true);
        return prefs;
    }

    private int badge(Launcher home, String label) {
        return ((BadgeTextView) HomeTest.drawerCell(home, label)).getCount();
    }

    @Test
    public void notificationsOfChosenAppsShowCountsOnTheirCells() {
        Apps.install(app, "org.example.mail", "Mail");
        Apps.install(app, "org.example.chat", "Chat");
        Apps.install(app, "org.example.news", "News");
        SettingsPrefs prefs = unreadCountsOn();
        prefs.setNotificationApps("org.example.mail/org.example.mail.Main;org.example.chat/org.example.chat.Main");
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        service.onBind(new android.content.Intent());
        assertTrue(NotificationService.isEnabled());
        Launcher home = HomeTest.startHome().get();

        Notification numbered = new Notification();
        numbered.number = 5;
        service.onNotificationPosted(posted("org.example.mail", numbered));
        assertEquals(5, badge(home, "Mail"));
        service.onNotificationRemoved(posted("org.example.mail", numbered));
        assertEquals(0, badge(home, "Mail"));

        Notification summary = new Notification();
        summary.extras.putCharSequence(Notification.EXTRA_SUMMARY_TEXT, "7 new messages");
        service.onNotificationPosted(posted("org.example.chat", summary));
        assertEquals(7, badge(home, "Chat"));
        Notification content = new Notification();
        content.contentView = new RemoteViews(app.getPackageName(), R.layout.add_list_item);
        content.contentView.setTextViewText(android.R.id.text1, "Inbox: 12");
        service.onNotificationPosted(posted("org.example.chat", content));
        assertEquals(12, badge(home, "Chat"));
        service.onNotificationPosted(posted("org.example.chat", new Notification()));
        assertEquals(1, badge(home, "Chat"));

        service.onNotificationPosted(posted("org.example.news", numbered));
        assertEquals(0, badge(home, "News"));
        prefs.setNotificationApps("org.example.news/org.example.news.Main");
        service.onNotificationPosted(posted("org.example.news", numbered));
        assertEquals(5, badge(home, "News"));

        Notification four = new Notification();
        four.number = 4;
        shadowOf(service).addActiveNotification(posted("org.example.news", four));
        prefs.putLong(BadgeSettings.KEY_REFRESH, 1);
        assertEquals(4, badge(home, "News"));
    }

    @Test
    public void missedCallsAndUnreadSmsShowOnThePhoneAndSmsAppsWhenTheHomeResumes() {
        Apps.install(app, "org.example.phone", "Phone");
        Apps.install(app, "org.example.sms", "Messages");
        Robolectric.buildContentProvider(ThreeRows.class).create("call_log");
        Robolectric.buildContentProvider(ThreeRows.class).create("sms");
        SettingsPrefs prefs = unreadCountsOn();
        prefs.setStringPref(app.getString(R.string.pref_phone_app_key), "org.example.phone/org.example.phone.Main");
        prefs.setStringPref(app.getString(R.string.pref_sms_app_key), "org.example.sms/org.example.sms.Main");
        prefs.putBoolean(app.getString(R.string.pref_missed_call_key), true);
        prefs.putBoolean(app.getString(R.string.pref_unread_sms_key), true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG);
        Launcher home = HomeTest.startHome().get();
        assertEquals(3, badge(home, "Phone"));
        assertEquals(0, badge(home, "Messages"));
        assertEquals("org.example.phone/org.example.phone.Main", new BadgeSettings(app).getPhoneApp());
        prefs.putBoolean(app.getString(R.string.pref_enable_unread_counts_key), false);
        assertEquals("switched off, no counts show", 0, badge(home, "Phone"));
    }

    @Test
    public void aDeniedPermissionTurnsTheSwitchBackOff() {
        SubSettings screen = SettingsTest.openScreen("Unread counts");
        TwoStatePreference missed = (TwoStatePreference) SettingsTest.pref(screen, R.string.pref_missed_call_key);
        missed.setChecked(true);
        assertEquals(Manifest.permission.READ_CALL_LOG,
                shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.READ_CALL_LOG}, new int[] {PackageManager.PERMISSION_DENIED});
        assertFalse(missed.isChecked());
        assertTrue(SettingsTest.pref(screen, R.string.pref_enable_unread_counts_key).getSummary().toString()
                .equals(app.getString(R.string.available_for_pro)));
    }

    @Test
    public void tappingABadgedCellAsksTheBuildThenStartsTheApp() {
        android.content.ComponentName mail = Apps.install(app, "org.example.mail", "Mail");
        unreadCountsOn();
        com.android.badge.BadgeDispatcher.getInstance().notifyCount(11, mail.flattenToString(), 2);
        Launcher home = HomeTest.startHome().get();
        HomeTest.drawerCell(home, "Mail").performClick();
        assertEquals(mail, shadowOf(home).getNextStartedActivity().getComponent());
    }
}
