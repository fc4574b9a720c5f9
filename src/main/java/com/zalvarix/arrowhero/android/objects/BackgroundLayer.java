/*
 * Draws one textured strip of a parallax background, choosing its texture from the scenery type
 * and the layer index. A fixed layer is drawn once at its position. A moving layer advances by a
 * per-layer constant on each update, wraps after one full width, and is drawn three times side by
 * side so the strip stays filled as it slides.
 */
package com.zalvarix.arrowhero.android.objects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.zalvarix.arrowhero.android.helpers.AssetLoader;
import com.zalvarix.arrowhero.android.helpers.Constants;
import com.zalvarix.arrowhero.android.helpers.GameObject;

public class BackgroundLayer extends GameObject implements Constants {

	Texture texture;

	BgObjectLayer bgObjectLayer;
	BackgroundType backgroundType;
	boolean moveable;

	public BackgroundLayer(BgObjectLayer bgObjectLayer,
			BackgroundType backgroundType, Vector2 position, float width,
			float height, boolean moveable) {
		this.bgObjectLayer = bgObjectLayer;
		this.backgroundType = backgroundType;
		this.position = position;
		this.width = width;
		this.height = height;
		this.moveable = moveable;

		// Stores the negated x, so an offset of 150 puts the layer at -150. The Vector2 passed in
		// is changed in place rather than copied.
		this.position.x = 0 - this.position.x;
		determineTexture();

	}

	public void update(float delta) {
		// Fixed layers never move here; Background sets their x directly during a screen slide.
		if (this.moveable) {
			// Speeds are added once per call and are not scaled by delta.
			switch (bgObjectLayer) {
			case LAYER_1:
				position.x += SPEED_LAYER_1;
				break;
			case LAYER_2:
				position.x += SPEED_LAYER_2;
				break;
			case LAYER_3:
				position.x += SPEED_LAYER_3;
				break;
			case LAYER_4:
				position.x += SPEED_LAYER_4;				
				break;
			case LAYER_5:
				position.x += SPEED_LAYER_5;
				break;
			case LAYER_6:
				position.x += SPEED_LAYER_6;
				break;
			default:
				break;
			}
			// As x rises, it wraps back by one width once it reaches the width. For example, with
			// a width of 960, x = 965 becomes 5, which is where the copy at x - width was drawn
			// just before.
			if (this.position.x >= this.width) {
				this.position.x -= this.width;
			}

		}

	}

	public void draw(SpriteBatch batch) {
		batch.draw(texture, this.position.x, this.position.y, this.width,
				this.height);

		// Moving layers get two more copies, at x - width and x - 2 * width, so the strip stays
		// covered to the left of the main copy while it scrolls.
		if (this.moveable) {
			batch.draw(texture, this.position.x - width, this.position.y,
					this.width, this.height);
			batch.draw(texture, this.position.x - 2 * width, this.position.y,
					this.width, this.height);

		}
	}

	public void dispose() {
		// The null check covers type and layer pairs that determineTexture leaves unset, such as
		// SPACE with LAYER_6.
		if (texture != null) {
			texture.dispose();
		}
	}

	public boolean isMoveable() {
		return moveable;
	}

	/**
	 * Leaves texture null for any pair not listed, such as SPACE with LAYER_6.
	 */
	private void determineTexture() {
		switch (backgroundType) {
		case RURAL:
			switch (bgObjectLayer) {
			case LAYER_1:
				texture = AssetLoader.bgRuralLayer1;
				break;
			case LAYER_2:
				texture = AssetLoader.bgRuralLayer2;
				break;
			case LAYER_3:
				texture = AssetLoader.bgRuralLayer3;
				break;
			case LAYER_4:
				texture = AssetLoader.bgRuralLayer4;
				break;
			case LAYER_5:
				texture = AssetLoader.bgRuralLayer5;
				break;
			case LAYER_6:
				texture = AssetLoader.bgRuralLayer6;
				break;
			}
			break;
		case DESERT:
			switch (bgObjectLayer) {
			case LAYER_1:
				texture = AssetLoader.bgDesertLayer1;
				break;
			case LAYER_2:
				texture = AssetLoader.bgDesertLayer2;
				break;
			case LAYER_3:
				texture = AssetLoader.bgDesertLayer3;
				break;
			case LAYER_4:
				texture = AssetLoader.bgDesertLayer4;
				break;
			case LAYER_5:
				texture = AssetLoader.bgDesertLayer5;
				break;
			case LAYER_6:
				texture = AssetLoader.bgDesertLayer6;
				break;
			}
			break;
		case CITY:
			switch (bgObjectLayer) {
			case LAYER_1:
				texture = AssetLoader.bgCityLayer1;
				break;
			case LAYER_2:
				texture = AssetLoader.bgCityLayer2;
				break;
			case LAYER_3:
				texture = AssetLoader.bgCityLayer3;
				break;
			case LAYER_4:
				texture = AssetLoader.bgCityLayer4;
				break;
			case LAYER_5:
				texture = AssetLoader.bgCityLayer5;
				break;
			case LAYER_6:
				texture = AssetLoader.bgCityLayer6;
				break;
			}
			break;
		case SPACE:
			switch (bgObjectLayer) {
			case LAYER_1:
				texture = AssetLoader.bgSpaceLayer1;
				break;
			case LAYER_2:
				texture = AssetLoader.bgSpaceLayer2;
				break;
			case LAYER_3:
				texture = AssetLoader.bgSpaceLayer3;
				break;
			case LAYER_4:
				texture = AssetLoader.bgSpaceLayer4;
				break;
			case LAYER_5:
				texture = AssetLoader.bgSpaceLayer5;
				break;
			}
			break;
		default:
			break;
		}
	}
}
