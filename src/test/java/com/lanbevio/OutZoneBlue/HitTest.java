package com.lanbevio.OutZoneBlue;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanbevio.OutZone.GameMenu.GlobalClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Hits and damage on stage 1: the hero's shot takes the shot table's damage from an enemy, which
 * then falls through its states, scores and drops its item; an enemy shot costs the hero 12 life
 * a stage, a touch 96 a stage, and at no life the hero dies and rises again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HitTest {
	@Test
	public void shotsAndTouches() throws Exception {
		Launch phone = new Launch();
		phone.boot();
		phone.run("frames 110");
		phone.run("dialog positive");
		phone.run("frames 5");
		// what the one-player popup's OK sets: a new game
		GlobalClass.SET_STATE(4, -1, -1, 1, 2);
		PlayTest.loaded(phone);
		phone.run("tap 240 400");
		ZonePlay zone = ZoneMain.m_pPlay;
		CHero hero = ZonePlay.m_pHero;
		hero.m_nIncredible = 0;
		int score = ZonePlay.m_nHeroValue[2];

		// the hero's shot 2 (damage 1) into the second enemy (reg 1, life 1, drops item 3)
		TEnemy e = ZonePlay.m_pEnemy[1];
		java.util.Arrays.fill(zone.m_pHeroShoot, null);
		zone.CreateHeroShoot(0);
		e.m_bLive = true;
		e.m_nScrX = hero.m_nScrX + 8;
		e.m_nScrY = hero.m_nScrY - 16;
		zone.ShootLogic();
		assertArrayEquals(new int[] { 0, 4 }, new int[] { e.m_nLife, e.m_byState });
		assertEquals(score + 100, ZonePlay.m_nHeroValue[2]);
		// a second shot into the falling enemy stops there and scores nothing more
		zone.CreateHeroShoot(0);
		zone.ShootLogic();
		assertEquals(score + 100, ZonePlay.m_nHeroValue[2]);
		zone.EnemyLogic();
		zone.EnemyLogic();
		assertEquals(3, e.m_byState);
		zone.EnemyLogic();
		assertNull(ZonePlay.m_pEnemy[1]);
		assertEquals(3, zone.m_pItem[0].m_byRegNum);

		// an enemy shot 1 on the hero, then a touch of the next enemy
		zone.MakeMonShoot20((byte) 1, (byte) 0, hero.m_nScrX + 8, hero.m_nScrY + 8, (byte) 1, (byte) 8);
		zone.MonsterShootLogic();
		assertEquals(100 - 12, hero.m_nLife);
		TEnemy t = ZonePlay.m_pEnemy[2];
		t.m_bLive = true;
		t.m_nScrX = hero.m_nScrX;
		t.m_nScrY = hero.m_nScrY;
		zone.HeroLogic(false);
		assertEquals(100 - 12 - 96, hero.m_nLife);
		assertEquals(2, hero.m_byState);

		// the hero rises again at the stage's start, walled in above the map's first four rows:
		// no place to move to is found, so it stays where it stood up
		int w = ZonePlay.m_byMapWidth;
		java.util.Arrays.fill(zone.m_byBlock, 4 * w, (ZonePlay.m_nStartTileY + 16) * w, (short) 8);
		zone.HeroLogic(false);
		zone.HeroLogic(false);
		assertArrayEquals(new int[] { 0, ZonePlay.m_nStartTileY + 15 }, new int[] { hero.m_byState, hero.m_nTileY });
	}
}
