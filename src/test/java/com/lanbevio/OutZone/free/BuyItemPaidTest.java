package com.lanbevio.OutZone.free;

import static org.junit.Assert.assertEquals;

import com.lanbevio.OutZone.GameMenu.GlobalClass;
import com.lanbevio.OutZoneBlue.Launch;
import com.lanbevio.OutZoneBlue.ZoneMain;
import com.lanbevio.OutZoneBlue.ZonePlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 10 with a store that sells (set in this test only): the activation is recorded and stage 2 loads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BuyItemPaidTest {
	@Test
	public void paidActivationLetsTheNextStageLoad() throws Exception {
		Launch phone = new Launch();
		final BuyItem buy = BuyItemTest.stageOneCleared(phone);
		// the store answers paid: test code only
		buy.mBillingService = new BillingService() {
			@Override
			public boolean requestPurchase(String sku, String payload) {
				buy.onPurchased(sku);
				return true;
			}
		};
		phone.run("tap 400 240");
		phone.until(() -> GlobalClass.STATE[1] == 100);
		phone.run("frames 10");
		phone.run("shot stage2");
		assertEquals(2, ZoneMain.m_nCurrentStage);
		assertEquals(100, GlobalClass.STATE[1]);
		assertEquals(1, ZonePlay.Item_num[0]);
	}
}
