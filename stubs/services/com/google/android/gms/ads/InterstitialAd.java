package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' full-screen ad: a load makes one ready at once, and show puts it
 * up as a dialog with a Close button, after which a new one must be loaded.
 */
public class InterstitialAd {

	Context context;
	String adUnitId;
	boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) return;
		loaded = false;
		new AlertDialog.Builder(context).setTitle("Interstitial ad").setPositiveButton("Close", null).show();
	}
}
