package com.lanbevio.OutZoneBlue;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 6, the end of stage 2: the tank comes, fires, is hit, and beaten clears the stage. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Boss2Test {
	@Test
	public void bossAppearsShootsAndBeatenClearsTheStage() throws Exception {
		BossFight f = new BossFight(2, 665);
		f.play.m_bySinarioStep = 6;	// the waves before the boss are over
		f.until(() -> f.play.m_boss2 != null && f.play.m_boss2.m_bLive, 60);
		f.release();
		Boss2 boss = f.play.m_boss2;
		f.until(() -> f.shotFrom(boss.m_nScrX, boss.m_nScrY, boss.m_nWidth, boss.m_nHeight), 120);
		int life = boss.m_nLife;
		f.until(() -> boss.m_nLife < life, 200);
		boss.m_nLife = 2;
		f.cleared();
		assertTrue(boss.m_byState == Boss2.BS_END);
	}
}
