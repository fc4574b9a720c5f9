/*
 * Models an arrow that starts just left of the screen's midpoint and climbs a fixed step on each
 * update. It hides once it passes the game height, and it exposes a rectangle for hit tests.
 */
package com.zalvarix.arrowhero.android.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.zalvarix.arrowhero.android.helpers.AssetLoader;
import com.zalvarix.arrowhero.android.helpers.Constants;
import com.zalvarix.arrowhero.android.helpers.GameObject;
import com.zalvarix.arrowhero.android.helpers.Shared;

public class Arrow extends GameObject implements Constants {

	Rectangle rect;

	public Arrow() {
		this.width = ARROW_WIDTH;
		this.height = ARROW_HEIGHT;

		this.visible = true;

		this.position = new Vector2(
				Shared.arrowHero.getMidPointX() - width - 5, 110);
		

		rect = new Rectangle();
	}

	public void update(float delta) {
		// The step is a fixed amount per call and is not scaled by delta, so the arrow's speed
		// follows the update rate.
		position.y += ARROW_SPEED;

		if (position.y > Shared.arrowHero.getGameHeight()) {
			visible = false;
		}
		
		// The rectangle is refreshed only here, so before the first update it is still the empty
		// one made in the constructor.
		rect.set(position.x, position.y, width, height);
	}

	public void draw(SpriteBatch batch) {
		batch.draw(AssetLoader.arrow, position.x, position.y, width, height);
	}
	
	public Rectangle getRect() {
		return rect;
	}

}
