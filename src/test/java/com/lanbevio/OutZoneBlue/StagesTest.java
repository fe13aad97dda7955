package com.lanbevio.OutZoneBlue;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.lanbevio.OutZone.GameMenu.GlobalClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Stages 2..7, which only a purchase opens, begin from a saved game on that stage: each loads
 * its map, enemies and packs, and plays (the hero walks, scrolls the map and fires, enemies come);
 * the pause menu leads back to the title for the next.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StagesTest {
	@Test
	public void eachLaterStageLoadsAndPlays() throws Exception {
		SharedPreferences save = RuntimeEnvironment.getApplication().getSharedPreferences("GameSave", 0);
		Launch phone = new Launch();
		phone.boot();
		for (String l : new String[] { "frames 110", "dialog positive", "frames 30", "tap 240 400", "frames 30" })
			phone.run(l);
		for (int stage = 2; stage <= 7; stage++) {
			save.edit().putInt("CurrentStage", stage).putInt("HeroLife", 3).commit();
			// the wheel turned to start: two steps from ranking at first, one step back from
			// Bluetooth after the pause menu
			String[] start = stage == 2
					? new String[] { "drag 240 330 240 240", "frames 30", "drag 240 330 240 240", "frames 30", "tap 240 420" }
					: new String[] { "drag 240 240 240 330", "frames 30", "tap 240 420" };
			for (String l : start)
				phone.run(l);
			PlayTest.loaded(phone);
			assertArrayEquals(new int[] { 1, 100 }, new int[] { GlobalClass.STATE[0], GlobalClass.STATE[1] });
			assertEquals(stage, ZoneMain.m_nCurrentStage);
			int end = ZonePlay.m_nEndTileY;
			boolean came = false, fired = false;
			for (int i = 0; i < 6; i++) {
				ZonePlay.m_pHero.m_nIncredible = 30;
				phone.run("drag 240 710 240 620");
				for (TEnemy e : ZonePlay.m_pEnemy)
					came |= e != null && e.m_bLive && e.m_nScrY > 0;
				for (TEnemy s : ZoneMain.m_pPlay.m_pHeroShoot)
					fired |= s != null;
			}
			phone.run("shot stage" + stage);
			assertTrue(ZonePlay.m_nEndTileY > end);
			assertTrue(came);
			assertTrue(fired);
			// pause menu, back to the title menu
			for (String l : new String[] { "tap 450 140", "frames 30", "tap 300 530", "frames 30" })
				phone.run(l);
			assertArrayEquals(new int[] { 3, 11 }, new int[] { GlobalClass.STATE[0], GlobalClass.STATE[1] });
		}
	}
}
