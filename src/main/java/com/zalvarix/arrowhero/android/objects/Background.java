/*
 * Builds a stack of parallax layers for one scenery type, scaled to the game height, and slides
 * the stack sideways between a menu offset and a game offset. changeBackgroundScreen picks the
 * target and starts the slide. Each update then steps startX toward that target, pins the fixed
 * layers to its negation and shifts the moving layers by the same step. After that, every layer
 * runs its own scroll. Layers are drawn in list order, so earlier entries sit behind later ones.
 */
package com.zalvarix.arrowhero.android.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.zalvarix.arrowhero.android.helpers.Constants;
import com.zalvarix.arrowhero.android.helpers.Shared;

import java.util.ArrayList;
import java.util.List;

public class Background implements Constants {

	/**
	 * The list is kept back to front, and both update and draw walk it in insertion order.
	 */
	List<BackgroundLayer> backgroundLayers;
	BackgroundType backgroundType;
	BackgroundScreen backgroundScreen;

	/**
	 * True while startX is still travelling. It is cleared on the first update that finds startX
	 * already at its target.
	 */
	boolean screenChangeRunning;
	/**
	 * True when sliding toward START_POSITION_RIGHT (MENU to GAME), and false when sliding toward
	 * START_POSITION_LEFT.
	 */
	boolean moveToRight;
	/**
	 * The current slide offset. Layers sit at its negation, because BackgroundLayer negates the x
	 * it is given.
	 */
	float startX;

	public Background(BackgroundType type) {
		this.backgroundType = type;
		backgroundScreen = BackgroundScreen.MENU;

		initialize();
	}

	public void update(float delta) {
		if (screenChangeRunning) {
			if (moveToRight) {
				// Steps toward the target and clamps so startX lands exactly on it: if only 30
				// remains, startX moves 30 rather than a full step. Only a later call, finding
				// startX already there, ends the slide.
				if (startX < START_POSITION_RIGHT) {
					startX += SCREEN_CHANGE_SPEED;
					if (startX > START_POSITION_RIGHT) {
						startX = START_POSITION_RIGHT;
					}
				} else {
					screenChangeRunning = false;
				}
			} else {
				if (startX > START_POSITION_LEFT) {
					startX -= SCREEN_CHANGE_SPEED;
					if (startX < START_POSITION_LEFT) {
						startX = START_POSITION_LEFT;
					}
				} else {
					screenChangeRunning = false;
				}
			}

			// Fixed layers follow startX directly. Moving layers are shifted from their own
			// scrolled position, so they keep their drift while the view slides.
			for (BackgroundLayer layer : backgroundLayers) {
				if (!layer.isMoveable()) {
					layer.setPositionX(0 - startX);
				} else {
					if (moveToRight) {
						// Checked again because the branch above may have just ended the slide,
						// and in that call the moving layers are left where they are.
						if (screenChangeRunning) {
							layer.setPositionX(layer.getPositionX() - SCREEN_CHANGE_SPEED);
						}
					} else {
						if (screenChangeRunning) {
							layer.setPositionX(layer.getPositionX() + SCREEN_CHANGE_SPEED);
						}
					}
				}
			}
		}

		// Runs on every frame, whether or not a slide is running, so moving layers keep scrolling.
		for (BackgroundLayer layer : backgroundLayers) {
			layer.update(delta);
		}
	}

	public void draw(SpriteBatch batch) {
		for (BackgroundLayer layer : backgroundLayers) {
			layer.draw(batch);
		}
	}

	/**
	 * Stores the type only. initialize is not run again, so the layers and textures built in the
	 * constructor stay as they are.
	 */
	public void setBackgroundType(BackgroundType type) {
		this.backgroundType = type;
	}

	/**
	 * Calling this mid-slide reverses the direction, and startX continues from wherever it
	 * currently is.
	 */
	public void changeBackgroundScreen() {

		if (backgroundScreen == BackgroundScreen.MENU) {
			backgroundScreen = BackgroundScreen.GAME;
			moveToRight = true;
		} else {
			backgroundScreen = BackgroundScreen.MENU;
			moveToRight = false;
		}
		screenChangeRunning = true;
	}

	public void dispose() {
		for (BackgroundLayer layer : backgroundLayers) {
			layer.dispose();
		}
	}

	public boolean isScreenChangeRunning() {
		return screenChangeRunning;
	}

	public BackgroundType getBackgroundType() {
		return backgroundType;
	}

	private void initialize() {
		// Scales art drawn at 1920 by 1079 to the game height, and the width uses the same factor
		// to keep the aspect ratio. For example, a game height of 540 gives a scale of about 0.5
		// and a texture width of about 961.
		float scale = Shared.arrowHero.getGameHeight() / 1079f; // default
																// height of
																// background

		float textureWidth = scale * 1920;

		backgroundLayers = new ArrayList<BackgroundLayer>();

		// Every type starts at the offset of its screen. The screen is always MENU here, so each
		// starts at 150.
		switch (backgroundType) {
		case RURAL:
		case DESERT:
		case CITY:
		case SPACE:
			switch (backgroundScreen) {
			case MENU:
				startX = START_POSITION_LEFT;
				break;
			case GAME:
				startX = START_POSITION_RIGHT;
				break;
			default:
				;
			}
			break;
		default:
		}

		// Each layer's y offset and height are art pixel values multiplied by scale, while the
		// full-screen back layer uses the game height directly. Only layers passed true scroll on
		// their own: layer 5 in RURAL and CITY, layer 6 in DESERT, and layers 5, 4 and 3 in SPACE.
		switch (backgroundType) {
		case RURAL:
			float bgHeightView = Shared.arrowHero.getGameHeight();

			backgroundLayers.add(new BackgroundLayer(BgObjectLayer.LAYER_6,
					backgroundType, new Vector2(startX, 0), textureWidth,
					bgHeightView, false));
			backgroundLayers.add(new BackgroundLayer(BgObjectLayer.LAYER_5,
					backgroundType, new Vector2(startX, scale * 630),
					textureWidth, scale * 276, true));
			backgroundLayers.add(new BackgroundLayer(BgObjectLayer.LAYER_4,
					backgroundType, new Vector2(startX, scale * 240),
					textureWidth, scale * 389, false));
			backgroundLayers.add(new BackgroundLayer(BgObjectLayer.LAYER_3,
					backgroundType, new Vector2(startX, scale * 240),
					textureWidth, scale * 434, false));
			backgroundLayers.add(new BackgroundLayer(BgObjectLayer.LAYER_2,
					backgroundType, new Vector2(startX, scale * 240),
					textureWidth, scale * 372, false));
			backgroundLayers.add(new BackgroundLayer(BgObjectLayer.LAYER_1,
					backgroundType, new Vector2(startX, 0), textureWidth,
					scale * 303, false));
			break;
		case DESERT:
			// bgHeightView is declared in the RURAL case, and all cases of a switch share one
			// scope, so the later cases only reassign it.
			bgHeightView = Shared.arrowHero.getGameHeight();

			backgroundLayers.add(new BackgroundLayer(BgObjectLayer.LAYER_6,
					backgroundType, new Vector2(startX, 0), textureWidth,
					bgHeightView, true));
			backgroundLayers.add(new BackgroundLayer(BgObjectLayer.LAYER_5,
					backgroundType, new Vector2(startX, scale * 244),
					textureWidth, scale * 297, false));
			backgroundLayers.add(new BackgroundLayer(BgObjectLayer.LAYER_4,
					backgroundType, new Vector2(startX, scale * 27),
					textureWidth, scale * 497, false));
			backgroundLayers.add(new BackgroundLayer(BgObjectLayer.LAYER_3,
					backgroundType, new Vector2(startX, scale * 250),
					textureWidth, scale * 141, false));
			backgroundLayers.add(new BackgroundLayer(BgObjectLayer.LAYER_2,
					backgroundType, new Vector2(startX, scale * 235),
					textureWidth, scale * 276, false));
			backgroundLayers.add(new BackgroundLayer(BgObjectLayer.LAYER_1,
					backgroundType, new Vector2(startX, 0), textureWidth,
					scale * 273, false));
			break;
		case CITY:
			bgHeightView = Shared.arrowHero.getGameHeight();

			backgroundLayers.add(new BackgroundLayer(BgObjectLayer.LAYER_6,
					backgroundType, new Vector2(startX, 0), textureWidth,
					bgHeightView, false));
			backgroundLayers.add(new BackgroundLayer(BgObjectLayer.LAYER_5,
					backgroundType, new Vector2(startX, scale * 630),
					textureWidth, scale * 276, true));
			backgroundLayers.add(new BackgroundLayer(BgObjectLayer.LAYER_4,
					backgroundType, new Vector2(startX, scale * 324),
					textureWidth, scale * 648, false));
			backgroundLayers.add(new BackgroundLayer(BgObjectLayer.LAYER_3,
					backgroundType, new Vector2(startX, scale * 324),
					textureWidth, scale * 705, false));
			backgroundLayers.add(new BackgroundLayer(BgObjectLayer.LAYER_2,
					backgroundType, new Vector2(startX, scale * 296),
					textureWidth, scale * 482, false));
			backgroundLayers.add(new BackgroundLayer(BgObjectLayer.LAYER_1,
					backgroundType, new Vector2(startX, 0), textureWidth,
					scale * 326, false));
			break;
		case SPACE:
			bgHeightView = Shared.arrowHero.getGameHeight();

			// SPACE builds five layers starting at LAYER_5, because BackgroundLayer has no SPACE
			// texture for LAYER_6.
			backgroundLayers.add(new BackgroundLayer(BgObjectLayer.LAYER_5,
					backgroundType, new Vector2(startX, 0), textureWidth,
					bgHeightView, true));
			backgroundLayers.add(new BackgroundLayer(BgObjectLayer.LAYER_4,
					backgroundType, new Vector2(startX, 0), textureWidth,
					scale * 473, true));
			backgroundLayers.add(new BackgroundLayer(BgObjectLayer.LAYER_3,
					backgroundType, new Vector2(startX, scale * 470),
					textureWidth, scale * 150, true));
			backgroundLayers.add(new BackgroundLayer(BgObjectLayer.LAYER_2,
					backgroundType, new Vector2(startX, 0), textureWidth,
					scale * 246, false));
			backgroundLayers.add(new BackgroundLayer(BgObjectLayer.LAYER_1,
					backgroundType, new Vector2(startX, 0), textureWidth,
					scale * 189, false));
			break;
		default:
			break;
		}

	}

}
