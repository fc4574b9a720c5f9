/*
 * Runs two kinds of short UI animation, chosen by constructor. Built from a texture, it grows the
 * image from a hundredth of its size to slightly past it, then shrinks back and holds, drawn
 * centred on the original rectangle. Built from a button, it puts the button off-screen and slides
 * it back, clearing visible one update after it arrives. Each update call moves a fixed step.
 */
package com.zalvarix.arrowhero.android.helpers;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.zalvarix.arrowhero.android.ui.Button;

public class Animation implements Constants {
	
	Vector2 position;
	float width, height, actualWidth, actualHeight;
	
	Texture texture;
	boolean visible;
	
	AnimationType animationType;
	
	// Increase
	boolean increasing;
	float increaseSpeed, proportion;
	
	Button button;
	
	public Animation(Texture texture, Vector2 position, float width, float height, AnimationType animationType) {
		this.texture = texture;
		this.position = position;
		this.width = width;
		this.height = height;
		
		this.animationType = animationType;
		
		visible = true;

		// Increase
		increasing = true;
		actualWidth = width / 100;
		actualHeight = height / 100;
		increaseSpeed = INCREASE_SPEED_INIT;
		
		// Width-to-height ratio, so both sides scale together: 100 by 50 gives 2.
		proportion = width / height;
	}
	
	public Animation(Button button, AnimationType animationType) {
		this.button = button;
		this.position = button.getPosition();
		this.animationType = animationType;
		
		// Starts just past the edge opposite the direction of travel. For any other type the
		// button is placed at (0,0), and update leaves it there.
		Vector2 startPosition = new Vector2(0, 0);
		
		switch(animationType)  {
		case MOVE_LEFT:
			startPosition = new Vector2(Shared.arrowHero.getGameWidth(), position.y);
			break;
		case MOVE_RIGHT:
			startPosition = new Vector2(-button.getWidth(), position.y);
			break;
		case MOVE_UP:
			startPosition = new Vector2(position.x, -button.getHeight());
			break;
		case MOVE_DOWN:
			startPosition = new Vector2(position.x, Shared.arrowHero.getGameHeight());
			break;
		default:
			break;
		}
		
		button.setPosition(startPosition);
		
		visible = true;
	}
	
	public void update(float deltaTime) {
		if(button != null) {
			switch(animationType) {
			case MOVE_UP:
				if(button.getPositionY() < position.y) {
					button.setPositionY(button.getPositionY() + ANIM_MOVE_SPEED);
					
					// Clamps the overshoot so the button lands exactly on the target; the next
					// update then finds it there and clears visible.
					if(button.getPositionY() > position.y) button.setPositionY(position.y);
				} else {
					visible = false;
				}
				break;
			case MOVE_DOWN:
				if(button.getPositionY() > position.y) {
					button.setPositionY(button.getPositionY() - ANIM_MOVE_SPEED);
					
					if(button.getPositionY() < position.y) button.setPositionY(position.y);
				} else {
					visible = false;
				}
				break;
			case MOVE_LEFT:
				if(button.getPositionX() > position.x) {
					button.setPositionX(button.getPositionX() - ANIM_MOVE_SPEED);
					
					if(button.getPositionX() < position.x) button.setPositionX(position.x);
				} else {
					visible = false;
				}
				break;
			case MOVE_RIGHT:
				if(button.getPositionX() < position.x) {
					button.setPositionX(button.getPositionX() + ANIM_MOVE_SPEED);
					
					if(button.getPositionX() > position.x) button.setPositionX(position.x);
				} else {
					visible = false;
				}
				break;
			default:
				break;
			}
		} else {
			if(increasing) {
				// Speed starts at 1 and rises by 1 per step, so a 100 by 50 image widens 1, 3, 7,
				// 13 and onward until it reaches at least 110.
				if(actualWidth < (width * INCREASE_MORE_RATE)) {
					actualWidth += increaseSpeed * proportion;
					actualHeight += increaseSpeed;
					
					increaseSpeed += INCREASE_SPEED_INCREASE;
				} else {
					increasing = false;
				}
			} else {
				// Shrinks at the last growth speed and snaps to the exact size once another step
				// would pass it.
				if(actualWidth - (increaseSpeed * proportion) > width) {
					actualWidth -= increaseSpeed * proportion;
					actualHeight -= increaseSpeed;
				} else {
					actualWidth = width;
					actualHeight = height;
				}
			}
		}
	}
	
	public void draw(SpriteBatch batcher) {
		if(texture == null) return;
		
		// Offsets by half the size difference so growth stays centred: at width 100 and actual
		// width 110, x moves left by 5.
		batcher.draw(texture, position.x - ((actualWidth - width) / 2), position.y - ((actualHeight - height) / 2), actualWidth, actualHeight);
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
