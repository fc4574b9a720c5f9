/*
 * Keeps the game's assets and its saved settings. loadAssets creates the AssetManager, queues
 * every texture, sound and the music by path, and creates the fonts, which are libGDX defaults.
 * The manager loads the queue as the caller keeps calling update, and only after it reports done
 * may load pull each asset into its static field. The queueing and fetching code build paths with
 * the same helpers, so a name queued in loadAssets must match the one load asks for. Settings and
 * best scores go through one Preferences store named "ArrowHero", and every setter flushes at
 * once.
 */
package com.zalvarix.arrowhero.android.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.zalvarix.arrowhero.android.helpers.Constants.BalloonType;
import com.zalvarix.arrowhero.android.helpers.Constants.Difficulty;
import com.zalvarix.arrowhero.android.helpers.Constants.GameMode;

/**
 * Every texture, font, sound and the music, queued in the manager by loadAssets and taken out by
 * load once it has finished. The saved settings and high scores live in libGDX Preferences.
 */
public class AssetLoader {

	/**
	 * Null until loadAssets runs; load, texture and dispose all go through it.
	 */
	public static AssetManager manager;

	/**
	 * Each texture, sound and music field stays null until load runs.
	 */
	public static Texture bgRuralLayer1, bgRuralLayer2, bgRuralLayer3, bgRuralLayer4, bgRuralLayer5, bgRuralLayer6;
	public static Texture bgDesertLayer1, bgDesertLayer2, bgDesertLayer3, bgDesertLayer4, bgDesertLayer5, bgDesertLayer6;
	public static Texture bgCityLayer1, bgCityLayer2, bgCityLayer3, bgCityLayer4, bgCityLayer5, bgCityLayer6;
	public static Texture bgSpaceLayer1, bgSpaceLayer2, bgSpaceLayer3, bgSpaceLayer4, bgSpaceLayer5;
	public static Texture bgPreviewRural, bgPreviewDesert, bgPreviewCity, bgPreviewSpace;
	public static Texture balloonBlack, balloonBlue, balloonGreen, balloonOrange, balloonPurple, balloonRed, balloonWhite, balloonYellow;
	public static Texture arrow, crossbow, crossbowShot, arrowHeroLogo, gameOverTransparent;
	// Sheets that Window, Button and ShotBar cut their regions from
	public static Texture window, button;

	public static BitmapFont fntBestScore, fntFloatingText, fntTotalScore, fntTotalScoreRecord;
	public static BitmapFont fntTxtButton, fntTxtButtonPressed, fntTxtButtonSmall, fntTxtButtonPressedSmall;
	public static BitmapFont fntWindowHeader, fntWindowContent;

	public static Sound soundButton, soundBalloonPop, soundBalloonBlackPop, soundShoot;
	public static Music musicMenu;

	/**
	 * Each background has layer images and a preview under graphics/background/<name>/.
	 */
	private static final String[] BACKGROUNDS = { "rural", "desert", "city", "space" };
	/**
	 * Each name becomes graphics/<name>.png, including the window and button sheets.
	 */
	private static final String[] GRAPHICS = { "arrow", "crossbow", "crossbow_shot", "arrow_hero_logo", "game_over_transparent", "window", "button" };
	/**
	 * Each name becomes sounds/<name>.wav.
	 */
	private static final String[] SOUNDS = { "button", "balloon_pop", "balloon_black_pop", "shoot" };
	/**
	 * A full path, used as is rather than through soundPath.
	 */
	private static final String MUSIC_MENU = "music/menu.wav";

	public static void loadAssets() {
		manager = new AssetManager();

		for (String background : BACKGROUNDS) {
			// SPACE has no sixth layer
			int layers = background.equals("space") ? 5 : 6;
			// For example, rural layer 3 is queued as graphics/background/rural/layer3.png. Three
			// backgrounds with 6 layers and space with 5 give 23 layer textures, plus 4 previews.
			for (int layer = 1; layer <= layers; layer++) manager.load(texturePath("background/" + background + "/layer" + layer), Texture.class);
			manager.load(texturePath("background/" + background + "/preview"), Texture.class);
		}
		// One texture per BalloonType value, for example BLACK as graphics/balloon/black.png.
		for (BalloonType type : BalloonType.values()) manager.load(texturePath(balloonName(type)), Texture.class);
		for (String name : GRAPHICS) manager.load(texturePath(name), Texture.class);
		for (String name : SOUNDS) manager.load(soundPath(name), Sound.class);
		manager.load(MUSIC_MENU, Music.class);

		// libGDX's built-in font needs no loading
		fntBestScore = new BitmapFont();
		fntFloatingText = new BitmapFont();
		fntTotalScore = new BitmapFont();
		fntTotalScoreRecord = new BitmapFont();
		// Only the record font is recoloured (gold); the other nine keep the default colour.
		fntTotalScoreRecord.setColor(Color.GOLD);
		fntTxtButton = new BitmapFont();
		fntTxtButtonPressed = new BitmapFont();
		fntTxtButtonSmall = new BitmapFont();
		fntTxtButtonPressedSmall = new BitmapFont();
		fntWindowHeader = new BitmapFont();
		fntWindowContent = new BitmapFont();
	}

	/**
	 * Only valid once manager.update() has reported every queued asset loaded.
	 */
	public static void load() {
		// Each name must match a path queued in loadAssets. A path that was never queued, or one
		// not yet loaded, makes manager.get throw.
		bgRuralLayer1 = texture("background/rural/layer1");
		bgRuralLayer2 = texture("background/rural/layer2");
		bgRuralLayer3 = texture("background/rural/layer3");
		bgRuralLayer4 = texture("background/rural/layer4");
		bgRuralLayer5 = texture("background/rural/layer5");
		bgRuralLayer6 = texture("background/rural/layer6");
		bgDesertLayer1 = texture("background/desert/layer1");
		bgDesertLayer2 = texture("background/desert/layer2");
		bgDesertLayer3 = texture("background/desert/layer3");
		bgDesertLayer4 = texture("background/desert/layer4");
		bgDesertLayer5 = texture("background/desert/layer5");
		bgDesertLayer6 = texture("background/desert/layer6");
		bgCityLayer1 = texture("background/city/layer1");
		bgCityLayer2 = texture("background/city/layer2");
		bgCityLayer3 = texture("background/city/layer3");
		bgCityLayer4 = texture("background/city/layer4");
		bgCityLayer5 = texture("background/city/layer5");
		bgCityLayer6 = texture("background/city/layer6");
		bgSpaceLayer1 = texture("background/space/layer1");
		bgSpaceLayer2 = texture("background/space/layer2");
		bgSpaceLayer3 = texture("background/space/layer3");
		bgSpaceLayer4 = texture("background/space/layer4");
		bgSpaceLayer5 = texture("background/space/layer5");
		bgPreviewRural = texture("background/rural/preview");
		bgPreviewDesert = texture("background/desert/preview");
		bgPreviewCity = texture("background/city/preview");
		bgPreviewSpace = texture("background/space/preview");

		balloonBlack = texture(balloonName(BalloonType.BLACK));
		balloonBlue = texture(balloonName(BalloonType.BLUE));
		balloonGreen = texture(balloonName(BalloonType.GREEN));
		balloonOrange = texture(balloonName(BalloonType.ORANGE));
		balloonPurple = texture(balloonName(BalloonType.PURPLE));
		balloonRed = texture(balloonName(BalloonType.RED));
		balloonWhite = texture(balloonName(BalloonType.WHITE));
		balloonYellow = texture(balloonName(BalloonType.YELLOW));

		arrow = texture("arrow");
		crossbow = texture("crossbow");
		crossbowShot = texture("crossbow_shot");
		arrowHeroLogo = texture("arrow_hero_logo");
		gameOverTransparent = texture("game_over_transparent");
		window = texture("window");
		button = texture("button");

		// Sounds are fetched straight from the manager; only textures get the filter step.
		soundButton = manager.get(soundPath("button"), Sound.class);
		soundBalloonPop = manager.get(soundPath("balloon_pop"), Sound.class);
		soundBalloonBlackPop = manager.get(soundPath("balloon_black_pop"), Sound.class);
		soundShoot = manager.get(soundPath("shoot"), Sound.class);

		musicMenu = manager.get(MUSIC_MENU, Music.class);
		// Looping is set here, but nothing in this class starts the music playing.
		musicMenu.setLooping(true);
	}

	public static void dispose() {
		// The manager owns every texture, sound and the music.
		if (manager != null) manager.dispose();

		// The fonts are not in the manager, so they are freed one by one. The null checks let
		// dispose run even if loadAssets never did.
		for (BitmapFont font : new BitmapFont[] { fntBestScore, fntFloatingText, fntTotalScore, fntTotalScoreRecord, fntTxtButton,
				fntTxtButtonPressed, fntTxtButtonSmall, fntTxtButtonPressedSmall, fntWindowHeader, fntWindowContent }) {
			if (font != null) font.dispose();
		}
	}

	/**
	 * The stored background number 1-4, as ArrowHero maps it; 1 (RURAL) until one is chosen.
	 */
	public static int getBackgroundType() {
		return getPrefs().getInteger("backgroundType", 1);
	}

	public static void setBackgroundType(int backgroundType) {
		// Flushing at once writes the value to storage, so it survives a restart.
		getPrefs().putInteger("backgroundType", backgroundType).flush();
	}

	public static boolean getSoundActive() {
		return getPrefs().getBoolean("soundActive", true);
	}

	public static void setSoundActive(boolean soundActive) {
		// Defaults to true in getSoundActive, so a first start has sound on.
		getPrefs().putBoolean("soundActive", soundActive).flush();
	}

	public static boolean getMusicActive() {
		return getPrefs().getBoolean("musicActive", true);
	}

	public static void setMusicActive(boolean musicActive) {
		getPrefs().putBoolean("musicActive", musicActive).flush();
	}

	/**
	 * One best per game mode and difficulty; 0 means none stored yet.
	 */
	public static int getHighScore(GameMode gameMode, Difficulty difficulty) {
		return getPrefs().getInteger(highScoreKey(gameMode, difficulty), 0);
	}

	public static void setHighScore(GameMode gameMode, Difficulty difficulty, int highScore) {
		getPrefs().putInteger(highScoreKey(gameMode, difficulty), highScore).flush();
	}

	private static Preferences getPrefs() {
		// On Android this is the SharedPreferences file named "ArrowHero", which StartTest fills
		// directly before launching.
		return Gdx.app.getPreferences("ArrowHero");
	}

	private static String highScoreKey(GameMode gameMode, Difficulty difficulty) {
		// Built from each enum's string form, one key per mode and difficulty pair, for example
		// "highScore_SPRINT_MEDIUM" if the enums keep the default toString.
		return "highScore_" + gameMode + "_" + difficulty;
	}

	private static String balloonName(BalloonType type) {
		// The enum name in lower case names the file, for example YELLOW gives balloon/yellow.
		return "balloon/" + type.name().toLowerCase();
	}

	private static String texturePath(String name) {
		return "graphics/" + name + ".png";
	}

	private static String soundPath(String name) {
		return "sounds/" + name + ".wav";
	}

	private static Texture texture(String name) {
		Texture texture = manager.get(texturePath(name), Texture.class);
		// Linear filtering for both minifying and magnifying smooths the textures when they are
		// scaled to the screen.
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return texture;
	}
}
