package com.lanbevio.OutZoneBlue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.lanbevio.OutZone.GameMenu.GlobalClass;
import com.lanbevio.OutZone.free.BuyItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Stage 1's script from start to end: the hero walks the map through the gaps of its walls, the
 * trucks come at row 372, the tank is shot and the stage is clear, and the purchase check
 * follows (BuyItemTest and BuyItemPaidTest go on from there).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StageClearTest {
	Launch phone = new Launch();

	/** Holds the stick at dx, dy from its centre for n frames; the hero is kept unhurt. */
	void hold(int dx, int dy, int n) {
		phone.touch(MotionEvent.ACTION_DOWN, 240, 710);
		phone.frame();
		for (int i = 0; i < n && GlobalClass.STATE[1] == 100; i++) {
			ZonePlay.m_pHero.m_nIncredible = 30;
			phone.touch(MotionEvent.ACTION_MOVE, 240 + dx + i % 2, 710 + dy);
			phone.frame();
		}
		phone.touch(MotionEvent.ACTION_UP, 240, 710);
		phone.frame();
	}

	@Test
	public void stageOneRunsToItsClear() throws Exception {
		phone.boot();
		phone.run("frames 110");
		phone.run("dialog positive");
		phone.run("frames 5");
		// what the one-player popup's OK sets: a new game
		GlobalClass.SET_STATE(4, -1, -1, 1, 2);
		PlayTest.loaded(phone);
		phone.run("tap 240 400");
		// right of the left wall at rows 192..210, up, then left of the right wall at 230..248
		hold(90, 0, 3);
		hold(0, -90, 212);
		hold(-90, 0, 3);
		hold(0, -90, 300);
		assertEquals(200, GlobalClass.STATE[1]);
		phone.run("frames 300");
		assertTrue(phone.current() instanceof BuyItem);
	}
}
