package com.android.launcher3;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

/**
 * Service that runs in the foreground with an ongoing notification
 *
 */
public class LauncherService extends Service {
	
	/**
	 * BACKGROUND SERVICE LIFE CYCLE
	 */
	
	@Override
	public void onCreate() {
		super.onCreate();
		startForegroundNotification();
	}
	
	@Override
	public void onDestroy() { }
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
	    // Forwards the legacy start callback to the same handler as onStartCommand.
	    handleStartIntent(intent, startId);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
	    handleStartIntent(intent, startId);
	    // START_STICKY asks the system to restart the service after it is killed.
	    return START_STICKY;
	}
	
	/**
	 * HANDLE SERVICE START
	 * @param intent
	 */
	private void handleStartIntent(Intent intent, int startId) { }
	
	/**
	 * Starts the service in the foreground with this notification.
	 * NOTE: the "when" item of the notification is set to 0
	 */
	private void startForegroundNotification() {
		// Below JB MR2 an empty Notification is passed to startForeground.
		Notification notification = new Notification();
		
		//from JB MR2 build a minimum priority notification that opens the launcher
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			
			Intent notificationIntent = new Intent(Intent.ACTION_MAIN);
			notificationIntent.setClass(this, LauncherConfig.getInstance().launcherClass);
			PendingIntent pi = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			
			notification = new Notification.Builder(this)
	        .setAutoCancel(false)
	        .setContentTitle(getString(StringIds.running_title))
	        .setContentText(getString(StringIds.running_summary))
	        .setContentIntent(pi)
	        .setSmallIcon(LauncherConfig.getInstance().appIconResId).build();
			
			// A when value of 0 keeps the timestamp from marking when the service started.
			notification.when = 0;
			notification.tickerText = getString(StringIds.running_title);
			
			// Minimum priority keeps the ongoing notification as unobtrusive as possible.
			setNotificationPriority(notification, Notification.PRIORITY_MIN);
			
		}
		
		notification.flags = (Notification.FLAG_FOREGROUND_SERVICE);

		// Notification id 1 identifies the foreground notification for this service.
		startForeground(1, notification);
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static void setNotificationPriority(Notification notification, int priority) {
		notification.priority = priority;
	}

}
