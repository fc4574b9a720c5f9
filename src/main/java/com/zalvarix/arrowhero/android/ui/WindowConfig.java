/*
 * Builds each kind of popup with its size, button layout and animation preset. Each factory
 * centres the window on the game's midpoint and adds buttons at offsets measured from the window's
 * bottom-left corner, which Window.addButton turns into screen positions. It then calls
 * startAnimation, so the returned window is already sliding in and only needs update and draw. All
 * six factories use the TYPE_1 slide.
 */
package com.zalvarix.arrowhero.android.ui;

import com.badlogic.gdx.math.Vector2;
import com.zalvarix.arrowhero.android.helpers.Constants;
import com.zalvarix.arrowhero.android.helpers.Shared;

public class WindowConfig implements Constants {

    /**
     * Four square buttons sit in a row centred on the window. Their offsets from centre are ±0.5
     * and ±1.5 steps of 124, which is a 100-wide button plus a 24 gap. With width 620 this gives x
     * = 74, 198, 322 and 446. y = -40 lets 40 units of each button hang below the bottom edge.
     */
    public static Window gameOverWindow() {

        int width = 620;
        int height = 499;

        Window window = new Window(new Vector2(Shared.arrowHero.getMidPointX() - width / 2, Shared.arrowHero.getMidPointY() - height / 2), width, height, WindowID.GAME_OVER, WindowAnimation.TYPE_1);
        float buttonSize = 100f;
        float buttonSpacing = buttonSize + 24f;

        window.addButton(new Button(new Vector2(width / 2 - buttonSize / 2 - (buttonSpacing*1.5f), -buttonSize * 0.4f), ButtonID.HOME, ButtonType.NORMAL, buttonSize, buttonSize, true));
        window.addButton(new Button(new Vector2(width / 2 - buttonSize / 2 - (buttonSpacing*0.5f), -buttonSize * 0.4f), ButtonID.LEADERBOARD, ButtonType.NORMAL, buttonSize, buttonSize, true));
        window.addButton(new Button(new Vector2(width / 2 - buttonSize / 2 + (buttonSpacing*0.5f), -buttonSize * 0.4f), ButtonID.REPLAY, ButtonType.NORMAL, buttonSize, buttonSize, true));
        window.addButton(new Button(new Vector2(width / 2 - buttonSize / 2 + (buttonSpacing*1.5f), -buttonSize * 0.4f), ButtonID.SHARE, ButtonType.NORMAL, buttonSize, buttonSize, true));

        // Called after the buttons are added, so the window starts above the screen and slides
        // down to its centred rest position.
        window.startAnimation();

        return window;
    }

    /**
     * Three 226x100 text buttons are stacked at y 360, 240 and 120, with exit at the top and
     * resume at the bottom.
     */
    public static Window pauseWindow() {

        int width = 451;
        int height = 632;

        // 451 / 2 is 225 in integer arithmetic, so the centring rounds down by half a unit.
        Window window = new Window(new Vector2(Shared.arrowHero.getMidPointX() - width / 2, Shared.arrowHero.getMidPointY() - height / 2), width, height, WindowID.PAUSE, WindowAnimation.TYPE_1);
        int buttonWidth = 226;
        float buttonHeight = 100f;
        float buttonSpacing = 120f;
        int buttonX = 107;   // Works for all the buttons. Same position per button.

        window.addButton(new Button(new Vector2(buttonX, 360f), ButtonID.TXT_EXIT, ButtonType.NORMAL, buttonWidth, buttonHeight, true));
        window.addButton(new Button(new Vector2(buttonX, 360f - buttonSpacing), ButtonID.TXT_RESTART, ButtonType.NORMAL, buttonWidth, buttonHeight, true));
        window.addButton(new Button(new Vector2(buttonX, 360f - buttonSpacing * 2f), ButtonID.TXT_RESUME, ButtonType.NORMAL, buttonWidth, buttonHeight, true));

        window.startAnimation();

        return window;
    }

    public static Window exitConfirmWindow() {

        int width = 600;
        int height = 408;

        Window window = new Window(new Vector2(Shared.arrowHero.getMidPointX() - width / 2, Shared.arrowHero.getMidPointY() - height / 2), width, height, WindowID.EXIT_CONFIRM, WindowAnimation.TYPE_1);
        float buttonSize = 100f;

        // width / 4 gives the quarter points 150 and 450. Subtracting half the button (50) centres
        // OK and CANCEL on them, at x 100 and 400.
        window.addButton(new Button(new Vector2(width / 4 - buttonSize/2, -buttonSize * 0.4f), ButtonID.OK, ButtonType.NORMAL, buttonSize, buttonSize, true));
        window.addButton(new Button(new Vector2(width / 4 * 3 - buttonSize/2, -buttonSize * 0.4f), ButtonID.CANCEL, ButtonType.NORMAL, buttonSize, buttonSize, true));

        window.startAnimation();

        return window;
    }

    public static Window difficultySelectWindow() {

        int width = 500;
        int height = 632;

        Window window = new Window(new Vector2(Shared.arrowHero.getMidPointX() - width / 2, Shared.arrowHero.getMidPointY() - height / 2), width, height, WindowID.DIFFICULTY_SELECT, WindowAnimation.TYPE_1);
        int buttonWidth = 250;
        float buttonHeight = 111f;
        float buttonSpacing = 120f;
        int buttonX = width / 2 - buttonWidth / 2;   // Works for all the buttons. Same position in the center per button.

        window.addButton(new Button(new Vector2(buttonX, 360f), ButtonID.TXT_EASY, ButtonType.NORMAL, buttonWidth, buttonHeight, true));
        window.addButton(new Button(new Vector2(buttonX, 360f - buttonSpacing), ButtonID.TXT_MEDIUM, ButtonType.NORMAL, buttonWidth, buttonHeight, true));
        window.addButton(new Button(new Vector2(buttonX, 360f - buttonSpacing * 2f), ButtonID.TXT_HARD, ButtonType.NORMAL, buttonWidth, buttonHeight, true));
        // The CANCEL offset x is 250 / 2 + 65 = 190, so the 100-wide button spans 190 to 290 of
        // the 500-wide window, and y -40 hangs it below the bottom edge.
        window.addButton(new Button(new Vector2(buttonWidth / 2 + 65, -100 * 0.4f), ButtonID.CANCEL, ButtonType.NORMAL, 100, 100, true));

        window.startAnimation();

        return window;
    }

    public static Window gameModeSelectWindow() {

        int width = 500;
        int height = 632;

        Window window = new Window(new Vector2(Shared.arrowHero.getMidPointX() - width / 2, Shared.arrowHero.getMidPointY() - height / 2), width, height, WindowID.GAME_MODE_SELECT, WindowAnimation.TYPE_1);
        int buttonWidth = 250;
        float buttonHeight = 111f;
        float buttonSpacing = 120f;
        int buttonX = width / 2 - buttonWidth / 2;   // Works for all the buttons. Same position in the center per button.

        window.addButton(new Button(new Vector2(buttonX, 360f), ButtonID.TXT_ARCADE, ButtonType.NORMAL, buttonWidth, buttonHeight, true));
        window.addButton(new Button(new Vector2(buttonX, 360f - buttonSpacing), ButtonID.TXT_SPRINT, ButtonType.NORMAL, buttonWidth, buttonHeight, true));
        window.addButton(new Button(new Vector2(buttonX, 360f - buttonSpacing * 2f), ButtonID.TXT_CRAZY, ButtonType.NORMAL, buttonWidth, buttonHeight, true));
        // Uses the same layout as difficultySelectWindow, with the game mode buttons in place of
        // the difficulty ones.
        window.addButton(new Button(new Vector2(buttonWidth / 2 + 65, -100 * 0.4f), ButtonID.CANCEL, ButtonType.NORMAL, 100, 100, true));

        window.startAnimation();

        return window;
    }

    public static Window settingsWindow() {

        int width = 520;
        int height = 632;

        Window window = new Window(new Vector2(Shared.arrowHero.getMidPointX() - width / 2, Shared.arrowHero.getMidPointY() - height / 2), width, height, WindowID.SETTINGS, WindowAnimation.TYPE_1);
        float buttonSize = 100f;
        int buttonWidth = 300;
        float buttonHeight = 100f;
        float buttonSpacing = 120f;
        // (520 - 300) / 2 = 110 centres the wide text buttons.
        int buttonX = width / 2 - buttonWidth / 2;

        // If ads are not removed yet, the remove ads button is shown as well.
        if (!Shared.arrowHero.getActionResolver().getAdsRemoved()) {

            window.addButton(new Button(new Vector2(width / 2 - 75 - buttonSize / 2, 360f), ButtonID.SOUND, ButtonType.NORMAL, buttonSize, buttonSize, true));
            window.addButton(new Button(new Vector2(width / 2 + 75 - buttonSize / 2, 360f), ButtonID.MUSIC, ButtonType.NORMAL, buttonSize, buttonSize, true));

            window.addButton(new Button(new Vector2(buttonX, 360f - buttonSpacing), ButtonID.TXT_BACKGROUND, ButtonType.NORMAL, buttonWidth, buttonHeight, true));
            window.addButton(new Button(new Vector2(buttonX, 360f - buttonSpacing * 2f), ButtonID.TXT_REMOVE_ADS, ButtonType.NORMAL, buttonWidth, buttonHeight, true));

            window.addButton(new Button(new Vector2(200, -buttonSize * 0.4f), ButtonID.CANCEL, ButtonType.NORMAL, buttonSize, buttonSize, true));
        }
        // If ads are already removed - display slightly different things.
        else {

            // Without the remove-ads row, the remaining rows start 60 lower, at 300 instead of
            // 360, so the two rows sit at 300 and 180.
            window.addButton(new Button(new Vector2(width / 2 - 75 - buttonSize / 2, 300f), ButtonID.SOUND, ButtonType.NORMAL, buttonSize, buttonSize, true));
            window.addButton(new Button(new Vector2(width / 2 + 75 - buttonSize / 2, 300f), ButtonID.MUSIC, ButtonType.NORMAL, buttonSize, buttonSize, true));

            window.addButton(new Button(new Vector2(buttonX, 300f - buttonSpacing), ButtonID.TXT_BACKGROUND, ButtonType.NORMAL, buttonWidth, buttonHeight, true));

            window.addButton(new Button(new Vector2(200, -buttonSize * 0.4f), ButtonID.CANCEL, ButtonType.NORMAL, buttonSize, buttonSize, true));
        }

        window.startAnimation();

        return window;
    }

    public static Window selectBackgroundWindow() {

        int width = 620;
        int height = 499;

        Window window = new Window(new Vector2(Shared.arrowHero.getMidPointX() - width / 2, Shared.arrowHero.getMidPointY() - height / 2), width, height, WindowID.SELECT_BACKGROUND, WindowAnimation.TYPE_1);

        float bgWidth = 200;
        float bgHeight = 113;
        float buttonSize = 100f;

        // Add buttons for backgrounds. 2 in each row
        window.addButton(new Button(new Vector2(width / 2 - 230, 225), ButtonID.BG_RURAL, ButtonType.NORMAL, bgWidth, bgHeight, true));
        window.addButton(new Button(new Vector2(width / 2 + 10, 225), ButtonID.BG_DESERT, ButtonType.NORMAL, bgWidth, bgHeight, true));
        window.addButton(new Button(new Vector2(width / 2 - 230, 100), ButtonID.BG_CITY, ButtonType.NORMAL, bgWidth, bgHeight, true));
        window.addButton(new Button(new Vector2(width / 2 + 10, 100), ButtonID.BG_SPACE, ButtonType.NORMAL, bgWidth, bgHeight, true));

        // The single OK button is placed at x 250, spanning 250 to 350, and hangs 40 below the
        // bottom edge like the other windows' bottom buttons.
        window.addButton(new Button(new Vector2(250, -buttonSize * 0.4f), ButtonID.OK, ButtonType.NORMAL, buttonSize, buttonSize, true));

        window.startAnimation();

        return window;
    }
}
