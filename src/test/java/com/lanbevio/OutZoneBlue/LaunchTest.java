package com.lanbevio.OutZoneBlue;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.lanbevio.OutZone.GameMenu.GlobalClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 1: the splash, then the game screen asks for sound, then the title. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {
	@Test
	public void splashThenSoundQuestionThenTitle() throws Exception {
		Launch phone = new Launch();
		phone.boot();
		assertTrue(phone.current() instanceof LogoActivity);
		phone.run("frames 110");
		assertTrue(phone.current() instanceof MainActivity);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Play with sound?", String.valueOf(org.robolectric.Shadows.shadowOf(d).getMessage()));
		phone.run("dialog positive");
		phone.run("frames 5");
		assertArrayEquals(new int[] { 3, 10 }, new int[] { GlobalClass.STATE[0], GlobalClass.STATE[1] });
	}
}
