package com.android.launcher3;

import android.annotation.TargetApi;
import android.app.Notification;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.android.badge.BadgeDispatcher;
import com.android.badge.BadgeSettings;
import com.android.badge.BadgeStringIds;
import com.android.badge.BadgeUtils;

/**
 * Notification listener that reports a notification count for each configured app
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class NotificationService extends NotificationListenerService implements SharedPreferences.OnSharedPreferenceChangeListener {

  private static boolean enabled = false;

  private String enabledApps;
  private BadgeSettings appSettings;

  public static boolean isEnabled() {
    return enabled;
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
    // Keeps the cached app list in step with the setting; the refresh key instead re-posts every
    // active notification.
    if (key.equals(getString(BadgeStringIds.pref_notification_apps))) {
      enabledApps = appSettings.getNotificationApps();
    } else if (key.equals(BadgeSettings.KEY_REFRESH)) {
      StatusBarNotification[] notifications = getActiveNotifications();
      // null while the listener is not connected
      if (notifications == null) { return; }
      for (StatusBarNotification notification : notifications) {
        onNotificationPosted(notification);
      }
    }
  }

  @Override
  public void onNotificationPosted(StatusBarNotification notification) {
    if (notification != null) {
      updateBadgeCount(notification, false);
    }
  }

  @Override
  public void onNotificationRemoved(StatusBarNotification notification) {
    if (notification != null) {
      updateBadgeCount(notification, true);
    }
  }

  private void updateBadgeCount(StatusBarNotification notification, boolean removeCount) {
    Notification barNtf = notification.getNotification();
    String pkg = notification.getPackageName();
    // Notifications without a package or a Notification object are skipped.
    if (barNtf == null || TextUtils.isEmpty(pkg)) { return; }

    String component = null;
    String[] enabledApps = this.enabledApps.split(";");
    for (String enabledApp : enabledApps) {
      // Entries are package/class components; an entry is matched on its package part only, and
      // the first match wins.
      int i = enabledApp.indexOf("/");
      if (i > 0 && enabledApp.substring(0, i).equals(pkg)) {
        component = enabledApp;
        break;
      }
    }

    if (component != null) {
      int count = 0;
      if (!removeCount) {
        // The count comes from number, then the summary text, then the first positive number in
        // the content views; a posted notification counts at least 1.
        count = barNtf.number > 0 ? barNtf.number : 0;
        if (count == 0 && BadgeUtils.hasExtras()) {
          try {
            count = BadgeUtils.parseInt(
                barNtf.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString(), 0);
          } catch (Exception ex) {
          }
        }
        if (count == 0) {
          RemoteViews remoteViews = barNtf.contentView;
          if (remoteViews != null) {
            for (Object val : BadgeUtils.getViewValues(remoteViews).values()) {
              if (val != null) {
                try {
                  count = BadgeUtils.parseInt(val.toString(), 0);
                  if (count > 0) {
                    break;
                  }
                } catch (Exception ex) {
                }
              }
            }
          }
        }
        if (count <= 0) {
          count = 1;
        }
      }

      // Removal always sends 0, which clears the badge.
      if (count <= 0) {
        count = 0;
      }
    
      if (component != null) {
        // Action code 11 goes to BadgeDispatcher together with the full component string.
        sendBadgeCount(11, component, count);
      }

    }
  }

  private void sendBadgeCount(int action, String component, int count) {
    BadgeDispatcher.getInstance().notifyCount(action, component, count);
  }

  @Override
  public IBinder onBind(Intent intent) {
    IBinder result = super.onBind(intent);
    // The settings and the listener are set up on bind, so enabledApps is null until the service
    // is bound.
    enabled = true;
    appSettings = new BadgeSettings(this);
    enabledApps = appSettings.getNotificationApps();
    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
    pref.registerOnSharedPreferenceChangeListener(this);
    return result;
  }

  @Override
  public boolean onUnbind(Intent intent) {
    boolean result = super.onUnbind(intent);
    enabled = false;
    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
    pref.unregisterOnSharedPreferenceChangeListener(this);
    return result;
  }
}
