/*
 * Checks that a new speed keeps each balloon's direction.
 */
package com.zalvarix.arrowhero.android.objects;

import static org.junit.Assert.assertEquals;

import com.zalvarix.arrowhero.android.device.Phone;
import com.zalvarix.arrowhero.android.helpers.Constants.BalloonDirection;
import com.zalvarix.arrowhero.android.helpers.Constants.BalloonStage;
import com.zalvarix.arrowhero.android.helpers.Constants.BalloonType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BalloonTest {

	@Test
	public void aSpeedUpKeepsEachBalloonsDirection() throws Exception {
		new Phone().launch();
		Balloon left = new Balloon(BalloonStage.LINE_2, BalloonType.RED, 1.3f, BalloonDirection.LEFT);
		Balloon right = new Balloon(BalloonStage.LINE_1, BalloonType.RED, 1.3f, BalloonDirection.RIGHT);
		float leftX = left.getPositionX(), rightX = right.getPositionX();

		left.setSpeedX(1.45f);
		right.setSpeedX(1.45f);
		left.update(0);
		right.update(0);

		// After setSpeedX(1.45f), one update moves a LEFT balloon down by 1.45 and a RIGHT balloon
		// up by 1.45.
		assertEquals(leftX - 1.45f, left.getPositionX(), 0.001f);
		assertEquals(rightX + 1.45f, right.getPositionX(), 0.001f);
	}
}
