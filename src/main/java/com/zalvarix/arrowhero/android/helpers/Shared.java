/*
 * Global mutable state: the game instance set in create, plus score and best.
 */
package com.zalvarix.arrowhero.android.helpers;

import com.zalvarix.arrowhero.android.ArrowHero;

public class Shared {
	public static ArrowHero arrowHero;
	public static int score, best;
}
