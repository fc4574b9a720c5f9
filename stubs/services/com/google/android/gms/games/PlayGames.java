package com.google.android.gms.games;

import android.app.Activity;

/**
 * Stand-in for Google Play Games: the entry to its sign-in and leaderboard clients. The service
 * is out of reach here, so both keep their state on the phone.
 */
public class PlayGames {

	public static GamesSignInClient getGamesSignInClient(Activity activity) {
		return new GamesSignInClient(activity);
	}

	public static LeaderboardsClient getLeaderboardsClient(Activity activity) {
		return new LeaderboardsClient(activity);
	}
}
