package com.lanbevio.OutZoneBlue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 6, the end of stage 6: the walker comes, fires from its head, is hit, and beaten clears the stage. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Boss6Test {
	@Test
	public void bossAppearsShootsAndBeatenClearsTheStage() throws Exception {
		BossFight f = new BossFight(6, 1000);
		f.until(() -> f.play.m_boss6 != null && f.play.m_boss6.m_bLive, 60);
		f.release();
		Boss6 boss = f.play.m_boss6;
		f.until(() -> f.shotFrom(boss.m_nScrX, boss.m_nScrY, boss.m_nWidth, boss.m_nHeight), 150);
		int life = boss.m_nLife;
		f.until(() -> boss.m_nLife < life, 200);
		boss.m_nLife = 2;
		f.cleared();
		assertEquals(Boss6.MBS_END, boss.mainState);
	}

	/** A shot's kill, with the power gun's second orb on the body in the same frame, pays the bonus once. */
	@Test
	public void shotAndOrbKillingTogetherPayOnce() throws Exception {
		BossFight f = new BossFight(6, 1000);
		f.until(() -> f.play.m_boss6 != null && f.play.m_boss6.m_bLive && f.play.m_boss6.state == Boss6.BS_STAND, 150);
		f.release();
		Boss6 boss = f.play.m_boss6;
		f.until(() -> f.play.m_pHeroShoot[0] != null, 20);
		TEnemy shot = f.play.m_pHeroShoot[0];
		// the shot sits in the body's hit box, the orb on the body, as the power gun (item 8) turns it on
		shot.m_nScrX = boss.m_nScrX + boss.m_nWidth / 2 - shot.m_nBoyWidth / 2;
		shot.m_nScrY = boss.m_nScrY + 60;
		f.play.nbRecordGun = ZonePlay.m_pHero.m_byRegNum;
		ZonePlay.isNewBullet = true;
		f.play.nbx = boss.m_nScrX + 100;
		f.play.nby = boss.m_nScrY + 110;
		boss.m_nLife = 2;
		int score = ZonePlay.m_nHeroValue[2];
		f.frame();
		assertEquals(2, shot.m_byState);
		assertEquals(Boss6.MBS_END, boss.mainState);
		assertEquals(score + 40000, ZonePlay.m_nHeroValue[2]);
	}
}
