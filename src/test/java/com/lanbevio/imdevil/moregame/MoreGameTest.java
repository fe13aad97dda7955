package com.lanbevio.imdevil.moregame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import com.lanbevio.OutZoneBlue.Launch;
import com.lanbevio.OutZoneBlue.ZoneMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 11: "more games" asks, yes opens the page; a tap asks again and opens the market, or the Wi-Fi settings offline. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoreGameTest {
	@Test
	public void moreGamesOpensThePageThenTheMarket() throws Exception {
		Launch phone = new Launch();
		phone.boot();
		// the title's wheel: one turn back from ranking is "more games"
		for (String l : new String[] { "frames 110", "dialog positive", "frames 30", "tap 240 400", "frames 30",
				"drag 240 240 240 330", "frames 30", "tap 240 420", "frames 5" })
			phone.run(l);
		assertEquals("More games", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
		phone.run("dialog positive");
		assertTrue(phone.current() instanceof MoreGameActivity);
		// the title's game, left before any play, is released by its redraw thread as it ends
		phone.until(() -> ZoneMain.m_pPlay == null);
		phone.run("frames 10");
		phone.run("shot moregame");

		Application app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		phone.run("tap 400 240");
		assertEquals("https://market.android.com/details?id=com.lanbevio.imdevil_jp&feature=search_result",
				String.valueOf(yes(app).getData()));

		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		phone.run("tap 400 240");
		yes(app);
		assertEquals("No network is connected. Open the Wi-Fi settings?",
				String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		assertEquals(Settings.ACTION_WIFI_SETTINGS, yes(app).getAction());
	}

	/** Presses yes on the dialog on screen and returns what it started. */
	static Intent yes(Application app) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}
}
