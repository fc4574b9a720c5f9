/*
 * Checks that each background type starts at x 150 for the menu, slides to 1000 for the game and
 * slides back.
 */
package com.zalvarix.arrowhero.android.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zalvarix.arrowhero.android.device.Phone;
import com.zalvarix.arrowhero.android.helpers.Constants.BackgroundType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

	/**
	 * Gives tests in other packages the package-visible startX.
	 */
	public static float startX(Background background) {
		return background.startX;
	}

	@Test
	public void everyTypeStartsOnTheMenuSideAndSlidesToTheGameAndBack() throws Exception {
		new Phone().launch().seconds(3);
		for (BackgroundType type : BackgroundType.values()) {
			Background background = new Background(type);
			assertEquals(type.name(), 150, background.startX, 0);

			background.changeBackgroundScreen();
			// Even with a delta of 0, fifty updates are expected to finish the slide, so the move
			// does not depend on elapsed time.
			for (int frame = 0; frame < 50; frame++) background.update(0);
			assertEquals(1000, background.startX, 0);
			assertFalse(background.isScreenChangeRunning());

			background.changeBackgroundScreen();
			for (int frame = 0; frame < 50; frame++) background.update(0);
			assertEquals(150, background.startX, 0);
		}
	}
}
