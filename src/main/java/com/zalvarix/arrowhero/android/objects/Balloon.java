/*
 * Models a balloon that crosses one of three horizontal lanes from either side while bobbing up
 * and down, and works out how many points it is worth. The constructor places it just off its
 * entry edge, sets its vertical bounce band and fixes its score. update moves it, hides it past
 * the exit edge and refreshes the bounding circle used for hits. Setting visibility through
 * setVisible also plays a pop sound.
 */
package com.zalvarix.arrowhero.android.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.zalvarix.arrowhero.android.helpers.AssetLoader;
import com.zalvarix.arrowhero.android.helpers.Constants;
import com.zalvarix.arrowhero.android.helpers.GameObject;
import com.zalvarix.arrowhero.android.helpers.Shared;

public class Balloon extends GameObject implements Constants {

	BalloonType type;
	BalloonStage stage;
	BalloonDirection balloonDirection;
	float speedX;
	float speedY;
	float moveYMax;
	float moveYMin;
	Circle boundingCircle;
	int balloonScore;

	public Balloon(BalloonStage stage, BalloonType type, float speedX,
			BalloonDirection balloonDirection) {

		this.stage = stage;
		this.type = type;
		this.speedX = speedX;
		this.balloonDirection = balloonDirection;

		this.width = BALLOON_WIDTH;
		this.height = BALLOON_HEIGHT;

		// Callers pass a positive speed and LEFT flips its sign, so update can always just add
		// speedX.
		if (balloonDirection == BalloonDirection.LEFT) {
			this.speedX *= -1;
		}

		// Lanes sit 220, 380 and 540 below the game height. RIGHT balloons start one width left of
		// the screen, and LEFT balloons start one width past its right edge.
		switch (stage) {
		case LINE_1:
			if (balloonDirection == BalloonDirection.RIGHT) {
				this.position = new Vector2(0 - width,
						Shared.arrowHero.getGameHeight() - 220);
			} else {
				this.position = new Vector2(Shared.arrowHero.getGameWidth()
						+ width, Shared.arrowHero.getGameHeight() - 220);
			}
			break;

		case LINE_2:
			if (balloonDirection == BalloonDirection.RIGHT) {
				this.position = new Vector2(0 - width,
						Shared.arrowHero.getGameHeight() - 380);
			} else {
				this.position = new Vector2(Shared.arrowHero.getGameWidth()
						+ width, Shared.arrowHero.getGameHeight() - 380);
			}
			break;

		case LINE_3:
			if (balloonDirection == BalloonDirection.RIGHT) {
				this.position = new Vector2(0 - width,
						Shared.arrowHero.getGameHeight() - 540);
			} else {
				this.position = new Vector2(Shared.arrowHero.getGameWidth()
						+ width, Shared.arrowHero.getGameHeight() - 540);
			}
			break;
		}

		this.visible = true;
		this.speedY = BALLOON_SPEED_Y;
		// The bounce band is the starting y plus or minus BALLOON_MOVE_Y_LIMIT.
		this.moveYMin = position.y - BALLOON_MOVE_Y_LIMIT;
		this.moveYMax = position.y + BALLOON_MOVE_Y_LIMIT;

		boundingCircle = new Circle();
		int multiplier = 1;

		// Base points by colour. BLACK and YELLOW are not listed, so their score stays 0 in every
		// lane.
		switch (type) {
		case RED:
			balloonScore = 1;
			break;
		case PURPLE:
			balloonScore = 2;
			break;
		case BLUE:
			balloonScore = 5;
			break;
		case GREEN:
			balloonScore = 10;
			break;
		case WHITE:
			balloonScore = 20;
			break;
		case ORANGE:
			balloonScore = 50;
			break;
		default:
			break;
		}

		// Higher lanes pay more: LINE_1 multiplies by 10, LINE_2 by 5, and LINE_3 keeps 1. For
		// example, a BLUE balloon on LINE_1 is worth 5 × 10 = 50.
		if (stage == BalloonStage.LINE_1) {
			multiplier = 10;
		} else if (stage == BalloonStage.LINE_2) {
			multiplier = 5;
		}
		balloonScore *= multiplier;
	}

	public void update(float delta) {
		position.x += speedX;

		if (balloonDirection == BalloonDirection.RIGHT) {
			// The exit test depends on the side. RIGHT balloons hide once x passes the game width,
			// and LEFT balloons hide once the whole sprite is past the left edge.
			if (position.x > Shared.arrowHero.getGameWidth()) {
				visible = false;
			}
		} else {
			if (position.x < 0 - width) {
				visible = false;
			}
		}

		position.y += speedY;
		// The direction reverses only after y has left the band, so y can overshoot the limit by
		// up to one step before turning back.
		if (position.y < moveYMin || position.y > moveYMax) {
			speedY *= -1;
		}

		// The circle is centred on the sprite with a radius of half the width. It is refreshed
		// only here, so it stays empty until the first update.
		boundingCircle.set(position.x + (width / 2), position.y + (height / 2),
				width / 2);
	}

	public void draw(SpriteBatch batch) {
		switch (type) {
		case RED:
			batch.draw(AssetLoader.balloonRed, position.x, position.y, width,
					height);
			break;
		case PURPLE:
			batch.draw(AssetLoader.balloonPurple, position.x, position.y,
					width, height);
			break;
		case BLUE:
			batch.draw(AssetLoader.balloonBlue, position.x, position.y, width,
					height);
			break;
		case GREEN:
			batch.draw(AssetLoader.balloonGreen, position.x, position.y, width,
					height);
			break;
		case WHITE:
			batch.draw(AssetLoader.balloonWhite, position.x, position.y,
					width, height);
			break;
		case ORANGE:
			batch.draw(AssetLoader.balloonOrange, position.x, position.y,
					width, height);
			break;
		case BLACK:
			batch.draw(AssetLoader.balloonBlack, position.x, position.y, width,
					height);
			break;
		case YELLOW:
			batch.draw(AssetLoader.balloonYellow, position.x, position.y,
					width, height);
			break;
		default:
			break;
		}
	}

	public BalloonStage getStage() {
		return stage;
	}

	public BalloonType getType() {
		return type;
	}
	
	public int getBalloonScore() {
		return balloonScore;
	}

	public Circle getBoundingCircle() {
		return boundingCircle;
	}

	/**
	 * As in the constructor, callers pass a positive speed; it is negated for LEFT.
	 */
	public void setSpeedX(float speedX) {
		this.speedX = (balloonDirection == BalloonDirection.LEFT) ? -speedX : speedX;
	}

	@Override
	public void setVisible(boolean visible) {
		// Plays a pop on every call, even when passed true. update hides off-screen balloons by
		// writing the field directly, so those leave without a sound.
		this.visible = visible;
		if (this.type == BalloonType.BLACK) {
			Shared.arrowHero.getAudio().playSound(SoundID.BLACK_BALLOON_POP);
		} else {
			Shared.arrowHero.getAudio().playSound(SoundID.BALLOON_POP);
		}
	}

}
