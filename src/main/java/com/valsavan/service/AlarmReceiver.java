/*
 * setRecurringAlarm schedules a daily broadcast to this receiver, first firing one day after the
 * call. onReceive turns each broadcast into a notification titled with the app name whose tap
 * starts Main. The receiver holds no state of its own.
 */
package com.valsavan.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.valsavan.moneytruck.Main;
import com.valsavan.moneytruck.R;

/**
 * Reminder: a recurring alarm whose broadcast posts a notification that opens the game.
 */
public class AlarmReceiver extends BroadcastReceiver {
	private static final String CHANNEL_ID = "reminder";
	private static final int NOTIFICATION_ID = 1;

	/**
	 * The same PendingIntent is used every time, so setting the alarm again replaces the old one.
	 */
	public static void setRecurringAlarm(Context context) {
		Intent intent = new Intent(context, AlarmReceiver.class);
		PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// RTC does not wake the device, and inexact repeating lets the system shift each daily
		// firing.
		alarms.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pending);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent open = new Intent(context, Main.class);
		// NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TOP reuses a
		// running Main instead of stacking another.
		open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent content = PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		String title = context.getString(R.string.app_name);

		Notification.Builder builder;
		// Android 8 and later need a channel; creating one whose id already exists keeps the
		// single channel.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		}
		else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(R.drawable.notif_icon)
				.setContentTitle(title)
				.setContentIntent(content)
				.setAutoCancel(true);
		// The fixed id makes each reminder replace the previous one.
		manager.notify(NOTIFICATION_ID, builder.build());
	}
}
