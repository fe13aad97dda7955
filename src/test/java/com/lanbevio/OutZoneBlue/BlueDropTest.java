package com.lanbevio.OutZoneBlue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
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

/** Job 12, a dropped link in play: MainActivity's dialogs, and what their buttons do. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlueDropTest {
	Launch phone;

	/** Waits for the dialog with that message. */
	void dialog(int message) throws Exception {
		String text = phone.current().getString(message);
		phone.until(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d != null && d.isShowing() && text.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()));
		});
	}

	/** Yes to being found; returns the next device that connects, once the app talks to it. */
	BluePeer listen() throws Exception {
		MainActivity main = (MainActivity) phone.current();
		dialog(R.string.OpenBlueSearch);
		// the old link is let go first
		phone.until(() -> BluePeer.field(main.server, "socket") == null
				&& BluePeer.field(main.client, "socket") == null);
		Object old = BluePeer.serverSocket(main);
		phone.run("dialog positive");
		phone.until(() -> BluePeer.serverSocket(main) != old);
		BluePeer next = BluePeer.connect(phone);
		phone.until(() -> next.got().length > 0);
		return next;
	}

	@Test
	public void createGameWaitForAPlayerPlayAlone() throws Exception {
		phone = BluePeer.twoPlayerPage();
		BluePeer.joinGame(phone).drop();
		// the host is gone; create game: this phone hosts, its hero takes the 1P look
		dialog(R.string.ServerClose);
		phone.run("dialog positive");
		assertFalse(ZonePlay.m_pHero2P.m_bLive);
		BluePeer guest = listen();
		assertTrue(TitleBlue.ServerSussice && !TitleBlue.JoinSussice && TitleBlue.TeamVS);
		assertNotSame(ZonePlay.m_imgHero, ZonePlay.m_imgHero2P);
		guest.send(BluePeer.heroInfo(BluePeer.hero(40, 200)));
		phone.until(() -> ZonePlay.m_pHero2P.m_bLive && ZonePlay.m_pHero2P.m_nScrX == 40);
		phone.run("frames 1");
		phone.run("shot rehost");
		// the guest goes; wait for a player: its hero goes, and the app listens again
		guest.drop();
		dialog(R.string.ClientClose);
		phone.run("dialog positive");
		assertFalse(ZonePlay.m_pHero2P.m_bLive);
		listen().drop();
		// that one goes too; play alone: the game goes on without the link
		dialog(R.string.ClientClose);
		phone.run("dialog negative");
		phone.run("frames 5");
		assertFalse(TitleBlue.TeamVS || ZoneMain.m_ShowPause);
		assertEquals(100, GlobalClass.STATE[1]);
	}
}
