/*
 * Checks when Main shows its app-rating prompt, using the "apprater" preferences launch_count,
 * date_firstlaunch and dontshowagain. Each launch builds a fresh Main, and a prompt counts only if
 * it differs from the latest dialog seen before that launch. The tests write the preferences
 * directly, so they never wait for real days or launches.
 */
package com.valsavan.moneytruck;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class RatingTest extends Play {
	/**
	 * One day in milliseconds, to backdate date_firstlaunch.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;

	private SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE);
	}

	/** Launches Main again; the prompt it shows, or null. */
	private AlertDialog launch() {
		// ShadowAlertDialog keeps reporting the last dialog shown, even one from an earlier
		// launch, so only a change of identity counts as a new prompt.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		main = Robolectric.buildActivity(Main.class).setup().get();
		// Runs the tasks the launch posted to the main looper before the dialog is looked up.
		idle(0.1);
		AlertDialog now = ShadowAlertDialog.getLatestAlertDialog();
		return now == before ? null : now;
	}

	/** Sets the count so that the next launch is the seventh, with the first launch long ago. */
	private void dueOnNextLaunch() {
		// Count 6 makes the next launch the seventh, a first launch at 1 ms after the epoch is far
		// over three days old, and false clears any earlier "never ask".
		prefs().edit().putLong("launch_count", 6).putLong("date_firstlaunch", 1).putBoolean("dontshowagain", false).commit();
	}

	private void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Lets what the click posts, such as the next dialog or a started activity, run first.
		idle(0.1);
	}

	private String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void promptWaitsForSevenLaunchesAndThreeDays() {
		assertNull(launch());
		// The first launch has to record its date.
		long first = prefs().getLong("date_firstlaunch", 0);
		assertTrue(first != 0);
		for (int i = 2; i <= 7; i++)
			assertNull("launch " + i + " is within three days", launch());
		// Seven launches reach the count, but the date is still within three days, so none of them
		// prompted.
		assertEquals(7, prefs().getLong("launch_count", 0));
		// Three days and a minute earlier, so the eighth launch meets both conditions.
		prefs().edit().putLong("date_firstlaunch", first - 3 * DAY - 60000).commit();
		AlertDialog like = launch();
		assertNotNull(like);
		assertEquals(main.getString(R.string.like_it), message(like));
		// The next launch brings the count to 6, below seven, so the old date alone is not enough.
		prefs().edit().putLong("launch_count", 5).commit();
		assertNull("the sixth launch is too early", launch());
	}

	@Test
	public void promptButtonsRateRemindOrStopAsking() {
		dueOnNextLaunch();
		click(launch(), AlertDialog.BUTTON_POSITIVE);
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.please_rate), message(rate));
		click(rate, AlertDialog.BUTTON_POSITIVE);
		// Rating opens the store page for this package.
		Intent market = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.valsavan.moneytruck", market.getDataString());
		// A count of 100 would be due, so a null proves the rating set dontshowagain.
		prefs().edit().putLong("launch_count", 100).commit();
		assertNull("rated: never asks again", launch());

		dueOnNextLaunch();
		click(launch(), AlertDialog.BUTTON_NEUTRAL);
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEUTRAL);
		// The neutral button on both dialogs resets the count to 0 but keeps the old first-launch
		// date.
		assertEquals(0, prefs().getLong("launch_count", -1));
		// Six launches bring the count back to 6 with no prompt, and the seventh prompts again.
		for (int i = 1; i < 7; i++)
			assertNull("remind counts launches again", launch());
		assertNotNull(launch());

		dueOnNextLaunch();
		click(launch(), AlertDialog.BUTTON_POSITIVE);
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		prefs().edit().putLong("launch_count", 100).commit();
		assertNull("no thanks: never asks again", launch());

		dueOnNextLaunch();
		AlertDialog like = launch();
		// The negative answer to the "like it" question opens no rate dialog, so the latest dialog
		// stays the same one.
		click(like, AlertDialog.BUTTON_NEGATIVE);
		assertSame("bad: no rate dialog", like, ShadowAlertDialog.getLatestAlertDialog());
		prefs().edit().putLong("launch_count", 100).commit();
		assertNull("bad: never asks again", launch());
	}
}
