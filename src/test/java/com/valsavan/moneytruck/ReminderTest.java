/*
 * Checks the daily reminder: after Main starts and RequestAd runs, one alarm repeats every day.
 * Its broadcast resolves to AlarmReceiver, and delivering it by hand posts exactly one
 * notification, which opens Main when tapped.
 */
package com.valsavan.moneytruck;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.valsavan.service.AlarmReceiver;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

public class ReminderTest extends Play {
	@Test
	public void dailyAlarmPostsANotificationThatOpensTheGame() {
		main = Robolectric.buildActivity(Main.class).setup().get();
		main.RequestAd();
		Application app = RuntimeEnvironment.getApplication();
		// Only the next scheduled alarm is checked.
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertTrue(shadowOf(alarm.operation).isBroadcastIntent());
		// queryBroadcastReceivers resolves the saved intent the way the system would, and only its
		// first match is compared.
		assertEquals(AlarmReceiver.class.getName(), app.getPackageManager().queryBroadcastReceivers(fired, 0).get(0).activityInfo.name);
		// Robolectric only records alarms and never fires them, so onReceive is called directly
		// with the saved intent.
		new AlarmReceiver().onReceive(app, fired);
		List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals(1, posted.size());
		PendingIntent open = posted.get(0).contentIntent;
		assertTrue(shadowOf(open).isActivityIntent());
		assertEquals(Main.class.getName(), shadowOf(open).getSavedIntent().getComponent().getClassName());
	}
}
