package com.lanbevio.OutZoneBlue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.lanbevio.OutZone.GameMenu.GlobalClass;
import com.lanbevio.OutZone.GameMenu.TitleBlue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 12, the hosting phone: create a game, wait, a device connects, the two-player game starts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlueServerTest {
	@Test
	public void createWaitsThenAConnectingDeviceStartsTheGame() throws Exception {
		Launch phone = BluePeer.twoPlayerPage();
		Intent asked = BluePeer.createGame(phone);
		assertEquals(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE, asked.getAction());
		phone.run("frames 3");
		phone.run("shot wait");
		assertTrue(TitleBlue.ServerReady && !TitleBlue.ClientReady);
		BluePeer peer = BluePeer.connect(phone);
		phone.run("tap 100 700");
		// Start: the joined phone is told STATE 0,1,0,0,0, and the two-player game loads
		phone.until(() -> BluePeer.contains(peer.got(), BluePeer.START));
		phone.until(() -> GlobalClass.STATE[0] == 1);
		// the story is skipped here, and the other phone is told to skip it too
		phone.run("tap 240 400");
		assertEquals(100, GlobalClass.STATE[1]);
		phone.until(() -> BluePeer.contains(peer.got(), BluePeer.SKIP));
		assertTrue(TitleBlue.TeamVS && ZonePlay.m_pHero2P.m_bLive && ZonePlay.m_imgHero2P != ZonePlay.m_imgHero);
		// the other phone's hero moves to 20,60: its heroInfo, packed as the app packs its own
		int before = phone.screen.getPixel(60, 140);
		peer.send(BluePeer.heroInfo(BluePeer.hero(20, 60)));
		phone.until(() -> ZonePlay.m_pHero2P.m_nScrX == 20 && ZonePlay.m_pHero2P.m_nScrY == 60);
		phone.run("frames 1");
		phone.run("shot 2p");
		assertTrue(phone.screen.getPixel(60, 140) != before);
	}
}
