/*
 * Robolectric tests of a round, of pausing and of game over, played through the Phone and Play
 * helpers. They read GameScreen's package-visible fields directly. The first row choice picks the
 * mode and the second the difficulty, in the order ARCADE, SPRINT, CRAZY and EASY, MEDIUM, HARD,
 * as the leaderboard and share tests also show.
 */
package com.zalvarix.arrowhero.android.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.zalvarix.arrowhero.android.device.Phone;
import com.zalvarix.arrowhero.android.helpers.AssetLoader;
import com.zalvarix.arrowhero.android.helpers.Constants;
import com.zalvarix.arrowhero.android.helpers.Shared;
import com.zalvarix.arrowhero.android.objects.Balloon;
import com.zalvarix.arrowhero.android.objects.Score;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest implements Constants {

	/**
	 * Launches and waits three seconds so the main menu is current.
	 */
	static Phone menu() throws Exception {
		Phone phone = new Phone().launch();
		phone.seconds(3);
		return phone;
	}

	/**
	 * The x of each balloon, in list order, so two calls can be compared.
	 */
	static List<Float> positions(GameScreen round) {
		return round.balloons.stream().map(Balloon::getPositionX).toList();
	}

	@Test
	public void aRoundShootsScoresColourTimesLaneAndShowsANewBestOnce() throws Exception {
		Phone phone = menu();
		AssetLoader.setHighScore(GameMode.ARCADE, Difficulty.EASY, 40);
		GameScreen round = Play.round(phone, Play.ROW_1, Play.ROW_1);
		// The stored best of 40 is shown from the start of the round.
		assertEquals("Best: 40", round.bestText);

		// With the balloons cleared, the tapped arrow flies without hitting anything.
		round.balloons.clear();
		phone.tap(360, 640);
		assertEquals(1, round.arrows.size());
		phone.seconds(1);

		Play.hit(phone, BalloonStage.LINE_1, BalloonType.BLUE);
		// A blue balloon in lane 1 gives 50, which beats the stored 40, so exactly one new-best
		// floating text appears.
		assertEquals(50, round.player.getScore());
		Score score = round.scores.get(0);
		float y = score.getPositionY();
		phone.frame();
		// The score popup rises each frame.
		assertTrue(score.getPositionY() > y);
		assertEquals(1, round.floatingTexts.size());

		phone.seconds(2);
		Play.hit(phone, BalloonStage.LINE_2, BalloonType.BLUE);
		Play.hit(phone, BalloonStage.LINE_3, BalloonType.BLUE);
		// Two more blue hits in lanes 2 and 3 add 30 in total. By then the first text has expired,
		// and no second new-best text appears.
		assertEquals(80, round.player.getScore());
		assertTrue(round.floatingTexts.isEmpty());
	}

	@Test
	public void withNoStoredBestNoNewBestTextShows() throws Exception {
		Phone phone = menu();
		GameScreen round = Play.round(phone, Play.ROW_1, Play.ROW_2);
		Play.hit(phone, BalloonStage.LINE_1, BalloonType.GREEN);

		// Green in lane 1 gives 100. With no stored best (0), no new-best text shows.
		assertEquals(100, round.player.getScore());
		assertTrue(round.floatingTexts.isEmpty());
	}

	@Test
	public void every200PointsTheBalloonsSpeedUpTo4Point2AtMost() throws Exception {
		Phone phone = menu();
		GameScreen round = Play.round(phone, Play.ROW_1, Play.ROW_3);
		Play.hit(phone, BalloonStage.LINE_1, BalloonType.ORANGE);
		// One orange hit of 500 points sets the speed to 3.25.
		assertEquals(3.25f, round.balloonSpeed, 0.001f);

		for (int hit = 2; hit <= 9; hit++) Play.hit(phone, BalloonStage.LINE_1, BalloonType.ORANGE);
		assertEquals(4500, round.player.getScore());
		// Nine hits reach 4500, enough 200-point steps to pass 4.2, so the speed stays at the cap.
		assertEquals(4.2f, round.balloonSpeed, 0);
	}

	@Test
	public void sprintShootsWhenTheBarFillsAndATapRestartsIt() throws Exception {
		Phone phone = menu();
		// Easy: the bar fills in 10 / 1.3 = 7.7 seconds
		GameScreen round = Play.round(phone, Play.ROW_2, Play.ROW_1);
		phone.seconds(4);
		round.balloons.clear();
		phone.tap(360, 640);
		// 7.4 seconds after the tap is still short of 7.7, so no arrow has been fired.
		phone.seconds(7.4f);
		assertTrue(round.arrows.isEmpty());

		phone.seconds(0.5f);
		// Half a second more makes 7.9 seconds, past 7.7, so the full bar fires one arrow.
		assertEquals(1, round.arrows.size());
	}

	@Test
	public void inCrazyTheMiddleLaneRunsLeftAlsoAfterASpeedUp() throws Exception {
		Phone phone = menu();
		GameScreen round = Play.round(phone, Play.ROW_3, Play.ROW_1);
		Balloon middle = null;
		// Waits up to 300 frames for a balloon to appear in the middle lane.
		for (int frame = 0; frame < 300 && middle == null; frame++) {
			phone.frame();
			middle = round.balloons.stream().filter(balloon -> balloon.getStage() == BalloonStage.LINE_2).findFirst().orElse(null);
		}
		float x = middle.getPositionX();
		phone.frame();
		// At the easy speed, the middle balloon moves left by 1.3 each frame.
		assertEquals(x - 1.3f, middle.getPositionX(), 0.001f);

		Play.aim(phone, BalloonStage.LINE_1, BalloonType.ORANGE);
		// The middle balloon is put back into the list after aiming, so it is still moving when
		// the hit raises the speed.
		round.balloons.add(middle);
		phone.tap(360, 640);
		phone.seconds(1);
		x = middle.getPositionX();
		phone.frame();
		// After the hit, the speed is 1.45 and the balloon still moves left.
		assertEquals(x - 1.45f, middle.getPositionX(), 0.001f);
	}

	@Test
	public void gameOverKeepsABeatenBestPerModeAndOffersReplayHomeAndBack() throws Exception {
		Phone phone = menu();
		AssetLoader.setHighScore(GameMode.ARCADE, Difficulty.EASY, 100);
		Play.round(phone, Play.ROW_1, Play.ROW_1);
		Play.hit(phone, BalloonStage.LINE_1, BalloonType.ORANGE);
		Play.hitBlackBalloon(phone);

		assertTrue(phone.screen() instanceof GameOverScreen);
		// 500 beats the stored 100, and only the ARCADE and EASY key changes.
		assertEquals(500, AssetLoader.getHighScore(GameMode.ARCADE, Difficulty.EASY));
		assertEquals(0, AssetLoader.getHighScore(GameMode.SPRINT, Difficulty.EASY));
		assertEquals(0, AssetLoader.getHighScore(GameMode.ARCADE, Difficulty.MEDIUM));
		// What the game-over window shows
		assertEquals(500, Shared.score);
		assertEquals(500, Shared.best);

		Play.tap(phone, Play.REPLAY);
		GameScreen replay = (GameScreen) phone.screen();
		assertEquals(GameMode.ARCADE, replay.gameMode);
		assertEquals(Difficulty.EASY, replay.difficulty);
		Play.hitBlackBalloon(phone);
		// The replay's score of 0 does not beat 500, so the stored best stays.
		assertEquals(500, AssetLoader.getHighScore(GameMode.ARCADE, Difficulty.EASY));
		assertEquals(0, Shared.score);
		assertEquals(500, Shared.best);

		Play.tap(phone, Play.HOME);
		assertTrue(phone.screen() instanceof MainMenuScreen);
		// The background slides back, then the buttons slide in
		phone.seconds(1.5f);

		Play.round(phone, Play.ROW_1, Play.ROW_1);
		Play.hitBlackBalloon(phone);
		// Back on the game-over screen leads to the main menu.
		phone.back();
		assertTrue(phone.screen() instanceof MainMenuScreen);
	}

	@Test
	public void pauseStopsTheRoundUntilResumeAndOffersRestartAndExit() throws Exception {
		Phone phone = menu();
		GameScreen round = Play.round(phone, Play.ROW_1, Play.ROW_1);
		Play.aim(phone, BalloonStage.LINE_2, BalloonType.RED);
		Play.tap(phone, Play.PAUSE);
		assertEquals(WindowID.PAUSE, Play.topWindow(phone).getWindowID());
		List<Float> paused = positions(round);
		phone.seconds(3);
		// While paused, three seconds pass and no balloon moves.
		assertEquals(paused, positions(round));

		// Pause window: row 3 resumes, row 2 starts a new GameScreen, and row 1 exits to the menu.
		Play.tap(phone, Play.ROW_3);
		assertFalse(round.paused);
		assertTrue(positions(round).get(0) > paused.get(0));

		Play.tap(phone, Play.PAUSE);
		Play.tap(phone, Play.ROW_2);
		assertNotSame(round, phone.screen());
		assertTrue(phone.screen() instanceof GameScreen);

		Play.tap(phone, Play.PAUSE);
		Play.tap(phone, Play.ROW_1);
		assertTrue(phone.screen() instanceof MainMenuScreen);
	}
}
