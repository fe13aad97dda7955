package com.lanbevio.OutZoneBlue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;

import com.lanbevio.OutZone.GameMenu.GlobalClass;
import com.lanbevio.OutZone.GameMenu.TitleBlue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Job 12, a dropped link: the host's dialog, and what each of its buttons does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlueDropTest {
	Launch phone;

	/** Waits for the dialog that tells the other player left. */
	void playerLeft() throws Exception {
		BluePeer.until(phone, () -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d != null && d.isShowing() && phone.current().getString(R.string.ClientClose)
					.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()));
		});
	}

	@Test
	public void waitForAPlayerThenPlayAlone() throws Exception {
		phone = BluePeer.twoPlayerPage();
		BluePeer.hostGame(phone).drop();
		playerLeft();
		// wait for a player: the 2P hero goes, and the app asks again to be found and listens
		phone.run("dialog positive");
		assertFalse(ZonePlay.m_pHero2P.m_bLive);
		assertEquals(phone.current().getString(R.string.OpenBlueSearch),
				String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()));
		MainActivity main = (MainActivity) phone.current();
		BluePeer.until(phone, () -> BluePeer.field(main.server, "socket") == null);
		Object old = BluePeer.serverSocket(main);
		phone.run("dialog positive");
		BluePeer.until(phone, () -> BluePeer.serverSocket(main) != old);
		BluePeer next = BluePeer.connect(phone);
		BluePeer.until(phone, () -> next.got().length > 0);
		next.drop();
		playerLeft();
		// play alone: the game goes on without the link
		phone.run("dialog negative");
		phone.run("frames 5");
		assertFalse(TitleBlue.TeamVS || ZoneMain.m_ShowPause);
		assertEquals(100, GlobalClass.STATE[1]);
		phone.run("shot alone");
	}
}
