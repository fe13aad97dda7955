package com.lanbevio.OutZoneBlue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 6, the end of stage 5: the ship comes, fires its spiral and fans, is hit, and beaten clears the stage. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Boss5Test {
	@Test
	public void bossAppearsShootsAndBeatenClearsTheStage() throws Exception {
		BossFight f = new BossFight(5, 1010);
		// the worm streams and the dragon waves before the boss are over
		f.play.m_MosterStep = f.play.m_MosterStep1 = f.play.m_MosterStep2 = f.play.m_MosterStep3 = 1;
		f.play.m_MosterStep4 = f.play.m_MosterStep5 = f.play.m_MosterStep6 = f.play.m_MosterStep7 = 1;
		f.play.m_MosterStep8 = 1;
		f.play.m_bySinarioStep = 2;
		f.until(() -> f.play.m_boss5 != null && f.play.m_boss5.m_bLive, 60);
		f.release();
		Boss5 boss = f.play.m_boss5;
		f.until(() -> f.shotFrom(boss.m_nScrX, boss.m_nScrY, boss.m_nWidth * 2, boss.m_nHeight), 150);
		int life = boss.m_nLife;
		f.until(() -> boss.m_nLife < life, 200);
		boss.m_nLife = 2;
		f.cleared();
		assertEquals(Boss5.MBS_END, boss.mainState);
	}
}
