/*
 * Runs the host side of a two-player Bluetooth game. CreatServer opens an RFCOMM listening socket
 * on a worker thread, accepts one client, then loops in listenServer, splitting the byte stream
 * into typed frames. Each frame is posted to _handler, whose thread does one of three things:
 * applies a 190-byte player-two snapshot to the statics of ZonePlay, ZoneMain and Hero, shows a
 * join toast, or acts on a 5-byte state frame. Outgoing frames go through outPutByteServer and
 * outPutStringServer, which prepend the type byte and write on that same handler thread.
 * shutdownServer clears the statics, posts a final state frame and closes both sockets.
 */
package com.lanbevio.blue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.lanbevio.OutZone.GameMenu.GlobalClass;
import com.lanbevio.OutZone.GameMenu.TitleBlue;
import com.lanbevio.OutZoneBlue.Hero;
import com.lanbevio.OutZoneBlue.MainActivity;
import com.lanbevio.OutZoneBlue.ZoneMain;
import com.lanbevio.OutZoneBlue.ZonePlay;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class BlueServer {

	MainActivity m_activity;
	/**
	 * Stage number taken from byte 186 of each accepted player-two snapshot.
	 */
	public static byte m_nCurrentStage;

	OutputStream Output;
	InputStream inputStream;
	private BluetoothServerSocket _serverSocket;
	private BluetoothSocket socket;
	private static BluetoothAdapter _bluetooth = BluetoothAdapter
			.getDefaultAdapter();
	private Thread _serverWorker;
	Timer timer_Server;
	TimerTask task_Server;

	/**
	 * Holds the byte count of the latest read in listenServer; a value of 0 or below ends the
	 * receive loop.
	 */
	private int read = 2;
	/**
	 * Bound to the Looper of the thread that constructs BlueServer, so that thread must have one.
	 * Every received frame and every outgoing write runs there, in posting order.
	 */
	public Handler _handler = new Handler();

	public static int GameState = 0;
	public static int GameMenu = 0;

	public static int m_nStartTileX;
	public static int m_nStartTileY;
	public static int m_nEndTileX;
	public static int m_nEndTileY;
	public static int m_nMoveY;
	public static byte itemNum;
	public static int item_X;
	public static int item_Y;
	/**
	 * Five state bytes that SET_STATE sends as a type-3 frame. A received type-3 frame replaces
	 * this array with its payload, so later SET_STATE calls edit that received array.
	 */
	public byte[] STATE = new byte[5];

	public static int[] Moster_x33 = new int[5];
	public static int[] Moster_y33 = new int[5];
	public static byte[] id_33 = new byte[5];

	public static int m_nMoveYJoinServer = 0;
	public static boolean m_NeedGenerate = false;

	/**
	 * Message 1 arrives every 100 ms from the timer in creatServerTime, and 2 and 3 come from
	 * failed writes. The 0 sent by closeServerTimeer matches no case.
	 */
	public final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A message that comes after the link was shut down (TeamVS off) is dropped.
			if (TitleBlue.TeamVS)
			switch (msg.what) {
			case 1:// 接收服务器消息

				TitleBlue.SetGameState();
				break;
			case 2:// 重新创建服务器
				// shutdownServer clears TeamVS and CreatServer sets it again, so messages queued
				// in between are dropped.
				shutdownServer();
				
				TitleBlue.ClientReady = false;
				CreatServer();
				break;
			case 3:// 联机断线
				m_activity.showDialog(MainActivity.Dialog_ERRORServer_Game);

				break;

			}
			super.handleMessage(msg);
		}

	};

	/**
	 * Resets the statics filled from player-two snapshots. itemNum goes to -1 rather than 0, and
	 * the snapshot code only ever writes nonzero item values into it.
	 */
	public static void Release() {
		m_nStartTileX = 0;
		m_nStartTileY = 0;
		m_nEndTileX = 0;
		m_nEndTileY = 0;
		m_nMoveY = 0;
		GameState = 0;
		GameMenu = 0;
		itemNum = -1;
		item_X = 0;
		m_nMoveYJoinServer = 0;
		item_Y = 0;

	}

	public BlueServer(MainActivity activity) {
		m_activity = activity;
	}

	/**
	 * Runs on the server worker thread after accept and blocks in read until the stream ends or
	 * throws. An IOException, such as one raised when the socket is closed, ends the loop
	 * silently.
	 */
	protected void listenServer() {
		try {

			if (inputStream == null) {
				Log.e("", "pppppppppppppppppppppppppppppppppp");
			}
			if (socket == null) {
				Log.e("", "oooooooooooooooooooooooooooooooooo");
			}
			// ClientReady is set as soon as a socket exists, before the first byte arrives.
			if (socket != null) {
				TitleBlue.ClientReady = true;
				byte[] buf = new byte[2048];
				int have = 0, len;

				// Frames are one type byte plus a payload, and the type gives the length: 2 has
				// 190 bytes, 3 has 5 and 4 has 4, while a name (1) takes what came with it. A read
				// may hold part of a frame or several; -1 at end of stream ends the loop.
				while ((read = inputStream.read(buf, have, buf.length - have)) > 0) {
					have += read;
					// Example: with have = 8 and buf[0] = 3, len is 6, so a 6-byte frame is copied
					// out and 2 bytes remain. If the new buf[0] is 4, len becomes 5 and the loop
					// waits for more data. A type-1 or unknown first byte makes len equal to have,
					// so all buffered bytes become one frame, and a lone byte is never parsed.
					while (have > 1 && have >= (len = buf[0] == 2 ? 191 : buf[0] == 3 ? 6 : buf[0] == 4 ? 5 : have)) {
					// each frame gets its own copy, as the next read reuses buf
					final byte[] bytes = Arrays.copyOf(buf, len);
					// Shifts the leftover bytes to the start of buf and lowers have by len in the
					// same step.
					System.arraycopy(buf, len, buf, 0, have -= len);
					_handler.post(new Runnable() {

						@Override
						public void run() {

							// 读到的数据
							if ((bytes.length - 1) >= 0) {
								byte[] recv = new byte[bytes.length - 1];
								System.arraycopy(bytes, 1, recv, 0, recv.length);
								if (bytes[0] == 1) {
									try {
										// Each payload byte becomes one char under ISO-8859-1.
										String s = new String(recv, "ISO-8859-1");

										Toast.makeText(m_activity, s + " Join game", Toast.LENGTH_LONG).show();
										Log.e("", "s=========================" + s);
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
								} else if (bytes[0] == 2) { // 數據
									// The snapshot is applied only when GlobalClass.STATE[0] is 1,
									// the payload is exactly 190 bytes and no demo is playing;
									// otherwise it is dropped.
									if (GlobalClass.STATE[0] == 1
											&& recv.length == 190) {
										if (!ZoneMain.demoPlay) {

											m_nCurrentStage = recv[186];

											// Byte 189 set to 1 means paused. Only the pause flag
											// and the continue count change, and the rest of the
											// snapshot is ignored.
											if (recv[189] == 1) {
												ZoneMain.m_ShowPause = true;
												ZonePlay.m_nContinueCount = 0;

											} else {
												ZoneMain.m_ShowPause = false;
												if (ZonePlay.m_pHero2P != null) {

													// Byte 187 set to 1 asks player two to join, and
													// this runs only while HaveJoin is false. The scroll
													// position goes into m_nMoveYJoinServer, capped at
													// 5000 on stage 5 and kept if already nonzero. The
													// current hero is then stored in m_HeroJoin and
													// m_pMain.load() is called.
													if (recv[187] == 1) {
														if (TitleBlue.HaveJoin == false) {
															if (m_nMoveYJoinServer == 0) {
																if (ZoneMain.m_nCurrentStage == 5) {
																	if (ZonePlay.m_nMoveY > 5000)
																		m_nMoveYJoinServer = 5000;
																	else
																		m_nMoveYJoinServer = ZonePlay.m_nMoveY;
																} else
																	m_nMoveYJoinServer = ZonePlay.m_nMoveY;
																ZonePlay.m_HeroJoin = ZonePlay.m_pHero;
															}
															ZonePlay.m_pMain
																	.load();
															TitleBlue.HaveJoin = true;
														}
													}
													// Multi-byte fields are little-endian ints read by
													// getIntFromByteArray: GameState sits at offset 64
													// and GameMenu at 86.
													GameState = getIntFromByteArray(
															recv, 64);
													GameMenu = getIntFromByteArray(
															recv, 86);
													// Menu 5 plays the BGM with arguments -1 and 4 and
													// leaves the game paused. Otherwise the stage BGM
													// restarts only when GlobalClass.STATE[1] is 100,
													// and m_ShowPause ends false in that branch.
													if (GameMenu == 5) {
														ZoneMain.sound
																.playBGM(-1, 4);
														ZoneMain.m_ShowPause = true;
													} else {
														ZoneMain.m_ShowPause = GlobalClass.STATE[1] == 100;
														if (ZoneMain.m_ShowPause)
															ZoneMain.sound.playStageBGM(
																	ZoneMain.m_nCurrentStage,
																	50);
														ZoneMain.m_ShowPause = false;
													}
													// Byte 0 is the alive flag. The ints at offsets 1,
													// 5, 9, 13, 17 and 21 hold screen position, hero
													// state, previous position and life, and bytes 25 to
													// 32 are copied as they are.
													if (recv[0] == 1) {
														ZonePlay.m_pHero2P.m_bLive = true;
													} else {
														ZonePlay.m_pHero2P.m_bLive = false;
													}
													ZonePlay.m_pHero2P.m_nScrX = getIntFromByteArray(
															recv, 1);
													ZonePlay.m_pHero2P.m_nScrY = getIntFromByteArray(
															recv, 5);
													Hero.Hero2PState = getIntFromByteArray(
															recv, 9);
													ZonePlay.m_pHero2P.m_nScrOldX = getIntFromByteArray(
															recv, 13);
													ZonePlay.m_pHero2P.m_nScrOldY = getIntFromByteArray(
															recv, 17);
													ZonePlay.m_pHero2P.m_nLife = getIntFromByteArray(
															recv, 21);
													ZonePlay.m_pHero2P.m_byDir = recv[25];
													ZonePlay.m_pHero2P.m_byRegNum = recv[26];
													ZonePlay.m_pHero2P.m_byShootImgNum = recv[27];
													ZonePlay.m_pHero2P.m_byShootTime = recv[28];
													ZonePlay.m_pHero2P.m_byState = recv[29];
													ZonePlay.m_pHero2P.m_nShoot = recv[30];
													ZonePlay.m_pHero2P.m_nShootSpeed = recv[31];
													ZonePlay.m_pHero2P.m_SkillEnable = recv[32];
													// The scroll offset at 33 is taken only while the
													// received GameState equals the local
													// GlobalClass.STATE[1].
													if (GlobalClass.STATE[1] == GameState)
														m_nMoveY = getIntFromByteArray(
																recv, 33);
													ZonePlay.m_pHero2P.m_nMaxLife = getIntFromByteArray(
															recv, 37); // 加入血量的上限
													ZonePlay.m_nHeroValue2P[ZonePlay.V_SCORE] = getIntFromByteArray(
															recv, 41);
													// A negative value at offset 45 keeps the current
													// m_nHeroValue2P[ZonePlay.V_LIFE].
													if (getIntFromByteArray(
															recv, 45) >= 0)
														ZonePlay.m_nHeroValue2P[ZonePlay.V_LIFE] = getIntFromByteArray(
																recv, 45);
													ZonePlay.m_nHeroValue2P[ZonePlay.V_MISSILE] = getIntFromByteArray(
															recv, 49);
													// Flag bytes 53, 54, 188 and 59 set their flag on 1
													// and clear it on 0; any other value leaves the flag
													// as it was.
													if (recv[53] == 1)
														ZonePlay.isNewBullet_2P = true;
													else if (recv[53] == 0)
														ZonePlay.isNewBullet_2P = false;

													if (recv[54] == 1) // 盾牌
														ZonePlay.m_bHeroShield2P = true;
													else if (recv[54] == 0)
														ZonePlay.m_bHeroShield2P = false;
													if (recv[188] == 1)
														ZonePlay.m_bHeroClear2P = true;
													else if (recv[188] == 0)
														ZonePlay.m_bHeroClear2P = false;
													if (recv[59] == 1) // 加速
														ZonePlay.speed2P = true;
													else if (recv[59] == 0)
														ZonePlay.speed2P = false;
													// Offset 60 holds an enemy index, or -1 for none. An
													// in-range index whose enemy exists, has m_byRegNum
													// other than 50 and a state below 2 is moved to
													// state 2. For example, index 3 with state 0 becomes
													// 2, while state 4 stays 4.
													int enemyIndex = getIntFromByteArray(
															recv, 60);
													if (enemyIndex != -1) {
														if (ZonePlay.m_pEnemy != null
																&& enemyIndex >= 0
																&& enemyIndex < ZonePlay.m_pEnemy.length)

															if (ZonePlay.m_pEnemy[enemyIndex] != null)
														{
															if (ZonePlay.m_pEnemy[enemyIndex].m_byRegNum != 50)
																if (ZonePlay.m_pEnemy[enemyIndex].m_byState < 2)
																	ZonePlay.m_pEnemy[enemyIndex].m_byState = 2;
														}
													}

													// 2P Boss 狀態同步
													switch (ZoneMain.m_nCurrentStage) {
													// Byte 68 carries the boss state for stages 2 to 7
													// and only moves a live boss forward. With a local
													// state of 3, a received 5 sets 5, but a received 2
													// or 0 changes nothing. Stages 4 to 7 use mainState
													// and restart the animation at frame 0.
													case 2: {
														if (ZoneMain.m_pPlay.m_boss2 != null)
															if (ZoneMain.m_pPlay.m_boss2.m_bLive) {
																if (recv[68] != 0) {
																	if (ZoneMain.m_pPlay.m_boss2.m_byState < recv[68])
																		ZoneMain.m_pPlay.m_boss2.m_byState = recv[68];
																}
															}
													}
														break;
													case 3: {
														if (ZoneMain.m_pPlay.m_boss3 != null)
															if (ZoneMain.m_pPlay.m_boss3.m_bLive) {
																if (recv[68] != 0) {
																	if (ZoneMain.m_pPlay.m_boss3.m_byState < recv[68])
																		ZoneMain.m_pPlay.m_boss3.m_byState = recv[68];
																}
															}
													}
														break;
													case 4: {
														if (ZoneMain.m_pPlay.m_boss4 != null)
															if (ZoneMain.m_pPlay.m_boss4.m_bLive) {
																if (recv[68] != 0) {
																	if (ZoneMain.m_pPlay.m_boss4.mainState < recv[68]) {
																		ZoneMain.m_pPlay.m_boss4.m_nCurFrame = 0;
																		ZoneMain.m_pPlay.m_boss4.mainState = recv[68];
																	}
																}
															}
													}
														break;
													case 5: {
														if (ZoneMain.m_pPlay.m_boss5 != null)
															if (ZoneMain.m_pPlay.m_boss5.m_bLive) {
																if (recv[68] != 0) {
																	if (ZoneMain.m_pPlay.m_boss5.mainState < recv[68]) {
																		ZoneMain.m_pPlay.m_boss5.m_nCurFrame = 0;
																		ZoneMain.m_pPlay.m_boss5.mainState = recv[68];
																	}
																}
															}
													}
														break;
													case 6: {
														if (ZoneMain.m_pPlay.m_boss6 != null)
															if (ZoneMain.m_pPlay.m_boss6.m_bLive) {
																if (recv[68] != 0) {
																	if (ZoneMain.m_pPlay.m_boss6.mainState < recv[68]) {
																		ZoneMain.m_pPlay.m_boss6.m_nCurFrame = 0;
																		ZoneMain.m_pPlay.m_boss6.mainState = recv[68];
																	}
																}
															}
													}
														break;
													case 7: {
														if (ZoneMain.m_pPlay.m_boss7 != null)
															if (ZoneMain.m_pPlay.m_boss7.m_bLive) {
																if (recv[68] != 0) {
																	if (ZoneMain.m_pPlay.m_boss7.mainState < recv[68]) {
																		ZoneMain.m_pPlay.m_boss7.m_nCurFrame = 0;
																		ZoneMain.m_pPlay.m_boss7.mainState = recv[68];
																	}
																}
															}
													}
														break;
													}

													// A nonzero byte 69 records the item type; 0 keeps
													// the last value.
													if (recv[69] != 0) {
														itemNum = recv[69]; // 道具類型

													}

												}

											}

										}
									}
								} else if (bytes[0] == 3 && recv.length >= 5) // 資料
								{
									// Keeps the received payload as the new STATE array. STATE[1]
									// == 2 asks for a stage skip, which is acted on only when
									// ZonePlay.STATE[0] is 1.
									STATE = recv;
									switch (STATE[1]) {

									case 2: // 跳過關卡

										if (ZonePlay.STATE[0] == 1) {
											ZoneMain.m_pPlay.Skip();
										}
										break;
									}
								} else if (bytes[0] == 4 && recv.length >= 4) {
									BlueServer.this
											.getIntFromByteArray(recv, 0);
								}
							}
						}
					});
					}
				}
			} else {
				Log.e("", "33333333333333333333333333333333333333333333");
			}

		} catch (IOException e) {
		}
	}

	/**
	 * Builds a frame of the type byte followed by src and writes it on the handler thread; nothing
	 * is sent while socket or Output is null. On IOException the timer stops. If
	 * GlobalClass.STATE[1] is 17, message 2 rebuilds the server; if it is 100, message 3 shows the
	 * disconnect dialog; other states do nothing more.
	 */
	public void outPutByteServer(final byte[] src, final byte type) {

		_handler.post(new Runnable() {

			@Override
			public void run() {
				try {
					if (socket != null && Output != null) {
						byte[] res = new byte[src.length + 1];
						res[0] = type;
						System.arraycopy(src, 0, res, 1, src.length);
						Output.write(res, 0, res.length);
					}
				} catch (IOException e) {
					e.printStackTrace();

					closeServerTimeer();
					switch (GlobalClass.STATE[1]) {

					case 17:
						Message msg = new Message();
						msg.what = 2;
						handler.sendMessage(msg);
						break;

					case 100:
						msg = new Message();
						msg.what = 3;
						handler.sendMessage(msg);
						break;

					}
				}
			}
		});
	}

	/**
	 * Sends s as a type-1 frame encoded with the platform default charset. The receiving parser
	 * treats such a frame as everything buffered at that moment. Failures are handled as in
	 * outPutByteServer.
	 */
	public void outPutStringServer(final String s) {

		_handler.post(new Runnable() {

			@Override
			public void run() {
				try {

					if (socket != null && Output != null) {

						byte[] res0 = s.getBytes();
						byte[] res = new byte[res0.length + 1];
						res[0] = 1;
						System.arraycopy(res0, 0, res, 1, res0.length);
						Output.write(res);
					}
				} catch (IOException e) {
					e.printStackTrace();
					closeServerTimeer();
					switch (GlobalClass.STATE[1]) {

					case 17:
						Message msg = new Message();
						msg.what = 2;
						handler.sendMessage(msg);
						break;

					case 100:
						msg = new Message();
						msg.what = 3;
						handler.sendMessage(msg);
						break;

					}
				}
			}
		});

	}

	/**
	 * TeamVS is cleared first so that handler drops later messages. The state frame with STATE[1]
	 * = 5 is only posted to _handler, while the sockets are closed on a new thread. Closing the
	 * server socket makes a pending accept in the worker throw.
	 */
	public void shutdownServer() {

		Release();
		TitleBlue.TeamVS = false;
		Log.e("",
				"shutdownServershutdownServershutdownServershutdownServer");
		SET_STATE(0, 5, 0, 0, 0);
		closeServerTimeer();

		Thread t = new Thread() {
			public void run() {
				if (socket != null) {

					try {
						socket.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					// Once socket is null, both write methods send nothing further.
					socket = null;
				}

				if (_serverSocket != null) {
					try {
						_serverSocket.close();
						Log.e("", "");
					} catch (IOException e) {
					}
				}
			}
		};
		t.start();

	}

	public void CreatGameServer() {
	}

	/**
	 * A prior JoinSussice flag is turned into ServerSussice. The worker registers the service
	 * record under the adapter's name with a fixed UUID that clients must use. It sets ServerReady
	 * just before blocking in accept and serves one client. An IOException is logged, and
	 * listenServer still runs; it only logs if no socket was accepted.
	 */
	public void CreatServer() {
		TitleBlue.TeamVS = true;
		if (TitleBlue.JoinSussice) {
			TitleBlue.ServerSussice = true;
			TitleBlue.JoinSussice = false;
		}

		this._serverWorker = new Thread() {
			public void run() {

				try {
					final UUID uuid = UUID
							.fromString("c60fc747-8963-474e-bbc7-e190416e66c1");
					_serverSocket = _bluetooth
							.listenUsingRfcommWithServiceRecord(
									_bluetooth.getName(), uuid);

					Log.e("", "接受客户端的连接请求");
					TitleBlue.ServerReady = true;
					socket = _serverSocket.accept();
					Output = socket.getOutputStream();
					inputStream = socket.getInputStream();

				} catch (IOException ex) {
					ex.printStackTrace();
				}
				listenServer();
			}
		};
		if (!_serverWorker.isAlive()) {
			_serverWorker.start();
		}
		// The 100 ms polling timer starts only when GlobalClass.STATE[0] is 3.
		if (GlobalClass.STATE[0] == 3)
			creatServerTime();
	}

	/**
	 * Drops the worker reference without stopping its thread, cancels the timer and discards its
	 * task.
	 */
	public void closeServerTimeer() {
		_serverWorker = null;
		if (timer_Server != null) {
			timer_Server.cancel();
			timer_Server = null;
		}
		if (task_Server != null) {
			task_Server = null;
		}
		handler.sendEmptyMessage(0);
	}

	/**
	 * A new task is built only when no timer exists. Each call then creates a Timer that sends
	 * message 1 after 100 ms and every 100 ms after that, which drives TitleBlue.SetGameState.
	 */
	public void creatServerTime() {
		Log.e("", "creatServerTimecreatServerTime");

		if (timer_Server == null) {
			task_Server = new TimerTask() {
				@Override
				public void run() {
					Message msg = new Message();
					msg.what = 1;
					handler.sendMessage(msg);

				}
			};
		}
		timer_Server = new Timer();
		timer_Server.schedule(task_Server, 100, 100);

	}

	/**
	 * Asks the user to make the device discoverable for 300 seconds and starts the server at once,
	 * without waiting for the result.
	 */
	public void opScannige() {
		Intent enable = new Intent(
				BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
		enable.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
		m_activity.startActivityForResult(enable,
				MainActivity.BLUE_DISCOVERABLE);

		CreatServer();
	}
	// 2P狀態傳換
	public void SET_STATE(int a, int b, int c, int d, int e) {
		// A negative argument leaves its slot unchanged, and the others are cast to byte. For
		// example, SET_STATE(-1, 2, -1, -1, -1) changes only STATE[1], then sends all five bytes
		// as a 6-byte type-3 frame.
		if (a >= 0)
			STATE[0] = (byte) a;
		if (b >= 0)
			STATE[1] = (byte) b;
		if (c >= 0)
			STATE[2] = (byte) c;
		if (d >= 0)
			STATE[3] = (byte) d;
		if (e >= 0)
			STATE[4] = (byte) e;
		outPutByteServer(STATE, (byte) 3);

	}

	// little-endian
	void intToBytes(byte[] result, int startIndex, int intValue) {
		// The inverse of getIntFromByteArray, with the lowest byte at startIndex: 10000 (0x2710)
		// writes 0x10, 0x27, 0, 0.
		result[startIndex + 3] = (byte) ((intValue
				& 0xFF000000) >> 24);
		result[startIndex + 2] = (byte) ((intValue & 0x00FF0000) >> 16);
		result[startIndex + 1] = (byte) ((intValue & 0x0000FF00) >> 8);
		result[startIndex + 0] = (byte) (intValue & 0x000000FF);
	}

	/**
	 * Reads four bytes little-endian, masking each one to stop sign extension. For example, 0x10,
	 * 0x27, 0, 0 gives 10000, and four 0xFF bytes give -1, the no-enemy value at offset 60.
	 * startIndex + 3 must lie inside arr.
	 */
	public int getIntFromByteArray(byte[] arr, int startIndex) {
		int re = 0;
		re = (arr[startIndex + 3] & 0xFF) << 24
				| (arr[startIndex + 2] & 0xFF) << 16
				| (arr[startIndex + 1] & 0xFF) << 8
				| (arr[startIndex] & 0xFF);

		return re;
	}

	/**
	 * A two-byte little-endian read: 0x34, 0x12 gives 0x1234, which is 4660.
	 */
	short byteToShort(byte[] b, int index) {
		return (short) (((b[index + 1] & 0xff) << 8) | b[index] & 0xff);
	}

}
