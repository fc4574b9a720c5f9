/*
 * Starts the Android app and answers the game's platform calls. onCreate builds a RelativeLayout
 * with the libGDX game view underneath and a hidden banner centred at the bottom over it. It also
 * creates the interstitial, signs in to Play Games, asks the billing helper whether the ad-removal
 * item was bought, and sets up the rate prompt. The game is handed this launcher as its
 * ActionResolver and calls back from its render thread, so every view change is posted with
 * runOnUiThread. The store's callbacks and getAdsRemoved share adsRemoved, and the language fixed
 * in onCreate picks the wording of the share text.
 */
package com.zalvarix.arrowhero.android;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.vending.billing.IabHelper;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.PlayGames;
import com.tjeannin.apprate.AppRate;
import com.zalvarix.arrowhero.android.helpers.Constants;

/**
 * The Android start: hosts the libGDX view and answers the game's platform calls.
 */
public class AndroidLauncher extends AndroidApplication implements ActionResolver, Constants {

	/**
	 * HU when the device's first locale is Hungarian, EN for any other language; it is set once in
	 * onCreate.
	 */
	Language language;
	RelativeLayout layout;

	AdView adView;
	InterstitialAd interstitialAd;
	LeaderboardsClient leaderboards;
	IabHelper billing;
	/**
	 * Starts false and is set only by the inventory query or a finished purchase, so a call to
	 * getAdsRemoved made before the store answers sees false.
	 */
	boolean adsRemoved;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Only the top locale counts: a device set to "de" or "fr" gets EN.
		language = getResources().getConfiguration().getLocales().get(0).getLanguage().equals("hu") ? Language.HU : Language.EN;

		// The game view sits in a layout so that the banner can be laid over it.
		layout = new RelativeLayout(this);
		// The game view is added first so that the banner, added afterwards, is stacked above it
		// in the RelativeLayout.
		layout.addView(initializeForView(new ArrowHero(this, language), new AndroidApplicationConfiguration()));

		// The banner lies over the bottom of the game, hidden until the game shows it.
		adView = new AdView(this);
		adView.setAdUnitId(BANNER_AD_MAIN_SCREEN);
		adView.setVisibility(View.GONE);
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layout.addView(adView, adParams);
		// The banner's ad request starts at once, even though the view is GONE, so that an ad can
		// already be loaded when showAdView makes it visible.
		adView.loadAd(new AdRequest.Builder().build());
		setContentView(layout);

		// The interstitial is not loaded here; the first showOrLoadInterstitial call starts its
		// loading.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(BANNER_AD_FULL_SCREEN);

		PlayGames.getGamesSignInClient(this).signIn();
		// The leaderboards client is fetched straight after the sign-in request, without waiting
		// for sign-in to finish.
		leaderboards = PlayGames.getLeaderboardsClient(this);

		// The store says whether the ads were bought away before the game first asks.
		billing = new IabHelper(this);
		// Setup and the inventory query both run asynchronously, and the query starts only after
		// setup succeeds. A failure at either step leaves adsRemoved false.
		billing.startSetup(setup -> {
			if (setup.isSuccess()) billing.queryInventoryAsync((result, inventory) -> {
				if (result.isSuccess()) adsRemoved = inventory.hasPurchase(SKU_REMOVE_ADS);
			});
		});

		// The launch count, the number of days and the crash rule come from Constants;
		// AndroidLauncherTest expects the prompt on the fifth launch and none after a crash.
		new AppRate(this).setMinLaunchesUntilPrompt(MIN_LAUNCHES_UNTIL_PROMT).setMinDaysUntilPrompt(MIN_DAYS_UNTIL_PROMT)
				.setShowIfAppHasCrashed(SHOW_IF_APP_HAS_CRASHED).init();
	}

	/**
	 * handleActivityResult returns true when the result belonged to the purchase flow. Any other
	 * result, such as one for HIGH_SCORE_REQUEST_CODE from the leaderboard screen, goes on to the
	 * super class.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The purchase flow's answer goes to the billing helper.
		if (!billing.handleActivityResult(requestCode, resultCode, data)) super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean isWifiConnected() {
		NetworkInfo wifi = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// Only Wi-Fi counts: a phone that is online over mobile data gets false. The null check
		// covers a device with no Wi-Fi network info.
		return wifi != null && wifi.isConnected();
	}

	@Override
	public boolean getAdsRemoved() {
		return adsRemoved;
	}

	// The game calls from its render thread; views change on the UI thread.
	@Override
	public void showAdView() {
		runOnUiThread(() -> adView.setVisibility(View.VISIBLE));
	}

	@Override
	public void hideAdView() {
		runOnUiThread(() -> adView.setVisibility(View.GONE));
	}

	@Override
	public void showOrLoadInterstitial() {
		runOnUiThread(() -> {
			// A call made while no ad is loaded only starts a load and shows nothing; the ad
			// appears on a later call once isLoaded is true.
			if (interstitialAd.isLoaded()) interstitialAd.show();
			else interstitialAd.loadAd(new AdRequest.Builder().build());
		});
	}

	@Override
	public void submitScoreGPGS(GameMode gameMode, Difficulty difficulty, int score) {
		// For example SPRINT and MEDIUM submit to HIGH_SCORE_LEADERBOARD_SPRINT_MEDIUM, the same
		// board that getLeaderboardGPGS opens.
		leaderboards.submitScore(leaderboardId(gameMode, difficulty), score);
	}

	@Override
	public void getLeaderboardGPGS(GameMode gameMode, Difficulty difficulty) {
		// Opened for a result, so the answer returns through onActivityResult and falls through to
		// the super class there.
		startActivityForResult(leaderboards.getLeaderboardIntent(leaderboardId(gameMode, difficulty)), HIGH_SCORE_REQUEST_CODE);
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
		// A null title lets the system chooser show its default heading over the apps that accept
		// text/plain.
		startActivity(Intent.createChooser(intent, null));
	}

	@Override
	public void openRateApp() {
		// The market: scheme opens the store app at this package's own page.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
	}

	@Override
	public void removeAds() {
		// The answer comes back by way of onActivityResult and the billing helper. A failed or
		// cancelled purchase leaves both adsRemoved and the banner unchanged.
		billing.launchPurchaseFlow(this, SKU_REMOVE_ADS, RC_REQUEST, result -> {
			if (!result.isSuccess()) return;
			// Bought: no banner from now on
			adsRemoved = true;
			runOnUiThread(() -> adView.setVisibility(View.GONE));
		});
	}

	/**
	 * Any mode other than ARCADE or SPRINT falls to the CRAZY boards, and any difficulty other
	 * than EASY or MEDIUM gets the HARD board.
	 */
	private String leaderboardId(GameMode gameMode, Difficulty difficulty) {
		switch (gameMode) {
		case ARCADE:
			return difficulty == Difficulty.EASY ? HIGH_SCORE_LEADERBOARD_ARCADE_EASY
					: difficulty == Difficulty.MEDIUM ? HIGH_SCORE_LEADERBOARD_ARCADE_MEDIUM : HIGH_SCORE_LEADERBOARD_ARCADE_HARD;
		case SPRINT:
			return difficulty == Difficulty.EASY ? HIGH_SCORE_LEADERBOARD_SPRINT_EASY
					: difficulty == Difficulty.MEDIUM ? HIGH_SCORE_LEADERBOARD_SPRINT_MEDIUM : HIGH_SCORE_LEADERBOARD_SPRINT_HARD;
		default:
			return difficulty == Difficulty.EASY ? HIGH_SCORE_LEADERBOARD_CRAZY_EASY
					: difficulty == Difficulty.MEDIUM ? HIGH_SCORE_LEADERBOARD_CRAZY_MEDIUM : HIGH_SCORE_LEADERBOARD_CRAZY_HARD;
		}
	}

	/**
	 * The names the game's own buttons show.
	 */
	private String modeName(GameMode gameMode) {
		// SPRINT reads the same in both languages, and any mode other than ARCADE or CRAZY also
		// gives "SPRINT".
		switch (gameMode) {
		case ARCADE:
			return language == Language.HU ? "ARKAD" : "ARCADE";
		case CRAZY:
			return language == Language.HU ? "ORULT" : "CRAZY";
		default:
			return "SPRINT";
		}
	}

	/**
	 * Any difficulty other than EASY or MEDIUM is named as HARD.
	 */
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
