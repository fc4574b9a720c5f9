package com.zalvarix.arrowhero.android;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.zalvarix.arrowhero.android.helpers.Constants;

/**
 * The Android start: hosts the libGDX view and answers the game's platform calls.
 */
public class AndroidLauncher extends AndroidApplication implements ActionResolver, Constants {

	Language language;
	RelativeLayout layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		language = getResources().getConfiguration().getLocales().get(0).getLanguage().equals("hu") ? Language.HU : Language.EN;

		// The game view sits in a layout so that the banner can be laid over it.
		layout = new RelativeLayout(this);
		layout.addView(initializeForView(new ArrowHero(this, language), new AndroidApplicationConfiguration()));
		setContentView(layout);
	}

	@Override
	public boolean isWifiConnected() {
		NetworkInfo wifi = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return wifi != null && wifi.isConnected();
	}

	@Override
	public boolean getAdsRemoved() {
		return false;
	}

	@Override
	public void showAdView() {
	}

	@Override
	public void hideAdView() {
	}

	@Override
	public void showOrLoadInterstitial() {
	}

	@Override
	public void submitScoreGPGS(GameMode gameMode, Difficulty difficulty, int score) {
	}

	@Override
	public void getLeaderboardGPGS(GameMode gameMode, Difficulty difficulty) {
	}

	@Override
	public void share(GameMode gameMode, Difficulty difficulty, int score) {
		String text;
		switch (language) {
		case HU:
			text = score + " pontot ertem el " + modeName(gameMode) + " modban, " + difficultyName(difficulty) + " nehezsegen!";
			break;
		default:
			text = "I scored " + score + " points in " + modeName(gameMode) + " mode on " + difficultyName(difficulty) + " difficulty!";
			break;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		startActivity(Intent.createChooser(intent, null));
	}

	@Override
	public void openRateApp() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
	}

	@Override
	public void removeAds() {
	}

	/**
	 * The names the game's own buttons show.
	 */
	private String modeName(GameMode gameMode) {
		switch (gameMode) {
		case ARCADE:
			return language == Language.HU ? "ARKAD" : "ARCADE";
		case CRAZY:
			return language == Language.HU ? "ORULT" : "CRAZY";
		default:
			return "SPRINT";
		}
	}

	private String difficultyName(Difficulty difficulty) {
		switch (difficulty) {
		case EASY:
			return language == Language.HU ? "KONNYU" : "EASY";
		case MEDIUM:
			return language == Language.HU ? "KOZEPES" : "MEDIUM";
		default:
			return language == Language.HU ? "NEHEZ" : "HARD";
		}
	}
}
