/*
 * The title menu is reached by booting, answering the first dialog and tapping through. Back must
 * then raise the exit popup. The tap at the right (330) closes it, leaving STATE[1] at 11 and the
 * process alive. A second Back and a tap at the left (150) must kill the process, as seen through
 * ShadowProcess.
 */
package com.lanbevio.OutZoneBlue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.lanbevio.OutZone.GameMenu.GlobalClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;

/** Job 7: on the title menu Back brings up the exit popup; Cancel closes it, OK quits. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExitPopupTest {
	@Test
	public void backShowsThePopupCancelStaysOkQuits() throws Exception {
		Launch phone = new Launch();
		phone.boot();
		for (String l : new String[] { "frames 110", "dialog positive", "frames 30", "tap 240 400", "frames 30",
				"key back", "frames 2" })
			phone.run(l);
		assertTrue(ZoneMain.m_Graphics.m_ShowExitUI);
		phone.run("tap 330 460");
		assertFalse(ZoneMain.m_Graphics.m_ShowExitUI);
		assertEquals(11, GlobalClass.STATE[1]);
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		// Key back only idles the looper and draws no frame, so the popup's buttons take the next
		// tap.
		phone.run("key back");
		phone.run("tap 150 460");
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
