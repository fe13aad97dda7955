package com.lanbevio.OutZoneBlue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 6, the end of stage 7: the last boss comes, its arms throw balls, its knife stabs and its body fires, it is hit and bombed, and beaten clears the stage. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Boss7Test {
	@Test
	public void bossAppearsShootsAndBeatenClearsTheStage() throws Exception {
		BossFight f = new BossFight(7, 1020);
		f.play.MonStep = 2;	// the waves before the boss are over
		f.until(() -> f.play.m_boss7 != null && f.play.m_boss7.m_bLive, 60);
		f.release();
		Boss7 boss = f.play.m_boss7;
		f.until(() -> f.shotFrom(boss.m_nScrX, boss.m_nScrY, boss.m_nWidth * 2, boss.m_nHeight), 150);
		// the knife under the body takes the hero's shots first
		int knife = boss.subMonster.nKnifeLife;
		f.until(() -> boss.subMonster.nKnifeLife < knife, 200);
		// the bomb takes 5 from the body and from each part, and removes the balls; it goes off
		// while a ball flies and 15 frames before the next is thrown
		f.until(() -> boss.m_bShoot[0] && boss.m_nActiveFrame % 20 == 5, 100);
		int before = boss.m_nLife, left = boss.subMonster.nLeftLife;
		f.bomb();
		f.until(() -> boss.m_nLife <= before - 5, 10);
		assertTrue(boss.subMonster.nLeftLife <= left - 5);
		for (boolean ball : boss.m_bShoot)
			assertFalse(ball);
		boss.subMonster.nKnifeLife = 0;	// broken, the body takes the shots
		boss.m_nLife = 2;
		f.cleared();
		assertEquals(Boss7.MBS_END, boss.mainState);
	}
}
