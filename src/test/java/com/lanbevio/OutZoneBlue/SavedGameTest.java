package com.lanbevio.OutZoneBlue;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import com.lanbevio.OutZone.GameMenu.GlobalClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 8: the title's start entry continues the saved game with its stage, score, lives and
 * coins; the last life lost, a coin continues it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedGameTest {
	@Test
	public void startContinuesTheSavedGame() throws Exception {
		SharedPreferences save = RuntimeEnvironment.getApplication().getSharedPreferences("GameSave", 0);
		save.edit().putInt("CurrentStage", 2).putInt("HeroScore", 5000).putInt("HeroLife", 0)
				.putInt("HeroMissile", 5).putInt("coin", 1).commit();
		Launch phone = new Launch();
		PlayTest.continueSavedGame(phone);
		assertArrayEquals(new int[] { 1, 100 }, new int[] { GlobalClass.STATE[0], GlobalClass.STATE[1] });
		assertEquals(2, ZoneMain.m_nCurrentStage);
		assertArrayEquals(new int[] { 0, 5, 5000 }, ZonePlay.m_nHeroValue);

		// no life left: the next death waits for a coin
		for (int i = 0; i < 40 && GlobalClass.STATE[1] == 100; i++)
			phone.run("drag 240 710 240 620");
		assertEquals(400, GlobalClass.STATE[1]);
		phone.run("shot continue");
		phone.run("tap 240 400");
		assertEquals(100, GlobalClass.STATE[1]);
		assertEquals(0, ZoneMain.coin);
		assertEquals(0, save.getInt("coin", -1));
		assertArrayEquals(new int[] { 3, 3, 0 }, ZonePlay.m_nHeroValue);
	}
}
