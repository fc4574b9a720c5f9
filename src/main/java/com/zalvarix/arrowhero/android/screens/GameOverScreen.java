/*
 * Shows the end-of-game view: each frame it advances and draws the shared background, redraws the
 * balloons passed in from the finished round, and stacks the game-over window over a translucent
 * overlay. The constructor makes this screen the input processor, so touches are mapped from
 * device pixels to game coordinates and handed to the top window's buttons. Their IDs route to the
 * main menu, a replay with the same difficulty and mode, the leaderboard, or sharing the shared
 * score. Windows that report themselves disabled are dropped during update, after which they no
 * longer draw or receive touches.
 */
package com.zalvarix.arrowhero.android.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalvarix.arrowhero.android.helpers.AssetLoader;
import com.zalvarix.arrowhero.android.helpers.Constants;
import com.zalvarix.arrowhero.android.helpers.Shared;
import com.zalvarix.arrowhero.android.objects.Balloon;
import com.zalvarix.arrowhero.android.ui.Button;
import com.zalvarix.arrowhero.android.ui.Window;
import com.zalvarix.arrowhero.android.ui.WindowConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GameOverScreen implements Screen, InputProcessor, Constants {

    List<Balloon> balloons;
    Difficulty difficulty;
    GameMode gameMode;
    boolean paused;

    OrthographicCamera cam;
    SpriteBatch batcher;

    List<Button> buttons;
    List<Window> windows;

    float scaleFactorX;
    float scaleFactorY;

    /**
     * Keeps the finished round's balloons, difficulty and mode so the scene can still be drawn and
     * a replay can restart with the same settings.
     */
    public GameOverScreen(List<Balloon> balloons, Difficulty difficulty, GameMode gameMode) {
        this.balloons = balloons;
        this.difficulty = difficulty;
        this.gameMode = gameMode;

        cam = new OrthographicCamera();
        cam.setToOrtho(false, Shared.arrowHero.getGameWidth(), Shared.arrowHero.getGameHeight());

        batcher = new SpriteBatch();
        batcher.setProjectionMatrix(cam.combined);

        // Taking input and catching the back key here means the Android back button reaches
        // keyDown instead of leaving the app.
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);

        // Ratios of device pixels to game units, used by scaleX and scaleY; e.g. a 1440-pixel-wide
        // display and a 480-unit game width give 3.
        scaleFactorX = Gdx.graphics.getWidth() / Shared.arrowHero.getGameWidth();
        scaleFactorY = Gdx.graphics.getHeight() / Shared.arrowHero.getGameHeight();

        buttons = new ArrayList<Button>();
        windows = new ArrayList<Window>();

        windows.add(WindowConfig.gameOverWindow());

        Shared.arrowHero.showOrLoadInterstitial();
    }

    @Override
    public void render(float delta) {
        update(delta);

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        batcher.begin();

        // The clear colour set here takes effect on the next glClear, so the white is used from
        // the following frame on.
        Gdx.gl.glClearColor(1, 1, 1, 1f);

        Shared.arrowHero.getBackground().draw(batcher);

        for (Balloon balloon : balloons) {
            balloon.draw(batcher);
        }

        for (Window window : windows) {
            // The full-screen translucent layer is drawn before each window, dimming the balloons
            // and background behind it.
            batcher.draw(AssetLoader.gameOverTransparent, 0, 0, Shared.arrowHero.getGameWidth(), Shared.arrowHero.getGameHeight());
            window.draw(batcher);
        }

        batcher.end();
    }

    private void update(float delta) {
        Shared.arrowHero.getBackground().update(delta);
        //update the windows
        Iterator<Window> iterator = windows.iterator();
        while (iterator.hasNext()) {
            Window window = iterator.next();

            window.update(delta);
            if (!window.isEnabled()) {
                iterator.remove();
            }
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
        // Disposing on hide frees the SpriteBatch once another screen replaces this one, so this
        // screen cannot draw again after being hidden.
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
        // Back goes to the main menu like the HOME button; every key returns true, so the event is
        // always reported as handled.
        if (keycode == Input.Keys.BACK) {
            Shared.arrowHero.gotoMainMenuScreen();
            Shared.arrowHero.getBackground().changeBackgroundScreen();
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
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        screenX = scaleX(screenX);
        // libGDX touch Y grows downward, so it is flipped against the screen height before scaling
        // to match the camera's Y-up coordinates.
        screenY = scaleY(Gdx.graphics.getHeight() - screenY);

        //delegate event to buttons
        if (!paused) {
            for (Button b : buttons) {
                b.isTouchDown(screenX, screenY);
            }
        }

        //delegate event to window
        if (windows.size() != 0) {
            // Only the last-added window, the topmost one, receives touches.
            Window window = windows.get(windows.size() - 1);
            if (window != null) {
                for (Button b : window.getButtons()) {
                    b.isTouchDown(screenX, screenY);
                }
            }
        }
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        screenX = scaleX(screenX);
        screenY = scaleY(Gdx.graphics.getHeight() - screenY);

        //delegate event to window
        if (windows.size() != 0) {
            Window window = windows.get(windows.size() - 1);
            if (window != null) {
                for (Button b : window.getButtons()) {
                    // isTouchUp reports whether the release landed on the button; each matching
                    // button's ID picks one action.
                    if (b.isTouchUp(screenX, screenY)) {
                        switch (b.getButtonID()) {
                            case HOME:
                                //go to the main menu
                                Shared.arrowHero.gotoMainMenuScreen();
                                Shared.arrowHero.getBackground().changeBackgroundScreen();
                                break;
                            case REPLAY:
                                //restart the game
                                Shared.arrowHero.gotoGameScreen(difficulty, gameMode);
                                break;
                            case LEADERBOARD:
                                //open the leader board
                                Shared.arrowHero.getActionResolver().getLeaderboardGPGS(gameMode, difficulty);
                                break;
                            case SHARE:
                                //share the score
                                Shared.arrowHero.getActionResolver().share(gameMode, difficulty, Shared.score);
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
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    /**
     * Divides by the scale factor to turn device pixels into game units; e.g. x 900 with factor 3
     * gives 300, and the cast truncates fractions.
     */
    private int scaleX(int screenX) {
        return (int) (screenX / scaleFactorX);
    }

    private int scaleY(int screenY) {
        return (int) (screenY / scaleFactorY);
    }

}
