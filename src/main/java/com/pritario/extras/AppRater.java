/*
 * Counts launches and keeps the first launch time in the "apprater" preferences. It shows a rating
 * dialog on the main thread once the player has launched at least five times and three days have
 * passed since the first launch. The rate and no buttons set a flag that stops every later prompt,
 * and rate also opens the store page for the app's package. The neutral button only closes the
 * dialog, so the next launch past both thresholds asks again. app_launched must run once per
 * launch, since each call counts one.
 */
package com.pritario.extras;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.pritario.goldrush.R;

/**
 * Asks the player to rate the game once it has been launched often enough over enough days.
 * Rating or "no" stops the asking; "later" asks again on a later launch.
 */
public class AppRater {
	private static final int DAYS_UNTIL_PROMPT = 3;
	private static final int LAUNCHES_UNTIL_PROMPT = 5;

	private static final String PREFS = "apprater";
	private static final String LAUNCH_COUNT = "launch_count";
	private static final String FIRST_LAUNCH = "date_firstlaunch";
	private static final String DONT_SHOW_AGAIN = "dontshowagain";

	public static void app_launched(final Context context) {
		final SharedPreferences prefs = context.getSharedPreferences(PREFS, 0);
		// The count includes this launch: a stored 4 becomes 5 and meets the launch threshold.
		long launchCount = prefs.getLong(LAUNCH_COUNT, 0) + 1;
		long firstLaunch = prefs.getLong(FIRST_LAUNCH, 0);
		// A stored 0 means no first launch was recorded, so this launch's time becomes the first
		// launch.
		if (firstLaunch == 0)
			firstLaunch = System.currentTimeMillis();
		prefs.edit().putLong(LAUNCH_COUNT, launchCount).putLong(FIRST_LAUNCH, firstLaunch).commit();

		// Days become milliseconds in long arithmetic: 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms
		// after the first launch.
		if (!prefs.getBoolean(DONT_SHOW_AGAIN, false) && launchCount >= LAUNCHES_UNTIL_PROMPT
				&& System.currentTimeMillis() >= firstLaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000) {
			// Callers may run on the engine's update thread; dialogs belong on the UI thread.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					showRateDialog(context, prefs);
				}
			});
		}
	}

	private static void showRateDialog(final Context context, final SharedPreferences prefs) {
		new AlertDialog.Builder(context)
				.setTitle(R.string.rta_dialog_title)
				.setMessage(R.string.rta_dialog_message)
				.setPositiveButton(R.string.rta_dialog_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Setting the flag before opening the store keeps this launch from being
						// counted toward another prompt.
						prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
					}
				})
				.setNeutralButton(R.string.rta_dialog_cancel, null)
				.setNegativeButton(R.string.rta_dialog_no, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
					}
				})
				.show();
	}
}
