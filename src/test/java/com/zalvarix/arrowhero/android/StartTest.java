/*
 * Checks the start path from the loading screen to the main menu, and that settings saved before
 * launch are applied.
 */
package com.zalvarix.arrowhero.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalvarix.arrowhero.android.device.Phone;
import com.zalvarix.arrowhero.android.helpers.AssetLoader;
import com.zalvarix.arrowhero.android.helpers.Constants.BackgroundType;
import com.zalvarix.arrowhero.android.helpers.Shared;
import com.zalvarix.arrowhero.android.screens.LoadingScreen;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startsThroughLoadingToTheMenuWithTheSavedSettings() throws Exception {
		// Background 3 is expected to come back as CITY, following AssetLoader's 1 to 4 numbering,
		// in which 1 is RURAL.
		RuntimeEnvironment.getApplication().getSharedPreferences("ArrowHero", Context.MODE_PRIVATE).edit()
				.putInt("backgroundType", 3).putBoolean("soundActive", false).putBoolean("musicActive", false).commit();

		Phone phone = new Phone().launch();
		// The private batch is read by reflection while the loading screen is still current,
		// before the three seconds pass.
		Field batcher = LoadingScreen.class.getDeclaredField("batcher");
		batcher.setAccessible(true);
		SpriteBatch loading = (SpriteBatch) batcher.get(phone.screen());
		phone.seconds(3);

		assertEquals(Arrays.asList("screen LoadingScreen", "screen MainMenuScreen"), phone.events);
		// The logo is drawn once a frame
		assertEquals(1, loading.maxSpritesInBatch);
		assertEquals(BackgroundType.CITY, Shared.arrowHero.getBackground().getBackgroundType());
		assertFalse(Shared.arrowHero.isSoundActive());
		assertFalse(Shared.arrowHero.isMusicActive());
		// With music saved as off, the menu music is loaded but not playing.
		assertFalse(AssetLoader.musicMenu.isPlaying());
	}

	@Test
	public void aFirstStartShowsRuralWithSoundAndMenuMusic() throws Exception {
		// No saved settings, so the defaults apply: RURAL, sound on and music playing.
		Phone phone = new Phone().launch();
		phone.seconds(3);

		assertEquals(BackgroundType.RURAL, Shared.arrowHero.getBackground().getBackgroundType());
		assertTrue(Shared.arrowHero.isSoundActive());
		assertTrue(AssetLoader.musicMenu.isPlaying());
	}
}
