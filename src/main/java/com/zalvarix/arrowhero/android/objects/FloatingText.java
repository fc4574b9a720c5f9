/*
 * Shows a text that rushes right, crawls for a short spell once it is past the screen's midpoint,
 * then rushes off and hides when it is fully beyond the right edge.
 */
package com.zalvarix.arrowhero.android.objects;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.zalvarix.arrowhero.android.helpers.AssetLoader;
import com.zalvarix.arrowhero.android.helpers.Constants;
import com.zalvarix.arrowhero.android.helpers.GameObject;
import com.zalvarix.arrowhero.android.helpers.Shared;

public class FloatingText extends GameObject implements Constants {

	String text;
	GlyphLayout layout;
	float speedSlow, speedFast;
	float speedSlowTime, speedSlowTimeLimit;
	float startSlowPosition;

	public FloatingText(String text, Vector2 position) {
		this.text = text;
		this.position = position;

		layout = new GlyphLayout();
		layout.setText(AssetLoader.fntFloatingText, text);
		
		speedSlow = 1f;
		speedFast = 20f;
		speedSlowTime = 0f;
		speedSlowTimeLimit = 0.8f;
		
		startSlowPosition = Shared.arrowHero.getMidPointX();

		visible = true;
	}

	public void draw(SpriteBatch batch) {
		// Centres the text on position using the measured layout size.
		AssetLoader.fntFloatingText.draw(batch, text, position.x - layout.width
				/ 2, position.y + layout.height / 2);

	}

	public void update(float delta) {
		
		// Right of the midpoint, speedSlowTime counts seconds. For the first 0.8 s the text moves
		// 1 per call, and after that 20 again. The timer never runs left of the midpoint.
		if( position.x > startSlowPosition ){
			speedSlowTime += delta;
			
			if( speedSlowTime < speedSlowTimeLimit ) {
				position.x += speedSlow;
			} else {
				position.x += speedFast;
			}
			
		} else {
			position.x += speedFast;
		}
		
		

		// Hides only when the text's left edge has passed the game width, so it never disappears
		// while still partly on screen.
		if (position.x - layout.width / 2 > Shared.arrowHero.getGameWidth() ) {
			visible = false;
		}
	}

}
