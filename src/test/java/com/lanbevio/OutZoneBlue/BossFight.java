package com.lanbevio.OutZoneBlue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;

import com.lanbevio.OutZone.GameMenu.GlobalClass;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * A boss fight as the game joins it: stage N begins from a saved game (behind the purchase
 * check), the map is moved on to the rows before the boss as load's SettingFirstMoveMap does,
 * the stick is held up until the boss is live, and the hero keeps firing. The hero is kept
 * invincible, so the fight is the boss's alone.
 */
class BossFight {
	final Launch phone = new Launch();
	ZonePlay play;

	/** Begins stage N, with the map's last row in view at endRow, and holds the stick up. */
	BossFight(int stage, int endRow) throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("GameSave", Context.MODE_PRIVATE).edit()
				.putInt("CurrentStage", stage).commit();
		PlayTest.continueSavedGame(phone);
		assertEquals(100, GlobalClass.STATE[1]);
		assertEquals(stage, ZoneMain.m_nCurrentStage);
		play = ZoneMain.m_pPlay;
		play.SettingFirstMoveMap(ZonePlay.m_pHero.m_nTileX, endRow - 33);
		phone.touch(MotionEvent.ACTION_DOWN, 240, 710);
		phone.touch(MotionEvent.ACTION_MOVE, 240, 650);
	}

	/** Frames until the condition holds, at most max; fails if it never does. */
	void until(BooleanSupplier done, int max) {
		for (int i = 0; i < max; i++) {
			if (done.getAsBoolean())
				return;
			frame();
		}
		assertTrue("not within " + max + " frames", done.getAsBoolean());
	}

	void frame() {
		if (ZonePlay.m_pHero != null)
			ZonePlay.m_pHero.m_nIncredible = 100;
		phone.frame();
	}

	/** Lets go of the stick: the hero stays where it is and keeps firing. */
	void release() {
		phone.touch(MotionEvent.ACTION_UP, 240, 650);
	}

	/** The bomb button, bottom left. */
	void bomb() throws Exception {
		phone.run("tap 60 770");
	}

	/** True when an enemy shot lies in the box or up to 24 below it: one the boss has just fired. */
	boolean shotFrom(int x, int y, int w, int h) {
		for (TEnemy s : play.m_pEnemyShoot)
			if (s != null && play.RegionCombine(s.m_nScrX, s.m_nScrY, s.m_nBoyWidth, s.m_nBoyHeight, x, y, w, h + 24))
				return true;
		return false;
	}

	/** Frames until the stage is cleared (STATE[1] 200). */
	void cleared() {
		until(() -> GlobalClass.STATE[1] == 200, 120);
	}
}
