/*
 * Tracks elapsed time toward a shot deadline and draws it as a vertical fill bar. Each update
 * either advances the timer and grows the bar or, once the deadline is reached, raises the
 * auto-shot flag and restarts the timer. Callers read and clear that flag through the accessors.
 */
package com.zalvarix.arrowhero.android.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zalvarix.arrowhero.android.helpers.AssetLoader;
import com.zalvarix.arrowhero.android.helpers.Constants;

public class ShotBar implements Constants {

    boolean autoShot;
    float barHeight;
    float shotTime;
    float shotTimeLimit;
    TextureRegion textureBackground;
    TextureRegion textureBar;

    public ShotBar(float shotSpeed) {
        shotTimeLimit = SHOT_TIME_LIMIT / shotSpeed;
        textureBackground = new TextureRegion(AssetLoader.window, 484, 1189, 58, 360);
        textureBar = new TextureRegion(AssetLoader.window, 562, 1190, 48, 342);
    }

    public void update(float delta) {
        if (shotTime >= shotTimeLimit) {
            autoShot = true;
            shotTime = 0;
            barHeight = 1f;
        } else {
            shotTime += delta;
            // Converts elapsed time to a percentage of the limit and scales it so 100% maps to 171
            // units; e.g. a limit of 2 s with 1 s elapsed gives 50 × 1.71 = 85.5.
            barHeight = shotTime / (shotTimeLimit/100) * 1.71f;
            if (barHeight > 171)
                barHeight = 171;
        }
    }

    public void draw(SpriteBatch batcher) {
        batcher.draw(textureBackground, 20f, 100f, 29f, 180f);
        batcher.draw(textureBar, 23f, 104f, 24f, barHeight);
    }

    public void setShotTimeLimit(float shotSpeed) {
        shotTimeLimit = SHOT_TIME_LIMIT / shotSpeed;
    }

    public boolean isAutoShot() {
        return autoShot;
    }

    public void setAutoShot(boolean autoShot) {
        this.autoShot = autoShot;
    }

    public void setShotTime(float shotTime) {
        this.shotTime = shotTime;
    }
}
