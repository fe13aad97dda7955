package com.lanbevio.OutZoneBlue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;

import com.lanbevio.OutZone.GameMenu.GlobalClass;
import com.lanbevio.OutZone.GameMenu.TitleBlue;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.UUID;

/**
 * The other phone's end of a socket that Robolectric's Bluetooth shadows connected: it keeps what
 * the app sends and plays bytes back to it.
 */
class BluePeer {
	final ShadowBluetoothSocket m_Socket;
	final ByteArrayOutputStream m_Got = new ByteArrayOutputStream();

	BluePeer(BluetoothSocket socket) {
		m_Socket = shadowOf(socket);
		Thread reader = new Thread() {
			public void run() {
				byte[] b = new byte[4096];
				try {
					for (int n; (n = m_Socket.getOutputStreamSink().read(b)) > 0;)
						synchronized (m_Got) {
							m_Got.write(b, 0, n);
						}
				} catch (IOException e) {
					// the link is dropped
				}
			}
		};
		reader.setDaemon(true);
		reader.start();
	}

	/** Writes a packet; flush wakes the app's reader at once. */
	void send(byte[] packet) throws IOException {
		m_Socket.getInputStreamFeeder().write(packet);
		m_Socket.getInputStreamFeeder().flush();
	}

	/** Writes bytes and waits, without running the app's looper, until the link's reader took them. */
	void sendRead(byte[] bytes, Object link) throws IOException {
		send(bytes);
		InputStream in = (InputStream) field(link, "inputStream");
		while (in.available() > 0)
			Thread.yield();
	}

	byte[] got() {
		synchronized (m_Got) {
			return m_Got.toByteArray();
		}
	}

	/** The other phone goes away: what the app writes fails, and its reads end. */
	void drop() throws IOException {
		m_Socket.getOutputStreamSink().close();
		m_Socket.getInputStreamFeeder().close();
	}

	/** What the host's BlueServer sends when its player presses Start: STATE 0,1,0,0,0 (type 3). */
	static final byte[] START = { 3, 0, 1, 0, 0, 0 };
	/** What either side sends when its player skips the story: STATE 0,2,0,0,0. */
	static final byte[] SKIP = { 3, 0, 2, 0, 0, 0 };

	/** Boots the phone and opens the title's two-player page with the radio on. */
	static Launch twoPlayerPage() throws Exception {
		Launch phone = new Launch();
		phone.boot();
		phone.run("frames 110");
		phone.run("dialog positive");
		phone.run("frames 30");
		phone.run("tap 240 400");
		phone.run("frames 30");
		// the title's Bluetooth button; the radio is off, so the app asks to turn it on, and the
		// phone does
		phone.run("tap 60 770");
		phone.run("dialog positive");
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		phone.until(() -> GlobalClass.STATE[2] == 3 && TitleBlue.isChick);
		return phone;
	}

	/** Create game, and yes to being found: returns what the app asked of the phone, once it listens. */
	static Intent createGame(Launch phone) throws Exception {
		MainActivity main = (MainActivity) phone.current();
		BluetoothServerSocket old = serverSocket(main);
		phone.run("tap 100 700");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
		phone.until(() -> serverSocket(main) != old);
		return asked;
	}

	/** A device connects to the listening app; returns once the app talks to it. */
	static BluePeer connect(Launch phone) throws Exception {
		BluePeer peer = new BluePeer(shadowOf(serverSocket((MainActivity) phone.current()))
				.deviceConnected(ShadowBluetoothDevice.newInstance("00:11:22:33:44:66")));
		phone.until(() -> TitleBlue.ClientReady);
		return peer;
	}

	/** True if b stands in a. */
	static boolean contains(byte[] a, byte[] b) {
		for (int i = 0; i + b.length <= a.length; i++)
			if (Arrays.equals(Arrays.copyOfRange(a, i, i + b.length), b))
				return true;
		return false;
	}

	/** A live hero at x,y. */
	static CHero hero(int x, int y) {
		CHero h = new CHero();
		h.m_bLive = true;
		h.m_nScrX = x;
		h.m_nScrY = y;
		h.m_nLife = h.m_nMaxLife = 100;
		return h;
	}

	/** A type 2 packet of the hero, packed by the app's own ZonePlay.setHeroState. */
	static byte[] heroInfo(CHero h) {
		ZoneMain.m_pPlay.setHeroState(h);
		byte[] p = new byte[191];
		p[0] = 2;
		System.arraycopy(ZoneMain.m_pPlay.heroInfo, 0, p, 1, 190);
		return p;
	}

	/** A type 2 packet of a hero at x,90, with hero value 0 (the int at 45) and the speed byte (59) given. */
	static byte[] packet(int x, int value, int speed) {
		byte[] p = heroInfo(hero(x, 90));
		for (int i = 0; i < 4; i++)
			p[1 + 45 + i] = (byte) (value >> 8 * i);
		p[1 + 59] = (byte) speed;
		return p;
	}

	/** The joining side up to play: join, pick the host that discovery finds, the host starts. */
	static BluePeer joinGame(Launch phone) throws Exception {
		BluetoothDevice host = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
		BluePeer peer = new BluePeer(host.createRfcommSocketToServiceRecord(UUID.randomUUID()));
		phone.run("tap 300 700");
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, host));
		phone.run("frames 1");
		phone.run("tap 100 80");
		phone.run("frames 2");
		phone.until(() -> TitleBlue.ClientReady && TitleBlue.ServerReady);
		peer.send(START);
		phone.until(() -> GlobalClass.STATE[0] == 1);
		peer.send(SKIP);
		phone.until(() -> GlobalClass.STATE[1] == 100);
		return peer;
	}

	/** The host's side up to play: create game, a device connects, Start, the story skipped. */
	static BluePeer hostGame(Launch phone) throws Exception {
		createGame(phone);
		BluePeer peer = connect(phone);
		phone.run("tap 100 700");
		phone.until(() -> GlobalClass.STATE[0] == 1);
		phone.run("tap 240 400");
		return peer;
	}

	/** The server socket that the app's BlueServer listens on (null until it listens). */
	static BluetoothServerSocket serverSocket(MainActivity main) {
		return (BluetoothServerSocket) field(main.server, "_serverSocket");
	}

	/** A private field of the app's object. */
	static Object field(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
