package com.zalvarix.arrowhero.android.helpers;

import com.badlogic.gdx.math.Vector2;

/**
 * Base of everything placed on screen: a position in game units, a size and a visible flag that
 * the screens use to drop finished objects.
 */
public class GameObject {

	protected Vector2 position;
	protected float width, height;
	protected boolean visible;

	public Vector2 getPosition() {
		return position;
	}

	public void setPosition(Vector2 position) {
		this.position = position;
	}

	public float getPositionX() {
		return position.x;
	}

	public float getPositionY() {
		return position.y;
	}

	public void setPositionX(float x) {
		position.x = x;
	}

	public void setPositionY(float y) {
		position.y = y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
