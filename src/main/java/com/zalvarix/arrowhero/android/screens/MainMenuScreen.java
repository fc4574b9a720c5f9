/*
 * Runs the main menu: a logo and three buttons (play, settings, rate), with stacked pop-up windows
 * for game mode, difficulty, settings, background choice and exit confirmation. Each frame, render
 * calls update first, then draws the shared background, the animations, the buttons and every open
 * window. Touch events are converted from physical pixels into game coordinates. Taps go to the
 * menu buttons only while no window is open, and otherwise only to the last window in the list. A
 * chosen game mode is kept in a field until a difficulty is picked, and then both are passed on to
 * start the game.
 */
package com.zalvarix.arrowhero.android.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.zalvarix.arrowhero.android.helpers.Animation;
import com.zalvarix.arrowhero.android.helpers.AssetLoader;
import com.zalvarix.arrowhero.android.helpers.Constants;
import com.zalvarix.arrowhero.android.helpers.Shared;
import com.zalvarix.arrowhero.android.ui.Button;
import com.zalvarix.arrowhero.android.ui.Window;
import com.zalvarix.arrowhero.android.ui.WindowConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MainMenuScreen implements Screen, InputProcessor, Constants {

	OrthographicCamera cam = new OrthographicCamera();
	SpriteBatch batcher;
	
	/**
	 * Set when arcade, sprint or crazy is tapped, just before the difficulty window opens; read
	 * when a difficulty button is released.
	 */
	GameMode gameMode;
	
	/**
	 * Physical pixels per game unit on each axis, used by scaleX and scaleY to turn touch
	 * positions into game coordinates.
	 */
	float scaleFactorX;
	float scaleFactorY;
	
	boolean paused;
	
	/**
	 * Invisible animations and disabled windows are removed in update. The last window in the list
	 * is treated as the topmost one.
	 */
	List<Animation> animations;
	List<Button> buttons;
	List<Window> windows;
	
	public MainMenuScreen(){
		// The y axis points up, so game coordinates start at the bottom-left of a screen sized to
		// the game dimensions.
		cam.setToOrtho(false,Shared.arrowHero.getGameWidth(),Shared.arrowHero.getGameHeight());
		batcher = new SpriteBatch();
		batcher.setProjectionMatrix(cam.combined);
		
		// This screen handles its own input, and the Android back key is caught so keyDown can
		// open the exit confirmation instead of leaving the app.
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);
		
		scaleFactorX = Gdx.graphics.getWidth() / Shared.arrowHero.getGameWidth();
		scaleFactorY = Gdx.graphics.getHeight() / Shared.arrowHero.getGameHeight();
		
		animations = new ArrayList<Animation>();
		// Logo is 500 wide, so subtracting 250 from the midpoint centres it horizontally.
		animations.add(new Animation(AssetLoader.arrowHeroLogo, new Vector2(Shared.arrowHero.getMidPointX() - 250,Shared.arrowHero.getMidPointY()), 500, 305, AnimationType.INCREASE));
		
		buttons = new ArrayList<Button>();
		Button btnPlay = new Button(new Vector2(Shared.arrowHero.getMidPointX() - 100,Shared.arrowHero.getMidPointY() - 400), ButtonID.PLAY, ButtonType.BEAT, 200, 200);
		buttons.add(btnPlay);
		// Each button is also given to an animation as the same object, so it is both drawn and
		// animated.
		animations.add(new Animation(btnPlay, AnimationType.MOVE_UP));
		
		Button btnSetup = new Button(new Vector2(50,Shared.arrowHero.getGameHeight() - 120), ButtonID.SETUP, ButtonType.NORMAL, 80, 80);
		buttons.add(btnSetup);
		animations.add(new Animation(btnSetup, AnimationType.MOVE_DOWN));
		
		Button btnLike = new Button(new Vector2(Shared.arrowHero.getGameWidth() - 120,Shared.arrowHero.getGameHeight() - 120), ButtonID.LIKE, ButtonType.NORMAL, 80, 80);
		buttons.add(btnLike);
		animations.add(new Animation(btnLike, AnimationType.MOVE_DOWN));
		
		windows = new ArrayList<Window>();
	}
	
	@Override
	public void render(float delta) {
		update(delta);
		
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		batcher.begin();
		// Setting the clear colour after glClear only affects the next frame's clear.
		Gdx.gl.glClearColor(1,1,1,1);
		Shared.arrowHero.getBackground().draw(batcher);
		
		// While the background is switching screens only the background is drawn, and the batch
		// must still be ended before returning.
		if(Shared.arrowHero.getBackground().isScreenChangeRunning()) {
			batcher.end();
			return;
		}
		
		for(Animation animation : animations){
			animation.draw(batcher);
		}
		
		for(Button button : buttons){
			button.draw(batcher);
		}
		
		for(Window window : windows){
			// A full-screen overlay is drawn under each window, so with two windows stacked the
			// settings window is dimmed again beneath the background picker.
			batcher.draw(AssetLoader.gameOverTransparent, 0, 0, Shared.arrowHero.getGameWidth(), Shared.arrowHero.getGameHeight());
			window.draw(batcher);
		}
		
		batcher.end();
	}
	
	private void update(float delta) {
		Shared.arrowHero.getBackground().update(delta);
		
		// Nothing but the background advances during a screen change, so buttons, animations and
		// windows freeze.
		if(Shared.arrowHero.getBackground().isScreenChangeRunning()) return;
		
		// Menu buttons stop beating while any window is open.
		if(windows.size() == 0){
			for(Button button : buttons){
				button.update(delta);
			}
		}
		
		// Removing through the iterator avoids a concurrent modification while the list is walked.
		Iterator<Animation> it = animations.iterator();
		while(it.hasNext()){
			Animation animation = it.next();
			animation.update(delta);
			if(!animation.isVisible()) it.remove();
		}
		
		Iterator<Window> itW = windows.iterator();
		while(itW.hasNext()){
			Window window = itW.next();
			window.update(delta);
			if(!window.isEnabled()) itW.remove();
		}
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		
	}

	@Override
	public void hide() {
		// The batch is released on hide, so render must not run on this instance again after that.
		dispose();
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		batcher.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		if(keycode == Input.Keys.BACK){
			boolean exist = false;
			for(Window window : windows){
				if(window.getWindowID() == WindowID.EXIT_CONFIRM){
					exist = true;
				}
			}
			// Pressing back repeatedly opens at most one exit confirmation. Every key is reported
			// as handled.
			if(!exist) windows.add(WindowConfig.exitConfirmWindow());
		}
		return true;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		x = scaleX(x);
		// Touch y counts down from the top, but the camera's y counts up, so it is flipped before
		// scaling: on a 1920-pixel-high screen a touch at y 100 becomes 1820, and with a scale
		// factor of 2 that becomes 910.
		y = scaleY(Gdx.graphics.getHeight() - y);
		
		if(windows.size() == 0) for(Button btn : buttons) btn.isTouchDown(x, y);
		
		// only the topmost window receives input
		if(windows.size() != 0){
			Window window = windows.get(windows.size() - 1);
			if(window != null) for(Button btn : window.getButtons()) btn.isTouchDown(x, y);
		}
		
		return true;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		x = scaleX(x);
		y = scaleY(Gdx.graphics.getHeight() - y);
		
		if(windows.size() == 0){
			for(Button btn : buttons){
				if(btn.isTouchUp(x, y)){
					switch(btn.getButtonID()){
					case PLAY:
						windows.add(WindowConfig.gameModeSelectWindow());
						break;
					case SETUP:
						windows.add(WindowConfig.settingsWindow());
						break;
					case LIKE:
						Shared.arrowHero.getActionResolver().openRateApp();
						break;
					default:
						break;
					}
				}
			}
		}

		// A window opened by the first block in this same release is also checked here, but its
		// buttons were never pressed, so nothing fires in it.
		if(windows.size() != 0){
			Window window = windows.get(windows.size() - 1);
			if(window != null){
				for(Button btn : window.getButtons()){
					if(btn.isTouchUp(x, y)){
						switch(btn.getButtonID()){
						case TXT_EASY:
							// The game screen is started with the mode stored earlier, and then
							// the background transition begins.
							Shared.arrowHero.gotoGameScreen(Difficulty.EASY, gameMode);
							Shared.arrowHero.getBackground().changeBackgroundScreen();
							break;
						case TXT_MEDIUM:
							Shared.arrowHero.gotoGameScreen(Difficulty.MEDIUM, gameMode);
							Shared.arrowHero.getBackground().changeBackgroundScreen();
							break;
						case TXT_HARD:
							Shared.arrowHero.gotoGameScreen(Difficulty.HARD, gameMode);
							Shared.arrowHero.getBackground().changeBackgroundScreen();
							break;
						case OK:
							// OK closes the background picker, while in the exit confirmation it
							// quits the app.
							switch(window.getWindowID()){
							case SELECT_BACKGROUND:
								window.startClose();
								break;
							case EXIT_CONFIRM:
								Gdx.app.exit();
								break;
							default:
								break;
							}
							break;
						case CANCEL:
							window.startClose();
							break;
						case BG_RURAL:
							// Picking the background already in use does nothing.
							if(Shared.arrowHero.getBackground().getBackgroundType() != BackgroundType.RURAL) Shared.arrowHero.changeBackground(BackgroundType.RURAL);
							break;
						case BG_DESERT:
							if(Shared.arrowHero.getBackground().getBackgroundType() != BackgroundType.DESERT) Shared.arrowHero.changeBackground(BackgroundType.DESERT);
							break;
						case BG_CITY:
							if(Shared.arrowHero.getBackground().getBackgroundType() != BackgroundType.CITY) Shared.arrowHero.changeBackground(BackgroundType.CITY);
							break;
						case BG_SPACE:
							if(Shared.arrowHero.getBackground().getBackgroundType() != BackgroundType.SPACE) Shared.arrowHero.changeBackground(BackgroundType.SPACE);
							break;
						case SOUND:
							Shared.arrowHero.setSoundActive(!Shared.arrowHero.isSoundActive());
							break;
						case MUSIC:
							Shared.arrowHero.setMusicActive(!Shared.arrowHero.isMusicActive());
							// Music is started or paused to match the new state just set.
							if(Shared.arrowHero.isMusicActive()) Shared.arrowHero.getAudio().playMusic(MusicID.MENU);
							else Shared.arrowHero.getAudio().pauseMusic(MusicID.MENU);
							break;
						case TXT_BACKGROUND:
							// The background picker is stacked on top of the settings window, so
							// the settings window gets input again once the picker closes.
							windows.add(WindowConfig.selectBackgroundWindow());
							break;
						case TXT_REMOVE_ADS:
							Shared.arrowHero.getActionResolver().removeAds();
							break;
						case TXT_ARCADE:
							gameMode = GameMode.ARCADE;
							windows.add(WindowConfig.difficultySelectWindow());
							break;
						case TXT_SPRINT:
							gameMode = GameMode.SPRINT;
							windows.add(WindowConfig.difficultySelectWindow());
							break;
						case TXT_CRAZY:
							gameMode = GameMode.CRAZY;
							windows.add(WindowConfig.difficultySelectWindow());
							break;
						default:
							break;
						}
					}
				}
			}
		}
		
		return true;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
	
	/**
	 * Truncates toward zero after dividing, so with a factor of 1.5 a touch at x 301 maps to 200.
	 */
	private int scaleX(int screenX) {
		return (int) (screenX / scaleFactorX);
	}

	private int scaleY(int screenY) {
		return (int) (screenY / scaleFactorY);
	}
}
