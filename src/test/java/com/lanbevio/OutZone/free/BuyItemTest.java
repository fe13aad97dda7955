package com.lanbevio.OutZone.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.lanbevio.OutZoneBlue.Launch;
import com.lanbevio.OutZoneBlue.ZoneMain;
import com.lanbevio.OutZoneBlue.ZonePlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 10: after a stage an unactivated game goes to BuyItem, and the stand-in refuses to sell. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BuyItemTest {
	Launch phone = new Launch();

	BuyItem stageClearedUnactivated() throws Exception {
		phone.boot();
		phone.run("frames 110");
		phone.run("dialog positive");
		ZoneMain.m_pPlay.StartFree(0);
		phone.run("frames 5");
		assertTrue(phone.current() instanceof BuyItem);
		return (BuyItem) phone.current();
	}

	@Test
	public void buyIsRefusedAndTheGameStops() throws Exception {
		stageClearedUnactivated();
		phone.run("shot buyitem");
		phone.run("tap 400 240");
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Purchase refused", String.valueOf(shadowOf(d).getTitle()));
		phone.run("shot buyitem_refused");
		assertTrue(phone.current() instanceof BuyItem);
	}

	@Test
	public void paidActivationIsRecorded() throws Exception {
		final BuyItem buy = stageClearedUnactivated();
		// the store answers paid: test code only
		buy.mBillingService = new BillingService() {
			@Override
			public boolean requestPurchase(String sku, String payload) {
				buy.onPurchased(sku);
				return true;
			}
		};
		phone.run("tap 400 240");
		assertTrue(buy.isFinishing());
		assertEquals(1, buy.openFileInput("OutZone").read());
	}
}
