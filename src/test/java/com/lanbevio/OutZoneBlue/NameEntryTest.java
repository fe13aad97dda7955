package com.lanbevio.OutZoneBlue;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanbevio.OutZone.GameMenu.GlobalClass;
import com.lanbevio.OutZone.free.BuyItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 9, and the end of job 6: the last life lost without a coin, "yes" asks for a purchase,
 * "no" ends the game, as does the countdown left alone, and the score goes into the ranking under
 * the name entered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NameEntryTest {
	Launch phone = new Launch();

	/** A saved game with no life and no coin, played until its last death shows the continue screen. */
	void lastDeath() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("GameSave", 0).edit()
				.putInt("HeroScore", 3000).putInt("HeroLife", 0).putInt("coin", 0).commit();
		PlayTest.continueSavedGame(phone);
		for (int i = 0; i < 40 && GlobalClass.STATE[1] == 100; i++)
			phone.run("drag 240 710 240 620");
		assertEquals(400, GlobalClass.STATE[1]);
	}

	@Test
	public void continueLeftAloneEndsInNameEntry() throws Exception {
		lastDeath();
		phone.run("frames 150");
		assertEquals(400, GlobalClass.STATE[1]);
		phone.run("frames 60");
		assertEquals(500, GlobalClass.STATE[1]);
		phone.run("frames 60");
		assertArrayEquals(new int[] { 1, 800 }, new int[] { GlobalClass.STATE[0], GlobalClass.STATE[1] });
	}

	@Test
	public void gameOverPutsTheNamedScoreIntoTheRanking() throws Exception {
		lastDeath();
		int score = ZonePlay.m_nHeroValue[2];
		// no coin: the left button opens the purchase of coins, the right one ends the game
		phone.run("tap 100 600");
		assertTrue(phone.current() instanceof BuyItem);
		assertEquals(1, phone.current().getIntent().getIntExtra("ItemCode", -1));
		phone.run("key back");
		assertEquals(400, GlobalClass.STATE[1]);
		phone.run("tap 400 600");
		assertEquals(500, GlobalClass.STATE[1]);
		phone.run("frames 60");
		assertArrayEquals(new int[] { 1, 800, 3 }, new int[] { GlobalClass.STATE[0], GlobalClass.STATE[1], GlobalClass.STATE[2] });
		// the first letter up twice, the third once, then OK
		for (String l : new String[] { "tap 140 375", "tap 140 375", "tap 280 375", "shot name", "tap 275 460", "frames 30" })
			phone.run(l);
		assertArrayEquals(new int[] { 3, 15 }, new int[] { GlobalClass.STATE[0], GlobalClass.STATE[1] });
		assertEquals("cab", ZoneMain.m_strRankingName[0]);
		assertEquals(score, ZoneMain.m_nRankingValue[0]);
	}
}
