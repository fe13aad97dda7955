package com.lanbevio.OutZone.GameMenu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lanbevio.OutZoneBlue.Launch;
import com.lanbevio.OutZoneBlue.ZoneMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 4: the help button opens the help, whose page scrolls by drag; Back closes it. The pause
 * menu's help is the help page, even after the title's About.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TitleHelpTest implements FinalMember3 {
	@Test
	public void pageScrollsByDrag() throws Exception {
		Launch phone = new Launch();
		phone.boot();
		for (String l : new String[] { "frames 110", "dialog positive", "frames 30", "tap 240 400", "frames 30",
				"tap 150 50", "frames 30" })
			phone.run(l);
		assertEquals(14, GlobalClass.STATE[1]);
		TitleHelp help = ZoneMain.m_UI_Manager.m_TitleHelp;
		phone.run("drag 240 600 240 300");
		int down = help.help_Y;
		assertTrue(down > 0);
		phone.run("drag 240 300 240 600");
		phone.run("frames 2");
		assertTrue(help.help_Y < down);
		phone.run("key back");
		phone.run("frames 30");
		assertEquals(11, GlobalClass.STATE[1]);
	}

	@Test
	public void pauseHelpAfterAboutShowsTheHelpPage() throws Exception {
		Launch phone = new Launch();
		phone.boot();
		// About on the title, back, then start game (three steps round now) and the pause menu's help
		for (String l : new String[] { "frames 110", "dialog positive", "frames 30", "tap 240 400", "frames 30",
				"tap 60 50", "frames 30", "key back", "frames 30", "drag 240 330 240 240", "frames 30",
				"drag 240 330 240 240", "frames 30", "drag 240 330 240 240", "frames 30", "tap 240 420", "frames 30" })
			phone.run(l);
		phone.until(() -> GlobalClass.STATE[0] == GS_PLAY);
		for (String l : new String[] { "frames 5", "tap 450 140", "frames 30", "tap 300 430", "frames 30", "shot pause_help" })
			phone.run(l);
		assertArrayEquals(new int[] { GS_GAMEMENU, GM_HELP }, new int[] { GlobalClass.STATE[0], GlobalClass.STATE[1] });
		assertFalse(TitleMenu.About);
		assertNotNull(ZoneMain.m_UI_Manager.m_TitleHelp.m_TextImage);
	}
}
