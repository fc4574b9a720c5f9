package com.zalvarix.arrowhero.android;

import com.zalvarix.arrowhero.android.helpers.Constants.Difficulty;
import com.zalvarix.arrowhero.android.helpers.Constants.GameMode;

/**
 * What the game asks of the platform it runs on: network state, ads, leaderboards, sharing, the
 * store page and the ad-removal purchase. AndroidLauncher implements it.
 */
public interface ActionResolver {

	boolean isWifiConnected();

	boolean getAdsRemoved();

	void showAdView();

	void hideAdView();

	void showOrLoadInterstitial();

	void submitScoreGPGS(GameMode gameMode, Difficulty difficulty, int score);

	void getLeaderboardGPGS(GameMode gameMode, Difficulty difficulty);

	void share(GameMode gameMode, Difficulty difficulty, int score);

	void openRateApp();

	void removeAds();
}
