/*
 * Runs the game on a 360x640 dp xhdpi device (720x1280 pixels, the size Phone assumes) with the
 * Hungarian locale and checks the window headers, button labels and share text it shows.
 */
package com.zalvarix.arrowhero.android.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zalvarix.arrowhero.android.device.Phone;
import com.zalvarix.arrowhero.android.screens.Play;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "hu-w360dp-h640dp-xhdpi")
public class HungarianTest {

	/**
	 * Buttons without text are skipped, so only labelled buttons are compared.
	 */
	static List<String> texts(Window window) {
		return window.getButtons().stream().filter(button -> button.btnText != null).map(button -> button.btnText).toList();
	}

	@Test
	public void aHungarianDeviceShowsHungarianWindowsButtonsAndShareText() throws Exception {
		Phone phone = new Phone().launch();
		phone.seconds(3);
		Play.tap(phone, Play.PLAY);
		assertEquals("JATEK MOD", Play.topWindow(phone).headerText);
		assertEquals(Arrays.asList("ARKAD", "SPRINT", "ORULT"), texts(Play.topWindow(phone)));
		Play.tap(phone, Play.ROW_1);
		assertEquals("NEHEZSEG", Play.topWindow(phone).headerText);
		assertEquals(Arrays.asList("KONNYU", "KOZEPES", "NEHEZ"), texts(Play.topWindow(phone)));

		// The first row starts an easy round; PAUSE then opens the pause window.
		Play.tap(phone, Play.ROW_1);
		Play.tap(phone, Play.PAUSE);
		assertEquals("MEGALLITVA", Play.topWindow(phone).headerText);
		assertEquals(Arrays.asList("KILEPES", "UJRA", "VISSZA"), texts(Play.topWindow(phone)));

		// The pause window's third row leaves it, and a black balloon hit ends the round.
		Play.tap(phone, Play.ROW_3);
		Play.hitBlackBalloon(phone);
		assertEquals("JATEK VEGE", Play.topWindow(phone).headerText);
		Play.tap(phone, Play.SHARE);
		// The first started activity wraps the send intent in its EXTRA_INTENT extra, so the text
		// is read from there.
		Intent send = phone.started.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("0 pontot ertem el ARKAD modban, KONNYU nehezsegen!", send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
