package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Stand-in for Google Play Games leaderboards: each leaderboard keeps the scores submitted to it
 * while signed in, and its screen is an activity that lists them, best first.
 */
public class LeaderboardsClient {

	public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";

	SharedPreferences store;

	LeaderboardsClient(Context context) {
		store = context.getSharedPreferences(GamesSignInClient.STORE, Context.MODE_PRIVATE);
	}

	public void submitScore(String leaderboardId, long score) {
		if (!store.getBoolean("signedIn", false)) return;
		String scores = store.getString(leaderboardId, "");
		store.edit().putString(leaderboardId, scores.isEmpty() ? Long.toString(score) : scores + "," + score).apply();
	}

	public Intent getLeaderboardIntent(String leaderboardId) {
		ArrayList<Long> scores = new ArrayList<Long>();
		for (String score : store.getString(leaderboardId, "").split(",")) {
			if (!score.isEmpty()) scores.add(Long.valueOf(score));
		}
		scores.sort(Collections.reverseOrder());
		return new Intent(ACTION_SHOW_LEADERBOARD).putExtra("leaderboardId", leaderboardId).putExtra("scores", scores.toString());
	}
}
