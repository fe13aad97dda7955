/*
 * Runs the joining side of a two-player Bluetooth game. connect opens an RFCOMM socket to the
 * host, sends the local adapter name, and starts a thread running listenClient, which splits the
 * byte stream into typed frames. Each frame is posted to _handler: type 2 copies the partner hero,
 * enemies, boss and items into static game state, type 3 carries a five-byte state array, and type
 * 4 carries a join signal. Sends go through outPutByteClient and outPutStringClient, which prefix
 * a type byte; on a write failure they close the socket and may raise an error dialog. A 100 ms
 * timer and handler messages 1 to 3 link this class to TitleBlue and MainActivity, and
 * shutdownClient queues state 5 before closing.
 */
package com.lanbevio.blue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.lanbevio.OutZone.GameMenu.GlobalClass;
import com.lanbevio.OutZone.GameMenu.TitleBlue;
import com.lanbevio.OutZoneBlue.DiscoveryActivity;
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

public class BlueClient {
	
	/**
	 * The local adapter; here it is read for the name that connect sends.
	 */
	public static BluetoothAdapter _bluetooth = BluetoothAdapter.getDefaultAdapter();

	/**
	 * Set by connect and set back to null on close; every send checks it, so sends after a close
	 * do nothing.
	 */
	BluetoothSocket socket = null;
	OutputStream Output;
	InputStream inputStream;
	
	Timer timer_Client;
	TimerTask task_Client;
	/**
	 * Created on the thread that builds this BlueClient. Every received frame and every send runs
	 * as a runnable posted here, in post order.
	 */
	public Handler _handler = new Handler();
	
	/**
	 * Holds the last string given to outPutStringClient; the posted send reads this field when it
	 * runs, not the argument.
	 */
	String s ;
	
	/**
	 * closeClientTimeer clears this reference; the thread itself ends when its read loop ends.
	 */
	private Thread _serverClient;

	/**
	 * Sets TitleBlue.ServerReady, then reads until the stream ends (read returns -1) or throws.
	 * Bytes not yet consumed stay at the front of buf between reads. Example: a 200-byte read
	 * starting with type 2 yields one 191-byte frame; the other 9 bytes move to the front and are
	 * parsed the same way if they hold a whole frame.
	 */
	protected void listenClient() {
				try {
					if (socket != null) {
						TitleBlue.ServerReady = true;
						byte[] buf = new byte[2048];
						int have = 0, len;
						// the type gives a frame's length (2: 190 bytes, 3: 5, 4: 4; a name takes
						// what came with it), and a read may hold part of a frame or several
						while ((read = inputStream.read(buf, have, buf.length - have)) > 0) {
							have += read;
							// A lone type byte (have == 1) waits for more data; a type other than
							// 2, 3 or 4 takes everything buffered as one frame.
							while (have > 1 && have >= (len = buf[0] == 2 ? 191 : buf[0] == 3 ? 6 : buf[0] == 4 ? 5 : have)) {
							// each frame gets its own copy, as the next read reuses buf
							final byte[] bytes = Arrays.copyOf(buf, len);
							// Moves the leftover have - len bytes to the front; have is reduced in
							// the same expression.
							System.arraycopy(buf, len, buf, 0, have -= len);
							_handler.post(new Runnable() {
								public void run() {
									if (bytes.length - 1 >= 0) {
										// data is the frame without its type byte, so every
										// payload offset below counts from the byte after the
										// type.
										byte[] data = new byte[bytes.length - 1];
										System.arraycopy(bytes, 1, data, 0, data.length);
										// the first byte of each packet is its type
										if (bytes[0] == 1) {
											try {
												// Decodes the name one byte per char and only logs
												// it.
												String s  = new String(data, "ISO-8859-1");
												
												Log.e("", "s============111============="+s);
											} catch (UnsupportedEncodingException e) {
												e.printStackTrace();
											}
										} else if (bytes[0] == 2 && data.length == 190) {
											// In demo play the whole frame is ignored.
											if (!ZoneMain.demoPlay) {
												GameMenu = getIntFromByteArray(data, 86);
												m_nCurrentStage = data[186];
												// When the host menu is 1 or 5 and local
												// GlobalClass.STATE[0] is 3, the join starts. Stage
												// 5 caps the scroll at 5000 (a local m_nMoveY of
												// 7200 gives 5000); other stages take the host
												// scroll at offset 33.
												if ((GameMenu == 1 || GameMenu == 5) && GlobalClass.STATE[0] == 3) {
													TitleBlue.StartJoin = true;
													if (m_nCurrentStage == 5) {
														if (m_nMoveY > 5000) {
															m_nMoveYJoinClient = 5000;
														} else {
															m_nMoveYJoinClient = m_nMoveY;
														}
													} else {

														m_nMoveYJoinClient = getIntFromByteArray(data, 33);
													}


												}
												
												// Pause flag at 189: a value of 1 pauses and resets
												// the continue count, and nothing else in the frame
												// is applied.
												if (data[189] == 1) {
													ZoneMain.m_ShowPause = true;
													ZonePlay.m_nContinueCount = 0;
												} else {
													ZoneMain.m_ShowPause = false;
													

													// The partner fields below are applied only once the
													// second hero exists.
													if (ZonePlay.m_pHero2P != null) {
														
														GameState = getIntFromByteArray(data, 64);
														
														// Menu 5 plays BGM track 4 and leaves pause shown.
														// Otherwise the stage music starts when
														// GlobalClass.STATE[1] is 100, and pause is then
														// cleared.
														if (GameMenu == 5) {
															ZoneMain.sound.playBGM(-1, 4);
															ZoneMain.m_ShowPause = true;
														} else {
															ZoneMain.m_ShowPause = GlobalClass.STATE[1]==100;
															if (ZoneMain.m_ShowPause) {
																ZoneMain.sound.playStageBGM(ZoneMain.m_nCurrentStage, 50);
															}
															ZoneMain.m_ShowPause = false;
														}

														
														
														
													if (data[0] == 1) {
														ZonePlay.m_pHero2P.m_bLive = true;
													} else {
														ZonePlay.m_pHero2P.m_bLive = false;
													}
													// While a join is starting, the host's position and
													// state at 1, 5 and 9 are not applied.
													if (!TitleBlue.StartJoin) {
														ZonePlay.m_pHero2P.m_nScrX = getIntFromByteArray(data, 1);
													}
													if (!TitleBlue.StartJoin) {
														ZonePlay.m_pHero2P.m_nScrY = getIntFromByteArray(data, 5);
													}
													if (!TitleBlue.StartJoin) {
														Hero.Hero2PState = getIntFromByteArray(data, 9);
													}
													ZonePlay.m_pHero2P.m_nScrOldX = getIntFromByteArray(data, 13);
													ZonePlay.m_pHero2P.m_nScrOldY = getIntFromByteArray(data, 17);
													ZonePlay.m_pHero2P.m_nLife = getIntFromByteArray(data, 21);
													ZonePlay.m_pHero2P.m_byDir = data[25];
													ZonePlay.m_pHero2P.m_byRegNum = data[26];
													ZonePlay.m_pHero2P.m_byShootImgNum = data[27];
													ZonePlay.m_pHero2P.m_byShootTime = data[28];
													ZonePlay.m_pHero2P.m_byState = data[29];
													ZonePlay.m_pHero2P.m_nShoot = data[30];
													ZonePlay.m_pHero2P.m_nShootSpeed = data[31];
													ZonePlay.m_pHero2P.m_SkillEnable = data[32];
													// The shared scroll at 33 is taken only when the
													// host game state at 64 equals GlobalClass.STATE[1].
													if (GlobalClass.STATE[1] == GameState) {
														m_nMoveY = getIntFromByteArray(data, 33);
													}
	
													ZonePlay.m_pHero2P.m_nMaxLife = getIntFromByteArray(data, 37);
													ZonePlay.m_nHeroValue2P[ZonePlay.V_SCORE] = getIntFromByteArray(data, 41);
													// A negative lives count (bytes FF FF FF FF read as
													// -1) leaves the local count unchanged.
													if (getIntFromByteArray(data, 45) >= 0) {
														ZonePlay.m_nHeroValue2P[ZonePlay.V_LIFE] = getIntFromByteArray(data, 45);
													}
													ZonePlay.m_nHeroValue2P[ZonePlay.V_MISSILE] = getIntFromByteArray(data, 49);
													// The flags at 53, 54, 188 and 59 change only on 0
													// or 1; any other byte leaves the flag as it is.
													if (data[53] == 1) {
														
														ZonePlay.isNewBullet_2P = true;

													} else if(data[53] == 0) {
														ZonePlay.isNewBullet_2P = false;
													}

													if(data[54] == 1) {
														ZonePlay.m_bHeroShield2P = true;
													} else if(data[54] == 0){
														ZonePlay.m_bHeroShield2P =  false;
													}
													
													if (data[188] == 1) {
														ZonePlay.m_bHeroClear2P = true;
													} else if(data[188] == 0){
														ZonePlay.m_bHeroClear2P =  false;
													}
													
													if (data[59] == 1) {
														ZonePlay.speed2P = true;
													} else if(data[59] == 0){
														ZonePlay.speed2P =  false;
													}
													// The enemy index at 60 sets that enemy to state 2
													// when it is in range, its register number is not 50
													// and its state is below 2. A negative or
													// out-of-range index does nothing.
													int enemyIndex = getIntFromByteArray(data, 60);
													if (enemyIndex >= 0 && (ZonePlay.m_pEnemy != null) && enemyIndex < ZonePlay.m_pEnemy.length) {
														if (ZonePlay.m_pEnemy[enemyIndex] != null
																&& ZonePlay.m_pEnemy[enemyIndex].m_byRegNum != 50
																&& ZonePlay.m_pEnemy[enemyIndex].m_byState < 2) {
															ZonePlay.m_pEnemy[enemyIndex].m_byState = 2;
														}
													}
													
													// The boss state at 68 only moves forward: 0, or a
													// value not above the current state, is ignored.
													// Bosses 4 to 7 also restart at frame 0.
													switch(ZoneMain.m_nCurrentStage) {
													case 2:
														if (ZoneMain.m_pPlay.m_boss2 != null 
																&& ZoneMain.m_pPlay.m_boss2.m_bLive  
																&& data[68] != 0
																&& ZoneMain.m_pPlay.m_boss2.m_byState < data[68]) {
															ZoneMain.m_pPlay.m_boss2.m_byState = data[68];
														}break;
													case 3:
														if (ZoneMain.m_pPlay.m_boss3 != null 
																&& ZoneMain.m_pPlay.m_boss3.m_bLive 
																&& data[68] != 0
																&& ZoneMain.m_pPlay.m_boss3.m_byState < data[68]) {
															ZoneMain.m_pPlay.m_boss3.m_byState = data[68];
														}break;
													case 4:
														if (ZoneMain.m_pPlay.m_boss4 != null 
																&& ZoneMain.m_pPlay.m_boss4.m_bLive 
																&& data[68] != 0
																&& ZoneMain.m_pPlay.m_boss4.mainState < data[68]) {
															ZoneMain.m_pPlay.m_boss4.m_nCurFrame = 0;
															ZoneMain.m_pPlay.m_boss4.mainState = data[68];
														}break;
													case 5:
														if (ZoneMain.m_pPlay.m_boss5 != null 
																&& ZoneMain.m_pPlay.m_boss5.m_bLive 
																&& data[68] != 0
																&& ZoneMain.m_pPlay.m_boss5.mainState < data[68]) {
															ZoneMain.m_pPlay.m_boss5.m_nCurFrame = 0;
															ZoneMain.m_pPlay.m_boss5.mainState = data[68];
														}break;
													case 6:
														if (ZoneMain.m_pPlay.m_boss6 != null 
																&& ZoneMain.m_pPlay.m_boss6.m_bLive 
																&& data[68] != 0
																&& ZoneMain.m_pPlay.m_boss6.mainState < data[68]
																) {
															ZoneMain.m_pPlay.m_boss6.m_nCurFrame = 0;
															ZoneMain.m_pPlay.m_boss6.mainState = data[68];
														}break;
													case 7:
														if (ZoneMain.m_pPlay.m_boss7 != null 
																&& ZoneMain.m_pPlay.m_boss7.m_bLive 
																&& data[68] != 0
																&& ZoneMain.m_pPlay.m_boss7.mainState < data[68]) {
															ZoneMain.m_pPlay.m_boss7.m_nCurFrame = 0;
															ZoneMain.m_pPlay.m_boss7.mainState = data[68];
														}break;
													}
	
													// An item is applied only when its number at 69 is
													// positive; otherwise the last item values remain.
													if (data[69] > 0) {
														itemNum = data[69];
														item_TitleX = getIntFromByteArray(data, 70);
														item_TitleY = getIntFromByteArray(data, 74);
														item_X = getIntFromByteArray(data, 78);
														item_Y = getIntFromByteArray(data, 82);
													}
													// Twelve 8-byte records start at offset 90, each an
													// id then an x. The last record starts at 178 and
													// ends at 185, just before the stage byte at 186.
													for(int i = 0; i < Moster_x.length; i++) {
														id[i] = getIntFromByteArray(data, 90+i*8);
														Moster_x[i] = getIntFromByteArray(data, 94+i*8);
									 				}
													}
													
												}
											}
										} else if(bytes[0] == 3) {
											// The received array replaces the STATE field, so a
											// later SET_STATE edits and resends these bytes.
											STATE = data;
											switch (STATE[1]) {
											// Host state 1 stops the poll timer, sets the title to
											// state 4 and releases the title screen.
											case 1:
												closeClientTimeer();
												TitleBlue.SET_STATE(4, -1, -1, 1, 2);
												ZoneMain.m_UI_Manager.m_TitleBlue.Release(false);
												break;
												
											case 2:
												if (ZonePlay.STATE[0] == 1) {
													ZoneMain.m_pPlay.Skip();
												}
											break;

											default:
												break;
											}
										} else if(bytes[0] == 4) {
											
											Log.e("", "getIntFromByteArray(data,0)==================="+getIntFromByteArray(data,0));
											// Type 4 carries the host menu as a 4-byte int; the
											// values 1 and 5 start the join, matching the menu
											// check for type 2.
											if (getIntFromByteArray(data,0) == 1 || getIntFromByteArray(data,0) == 5) {
												TitleBlue.StartJoin = true;
											}
										}
									}
								}
							});
							}
						}
					}
				} catch (IOException e) {

				}
	}
	/**
	 * Byte count of the latest read in listenClient; the first read overwrites its starting value.
	 */
	private int read= 2;
	
	/**
	 * Five state bytes that SET_STATE sends as a type-3 frame; each received type-3 frame replaces
	 * this array.
	 */
	public byte[] STATE = new byte[5];
	/**
	 * Prefixes src with the type byte. src is copied only when the runnable runs, so the bytes it
	 * holds at that moment are what gets sent. On a write error the socket is closed on a separate
	 * thread and the timer stops. A GlobalClass.STATE[1] of 17 then sends handler message 1, and
	 * 100 sends message 3.
	 */
	public void outPutByteClient(final byte[] src, final byte type) {
		_handler.post(new Runnable() {
			
			@Override
			public void run() {
				try {
					if (socket != null && Output != null) {
						byte[] data = new byte[src.length + 1];
						data[0] = type;
						System.arraycopy(src, 0, data, 1, src.length);
						Output.write(data, 0, data.length);
					}
				} catch (IOException e) {
					e.printStackTrace();
					
					new Thread() {
						public void run() {
							if (socket!=null){  
								try {  
									socket.close();
									Log.e("", "");
								} catch (IOException e) {  
								 }
							 	socket=null;  
							}
						}
					}.start();  
					closeClientTimeer();
					
					switch(GlobalClass.STATE[1]) {
					case 17:
						{
							Message msg = new Message();
							msg.what = 1;
							BlueClient.this.handler.sendMessage(msg);
						}
						break;
					case 100:
						{
							Message msg = new Message();
							msg.what = 3;
							BlueClient.this.handler.sendMessage(msg);
						}
						break;
					}
				}
			}
		});
	}
	/**
	 * Sends a type-1 frame with the string's bytes in the platform default charset; a write
	 * failure is handled as in outPutByteClient.
	 */
	public void outPutStringClient(final String massage) {
		this.s = massage;
		_handler.post(new Runnable() {
			
			@Override
			public void run() {
				try {
					if (socket != null && Output != null) {
						int len = s.getBytes().length;
						byte[] data = new byte[len  + 1];
						byte[] src = s.getBytes();
						data[0] = 1;
						System.arraycopy(src, 0, data, 1, src.length);
						Output.write(data);
					}
				} catch (IOException e) {
					e.printStackTrace();
					new Thread() {
						public void run() {
							if (socket!=null){  
								try {  
									socket.close();
									Log.e("", "");
								} catch (IOException e) {  
								 }
							 	socket=null;  
							}
						}
					}.start();  
					closeClientTimeer();
					switch(GlobalClass.STATE[1]) {
					case 17:
						{
							closeClientTimeer();
							Message msg = new Message();
							msg.what = 1;
							BlueClient.this.handler.sendMessage(msg);
						}
						break;
					case 100:
						{
							Message msg1 = new Message();
							msg1.what = 3;
							BlueClient.this.handler.sendMessage(msg1);
						}
						break;
					}
				}
			}
		});	
	}
	
	/**
	 * Queues state 5 for the host through SET_STATE, resets the static fields and stops the timer.
	 * Clearing TeamVS makes the handler drop later messages 1 to 3.
	 */
	public void shutdownClient() {
		Log.e("", "shutdownClientshutdownClientshutdownClientshutdownClient");
		SET_STATE(0, 5, 0, 0, 0);
		Release();
		TitleBlue.TeamVS = false;
		closeClientTimeer();
		new Thread() {
			public void run() {
				if (socket!=null){  
					try {  
						socket.close();
						Log.e("", "");
					} catch (IOException e) {  
					 }
				 	socket=null;  
				}
			}
		}.start();
	}
	
	/**
	 * Cancels and drops the timer and its task so that creatClientTime builds new ones; message 0
	 * falls to the handler's default branch.
	 */
	public void closeClientTimeer() {
		if (_serverClient != null) {
			_serverClient = null;
		}
		if(timer_Client != null) {
			timer_Client.cancel();
			timer_Client = null;
		}
		if (task_Client != null) {
			task_Client = null;
		}
		handler.sendEmptyMessage(0);
	}
	/**
	 * A new task is built only when no timer is held; after closeClientTimeer both are null, so
	 * the next call schedules a fresh task. The task sends message 2 every 100 ms, after a first
	 * delay of 100 ms.
	 */
	public void creatClientTime() {
		Log.e("", "creatClientTimecreatClientTimecreatClientTimecreatClientTime");
		if(timer_Client == null) {
			task_Client=new TimerTask() {
				public void run () {
					Message msg=new Message();
					msg.what = 2;
					BlueClient.this.handler.sendMessage(msg);
				}
			};
		}
		timer_Client=new Timer();
		timer_Client.schedule(task_Client, 100, 100);
	}
	/**
	 * Runs on the thread that built this client. Message 1 shows the connection error dialog, 2
	 * calls TitleBlue.SetGameState, and 3 shows the in-game client error dialog.
	 */
	public final Handler handler = new Handler() {
		
		public void handleMessage(Message msg) {
			// A message that comes after the link was shut down (TeamVS off) is dropped.
			if (TitleBlue.TeamVS)
			switch (msg.what) {
			case 1:
				m_activity.showDialog(MainActivity.Dialog_ERROR);
				break;
			case 2:
				TitleBlue.SetGameState();
				break;
			case 3:
				m_activity.showDialog(MainActivity.Dialog_ERRORClient_Game);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	MainActivity m_activity;
	public BlueClient(MainActivity m_activity) {
		this.m_activity = m_activity;
	}
	
	/**
	 * Writes x little-endian: 10000 gives the bytes 0x10, 0x27, 0, 0 at offset through offset+3.
	 */
	void intToBytes( byte bb[],int offset, int x) {
	     bb[offset+3] = (byte) (( x & 0xff000000) >> 24);
	     bb[offset+2] = (byte) (( x & 0x00ff0000) >> 16);
	     bb[offset+1] = (byte) (( x & 0x0000ff00) >> 8);
	     bb[offset] = (byte) (( x & 0x000000ff));
		}
	
	/**
	 * Reads a little-endian 16-bit value from offset and offset+1.
	 */
	short byteToShort(byte b[],int offset) {
	 	return (short) (((b[offset+1] & 0xff) << 8) | b[offset] & 0xff);
	}
	
	/**
	 * Reverse of intToBytes: the bytes 0x10, 0x27, 0, 0 give 16 + 39*256 = 10000. Four bytes must
	 * exist from start.
	 */
	public int getIntFromByteArray(byte[] bData,int start) {
		return (bData[start+3] & 0xff) << 24 | (bData[start+2] & 0xff) << 16 | (bData[start+1] & 0xff)<<8 | bData[start ] & 0xff;
	}
	
	/**
	 * Opens device selection; the result returns to MainActivity under REQUEST_DISCOVERY.
	 */
	public void startDiscovery() {
		Intent intent = new Intent(m_activity, DiscoveryActivity.class);
		
		Toast.makeText(m_activity, "select device to connect", Toast.LENGTH_SHORT).show();
		
		m_activity.startActivityForResult(intent, MainActivity.REQUEST_DISCOVERY);
	}
	
	/**
	 * TeamVS is set first so the handler does not drop failure message 1. socket.connect() blocks
	 * the calling thread until the link is made or fails, and the host must listen under the same
	 * UUID.
	 */
	public void connect(BluetoothDevice device) {
		TitleBlue.TeamVS = true;
        try{
			UUID uuid = UUID.fromString("c60fc747-8963-474e-bbc7-e190416e66c1");			
			
			
			socket = device.createRfcommSocketToServiceRecord(uuid);
			socket.connect();
			
			Output = socket.getOutputStream();
			inputStream = socket.getInputStream();
			// The first frame to the host is this adapter's name as type 1.
			outPutStringClient(_bluetooth.getName());
			TitleBlue.ClientReady = true;
			// The poll timer starts only when GlobalClass.STATE[0] is 3.
			if(GlobalClass.STATE[0] == 3){
				creatClientTime();
			}
			// Reading runs on its own thread because read blocks.
			_serverClient = new Thread() {
				@Override
				public void run() {
					listenClient();
				}
			};

			_serverClient.start();
		
		} catch(IOException e) {
			// the host is not reached: the socket goes, and the lost-link dialog lets the player
			// host a game or leave, which ends team mode
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException e1) {
				}
				socket = null;
			}
			handler.sendEmptyMessage(1);
        }
	}
		
	/**
	 * -1 means no item has been received; Release restores it.
	 */
	public  static byte itemNum = -1;
	public  static int[] Moster_x33 = new int[5];
	public  static int[] Moster_y33 = new int[5];
	public  static byte[] id_33 = new byte[5];
	/**
	 * Both arrays have 12 entries, which sets how many records are read from each type-2 frame.
	 */
	public  static int[] Moster_x = new int[12];
	public  static int[] id = new int[12];
	public  static int item_X,item_Y,item_TitleX,item_TitleY;
	public  static int GameState = 0;
	public  static int GameMenu = 0;
	public  static byte m_nCurrentStage;
	/**
	 * Release resets all of these except m_nMoveYJoinClient.
	 */
	public  static int m_nStartTileX, m_nStartTileY, m_nEndTileX, m_nEndTileY,m_nMoveY, m_nMoveYJoinClient = 0;
	public  static boolean m_NeedGenerate = false;
	
	public static void Release() {
		m_nStartTileX = 0;m_nStartTileY=0;
		m_nEndTileX=0;m_nEndTileY=0;m_nMoveY=0;GameState=0;GameMenu=0;itemNum = -1;
		item_TitleX=0;item_TitleY=0;item_X=0;item_Y=0;
	}
	
	/**
	 * A negative argument keeps that byte; the others are cast to byte, so 200 becomes -56. The
	 * whole array then goes out as a type-3 frame of 6 bytes with the type, the length the
	 * receiver expects. Example: SET_STATE(0, 5, 0, 0, 0) sends 3, 0, 5, 0, 0, 0.
	 */
	public void SET_STATE(int a,int b,int c,int d,int e) {

		if (a >= 0) {
			STATE[0] = (byte) a;
		}
		if(b >= 0) {
			STATE[1] = (byte) b;
		}
		if(c >= 0) {
			STATE[2] = (byte) c;
		}
		if(d >= 0) {
			STATE[3] = (byte) d;
		}
		if(e >= 0) {
			STATE[4] = (byte) e;
		}
		BlueClient.this.outPutByteClient(STATE, (byte) 3);
	}
}
