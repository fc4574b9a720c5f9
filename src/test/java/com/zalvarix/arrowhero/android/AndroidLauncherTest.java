/*
 * Robolectric tests that play the whole game on a simulated Phone. They tap buttons through Play
 * helpers and check what the platform side records: the Phone's events list of banner, dialog,
 * activity and screen entries, and its started intents. The tests cover banner show and hide
 * order, the interstitial, the leaderboard and share intents, the store link, the ad-removal
 * purchase and the rate prompt. Each test launches and waits three seconds so that loading reaches
 * the main menu before it plays.
 */
package com.zalvarix.arrowhero.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zalvarix.arrowhero.android.device.Phone;
import com.zalvarix.arrowhero.android.helpers.Constants;
import com.zalvarix.arrowhero.android.helpers.Shared;
import com.zalvarix.arrowhero.android.screens.GameOverScreen;
import com.zalvarix.arrowhero.android.screens.Play;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest implements Constants {

	/**
	 * Keeps the recorded order. For example, prefix "banner" picks out the "banner shown" and
	 * "banner hidden" entries only.
	 */
	static List<String> shown(Phone phone, String prefix) {
		return phone.events.stream().filter(event -> event.startsWith(prefix)).toList();
	}

	@Test
	public void theBannerShowsOnTheMenuPauseAndGameOverAndHidesInARound() throws Exception {
		Phone phone = new Phone().wifi(true).launch();
		phone.seconds(3);
		Play.round(phone, Play.ROW_1, Play.ROW_1);
		Play.tap(phone, Play.PAUSE);
		Play.tap(phone, Play.ROW_3);
		Play.hitBlackBalloon(phone);

		// Shown on the menu, hidden in the round, shown on pause, hidden on resume (pause window
		// row 3), and shown again at game over.
		assertEquals(Arrays.asList("banner shown", "banner hidden", "banner shown", "banner hidden", "banner shown"), shown(phone, "banner"));
	}

	@Test
	public void withWifiOffAtStartNoAdShows() throws Exception {
		Phone phone = new Phone().wifi(false).launch();
		phone.seconds(3);
		Play.round(phone, Play.ROW_1, Play.ROW_1);
		Play.hitBlackBalloon(phone);

		assertTrue(phone.screen() instanceof GameOverScreen);
		// With Wi-Fi off, no banner event and no interstitial dialog is recorded, even at game
		// over.
		assertEquals(Arrays.asList(), shown(phone, "banner"));
		assertEquals(Arrays.asList(), shown(phone, "dialog"));
	}

	@Test
	public void anInterstitialShowsAtGameOver() throws Exception {
		Phone phone = new Phone().wifi(true).launch();
		phone.seconds(3);
		Play.round(phone, Play.ROW_1, Play.ROW_1);
		// No interstitial appears during the round, only at its end.
		assertEquals(Arrays.asList(), shown(phone, "dialog"));
		Play.hitBlackBalloon(phone);

		assertEquals(Arrays.asList("dialog Interstitial ad"), shown(phone, "dialog"));
	}

	@Test
	public void theGameOverScoreGoesToItsLeaderboardWhichTheButtonOpens() throws Exception {
		Phone phone = new Phone().launch();
		phone.seconds(3);
		Play.round(phone, Play.ROW_2, Play.ROW_2);
		// The score is forced to 0, so the board is expected to receive exactly one submission of
		// 0; rows 2 and 2 choose sprint on medium.
		Shared.score = 0;
		Play.hitBlackBalloon(phone);
		Play.tap(phone, Play.LEADERBOARD);

		Intent leaderboard = phone.started.get(0);
		assertEquals(HIGH_SCORE_LEADERBOARD_SPRINT_MEDIUM, leaderboard.getStringExtra("leaderboardId"));
		assertEquals("[0]", leaderboard.getStringExtra("scores"));
		// The leaderboard screen is opened for a result with HIGH_SCORE_REQUEST_CODE.
		assertEquals(HIGH_SCORE_REQUEST_CODE, shadowOf(phone.activity).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void shareOffersTheScoreModeAndDifficulty() throws Exception {
		Phone phone = new Phone().launch();
		phone.seconds(3);
		Play.round(phone, Play.ROW_3, Play.ROW_3);
		Play.hitBlackBalloon(phone);
		Play.tap(phone, Play.SHARE);

		Intent chooser = phone.started.get(0);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// Rows 3 and 3 choose crazy on hard; the test environment's English locale gives the
		// English text.
		assertEquals("I scored 0 points in CRAZY mode on HARD difficulty!", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void likeOpensTheStorePage() throws Exception {
		Phone phone = new Phone().launch();
		phone.seconds(3);
		Play.tap(phone, Play.LIKE);

		// The store link carries the app's own package name.
		assertEquals(Arrays.asList("activity android.intent.action.VIEW market://details?id=com.zalvarix.arrowhero.android"), shown(phone, "activity"));
	}

	@Test
	public void removeAdsStaysUnpaidUntilTheStoreReportsThePurchase() throws Exception {
		Phone phone = new Phone().wifi(true).launch();
		phone.seconds(3);
		Play.tap(phone, Play.SETUP);
		Play.tap(phone, Play.REMOVE_ADS);

		Intent purchase = phone.started.get(0);
		assertEquals("no_ads", purchase.getStringExtra("sku"));
		// Starting the purchase flow alone must not mark the ads as removed.
		assertFalse(phone.activity.getAdsRemoved());

		// Delivering RESULT_OK runs the purchase listener through onActivityResult and the billing
		// helper.
		shadowOf(phone.activity).receiveResult(purchase, Activity.RESULT_OK, null);
		phone.frame();
		assertTrue(phone.activity.getAdsRemoved());
		assertEquals("banner hidden", phone.events.get(phone.events.size() - 1));

		// Bought for good: a new start shows no banner and no Remove-ads row
		phone.launch();
		phone.seconds(3);
		Play.tap(phone, Play.SETUP);
		// After the relaunch, the menu screen stays the last event: no banner is shown.
		assertEquals("screen MainMenuScreen", phone.events.get(phone.events.size() - 1));
		assertFalse(Play.buttons(phone).contains(ButtonID.TXT_REMOVE_ADS));
		assertTrue(Play.buttons(phone).contains(ButtonID.TXT_BACKGROUND));
	}

	@Test
	public void theRatePromptComesOnTheFifthLaunch() throws Exception {
		Phone phone = new Phone();
		// Four launches stay below the prompt's threshold, so no dialog appears.
		for (int launch = 1; launch <= 4; launch++) phone.launch();
		assertEquals(Arrays.asList(), shown(phone, "dialog"));
		phone.launch();
		assertEquals(Arrays.asList("dialog Rate Arrow Hero"), shown(phone, "dialog"));
	}

	@Test
	public void theRatePromptStaysAwayAfterACrash() throws Exception {
		Phone phone = new Phone().launch();
		// Reports a crash to the installed default handler. After it, launches two to six bring no
		// rate dialog.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException("crash"));
		for (int launch = 2; launch <= 6; launch++) phone.launch();
		assertEquals(Arrays.asList(), shown(phone, "dialog"));
	}
}
