package com.lanbevio.OutZoneBlue;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.lanbevio.OutZone.GameMenu.GlobalClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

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

	/** A touch as soon as the game screen shows, before its first frame; the splash's thread ends with it. */
	@Test
	public void gameScreenTakesATouchAtOnceAndTheSplashThreadEnds() throws Exception {
		Launch phone = new Launch();
		phone.boot();
		phone.run("frames 101");
		assertTrue(phone.current() instanceof MainActivity);
		phone.run("tap 240 400");
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet())
			for (StackTraceElement e : t.getValue())
				if (e.getClassName().equals(LogoView.class.getName())) {
					t.getKey().join(1000);
					assertFalse(t.getKey().isAlive());
				}
		phone.run("dialog positive");
		phone.run("frames 5");
		assertArrayEquals(new int[] { 3, 10 }, new int[] { GlobalClass.STATE[0], GlobalClass.STATE[1] });
	}

	/** A screen of the logos' own size: the splash draws them, and a second start does too. */
	@Test
	@Config(qualifiers = "w120dp-h200dp-port-mdpi")
	public void splashOnAScreenOfTheLogosSize() throws Exception {
		Launch phone = new Launch();
		phone.boot();
		phone.run("frames 110");
		assertTrue(phone.current() instanceof MainActivity);
		Launch again = new Launch();
		again.boot();
		again.run("frames 20");
		assertTrue(again.current() instanceof LogoActivity);
	}
}
