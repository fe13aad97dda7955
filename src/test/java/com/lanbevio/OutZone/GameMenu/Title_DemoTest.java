/*
 * Leaves the title untouched until it switches into demo mode, then follows it through loading
 * into a played demo stage and back to the title. Finally, a tap must open the menu. Each wait is
 * a bounded frame loop, so a stalled state fails on the following assert rather than hanging the
 * test.
 */
package com.lanbevio.OutZone.GameMenu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanbevio.OutZoneBlue.Launch;
import com.lanbevio.OutZoneBlue.ZoneMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 2: left alone, the title plays a demo stage, then comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Title_DemoTest implements FinalMember3 {
	@Test
	public void leftAloneTheTitlePlaysTheDemo() throws Exception {
		Launch phone = new Launch();
		phone.boot();
		phone.run("frames 110");
		phone.run("dialog positive");
		// About 190 idle frames after the opening dialog are enough for the title to switch to its
		// demo sub-state.
		phone.run("frames 190");
		assertArrayEquals(new int[] { GS_TITLE, MS_DEMO }, new int[] { GlobalClass.STATE[0], GlobalClass.STATE[1] });
		// Steps one frame at a time, at most 40 times, until the title state is left.
		for (int i = 0; i < 40 && GlobalClass.STATE[0] == GS_TITLE; i++)
			phone.run("frames 1");
		assertEquals(GS_LOADING, GlobalClass.STATE[0]);
		phone.run("frames 1");
		assertTrue(ZoneMain.demoPlay);
		// Loading takes a variable number of frames, so the test waits on the state itself.
		phone.until(() -> GlobalClass.STATE[0] == GS_PLAY);
		phone.run("frames 20");
		assertArrayEquals(new int[] { GS_PLAY, PS_NORMAL }, new int[] { GlobalClass.STATE[0], GlobalClass.STATE[1] });
		// the demos go 4, 3, 2, 1
		assertEquals(4, ZoneMain.m_nCurrentStage);
		// at its end the demo comes back to the title, and a touch opens the menu
		for (int i = 0; i < 400 && GlobalClass.STATE[0] == GS_PLAY; i++)
			phone.run("frames 1");
		phone.run("frames 1");
		assertArrayEquals(new int[] { GS_TITLE, MS_DEMO }, new int[] { GlobalClass.STATE[0], GlobalClass.STATE[1] });
		assertFalse(ZoneMain.demoPlay);
		// The screen centre, the same spot that opens the menu in the other title tests.
		phone.run("tap 240 400");
		phone.run("frames 30");
		assertArrayEquals(new int[] { GS_TITLE, MS_MENU }, new int[] { GlobalClass.STATE[0], GlobalClass.STATE[1] });
	}
}
