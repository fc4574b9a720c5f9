/*
 * Runs one round of the balloon-shooting game. render calls update to advance the world and then
 * draws it, while touchDown and touchUp turn taps into shots and button presses. Each update moves
 * the windows, shot bar, player, scores, floating texts, arrows and balloons, tests every arrow
 * against every balloon, and spawns balloons on three lanes from per-lane frame counters. Hits
 * raise the score and, at thresholds, the balloon speed. Hitting a black balloon ends the round,
 * saves and submits the score, and after a fade hands the balloons to the game-over screen. The
 * paused and gameOver flags, shared by input and update, decide what moves and what a tap does.
 */
package com.zalvarix.arrowhero.android.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.zalvarix.arrowhero.android.helpers.AssetLoader;
import com.zalvarix.arrowhero.android.helpers.Constants;
import com.zalvarix.arrowhero.android.helpers.Shared;
import com.zalvarix.arrowhero.android.objects.Arrow;
import com.zalvarix.arrowhero.android.objects.Balloon;
import com.zalvarix.arrowhero.android.objects.FloatingText;
import com.zalvarix.arrowhero.android.objects.Player;
import com.zalvarix.arrowhero.android.objects.Score;
import com.zalvarix.arrowhero.android.objects.ShotBar;
import com.zalvarix.arrowhero.android.ui.Button;
import com.zalvarix.arrowhero.android.ui.Window;
import com.zalvarix.arrowhero.android.ui.WindowConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class GameScreen implements Screen, InputProcessor, Constants {
	
	Difficulty difficulty;
	GameMode gameMode;
	
	OrthographicCamera cam;
	SpriteBatch batcher;

	/**
	 * Device pixels per game unit on each axis. Touch coordinates are divided by these to map them
	 * into the camera's game space.
	 */
	float scaleFactorX;
	float scaleFactorY;

	Random randomGenerator;

	List<Button> buttons;
	List<Balloon> balloons;
	List<Arrow> arrows;
	List<Score> scores;
	List<Window> windows;	
	List<FloatingText> floatingTexts;
	Player player;

	boolean paused;
	boolean gameOver;

	/**
	 * Per-lane countdowns, decremented once per update. A balloon spawns on a lane when its
	 * counter is 0. They start at 0 to 149, so the first balloons appear within the first 150
	 * updates.
	 */
	int newBalloon_line1;
	int newBalloon_line2;
	int newBalloon_line3;

	/**
	 * Horizontal speed given to each new balloon and, after a speed-up, to all live ones. It rises
	 * in 0.15 steps up to 4.2, and it also sets the spawn gap and the sprint shot time limit.
	 */
	float balloonSpeed;
	/**
	 * Score at which the next speed-up may happen. It advances by SPEED_UP_NUMBER each time one
	 * occurs.
	 */
	int nextSpeedUpPoint;
	
	/**
	 * Once true, the new-record banner is not shown again this round.
	 */
	boolean newHighScoreShowed;
	String bestText;
	
	ShotBar shotBar;
	
	/**
	 * Seconds since the black balloon was hit. Once it reaches GAME_OVER_TRANSPARENT_TIME, update
	 * switches to the game-over screen.
	 */
	float gameOverTransparentTime;


	public GameScreen (Difficulty difficulty, GameMode gameMode) {		
		this.difficulty = difficulty;
		this.gameMode = gameMode;
		
		cam = new OrthographicCamera();
		cam.setToOrtho(false, Shared.arrowHero.getGameWidth(), Shared.arrowHero.getGameHeight());

		batcher = new SpriteBatch();
		batcher.setProjectionMatrix(cam.combined);

		// This screen receives input directly, and the back key is caught so keyDown can swallow
		// it instead of letting the system handle it.
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);

		scaleFactorX = Gdx.graphics.getWidth() / Shared.arrowHero.getGameWidth();
		scaleFactorY = Gdx.graphics.getHeight() / Shared.arrowHero.getGameHeight();

		randomGenerator = new Random();

		buttons = new ArrayList<Button>();
		buttons.add(new Button(new Vector2(Shared.arrowHero.getGameWidth() - 100, Shared.arrowHero.getGameHeight() - 100), ButtonID.PAUSE, ButtonType.NORMAL, 60, 60));

		balloons = new ArrayList<Balloon>();
		arrows = new ArrayList<Arrow>();
		scores = new ArrayList<Score>();
		windows = new ArrayList<Window>();
		floatingTexts = new ArrayList<FloatingText>();
		player = new Player();

		newBalloon_line1 = randomGenerator.nextInt(150);
		newBalloon_line2 = randomGenerator.nextInt(150);
		newBalloon_line3 = randomGenerator.nextInt(150);

		switch(difficulty) {
		case EASY:
			balloonSpeed = INITIAL_SPEED_EASY;
			break;
		case MEDIUM:
			balloonSpeed = INITIAL_SPEED_MEDIUM;
			break;
		case HARD:
			balloonSpeed = INITIAL_SPEED_HARD;
			break;
		}

		nextSpeedUpPoint = SPEED_UP_NUMBER;
		
		Shared.best = AssetLoader.getHighScore(gameMode, difficulty);
		// With no stored best, any score beats it, so the banner is suppressed by marking it as
		// already shown.
		if (Shared.best == 0) newHighScoreShowed = true;
		
		switch (Shared.arrowHero.getLanguage()) {
		case HU: 
			bestText = "Rekord: " + Integer.toString(Shared.best);
			break;
		default: 
			bestText = "Best: " + Integer.toString(Shared.best);
			break;
		}
		
		// The shot bar exists only in sprint mode, and every use of it below is guarded by the
		// same mode check.
		if (gameMode == GameMode.SPRINT) shotBar = new ShotBar(balloonSpeed);
	}

	@Override
	public void render (float delta) {		
		// One layout is made per frame and passed to update, which measures the record banner with
		// it. It is then reused here to right-align the best-score text.
		GlyphLayout layout = new GlyphLayout();
		
		update(delta, layout);

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

		batcher.begin();
		{
			Gdx.gl.glClearColor(1, 1, 1, 1);
			Shared.arrowHero.getBackground().draw(batcher);

			// check if background is visible
			if (Shared.arrowHero.getBackground().isScreenChangeRunning()) {
				// The batch must be ended before the early return. While the background's screen
				// change runs, only the background is drawn, and update has also skipped the game.
				batcher.end();
				return;
			}

			for (Balloon balloon: balloons) balloon.draw(batcher);
			player.draw(batcher);
			for (Arrow arrow: arrows) arrow.draw(batcher);
			for (Score score: scores) score.draw(batcher);
			if (gameMode == GameMode.SPRINT) shotBar.draw(batcher);
			for (FloatingText floatingText : floatingTexts) floatingText.draw(batcher);
			for (Button button : buttons) button.draw(batcher);

			layout.setText(AssetLoader.fntBestScore, bestText);		
			// Right-aligns the text 20 units from the right edge: with a 1080-wide game and a
			// 200-wide text, it starts at x = 860.
			AssetLoader.fntBestScore.draw(batcher, bestText, Shared.arrowHero.getGameWidth() - layout.width - 20, 55);

			// The score switches to the record font once it exceeds the best, which is loaded at
			// the start or set when a round ends with a record.
			if (player.getScore() > Shared.best)
				AssetLoader.fntTotalScoreRecord.draw(batcher, Integer.toString(player.getScore()), 20, 55);
			else
				AssetLoader.fntTotalScore.draw(batcher, Integer.toString(player.getScore()), 20, 55);

			// Each open window dims the whole game with the transparent overlay before drawing
			// itself, so stacked windows dim it more.
			for (Window window : windows) {
				batcher.draw(AssetLoader.gameOverTransparent, 0, 0, Shared.arrowHero.getGameWidth(), Shared.arrowHero.getGameHeight());
				window.draw(batcher);
			}
		}
		batcher.end();

		// During the game-over fade, a 50% white rectangle is blended over the finished frame on
		// every render. The renderer is created and released within the same frame.
		if (gameOver) {
			ShapeRenderer shapeRenderer = new ShapeRenderer();
			
			Gdx.gl.glEnable(GL20.GL_BLEND);
			Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);				
			shapeRenderer.setProjectionMatrix(cam.combined);
			shapeRenderer.begin(ShapeType.Filled);
			shapeRenderer.setColor(new Color(1, 1, 1, 0.5f));
			shapeRenderer.rect(0, 0, Shared.arrowHero.getGameWidth(), Shared.arrowHero.getGameHeight());
			shapeRenderer.end();
			shapeRenderer.dispose();
			Gdx.gl.glDisable(GL20.GL_BLEND);
		}
	}

	private void update(float delta, GlyphLayout layout) {
		// update background
		Shared.arrowHero.getBackground().update(delta);		

		// check if background is visible
		if (Shared.arrowHero.getBackground().isScreenChangeRunning()) return;
		
		// After a game over nothing else moves. Only the fade timer advances, and when it expires
		// the current balloons are handed to the game-over screen.
		if (gameOver) { // GAME OVER
			gameOverTransparentTime += delta;
			if (gameOverTransparentTime >= GAME_OVER_TRANSPARENT_TIME) Shared.arrowHero.gotoGameOverScreen(balloons, difficulty, gameMode);
		} else {

			// Windows update even while paused, so the pause window can animate and close.
			// Disabled windows are dropped here.
			Iterator<Window> windowIt = windows.iterator();
			while (windowIt.hasNext()) { // WINDOWS
				Window window = windowIt.next();
				window.update(delta);
				if (!window.isEnabled()) windowIt.remove();
			}
			
			// A pause freezes everything below, including collisions and spawning.
			if (paused) return;
			
			if (gameMode == GameMode.SPRINT) {
				shotBar.update(delta);
				// When the sprint bar runs out it fires a shot automatically, and shoot resets the
				// bar.
				if (shotBar.isAutoShot()) shoot();
			}

			player.update(delta);

			Iterator<Score> scoreIt = scores.iterator();
			while (scoreIt.hasNext()) { // SCORES
				Score score = scoreIt.next();
				score.update(delta);
				if (!score.isVisible()) {
					scoreIt.remove();
				}				
			}

			Iterator<FloatingText> floatingTextIt = floatingTexts.iterator();
			while (floatingTextIt.hasNext()) { // FLOATING TEXTS
				FloatingText floatingText = floatingTextIt.next();
				floatingText.update(delta);
				if (!floatingText.isVisible()) {
					floatingTextIt.remove();
				}				
			}

			// A speed change is only noted during the scan and applied to live balloons
			// afterwards, once per update.
			boolean speedUp = false;
			// Every arrow is tested against every balloon. Requiring both to be visible stops a
			// hidden arrow or balloon from scoring twice in the same frame. Hit objects are only
			// hidden here and removed in the iterator loops below, because removing from a list
			// inside a for-each over it would throw ConcurrentModificationException.
			for (Arrow arrow: arrows) { // COLLISION DETECTION
				for (Balloon balloon: balloons) {									
					if(arrow.isVisible() && balloon.isVisible() && Intersector.overlaps(balloon.getBoundingCircle(), arrow.getRect())) {
						arrow.setVisible(false);
						balloon.setVisible(false);

						if (balloon.getType() == BalloonType.BLACK) {
							gameOver = true;
							// The stored best is re-read and only overwritten when beaten. The
							// score is submitted to the game services whether or not it is a
							// record.
							if (player.getScore() > AssetLoader.getHighScore(gameMode, difficulty)) {
								AssetLoader.setHighScore(gameMode, difficulty, player.getScore());
								Shared.best = player.getScore();
							}
							Shared.arrowHero.getActionResolver().submitScoreGPGS(gameMode, difficulty, player.getScore());
							
							// set GameOver score
							Shared.score = player.getScore();
						} else {
							player.setScore(player.getScore() + balloon.getBalloonScore());	
							// The score popup starts at the arrow's position raised by one arrow
							// height.
							scores.add(new Score(arrow.getPosition().add(new Vector2(0, ARROW_HEIGHT)), balloon.getBalloonScore()));	

							// New best score
							if (player.getScore() > Shared.best && !newHighScoreShowed) { 
								newHighScoreShowed = true;
								
								String newHighScore;
								switch (Shared.arrowHero.getLanguage()) {
								case HU: 
									newHighScore = "Uj REKORD!!!";
									break;
								default: 
									newHighScore = "NEW best score!!!";
									break;
								}
								
								layout.setText(AssetLoader.fntFloatingText, newHighScore);
								// The starting x is minus the text width, so the banner begins
								// fully off the left edge.
								floatingTexts.add(new FloatingText(newHighScore, new Vector2(-layout.width, Shared.arrowHero.getMidPointY())));
							}


							// speed up
							if ( (balloonSpeed < 4.2f) && (player.getScore() >= nextSpeedUpPoint) ) {									
								// The threshold moves one step per qualifying hit, so a hit that
								// jumps past several steps still speeds up only once. Example: at
								// 4.1 the next step gives min(4.25, 4.2) = 4.2, and at 4.2 the
								// guard stops further raises.
								nextSpeedUpPoint += SPEED_UP_NUMBER; 
								balloonSpeed = Math.min(balloonSpeed + 0.15f, 4.2f);
								if (gameMode == GameMode.SPRINT) shotBar.setShotTimeLimit(balloonSpeed);
								speedUp = true;
							}    
						}								
					}
				}	
			}

			if (speedUp) {
				// New balloons already take balloonSpeed in their constructor; this updates the
				// ones on screen.
				for (Balloon balloon: balloons) balloon.setSpeedX(balloonSpeed);
			}

			Iterator<Balloon> balloonIt = balloons.iterator();
			while (balloonIt.hasNext()) { // BALLOONS
				Balloon balloon = balloonIt.next();
				balloon.update(delta);
				if (!balloon.isVisible()) {
					balloonIt.remove();
				}
			}
			
			Iterator<Arrow> arrowIt = arrows.iterator();
			while (arrowIt.hasNext()) { // ARROWS
				Arrow arrow = arrowIt.next();
				arrow.update(delta);
				if (!arrow.isVisible()) {
					arrowIt.remove();
				}
			}

			// The spawn counters advance once per unpaused update, so spawn timing counts frames,
			// not seconds.
			newBalloon();
		}
	}

	/**
	 * For each lane whose countdown has reached 0, draws a value from 0 to 29 to pick the colour,
	 * adds a balloon, and resets the countdown. All three countdowns then drop by one.
	 */
	private void newBalloon() {
		if (newBalloon_line1 == 0) {
			int rnd = randomGenerator.nextInt(30);
			BalloonType type;
			// LINE_1 odds out of 30: black 6, red 15, purple 4, blue 3, green 2.
			if (rnd >= 0 && rnd <= 5) {
				type = BalloonType.BLACK;
			} else if (rnd >= 6 && rnd <= 20) {
				type = BalloonType.RED;
			} else if (rnd >= 21 && rnd <= 24) {
				type = BalloonType.PURPLE;
			} else if (rnd >= 25 && rnd <= 27) {
				type = BalloonType.BLUE;
			} else if (rnd >= 28 && rnd <= 29) {
				type = BalloonType.GREEN;
			} else {
				type = BalloonType.WHITE;
			}							
			balloons.add(new Balloon(BalloonStage.LINE_1, type, balloonSpeed, BalloonDirection.RIGHT));
			// The gap shrinks as speed rises. At speed 2 it is 34 plus 0 to 36, so the next spawn
			// comes 34 to 70 updates later.
			newBalloon_line1 = (int)(68 / balloonSpeed) + randomGenerator.nextInt((int)(75 / balloonSpeed));
		}
		if (newBalloon_line2 == 0) {
			int rnd = randomGenerator.nextInt(30);
			BalloonType type;
			// LINE_2 odds out of 30: black 7, red 11, purple 6, blue 3, green 2, white 1.
			if (rnd >= 0 && rnd <= 6) {
				type = BalloonType.BLACK;
			} else if (rnd >= 7 && rnd <= 17) {
				type = BalloonType.RED;
			} else if (rnd >= 18 && rnd <= 23) {
				type = BalloonType.PURPLE;
			} else if (rnd >= 24 && rnd <= 26) {
				type = BalloonType.BLUE;
			} else if (rnd >= 27 && rnd <= 28) {
				type = BalloonType.GREEN;
			} else {
				type = BalloonType.WHITE;
			}							
			// In crazy mode the middle lane runs leftward; every other lane moves right.
			if (gameMode == GameMode.CRAZY)
				balloons.add(new Balloon(BalloonStage.LINE_2, type, balloonSpeed, BalloonDirection.LEFT));
			else
				balloons.add(new Balloon(BalloonStage.LINE_2, type, balloonSpeed, BalloonDirection.RIGHT));
			newBalloon_line2 = (int)(68 / balloonSpeed) + randomGenerator.nextInt((int)(75 / balloonSpeed));
		}
		if (newBalloon_line3 == 0) {
			int rnd = randomGenerator.nextInt(30);
			BalloonType type;
			// LINE_3 odds out of 30: black 6, red 10, purple 4, blue 5, green 4, white 1.
			if (rnd >= 0 && rnd <= 5) {
				type = BalloonType.BLACK;
			} else if (rnd >= 6 && rnd <= 15) {
				type = BalloonType.RED;
			} else if (rnd >= 16 && rnd <= 19) {
				type = BalloonType.PURPLE;
			} else if (rnd >= 20 && rnd <= 24) {
				type = BalloonType.BLUE;
			} else if (rnd >= 25 && rnd <= 28) {
				type = BalloonType.GREEN;
			} else {
				type = BalloonType.WHITE;
			}							
			balloons.add(new Balloon(BalloonStage.LINE_3, type, balloonSpeed, BalloonDirection.RIGHT));
			newBalloon_line3 = (int)(68 / balloonSpeed) + randomGenerator.nextInt((int)(75 / balloonSpeed));
		}
		// Decrementing after the checks means a counter reset to N reaches 0 again exactly N
		// updates later.
		newBalloon_line1--;
		newBalloon_line2--;
		newBalloon_line3--;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Scale touch position based on screen resolution
		screenX = scaleX(screenX);
		// Touch y grows downward from the top while the camera's y grows upward, so y is flipped
		// against the device height before scaling. With a factor of 2, a touch at (300, 100) on a
		// 1920-high screen maps to (150, 910).
		screenY = scaleY(Gdx.graphics.getHeight() - screenY);	

		boolean buttonPressed = false;
		
		// Only the topmost window's buttons receive the press.
		if (windows.size() != 0) {
			Window window = windows.get(windows.size() - 1);			
			if (window != null) 
				for (Button b : window.getButtons()) 
					b.isTouchDown(screenX, screenY);
		}

		if (!paused) { // if not paused
			for (Button b : buttons) 
				if (b.isTouchDown(screenX, screenY)) buttonPressed = true;
			// A tap that hits no screen button fires an arrow unless the round is over. While
			// paused, no tap shoots.
			if (!gameOver && !buttonPressed) shoot();			
		}


		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Scale touch position based on screen resolution
		screenX = scaleX(screenX);
		screenY = scaleY(Gdx.graphics.getHeight() - screenY);		

		if (!paused) { // if not paused 
			for (Button b : buttons) { // check for background buttons presses
				if (b.isTouchUp(screenX, screenY)) {
					switch(b.getButtonID()) {

					case PAUSE:
						// Pausing opens the pause window, shows the ad view and plays menu music.
						// The flag stops update from moving the game.
						windows.add(WindowConfig.pauseWindow());
						Shared.arrowHero.showAdView();
						Shared.arrowHero.getAudio().playMusic(MusicID.MENU);
						paused = true;
						break;

					default:
						break;
					}
				}
			}
		}
		
		// The topmost window's buttons are checked after the screen buttons, with the same touch
		// position.
		if (windows.size() != 0) {
			Window window = windows.get(windows.size() - 1);			
			if (window != null) { 								
				for (Button b : window.getButtons()) { 
					if (b.isTouchUp(screenX, screenY)) {
						switch(b.getButtonID()) {
						
						case TXT_RESUME:
							// Resume starts the window's close and lets update run again. The
							// window is removed later, once update sees it disabled.
							window.startClose();
							Shared.arrowHero.hideAdView();
							Shared.arrowHero.getAudio().pauseMusic(MusicID.MENU);
							paused = false;
							break;
							
						case TXT_RESTART:
							Shared.arrowHero.hideAdView();
							// Restart builds a new game screen with the same difficulty and mode.
							Shared.arrowHero.gotoGameScreen(difficulty, gameMode);
							Shared.arrowHero.showOrLoadInterstitial();
							break;
							
						case TXT_EXIT:
							Shared.arrowHero.gotoMainMenuScreen();
							Shared.arrowHero.getBackground().changeBackgroundScreen();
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
	public boolean keyDown(int keycode) {
		// Returning true consumes every key, including the caught back key.
		return true;
	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		batcher.dispose();
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {
		// The switch to game over comes from render, which still draws this frame with the batch.
		Gdx.app.postRunnable(this::dispose);
	}

	@Override
	public void pause() {

	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	/**
	 * Maps a device x to game units; with a factor of 2, pixel 300 becomes 150. The int cast
	 * truncates fractions.
	 */
	private int scaleX(int screenX) {		
		return (int) (screenX / scaleFactorX);
	}

	private int scaleY(int screenY) {		
		return (int) (screenY / scaleFactorY);
	}
	
	/**
	 * Fires one arrow: the player is told to shoot and a new arrow joins the list. In sprint mode,
	 * the bar's auto-shot flag and timer are also reset so its countdown restarts.
	 */
	private void shoot() {
		// shoot
		player.shoot();
		arrows.add(new Arrow());
		if (gameMode == GameMode.SPRINT) {
			shotBar.setAutoShot(false);
			shotBar.setShotTime(0f);
		}
	}
}
