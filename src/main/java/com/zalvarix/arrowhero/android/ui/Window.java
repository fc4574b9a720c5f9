/*
 * Models one modal popup: a background region stretched to the window's size, a list of buttons
 * placed relative to the window, and per-ID text or preview images drawn on top. A factory builds
 * it, adds buttons and calls startAnimation, and after that the game calls update and draw on each
 * frame. update advances either the slide-in, which moves positionAnim, or the slide-out, which
 * moves positionClose, and hands the active origin to each button. draw picks that same origin, so
 * the background, buttons and text move together. When the slide-out ends, isEnabled reports
 * false.
 */
package com.zalvarix.arrowhero.android.ui;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.zalvarix.arrowhero.android.helpers.AssetLoader;
import com.zalvarix.arrowhero.android.helpers.Constants;
import com.zalvarix.arrowhero.android.helpers.Shared;

import java.util.ArrayList;
import java.util.List;

public class Window implements Constants {

    //  Window attributes
    float width, height;
    /**
     * Bottom-left corner of the window at rest, in world units. Button offsets, text and
     * background are all measured from this point unless an animation origin overrides it.
     */
    Vector2 position;
    WindowID windowID;
    WindowAnimation animationType;
    /**
     * A step applied once per update call and not scaled by delta. A negative value moves down and
     * a positive one moves up. TYPE_1 uses -100 to fall, 20 to rise back, and -100 again to leave.
     */
    float animSpeedY, animSpeedX;

    //  Window elements
    List<Button> buttons;
    String headerText;

    // The texture used for the background of a window
    TextureRegion backgroundTexture;


    //  Helper variables
    Vector2 positionAnim;        //  Overrides the position variable when doing anim.
    /**
     * Origin used while the slide-out runs; startClose sets it.
     */
    Vector2 positionClose;
    /**
     * Lowest y the slide-in reaches before it reverses; TYPE_1 sets it 60 below position.y.
     */
    float reboundY, reboundX;
    /**
     * rebounded marks the second, rising phase of the slide-in, which starts after the window has
     * dipped below its rest point.
     */
    boolean animationRunning, rebounded;
    /**
     * Starts true and is cleared only when the close animation has moved the window fully below
     * the bottom of the screen.
     */
    boolean enabled;
    boolean closingRunning;
    float deltaTime = 0;


    /**
     * The caller's Vector2 is stored as is, not copied. windowID must be assigned before
     * determineTextures and determineHeaderText run, because both switch on it. The header
     * language is fixed here, at construction time.
     */
    public Window(Vector2 position, float width, float height, WindowID windowID, WindowAnimation animationType) {
        this.positionAnim = new Vector2();
        this.positionClose = new Vector2();
        this.buttons = new ArrayList<Button>();
        this.position = position;
        this.width = width;
        this.height = height;
        this.windowID = windowID;
        this.animationType = animationType;
        this.enabled = true;

        determineTextures();
        determineHeaderText();
    }

    /**
     * Offsets are given relative to the window's bottom-left corner, and this adds the rest
     * position to turn them into screen coordinates. Example: a window at (330, 390) with offset
     * (74, -40) gives (404, 350).
     */
    public void addButton(Button button) {
        button.setPosition(new Vector2(button.getPositionX() + position.x, button.getPositionY() + position.y));
        buttons.add(button);
    }

    /**
     * TYPE_1 starts the window fully above the visible area, with its bottom edge at the game
     * height plus its own height. It then falls at 100 per update down to 60 below its rest y
     * before it springs back.
     */
    public void startAnimation() {

        animationRunning = true;

        switch (animationType) {

            case TYPE_1:

                // Initialize helper variables.
                positionAnim.x = position.x;
                positionAnim.y = Shared.arrowHero.getGameHeight() + height;

                animSpeedY = -100;
                reboundY = position.y - 60;
                break;
        }
    }

    /**
     * Begins the slide-out from the rest position. While closingRunning is true, update moves
     * positionClose down by animSpeedY on each call.
     */
    public void startClose() {
        // Initialize helper variables.
        positionClose = position;
        closingRunning = true;

        switch (animationType) {

            case TYPE_1:
                animSpeedY = -100;
                break;
        }
    }

    /**
     * Returns whether the window is enabled or not
     */
    public boolean isEnabled() {
        return enabled;
    }

    public List<Button> getButtons() {
        return buttons;
    }

    /**
     * Advances at most one animation per call, and the slide-in takes priority over closing.
     * Movement is a fixed step per call, so on-screen speed depends on the frame rate rather than
     * on delta.
     */
    public void update(float delta) {

        if (animationRunning) {
            // Process position here.
            switch (animationType) {

                case TYPE_1:

                    if (rebounded) {
                        // Rising phase: step up by 20, but clamp to position.y so the window
                        // settles exactly at rest; the next call finds y no longer below rest and
                        // ends the animation. Example: with rest at 300 and y at 290, 290+20 is
                        // not below 300, so y becomes 300, and the following call stops.
                        if (positionAnim.y < position.y) {
                            positionAnim.y = (positionAnim.y + animSpeedY < position.y) ? positionAnim.y + animSpeedY : position.y;
                        }
                        else {
                            rebounded = false;
                            animationRunning = false;
                        }
                    } else {
                        // Falling phase: drop 100 per call while above reboundY, so the last step
                        // can land up to 100 below it. Example: with rest 300, reboundY is 240; at
                        // y 250 the window drops to 150, and the next call flips direction to +20.
                        if (positionAnim.y > reboundY) {
                            positionAnim.y += animSpeedY;
                        }
                        else {
                            rebounded = true;
                            animSpeedY = 20;
                        }

                    }
                    break;
            }

        } else if (closingRunning) {
            //  Process close animation
            switch (animationType) {

                case TYPE_1:

                    // The window keeps moving down while any part of it is above y = 0. Once its
                    // top edge reaches the bottom of the screen, the window becomes disabled.
                    if (positionClose.y + height>  0) {
                        positionClose.y += animSpeedY;
                    }
                    else {
                        closingRunning = false;
                        enabled = false;
                    }

                    break;
            }

        } else {

            // Not animationRunning, meaning we should not do any animations now.
            deltaTime += delta;
        }
        // Uses the same origin choice as draw, so the buttons follow the background through both
        // animations.
        Vector2 pos = (animationRunning) ? positionAnim : ((closingRunning) ? positionClose : position);
        for (Button button : buttons) {
            // This needs to be here to make buttons move with window during animation
            button.setPositionByRel(pos);
        }
    }

    /**
     * Paints the background first, then the buttons, then the text and previews, so each later
     * layer appears over the earlier ones.
     */
    public void draw(SpriteBatch batch) {

        // Used if animation is running. Then positionAnim is effectively position.
        Vector2 pos = (animationRunning) ? positionAnim : ((closingRunning) ? positionClose : position);

        // Draw background for window
        batch.draw(backgroundTexture, pos.x, pos.y, width, height);

        // Draw the buttons
        for (Button button : buttons) {
            button.draw(batch);
        }

        // Draw texts, images and other elements which is specific to window
        drawCustomParts(batch, pos);

    }

    public WindowID getWindowID() {
        return windowID;
    }

    /**
     * Text is centred by measuring it into a GlyphLayout first: x = origin + width/2 -
     * textWidth/2. Headers sit 30 units below the top edge. Content labels read the current
     * language on every frame, unlike headerText.
     */
    private void drawCustomParts(SpriteBatch batch, Vector2 pos) {

        GlyphLayout layout = new GlyphLayout();

        switch (windowID) {

            case PAUSE:

                layout.setText(AssetLoader.fntWindowHeader, headerText);
                AssetLoader.fntWindowHeader.draw(batch, headerText, pos.x + width / 2 - layout.width / 2, pos.y + height - 30);
                break;
            case GAME_OVER:

                layout.setText(AssetLoader.fntWindowHeader, headerText);
                AssetLoader.fntWindowHeader.draw(batch, headerText, pos.x + width / 2 - layout.width / 2, pos.y + height - 30);

                // Score and best text and values
                switch (Shared.arrowHero.getLanguage()) {

                    // default is listed first, but Java takes it only when no other case matches,
                    // so HU still gets its own labels. Labels end 15 units left of centre and the
                    // numbers start 15 units right of it, forming two columns around the middle.
                    default:
                        layout.setText(AssetLoader.fntWindowContent, "Score");
                        AssetLoader.fntWindowContent.draw(batch, "Score", pos.x + width / 2 - layout.width - 15, pos.y + 300);
                        layout.setText(AssetLoader.fntWindowContent, "Best");
                        AssetLoader.fntWindowContent.draw(batch, "Best", pos.x + width / 2 - layout.width - 15, pos.y + 200);
                        break;
                    case HU:
                        layout.setText(AssetLoader.fntWindowContent, "Pont");
                        AssetLoader.fntWindowContent.draw(batch, "Pont", pos.x + width / 2 - layout.width - 15, pos.y + 300);
                        layout.setText(AssetLoader.fntWindowContent, "Rekord");
                        AssetLoader.fntWindowContent.draw(batch, "Rekord", pos.x + width / 2 - layout.width - 15, pos.y + 200);
                        break;
                }

                AssetLoader.fntWindowContent.draw(batch, Integer.toString(Shared.score), pos.x + width / 2 + 15, pos.y + 300);
                AssetLoader.fntWindowContent.draw(batch, Integer.toString(Shared.best), pos.x + width / 2 + 15, pos.y + 200);

                break;
            // No header is drawn here, and determineHeaderText sets none for this ID.
            case EXIT_CONFIRM:

                switch (Shared.arrowHero.getLanguage()) {

                    default:
                        layout.setText(AssetLoader.fntWindowContent, "Are you sure");
                        AssetLoader.fntWindowContent.draw(batch, "Are you sure", pos.x + width / 2 - layout.width/2, pos.y + 300);
                        layout.setText(AssetLoader.fntWindowContent, "you want to exit?");
                        AssetLoader.fntWindowContent.draw(batch, "you want to exit?", pos.x + width / 2 - layout.width/2, pos.y + 200);
                        break;
                    case HU:
                        layout.setText(AssetLoader.fntWindowContent, "Biztosan");
                        AssetLoader.fntWindowContent.draw(batch, "Biztosan", pos.x + width / 2 - layout.width/2, pos.y + 300);
                        layout.setText(AssetLoader.fntWindowContent, "ki akarsz lepni?");
                        AssetLoader.fntWindowContent.draw(batch, "ki akarsz lepni?", pos.x + width / 2 - layout.width/2, pos.y + 200);
                        break;
                }

                break;
            case DIFFICULTY_SELECT:

                layout.setText(AssetLoader.fntWindowHeader, headerText);
                AssetLoader.fntWindowHeader.draw(batch, headerText, pos.x + width / 2 - layout.width / 2, pos.y + height - 30);
                break;
            case GAME_MODE_SELECT:

                layout.setText(AssetLoader.fntWindowHeader, headerText);
                AssetLoader.fntWindowHeader.draw(batch, headerText, pos.x + width / 2 - layout.width / 2, pos.y + height - 30);
                break;
            case SETTINGS:

                layout.setText(AssetLoader.fntWindowHeader, headerText);
                AssetLoader.fntWindowHeader.draw(batch, headerText, pos.x + width / 2 - layout.width / 2, pos.y + height - 30);
                break;
            case SELECT_BACKGROUND:

                layout.setText(AssetLoader.fntWindowHeader, headerText);
                // The previews below use the same offsets and the same 200x113 size as the
                // background buttons that WindowConfig adds to this window, so each button lies
                // over its image.
                AssetLoader.fntWindowHeader.draw(batch, headerText, pos.x + width / 2 - layout.width / 2, pos.y + height - 30);

                // Draw preview images for each background
                batch.draw(AssetLoader.bgPreviewRural, pos.x + width/2 - 230, pos.y + 225, 200, 113);
                batch.draw(AssetLoader.bgPreviewDesert, pos.x + width/2 + 10, pos.y + 225, 200, 113);
                batch.draw(AssetLoader.bgPreviewCity, pos.x + width/2 - 230, pos.y + 100, 200, 113);
                batch.draw(AssetLoader.bgPreviewSpace, pos.x + width/2 + 10, pos.y + 100, 200, 113);

                break;
        }
    }

    /**
     * Cuts the background from the shared window sheet as (x, y, width, height) in texture pixels,
     * and draw stretches it to the window's own size. For example, the 771x620 region is drawn at
     * 620x499 for game over. An ID with no case here leaves backgroundTexture null.
     */
    private void determineTextures() {
        switch (windowID) {

            case GAME_OVER:

                backgroundTexture = new TextureRegion(AssetLoader.window, 17, 17, 771, 620);
                break;

            // These four IDs share one tall region.
            case PAUSE:
            case DIFFICULTY_SELECT:
            case GAME_MODE_SELECT:
            case SETTINGS:
                backgroundTexture = new TextureRegion(AssetLoader.window, 15, 1193, 451, 632);
                break;
            case EXIT_CONFIRM:

                backgroundTexture = new TextureRegion(AssetLoader.window, 17, 657, 771, 524);
                break;
            case SELECT_BACKGROUND:

                backgroundTexture = new TextureRegion(AssetLoader.window, 17, 17, 771, 620);
                break;
        }
    }

    /**
     * Resolved once per window. EXIT_CONFIRM has no case here, so its headerText stays null, and
     * drawCustomParts never draws it.
     */
    private void determineHeaderText() {
        switch (windowID) {

            case GAME_OVER:

                // Set the header text
                switch (Shared.arrowHero.getLanguage()) {

                    default:
                        headerText = "GAME OVER";
                        break;
                    case HU:
                        headerText = "JATEK VEGE";
                        break;
                }
                break;

            case PAUSE:

                // Set the header text
                switch (Shared.arrowHero.getLanguage()) {

                    default:
                        headerText = "PAUSED";
                        break;
                    case HU:
                        headerText = "MEGALLITVA";
                        break;
                }
                break;
            case DIFFICULTY_SELECT:

                // Set the header text
                switch (Shared.arrowHero.getLanguage()) {

                    default:
                        headerText = "DIFFICULTY";
                        break;
                    case HU:
                        headerText = "NEHEZSEG";
                        break;
                }
                break;
            case GAME_MODE_SELECT:

                // Set the header text
                switch (Shared.arrowHero.getLanguage()) {

                    default:
                        headerText = "GAME MODE";
                        break;
                    case HU:
                        headerText = "JATEK MOD";
                        break;
                }
                break;
            case SETTINGS:

                // Set the header text
                switch (Shared.arrowHero.getLanguage()) {

                    default:
                        headerText = "SETTINGS";
                        break;
                    case HU:
                        headerText = "BEALLITAS";
                        break;
                }
                break;
            case SELECT_BACKGROUND:

                // Set the header text
                switch (Shared.arrowHero.getLanguage()) {

                    default:
                        headerText = "BACKGROUND";
                        break;
                    case HU:
                        headerText = "HATTER";
                        break;
                }
                break;
        }
    }

}
