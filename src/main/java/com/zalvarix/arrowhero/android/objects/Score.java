/*
 * Shows a point value as text that rises on each update and hides once SCORE_VISIBLE_TIME seconds
 * have passed.
 */
package com.zalvarix.arrowhero.android.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.zalvarix.arrowhero.android.helpers.AssetLoader;
import com.zalvarix.arrowhero.android.helpers.Constants;
import com.zalvarix.arrowhero.android.helpers.GameObject;

public class Score extends GameObject implements Constants {

	String score;
	float visibleTime;
	
	public Score(Vector2 position, int score) {
		this.position = position;
		// Converted to a string once here, so draw does not build a new string on every frame.
		this.score = Integer.toString(score);
		this.visibleTime = 0;
		this.visible = true;
	}

	public void update(float delta) {
		visibleTime += delta;
		
		// The text rises a fixed step per call while the timeout uses delta, so how far it travels
		// depends on the frame rate.
		position.y += SCORE_SPEED_Y;
		if( visibleTime >= SCORE_VISIBLE_TIME ) {
			visible = false;
		}
		
		
	}

	public void draw(SpriteBatch batch) {
		AssetLoader.fntTotalScore.draw(batch, score, position.x, position.y );
	}


}
