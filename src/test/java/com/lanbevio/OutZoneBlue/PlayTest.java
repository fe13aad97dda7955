package com.lanbevio.OutZoneBlue;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanbevio.OutZone.GameMenu.GlobalClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 6: a new game from the title loads stage 1, a tap skips the story (left alone, it ends by
 * itself), the hero moves by the stick and fires, enemies come, an item is taken and the hero dies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayTest {
	Launch phone = new Launch();

	void run(String... lines) throws Exception {
		for (String l : lines)
			phone.run(l);
	}

	/** Frames until the loader thread has started play. */
	static void loaded(Launch phone) throws Exception {
		phone.until(() -> GlobalClass.STATE[0] == 1);
	}

	/** Boots the phone and continues the saved game by the title's start entry, until it plays. */
	static void continueSavedGame(Launch phone) throws Exception {
		phone.boot();
		for (String l : new String[] { "frames 110", "dialog positive", "frames 30", "tap 240 400", "frames 30",
				"drag 240 330 240 240", "frames 30", "drag 240 330 240 240", "frames 30", "tap 240 420" })
			phone.run(l);
		loaded(phone);
	}

	/** Boots the phone and starts a new game from the title, until its story shows. */
	void newGame() throws Exception {
		phone.boot();
		// title, menu, the wheel turned to its first entry, one player, OK on the new-game popup
		run("frames 110", "dialog positive", "frames 30", "tap 240 400", "frames 30",
				"drag 240 330 240 240", "frames 30", "drag 240 330 240 240", "frames 30",
				"drag 240 330 240 240", "frames 30", "tap 240 420", "frames 30",
				"tap 200 280", "frames 5", "tap 150 460");
		loaded(phone);
		assertArrayEquals(new int[] { 1, 700 }, new int[] { GlobalClass.STATE[0], GlobalClass.STATE[1] });
		assertEquals(1, ZoneMain.m_nCurrentStage);
	}

	@Test
	public void storyEndsByItself() throws Exception {
		newGame();
		run("frames 110");
		assertEquals(700, GlobalClass.STATE[1]);
		run("frames 15");
		assertEquals(100, GlobalClass.STATE[1]);
	}

	@Test
	public void newGamePlaysStageOne() throws Exception {
		newGame();
		run("tap 240 400", "frames 2", "shot play");
		assertEquals(100, GlobalClass.STATE[1]);

		ZonePlay zone = ZoneMain.m_pPlay;
		CHero hero = ZonePlay.m_pHero;
		int y = hero.m_nScrY, end = ZonePlay.m_nEndTileY, bombs = ZonePlay.m_nHeroValue[1];
		run("drag 240 710 240 620");
		assertTrue(hero.m_nScrY < y || ZonePlay.m_nEndTileY > end);
		boolean fired = false;
		for (TEnemy s : zone.m_pHeroShoot)
			fired |= s != null;
		assertTrue(fired);

		// the second enemy comes down in the line of fire, falls and leaves its bomb item, which
		// the hero walks over
		boolean came = false;
		for (int i = 0; i < 8 && ZonePlay.m_nHeroValue[1] == bombs; i++) {
			run("drag 240 710 240 620");
			for (TEnemy e : ZonePlay.m_pEnemy)
				came |= e != null && e.m_bLive && e.m_nScrY > 0;
		}
		assertTrue(came);
		assertEquals(bombs + 1, ZonePlay.m_nHeroValue[1]);
		run("shot item");

		// walking on into the enemies costs a life
		int lives = ZonePlay.m_nHeroValue[0];
		for (int i = 0; i < 30 && ZonePlay.m_nHeroValue[0] == lives; i++)
			run("drag 240 710 240 620");
		assertEquals(lives - 1, ZonePlay.m_nHeroValue[0]);
	}
}
