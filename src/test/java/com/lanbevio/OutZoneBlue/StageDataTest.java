package com.lanbevio.OutZoneBlue;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.lanbevio.OutZone.GameMenu.GlobalClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.DataInputStream;

/**
 * The stage readers: LoadMixMap's .map (16-bit values stored high byte first, tile tables, the
 * code's own walls on top), getShortData's mon*.dat and the enemy table built from it and from
 * the stage's registration row (stage 2 leaves out its last six records).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StageDataTest {
	@Test
	public void stageTwoMapAndEnemies() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("GameSave", 0).edit()
				.putInt("CurrentStage", 2).commit();
		Launch phone = new Launch();
		phone.boot();
		phone.run("frames 110");
		phone.run("dialog positive");
		phone.run("frames 5");
		// what the title's start entry sets: load the saved game
		GlobalClass.SET_STATE(4, -1, -1, 0, 2);
		PlayTest.loaded(phone);
		ZonePlay zone = ZoneMain.m_pPlay;

		// 240 x 5600 pixels of 8-pixel tiles; one tile sheet (tile_2, two tiles wide), three
		// stop sheets, no drop or high tiles
		assertArrayEquals(new int[] { 30, 700, 8, 8 }, new int[] { ZonePlay.m_byMapWidth, ZonePlay.m_byMapHeight,
				zone.m_nTileSizeX, zone.m_nTileSizeY });
		assertArrayEquals(new byte[] { 2 }, zone.m_byImgTileX);
		assertArrayEquals(new short[] { 1 }, zone.m_byEndImgTileIndex);
		assertArrayEquals(new byte[] { 2 }, zone.m_byImgTileNum);
		assertArrayEquals(new byte[] { 1, 2, 3 }, zone.m_byImgStopTileNum);
		assertArrayEquals(new int[] { 0, 0 }, new int[] { zone.m_byMaxDropTileImg, zone.m_byMaxHighTileImg });
		// map layer in bands of 4 rows; a wall of the data at row 100, and one of setHeroBlock
		assertArrayEquals(new int[] { 0, 1, 10, 0, 1997 }, new int[] { zone.m_byMap[0], zone.m_byMap[30 * 4],
				zone.m_byBlock[30 * 100], zone.m_byBlock[30 * 100 + 10], zone.m_byBlock[30 * 344 + 12] });

		DataInputStream dat = new DataInputStream(RuntimeEnvironment.getApplication().getAssets().open("res/dat/mon1.dat"));
		int records = dat.readShort() / 5;
		assertEquals(records - 6, ZonePlay.m_nChaMaxCount);
		// the first record: reg 1 at tile (14, 45), drops item 3, track row 0; its image set is
		// its place in stage 2's row, its body and life come from the monster table
		TEnemy e = ZonePlay.m_pEnemy[0];
		assertArrayEquals(new int[] { 1, 14, 45, 3, 0 }, new int[] { e.m_byRegNum, e.m_nStartX, e.m_nStartY, e.m_nDropItem, e.m_nSpec });
		assertArrayEquals(new int[] { 0, 16, 24, 1, 1 }, new int[] { e.m_imgNum, e.m_nBoyWidth, e.m_nBoyHeight, e.m_nLife, e.m_nShoot });
	}
}
