package com.lanbevio.OutZoneBlue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.ListView;

import com.lanbevio.OutZone.GameMenu.GlobalClass;
import com.lanbevio.OutZone.GameMenu.TitleBlue;
import com.lanbevio.blue.BlueClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.UUID;

/** Job 12, the joining phone: the device list, the link, the host's start and the host's moves. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlueClientTest {
	@Test
	public void joinListsDevicesConnectsAndFollowsTheHost() throws Exception {
		// this phone's own saved game is on stage 3
		RuntimeEnvironment.getApplication().getSharedPreferences("GameSave", 0).edit().putInt("CurrentStage", 3).commit();
		Launch phone = BluePeer.twoPlayerPage();
		assertEquals(3, ZoneMain.m_nCurrentStage);
		BluetoothDevice host = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
		shadowOf(host).setName("Host");
		BluetoothDevice pal = ShadowBluetoothDevice.newInstance("00:11:22:33:44:77");
		shadowOf(pal).setName("Pal");
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(pal));
		BluePeer peer = new BluePeer(host.createRfcommSocketToServiceRecord(UUID.randomUUID()));
		phone.run("tap 300 700");
		assertTrue(phone.current() instanceof DiscoveryActivity);
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, host));
		phone.run("frames 1");
		ListView list = ((DiscoveryActivity) phone.current()).getListView();
		// the bonded device, then the one found
		assertEquals("Pal\n00:11:22:33:44:77", list.getItemAtPosition(0));
		assertEquals("Host\n00:11:22:33:44:55", list.getItemAtPosition(1));
		phone.run("tap 100 130");
		phone.run("frames 2");
		assertTrue(phone.current() instanceof MainActivity);
		phone.until(() -> TitleBlue.ClientReady && TitleBlue.ServerReady);
		// the link is up, and the phone tells the host who joins
		String name = BluetoothAdapter.getDefaultAdapter().getName();
		phone.until(() -> BluePeer.contains(peer.got(), ("\1" + name).getBytes()));
		// the host presses Start
		peer.send(BluePeer.START);
		phone.until(() -> GlobalClass.STATE[0] == 1);
		assertTrue(TitleBlue.TeamVS && TitleBlue.JoinSussice);
		assertEquals(1, ZoneMain.m_nCurrentStage); // the host's new game
		// the host skips the story, and so does this phone, long before the story ends by itself
		assertEquals(700, GlobalClass.STATE[1]);
		peer.send(BluePeer.SKIP);
		int[] frames = { 0 };
		phone.until(() -> GlobalClass.STATE[1] == 100 || ++frames[0] > 60);
		assertEquals(100, GlobalClass.STATE[1]);
		// the host's hero moves to 40,200
		int before = phone.screen.getPixel(100, 432);
		peer.send(BluePeer.heroInfo(BluePeer.hero(40, 200)));
		phone.until(() -> ZonePlay.m_pHero2P.m_nScrX == 40 && ZonePlay.m_pHero2P.m_nScrY == 200);
		phone.run("frames 1");
		phone.run("shot host");
		assertTrue(phone.screen.getPixel(100, 432) != before);
		// two packets that the app reads before it runs either are each taken as sent: the first
		// sets the lives (hero value 0) and the speed, the second keeps them (-1), stops the speed and
		// has monster 1 (pairs of id and x from offset 90) as id 3 at x 250
		MainActivity main = (MainActivity) phone.current();
		byte[] p = BluePeer.packet(60, -1, 0);
		p[1 + 98] = 3;
		p[1 + 102] = (byte) 250;
		peer.sendRead(BluePeer.packet(50, 1, 1), main.client);
		peer.sendRead(p, main.client);
		phone.until(() -> ZonePlay.m_pHero2P.m_nScrX == 60);
		assertEquals(1, ZonePlay.m_nHeroValue2P[0]);
		assertFalse(ZonePlay.speed2P);
		assertEquals(3, BlueClient.id[1]);
		assertEquals(250, BlueClient.Moster_x[1]);
	}

	@Test
	public void aHostThatCannotBeReachedIsTold() throws Exception {
		Launch phone = BluePeer.twoPlayerPage();
		BluetoothDevice host = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
		// the host does not answer: connecting to it fails
		host.createRfcommSocketToServiceRecord(UUID.randomUUID()).close();
		phone.run("tap 300 700");
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, host));
		phone.run("frames 1");
		phone.run("tap 100 80");
		// the link-lost dialog, the socket let go; Leave ends team mode on the two-player page
		String lost = phone.current().getString(R.string.ServerClose);
		phone.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& lost.equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage())));
		assertEquals(null, BluePeer.field(((MainActivity) phone.current()).client, "socket"));
		phone.run("dialog negative");
		phone.run("frames 30");
		phone.run("shot unreached");
		assertFalse(TitleBlue.TeamVS || TitleBlue.JoinSussice);
		assertEquals(17, GlobalClass.STATE[1]);
	}

	@Test
	public void joinAtTheScreenEdgeStaysJoining() throws Exception {
		Launch phone = BluePeer.twoPlayerPage();
		// the Join button's right end, below the page's back strip on the right edge
		phone.run("tap 450 700");
		assertTrue(phone.current() instanceof DiscoveryActivity);
		assertTrue(TitleBlue.JoinSussice);
	}
}
