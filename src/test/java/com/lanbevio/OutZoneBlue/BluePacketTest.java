package com.lanbevio.OutZoneBlue;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The heroInfo packet: what setHeroState packs where, what the host takes from it, and pause. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BluePacketTest {
	@Test
	public void heroInfoLayoutAndPause() throws Exception {
		Launch phone = BluePeer.twoPlayerPage();
		BluePeer peer = BluePeer.hostGame(phone);
		CHero h = BluePeer.hero(300, 90);
		h.m_nLife = 55;
		h.m_nMaxLife = 120;
		h.m_byDir = 4;
		h.m_byRegNum = 1;
		h.m_nShoot = 5;
		byte[] p = BluePeer.heroInfo(h);
		int[] values = ZonePlay.m_nHeroValue.clone();
		// type 2, then the alive flag, then little-endian ints: x at 1, y at 5; the stage at 186
		assertArrayEquals(new byte[] { 2, 1, 44, 1, 0, 0, 90, 0, 0, 0 }, java.util.Arrays.copyOf(p, 10));
		assertEquals(1, p[187]);
		peer.send(p);
		CHero p2 = ZonePlay.m_pHero2P;
		phone.until(() -> p2.m_nScrX == 300);
		assertArrayEquals(new int[] { 300, 90, 55, 120, 4, 1, 5 }, new int[] { p2.m_nScrX, p2.m_nScrY,
				p2.m_nLife, p2.m_nMaxLife, p2.m_byDir, p2.m_byRegNum, p2.m_nShoot });
		assertArrayEquals(values, ZonePlay.m_nHeroValue2P);
		// byte 189 set: the other side paused, and nothing else in the packet is taken
		p = BluePeer.heroInfo(BluePeer.hero(70, 90));
		p[190] = 1;
		peer.send(p);
		phone.until(() -> ZoneMain.m_ShowPause);
		assertEquals(300, p2.m_nScrX);
		// byte 189 clear: play goes on and the packet is taken; byte 0 clear: that hero is dead
		p[190] = 0;
		p[1] = 0;
		peer.send(p);
		phone.until(() -> p2.m_nScrX == 70);
		assertFalse(ZoneMain.m_ShowPause || p2.m_bLive);
		// two packets that the app reads before it runs either are each taken as sent: the first
		// sets the lives (hero value 0) and the speed, the second keeps them (-1) and stops the speed
		MainActivity main = (MainActivity) phone.current();
		peer.sendRead(BluePeer.packet(90, 1, 1), main.server);
		peer.sendRead(BluePeer.packet(110, -1, 0), main.server);
		phone.until(() -> p2.m_nScrX == 110);
		assertEquals(1, ZonePlay.m_nHeroValue2P[0]);
		assertFalse(ZonePlay.speed2P);
		// a packet and the head of the next in one read, the rest of it in the next read
		p = BluePeer.packet(150, -1, 0);
		byte[] two = java.util.Arrays.copyOf(BluePeer.packet(130, 2, 0), 191 + 50);
		System.arraycopy(p, 0, two, 191, 50);
		peer.sendRead(two, main.server);
		peer.send(java.util.Arrays.copyOfRange(p, 50, 191));
		phone.until(() -> p2.m_nScrX == 150);
		assertEquals(2, ZonePlay.m_nHeroValue2P[0]);
	}
}
