/*
 * Draws a crossbow centred near the bottom of the screen with its loaded arrow and holds the
 * player's score. shoot switches to the shot sprite and plays a sound, and update switches back
 * once PLAYER_SHOT_TIME_LIMIT seconds have passed.
 */
package com.zalvarix.arrowhero.android.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.zalvarix.arrowhero.android.helpers.AssetLoader;
import com.zalvarix.arrowhero.android.helpers.Constants;
import com.zalvarix.arrowhero.android.helpers.GameObject;
import com.zalvarix.arrowhero.android.helpers.Shared;

public class Player extends GameObject implements Constants {

	int score;
	boolean shot;
	Arrow loadedArrow;
	float shotTime;

	public Player() {
		this.width = PLAYER_WIDTH;
		this.height = PLAYER_HEIGHT;

		position = new Vector2(Shared.arrowHero.getMidPointX()
				- this.width / 2, 20);

		// This arrow is only drawn and never updated, so it stays at its starting spot as a
		// display.
		loadedArrow = new Arrow();
	}

	public void update(float delta) {
		if (shot) {
			// Calling shoot again while already shot leaves shotTime alone, so the shot sprite
			// does not last any longer.
			shotTime += delta;
			if (shotTime >= PLAYER_SHOT_TIME_LIMIT) {
				shot = false;
				shotTime = 0;
			}
		}
	}

	public void draw(SpriteBatch batch) {
		// While shot, the loaded arrow is not drawn.
		if (shot) {
			batch.draw(AssetLoader.crossbowShot, position.x, position.y, width,
					height);
		} else {
			batch.draw(AssetLoader.crossbow, position.x, position.y, width,
					height);

			loadedArrow.draw(batch);
		}
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}
	
	public void shoot() {
		this.shot = true;
		Shared.arrowHero.getAudio().playSound(SoundID.SHOOT);
	}
	
	
}
