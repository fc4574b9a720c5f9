/*
 * Draws a tappable button and tracks its pressed state. A button takes its textures from its id,
 * and ids whose names contain "TXT_" also get a label chosen by language. Beat buttons grow and
 * shrink in update around a fixed base size, while the touch rectangle stays at that base size. A
 * tap counts only when isTouchDown inside the bounds is followed by isTouchUp inside the bounds.
 * Buttons built with a relative position sit at the origin until setPositionByRel places them from
 * a reference point.
 */
package com.zalvarix.arrowhero.android.ui;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.zalvarix.arrowhero.android.helpers.AssetLoader;
import com.zalvarix.arrowhero.android.helpers.Constants;
import com.zalvarix.arrowhero.android.helpers.GameObject;
import com.zalvarix.arrowhero.android.helpers.Shared;

public class Button extends GameObject implements Constants {
	
	TextureRegion texture;
	TextureRegion texturePressed;
	
	boolean pressed;
	
	/**
	 * Current drawn size of a beat button. The width and height fields stay at the base size.
	 */
	float widthBeat;
	float heightBeat;
	
	boolean beatIncreasing;
	
	/**
	 * Rebuilt from position and base size on every update and position change. It never uses the
	 * beat size.
	 */
	Rectangle bounds;
	
	ButtonID buttonID;
	ButtonType buttonType;

	/**
	 * Text buttons draw a label centred on the texture, taken from btnText.
	 */
	boolean textButton;
	String btnText;
	
	/**
	 * Offset from a reference point. Only set by the relative constructor and needed by
	 * setPositionByRel.
	 */
	Vector2 positionRel;
	
	public Button(Vector2 position, ButtonID buttonID, ButtonType buttonType, float width, float height){
		this.position = position;
		this.buttonID = buttonID;
		this.buttonType = buttonType;
		this.widthBeat = width;
		this.width = width;
		this.heightBeat = height;
		this.height = height;
		determineTexture();
		this.bounds = new Rectangle(position.x, position.y, width, height);
		
		// Text buttons are detected by their enum name, so any new id containing "TXT_" also needs
		// a case in determineButtonText.
		if(buttonID.toString().contains("TXT_")) {
			textButton = true;
			determineButtonText();
		}
	}
	
	public Button(Vector2 positionRel, ButtonID buttonID, ButtonType buttonType, float width, float height, boolean isRelative){
		this.positionRel = positionRel;
		this.buttonID = buttonID;
		this.buttonType = buttonType;
		this.widthBeat = width;
		this.width = width;
		this.heightBeat = height;
		this.height = height;
		// Holds the origin until setPositionByRel is called, and that call changes this vector in
		// place.
		this.position = new Vector2(0,0);
		determineTexture();
		this.bounds = new Rectangle(position.x, position.y, width, height);
		
		if(buttonID.toString().contains("TXT_")) {
			textButton = true;
			determineButtonText();
		}
	}
	
	public void update(float delta){
		switch(this.buttonType){
		case BEAT:
			// pulse the drawn size between the base size and 110% of it
			if(widthBeat > width * BEAT_SIZE || widthBeat <= width){
				// The direction flips once the size passes the upper limit or drops back to the
				// base, so it swings around those two edges.
				beatIncreasing = !beatIncreasing;
			}
			if(beatIncreasing){
				widthBeat += BEAT_SPEED;
				heightBeat += BEAT_SPEED;
			} else {
				widthBeat -= BEAT_SPEED;
				heightBeat -= BEAT_SPEED;
			}	
			break;
		default:
			break;
		}
		
		// Rebuilt each frame so that position changes made from outside, such as by animations,
		// move the touch area too.
		this.bounds = new Rectangle(position.x, position.y, width, height);
	}
	
	public void draw(final SpriteBatch batch){
		GlyphLayout glyphLayout = new GlyphLayout();
		
		// Background picker buttons draw nothing here and serve only as touch areas.
		if(this.buttonID.toString().contains("BG_")) return;
		
		// Sound and music show the normal texture while on and the pressed texture while off,
		// whatever the touch state.
		if(this.buttonID == ButtonID.SOUND){
			if(Shared.arrowHero.isSoundActive()) batch.draw(texture, position.x, position.y, width, height);
			else batch.draw(texturePressed, position.x, position.y, width, height);
			return;
		}
		
		if(this.buttonID == ButtonID.MUSIC){
			if(Shared.arrowHero.isMusicActive()) batch.draw(texture, position.x, position.y, width, height);
			else batch.draw(texturePressed, position.x, position.y, width, height);
			return;
		}
		
		switch(this.buttonType){
		case BEAT:
			if(pressed){
				// The larger beat size is shifted by half the growth so it stays centred: with a
				// base width of 200 and a beat width of 210, it is drawn from x - 5.
				batch.draw(texturePressed, position.x - (widthBeat - width) / 2, position.y - (heightBeat - height) / 2, widthBeat, heightBeat);
				if(textButton){
					glyphLayout.setText(AssetLoader.fntTxtButtonPressed, btnText);
					AssetLoader.fntTxtButtonPressed.draw(batch, btnText, position.x + width / 2 - glyphLayout.width / 2, position.y + height / 2 + glyphLayout.height - 12);
				}
			} else {
				batch.draw(texture, position.x - (widthBeat - width) / 2, position.y - (heightBeat - height) / 2, widthBeat, heightBeat);
				if(textButton) {
					glyphLayout.setText(AssetLoader.fntTxtButton, btnText);
					AssetLoader.fntTxtButton.draw(batch, btnText, position.x + width / 2 - glyphLayout.width / 2, position.y + height / 2 + glyphLayout.height - 12);
				}
			}
			break;
		case NORMAL:
			if(pressed){
				batch.draw(texturePressed, position.x, position.y, width, height);
				if(textButton) {
					// Labels up to 8 characters use the normal font. "BACKGROUND" (10) and "NINCS
					// REKLAM" (12) switch to the small font with a slightly different vertical
					// offset.
					if(btnText.length() <= 8){
						glyphLayout.setText(AssetLoader.fntTxtButtonPressed, btnText);
						AssetLoader.fntTxtButtonPressed.draw(batch, btnText, position.x + width / 2 - glyphLayout.width / 2, position.y + height / 2 + glyphLayout.height - 12);
					} else {
						glyphLayout.setText(AssetLoader.fntTxtButtonPressedSmall, btnText);
						AssetLoader.fntTxtButtonPressedSmall.draw(batch, btnText, position.x + width / 2 - glyphLayout.width / 2, position.y + height / 2 + glyphLayout.height - 10);
					}
				}
			} else {
				batch.draw(texture, position.x, position.y, width, height);
				if(textButton) {
					if(btnText.length() <= 8){
						glyphLayout.setText(AssetLoader.fntTxtButton, btnText);
						AssetLoader.fntTxtButton.draw(batch, btnText, position.x + width / 2 - glyphLayout.width / 2, position.y + height / 2 + glyphLayout.height - 12);
					} else {
						glyphLayout.setText(AssetLoader.fntTxtButtonSmall, btnText);
						AssetLoader.fntTxtButtonSmall.draw(batch, btnText, position.x + width / 2 - glyphLayout.width / 2, position.y + height / 2 + glyphLayout.height - 10);
					}
				}
			}
			break;
		default:
			break;
		}

	}
	
	/**
	 * A hit marks the button pressed and plays the click sound. A miss leaves the pressed state
	 * unchanged.
	 */
	public boolean isTouchDown(int screenX, int screenY){
		if(bounds.contains(screenX,screenY)) {
			pressed = true;
			Shared.arrowHero.getAudio().playSound(SoundID.BUTTON);
			return true;
		} else return false;
	}
	
	public boolean isTouchUp(int screenX, int screenY){
		if(bounds.contains(screenX, screenY) && pressed) {
			pressed = false;
			return true;
		}
		// Any release clears the pressed state, so dragging off a button and releasing cancels the
		// tap.
		pressed = false;
		return false;
	}
	
	public ButtonID getButtonID(){
		return buttonID;
	}
	
	public boolean isPressed(){
		return pressed;
	}
	
	private void determineTexture(){
		// Picks regions from the shared button sheet. Every text button shares one wide pair of
		// regions, and ids with no case here keep no texture.
		switch(buttonID){
		case PLAY:
			texture = new TextureRegion(AssetLoader.button, 2, 197, 182, 189);
			texturePressed = new TextureRegion(AssetLoader.button, 411, 197, 182, 189);
			break;
		case REPLAY:
			texture = new TextureRegion(AssetLoader.button, 802, 980, 182, 189);
			texturePressed = new TextureRegion(AssetLoader.button, 1211, 980, 182, 189);
			break;
		case HOME:
			texture = new TextureRegion(AssetLoader.button, 2, 588, 182, 189);
			texturePressed = new TextureRegion(AssetLoader.button, 411, 588, 182, 189);
			break;
		case LEADERBOARD:
			texture = new TextureRegion(AssetLoader.button, 802, 198, 182, 189);
			texturePressed = new TextureRegion(AssetLoader.button, 1211, 198, 182, 189);
			break;
		case LIKE:
			texture = new TextureRegion(AssetLoader.button, 3, 1170, 182, 189);
			texturePressed = new TextureRegion(AssetLoader.button, 412, 1170, 182, 189);
			break;
		case SETUP:
			texture = new TextureRegion(AssetLoader.button, 802, 395, 182, 189);
			texturePressed = new TextureRegion(AssetLoader.button, 1211, 395, 182, 189);
			break;
		case OK:
			texture = new TextureRegion(AssetLoader.button, 800, 786, 182, 189);
			texturePressed = new TextureRegion(AssetLoader.button, 1209, 786, 182, 189);
			break;
		case CANCEL:
			texture = new TextureRegion(AssetLoader.button, 801, 590, 182, 189);
			texturePressed = new TextureRegion(AssetLoader.button, 1210, 590, 182, 189);
			break;
		case SHARE:
			texture = new TextureRegion(AssetLoader.button, 801, 1169, 182, 189);
			texturePressed = new TextureRegion(AssetLoader.button, 1210, 1169, 182, 189);
			break;
		case PAUSE:
			texture = new TextureRegion(AssetLoader.button, 3, 393, 182, 189);
			texturePressed = new TextureRegion(AssetLoader.button, 412, 393, 182, 189);
			break;
		case SOUND:
			texture = new TextureRegion(AssetLoader.button, 5, 978, 182, 189);
			texturePressed = new TextureRegion(AssetLoader.button, 414, 978, 182, 189);
			break;
		case MUSIC:
			texture = new TextureRegion(AssetLoader.button, 3, 784, 182, 189);
			texturePressed = new TextureRegion(AssetLoader.button, 412, 784, 182, 189);
			break;
		case TXT_RESUME:
		case TXT_RESTART:
		case TXT_EXIT:
		case TXT_EASY:
		case TXT_MEDIUM:
		case TXT_HARD:
		case TXT_BACKGROUND:
		case TXT_REMOVE_ADS:
		case TXT_ARCADE:
		case TXT_SPRINT:
		case TXT_CRAZY:
			texture = new TextureRegion(AssetLoader.button, 2, 6, 427, 189);
			texturePressed = new TextureRegion(AssetLoader.button, 871, 7, 427, 189);
			break;
		default:
			break;
		}
	}
	
	/**
	 * The Hungarian label is used when the language is HU, and every other language falls back to
	 * English.
	 */
	private void determineButtonText(){
		switch(buttonID){
		case TXT_RESUME:
			switch(Shared.arrowHero.getLanguage()){
			case HU:
				btnText = "VISSZA";
				break;
			default:
				btnText = "RESUME";
			}
			break;
		case TXT_RESTART:
			switch(Shared.arrowHero.getLanguage()){
			case HU:
				btnText = "UJRA";
				break;
			default:
				btnText = "RESTART";
			}
			break;
		case TXT_EXIT:
			switch(Shared.arrowHero.getLanguage()){
			case HU:
				btnText = "KILEPES";
				break;
			default:
				btnText = "EXIT";
			}
			break;
		case TXT_EASY:
			switch(Shared.arrowHero.getLanguage()){
			case HU:
				btnText = "KONNYU";
				break;
			default:
				btnText = "EASY";
			}
			break;
		case TXT_MEDIUM:
			switch(Shared.arrowHero.getLanguage()){
			case HU:
				btnText = "KOZEPES";
				break;
			default:
				btnText = "MEDIUM";
			}
			break;
		case TXT_HARD:
			switch(Shared.arrowHero.getLanguage()){
			case HU:
				btnText = "NEHEZ";
				break;
			default:
				btnText = "HARD";
			}
			break;
		case TXT_BACKGROUND:
			switch(Shared.arrowHero.getLanguage()){
			case HU:
				btnText = "HATTER";
				break;
			default:
				btnText = "BACKGROUND";
			}
			break;
		case TXT_REMOVE_ADS:
			switch(Shared.arrowHero.getLanguage()){
			case HU:
				btnText = "NINCS REKLAM";
				break;
			default:
				btnText = "No ADS";
			}
			break;
		case TXT_ARCADE:
			switch(Shared.arrowHero.getLanguage()){
			case HU:
				btnText = "ARKAD";
				break;
			default:
				btnText = "ARCADE";
			}
			break;
		case TXT_SPRINT:
			switch(Shared.arrowHero.getLanguage()){
			case HU:
				btnText = "SPRINT";
				break;
			default:
				btnText = "SPRINT";
			}
			break;
		case TXT_CRAZY:
			switch(Shared.arrowHero.getLanguage()){
			case HU:
				btnText = "ORULT";
				break;
			default:
				btnText = "CRAZY";
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void setPosition(Vector2 position) {
		// Stores the given vector itself, so later changes to it move the drawing at once, and the
		// touch area on the next update.
		this.position = position;
		this.bounds = new Rectangle(position.x, position.y, width, height);
	}
	
	/**
	 * The position becomes the reference plus positionRel, for example a reference of (100, 300)
	 * with an offset of (20, 40) gives (120, 340). Calling this on a button built without a
	 * relative position fails because positionRel is null.
	 */
	public void setPositionByRel(Vector2 reference){
		this.position.x = reference.x + positionRel.x;
		this.position.y = reference.y + positionRel.y;
		
		this.bounds = new Rectangle(position.x, position.y, width, height);
	}

}
