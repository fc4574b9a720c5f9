/*
 * Acts as the libGDX Game entry point: create derives a virtual world 720 units wide, publishes
 * the instance through Shared.arrowHero, shows the loading screen and builds the Audio helper.
 * Screens and helpers then reach the game through that static field to switch screens, read world
 * sizes, toggle sound and music, and swap backgrounds. Screen transitions start or pause the menu
 * music and show or hide the banner, and every ad call is gated by getShowAds.
 */
package com.zalvarix.arrowhero.android;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.zalvarix.arrowhero.android.helpers.AssetLoader;
import com.zalvarix.arrowhero.android.helpers.Audio;
import com.zalvarix.arrowhero.android.helpers.Constants;
import com.zalvarix.arrowhero.android.helpers.Shared;
import com.zalvarix.arrowhero.android.objects.Background;
import com.zalvarix.arrowhero.android.objects.Balloon;
import com.zalvarix.arrowhero.android.screens.GameOverScreen;
import com.zalvarix.arrowhero.android.screens.GameScreen;
import com.zalvarix.arrowhero.android.screens.LoadingScreen;
import com.zalvarix.arrowhero.android.screens.MainMenuScreen;

import java.util.List;

public class ArrowHero extends Game implements Constants {

	ActionResolver actionResolver;
	
	float screenWidth, screenHeight, gameWidth, gameHeight;
	int midPointX, midPointY;

	Language language;
	boolean wifiConnected;
	boolean musicActive, soundActive;
	
	Background background;
	Audio audio;
	
	LoadingScreen loadingScreen;
	
	public ArrowHero (ActionResolver actionResolver, Language language) {
		this.actionResolver = actionResolver;
		this.language = language;
	}
	
	@Override
	public void create () {		
		// Screen info
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();
				
		// Game width
		gameWidth = VIRTUAL_WIDTH;
		
		// Game height
		gameHeight = screenHeight / (screenWidth / gameWidth);
		
		// Mid points
		midPointX = (int) (gameWidth / 2);
		midPointY = (int) (gameHeight / 2);
			
		// Must be set before any Audio use, since Audio reads the sound and music switches through
		// this static field.
		Shared.arrowHero = this;
		
		loadingScreen = new LoadingScreen((int) gameWidth, (int) gameHeight, midPointX, midPointY);
		this.setScreen(loadingScreen);
		audio = new Audio();
		
		// wifiConnected stays false unless this check succeeds, which keeps every ad call off
		// through getShowAds.
		if(actionResolver.isWifiConnected()) {
			wifiConnected = true;
			
			showOrLoadInterstitial();
		}
	}
	
	@Override
	public void dispose () {
		// super.dispose hides the current screen. The loading screen is kept in a field, so it is
		// disposed explicitly here.
		super.dispose();
		
		if(background != null) background.dispose();
		
		AssetLoader.dispose();
		
		if(loadingScreen != null) loadingScreen.dispose();
	}
	
	public void initBackground() {
		// Maps the saved number 1 to 4 onto a type and falls back to RURAL for any other value;
		// keep this in step with changeBackground.
		switch(AssetLoader.getBackgroundType()) {
		case 1:
			background = new Background(BackgroundType.RURAL);
			break;
		case 2:
			background = new Background(BackgroundType.DESERT);
			break;
		case 3:
			background = new Background(BackgroundType.CITY);
			break;
		case 4:
			background = new Background(BackgroundType.SPACE);
			break;
		default:
			background = new Background(BackgroundType.RURAL);
			break;
		}
	}
	
	public void changeBackground(BackgroundType backgroundType) {
		// Inverse of initBackground: saves the type as 1 to 4 so the next initBackground rebuilds
		// the same background.
		int backgroundNumber = 1;
		background = new Background(backgroundType);
		
		switch(backgroundType) {
		case RURAL:
			backgroundNumber = 1;
			break;
		case DESERT:
			backgroundNumber = 2;
			break;
		case CITY:
			backgroundNumber = 3;
			break;
		case SPACE:
			backgroundNumber = 4;
			break;
		}
		
		AssetLoader.setBackgroundType(backgroundNumber);
	}
	
	public Background getBackground() {
		return background;
	}
	
	public Language getLanguage() {
		return language;
	}
	
	public float getGameHeight() {
		return gameHeight;
	}

	public float getGameWidth() {
		return gameWidth;
	}

	public float getMidPointX() {
		return midPointX;
	}

	public float getMidPointY() {
		return midPointY;
	}
	
	public void gotoMainMenuScreen() {
		this.setScreen(new MainMenuScreen());
		
		showAdView();
	}
	
	public void gotoGameScreen(Difficulty difficulty, GameMode gameMode) {
		// Pausing rather than stopping lets the later playMusic in gotoGameOverScreen resume the
		// menu track where it left off.
		Shared.arrowHero.getAudio().pauseMusic(MusicID.MENU);
		
		this.setScreen(new GameScreen(difficulty, gameMode));
		
		hideAdView();
	}
	
	public void gotoGameOverScreen(List<Balloon> balloons, Difficulty difficulty, GameMode gameMode) {
		Shared.arrowHero.getAudio().playMusic(MusicID.MENU);
		
		this.setScreen(new GameOverScreen(balloons, difficulty, gameMode));
		
		showAdView();
	}

	public boolean isSoundActive() {
		return soundActive;
	}

	public void setSoundActive(boolean soundActive) {
		this.soundActive = soundActive;
		AssetLoader.setSoundActive(soundActive);
	}

	public boolean isMusicActive() {
		return musicActive;
	}

	public void setMusicActive(boolean musicActive) {
		this.musicActive = musicActive;
		AssetLoader.setMusicActive(musicActive);
	}

	public ActionResolver getActionResolver() {
		return actionResolver;
	}

	public boolean isWifiConnected() {
		return wifiConnected;
	}

	public Audio getAudio() {
		return audio;
	}
	
	/**
	 * True only when ads are not removed and Wi-Fi was found at create.
	 */
	public boolean getShowAds() {
		return !actionResolver.getAdsRemoved() && wifiConnected;
	}
	
	public void showOrLoadInterstitial() {
		if(getShowAds()) actionResolver.showOrLoadInterstitial();
	}
	
	public void showAdView() {
		if(getShowAds()) actionResolver.showAdView();
	}
	
	public void hideAdView() {
		if(getShowAds()) actionResolver.hideAdView();
	}
}
