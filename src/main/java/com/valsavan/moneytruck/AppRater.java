/*
 * app_launched is the only entry point: it keeps a launch counter and the first-launch time in a
 * private preferences file, and once both thresholds are met it hands off to the UI thread for a
 * chain of two dialogs. Saying bad in the first dialog, choosing rate or no thanks in the second
 * sets a flag, and from then on every app_launched call returns at once. Choosing remind only
 * zeroes the counter. The Context is used for preferences, the Activity for dialogs and the store
 * intent.
 */
package com.valsavan.moneytruck;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts launches and, once enough launches and days have passed since the first one, asks the
 * player whether they like the game and then whether they will rate it.
 */
public class AppRater {
	/**
	 * All four keys live in this one preferences file, which the remind and stop paths open again
	 * by name.
	 */
	private final static String PREFS_NAME = "apprater";
	private final static String DONT_SHOW_AGAIN = "dontshowagain";
	private final static String LAUNCH_COUNT = "launch_count";
	private final static String DATE_FIRST_LAUNCH = "date_firstlaunch";

	/**
	 * Both thresholds must hold. On the seventh launch the prompt shows only if 3 days
	 * (259,200,000 ms) have passed since the first launch; otherwise each later launch checks
	 * again, so the first launch after day three shows it.
	 */
	private final static int DAYS_UNTIL_PROMPT = 3;
	private final static int LAUNCHES_UNTIL_PROMPT = 7;

	public static void app_launched(final Context mContext, final Activity activity) {
		SharedPreferences prefs = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// Once the flag is set, launches are no longer counted or stored.
		if (prefs.getBoolean(DONT_SHOW_AGAIN, false)) {
			return;
		}

		SharedPreferences.Editor editor = prefs.edit();

		long launch_count = prefs.getLong(LAUNCH_COUNT, 0) + 1;
		editor.putLong(LAUNCH_COUNT, launch_count);

		long date_firstLaunch = prefs.getLong(DATE_FIRST_LAUNCH, 0);
		// Zero doubles as "never set", so only the first counted launch stores the time and later
		// launches keep it.
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong(DATE_FIRST_LAUNCH, date_firstLaunch);
		}
		// Committed before the check, so a launch is counted even when no dialog follows.
		editor.commit();

		if (launch_count >= LAUNCHES_UNTIL_PROMPT
				&& System.currentTimeMillis() >= date_firstLaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000) {
			// The dialog is built on the activity's UI thread, whichever thread called
			// app_launched.
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					showLikeDialog(mContext, activity);
				}
			});
		}
	}

	/**
	 * Dismissing this dialog without a button stores nothing, so the counter stays at or above
	 * seven and the next launch prompts again.
	 */
	private static void showLikeDialog(final Context mContext, final Activity activity) {
		new AlertDialog.Builder(activity)
				.setMessage(R.string.like_it)
				.setPositiveButton(R.string.excellent, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						showRateDialog(mContext, activity);
					}
				})
				.setNeutralButton(R.string.good, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						showRateDialog(mContext, activity);
					}
				})
				.setNegativeButton(R.string.bad, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						stopAsking(mContext);
					}
				})
				.show();
	}

	private static void showRateDialog(final Context mContext, final Activity activity) {
		new AlertDialog.Builder(activity)
				.setTitle(R.string.if_enjoy)
				.setMessage(R.string.please_rate)
				.setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Opens the store listing for this app's own package through the market:
						// scheme, then sets the flag so no later launch prompts.
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mContext.getPackageName())));
						stopAsking(mContext);
					}
				})
				.setNeutralButton(R.string.remind, new DialogInterface.OnClickListener() {

					// The first-launch time is kept and its three days have already passed, so the
					// prompt returns on the seventh launch after this.
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Start counting launches again from nothing.
						mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putLong(LAUNCH_COUNT, 0).commit();
					}
				})
				.setNegativeButton(R.string.no_thanks, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						stopAsking(mContext);
					}
				})
				.show();
	}

	/**
	 * Sets the flag checked at the top of app_launched; nothing in this class clears it.
	 */
	private static void stopAsking(Context mContext) {
		mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
	}
}
