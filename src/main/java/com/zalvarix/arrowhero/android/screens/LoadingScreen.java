/*
 * Shows a full-screen logo while the asset manager loads in the background, then finishes setup
 * and opens the main menu. show starts loading, and render polls the manager each frame, drawing
 * the logo while showLoading is true. The first frame that finds loading done draws the logo once
 * more and clears the flag. The next frame builds the loaded assets, applies the saved sound and
 * music settings, starts the background and menu music, and switches screens.
 */
package com.zalvarix.arrowhero.android.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalvarix.arrowhero.android.helpers.AssetLoader;
import com.zalvarix.arrowhero.android.helpers.Constants;
import com.zalvarix.arrowhero.android.helpers.Shared;

public class LoadingScreen implements Screen, Constants {
	
	boolean showLoading;
	
	int gameWidth;
	int gameHeight;
	int midPointX;
	int midPointY;
	
	Texture zalvarix_logo;
	
	OrthographicCamera cam;
	SpriteBatch batcher;
	
	
	public LoadingScreen(int gameWidth, int gameHeight, int midPointX, int midPointY) {
		showLoading = true;
				
		this.gameWidth = gameWidth;
		this.gameHeight = gameHeight;
		this.midPointX = midPointX;
		this.midPointY = midPointY;

		zalvarix_logo = new Texture(Gdx.files.internal("graphics/logo/Zalvarix_logo.png"));
		zalvarix_logo.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		cam = new OrthographicCamera();
		cam.setToOrtho(false, gameWidth, gameHeight);

		batcher = new SpriteBatch();
		// Attach batcher to camera
		batcher.setProjectionMatrix(cam.combined);

	}

	@Override
	public void show() {
		AssetLoader.loadAssets();
	}

	@Override
	public void render(float delta) {		
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);	

		// Update Assets
		if (AssetLoader.manager.update()) { 
			// Splitting completion over two frames keeps the logo on screen for the frame in which
			// loading finishes. The check below then skips a second draw in that frame.
			if (showLoading) { 
				showLoading = false;
				drawLogo();
			} else {				
				AssetLoader.load(); // Only load after all assets are loaded				
				
				Shared.arrowHero.setSoundActive(AssetLoader.getSoundActive());
				Shared.arrowHero.setMusicActive(AssetLoader.getMusicActive());
				
				Shared.arrowHero.initBackground();
				if (AssetLoader.getMusicActive()) AssetLoader.musicMenu.play();
				Shared.arrowHero.gotoMainMenuScreen();
			}
		}

		if (showLoading) {
			drawLogo();
		}
	}

	@Override
	public void dispose() {
		if (batcher != null) batcher.dispose();
		if (zalvarix_logo != null) zalvarix_logo.dispose();
	}


	@Override
	public void pause() {

	}
	
	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {

	}
	
	private void drawLogo() {
		// Begin SpriteBatch
		batcher.begin();
		// Draw sprite to cover the entire screen
		batcher.disableBlending();
		// Blending is off for this opaque full-screen draw and turned back on afterwards, so later
		// users of the batch are unaffected.
		batcher.draw(zalvarix_logo, 0, 0, gameWidth, gameHeight);
		batcher.enableBlending();
		batcher.end();		
	}
}
