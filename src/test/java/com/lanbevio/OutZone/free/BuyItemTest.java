package com.lanbevio.OutZone.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.lanbevio.OutZone.GameMenu.GlobalClass;
import com.lanbevio.OutZoneBlue.Launch;
import com.lanbevio.OutZoneBlue.ZoneMain;
import com.lanbevio.OutZoneBlue.ZonePlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 10: after stage 1 an unactivated game goes to BuyItem; the stand-in refuses, so the game stops there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BuyItemTest {
	/** A new game from the title; stage 1 is cleared as its boss's end does; the game then starts BuyItem. */
	static BuyItem stageOneCleared(Launch phone) throws Exception {
		phone.boot();
		// PlayTest's way in: the wheel's one-player entry, OK on the new-game popup
		for (String l : new String[] { "frames 110", "dialog positive", "frames 30", "tap 240 400", "frames 30",
				"drag 240 330 240 240", "frames 30", "drag 240 330 240 240", "frames 30", "drag 240 330 240 240",
				"frames 30", "tap 240 420", "frames 30", "tap 200 280", "frames 5", "tap 150 460" })
			phone.run(l);
		phone.until(() -> GlobalClass.STATE[0] == 1);
		phone.run("tap 240 400");	// skips the story
		assertEquals(100, GlobalClass.STATE[1]);
		phone.run("frames 5");
		ZonePlay.m_bStageClear = true;
		for (int i = 0; i < 400 && !(phone.current() instanceof BuyItem); i++)
			phone.run("frames 1");
		phone.run("frames 5");
		assertEquals(0, ((BuyItem) phone.current()).buyCode);
		return (BuyItem) phone.current();
	}

	@Test
	public void buyIsRefusedAndTheGameStops() throws Exception {
		Launch phone = new Launch();
		BuyItem buy = stageOneCleared(phone);
		phone.run("shot buyitem");
		phone.run("tap 400 240");
		assertEquals("Purchase refused", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
		phone.run("shot buyitem_refused");
		phone.run("dialog positive");
		phone.run("key back");
		phone.run("frames 5");
		// back in the game, which asks again and stays on stage 1
		assertTrue(phone.current() instanceof BuyItem);
		assertNotSame(buy, phone.current());
		assertEquals(1, ZoneMain.m_nCurrentStage);
	}
}
