package com.lanbevio.OutZoneBlue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 6, the end of stage 4: the walker comes, fires pairs and its energy ball, is hit and bombed, and beaten clears the stage. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Boss4Test {
	@Test
	public void bossAppearsShootsAndBeatenClearsTheStage() throws Exception {
		BossFight f = new BossFight(4, 870);
		f.until(() -> f.play.m_boss4 != null && f.play.m_boss4.m_bLive, 60);
		f.release();
		Boss4 boss = f.play.m_boss4;
		f.until(() -> f.shotFrom(boss.m_nScrX, boss.m_nScrY, boss.m_nWidth * 2, boss.m_nHeight), 150);
		int life = boss.m_nLife;
		f.until(() -> boss.m_nLife < life, 200);
		// its energy ball: the bomb takes 5 from the boss and removes the ball
		f.until(() -> boss.m_bShoot, 200);
		int before = boss.m_nLife;
		f.bomb();
		f.until(() -> boss.m_nLife <= before - 5, 10);
		assertFalse(boss.m_bShoot);
		boss.m_nLife = 2;
		f.cleared();
		assertEquals(Boss4.MBS_END, boss.mainState);
	}
}
