package com.zalvarix.arrowhero.android.screens;

import com.zalvarix.arrowhero.android.device.Phone;
import com.zalvarix.arrowhero.android.helpers.Constants.BalloonDirection;
import com.zalvarix.arrowhero.android.helpers.Constants.BalloonStage;
import com.zalvarix.arrowhero.android.helpers.Constants.BalloonType;
import com.zalvarix.arrowhero.android.helpers.Constants.ButtonID;
import com.zalvarix.arrowhero.android.objects.Balloon;
import com.zalvarix.arrowhero.android.ui.Button;
import com.zalvarix.arrowhero.android.ui.Window;

import java.util.List;

/**
 * A player's moves on the 720x1280 phone: where the buttons are, in screen pixels from the top.
 */
public class Play {

	public static final int[] PLAY = { 360, 940 }, SETUP = { 90, 80 }, LIKE = { 640, 80 }, PAUSE = { 650, 70 };
	// Game mode, difficulty and pause windows: three rows, top to bottom, and Cancel
	public static final int[] ROW_1 = { 360, 540 }, ROW_2 = { 360, 660 }, ROW_3 = { 360, 780 }, CANCEL = { 350, 946 };
	public static final int[] HOME = { 174, 879 }, LEADERBOARD = { 298, 879 }, REPLAY = { 422, 879 }, SHARE = { 546, 879 };
	public static final int[] SOUND = { 285, 546 }, MUSIC = { 435, 546 }, BACKGROUND = { 360, 666 }, REMOVE_ADS = { 360, 786 };
	public static final int[] EXIT_OK = { 210, 834 }, EXIT_CANCEL = { 510, 834 };

	public static void tap(Phone phone, int[] button) throws Exception {
		phone.tap(button[0], button[1]);
		// Windows slide in and the background slides across
		phone.seconds(1);
	}

	/**
	 * From the menu: Play, the game mode's row, the difficulty's row.
	 */
	public static GameScreen round(Phone phone, int[] gameMode, int[] difficulty) throws Exception {
		tap(phone, PLAY);
		tap(phone, gameMode);
		tap(phone, difficulty);
		return (GameScreen) phone.screen();
	}

	/**
	 * Clears the sky and puts a balloon in a lane where the next arrow meets it: the arrow takes
	 * about 42, 35 and 29 frames to reach lanes 1, 2 and 3.
	 */
	public static Balloon aim(Phone phone, BalloonStage stage, BalloonType type) {
		GameScreen round = (GameScreen) phone.screen();
		round.balloons.clear();
		Balloon balloon = new Balloon(stage, type, round.balloonSpeed, BalloonDirection.RIGHT);
		balloon.setPositionX(314 - new int[] { 42, 35, 29 }[stage.ordinal()] * round.balloonSpeed);
		round.balloons.add(balloon);
		return balloon;
	}

	public static void hit(Phone phone, BalloonStage stage, BalloonType type) throws Exception {
		aim(phone, stage, type);
		phone.tap(360, 640);
		phone.seconds(1);
	}

	public static void hitBlackBalloon(Phone phone) throws Exception {
		hit(phone, BalloonStage.LINE_3, BalloonType.BLACK);
	}

	public static Window topWindow(Phone phone) {
		List<Window> windows = phone.screen() instanceof MainMenuScreen ? ((MainMenuScreen) phone.screen()).windows
				: phone.screen() instanceof GameScreen ? ((GameScreen) phone.screen()).windows : ((GameOverScreen) phone.screen()).windows;
		return windows.isEmpty() ? null : windows.get(windows.size() - 1);
	}

	/**
	 * The buttons of the topmost window.
	 */
	public static List<ButtonID> buttons(Phone phone) {
		return topWindow(phone).getButtons().stream().map(Button::getButtonID).toList();
	}
}
