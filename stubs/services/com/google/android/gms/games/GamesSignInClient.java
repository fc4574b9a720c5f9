package com.google.android.gms.games;

import android.content.Context;

/**
 * Stand-in for Google Play Games sign-in: the phone's player is signed in at once, with no
 * account screen.
 */
public class GamesSignInClient {

	static final String STORE = "play-games-standin";

	Context context;

	GamesSignInClient(Context context) {
		this.context = context;
	}

	public void signIn() {
		context.getSharedPreferences(STORE, Context.MODE_PRIVATE).edit().putBoolean("signedIn", true).apply();
	}
}
