/*
 * Holds the game's shared enums and tuning numbers, and classes implement the interface to use
 * them unqualified. Fields here are implicitly public, static and final, and nested enums are
 * implicitly static, so nothing here holds state.
 */
package com.zalvarix.arrowhero.android.helpers;

public interface Constants {
		
	public enum Language {
		EN,
		HU
	}
	
	/**
	 * Each value needs a case in Audio.getMusic; only MENU is mapped.
	 */
	public enum MusicID {
		MENU
	}
	
	/**
	 * Each value needs a case in both Audio.getSound and Audio.getSoundVolume, or it gets no sound
	 * and a volume of 0.
	 */
	public enum SoundID {
		BUTTON,
		BLACK_BALLOON_POP,
		BALLOON_POP,
		SHOOT
	}
	
	/**
	 * Starting growth speed and its rise per step in Animation's texture mode, in units of height
	 * per update.
	 */
	final float INCREASE_SPEED_INIT = 1;
	final float INCREASE_SPEED_INCREASE = 1;
	
	/**
	 * World width in game units. ArrowHero derives the height from the screen's aspect ratio,
	 * which gives 720 by 1280 on a 9:16 screen.
	 */
	final int VIRTUAL_WIDTH = 720;
	
	enum Difficulty {
		EASY,
		MEDIUM,
		HARD
	}
	
	enum GameMode {
		ARCADE,
		SPRINT,
		CRAZY
	}
	
	// Player
	final float PLAYER_SHOT_TIME_LIMIT = 0.05f;
	final int PLAYER_WIDTH = 150;
	final int PLAYER_HEIGHT = 168;
	final float START_POSITION_LEFT = 150;
	final float START_POSITION_RIGHT = 1000;
	
	// Arrow
	final float ARROW_SPEED = 22.5f;
	final int ARROW_WIDTH = 11;
	final int ARROW_HEIGHT = 84;
	
	// Balloon
	enum BalloonStage {
		LINE_1,
		LINE_2,
		LINE_3
	}
	
	enum BalloonDirection {
		LEFT,
		RIGHT
	}
	
	enum BalloonType {
		BLACK,
		BLUE,
		GREEN,
		ORANGE,
		PURPLE,
		RED,
		WHITE,
		YELLOW
	}
	
	final int BALLOON_MOVE_Y_LIMIT = 10;
	final float BALLOON_SPEED_Y = 0.5f;
	final float SCREEN_CHANGE_SPEED = 20f;
	final int BALLOON_WIDTH = 72;
	final int BALLOON_HEIGHT = 188;
	
	/**
	 * Animation chooses its mode by constructor, not by this value: a texture animation always
	 * grows, and a button animation only moves for the four MOVE values.
	 */
	enum AnimationType {
		INCREASE,
		MOVE_LEFT,
		MOVE_RIGHT,
		MOVE_UP,
		MOVE_DOWN
	}
	
	/**
	 * Units a sliding button moves per Animation update; a slide from x 720 to x 20 takes 100
	 * updates.
	 */
	final float ANIM_MOVE_SPEED = 7f;
	
	// Score
	final float SCORE_SPEED_Y = 2f;
	final float SCORE_VISIBLE_TIME = 1f;
	
	/**
	 * ArrowHero saves these as 1 to 4 through explicit switches, so reordering keeps the saved
	 * numbers, but a new type needs cases in initBackground and changeBackground.
	 */
	enum BackgroundType {
		RURAL,
		DESERT,
		CITY,
		SPACE
	}
	
	enum BackgroundScreen {
		MENU,
		GAME
	}
	
	// Background object
	enum BgObjectLayer {
		LAYER_1,
		LAYER_2,
		LAYER_3,
		LAYER_4,
		LAYER_5,
		LAYER_6,
	}
	
	/**
	 * Speeds fall by 0.5 from layer 1 at 3 to layer 6 at 0.5.
	 */
	final float SPEED_LAYER_1 = 3;
	final float SPEED_LAYER_2 = 2.5f;
	final float SPEED_LAYER_3 = 2f;
	final float SPEED_LAYER_4 = 1.5f;
	final float SPEED_LAYER_5 = 1f;
	final float SPEED_LAYER_6 = 0.5f;
	
	final float GAME_OVER_TRANSPARENT_TIME = 0.01f;
	
	// Sprint mode
	final float SHOT_TIME_LIMIT = 10;
	
	// Crazy mode
	final int SPEED_UP_NUMBER = 200;
	
	// WINDOW
	enum WindowID {
		GAME_OVER,
		PAUSE,
		EXIT_CONFIRM,
		DIFFICULTY_SELECT,
		SETTINGS,
		SELECT_BACKGROUND,
		GAME_MODE_SELECT
	}
	
	enum WindowAnimation {
		TYPE_1
	}
	
	// BUTTON
	enum ButtonID {
		PLAY,
		REPLAY,
		HOME,
		LEADERBOARD,
		LIKE,
		SETUP,
		OK,
		CANCEL,
		SHARE,
		PAUSE,
		SOUND,
		MUSIC,
		TXT_RESUME,
		TXT_RESTART,
		TXT_EXIT,
		TXT_EASY,
		TXT_MEDIUM,
		TXT_HARD,
		TXT_BACKGROUND,
		TXT_REMOVE_ADS,
		TXT_ARCADE,
		TXT_SPRINT,
		TXT_CRAZY,
		BG_RURAL,
		BG_DESERT,
		BG_CITY,
		BG_SPACE
	}
	
	enum ButtonType {
		NORMAL,
		BEAT
	}
	
	final float BEAT_SPEED = 0.5f;
	final float BEAT_SIZE = 1.1f;
	
	// GameService
	final float INITIAL_SPEED_EASY = 1.30f;
	final float INITIAL_SPEED_MEDIUM = 2.20f;
	final float INITIAL_SPEED_HARD = 3.10f;
	/**
	 * Overshoot factor for Animation's growth: the image grows to 1.1 times its width before
	 * shrinking back.
	 */
	final float INCREASE_MORE_RATE = 1.1f;	
	final String HIGH_SCORE_LEADERBOARD = "YOUR_LICENSE_KEY_PART";
	final String HIGH_SCORE_LEADERBOARD_ARCADE_EASY = "YOUR_LEADERBOARD_ID_ARCADE_EASY";
	final String HIGH_SCORE_LEADERBOARD_ARCADE_MEDIUM = "YOUR_LEADERBOARD_ID_ARCADE_MEDIUM";
	final String HIGH_SCORE_LEADERBOARD_ARCADE_HARD = "YOUR_LEADERBOARD_ID_ARCADE_HARD";
	final String HIGH_SCORE_LEADERBOARD_SPRINT_EASY = "YOUR_LEADERBOARD_ID_SPRINT_EASY";
	final String HIGH_SCORE_LEADERBOARD_SPRINT_MEDIUM = "YOUR_LEADERBOARD_ID_SPRINT_MEDIUM";
	final String HIGH_SCORE_LEADERBOARD_SPRINT_HARD = "YOUR_LEADERBOARD_ID_SPRINT_HARD";
	final String HIGH_SCORE_LEADERBOARD_CRAZY_EASY = "YOUR_LEADERBOARD_ID_CRAZY_EASY";
	final String HIGH_SCORE_LEADERBOARD_CRAZY_MEDIUM = "YOUR_LEADERBOARD_ID_CRAZY_MEDIUM";
	final String HIGH_SCORE_LEADERBOARD_CRAZY_HARD = "YOUR_LEADERBOARD_ID_CRAZY_HARD";
	final int HIGH_SCORE_REQUEST_CODE = 100;
	
	// License public key, split into parts
	final String ARROW_AD2 = "YOUR_LICENSE_KEY_PART_2";
	final String ARROW_AD3 = "YOUR_LICENSE_KEY_PART_3";
	final String ARROW_AD4 = "YOUR_LICENSE_KEY_PART_4";
	final String ARROW_HERO_AD = "YOUR_LICENSE_KEY_PART_1";
		
	// Banner ad
	final String BANNER_AD = "YOUR_LICENSE_KEY_PART_5";
	
	final String BANNER_AD_FULL_SCREEN = "YOUR_AD_UNIT_ID_FULL_SCREEN";
	final String BANNER_AD_MAIN_SCREEN = "YOUR_AD_UNIT_ID_MAIN_SCREEN";
	
	// RateMe
	final int MIN_LAUNCHES_UNTIL_PROMT = 5; // When user open our app XX times, rate my app message is displayed
	final int MIN_DAYS_UNTIL_PROMT = 0; // When user number of days since the first time he started an app is more than XX, rate my app message is displayed
	final boolean SHOW_IF_APP_HAS_CRASHED = false;
	
	// InAppBilling
	final int RC_REQUEST = 10001; // IAP
	
	final String SKU_REMOVE_ADS = "no_ads"; 	
}
