/*
 * Runs the game's top level: the constructor loads saved settings and high scores and builds the
 * sound, the UI manager and the play manager (ZonePlay). paint is called once per frame; it
 * measures the elapsed time and dispatches on the shared GlobalClass.STATE array, where STATE[0]
 * selects the mode and BeginState[0] marks a mode's first frame. Entering mode 4 makes _BeginState
 * start a loading thread that runs load(), which resets or restores the hero's stats, builds the
 * stage map, tiles, hero, boss and images, reports progress in m_nLoadLevel, and finally switches
 * to mode 1 with SET_STATE. The Mo* drawing helpers multiply logical 240x320 coordinates by _cs to
 * reach the 480x640 screen. Settings persist through matching key strings in Save_Data and
 * Load_Data, and high scores persist through a database cursor.
 */
package com.lanbevio.OutZoneBlue;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;

import com.lanbevio.OutZone.GameMenu.FinalMember3;
import com.lanbevio.OutZone.GameMenu.GlobalClass;
import com.lanbevio.OutZone.GameMenu.TitleBlue;
import com.lanbevio.OutZone.GameMenu.UI_Manager;
import com.lanbevio.blue.BlueClient;

import java.io.DataInputStream;
import java.io.InputStream;

/**
 * The constructor stores the instance in the static m_nZoneMain, and most game state is static, so
 * other classes reach it without a reference and the values outlive any one instance.
 */
public class ZoneMain extends GlobalClass implements FinalMember2,FinalMember3
{
	public static UI_Manager m_UI_Manager;//界面管理
	/**
	 * Reused loader for .epg image packs: each use loads a file, takes an image array out of it
	 * and then usually calls Release before the next file.
	 */
	ImgPkg m_Epg = new ImgPkg();
	
	public static ZonePlay m_pPlay;//游戏管理
	public static ZoneMain m_nZoneMain;
	int m_nRank = -1;
	int m_nMainState = -1;	
	/**
	 * demoStage is decremented before each demo in load(), so starting from 1 the demos play
	 * stages 4, 3, 2, 1 and then wrap back to 4.
	 */
	public static boolean isBombed = false;
	public static boolean demoPlay = false;
	public static byte demoStage = 1;
	
	public static int Width=240,Height=320;
	
	/**
	 * In a normal new game load() reads this from storage and raises anything below 4 to 4, so a
	 * saved 2 becomes 4 while a saved 7 stays 7.
	 */
	public static int coin = 4;														//投币数
			
	public static int soundMode = 0;
	
	static boolean m_bCheat = false;
	static boolean m_bCheat1 = false;	
	/**
	 * Load_Highscore writes database row i into index i of these tables, so their sizes bound how
	 * many rows can be shown.
	 */
	public static String m_strRankingName[] = {"aaa", "bbb", "ccc", "ddd", "eee"};
	public static int m_nRankingValue[] = new int[10];
	public static int m_nRankingLevel[] = new int[5];
	
	public static int gameCount;
	
	public static byte m_nCurrentStage = 1;
	
	static final int TEMP_TOT_MON = 20;
	static final byte nCheatStage = 5;
	public static final int teachHeroY = 80;
	static final byte BEGIN_SINARIOSTEP = 0; //游戏关头(起点)场景阶段
	public static final int BEGIN_TILE = 0; //场景关头(起点)Tile编号

	/**
	 * Seed of the generator in random(); it starts from the clock, so sequences differ between
	 * runs.
	 */
	static long nSeed = System.currentTimeMillis();
		
	public static boolean m_ShowPause = false;
	/**
	 * Scale from logical coordinates to screen pixels: a logical x of 10 is drawn at screen x 20.
	 */
	public static int _cs = 2;
	
	public static String story = null;
	
	public static Graphics m_Graphics;
	public static UDSound	sound;
	
	public int 		m_nWorkWidth, m_nWorkHeight;
	public int 		m_nCenterX, m_nCenterY;
	int 			m_nScrWidth,m_nScrHeight,BACK_X,BACK_Y,m_nScrGapYBottom;
	
	public byte 	m_nHeroRegNum;//1P战机编号
	public byte 	m_nHeroRegNum2P;//2P战机编号
	public int 		m_nHeroScore;//分数
	public byte 	m_nHeroLife;//1P生命
	public byte 	m_nHeroLife2P;//2P生命
	public byte 	m_nHeroMissile;//炸弹数量
	public byte 	m_nHeroMissile2P;//炸弹数量2P
	public byte 	m_nHeroAmmoPower;//力量
	public byte 	m_nHeroAmmoPower2P;//2P攻击力量
	public int 		m_HightScroeNum;
	
	public int 		m_nInterFaceX; //界面X的坐标
	public int 		m_nInterFaceY; //界面Y的坐标

	long 			m_LastTime;
	boolean 		m_bEnableContinue;//继续游戏
	boolean 		m_bNewGame;//新的游戏
		
	byte 			MINIMAP_PIXEL,MAP_SCROLL_LEFT_GAP,MAP_SCROLL_RIGHT_GAP;
	byte 			MAP_SCROLL_UP_GAP, MAP_SCROLL_DOWN_GAP, FARMON_SEARCH_MAX;
	byte 			mon1_BasePal, mon20_BasePal;
	int 			m_CompleteArea = 0;
	int 			m_nNextMap, m_nNextGate;
    public short [] 		m_shStageMon_Info;//怪物信息
    /**
     * Indexed by m_bySpeed (0..2) and subtracted from the base move delay in paint: speed 2 with
     * normal touch gives 100 - 50 = 50 ms.
     */
    public int[] 	GAME_SPEED = {0,30,50}; //游戏速度 ms
    public int 		m_nLoadLevel = -1; //加载等级
    
    /**
     * Index is the angle in degrees, so cos[60] = 500 stands for 0.5; getCos and getSin fold every
     * quadrant into this table.
     */
    public int cos[]={1000,999,999,998,997,996,994,992,990,987,
			984,981,978,974,970,965,961,956,951,945,
			939,933,927,920,913,906,898,891,882,874,
			866,857,848,838,829,819,809,798,788,777,
			766,754,743,731,719,707,694,681,669,656,
			642,629,615,601,587,573,559,544,529,515,
			500,484,469,453,438,422,406,390,374,358,
			342,325,309,292,275,258,241,224,207,190,
			173,156,139,121,104,87,69,52,34,17,0};//0---90°之间的余弦值(真实值*1000)
    /**
     * 90 entries for 0..89 degrees, e.g. tan[45] = 1000 and tan[60] = 1732; getTan clamps 90 onto
     * entry 89.
     */
    public int tan[]={0,17,34,52,69,87,105,122,140,158,176,
			194,212,230,249,267,286,305,324,
			344,363,383,404,424,445,466,487,
			509,531,554,577,600,624,649,674,
			700,726,753,781,809,839,869,900,
			932,965,1000,1035,1072,1110,1150,1191,1234,1279,
			1327,1376,1428,1482,1539,1600,1664,1732,1804,1880,
			1962,2050,2144,2246,2355,2475,2605,2747,2904,3077,
			3270,3487,3732,4010,4331,4704,5144,5671,6313,7115,
			8144,9514,11430,14300,19081,28636,57289};//0―90°之间的正切值(真实值*1000)――如果是负切则取下标为180-a的正切值

	int loadCount = 0;
	int k =	0,k33 = 0,k34 = 0,k35 = 0;
	
	long curMem, curMem1, curMem2;
	
	/**
	 * Order matters: m_Graphics must be set before Load_Data and Load_Highscore, which read
	 * through it, and the text reader must exist before anything draws text.
	 */
	ZoneMain(Activity activity,Graphics _graphics)
	{
		m_Graphics = _graphics;
		MCD_Reader.mcd_R = new MCD_Reader();
		MCD_Reader.mcd_R.load();
		m_bPlayCon = false;
		m_nZoneMain = this;
	 	m_nVibTime = -1;
	 	m_bVibrate = true;
	 	m_bBGM = true;		
		Load_Data();
		Load_Highscore();
		setMenuState(true);
		sound = new UDSound(activity);
		// The saved volume, read at start only: a continued game keeps the sound question's answer
		soundVol = m_Graphics.LoadIntValue("soundVol", 4);
		sound.SetVolume(soundVol*3);
		m_UI_Manager = new UI_Manager(this,_graphics);
		Graphics.Log("ZoneMain", "ZoneMain1");		
		m_pPlay = new ZonePlay(this);
		MoCalcScrSize();		
		m_imgHelp = new Image[2];
		m_imgHelp[0] = Image.createImage("/Img/help/0.png");
		m_imgHelp[1] = Image.createImage("/Img/help/1.png");
		Graphics.Log("ZoneMain", "ZoneMain2");
	}

	/**
	 * Linear congruential generator: the seed is multiplied by 214013 and increased by 2531011
	 * (wrapping in a long), and bits 16 to 30 give t in 0..32767.
	 */
	public static int random(int Min, int Max)
	{
		nSeed = nSeed * 214013 + 2531011;
		long t = (nSeed >> 16) & 0x7FFF;
		// The bounds may come in either order. For random(50, 70), t % 21 + 50 gives 50..70; for
		// equal bounds the else branch gives t % 1 + Max, which is Max.
		if(Min < Max)
		{
			t = t % (Max - Min + 1) + Min;
		}
		else
		{
			t = t % (Min - Max + 1) + Max;
		}
		return (int)t;
	}

	/**
	 * Frees the UI, play manager, help images, pack loader and sound and nulls the references, so
	 * paint and the touch handlers must not run afterwards.
	 */
	public void Release()
	{
		m_UI_Manager.Release(false);
		m_UI_Manager = null;
		m_pPlay.Release();
		m_pPlay = null;
		for(int i = 0; i < m_imgHelp.length; i++)
		{
			m_imgHelp[i].Release(m_imgHelp[i]);
			m_imgHelp[i] = null;
		}
		m_imgHelp = null;
		m_Epg.Release();
		m_Epg = null;
		sound.Release();
	}

	public void setMenuState(boolean bLogo){}
	
	boolean m_bPlayCon;
	int m_nVibTime;
	boolean m_bVibrate;
	boolean m_bBGM;
	
	Image[] m_imgHelp;// 帮助图片
	
	/**
	 * Called once per frame; it sets the move delay, advances timers, runs the mode in STATE[0],
	 * then updates and draws the UI layer on top.
	 */
	protected void paint(Graphics graphics)
	{
		// The slow-touch base is 150 instead of 100: with m_bySpeed 1 the delay is 120 ms rather
		// than 70 ms.
		if(GlobalClass.m_TouchSlow)
			m_Graphics.mMoveDelay = (150 - GAME_SPEED[m_bySpeed]) ;
		else
			m_Graphics.mMoveDelay = (100 - GAME_SPEED[m_bySpeed]) ;
		
		// On the first frame m_LastTime is still 0; setting it here first makes that frame's
		// elapsed time 0 rather than the whole clock value.
		if(m_LastTime == 0)
			m_LastTime = System.currentTimeMillis();
		
		// lTime is in milliseconds; Process and the UI update receive it divided by 1000, as
		// seconds.
		long lTime = System.currentTimeMillis() - m_LastTime;
		m_LastTime = System.currentTimeMillis();
		
		// Wraps to 0 after 1000; _MoDrawLoadingBar uses only its parity.
		gameCount++; 
		if (gameCount > 1000) gameCount = 0;
		
		switch (STATE[0])
		{
			case 1:
				_BeginState();
				// In the two-player link mode the current mode is written into heroInfo at offset
				// 86 and the packet is sent with tag 2 through whichever side, client or server,
				// holds the connection.
				if(TitleBlue.TeamVS)
				{
					m_pPlay.intToBytes(m_pPlay.heroInfo, 86, GlobalClass.STATE[0]);
					if(TitleBlue.JoinSussice)
						Graphics.m_activity.client.outPutByteClient(m_pPlay.heroInfo,(byte)2);
					else if(TitleBlue.ServerSussice)
						Graphics.m_activity.server.outPutByteServer(m_pPlay.heroInfo,(byte)2);
				}
				// While the exit dialog or the pause is shown, the game stops advancing but is
				// still rendered, so the frame stays on screen.
				if(!m_Graphics.m_ShowExitUI && !m_ShowPause)
				m_pPlay.Process(lTime/1000.0f);
				m_pPlay.Render(-1);
				// The pause control is drawn every frame only in link mode.
				if(TitleBlue.TeamVS)
				m_Graphics.DrawPause();				
				break;	
				
			case 2:
				_BeginState();
				// Mode 2 ends the program through m_Graphics.Quit after its first-frame step.
				m_Graphics.Quit();
				break;
			case 3:
				_BeginState();
				break;
			// Loading state: on its first frame initGame builds the pools the loader uses (once, or
			// it would empty the boss that the loader has made), then _BeginState starts the loader
			// thread once, and while it runs each frame steps and draws the loading UI.
			case 4:
				if (BeginState[0])
					m_pPlay.initGame();
				_BeginState();
				m_pPlay.m_LoadingUI.Update();
				m_pPlay.m_LoadingUI.Render(m_Graphics);
				break;
			// Mode 5 sends the same link packet as mode 1, then only renders using m_PreGameState
			// and clears the game UI's active flags; Process is never called, so nothing moves.
			case 5:
				if(TitleBlue.TeamVS)
				{
					m_pPlay.intToBytes(m_pPlay.heroInfo, 86, GlobalClass.STATE[0]);
					if(TitleBlue.JoinSussice)
						Graphics.m_activity.client.outPutByteClient(m_pPlay.heroInfo,(byte)2);
					else if(TitleBlue.ServerSussice)
						Graphics.m_activity.server.outPutByteServer(m_pPlay.heroInfo,(byte)2);
				}
				_BeginState();
				m_pPlay.Render(m_PreGameState);
				m_pPlay.m_GameUI.ClearActiveFlag();
				break;
			case 6:
				_BeginState();
				break;
		}
		// The UI layer updates only when no exit dialog is shown but is always rendered, after the
		// game, so it lies over it.
		if(!m_Graphics.m_ShowExitUI)
			m_UI_Manager.Update(lTime/1000.0f);
		m_UI_Manager.Render(graphics);

		// Volume uses the same soundVol * 3 scale that the constructor passes to SetVolume.
		sound.Update(soundVol*3);//扩音处理
	}
	
	/**
	 * The screen is fixed at 480x640 and the work area at 240x320, its size divided by _cs; the
	 * centre comes out at (120, 160).
	 */
	private void MoCalcScrSize()
	{		
		m_nScrWidth = 480;
		m_nScrHeight = 640;
			
				
			m_nWorkWidth = 240;//240
			m_nWorkHeight = 320;//320
			BACK_X = 30;
			BACK_Y = 40;

		m_nCenterX = m_nWorkWidth / 2;
		m_nCenterY = m_nWorkHeight / 2;
	}

	/**
	 * Clears the screen and draws one of six strings chosen by loadCount. Each is placed using the
	 * width of the string without its trailing dots, so adding dots does not shift the text.
	 */
	public void _MoDrawLoadingBar(int nPer)
	{
		MoClear(0);
		int barX = m_nScrWidth - 46;		
		switch(loadCount)
		{
		case 0:
			MCD_Reader.mcd_R.drawString("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd.",
					m_nCenterX - MCD_Reader.mcd_R.stringWidth("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd") / 2,
					m_nCenterY - 12/2,
					0, 0);
			break;
		case 1:
			MCD_Reader.mcd_R.drawString("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd..",
					m_nCenterX - MCD_Reader.mcd_R.stringWidth("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd") / 2,
					m_nCenterY - 12/2,
					0, 0);
			break;
		case 2:
			MCD_Reader.mcd_R.drawString("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd...",
					m_nCenterX - MCD_Reader.mcd_R.stringWidth("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd") / 2,
					m_nCenterY - 12/2,
					0, 0);
			break;
		case 3:
			MCD_Reader.mcd_R.drawString("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd.",
					m_nCenterX - MCD_Reader.mcd_R.stringWidth("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd") / 2,
					m_nCenterY - 12/2,
					0, 0);
			break;
		case 4:
			MCD_Reader.mcd_R.drawString("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd..",
					m_nCenterX - MCD_Reader.mcd_R.stringWidth("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd") / 2,
					m_nCenterY - 12/2,
					0, 0);
			break;
		case 5:
			MCD_Reader.mcd_R.drawString("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd...",
					m_nCenterX - MCD_Reader.mcd_R.stringWidth("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd") / 2,
					m_nCenterY - 12/2,
					0, 0);
			break;
		}
		// loadCount steps only when gameCount is even, so with one call per frame the string
		// changes every second frame and cycles 0..5.
		if(gameCount%2 == 0)
		{
			loadCount++;	
			if(loadCount > 5)
				loadCount = 0;
		}
	}

	/**
	 * Fills the whole 480x640 screen; unlike the image helpers nothing here is scaled by _cs.
	 */
	public void MoClear(int nColor)
	{
		m_Graphics.setColor(nColor);
		m_Graphics.fillRect(0.0F, 0.0F, m_nScrWidth,m_nScrHeight);
	}

	/**
	 * Coordinates are raw screen pixels, not logical ones.
	 */
	public void MoClear(int nColor, int x, int y, int w, int h)
	{
		m_Graphics.setColor(nColor);
		m_Graphics.fillRect(x, y, w,h);
	}
	
	public void MoClear(int r, int g, int b)
	{
		m_Graphics.setColor(r, g, b);
		m_Graphics.fillRect(0.0F, 0.0F, m_nScrWidth, m_nScrHeight);
	}

	public void MoDrawLine(int nStartX, int nStartY, int nEndX, int nEndY, int nColor)
	{
		m_Graphics.setColor(nColor);
		m_Graphics.drawLine(nStartX, nStartY, nEndX, nEndY);
	}

	/**
	 * Scales every value: a logical clip of (10, 20, 30, 40) becomes (20, 40, 60, 80).
	 */
	public void MoSetClip(int x, int y, int w, int h)
	{
		m_Graphics.setClip(_cs * x, _cs * y, _cs * w,_cs * h);
	}

	/**
	 * Only the position is scaled; the image is drawn at its own size with the caller's anchor.
	 */
	public void MoDrawImg(Image img,float  nX, float nY, int Anc)
	{
		nX = nX * _cs;
		nY = nY * _cs;
		m_Graphics.drawImage(img, nX, nY,Anc);
	}
		
	/**
	 * Only the destination is scaled; the source rectangle x1, y1, w, h is taken in image pixels
	 * as given.
	 */
	public void ModrawRegion(Image img, int x1, int y1, int w, int h, int flp, int x, int y, int anc)
	{
		x = x * _cs;
		y = y * _cs;
		m_Graphics.drawRegion(img, x1, y1, w, h, flp, x, y, anc);
	}

	/**
	 * The clip is set to the destination rectangle so only the w by h region shows, then reset to
	 * the full screen.
	 */
	public void drawRegion(Bitmap img, int sx, int sy, int w, int h, int mode, int x, int y, int align)
	{
		x = x * _cs;
		y = y * _cs;
		m_Graphics.setClip(x, y, w, h);
		m_Graphics.drawRegion(img, sx, sy, w, h, mode, x, y, align);
		m_Graphics.setClip(0.0F, 0.0F, m_nScrWidth, m_nScrHeight);
	}
	
	/**
	 * Clipping to the image's true size keeps the draw inside the image; the clip is then reset to
	 * MainActivity.Width by MainActivity.Height.
	 */
	public void MoDrawImg(Image img, float nX, float nY)
	{
		nX = nX * _cs;
		nY = nY * _cs;
		
		int nW = img.getTrueWidth();
		int nH = img.getTrueHeight();
		
		m_Graphics.setClip(nX, nY, nW, nH);
		m_Graphics.drawImage(img, nX, nY, 20);
		m_Graphics.setClip(0.0F, 0.0F, MainActivity.Width, MainActivity.Height);
	}
	
	/**
	 * Clips to the full image width but only nH logical rows: nH = 10 shows the top 20 screen
	 * rows.
	 */
	public void MoDrawImgFor44(Image img, float nX, float nY, int nH)
	{
		nX = nX * _cs;
		nY = nY * _cs;
		nH = nH * _cs;
		
		int nW = img.getTrueWidth();
		
		m_Graphics.setClip(nX, nY, nW, nH);
		m_Graphics.drawImage(img, nX, nY, 20);
		m_Graphics.setClip(0.0F, 0.0F, MainActivity.Width, MainActivity.Height);
	}

	/**
	 * Shows a window of the image: it is drawn shifted by the scaled cull offsets, so with nCullX
	 * 8 and nWidth 16, screen columns nX..nX+31 show image columns 16..47.
	 */
	public void MoDrawImgClip(Image img, float nX, float nY, int nCullX, int nCullY, int nWidth, int nHeight)
	{
		nX = nX * _cs;
		nY = nY * _cs;
		nCullX = nCullX * _cs;
		nCullY = nCullY * _cs;
		nWidth = nWidth * _cs;
		nHeight = nHeight * _cs;
		
		m_Graphics.setClip(nX, nY, nWidth, nHeight);
		m_Graphics.drawImage(img, nX - nCullX , nY - nCullY, 20);
		m_Graphics.setClip(0.0F, 0.0F, MainActivity.Width, MainActivity.Height);
	}

	public void MoDrawImgMirrorClip(Image img,int nX, int nY, int nCullX, int nCullY,
			int nWidth, int nHeight){
		nX = nX * _cs;
		nY = nY * _cs;
		nCullX = nCullX * _cs;
		nCullY = nCullY * _cs;
		nWidth = nWidth * _cs;
		nHeight = nHeight * _cs;
		
		// The clip is set before the source size is clamped, so the window keeps the requested
		// size even when the source is cut down to the image's true width or height.
		m_Graphics.setClip(nX, nY, nWidth, nHeight);
		if(nWidth > img.getTrueWidth())
			nWidth = img.getTrueWidth();
		if(nHeight > img.getTrueHeight())
			nHeight = img.getTrueHeight();
		m_Graphics.drawRegion(img,0,0,nWidth,nHeight,
					2, nX - nCullX, nY - nCullY, 20);
		
		m_Graphics.setClip(0.0F, 0.0F, MainActivity.Width, MainActivity.Height);
	}
	
	/**
	 * Draws the whole image through drawRegion with transform code 2, clipped to its true size at
	 * the scaled position.
	 */
	public void MoDrawImgMirror(Image img, int nX, int nY)
	{
		nX = nX * _cs;
		nY = nY * _cs;
		
		int nWidth = img.getTrueWidth();
		int nHeight = img.getTrueHeight();

		m_Graphics.setClip(nX, nY, nWidth, nHeight);

		m_Graphics.drawRegion(img,0,0,nWidth,nHeight,
				2, nX, nY, 20);		
		
		m_Graphics.setClip(0.0F, 0.0F, MainActivity.Width, MainActivity.Height);
	}

	public void MoDrawImgMirrorRotClip(Image img, int nX, int nY, int nCullX, int nCullY,
			int nWidth, int nHeight){
		
		nX = nX * _cs;
		nY = nY * _cs;
		nCullX = nCullX * _cs;
		nCullY = nCullY * _cs;
		nWidth = nWidth * _cs;
		nHeight = nHeight * _cs;
		
		// The clip swaps width and height against the source region: a logical 16 by 8 source is
		// 32 by 16 screen pixels, and the clip is 16 wide and 32 high.
		m_Graphics.setClip(nX, nY, nHeight, nWidth);
		m_Graphics.drawRegion(img,0,0,nWidth,nHeight,
					7, nX - nCullX, nY - nCullY, 20);
		
		m_Graphics.setClip(0.0F, 0.0F, MainActivity.Width, MainActivity.Height);
	}
	
	public void creatGame()
	{
	}
	
	/**
	 * Runs on the loading thread started by _BeginState, alongside paint. It prepares the hero
	 * stats, then the map, tiles, hero, drop items and boss, raising m_nLoadLevel towards 100, and
	 * ends by switching to mode 1.
	 */
	public void load()
	{
		// Only the last of these, 20, remains once the stage setup starts.
		m_nLoadLevel = 5;
		m_nLoadLevel = 10;
		m_nLoadLevel = 20;
		
		// A new game sets the stats here; otherwise Load_Data restores the values saved by
		// Save_Data.
		if(m_bNewGame)
		{
			if(TitleBlue.TeamVS)
			{
				// Demo play uses fixed stats and the next stage in the demo cycle instead of
				// stored values.
				if(demoPlay)
				{
					demoStage-=1;
					if(demoStage < 1)
						demoStage = 4;
					this.m_nCurrentStage = demoStage;
					m_nHeroRegNum = 0;
					m_nHeroAmmoPower = 4;
					m_nHeroScore = 0;
					m_nHeroLife = 3;
					m_nHeroLife2P = 3;
					m_nHeroMissile = 3;
					m_nHeroMissile2P = 3;
					coin = 4;
					m_ShowPause = false;
				}
				else
				{
					m_ShowPause = false;
					
					// A joined peer takes its stage from BlueClient.m_nCurrentStage and clears
					// m_bNewGame, so the story intro below is skipped and the stage starts
					// directly.
					if(TitleBlue.JoinSussice)
					{
						if(TitleBlue.StartJoin)
						{
							m_bNewGame = false;
							m_nCurrentStage = BlueClient.m_nCurrentStage;
						}
						else
							m_nCurrentStage = 1;
					}
					else if(TitleBlue.HaveJoin)
					{
						m_bNewGame = false;
						m_nCurrentStage = BlueClient.m_nCurrentStage;
					}
					else
						m_nCurrentStage = 1;
										
					m_nHeroAmmoPower = 2;					
					m_bEnableContinue = true;
					m_nHeroScore = 0;
					m_nHeroLife = 3;
					m_nHeroMissile = 3;
					m_nHeroRegNum = 0;
					// Stored coins below 4 are raised to 4; the value is copied into heroInfo at
					// offset 55 and Save_Data stores the fresh stats so a later continue starts
					// from them.
					coin = m_Graphics.LoadIntValue("coin", 4);
					if(coin <= 4)
						coin = 4;
					m_pPlay.intToBytes(m_pPlay.heroInfo, 55, coin);
					Save_Data();
				}
			}			
			else
			{
				if(demoPlay)
				{
					demoStage-=1;
					if(demoStage < 1)
						demoStage = 4;
					this.m_nCurrentStage = demoStage;
					m_nHeroRegNum = 0;
					m_nHeroAmmoPower = 4;
					m_nHeroScore = 0;
					m_nHeroLife = 3;
					m_nHeroLife2P = 3;
					m_nHeroMissile2P = 3;
					m_nHeroMissile = 3;
					coin = 4;
					m_ShowPause = false;
				}
				else
				{			
					m_ShowPause = false;
					m_nCurrentStage = 1;
					m_nHeroAmmoPower = 2;					
					m_bEnableContinue = true;
					m_nHeroScore = 0;
					m_nHeroLife = 3;
					m_nHeroMissile = 3;
					m_nHeroRegNum = 0;
					coin = m_Graphics.LoadIntValue("coin", 4);
					if(coin <= 4)
						coin = 4;
					m_pPlay.intToBytes(m_pPlay.heroInfo, 55, coin);
					Save_Data();
				}
			}
		}
		else
			Load_Data();
		
		// Shots of the previous session are released before the new stage is built.
		m_pPlay.ReleaseShoot();
		
		// The cheat stage overrides every branch above, demo and restored games included.
		if(m_bCheat)
			m_nCurrentStage = nCheatStage;
		// The teaching overlay appears only on stage 1.
		if(m_nCurrentStage == 1)
			m_pPlay.m_DrawTeach = true;
		else
			m_pPlay.m_DrawTeach = false;
		m_Graphics.ShowMemInfo();
		m_pPlay.CreateHero(); //建立Hero object
		// The second hero object is created, and later set up, only in demo or link mode.
		if(demoPlay)
			m_pPlay.hero.CreateHero();
		else if(TitleBlue.TeamVS)
		{
			m_pPlay.hero.CreateHero();
		}
		m_pPlay.m_nStartTileX = 0;//场景X坐标初始化
		m_pPlay.m_nStartTileY = BEGIN_TILE;  //场景Y坐标初始化(等于BEGIN_TILE)    
		m_pPlay.m_NeedInit = true;//需要初始化场景
		
		// Stage n reads dat/mon(n-1).dat, so stage 1 reads mon0.dat; LoadRegFile clears this field
		// again at its end.
		m_shStageMon_Info = getShortData (m_nCurrentStage-1);//0-6
		
		m_pPlay.InitImgBackBuf();//建立背景图

		m_nLoadLevel = 30;
		m_pPlay.InitMap(m_nCurrentStage);//初始化地图
		m_nLoadLevel = 35;
		m_pPlay.m_MapBottomBase = m_Graphics.createImage("game_ui/map/"+m_nCurrentStage+".png");
		
		// Any exception stops the loop, leaving the remaining entries of m_imgTile null; stages
		// 1..4 read the oldMap folder.
		try
		{
			m_pPlay.m_imgTile = new Image[m_pPlay.m_byMaxTileImg];
			for(int i = 0;i < m_pPlay.m_byMaxTileImg;i++)
			{
				// A tile number of -16 is rewritten to 17 in the play manager's table itself, so
				// the change persists.
				if(m_pPlay.m_byImgTileNum[i] == -16)
					m_pPlay.m_byImgTileNum[i] = 17;
				if(m_pPlay.m_byImgTileNum[i] == 55)
					if(m_nCurrentStage<=4)	
						m_pPlay.m_imgTile[i] = Image.createImage("/Img/tile/oldMap/stoptile_50.png");
					else
						m_pPlay.m_imgTile[i] = Image.createImage("/Img/tile/stoptile_50.png");
				else
					if(m_nCurrentStage<=4)
						m_pPlay.m_imgTile[i] = Image.createImage("/Img/tile/oldMap/tile_"+m_pPlay.m_byImgTileNum[i]+".png");
					else
						m_pPlay.m_imgTile[i] = Image.createImage("/Img/tile/tile_"+m_pPlay.m_byImgTileNum[i]+".png");
			}
		}catch(Exception e){}		
		m_nLoadLevel = 40;
		try
		{
			// One try covers stop, drop and high tiles, so a failure among the stop tiles leaves
			// the later arrays as they were.
			m_pPlay.m_imgStopTile = new Image[m_pPlay.m_byMaxStopTileImg];
			for(int i = 0;i < m_pPlay.m_byMaxStopTileImg;i++)
				if(m_nCurrentStage<=4)
					m_pPlay.m_imgStopTile[i] = Image.createImage("/Img/tile/oldMap/stoptile_"+m_pPlay.m_byImgStopTileNum[i]+".png");
				else
					m_pPlay.m_imgStopTile[i] = Image.createImage("/Img/tile/stoptile_"+m_pPlay.m_byImgStopTileNum[i]+".png");
			
			m_pPlay.m_imgDropTile = new Image[m_pPlay.m_byMaxDropTileImg];
			for(int i = 0;i < m_pPlay.m_byMaxDropTileImg;i++)
				if(m_nCurrentStage<=4)
					m_pPlay.m_imgDropTile[i] = Image.createImage("/Img/tile/oldMap/droptile_"+m_pPlay.m_byImgDropTileNum[i]+".png");
				else
					m_pPlay.m_imgDropTile[i] = Image.createImage("/Img/tile/droptile_"+m_pPlay.m_byImgDropTileNum[i]+".png");
			
			m_pPlay.m_imgHighTile = new Image[m_pPlay.m_byMaxHighTileImg];
			for(int i = 0;i < m_pPlay.m_byMaxHighTileImg;i++)
				if(m_nCurrentStage<=4)
					m_pPlay.m_imgHighTile[i] = Image.createImage("/Img/tile/oldMap/hightile_"+m_pPlay.m_byImgHighTileNum[i]+".png");
				else
					m_pPlay.m_imgHighTile[i] = Image.createImage("/Img/tile/hightile_"+m_pPlay.m_byImgHighTileNum[i]+".png");			
		}catch(Exception e){}
		
		m_nLoadLevel = 45;
		try
		{
			// Rebuilds the drop and high tile arrays, replacing those made in the block above;
			// these are the arrays in use afterwards.
			m_pPlay.m_imgDropTile = new Image[m_pPlay.m_byMaxDropTileImg];
			for(int i = 0;i < m_pPlay.m_byMaxDropTileImg;i++)
				if(m_nCurrentStage<=4)
					m_pPlay.m_imgDropTile[i] = Image.createImage("/Img/tile/oldMap/droptile_"+m_pPlay.m_byImgDropTileNum[i]+".png");
				else
					m_pPlay.m_imgDropTile[i] = Image.createImage("/Img/tile/droptile_"+m_pPlay.m_byImgDropTileNum[i]+".png");
			
			m_pPlay.m_imgHighTile = new Image[m_pPlay.m_byMaxHighTileImg];
			for(int i = 0;i < m_pPlay.m_byMaxHighTileImg;i++)
				if(m_nCurrentStage<=4)
					m_pPlay.m_imgHighTile[i] = Image.createImage("/Img/tile/oldMap/hightile_"+m_pPlay.m_byImgHighTileNum[i]+".png");
				else
					m_pPlay.m_imgHighTile[i] = Image.createImage("/Img/tile/hightile_"+m_pPlay.m_byImgHighTileNum[i]+".png");
			
		}catch(Exception e){}
		
		m_nLoadLevel = 50;
		
		// Upper-layer images load before CreateMap, and LoadRegFile kind 60 takes monster 60's
		// frames from m_imgHigh, so they must be present by then.
		m_pPlay.LoadHighImage(m_nCurrentStage);//载入上层图片
		
       	m_pPlay.CreateMap(m_nCurrentStage-1, 0);//解析地图脚本，并建立地图		
       	
       	m_nLoadLevel = 80;

        m_pPlay.SettingHero(m_nCurrentStage); //初始化Hero
		if(demoPlay)
			m_pPlay.hero.SettingHero(m_nCurrentStage);
		else if(TitleBlue.TeamVS)
		{
			m_pPlay.hero.SettingHero(m_nCurrentStage);
		}
		// Kind 62 loads only the drop-item images; it also nulls m_shStageMon_Info, so creatEmpay
		// later rereads the stage file.
		LoadRegFile(62, m_nCurrentStage-1, 3);//载入Hero、掉落物图片信息
		
		m_nLoadLevel = 90;
		
       	m_pPlay.getBoss(m_nCurrentStage);

		// The hero's tile Y and the scenario step are reset before SettingFirstMoveMap positions
		// the map on the hero.
		ZonePlay.m_pHero.m_nTileY = BEGIN_TILE;//场景编号初始化
		m_pPlay.m_bySinarioStep = BEGIN_SINARIOSTEP;//场景阶段初始化
       	
		m_pPlay.SettingFirstMoveMap(ZonePlay.m_pHero.m_nTileX, ZonePlay.m_pHero.m_nTileY);
		
		// Only a new non-demo game shows the story: it loads the story images and text image,
		// plays BGM 2 and enters mode 1 with sub-state 700.
		if(m_bNewGame && !demoPlay)
		{
			m_pPlay.m_imgStory = new Image[2];
			try{
			m_pPlay.m_imgStory[0] = Image.createImage("/Img/tile/story.png");
			m_pPlay.m_imgStory[1] = Image.createImage("/Img/tile/storyship.png");
			}catch (Exception e) { 
				e.printStackTrace(); 
			} 
			// The first time the name comes from the string resource; later calls pick it from the
			// language flags, and with no flag set the previous name stays.
			if(story == null)
			{
				story = Graphics.m_activity.getString(R.string.story);				
			}
			else
			{
				if(MainActivity.English)
					story = "story";
				else if(MainActivity.Japanese)
					story = "storyj";
				else if(MainActivity.Korean)
					story = "storyk";
			}			 				
			m_pPlay.m_StoryTextImg = m_Graphics.createImage("game_ui/"+story+".png");
			
			sound.playBGM(2,5);
			SET_STATE(1,700,-1,-1,-1);
			// Clearing the flag here makes a further load on this instance go to the stage path
			// unless _BeginState sets it again.
			m_bNewGame = false;
		}			
		else
		{
			// Sub-state 100 makes _BeginState play sound 47 on the first frame of play.
			SET_STATE(1,100,-1,-1,-1);
			sound.playStageBGM(m_nCurrentStage, 4);
		}
		m_nLoadLevel = 100;
		if(TitleBlue.TeamVS)
			m_ShowPause = false;
		sound.playSE_(27);
	}

	/**
	 * Centres the string on m_nCenterX + nX, one pixel left and up: centre 120, nX 0 and width 40
	 * give x = 99. Coordinates are not scaled by _cs.
	 */
	public void MoDrawStrH(String str, int nX, int nY, int nColor)
	{
		m_Graphics.setColor(nColor);
		MCD_Reader.mcd_R.drawString(str,m_nCenterX + nX - 1 - (MCD_Reader.mcd_R.stringWidth(str)>>1), nY - 1, 0, 0);
	}
	
	public void MoDrawStr(String str, float nX, float nY, int nColor)
	{
		MCD_Reader.mcd_R.drawString(str, nX - 1, nY - 1, 0, 0);
	}

	public void MoFillRect(int nX, int nY, int nWidth, int nHeight, int nColor)
	{
		m_Graphics.setColor(nColor);
		m_Graphics.fillRect(nX, nY, nWidth, nHeight);
	}	
	
	/**
	 * Touches are ignored while the exit dialog is shown or during loading. In mode 1 the game
	 * sees the press first, and if it returns true the UI manager does not get it.
	 */
	public void OnTouchPress(float x, float y)
	{
		if (m_Graphics.m_ShowExitUI)
			return ;
		
		if(STATE[0] == 4)
			return;
		
		switch (STATE[0])
		{
			case 1:
				if (m_pPlay.OnTouchPress(x, y))
				return;
				break;
			
			default:
				break;
		}
		m_UI_Manager.OnTouchDown(x, y);
	}

	/**
	 * Unlike the press, a release in mode 1 goes to both the game and the UI manager.
	 */
	public void OnTouchRelease(float x, float y)
	{
		if (m_Graphics.m_ShowExitUI)
			return ;
		
		if(STATE[0] == 4)
			return;
		
		switch (STATE[0])
		{
			case 1:
				m_pPlay.OnTouchRelease(x, y);
				break;
			
			default:
				break;
		}
		m_UI_Manager.OnTouchUp(x, y);
	}

	/**
	 * Moves go only to the UI manager, in every mode except loading.
	 */
	public void OnTouchMove(float x, float y)
	{
		if (m_Graphics.m_ShowExitUI)
			return ;
		
		if(STATE[0] == 4)
			return;
		
		switch (STATE[0])
		{
			default:
				m_UI_Manager.OnMouseMove(x, y);
				break;
		}	
	}

	/**
	 * Mode 3 sends trackball input to the UI and mode 1 to the game; other modes drop it, and the
	 * exit dialog does not block it.
	 */
	public void onTrackballEvent(float x, float y, int Type)
	{
		if(STATE[0] == 3)
			m_UI_Manager.onTrackballEvent(x , y , Type);
		else if(STATE[0] == 1)
			m_pPlay.onTrackballEvent(x , y , Type);
	}

	/**
	 * Resets progress to 0. When mode 4 starts, _BeginState sets m_bNewGame again from STATE[3]
	 * before load runs.
	 */
	public void GameOpening(boolean bNew)
	{
		m_bNewGame = bNew;
		m_nLoadLevel = 0;
	}

	/**
	 * The Target variants draw on the given Graphics at raw coordinates, with no _cs scaling.
	 */
	public void MoFillRectTarget(int nX, int nY, int nWidth, int nHeight, int nColor, Graphics pG)
	{
		pG.setColor(nColor);
		pG.fillRect(nX, nY, nWidth, nHeight);
	}

	public void MoDrawImgClipTarget(Image img, float nX, float nY, int nCullX, int nCullY, 
			int nWidth, int nHeight, Graphics pG)
	{
		pG.setClip(nX, nY, nWidth, nHeight);
		pG.drawImage(img, nX - nCullX , nY - nCullY, 20);
		pG.setClip(0.0F, 0.0F, MainActivity.Width, MainActivity.Height);
	}

	/**
	 * Unlike MoDrawImgMirrorClip, the source size is not clamped to the image here.
	 */
	public void MoDrawImgMirrorClipTarget(Image img,int nX, int nY, int nCullX, int nCullY,
			int nWidth, int nHeight, Graphics pG){
		
		pG.setClip(nX, nY, nWidth, nHeight);
		pG.drawRegion(img,0,0,nWidth,nHeight,
					2, nX - nCullX, nY - nCullY, 20);
		
		pG.setClip(0.0F, 0.0F, MainActivity.Width, MainActivity.Height);
	}


	public void MoFillRoundRect(int nX, int nY, int nWidth, int nHeight, int nArcWidth, int nArcHeight, int nColor)
	{
		m_Graphics.setColor(nColor);
		m_Graphics.fillRoundRect(nX, nY, nWidth,nHeight,nArcWidth,nArcHeight);
	}

	

	/**
	 * Builds ZonePlay.m_pEnemy from the stage file, whose records are five shorts each: type
	 * number, start X, start Y, drop item and a special value. It then fills each enemy's stats
	 * from m_byMonDB_Info and maps its shot and effect numbers to image slots.
	 */
	public void creatEmpay(int nID)
	{
		if(m_shStageMon_Info == null)
			m_shStageMon_Info = getShortData (m_nCurrentStage-1);
		// 200 shorts give 40 enemies; nID 1 leaves out the last 6 records (34), and nID 4
		// allocates 50 extra slots, left null here, that the count includes at the end (90).
		ZonePlay.m_nChaMaxCount = m_shStageMon_Info.length/5;
		if(nID == 1)
			ZonePlay.m_nChaMaxCount = m_shStageMon_Info.length/5 - 6;

		if(nID == 4)
			ZonePlay.m_pEnemy = new TEnemy[ZonePlay.m_nChaMaxCount+50];
		else
		{
			// The type-39 counter k restarts only when nID is not 4; for nID 4 the numbering
			// continues from earlier calls.
			k = 0;
			ZonePlay.m_pEnemy = new TEnemy[ZonePlay.m_nChaMaxCount];
		}
		for(int i = 0;i < ZonePlay.m_nChaMaxCount;i++)
		{
			TEnemy obj = new TEnemy();
			
			obj.m_nID = i;//怪物ID
			obj.m_byRegNum = (byte)m_shStageMon_Info[i*5];//怪物登记编号
			// The cast to byte wraps start X values above 127 to negative numbers.
			obj.m_nStartX = (byte)m_shStageMon_Info[i*5+1];//怪物出现的X坐标
			obj.m_nStartY = (int)m_shStageMon_Info[i*5+2];//怪物出现的Y坐标
			obj.m_nDropItem = (byte)m_shStageMon_Info[i*5+3];//死亡时掉落的奖品
			obj.m_nSpec = m_shStageMon_Info[i*5+4];
			obj.m_nTileX = obj.m_nStartX;//怪物Tile
			obj.m_nTileY = obj.m_nStartY;
			
			// Tiles are 8 pixels: tile X 5 starts at screen x 40.
			obj.m_nScrX = obj.m_nStartX*8;//怪物最初的屏幕坐标
			obj.m_nScrY = 0;
			obj.m_bLive = false;
			// On stage 4, enemies at tile Y 47 or less start alive at (40 - tileY) * 8: tile 38
			// gives 16, tile 45 gives -40, above the screen.
			if(obj.m_nTileY <= 47&&m_nCurrentStage == 4)
			{
				obj.m_bLive = true;
				obj.m_nScrY = (40-obj.m_nTileY)*8;
			}
			obj.m_byState = 1;//怪物状态
			obj.m_byDir = 8;			

			
			if(obj.m_byRegNum == 39)
			{
				obj.mosl = 4;
				obj.head = false;
			}
			
			ZonePlay.m_pEnemy[i] = obj;
		}
		
		serviceRepaints();
		
		// Matching each enemy against the stage's type list gives its image index j; types not in
		// the list keep TEnemy's default stats.
		byte m_byIt = (byte)m_StageMonRegInfo[nID].length;//怪物编号数		
		for(int i = 0;i < ZonePlay.m_nChaMaxCount;i++)
		{
			for(int j = 0;j < m_byIt;j++)
			{
				if(ZonePlay.m_pEnemy[i].m_byRegNum == m_StageMonRegInfo[nID][j])
				{
					byte byRegNum = m_StageMonRegInfo[nID][j];//用作循环的tmpNum
					
					ZonePlay.m_pEnemy[i].m_imgNum = (byte)j;//怪物图片编号
					// m_byMonDB_Info holds 11 values per type number, so type 3's width is at
					// index 35.
					ZonePlay.m_pEnemy[i].m_nBoyWidth = m_byMonDB_Info[byRegNum*11+2];//怪物的坐标宽度
					ZonePlay.m_pEnemy[i].m_nBoyHeight = m_byMonDB_Info[byRegNum*11+3];//怪物的坐标高度
					ZonePlay.m_pEnemy[i].m_byMoveEffect = (byte)m_byMonDB_Info[byRegNum*11+4];
					ZonePlay.m_pEnemy[i].m_byDamageEffect = (byte)m_byMonDB_Info[byRegNum*11+5];
					ZonePlay.m_pEnemy[i].m_byShootEffect = (byte)m_byMonDB_Info[byRegNum*11+6];
					ZonePlay.m_pEnemy[i].m_nLife = m_byMonDB_Info[byRegNum*11+8];//怪物HP
					ZonePlay.m_pEnemy[i].m_nMaxLife = m_byMonDB_Info[byRegNum*11+8];//怪物最大HP
					ZonePlay.m_pEnemy[i].m_nShoot = (byte)m_byMonDB_Info[byRegNum*11+7];//怪物子弹编号
					
					if(ZonePlay.m_pEnemy[i].m_byRegNum == 39)
					{
						ZonePlay.m_pEnemy[i].m_Id = (byte)(k);
						// Type 39 gets four times the table life and a sequential id from k.
						ZonePlay.m_pEnemy[i].m_nLife = ZonePlay.m_pEnemy[i].m_nLife*4;
						k++;
					}
					if(byRegNum == 1)
					{
						// Type 1 gets a random shoot time from 50 to 70.
						ZonePlay.m_pEnemy[i].m_byShootTime = (byte)random(50,70);
					}					
					else if(byRegNum == 59)
					{
						// Type 59's body size depends on its special value: 1 gives 39x9, 2 or 3
						// give 16x36, anything else keeps the table size.
						if(ZonePlay.m_pEnemy[i].m_nSpec == 1)
						{
							ZonePlay.m_pEnemy[i].m_nBoyWidth = 39;
							ZonePlay.m_pEnemy[i].m_nBoyHeight = 9;}
						else if(ZonePlay.m_pEnemy[i].m_nSpec == 2||ZonePlay.m_pEnemy[i].m_nSpec == 3)
						{
							ZonePlay.m_pEnemy[i].m_nBoyWidth = 16;
							ZonePlay.m_pEnemy[i].m_nBoyHeight = 36;}
					}
				}
			}
		}				
			
		m_byIt = (byte)m_StageShootRegInfo[nID].length;//子弹编号数
		
		// Converts each enemy's shot number into its index in the stage's shot list, which is
		// where the shot images are stored.
		for(int i = 0;i < ZonePlay.m_nChaMaxCount;i++)
		{
			for(int j = 0;j < m_byIt;j++)
			{
				if(ZonePlay.m_pEnemy[i].m_nShoot == m_StageShootRegInfo[nID][j])
					ZonePlay.m_pEnemy[i].m_byShootImgNum = (byte)j;//怪物子弹图片编号
			}
		}

		m_byIt = (byte)m_StageEffRegInfo[nID].length;//效果编号数
		for(int i = 0;i < ZonePlay.m_nChaMaxCount;i++)
		{
			for(int j = 0;j < m_byIt;j++)
			{
				if(ZonePlay.m_pEnemy[i].m_byMoveEffect == m_StageEffRegInfo[nID][j])
						ZonePlay.m_pEnemy[i].m_byMoveEffImgNum = (byte)j;
				if(ZonePlay.m_pEnemy[i].m_byDamageEffect == m_StageEffRegInfo[nID][j])
						ZonePlay.m_pEnemy[i].m_byDamageEffImgNum = (byte)j;
				if(ZonePlay.m_pEnemy[i].m_byShootEffect == m_StageEffRegInfo[nID][j])
						ZonePlay.m_pEnemy[i].m_byShootEffImgNum = (byte)j;
			}
		}
		if(nID == 4)
			ZonePlay.m_nChaMaxCount = ZonePlay.m_nChaMaxCount + 50;
		// The record data is dropped once the enemies are built; the next call rereads the file.
		m_shStageMon_Info = null;
	}
	
/**
 * Kind 60 loads a stage's background strips, palettes and monster, shot and effect images, then
 * builds the enemies as creatEmpay does; kind 62 loads drop items. loadMode 0 adds 5 to
 * m_nLoadLevel and 1 adds 5 to the play manager's level after each of the five steps; other modes
 * leave progress alone.
 */
public void LoadRegFile(int nKind, int nID, int loadMode)
{
	switch(nKind){
		case 60: //ChaGroup's INFO
			m_pPlay.bSortMon = true;
			ZonePlay.bSetMonLife = true;
			// Stages 1 and 2 set the type-1 palette base to 0 for all 48 entries and load one
			// board image; stage 2 also loads its background pack.
			if(m_nCurrentStage==1||m_nCurrentStage==2)
			{
				mon1_BasePal = 0;
				for(int i=0; i<48;i++)
					m_pPlay.m_BaseMon1Pal[i] = mon1_BasePal;
				
				m_pPlay.m_imgBoard = new Image[1];
				loadResImages(m_pPlay.m_imgBoard,0,"board",0, 1,"Img/monster/");
				if(m_nCurrentStage==2)
				{
					m_Epg.EpgFileLoad("Img/bottom2.epg");
					m_pPlay.bottom =  m_Epg.GetPltGrpArray();
					m_Epg.Release();
				}	
			}
			else if(m_nCurrentStage==3)
			{
				mon1_BasePal = 4;
				mon20_BasePal = 0;
				for(int i=0; i<48;i++)
				{	
					m_pPlay.m_BaseMon1Pal[i] = mon1_BasePal;
					m_pPlay.m_BaseMon20Pal[i] = mon20_BasePal;
				}
				// Stage 3's 40-slot strip holds the first pack from index 0, ten .mpng images at
				// 18..27, and the second pack from 28.
				m_pPlay.bottom = new Image[40];
				m_Epg.EpgFileLoad("Img/bottom3.epg");
				Image [] tmp = m_Epg.GetPltGrpArray();
				m_Epg.Release();
				for(int i = 0;i < tmp.length;i++)
					m_pPlay.bottom[i] = tmp[i];
				
				tmp = new Image[10];
				loadResImages(tmp, 0, "bottom3", 0, 10, "Img/");
				for(int i = 0;i < 10;i++)
					m_pPlay.bottom[i+18] = tmp[i];
				
				m_Epg.EpgFileLoad("Img/bottom3_1.epg");
				tmp = m_Epg.GetPltGrpArray();
				m_Epg.Release();
				for(int i = 0;i < tmp.length;i++)
					m_pPlay.bottom[i+28] = tmp[i];
				tmp = null;
			}
			else if(m_nCurrentStage==4)
			{
				int btColNum=18;
				m_pPlay.bottom = new Image[btColNum];				
				loadResImages(m_pPlay.bottom, 0, "bottom4", 0, btColNum, "Img/");
				
				m_pPlay.m_imgBoard = new Image[2];
				loadResImages(m_pPlay.m_imgBoard,0,"board",0, 2,"Img/monster/");
					
				mon1_BasePal = 2;
				mon20_BasePal = 2;
				for(int i=0; i<48;i++)
				{	
					m_pPlay.m_BaseMon1Pal[i] = mon1_BasePal;
					m_pPlay.m_BaseMon20Pal[i] = mon20_BasePal;
				}
			}
			else if(m_nCurrentStage==5)
			{
				m_Epg.EpgFileLoad("Img/bottom5.epg");
				m_pPlay.bottom =  m_Epg.GetPltGrpArray();
				m_Epg.Release();	
			}	
			else if(m_nCurrentStage==6)
			{
				
				mon20_BasePal = 1;
				m_Epg.EpgFileLoad("Img/bottom6.epg");
				m_pPlay.bottom =  m_Epg.GetPltGrpArray();
				m_Epg.Release();	
			}	
			else if(m_nCurrentStage==7)
			{
				m_pPlay.m_imgBoard = new Image[1];
				// Reading entries 0..2 of board.mpng and keeping from entry 2 stores board image 2
				// in slot 0.
				loadResImages(m_pPlay.m_imgBoard, 0, "board", 2, 3, "Img/monster/");
				
				m_pPlay.bottom=new Image[22];
				loadResImages(m_pPlay.bottom,0,"bottom7",0,12,"Img/");
				// Slot 12 reuses stop tile 2, so load() must have built m_imgStopTile before this
				// runs.
				m_pPlay.bottom[12] = m_pPlay.m_imgStopTile[2];
				m_Epg.EpgFileLoad("Img/bottom7.epg");
				Image [] tmp = m_Epg.GetPltGrpArray();
				m_Epg.Release();
				for(int i = 0;i < tmp.length;i++)
					m_pPlay.bottom[i+13] = tmp[i];
				tmp = null;
				mon1_BasePal = 3;
				for(int i=0; i<48;i++)
					m_pPlay.m_BaseMon1Pal[i] = mon1_BasePal;
			}

			if(loadMode == 0)
				m_nLoadLevel += 5;
			else if(loadMode == 1)
				m_pPlay.m_LoadLevel += 5;
			serviceRepaints();
			// For each type in the stage list, the image count is the first of its 11 table
			// values.
			byte m_nMonRegNum = (byte)m_StageMonRegInfo[nID].length;			
			m_pPlay.m_nMonImage = new Image[m_nMonRegNum][];//new怪物的图片
			for(int j = 0;j < m_nMonRegNum;j++)//载入怪物的图片
			{
				byte monReg = m_StageMonRegInfo[nID][j];//用作循环的tmpNum
				byte monImgNum = (byte)m_byMonDB_Info[monReg*11];
				m_pPlay.m_nMonImage[j] = new Image[monImgNum];
				// Type 7 writes into list slots 6 and 5 by fixed index rather than j, so it relies
				// on the stage list placing those types there.
				if(monReg == 7)
				{
					m_pPlay.m_nMonImage[6][0] = m_pPlay.m_nMonImage[5][0];
					m_pPlay.m_nMonImage[6][1] = m_pPlay.m_nMonImage[5][1];
				}
				else if(monReg == 5||monReg == 6||monReg == 8||monReg == 9||monReg == 10||monReg == 16
						||monReg == 11||monReg == 12||monReg == 14||monReg == 15||monReg == 16||monReg == 48
						||monReg == 17||monReg == 19||monReg == 21||monReg == 22||monReg == 27
						||monReg == 36||monReg == 37||monReg == 40||monReg == 42||monReg == 44||monReg == 49
						||monReg == 45||monReg == 47||monReg == 50||monReg == 57||monReg==59||monReg == 61
						||monReg==62 || monReg == 29 || monReg == 31|| monReg == 32)
				{
					m_Epg.EpgFileLoad("Img/monster/monster"+monReg+".epg");
					m_pPlay.m_nMonImage[j] = m_Epg.GetPltGrpArray();
					m_Epg.Release();
				}
				else if(monReg == 2||monReg == 18||monReg == 30||monReg == 63||monReg == 43||monReg == 24
						||monReg == 41||monReg== 46)
				{
					m_Epg.EpgFileLoad("Img/monster/monster"+monReg+".epg");
					m_pPlay.m_nMonImage[j] = m_Epg.GetGrpPltArray();
					m_Epg.Release();
				}
				else if(monReg == 1)
				{					
					m_Epg.EpgFileLoad("Img/monster/monster"+monReg+".epg");
					m_pPlay.m_nMonImage[j] = m_Epg.GetGrpArray(mon1_BasePal);
					// On stage 3 only frame 0 of type 1 is kept; frames 1 to 31 are dropped.
					if(m_nCurrentStage==3)
					{
						m_Epg.Release();
						for(int i=1;i<32;i++)
						{
							m_pPlay.m_nMonImage[j][i] = null;
						}
					}
				}
				else if(monReg == 20)
				{
					m_Epg.EpgFileLoad("Img/monster/monster20.epg");
					m_pPlay.m_nMonImage[j] = m_Epg.GetGrpArray(mon20_BasePal);
					for(int i=0; i<48;i++)
						m_pPlay.m_BaseMon20Pal[i] = mon20_BasePal;
					// On stage 7 type 20 also gets an extra frame set in m_nMonImage_ls.
					if(m_nCurrentStage==7)
					{
						m_Epg.EpgFileLoad("Img/monster/monster20_1.epg");
						m_pPlay.m_nMonImage_ls =  m_Epg.GetPltGrpArray();
						m_Epg.Release();
					}
				}
				else if(monReg == 23||monReg == 33||monReg == 34)
				{
					
				}
				else if(monReg == 25)
				{
					m_Epg.EpgFileLoad("Img/monster/monster25.epg");
					int pal = 0;
					if(m_nCurrentStage==3)
						pal = 1;
					m_pPlay.m_nMonImage[j] = m_Epg.GetGrpArray(pal);
					m_Epg.Release();
				}
				else if(monReg == 26)
					m_pPlay.m_nMonImage[j][0] = m_pPlay.m_nMonImage[j-1][1];
				else if(monReg == 60)
				{
					for (int i = 0; i < 4; i++) 
					{
						// Type 60 reuses upper-layer images 8 to 11.
						m_pPlay.m_nMonImage[j][i] = m_pPlay.m_imgHigh[i+8];
					}
				}
				else if(monReg == 35)
				{
					m_Epg.EpgFileLoad("Img/monster/monster35.epg");
					Image[] imgs = m_Epg.GetPltGrpArray();
					Graphics.Log("ZoneMain", "monster35size "+imgs.length);
					m_pPlay.m_nMonImage[j][0] = imgs[2];
					m_pPlay.m_nMonImage[j-1][0] = imgs[1];
					m_pPlay.m_nMonImage[j-2][0] = imgs[0];
					imgs = null;
					m_Epg.Release();
				}
				else if(monReg == 55)
				{
					m_Epg.EpgFileLoad("Img/monster/monster55.epg");
					Image [] tmp = m_Epg.GetPltGrpArray();
					m_Epg.Release();
					m_Epg.EpgFileLoad("Img/monster/monster55_1.epg");
					Image [] tmp1 = m_Epg.GetPltGrpArray();
					m_Epg.Release();
										
					// Type 55's frames combine two packs: 0 and 2 from the first pack's 0 and 1, 1
					// and 3 from the second pack, and 4 to 8 from the first pack's 2 to 6.
					for (int i = 0; i < 5; i++)
					{
						m_pPlay.m_nMonImage[j][i+4] = tmp[i+2];//大闸展开动画
					}
					
					m_pPlay.m_nMonImage[j][0] = tmp[0];//正常状态两个门	
					m_pPlay.m_nMonImage[j][2] = tmp[1];
					
					m_pPlay.m_nMonImage[j][1] = tmp1[0];//大闸收缩动画	
					m_pPlay.m_nMonImage[j][3] = tmp1[1];					
					
					tmp = null;
					tmp1 = null;
				}
								
				else
				{
					loadResImages(m_pPlay.m_nMonImage[j],0,"monster"+monReg,0,monImgNum,"Img/monster/");
				}
				
				// Type 16 is rebuilt as four frames: its first two and then .mpng entries from 0
				// at slots 2 and 3; an index past slot 3 throws inside loadResImages and is
				// swallowed there.
				if(monReg == 16)
				{
					Image [] tmp = new Image[4];
					tmp[0] = m_pPlay.m_nMonImage[j][0];
					tmp[1] = m_pPlay.m_nMonImage[j][1];
					loadResImages(tmp,2,"monster"+monReg,0,monImgNum,"Img/monster/");
					m_pPlay.m_nMonImage[j] = tmp;
				}
				
			}
			if(loadMode == 0)
				m_nLoadLevel += 5;
			else if(loadMode == 1)
				m_pPlay.m_LoadLevel += 5;
		
			serviceRepaints();
		
		
		
			byte byShootRegNum = (byte)m_StageShootRegInfo[nID].length;//子弹编号数
			m_pPlay.m_nShootImage = new Image[byShootRegNum][];//new子弹的图片
			for(int i = 0;i < byShootRegNum;i++)//载入子弹的图片
			{
				byte byRegShtNum = m_StageShootRegInfo[nID][i];
				// Shots use 5 table values each, the first being the image count.
				byte byRegShtImgNum = m_byShootDBInfo[byRegShtNum*5];
				m_pPlay.m_nShootImage[i] = new Image[byRegShtImgNum];
				if(byRegShtNum == 2||byRegShtNum == 3)
				{
					m_Epg.EpgFileLoad("Img/shoot1/shoot"+byRegShtNum+".epg");
					m_pPlay.m_nShootImage[i] = m_Epg.GetPltGrpArray();
					m_Epg.Release();
				}
				else if(byRegShtNum == 19)
				{
					
					// Shot 19 takes 6 frames from shoot19_1 and the rest from shoot19 starting at
					// slot 6; stage 5 uses palette 0 and 15 slots, other stages 24.
					int imgNum = 24;
					m_Epg.EpgFileLoad("Img/shoot1/"+"shoot19"+"_1.epg");
					Image [] tmp = m_Epg.GetPltGrpArray();
					m_Epg.Release();
					
					m_Epg.EpgFileLoad("Img/shoot1/"+"shoot19"+".epg");
					Image [] tmp1;
					if(m_nCurrentStage == 5)
					{
						tmp1 = m_Epg.GetGrpArray(0);
						imgNum = 15;
					}
					else
						tmp1 = m_Epg.GetGrpPltArray();
					m_pPlay.m_nShootImage[i] = new Image[imgNum];
					
					for(int ii = 0;ii < 6;ii++)
						m_pPlay.m_nShootImage[i][ii] = tmp[ii];
					for(int ii = 0;ii < tmp1.length;ii++)
						m_pPlay.m_nShootImage[i][ii+6] = tmp1[ii];
					m_Epg.Release();
					
				}
				else
					loadResImages(m_pPlay.m_nShootImage[i],0,"shoot"+byRegShtNum,0,byRegShtImgNum,"Img/shoot1/");
			}
			if(loadMode == 0)
				m_nLoadLevel += 5;
			else if(loadMode == 1)
				m_pPlay.m_LoadLevel += 5;
			serviceRepaints();
		
		
		
			byte byEffRegNum = (byte)m_StageEffRegInfo[nID].length;//效果编号数
			m_pPlay.m_nEffectImage = new Image[byEffRegNum][];//new效果的图片
			for(int i = 0;i < byEffRegNum;i++)//载入效果的图片
			{	
				byte byRegEffNum = m_StageEffRegInfo[nID][i];
				// Effects use 2 table values each, the first being the image count; effects 4, 9,
				// 10 and 16 come from packs.
				byte byRegEffImgNum = m_byEffDBInfo[byRegEffNum*2];				
				if(byRegEffNum == 4||byRegEffNum == 9||byRegEffNum == 10||byRegEffNum == 16)
				{
					m_Epg.EpgFileLoad("Img/effect/effect"+byRegEffNum+".epg");
					m_pPlay.m_nEffectImage[i] = m_Epg.GetPltGrpArray();
					m_Epg.Release();
				}
				else
				{
					m_pPlay.m_nEffectImage[i] = new Image[byRegEffImgNum];
					loadResImages(m_pPlay.m_nEffectImage[i],0,"effect"+byRegEffNum,0,byRegEffImgNum,"Img/effect/");	
				}
			}
			if(loadMode == 0)
				m_nLoadLevel += 5;
			else if(loadMode == 1)
				m_pPlay.m_LoadLevel += 5;
			serviceRepaints();
			
			// Needs m_shStageMon_Info loaded by the caller; this method nulls it on every exit.
			ZonePlay.m_nChaMaxCount = m_shStageMon_Info.length/5;
			if(nID == 1)
				ZonePlay.m_nChaMaxCount = m_shStageMon_Info.length/5 - 6;

			if(nID == 4)
				ZonePlay.m_pEnemy = new TEnemy[ZonePlay.m_nChaMaxCount+50];
			else
			{
				k = 0;
				ZonePlay.m_pEnemy = new TEnemy[ZonePlay.m_nChaMaxCount];
			}
			for(int i = 0;i < ZonePlay.m_nChaMaxCount;i++)
			{
				TEnemy obj = new TEnemy();
				
				obj.m_nID = i;//怪物ID
				obj.m_byRegNum = (byte)m_shStageMon_Info[i*5];//怪物登记编号
				obj.m_nStartX = (byte)m_shStageMon_Info[i*5+1];//怪物出现的X坐标
				obj.m_nStartY = (int)m_shStageMon_Info[i*5+2];//怪物出现的Y坐标
				obj.m_nDropItem = (byte)m_shStageMon_Info[i*5+3];//死亡时掉落的奖品
				obj.m_nSpec = m_shStageMon_Info[i*5+4];
				obj.m_nTileX = obj.m_nStartX;//怪物Tile
				obj.m_nTileY = obj.m_nStartY;
				
				obj.m_nScrX = obj.m_nStartX*8;//怪物最初的屏幕坐标
				obj.m_nScrY = 0;
				obj.m_bLive = false;
				if(obj.m_nTileY <= 47&&m_nCurrentStage == 4)
				{
					obj.m_bLive = true;
					obj.m_nScrY = (40-obj.m_nTileY)*8;
				}
				obj.m_byState = 1;//怪物状态
				obj.m_byDir = 8;
				
				if(obj.m_byRegNum == 39)
				{
					obj.mosl = 4;
					obj.head = false;
				}
				
				ZonePlay.m_pEnemy[i] = obj;
			}
			if(loadMode == 0)
				m_nLoadLevel += 5;
			else if(loadMode == 1)
				m_pPlay.m_LoadLevel += 5;
			serviceRepaints();
			byte m_byIt = (byte)m_StageMonRegInfo[nID].length;//怪物编号数		
			for(int i = 0;i < ZonePlay.m_nChaMaxCount;i++)
			{
				for(int j = 0;j < m_byIt;j++)
				{
					if(ZonePlay.m_pEnemy[i].m_byRegNum == m_StageMonRegInfo[nID][j])
					{
						byte byRegNum = m_StageMonRegInfo[nID][j];//用作循环的tmpNum
						
						ZonePlay.m_pEnemy[i].m_imgNum = (byte)j;//怪物图片编号
						ZonePlay.m_pEnemy[i].m_nBoyWidth = m_byMonDB_Info[byRegNum*11+2];//怪物的坐标宽度
						ZonePlay.m_pEnemy[i].m_nBoyHeight = m_byMonDB_Info[byRegNum*11+3];//怪物的坐标高度
						ZonePlay.m_pEnemy[i].m_byMoveEffect = (byte)m_byMonDB_Info[byRegNum*11+4];
						ZonePlay.m_pEnemy[i].m_byDamageEffect = (byte)m_byMonDB_Info[byRegNum*11+5];
						ZonePlay.m_pEnemy[i].m_byShootEffect = (byte)m_byMonDB_Info[byRegNum*11+6];
						ZonePlay.m_pEnemy[i].m_nLife = m_byMonDB_Info[byRegNum*11+8];//怪物HP
						ZonePlay.m_pEnemy[i].m_nMaxLife = m_byMonDB_Info[byRegNum*11+8];//怪物最大HP
						ZonePlay.m_pEnemy[i].m_nShoot = (byte)m_byMonDB_Info[byRegNum*11+7];//怪物子弹编号
						
						if(ZonePlay.m_pEnemy[i].m_byRegNum == 39)
						{
							ZonePlay.m_pEnemy[i].m_Id = (byte)(k);
							ZonePlay.m_pEnemy[i].m_nLife = ZonePlay.m_pEnemy[i].m_nLife*4;
							k++;
						}
						
						// Types 33, 34 and 35 are numbered by their own counters, which nothing in
						// this class resets, so they keep counting across calls.
						if(ZonePlay.m_pEnemy[i].m_byRegNum == 33)
						{
							ZonePlay.m_pEnemy[i].m_Id = (byte)k33;
							k33++;
						}
						if(ZonePlay.m_pEnemy[i].m_byRegNum == 34)
						{
							ZonePlay.m_pEnemy[i].m_Id = (byte)k34;
							k34++;
						}
						if(ZonePlay.m_pEnemy[i].m_byRegNum == 35)
						{
							ZonePlay.m_pEnemy[i].m_Id = (byte)k35;
							k35++;
						}
						
						if(byRegNum == 1)
						{
							ZonePlay.m_pEnemy[i].m_byShootTime = (byte)random(50,70);
						}					
						else if(byRegNum == 59)
						{
							if(ZonePlay.m_pEnemy[i].m_nSpec == 1)
							{
								ZonePlay.m_pEnemy[i].m_nBoyWidth = 39;
								ZonePlay.m_pEnemy[i].m_nBoyHeight = 9;}
							else if(ZonePlay.m_pEnemy[i].m_nSpec == 2||ZonePlay.m_pEnemy[i].m_nSpec == 3)
							{
								ZonePlay.m_pEnemy[i].m_nBoyWidth = 16;
								ZonePlay.m_pEnemy[i].m_nBoyHeight = 36;}
						}
					}
				}
			}				
				
			m_byIt = (byte)m_StageShootRegInfo[nID].length;//子弹编号数
			
			for(int i = 0;i < ZonePlay.m_nChaMaxCount;i++)
			{
				for(int j = 0;j < m_byIt;j++)
				{
					if(ZonePlay.m_pEnemy[i].m_nShoot == m_StageShootRegInfo[nID][j])
						ZonePlay.m_pEnemy[i].m_byShootImgNum = (byte)j;//怪物子弹图片编号
				}
			}
			m_byIt = (byte)m_StageEffRegInfo[nID].length;//效果编号数
			for(int i = 0;i < ZonePlay.m_nChaMaxCount;i++)
			{
				for(int j = 0;j < m_byIt;j++)
				{
					if(ZonePlay.m_pEnemy[i].m_byMoveEffect == m_StageEffRegInfo[nID][j])
							ZonePlay.m_pEnemy[i].m_byMoveEffImgNum = (byte)j;
					if(ZonePlay.m_pEnemy[i].m_byDamageEffect == m_StageEffRegInfo[nID][j])
							ZonePlay.m_pEnemy[i].m_byDamageEffImgNum = (byte)j;
					if(ZonePlay.m_pEnemy[i].m_byShootEffect == m_StageEffRegInfo[nID][j])
							ZonePlay.m_pEnemy[i].m_byShootEffImgNum = (byte)j;
				}
			}
			if(nID == 4)
				ZonePlay.m_nChaMaxCount = ZonePlay.m_nChaMaxCount + 50;
			break;
			
		case 62:// player data
			
			// Ten slots: 0..3 are pairs from dropItem.mpng, 4..8 pairs from the sp pack, and slot
			// 9 stays null.
			m_pPlay.m_nDropItemImage = new Image[10][];//new掉落物品的图片
			for(int i = 0;i < 4;i++)//Special Weapon item
			{
				m_pPlay.m_nDropItemImage[i] = new Image[2];
				// Item i keeps .mpng entries 2i and 2i+1: item 2 reads entries 0..5 and keeps 4
				// and 5.
				loadResImages(m_pPlay.m_nDropItemImage[i],0,"dropItem", i*2, i*2+2,"Img/");
			}
				
			m_Epg.EpgFileLoad("Img/sp.epg");
			Image[] imgSP = m_Epg.GetPltGrpArray();
			for(int i = 4; i<9; i++)
			{
				m_pPlay.m_nDropItemImage[i] = new Image[2];
				m_pPlay.m_nDropItemImage[i][0] = imgSP[(i-4)*2];
				m_pPlay.m_nDropItemImage[i][1] = imgSP[(i-4)*2+1];
			}
			m_Epg.Release();
			break;
	}
	m_shStageMon_Info = null;
	
}

	/**
	 * Reads an .mpng bundle: 2 header bytes, then records of a 2-byte little-endian length and
	 * that many bytes of image data. Entries 0..end-1 are read, and those from begin on go to
	 * imgs[imgbegin + i - begin]; any exception ends loading silently.
	 */
	public void loadResImages(Image[] imgs,int imgbegin,String resname,int begin,int end,String path){
		try{
		InputStream is = null;
		is = Graphics.getResourceAsStream(path+resname+".mpng");
		if(resname.equals("dgMap")){
		}
		is.read();
		is.read();
		for(int i=0; i<end; i++){
			int sizebuf0 = is.read();
			int sizebuf1 = is.read();
			// Low byte first: bytes 0x10 and 0x02 give a size of 0x0210 = 528.
			int size = (sizebuf0)|sizebuf1<<8;
			byte[] buf = new byte[size];
			// readFully waits for all size bytes, which a single read need not return.
			new DataInputStream(is).readFully(buf,0,size);
			if(i>begin-1)
			imgs[imgbegin+i-begin] = Image.createImage(buf, 0, size);
		}
		is.close();
		is = null;
		}catch (Exception e) { 
		}
	}

	//取余弦  输入角度
	public int getCos(int al)
	{
		// Angles 0..360 only: 91..180 mirror to -cos[180 - al], so getCos(120) = -cos[60] = -500;
		// 181..270 use -cos[al - 180] and 271..360 use cos[360 - al].
		return al >= 0 && al <= 90? 		cos[al]:
			   al > 90 && al <= 180? 	-cos[180-al] :
		       al > 180 && al <= 270? 	-cos[al-180] : 
		    	   						cos[360-al];
	}
	
	//取正弦 输入角度
	public int getSin(int al)
	{		
		// sin(a) = cos(a - 90), and adding 360 keeps the argument in range for al down to -270:
		// getSin(30) = getCos(300) = cos[60] = 500.
		return getCos((al-90+360)%360);
	}
	
	public int getTan(int al)
	{
		// Tangent repeats every 180 degrees, so only al % 180 matters, taken into 0..179. Past 90
		// the mirrored entry is negated: getTan(135) = -tan[45] = -1000. The table ends at 89, whose
		// entry also stands for 90.
		int nAngle = (al%180+180)%180;
		
		return nAngle <= 90? tan[Math.min(nAngle, 89)] : -tan[180-nAngle];
	}

	/**
	 * The file holds a big-endian short count followed by that many shorts; any failure, a missing
	 * file included, returns null.
	 */
	short [] getShortData(int n)
	{
		try {
			InputStream is = Graphics.getResourceAsStream("dat/mon" + n + ".dat");
			DataInputStream dis = new DataInputStream(is);
			
			short iMax = dis.readShort(); //第一个short代表长度
			short [] pData = new short[iMax];
			for(int i = 0; i<iMax; i++)
			{
				pData[i] = dis.readShort();//每五个short为数据组
			}
			
			dis.close();
			return pData;

		}
		catch(Exception e){e.printStackTrace();}
		return null;
	}
		
	
	public void DestroyApp(){}

	public void vibrate(int duration_in_ms)
	{
	}
	
	/**
	 * Negative codes are the navigation and soft keys; star and sharp use the character codes of
	 * '*' (42) and '#' (35).
	 */
	public static final int KEY_LEFT = -3, KEY_RIGHT = -4, KEY_UP = -1, KEY_DOWN = -2, KEY_OK = -5;
	public static final int KEY_SOFT1 = -6, KEY_SOFT2 = -7, KEY_CLR = -8;
	public static final int KEY_NUM0 = 0;
	public static final int KEY_NUM1 = 1;
	public static final int KEY_NUM2 = 2;
	public static final int KEY_NUM3 = 3;
	public static final int KEY_NUM4 = 4;
	public static final int KEY_NUM5 = 5;
	public static final int KEY_NUM6 = 6;
	public static final int KEY_NUM7 = 7;
	public static final int KEY_NUM8 = 8;
	public static final int KEY_NUM9 = 9;
	public static final int KEY_STAR = 42;
	public static final int KEY_SHARP = 35;

	/**
	 * Keys must match Load_Data's; soundVol is saved here but read back only by the constructor.
	 */
	public void Save_Data()
	{
		m_Graphics.SaveValue("Continue", this.m_bEnableContinue);
		m_Graphics.SaveValue("CurrentStage", this.m_nCurrentStage);
		m_Graphics.SaveValue("HeroRegNum", this.m_nHeroRegNum);
		m_Graphics.SaveValue("HeroScore", this.m_nHeroScore);
		m_Graphics.SaveValue("HeroLife", this.m_nHeroLife);
		m_Graphics.SaveValue("HeroMissile", this.m_nHeroMissile);
		m_Graphics.SaveValue("HeroAmmoPower", this.m_nHeroAmmoPower);
		m_Graphics.SaveValue("byVib", this.m_byVib);
		m_Graphics.SaveValue("bySpeed", this.m_bySpeed);		
		m_Graphics.SaveValue("soundMode", this.soundMode);
		m_Graphics.SaveValue("soundVol", this.soundVol);
		m_Graphics.SaveValue("coin", this.coin);
	}

	/**
	 * Defaults apply when a key was never saved: stage 1, 3 lives, 3 missiles, power 2 and speed
	 * 2.
	 */
	public void Load_Data()
	{
		m_bEnableContinue = m_Graphics.LoadBooleanValue("Continue", true);
		m_nCurrentStage = (byte)m_Graphics.LoadIntValue("CurrentStage", 1);
		m_nHeroRegNum = (byte)m_Graphics.LoadIntValue("HeroRegNum", 0);
		m_nHeroScore = m_Graphics.LoadIntValue("HeroScore", 0);
		m_nHeroLife = (byte)m_Graphics.LoadIntValue("HeroLife",3);
		m_nHeroMissile = (byte)m_Graphics.LoadIntValue("HeroMissile",3);
		m_nHeroAmmoPower = (byte)m_Graphics.LoadIntValue("HeroAmmoPower",2);
		m_byVib = (byte)m_Graphics.LoadIntValue("byVib", 1);
		m_bySpeed = (byte)m_Graphics.LoadIntValue("bySpeed", 2);
		soundMode = (byte)m_Graphics.LoadIntValue("soundMode", 0);
		coin = m_Graphics.LoadIntValue("coin", 4);
	}
	
	/**
	 * Cursor columns 1, 2 and 3 hold name, level and value; m_HightScroeNum records how many rows
	 * were read.
	 */
	public void Load_Highscore()
	{
		Cursor _Cursor = m_Graphics.m_DataBaseDao.GetResults();
		_Cursor.moveToFirst();
		m_HightScroeNum = _Cursor.getCount();
		for (int i = 0; i < _Cursor.getCount(); i++) 
		{ 
            _Cursor.moveToPosition(i);
			m_strRankingName[i] = _Cursor.getString(1);
			m_nRankingLevel[i] = _Cursor.getInt(2);
            m_nRankingValue[i] = _Cursor.getInt(3);
        } 
		_Cursor.close();
	}
	
	/**
	 * Stores the score with m_CompleteArea as its level, then reloads the tables; the result is
	 * always -1.
	 */
	public int addHighScore(String name, int score) 
	{
		m_Graphics.m_DataBaseDao.InsertResult(name, score, m_CompleteArea);
		Load_Highscore();
		return -1;		
	}

	public void addHighScore(String name) 
	{
		// The score comes from ZonePlay's hero values, not from m_nHeroScore.
		addHighScore(name, ZonePlay.m_nHeroValue[ZonePlay.V_SCORE]);
	} 

	/**
	 * Returns null when the image cannot be created.
	 */
	public Image creatImg(String name)
	{
		Image img = null;
		try{
			img = Image.createImage("/Img/"+name+".png");
		}
		catch(Exception e){}
		return img;
	}
	
	/**
	 * Does nothing, so the calls to it during loading draw nothing themselves.
	 */
	public void serviceRepaints(){
	}
	
	/**
	 * Does each mode's first-frame work once, guarded by BeginState[0].
	 */
	private void _BeginState()
	{
		switch (STATE[0])
		{
			case 1:		
				if (BeginState[0])
				{
					BeginState[0] = false;
					// Sub-state 100 is set by load() on the non-story path, so sound 47 marks the
					// start of play.
					if(STATE[1] == 100)
						sound.playShoot(47,1);
				}
				break;

			case 3:
				break;
			
			case 4:
				if (BeginState[0])
				{
					
					if(STATE[4] == 1)
						demoPlay = true;
					else
						demoPlay = false;
					// STATE[3] == 1 or a stored stage past 7 starts a new game: a saved stage 8
					// begins again rather than continuing.
					if(STATE[3] == 1||m_nCurrentStage>7)
					{
						m_bNewGame = true;
						new loading();
					}
					else
					{
						m_bNewGame = false;
						new loading();
					}
					// The UI manager's resources are released, STATE[3] returns to -1 so a later
					// entry continues unless it is set again, and the flag is cleared so only one
					// loader starts.
					m_UI_Manager.Release(true);
					BeginState[0] = false;					
					STATE[3] = -1;
				}
				break;
			case 5:
				break;
			default:
				if (BeginState[0])
				{
					BeginState[0] = false;
				}
				break;
		}
	}
	
	/**
	 * Constructing it starts the thread at once; run calls load on that thread while paint keeps
	 * drawing frames.
	 */
	class loading implements Runnable {
		public loading() {
			new Thread(this).start();
		}

		public void run() {
				load();
		}
	}

}
