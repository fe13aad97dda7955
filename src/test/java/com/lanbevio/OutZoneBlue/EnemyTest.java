package com.lanbevio.OutZoneBlue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lanbevio.OutZone.GameMenu.GlobalClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 6, enemies: in a running stage 1 an enemy comes, moves along its track and shoots. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnemyTest {
	/** Stage 1 as a new game, a later stage as a saved game that continues. */
	static Launch play(int stage) throws Exception {
		if (stage > 1)
			RuntimeEnvironment.getApplication().getSharedPreferences("GameSave", 0).edit()
					.putInt("CurrentStage", stage).commit();
		Launch phone = new Launch();
		phone.boot();
		phone.run("frames 110");
		phone.run("dialog positive");
		phone.run("frames 5");
		// what the title's start and continue entries set: load a new or the saved game
		GlobalClass.SET_STATE(4, -1, -1, stage > 1 ? 0 : 1, 2);
		phone.until(() -> GlobalClass.STATE[0] == 1);
		phone.run("tap 240 400");	// skips the story
		phone.run("frames 3");
		return phone;
	}

	@Test
	public void enemyComesMovesAndShoots() throws Exception {
		Launch phone = play(1);
		assertEquals(100, GlobalClass.STATE[1]);
		ZonePlay zone = ZoneMain.m_pPlay;
		assertTrue(ZonePlay.m_pEnemy[0].m_bLive);
		// the hero walks up, the map scrolls, the soldiers of the stage data come
		boolean moved = false, shot = false;
		for (int i = 0; i < 40 && !(moved && shot); i++) {
			phone.run("drag 240 700 240 650");
			phone.run("frames 10");
			for (int j = 0; j < ZonePlay.m_nChaMaxCount; j++) {
				TEnemy e = ZonePlay.m_pEnemy[j];
				// on screen, past the first triple of its track
				moved |= e != null && e.m_bLive && e.m_nScrY > 0 && e.m_byMoveStep > 0;
			}
			for (TEnemy s : zone.m_pEnemyShoot)
				shot |= s != null && s.m_byRegNum == 1;
		}
		phone.run("shot enemy");
		assertTrue(moved);
		assertTrue(shot);

		// an enemy without a track picks its way at random, the left ones too
		TEnemy w = TrackTest.enemy(0);
		w.m_nScrX = ZonePlay.m_pHero.m_nScrX;
		w.m_nScrY = ZonePlay.m_pHero.m_nScrY;
		w.m_nBoyWidth = w.m_nBoyHeight = 16;
		boolean left = false;
		for (int i = 0; i < 40; i++) {
			zone.getAIDir(w);
			left |= w.m_byMoveX < 0;
		}
		assertTrue(left);
	}

	/** A type 59 of spec 4 on its flag is drawn; a type 12 narrows the clip for itself alone. */
	@Test
	public void highEnemyDrawnAndClipComesBack() throws Exception {
		play(1);
		ZonePlay zone = ZoneMain.m_pPlay;
		Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		ZoneMain.m_Graphics.m_canvas = c;
		TEnemy e = TrackTest.enemy(4);
		e.m_byRegNum = 59;
		e.m_nFlag = 1;
		e.m_imgNum = ZonePlay.m_pEnemy[0].m_imgNum;	// a soldier's frames
		zone.DrawEnemyAniCha(e, 40, 100);
		boolean drawn = false;
		for (int x = 80; x < 200; x++)
			for (int y = 200; y < 320; y++)
				drawn |= b.getPixel(x, y) != 0;
		assertTrue(drawn);

		e = TrackTest.enemy(0);
		e.m_byRegNum = 12;
		e.m_byState = 1;
		e.m_byShootTime = 10;
		e.m_imgNum = ZonePlay.m_pEnemy[0].m_imgNum;
		zone.DrawEnemyAniCha(e, 40, 100);
		assertEquals(480, c.getClipBounds().right);
	}
}
