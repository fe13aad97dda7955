/*
 * Runs the menu screen for two-player Bluetooth play. A first view offers two choices: one moves
 * to MS_COVERDATA, the other enters Bluetooth mode if the adapter is on. In Bluetooth mode the
 * player hosts a game as server or searches for one as client, and either side can then move to
 * GS_LOADING. Update moves the screen through STATE[2]: 1 slides in, 2 slides out, 3 is idle and
 * takes touches. Update and Render both call _BeginState, which loads images once per state entry;
 * _Render draws and advances the slide-in counters. The public static flags hold session progress
 * across instances, and resFream clears most of them.
 */
package com.lanbevio.OutZone.GameMenu;

import android.util.Log;
import android.widget.Toast;

import com.lanbevio.OutZoneBlue.Graphics;
import com.lanbevio.OutZoneBlue.MainActivity;
import com.lanbevio.OutZoneBlue.R;
import com.lanbevio.OutZoneBlue.ZoneMain;
import com.lanbevio.blue.BlueClient;
import com.lanbevio.blue.BlueServer;

public class TitleBlue extends GlobalClass implements FinalMember3 {
	ZoneMain m_Main;
	XGraphic m_g;
	XImage back,BG,Again,p1,p2,Start;
	XImage blueBaseImage;
	XImage blue_1;
	XImage blue_2;
	XImage blue_3;
	XImage blue_4;
	
	/**
	 * Update changes these only to time the slide-in and slide-out; _Render never reads them, so
	 * they do not shift anything on screen.
	 */
	float m_BaseTranslatePosX;
	float m_BaseMoveSpeed;
	XImage m_BGImage;
	int[] m_SoundRange = {10, 20, 32, 44};
	/**
	 * False shows the first two-choice view; true shows the Bluetooth host/join view.
	 */
	public static boolean blue = false;
	public static boolean TeamVS = false;
	public static String path = null;
	/**
	 * Pixels that the left button, right button and base panel have slid in so far; _Render adds
	 * to them each frame.
	 */
	public static int creatGameFream = 0;
	public static int JoinGameFream = 0;
	public static int ListFream = 0;
	/**
	 * Set once the right button finishes sliding in; Bluetooth-view taps are ignored until then.
	 */
	public static boolean isChick = false;
	/**
	 * ServerSussice marks this device as host and JoinSussice as searching client; ServerReady and
	 * ClientReady show the 1P and 2P markers; StartJoin turns the client's left button from
	 * search-again into start.
	 */
	public static boolean ServerSussice = false;
	public static boolean JoinSussice = false;
	public static boolean ServerReady = false;
	public static boolean ClientReady = false;
	public static boolean StartJoin = false;
	public static boolean HaveJoin = false;
	

	/**
	 * Leaves Bluetooth mode and clears the session flags. The resource path is read only once,
	 * because path is static and later instances reuse it; images load later in _BeginState.
	 */
	public TitleBlue(ZoneMain _Main, XGraphic _g) {
		m_Main = _Main;
		m_g = _g;
		resFream();
		blue = false;
		if (path == null) {
			path = Graphics.m_activity.getString(R.string.pathNameBlue);
			Log.e("", "path==========dddddddddd=============" + path);
		}
	}
	
	/**
	 * Loads the images whose files depend on the path folder under game_ui. Any image already
	 * loaded is released before the new one is created, so a second call with another path swaps
	 * the set.
	 */
	public void _InitLanguage(String path) {
		Log.e("", "path============================" + path);
		if (back == null) {
			back = m_g.createImage("game_ui/" + path + "/back.png");
		} else {
			back.Release(back);
			back = null;
			back = m_g.createImage("game_ui/" + path + "/back.png");
		}
		
		if (Again == null) {
			Again = m_g.createImage("game_ui/" + path + "/serch.png");
		} else {
			Again.Release(Again);
			Again = null;
			Again = m_g.createImage("game_ui/" + path + "/serch.png");
		}
		
		if (Start == null) {
			Start = m_g.createImage("game_ui/" + path + "/Start.png");
		} else {
			Start.Release(Start);
			Start = null;
			Start = m_g.createImage("game_ui/" + path + "/Start.png");
		}
		
		if (blue_1 == null) {
			blue_1 = m_g.createImage("game_ui/" + path + "/blue_1.png");
		} else {
			blue_1.Release(blue_1);
			blue_1 = null;
			blue_1 = m_g.createImage("game_ui/" + path + "/blue_1.png");
		}
		if (blue_3 == null) {
			blue_3 = m_g.createImage("game_ui/" + path + "/blue_3.png");
		} else {
			blue_3.Release(blue_3);
			blue_3 = null;
			blue_3 = m_g.createImage("game_ui/" + path + "/blue_3.png");
		}
		if (blue_4 == null) {
			blue_4 = m_g.createImage("game_ui/" + path + "/blue_4.png");
		} else {
			blue_4.Release(blue_4);
			blue_4 = null;
			blue_4 = m_g.createImage("game_ui/" + path + "/blue_4.png");
		}
		if (blue_2 == null) {
			blue_2 = m_g.createImage("game_ui/" + path + "/blue_2.png");
		} else {
			blue_2.Release(blue_2);
			blue_2 = null;
			blue_2 = m_g.createImage("game_ui/" + path + "/blue_2.png");
		}
		if (blueBaseImage == null) {
			blueBaseImage = m_g.createImage("game_ui/" + path + "/blueBase.png");
		} else {
			blueBaseImage.Release(blueBaseImage);
			blueBaseImage = null;
			blueBaseImage = m_g.createImage("game_ui/" + path + "/blueBase.png");
		}
		
		
	}

	/**
	 * Loads the images that do not depend on the path, and only those not yet loaded; a null m_g
	 * is only logged.
	 */
	public void _Init() {
		if(m_g == null){
			Log.e("", "wwwwwwwwwwwwwwwweeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee");
		}
		if(p1 == null){
			p1 =	m_g.createImage("game_ui/blue/1p.png");
		}
		if(p2 == null){
			p2 =	m_g.createImage("game_ui/blue/2p.png");
		}
		
		
		if(BG == null){
		BG = m_g.createImage("game_ui/blue/bg2.png");
		}
		
		if (m_BGImage == null) {
			m_BGImage = m_g.createImage("game_ui/option/Z-1.png");
		}
		
		
	}

	/**
	 * Releases every image and nulls its field, so the next state entry reloads them through
	 * _BeginState.
	 */
	public void Release(boolean OnlyImage) {
		if (back != null) {
			back.Release(back);
			back = null;
		}
		if (Again != null) {
			Again.Release(Again);
			Again = null;
		}
		if (Start != null) {
			Start.Release(Start);
			Start = null;
		}
		
		if (p2 != null) {
			p2.Release(p2);
			p2 = null;
		}
		if (BG != null) {
			BG.Release(BG);
			BG = null;
		}
		if (p1 != null) {
			p1.Release(p1);
			p1 = null;
		}
		
		if (blue_1 != null) {
			blue_1.Release(blue_1);
			blue_1 = null;
		}
		if (blue_2 != null) {
			blue_2.Release(blue_2);
			blue_2 = null;
		}
		if (blueBaseImage != null) {
			blueBaseImage.Release(blueBaseImage);
			blueBaseImage = null;
		}
		if (blue_3 != null) {
			blue_3.Release(blue_3);
			blue_3 = null;
		}
		if (blue_4 != null) {
			blue_4.Release(blue_4);
			blue_4 = null;
		}
		if (m_BGImage != null) {
			m_BGImage.Release(m_BGImage);
			m_BGImage = null;
		}
	}

	/**
	 * State 1 starts at speed 500 and cuts 10% each frame while above 100. For example, with
	 * deltatime 0.016 the first frame gives speed 450 and X -120 + 7.2 = -112.8. Once X passes 0
	 * the state becomes 3. State 2 starts at 200 and grows 10% per frame, and it leaves once X
	 * drops below -200.
	 */
	public void Update(float deltatime) {
		switch (STATE[2]) {
			case 1:
				_BeginState();			
				if (m_BaseMoveSpeed > 100) {
					m_BaseMoveSpeed -= m_BaseMoveSpeed * 0.1f;
				}
				
				m_BaseTranslatePosX += m_BaseMoveSpeed * deltatime;
				
				if (m_BaseTranslatePosX > 0) {
					SET_STATE(-1, -1, 3, -1, -1);
				}		
				break;
			
			case 2:
				_BeginState();
				m_BaseMoveSpeed += m_BaseMoveSpeed * 0.1f;
				m_BaseTranslatePosX -= m_BaseMoveSpeed * deltatime;
				
				if (m_BaseTranslatePosX < -200) {
					// The target menu depends on which top-level screen (STATE[0]) is active; for
					// any other value the state stays 2.
					if (STATE[0] == GS_TITLE) {
						SET_STATE(-1, MS_MENU, 1, 1, -1);
					} else if (STATE[0] == GS_GAMEMENU) {
						SET_STATE(-1, GM_MENU, 1, -1, -1);
					}
					
				}		
	
				break;
			
			case 3:
				_BeginState();

				break;				
		
			default:
				break;
			
		}		
	}
	

	/**
	 * _BeginState also runs here, so images load even if Render reaches a new state before Update.
	 * All three states draw the same frame.
	 */
	public void Render(XGraphic _g) {
		
		switch (STATE[2]) {
    		case 1:   			
    		case 2:       		
    			_BeginState();
    			_Render(_g);
                break;
    		
    		case 3:
    			_BeginState();
    			_Render(_g);
    			
			default:
			    break;
			
    	
		}
	}
	/**
	 * Resets the counters so the buttons slide in again, and clears isChick so taps wait for that.
	 * blue, TeamVS and HaveJoin are left as they are.
	 */
	public static void resFream() {
		creatGameFream = 0;
		JoinGameFream = 0;
		ListFream = 0;
		isChick = false;
		ServerSussice = false;
		JoinSussice = false;
		ServerReady = false;
		ClientReady = false;
		StartJoin = false;

	}
	/**
	 * Packs STATE[0] into 4 bytes and sends them with code 4. The client is used if joined,
	 * otherwise the server if hosting; with neither, nothing is sent. For example, STATE[0] = 5
	 * sends {5,0,0,0}.
	 */
	public static void SetGameState(){
		Log.e("", "eeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee");
		byte[] src = new byte[4];
		intToBytes(src, 0, STATE[0]);
		if(JoinSussice){
			Graphics.m_activity.client.outPutByteClient(src, (byte) 4);
		}else if(ServerSussice){
			Graphics.m_activity.server.outPutByteServer(src, (byte) 4);
		}
	
	
	}
	
	private void _Render(XGraphic _g) {
		if (blue == false) {
			int tempx = 0;
			// For an 800-high screen the top option is drawn at y 238 and the second at 380;
			// OnTouch builds its hit bands from the same height.
			int tempy1 = (_g.GetLcdHei() / 2) - 82 - 80;
			int tempy2 = (_g.GetLcdHei() / 2) - 20;
			_g.drawImage(blue_1, tempx, tempy1, 20);
			_g.drawImage(blue_2, tempx, tempy2, 20);
			_g.setClip(0, 0, MainActivity.Width, MainActivity.Height);
		} else {
			
			// The left button starts fully off-screen to the left and moves right by
			// creatGameFream. The right button starts at the right edge and moves left by
			// JoinGameFream. The base panel starts above the top and drops by ListFream.
			int tempx = -blue_3.getTrueWidth();
			int tempx1 = _g.GetLcdWid();
			int tempx2 = 0;
			int tempx3 = 65;
			int tempy1 = (_g.GetLcdHei() - blue_3.getTrueHeight() - 50);
			int tempy2 = (_g.GetLcdHei() - blue_4.getTrueHeight() - 50);
			int tempy3 = -blueBaseImage.getTrueHeight();
			int tempy4 = 145;
			
				
			
			
			_g.drawImage(BG,0, 0, 20);
			// Button images follow the session: with no session they are create and join, when
			// hosting they are start and back, and when joined they are start or search-again,
			// then back.
			if(ServerSussice == false && JoinSussice == false){
			
				_g.drawImage(blue_3, (tempx + creatGameFream), tempy1, 20);
				_g.drawImage(blue_4, (tempx1 - JoinGameFream), tempy2, 20);
			}
			if(ServerSussice){
				_g.drawImage(Start, (tempx + creatGameFream), tempy1, 20);
				_g.drawImage(back, (tempx1 - JoinGameFream), tempy2, 20);
			}
			if(JoinSussice){
				if(StartJoin){
					_g.drawImage(Start, (tempx + creatGameFream), tempy1, 20);
				}else{
					_g.drawImage(Again, (tempx + creatGameFream), tempy1, 20);
				}
				_g.drawImage(back, (tempx1 - JoinGameFream), tempy2, 20);
			}
			
			_g.drawImage(blueBaseImage, tempx2, (tempy3 + ListFream), 20);
			 if(ServerReady){
				 _g.drawImage(p1, tempx3, tempy4, 20);
			 }
			 if(ClientReady){
				 // The 2P marker sits right of the 1P spot by the marker's width plus a 13-pixel
				 // gap.
				 _g.drawImage(p2, tempx3 + p2.getTrueWidth() + 13, tempy4, 20);
			 }
			// slide-in animation; buttons become clickable once it finishes
			if (ListFream < blueBaseImage.getTrueHeight()) {
				ListFream += 60;
			}
			// Steps are per rendered frame, not scaled by deltatime. A 300-wide button needs 17
			// steps of 18 (0, 18 … 288, then 306) before it stops at or past 290.
			if(creatGameFream<blue_3.getTrueWidth()-10){
				creatGameFream+=18;	
			}
			if(JoinGameFream < blue_4.getTrueWidth() - 10){	
				JoinGameFream+=18;	
			}else{
				// Only the right button's progress enables taps, so a wider left button may still
				// be moving.
				isChick = true;	
			}
		}
		

	}

	/**
	 * Only state 3 and TOUCH_UP take effect. Button areas use fixed pixel bounds except the first
	 * view's bands, which come from screen height.
	 */
	public void OnTouch(float x, float y, int Type) {
		switch (STATE[2]) {
		
    		case 3:
    			if (blue == false) {
    				if (Type == TOUCH_UP) {
    					if (x > 0 && x < 380 ) {
    						if (y > (m_g.GetLcdHei() / 2) - 82 - 80 && y < (m_g.GetLcdHei() / 2) - 82 - 80 + 80) {
    							
    							SET_STATE(-1, MS_COVERDATA, -1, -1, -1);
    						}
    						if (y > (m_g.GetLcdHei() / 2) - 82 - 80 + 160 && y < (m_g.GetLcdHei() / 2) - 82 - 80 + 240) {
    							// If Bluetooth is off, a dialog is shown and the first view stays.
    							// Either way resFream restarts the slide-in.
    							if (MainActivity._bluetooth.isEnabled() == false) {
    								Graphics.m_activity.showDialog(MainActivity.Dialog_BLUE_OPEN);  												
    							}else{
    							  blue = true;
    							 
    							}
    							resFream();
    						}
    					}
    					// This test is separate from the x < 380 block, so taps between 380 and
    					// 420 do nothing.
    					if (x > 420) {
    						SET_STATE(-1, MS_MENU, 1, 4, -1);
    						Release(false);
    						ZoneMain.sound.playClickMenu();
    					}
    				} else {
    					return;
    				}
    				
    			} else if (blue == true && isChick == true) {			
    				if (Type == TOUCH_UP ) {
    						// The left button starts hosting, starts the hosted game, or for a
    						// client starts the game or searches again.
    						if (x > 0 && x < 223 && y > 665 && y < 750) { 
    							
    							if (ServerSussice == false && JoinSussice == false) {
    								Graphics.m_activity.showDialog(MainActivity.Dialog_CREAT_GAME); 
    								// The host flag is set as soon as the create dialog is shown.
    								ServerSussice = true;										
    								
    							}else if(ServerSussice == true) {
    								// The host can start only after the second player is ready;
    								// the peer is switched through server.SET_STATE before this
    								// side releases.
    								if(ClientReady){
    									TeamVS = true;								
    									Graphics.m_activity.server.closeServerTimeer();
    									SET_STATE(GS_LOADING, -1, -1, 1, 2);
    									Graphics.m_activity.server.SET_STATE(0, 1, 0, 0, 0);
    									Release(false);
    									BlueServer.Release();	
    								}else{
    									Toast.makeText(Graphics.m_activity, "Please wait for other players to join", Toast.LENGTH_LONG).show();
    								};
    							} else if (JoinSussice) {
    								     // The client takes the stage chosen by the host before
    								     // loading; without StartJoin it restarts discovery and
    								     // clears the 2P marker.
    								     if(StartJoin){	
    								    	    ZoneMain.m_nCurrentStage = BlueClient.m_nCurrentStage;
    								    	    Graphics.m_activity.client.closeClientTimeer();
    								    	    SET_STATE(GS_LOADING, -1, -1, 1, 2);
    								    	    Release(false);
    								    	    BlueClient.Release();
    								            
    								            JoinSussice = true;	    	    
    								     }else{
    								    	 Graphics.m_activity.client.shutdownClient();	
    									     Graphics.m_activity.client.startDiscovery();	
    									     ClientReady = false;
    									     JoinSussice = true;	
    								     }
    									
    									
    							}		
    						}
    						// The right button starts a client search when idle; otherwise it
    						// cancels the host or client session, and resFream then blocks taps
    						// until the slide-in ends again.
    						if (x > 243 && x < 480 && y > 665 && y < 750) {
    							if (ServerSussice == false && JoinSussice == false) {
    								Graphics.m_activity.client.startDiscovery();	
    								JoinSussice = true;
    							}else if(ServerSussice == true) {	
    								ServerSussice = false;
    								Graphics.m_activity.server.shutdownServer();								
    								Log.e("", "Type=============================" + Type);
    								resFream();
    							} else if (JoinSussice) {
    								     Graphics.m_activity.client.shutdownClient();
    								     resFream();
    							}	
    							Log.e("", "JoinJoinJoinJoinJoinJoinJoinJoinJoinJoinJoin");
    						}
    					
    					
    					
    					// x 421-480 overlaps the right button; a tap on the button runs only its
    					// own handler.
    					else if (x > 420) {
    						// In quick-join mode an idle tap goes straight back to the main menu
    						// and clears QuickJoin. Otherwise an idle tap only calls Return, which
    						// drops to the first view.
    						if(TitleMenu.QuickJoin){
    							if(ServerSussice ==false && JoinSussice == false){
    								SET_STATE(-1, MS_MENU, 1, 4, -1);
    								Release(false);
    								ZoneMain.sound.playClickMenu();
    								TitleMenu.QuickJoin = false;
    								Return();
    							}else{
    								if(ServerSussice){
    									ServerSussice = false;
    									Graphics.m_activity.server.shutdownServer();	
    									resFream();
    								}else if(JoinSussice){
    									Graphics.m_activity.client.shutdownClient();
    									resFream();
    								}
    							}
    							
    						}else{
    							if(ServerSussice ==false && JoinSussice == false){
    								Return();
    							}else{
    								if(ServerSussice){
    									ServerSussice = false;
    									Graphics.m_activity.server.shutdownServer();	
    									resFream();
    								}else if(JoinSussice){
    									Graphics.m_activity.client.shutdownClient();
    									resFream();
    								}
    							}
    						}
    					}
    					
    					
    					
    				}  			  	
		
	
		     }
    		break; 
    		default:
    		break;		 
		}
	}

	
	/**
	 * Setup runs only while BeginState[2] is true and clears it, so it runs once per raised flag.
	 * State 1 resets motion and loads images, state 2 resets motion only, and any other state
	 * loads images.
	 */
	private void _BeginState() {
		switch (STATE[2]) {
			case 1:	
				if (BeginState[2]) {
					m_BaseTranslatePosX = -120;
					m_BaseMoveSpeed = 500;
					
					_Init();
					_InitLanguage(path);
					BeginState[2] = false;
				}					
				break;
			
			case 2:		
				if (BeginState[2]) {					
					m_BaseTranslatePosX = 0;
					m_BaseMoveSpeed = 200;
					BeginState[2] = false;
				}	
				
				break;						

			default:
				if (BeginState[2]) {
					_Init();
					_InitLanguage(path);
					BeginState[2] = false;
				}					
				break;
		}
	}
	   /**
	    * With a session active, Return only clears flags and blue stays true; with none it leaves
	    * Bluetooth mode. It shuts down no server or client.
	    */
	   public void Return() {
		   if(blue){
			   if(ServerSussice){
				   resFream();
			   }else if(JoinSussice){
				   resFream();
			   }else if(ServerSussice ==false && JoinSussice == false){
				   blue = false;
			   }
			   
		   }
		   resFream();
 
	   }
	   /**
	    * The client side is shut down first if both flags are set.
	    */
	   public void QueitGame(){
		   if(JoinSussice){
			   Graphics.m_activity.client.shutdownClient();
		   }else if(ServerSussice){
			   Graphics.m_activity.server.shutdownServer();
		   }
	   }
	   // writes value into src in little-endian byte order
	   public static void intToBytes(byte[] src, int offset, int value) {
			// src needs at least offset + 4 bytes; for example 0x01020304 gives {4,3,2,1}.
			src[offset + 3] = (byte) ((value & 0xFF000000) >> 24);
			src[offset + 2] = (byte) ((value & 0x00FF0000) >> 16);
			src[offset + 1] = (byte) ((value & 0x0000FF00) >> 8);
			src[offset + 0] = (byte) ((value & 0x000000FF));
		}

	   

}
