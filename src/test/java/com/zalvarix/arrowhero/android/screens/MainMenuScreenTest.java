package com.zalvarix.arrowhero.android.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Vector2;
import com.zalvarix.arrowhero.android.device.Phone;
import com.zalvarix.arrowhero.android.helpers.Animation;
import com.zalvarix.arrowhero.android.helpers.AssetLoader;
import com.zalvarix.arrowhero.android.helpers.Constants;
import com.zalvarix.arrowhero.android.helpers.Shared;
import com.zalvarix.arrowhero.android.objects.Background;
import com.zalvarix.arrowhero.android.objects.BackgroundTest;
import com.zalvarix.arrowhero.android.ui.Button;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuScreenTest implements Constants {

	/**
	 * Screen pixels from the top for the background picker: four choices in a two by two grid
	 * (rural and desert on the upper row, city and space on the lower) and OK below them.
	 */
	static final int[] BG_RURAL = { 230, 607 }, BG_DESERT = { 470, 607 }, BG_CITY = { 230, 732 }, BG_SPACE = { 470, 732 }, BG_OK = { 350, 879 };

	/**
	 * plays[0] counts every play call on the returned proxy; methods returning long, such as play,
	 * get 0L and all other methods get null.
	 */
	static Sound counting(int[] plays) {
		return (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] { Sound.class }, (proxy, method, args) -> {
			if (method.getName().equals("play")) plays[0]++;
			return method.getReturnType() == long.class ? 0L : null;
		});
	}

	@Test
	public void playGameModeAndDifficultyStartThatRoundAndCancelCloses() throws Exception {
		// The loading screen comes first, so frames are run until the menu screen replaces it.
		Phone phone = new Phone().launch();
		while (!(phone.screen() instanceof MainMenuScreen)) phone.frame();
		// Play slides up from below the screen
		assertEquals(-200, ((MainMenuScreen) phone.screen()).buttons.get(0).getPositionY(), 0);
		// Two seconds of frames let Play finish sliding up from -200, so the tap at Play.PLAY
		// lands on the button.
		phone.seconds(2);

		Play.tap(phone, Play.PLAY);
		assertEquals(WindowID.GAME_MODE_SELECT, Play.topWindow(phone).getWindowID());
		Play.tap(phone, Play.CANCEL);
		// Cancel on the only window empties the stack, so topWindow gives null.
		assertNull(Play.topWindow(phone));

		Play.tap(phone, Play.PLAY);
		Play.tap(phone, Play.ROW_2);
		assertEquals(WindowID.DIFFICULTY_SELECT, Play.topWindow(phone).getWindowID());
		Play.tap(phone, Play.CANCEL);
		// Windows stack, so Cancel on the difficulty window uncovers the game mode window rather
		// than the menu.
		assertEquals(WindowID.GAME_MODE_SELECT, Play.topWindow(phone).getWindowID());

		// The third row picks CRAZY in the game mode window, then HARD in the difficulty window.
		Play.tap(phone, Play.ROW_3);
		Play.tap(phone, Play.ROW_3);
		GameScreen round = (GameScreen) phone.screen();
		assertEquals(GameMode.CRAZY, round.gameMode);
		assertEquals(Difficulty.HARD, round.difficulty);
		assertEquals(1000, BackgroundTest.startX(Shared.arrowHero.getBackground()), 0);

		Play.tap(phone, Play.PAUSE);
		// The pause window's first row leads back to the menu.
		Play.tap(phone, Play.ROW_1);
		assertTrue(phone.screen() instanceof MainMenuScreen);
		assertEquals(150, BackgroundTest.startX(Shared.arrowHero.getBackground()), 0);
	}

	@Test
	public void buttonsAlsoSlideInFromTheRightAndTheLeft() throws Exception {
		new Phone().launch().seconds(3);
		for (AnimationType type : new AnimationType[] { AnimationType.MOVE_LEFT, AnimationType.MOVE_RIGHT }) {
			Button button = new Button(new Vector2(200, 300), ButtonID.PLAY, ButtonType.NORMAL, 100, 100);
			Animation slide = new Animation(button, type);
			// The cap of 100 frames at 1/60 s stops the loop if the animation never hides itself;
			// the asserts then require it to end hidden at its target x of 200.
			for (int frame = 0; frame < 100 && slide.isVisible(); frame++) slide.update(1 / 60f);
			assertEquals(200, button.getPositionX(), 0);
			assertFalse(slide.isVisible());
		}
	}

	@Test
	public void backOpensOneExitWindowCancelClosesItAndOkLeaves() throws Exception {
		Phone phone = new Phone().launch();
		phone.seconds(3);
		phone.back();
		// A second BACK must not stack another window: the size stays 1.
		phone.back();
		phone.seconds(1);
		assertEquals(1, ((MainMenuScreen) phone.screen()).windows.size());
		assertEquals(WindowID.EXIT_CONFIRM, Play.topWindow(phone).getWindowID());

		Play.tap(phone, Play.EXIT_CANCEL);
		assertNull(Play.topWindow(phone));
		// "app finished" is noted by Phone only once the activity is finishing.
		assertFalse(phone.events.contains("app finished"));

		phone.back();
		phone.seconds(1);
		Play.tap(phone, Play.EXIT_OK);
		assertTrue(phone.events.contains("app finished"));
	}

	@Test
	public void soundAndMusicSettingsTakeEffectAndHoldAfterARestart() throws Exception {
		Phone phone = new Phone().launch();
		phone.seconds(3);
		// One-element arrays let the lambdas in counting update the counts.
		int[] clicks = { 0 }, pops = { 0 };
		AssetLoader.soundButton = counting(clicks);
		AssetLoader.soundBalloonPop = counting(pops);

		Play.tap(phone, Play.SETUP);
		Play.tap(phone, Play.SOUND);
		// Both the SETUP tap and the SOUND tap play the click, since sound is still on when SOUND
		// is tapped.
		assertEquals(2, clicks[0]);
		assertFalse(Shared.arrowHero.isSoundActive());
		Play.tap(phone, Play.MUSIC);
		// With sound off, the MUSIC tap plays no click and the count stays 2.
		assertEquals(2, clicks[0]);
		assertFalse(AssetLoader.musicMenu.isPlaying());
		Play.tap(phone, Play.MUSIC);
		assertTrue(AssetLoader.musicMenu.isPlaying());
		Play.tap(phone, Play.MUSIC);
		// Three MUSIC taps leave music off.
		Play.tap(phone, Play.CANCEL);

		Play.round(phone, Play.ROW_1, Play.ROW_1);
		Play.hit(phone, BalloonStage.LINE_3, BalloonType.RED);
		// Sound is off, so hitting the balloon plays no pop.
		assertEquals(0, pops[0]);

		// A second launch on the same phone restarts the app with its saved settings.
		phone.launch();
		phone.seconds(3);
		assertFalse(Shared.arrowHero.isSoundActive());
		assertFalse(Shared.arrowHero.isMusicActive());
		assertFalse(AssetLoader.musicMenu.isPlaying());
	}

	@Test
	public void eachBackgroundShowsAtOnceIsSavedAndComesBackAfterARestart() throws Exception {
		Phone phone = new Phone().launch();
		phone.seconds(3);
		Play.tap(phone, Play.SETUP);
		Play.tap(phone, Play.BACKGROUND);

		Background inUse = Shared.arrowHero.getBackground();
		Play.tap(phone, BG_RURAL);
		// Tapping the background already in use keeps the same Background object.
		assertSame(inUse, Shared.arrowHero.getBackground());

		int[][] choices = { BG_DESERT, BG_CITY, BG_RURAL, BG_SPACE };
		BackgroundType[] types = { BackgroundType.DESERT, BackgroundType.CITY, BackgroundType.RURAL, BackgroundType.SPACE };
		int[] numbers = { 2, 3, 1, 4 };
		for (int i = 0; i < choices.length; i++) {
			Play.tap(phone, choices[i]);
			assertEquals(types[i], Shared.arrowHero.getBackground().getBackgroundType());
			assertEquals(150, BackgroundTest.startX(Shared.arrowHero.getBackground()), 0);
			// AssetLoader stores desert, city, rural and space as 2, 3, 1 and 4.
			assertEquals(numbers[i], AssetLoader.getBackgroundType());
		}
		Play.tap(phone, BG_OK);
		// OK returns to the settings window it was opened from.
		assertEquals(WindowID.SETTINGS, Play.topWindow(phone).getWindowID());

		phone.launch();
		phone.seconds(3);
		assertEquals(BackgroundType.SPACE, Shared.arrowHero.getBackground().getBackgroundType());
	}
}
