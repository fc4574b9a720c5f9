package com.tjeannin.apprate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Stand-in for a rate-this-app library: it counts launches and days since the first launch,
 * remembers a crash, and, when due, asks the player to rate the app on its store page.
 */
public class AppRate {

	Activity activity;
	SharedPreferences store;
	long minLaunches, minDays;
	boolean showIfAppHasCrashed;

	public AppRate(Activity activity) {
		this.activity = activity;
		store = activity.getSharedPreferences("apprate-standin", Activity.MODE_PRIVATE);
	}

	public AppRate setMinLaunchesUntilPrompt(long minLaunches) {
		this.minLaunches = minLaunches;
		return this;
	}

	public AppRate setMinDaysUntilPrompt(long minDays) {
		this.minDays = minDays;
		return this;
	}

	public AppRate setShowIfAppHasCrashed(boolean showIfAppHasCrashed) {
		this.showIfAppHasCrashed = showIfAppHasCrashed;
		return this;
	}

	/**
	 * Counts this launch and shows the prompt when it is due.
	 */
	public void init() {
		// A crash from here on is remembered before the usual handling goes on.
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
			store.edit().putBoolean("crashed", true).commit();
			if (previous != null) previous.uncaughtException(thread, error);
		});

		if (store.getBoolean("dontShow", false)) return;
		long launches = store.getLong("launches", 0) + 1;
		long firstLaunch = store.getLong("firstLaunch", System.currentTimeMillis());
		store.edit().putLong("launches", launches).putLong("firstLaunch", firstLaunch).apply();

		if (store.getBoolean("crashed", false) && !showIfAppHasCrashed) return;
		long days = (System.currentTimeMillis() - firstLaunch) / (24L * 60 * 60 * 1000);
		if (launches < minLaunches || days < minDays) return;

		new AlertDialog.Builder(activity).setTitle("Rate " + activity.getApplicationInfo().loadLabel(activity.getPackageManager()))
				.setMessage("If you enjoy it, please take a moment to rate it.")
				.setPositiveButton("Rate", (dialog, which) -> {
					store.edit().putBoolean("dontShow", true).apply();
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
				})
				// Later asks again after as many launches once more
				.setNeutralButton("Later", (dialog, which) -> store.edit().putLong("launches", 0).apply())
				.setNegativeButton("No thanks", (dialog, which) -> store.edit().putBoolean("dontShow", true).apply())
				.show();
	}
}
