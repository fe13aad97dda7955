/*
 * Drives the game through Launch's scripted input on a 480x800 portrait screen, checking the top
 * state and screen in GlobalClass.STATE after each step.
 */
package com.lanbevio.OutZone.GameMenu;

import static org.junit.Assert.assertArrayEquals;

import com.lanbevio.OutZoneBlue.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 7: in play the menu button pauses; the pause menu's options and help come back to it, resume plays on, title leaves. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameMenuTest implements FinalMember3 {
	Launch phone = new Launch();

	/**
	 * Lines run one after another, each finishing before the next starts.
	 */
	void run(String... lines) throws Exception {
		for (String l : lines)
			phone.run(l);
	}

	void assertScreen(int top, int screen) {
		assertArrayEquals(new int[] { top, screen }, new int[] { GlobalClass.STATE[0], GlobalClass.STATE[1] });
	}

	@Test
	public void pauseMenuEntries() throws Exception {
		phone.boot();
		// start game, two steps round from ranking
		run("frames 110", "dialog positive", "frames 30", "tap 240 400", "frames 30", "drag 240 330 240 240",
				"frames 30", "drag 240 330 240 240", "frames 30", "tap 240 420", "frames 30");
		// Entering play takes an uncertain number of frames, so the test waits for it.
		phone.until(() -> GlobalClass.STATE[0] == GS_PLAY);
		run("frames 5");
		assertScreen(GS_PLAY, PS_NORMAL);
		// The top-right tap is the menu button.
		run("tap 450 140", "frames 30");
		assertScreen(GS_GAMEMENU, GM_MENU);
		run("tap 300 330", "frames 30");
		assertScreen(GS_GAMEMENU, GM_OPTION);
		// Back from options to the pause menu, then into help.
		run("tap 450 400", "frames 30", "tap 300 430", "frames 30");
		assertScreen(GS_GAMEMENU, GM_HELP);
		// Back to the pause menu again, then resume.
		run("tap 450 400", "frames 30", "tap 300 230", "frames 30");
		assertScreen(GS_PLAY, PS_NORMAL);
		// Pause once more, then leave for the title.
		run("tap 450 140", "frames 30", "tap 300 530", "frames 30");
		assertScreen(GS_TITLE, MS_MENU);
	}
}
