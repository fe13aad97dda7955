/*
 * Stage 5 is continued from a saved game, and a dragon is placed by CreateDragon at nine rows
 * above the map's end. After ten frames its first node must lie further right. Each frame one
 * fabricated hero shot is set on its first remaining segment, until the dragon's slot changes. The
 * dragon must then be in state 3 with its slot emptied, and an item of reg 3 must be in the item
 * list.
 */
package com.lanbevio.OutZoneBlue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A dragon of stage 5 (a saved game) runs, is shot to pieces, drops its item and is removed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DragonTest {
	@Test
	public void dragonRunsIsShotDropsAndGoes() throws Exception {
		Launch phone = EnemyTest.play(5);
		assertEquals(5, ZoneMain.m_nCurrentStage);
		ZonePlay zone = ZoneMain.m_pPlay;
		zone.CreateDragon(0, ZonePlay.m_nEndTileY - 9, (byte) 0, (byte) 4, (byte) 8, (byte) 3);
		Dragon d = zone.m_arrDragon[0];
		assertNotNull(d);
		int x = d.m_arrNode[0].m_nScrX;
		phone.run("frames 10");
		assertTrue(d.m_arrNode[0].m_nScrX > x);
		// a hero shot over a segment each frame, until none is left
		for (int i = 0; i < 400 && zone.m_arrDragon[0] == d; i++) {
			// The break after the first non-null node means only one shot is placed per frame.
			// Each is a 32-square box starting 8 pixels up and left of that node.
			for (TEnemy node : d.m_arrNode) {
				if (node == null)
					continue;
				TEnemy s = new TEnemy();
				s.m_byRegNum = 2;
				s.m_byState = 1;
				s.m_nScrX = node.m_nScrX - 8;
				s.m_nScrY = node.m_nScrY - 8;
				s.m_nBoyWidth = s.m_nBoyHeight = 32;
				zone.m_pHeroShoot[0] = s;
				break;
			}
			phone.run("frames 1");
		}
		// The loop stops once slot 0 no longer holds d, or after 400 frames.
		assertEquals(3, d.m_byState);
		assertEquals(null, zone.m_arrDragon[0]);
		boolean item = false;
		for (TAniObj it : zone.m_pItem)
			item |= it != null && it.m_byRegNum == 3;
		assertTrue(item);
	}
}
