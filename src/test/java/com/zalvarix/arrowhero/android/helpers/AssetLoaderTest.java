/*
 * Checks AssetLoader's defaults on a first start and that each best score has its own key.
 */
package com.zalvarix.arrowhero.android.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalvarix.arrowhero.android.device.Phone;
import com.zalvarix.arrowhero.android.helpers.Constants.Difficulty;
import com.zalvarix.arrowhero.android.helpers.Constants.GameMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssetLoaderTest {

	@Test
	public void settingsDefaultToRuralWithSoundAndMusicOnAndNoBest() throws Exception {
		new Phone().launch();

		// 1 is the default background number, which maps to RURAL.
		assertEquals(1, AssetLoader.getBackgroundType());
		assertTrue(AssetLoader.getSoundActive());
		assertTrue(AssetLoader.getMusicActive());
		assertEquals(0, AssetLoader.getHighScore(GameMode.CRAZY, Difficulty.HARD));
	}

	@Test
	public void aHighScoreIsKeptPerGameModeAndDifficultyAcrossARestart() throws Exception {
		Phone phone = new Phone().launch();
		AssetLoader.setHighScore(GameMode.SPRINT, Difficulty.MEDIUM, 120);
		// The relaunch reads the store again. Only the SPRINT and MEDIUM key holds 120, and the
		// neighbouring mode or difficulty still reads 0.
		phone.launch();

		assertEquals(120, AssetLoader.getHighScore(GameMode.SPRINT, Difficulty.MEDIUM));
		assertEquals(0, AssetLoader.getHighScore(GameMode.SPRINT, Difficulty.EASY));
		assertEquals(0, AssetLoader.getHighScore(GameMode.ARCADE, Difficulty.MEDIUM));
	}
}
