package com.lanbevio.OutZoneBlue;
import android.graphics.Paint;

import com.lanbevio.OutZone.GameEdit.GameEditor;
import com.lanbevio.OutZone.GameMenu.FinalMember3;
import com.lanbevio.OutZone.GameMenu.GameRegName;
import com.lanbevio.OutZone.GameMenu.GlobalClass;
import com.lanbevio.OutZone.GameMenu.Loading;
import com.lanbevio.OutZone.GameMenu.TitleBlue;
import com.lanbevio.OutZone.GameMenu.XImage;

/**
 * Game-play screen. It owns the shot, effect, dragon and damage-map pools and every image the play
 * screen draws. initGame fills them and Release frees them.
 */
public class ZonePlay extends GlobalClass implements FinalMember, FinalMember2,FinalMember3{
	boolean m_bLoading;
	public byte SHOOT_MAX;
	byte DRAGON_MAX;
	byte EFFECT_MAX;
	
	short DGMAP_MAX;
	public Boss2 m_boss2;
	public Boss3 m_boss3;
	public Boss4 m_boss4;
	public Boss5 m_boss5;
	public Boss6 m_boss6;
	public Boss7 m_boss7;
	public static ZoneMain m_pMain;
	public static Hero hero; // 英雄机

	public TEnemy[] m_pHeroShoot; // 英雄发射的子弹
	public TEnemy[] m_pHeroShoot2P;
	
	TEnemy[] m_pEnemyShoot; // 敌人发射的子弹

	CEffect[] m_arrEffect; // 效果
	Dragon[] m_arrDragon; // 龙
	CDamageMap[] m_arrDGMap; // 伤害贴图
	CDamageMap[] m_arrDGMapFire; // 伤害贴图
	CDamageMap[] m_arrDGMapFire_1; // 伤害贴图
	CDamageMap[] m_arrDGMapMove; // 伤害贴图
	
	int m_nFlowStep;
	int m_nKeyCode, m_nOldKeyCode, m_nKeyCode2P, m_nOldKeyCode2P;
	public static boolean bSetMonLife;// 是否设定 怪物血量 
	public static int m_nGameOverCount;
	Monster_AI m_MonsterAI; // 怪物 智能AI

	public static XImage m_BombImg1;
	public static Image[] m_imgHero;
	public static Image[] m_imgHero2P;
	Image[] Gun_Fire;
	Image Gun_fily;
	Image[] ItemE;
	Image JoinImg1;
	Image JoinImg2;
	public Image[] Light;
	Image NoCion;
	Image NoCion1;
	public Image[] Player;
	public Image[] Player2P;
	public Image[] SP_name;
	Image[] bottom;
	Image[] coinImg;
	public Image[] fire1;
	public Image[] fire2;
	XImage m_BombImg;
	GameEditor m_GameEditor;
	GameUI m_GameUI;
	Loading m_LoadingUI;
	XImage m_MapBottomBase;
	GameRegName m_RegNameUI;
	XImage m_StoryImg1;
	XImage m_StoryImg2;
	XImage m_StoryImg3;
	XImage m_StoryImg4;
	XImage m_TouchImg;
	Image[] m_imgBoard;
	public Image[] m_imgDGMap;
	public Image[] m_imgDGMapFire;
	public Image[] m_imgDGMapFire1;
	public Image[] m_imgDGMapFire2;
	public Image[] m_imgDGMapFire3;
	public Image[] m_imgDGMapFire4;
	public Image[] m_imgDGMapFire5;
	Image[] m_imgDropTile;
	Image[] m_imgHighTile;
	Image[] m_imgStopTile;
	Image[] m_imgTile;
	Image[][] m_nDropItemImage;
	public Image[][] m_nEffectImage;
	Image[][] m_nMonImage;
	Image[] m_nMonImage_ls;
	Image[][] m_nShootImage;
	String m_szSP;
	Math_ math;
	Image newBulletImg1;
	Image newBulletImg2;
	Paint paint;
	Paint paintJoin;
	Image topImg;
	
	/**
	 * Builds the pools and loads the play assets. Release and the ReleaseShoot methods rely on the
	 * objects created here.
	 */
	public void initGame() {
		LoadItem("OutZone");
		bSetMonLife=true;
	
		m_nFlowStep = 0;
		// Pool sizes come from SHOOT_MAX, EFFECT_MAX, DGMAP_MAX and DRAGON_MAX as they stand at
		// this call. A max of zero gives an empty pool. ReleaseGameShoot and ReleaseShoot loop to
		// SHOOT_MAX, so SHOOT_MAX must not grow after this point.
		m_pHeroShoot = new TEnemy[SHOOT_MAX];
		m_pHeroShoot2P =  new TEnemy[SHOOT_MAX];
		m_pEnemyShoot = new TEnemy[SHOOT_MAX];
		
		m_arrEffect = new CEffect[EFFECT_MAX];
		m_arrDGMap = new CDamageMap[DGMAP_MAX];
		// The move damage-map pool has a fixed size of 300 and does not follow DGMAP_MAX.
		m_arrDGMapMove = new CDamageMap[300];
		m_arrDGMapFire = new CDamageMap[DGMAP_MAX];
		m_arrDGMapFire_1 = new CDamageMap[DGMAP_MAX];
		m_arrDragon=new Dragon[DRAGON_MAX];

		hero = new Hero(this);
		paint = new Paint();
		paintJoin = new Paint();
		
		// Every boss slot starts empty, so a replayed game never carries a boss over from the last
		// one.
		m_boss2 = null;
		m_boss3 = null;
		m_boss4 = null;
		m_boss5 = null;
		m_boss6 = null;
		m_boss7 = null;

		m_szSP = new String();
		
		System.gc();
		
		// An existing ItemE array is reused, but both images are loaded again on every call.
		if(ItemE == null){
			ItemE  = new Image[2];
		}
			ItemE[0] = Image.createImage("/Img/item.png");
			ItemE[1] = Image.createImage("/Img/item1.png");
		if(coinImg == null){
			coinImg = new Image[4];
		}
		// Each coin frame is loaded in its own try. A missing frame leaves only that slot null and
		// the other frames still load.
		for ( int i = 0 ; i < coinImg.length ;i++ ){
			try {
				coinImg[i] = Image.createImage("/Img/dyfox/coin"+i+".png");
			} catch (Exception e) {
			}
		}
		topImg =  Image.createImage("/Img/Top.png");
		NoCion = Image.createImage("/Img/NCoin.png");
		NoCion1= Image.createImage("/Img/NCoin1.png");
		JoinImg1 = Image.createImage("/Img/join1.png");
		JoinImg2 = Image.createImage("/Img/join2.png");
		
		
		math =  new Math_();

		Graphics.Log("ZonePlay", "getGameUI");
		m_LoadingUI = new Loading(ZoneMain.m_Graphics);
		m_RegNameUI = new GameRegName(ZoneMain.m_Graphics, m_pMain);
		// The English and the default branch load the same image. Only Japanese and Korean get
		// their own file.
		if(MainActivity.English){
			m_TouchImg = ZoneMain.m_Graphics.createImage("game_ui/touchname.png");
		}
		else if(MainActivity.Japanese){
			m_TouchImg = ZoneMain.m_Graphics.createImage("game_ui/touchnamej.png");
		}
		else if(MainActivity.Korean){
			m_TouchImg = ZoneMain.m_Graphics.createImage("game_ui/touchnamek.png");
		}
		else
			m_TouchImg = ZoneMain.m_Graphics.createImage("game_ui/touchname.png");
		m_StoryImg1 = ZoneMain.m_Graphics.createImage("game_ui/story/1.png");
		m_StoryImg2 = ZoneMain.m_Graphics.createImage("game_ui/story/2.png");
		m_StoryImg3 = ZoneMain.m_Graphics.createImage("game_ui/story/3.png");
		m_StoryImg4 = ZoneMain.m_Graphics.createImage("game_ui/story/4.png");
		m_BombImg =  ZoneMain.m_Graphics.createImage("game_ui/bomb2.png");
		m_BombImg1 =  ZoneMain.m_Graphics.createImage("game_ui/bomb1.png");
		// Both bullet images share one try. If the first load fails, the second is skipped and
		// both fields can stay null.
		try{
			newBulletImg1 = Image.createImage("/Img/bullet1.png");
			newBulletImg2 = Image.createImage("/Img/bullet2.png");
		}catch(Exception ex){}
		
		m_MonsterAI = new Monster_AI(m_pMain);
		m_GameEditor = new GameEditor();
	}

	/**
	 * Tears down what initGame and the stage loaders built. Each array has its slots released and
	 * nulled, so a second pass over the same array finds nulls and does nothing. m_GameUI,
	 * m_RegNameUI, m_LoadingUI and the touch, story and bomb images are used without null checks,
	 * so this must only run after initGame.
	 */
	public void Release() {
		m_GameUI.Release();
		m_RegNameUI.Release();
		m_LoadingUI.Release();
		// Leaving the play screen also switches Bluetooth off if it is on.
		if (MainActivity._bluetooth.isEnabled()) {
			MainActivity._bluetooth.disable();
		}
	
		if (m_nMonImage != null) {
			for (int i = 0; i < m_nMonImage.length; i++) {
				if (m_nMonImage[i] != null) {
					for (int j = 0; j < m_nMonImage[i].length; j++) {
						if (m_nMonImage[i][j] != null) {
							m_nMonImage[i][j].Release( m_nMonImage[i][j]);
							m_nMonImage[i][j] = null;
						}
					}
					m_nMonImage[i] = null;
				}
			}
			m_nMonImage = null;
		}

		if (m_imgDGMap != null) {
			for (int i = 0; i < m_imgDGMap.length; i++) {
				if (m_imgDGMap[i] != null) {
					m_imgDGMap[i].Release( m_imgDGMap[i]);
					m_imgDGMap[i] = null;
				}
			}
			m_imgDGMap = null;
		}
		
		if (fire2 != null) {
			for (int i = 0; i < fire2.length; i++) {
				if (fire2[i] != null) {
					fire2[i].Release( fire2[i]);
					fire2[i] = null;
				}
			}
			fire2 = null;
		}
		if (fire1 != null) {
			for (int i = 0; i < fire1.length; i++) {
				if (fire1[i] != null) {
					fire1[i].Release( fire1[i]);
					fire1[i] = null;
				}
			}
			fire1 = null;
		}
		if (Light != null) {
			for (int i = 0; i < Light.length; i++) {
				if (Light[i] != null) {
					Light[i].Release( Light[i]);
					Light[i] = null;
				}
			}
			Light = null;
		}
		if (SP_name != null) {
			for (int i = 0; i < SP_name.length; i++) {
				if (SP_name[i] != null) {
					SP_name[i].Release( SP_name[i]);
					SP_name[i] = null;
				}
			}
		}
		// For SP_name, Player and Player2P only the slots are released. The arrays themselves stay
		// assigned.
		if (Player != null) {
			for (int i = 0; i < Player.length; i++) {
				if (Player[i] != null) {
					Player[i].Release( Player[i]);
					Player[i] = null;
				}
			}
		}
		if (Player2P != null) {
			for (int i = 0; i < Player2P.length; i++) {
				if (Player2P[i] != null) {
					Player2P[i].Release( Player2P[i]);
					Player2P[i] = null;
				}
			}
		}
		if (m_imgDGMapFire5 != null) {
			for (int i = 0; i < m_imgDGMapFire5.length; i++) {
				if (m_imgDGMapFire5[i] != null) {
					m_imgDGMapFire5[i].Release( m_imgDGMapFire5[i]);
					m_imgDGMapFire5[i] = null;
				}
			}
			m_imgDGMapFire5 = null;

		}
		if (m_imgDGMapFire4 != null) {
			for (int i = 0; i < m_imgDGMapFire4.length; i++) {
				if (m_imgDGMapFire4[i] != null) {
					m_imgDGMapFire4[i].Release( m_imgDGMapFire4[i]);
					m_imgDGMapFire4[i] = null;
				}
			}
			m_imgDGMapFire4 = null;

		}
		if (m_imgDGMapFire3 != null) {
			for (int i = 0; i < m_imgDGMapFire3.length; i++) {
				if (m_imgDGMapFire3[i] != null) {
					m_imgDGMapFire3[i].Release( m_imgDGMapFire3[i]);
					m_imgDGMapFire3[i] = null;
				}
			}
			m_imgDGMapFire3 = null;

		}
		if (m_imgDGMapFire2 != null) {
			for (int i = 0; i < m_imgDGMapFire2.length; i++) {
				if (m_imgDGMapFire2[i] != null) {
					m_imgDGMapFire2[i].Release( m_imgDGMapFire2[i]);
					m_imgDGMapFire2[i] = null;
				}
			}
			m_imgDGMapFire2 = null;

		}
		if (m_imgDGMapFire1 != null) {
			for (int i = 0; i < m_imgDGMapFire1.length; i++) {
				if (m_imgDGMapFire1[i] != null) {
					m_imgDGMapFire1[i].Release( m_imgDGMapFire1[i]);
					m_imgDGMapFire1[i] = null;
				}
			}
			m_imgDGMapFire1 = null;

		}
		if (m_imgDGMapFire != null) {
			for (int i = 0; i < m_imgDGMapFire.length; i++) {
				if (m_imgDGMapFire[i] != null) {
					m_imgDGMapFire[i].Release( m_imgDGMapFire[i]);
					m_imgDGMapFire[i] = null;
				}
			}
			m_imgDGMapFire = null;

		}
		// Gun_fily is only dropped. Release is not called on it.
		if (Gun_fily != null ) {
			 {
				Gun_fily = null;
			}
			
		}
		if (Gun_Fire != null) {
			for (int i = 0; i < Gun_Fire.length; i++) {
				if (Gun_Fire[i] != null) {
					Gun_Fire[i].Release( Gun_Fire[i]);
					Gun_Fire[i] = null;
				}
			}
			Gun_Fire = null;

		}
		if (m_imgHero != null) {
			for (int i = 0; i < m_imgHero.length; i++) {
				if (m_imgHero[i] != null) {
					m_imgHero[i].Release( m_imgHero[i]);
					m_imgHero[i] = null;
				}
			}
			m_imgHero = null;
		}
		if (m_imgHero2P != null) {
			for (int i = 0; i < m_imgHero2P.length; i++) {
				if (m_imgHero2P[i] != null) {
					m_imgHero2P[i].Release( m_imgHero2P[i]);
					m_imgHero2P[i] = null;
				}
			}
			m_imgHero2P = null;
		}
		
		if (m_nShootImage != null) {
			for (int i = 0; i < m_nShootImage.length; i++) {
				if (m_nShootImage[i] != null) {
					for (int j = 0; j < m_nShootImage[i].length; j++) {
						if (m_nShootImage[i][j] != null) {
							m_nShootImage[i][j].Release( m_nShootImage[i][j]);
							m_nShootImage[i][j] = null;
						}
					}
					m_nShootImage[i] = null;
				}
			}
			m_nShootImage = null;
		}
		
		if (m_nEffectImage != null) {
			for (int i = 0; i < m_nEffectImage.length; i++) {
				if (m_nEffectImage[i] != null) {
					for (int j = 0; j < m_nEffectImage[i].length; j++) {
						if (m_nEffectImage[i][j] != null) {
							m_nEffectImage[i][j].Release( m_nEffectImage[i][j]);
							m_nEffectImage[i][j] = null;
						}
					}
					m_nEffectImage[i] = null;
				}
			}
			m_nEffectImage = null;
		}
		if (m_nDropItemImage != null) {
			for (int i = 0; i < m_nDropItemImage.length; i++) {
				if (m_nDropItemImage[i] != null) {
					for (int j = 0; j < m_nDropItemImage[i].length; j++) {
						if (m_nDropItemImage[i][j] != null) {
							m_nDropItemImage[i][j].Release( m_nDropItemImage[i][j]);
							m_nDropItemImage[i][j] = null;
						}
					}
					m_nDropItemImage[i] = null;
				}
			}
			m_nDropItemImage = null;
		}
		if (m_imgTile != null) {
			for (int i = 0; i < m_imgTile.length ;i++ ){
				if(m_imgTile[i] != null){
					m_imgTile[i].Release( m_imgTile[i]);
					m_imgTile[i] = null;
				}
			}
			m_imgTile = null;
		}
		if (m_imgStopTile != null) {
			for (int i = 0; i < m_imgStopTile.length ;i++ ){
				if(m_imgStopTile[i] != null){
					m_imgStopTile[i].Release( m_imgStopTile[i]);
					m_imgStopTile[i] = null;
				}
			}
			m_imgStopTile = null;
		}
		if (m_imgDropTile != null) {
			for (int i = 0; i < m_imgDropTile.length ;i++ ){
				if(m_imgDropTile[i] != null){
					m_imgDropTile[i].Release( m_imgDropTile[i]);
					m_imgDropTile[i] = null;
				}
			}
			m_imgDropTile = null;
		}
		if (m_imgHighTile != null) {
			for (int i = 0; i < m_imgHighTile.length ;i++ ){
				if(m_imgHighTile[i] != null){
					m_imgHighTile[i].Release( m_imgHighTile[i]);
					m_imgHighTile[i] = null;
				}
			}
			m_imgHighTile = null;
		}
		if (m_nMonImage_ls != null) {
			for (int i = 0; i < m_nMonImage_ls.length; i++) {
				if (m_nMonImage_ls[i] != null) {
					m_nMonImage_ls[i].Release( m_nMonImage_ls[i]);
					m_nMonImage_ls[i] = null;
				}
			}
			m_nMonImage_ls = null;
		}
		if (m_imgBoard != null) {
			for (int i = 0; i < m_imgBoard.length; i++) {
				if (m_imgBoard[i] != null) {
					m_imgBoard[i].Release( m_imgBoard[i]);
					m_imgBoard[i] = null;
				}
			}
			m_imgBoard = null;
		}
		if (bottom != null) {
			for (int i = 0; i < bottom.length; i++) {
				if (bottom[i] != null) {
					bottom[i].Release( bottom[i]);
					bottom[i] = null;
				}
			}
			bottom = null;
		}	
		m_TouchImg.Release( m_TouchImg);
		m_TouchImg = null;
		m_StoryImg1.Release( m_StoryImg1);
		m_StoryImg1 = null;
		m_StoryImg2.Release( m_StoryImg2);
		m_StoryImg2 = null;
		m_StoryImg3.Release( m_StoryImg3);
		m_StoryImg3 = null;
		m_StoryImg4.Release( m_StoryImg4);
		m_StoryImg4 = null;
		m_BombImg.Release( m_BombImg);
		m_BombImg = null;
		// m_BombImg1 is static, so this clears it for every ZonePlay at once.
		m_BombImg1.Release( m_BombImg1);
		m_BombImg1 = null;
		if(m_MapBottomBase != null){
			m_MapBottomBase.Release( m_MapBottomBase);
			m_MapBottomBase = null;
		}
		// Remove runs last, after every image this class holds has been released.
		Remove();
	}

	/**
	 * Key handling for the second player. It mirrors demoKeyPressed but tracks its own key
	 * history.
	 */
	public void demoKeyPressed2P(int keyCode) {
		// While loading, keys are ignored completely and the key history is not updated either.
		if (!m_bLoading) {
			switch (STATE[1]) {
			
			case 500:
				if (keyCode == -6) {
					// In state 500, key code -6 sets the game-over counter to 40.
					m_nGameOverCount = 40;
				}
				break;

			case 800:
				 	NameInputKey( keyCode);
				break;
			}
			// The history is updated after the state switch, so the handlers above still see the
			// keys from before this press.
			m_nOldKeyCode2P = m_nKeyCode2P;
			m_nKeyCode2P = keyCode;
		}
	}
		

	/**
	 * Key handling for the first player, driven by STATE[1]. States other than 500 and 800 only
	 * update the key history.
	 */
	public void demoKeyPressed(int keyCode) {
		if (!m_bLoading) {
			switch (STATE[1]) {
			
				case 500:
				
					if (keyCode == -6) {
						m_nGameOverCount = 40;
					}
					break;
	
				case 800:
					NameInputKey( keyCode);
					break;
			}
			m_nOldKeyCode = m_nKeyCode;
			m_nKeyCode = keyCode;
		}
		
	}

	public void keyRepeated(int keyCode) {
	}

	/**
	 * Frees only the per-stage assets: tiles, monster, shot and effect images, and bottom. Hero,
	 * UI and damage-map images are kept for the next stage. Each field is nulled, so Release can
	 * safely run afterwards.
	 */
	public void PreLoadRelease() { // 预备关卡释放数据 函数
		if (m_imgTile != null) {
			for (int i = 0; i < m_imgTile.length ;i++ ){
				if(m_imgTile[i] != null){
					m_imgTile[i].Release( m_imgTile[i]);
					m_imgTile[i] = null;
				}
			}
			m_imgTile = null;
		}
		if (m_imgStopTile != null) {
			for (int i = 0; i < m_imgStopTile.length ;i++ ){
				if(m_imgStopTile[i] != null){
					m_imgStopTile[i].Release( m_imgStopTile[i]);
					m_imgStopTile[i] = null;
				}
			}
			m_imgStopTile = null;
		}
		if (m_imgDropTile != null) {
			for (int i = 0; i < m_imgDropTile.length ;i++ ){
				if(m_imgDropTile[i] != null){
					m_imgDropTile[i].Release( m_imgDropTile[i]);
					m_imgDropTile[i] = null;
				}
			}
			m_imgDropTile = null;
		}
		if (m_imgHighTile != null) {
			for (int i = 0; i < m_imgHighTile.length ;i++ ){
				if(m_imgHighTile[i] != null){
					m_imgHighTile[i].Release( m_imgHighTile[i]);
					m_imgHighTile[i] = null;
				}
			}
			m_imgHighTile = null;
		}
		if (m_nMonImage != null) {
			for (int i = 0; i < m_nMonImage.length; i++) {
				if (m_nMonImage[i] != null) {
					for (int j = 0; j < m_nMonImage[i].length; j++) {
						if (m_nMonImage[i][j] != null) {
							m_nMonImage[i][j].Release( m_nMonImage[i][j]);
							m_nMonImage[i][j] = null;
						}
					}
					m_nMonImage[i] = null;
				}
			}
			m_nMonImage = null;
		}
		if (m_nShootImage != null) {
			for (int i = 0; i < m_nShootImage.length; i++) {
				if (m_nShootImage[i] != null) {
					for (int j = 0; j < m_nShootImage[i].length; j++) {
						if (m_nShootImage[i][j] != null) {
							m_nShootImage[i][j].Release( m_nShootImage[i][j]);
							m_nShootImage[i][j] = null;
						}
					}
					m_nShootImage[i] = null;
				}
			}
			m_nShootImage = null;
		}

		if (m_nEffectImage != null) {
			for (int i = 0; i < m_nEffectImage.length; i++) {
				if (m_nEffectImage[i] != null) {
					for (int j = 0; j < m_nEffectImage[i].length; j++) {
						if (m_nEffectImage[i][j] != null) {
							m_nEffectImage[i][j].Release( m_nEffectImage[i][j]);
							m_nEffectImage[i][j] = null;
						}
					}
					m_nEffectImage[i] = null;
				}
			}
			m_nEffectImage = null;
		}
		if (bottom != null) {
			for (int i = 0; i < bottom.length; i++) {
				if (bottom[i] != null) {
					bottom[i].Release( bottom[i]);
					bottom[i] = null;
				}
			}
			bottom = null;
		}
		// Collection runs once all per-stage references are dropped, before the next stage loads.
		System.gc();
	}

	/**
	 * Clears only first-player hero shots. Second-player and enemy shots are left alone.
	 */
	public void ReleaseGameShoot() {
		for (int i = 0; i < SHOOT_MAX; i++)
			m_pHeroShoot[i] = null;
	}
	public void ReleaseShoot() {
		for (int i = 0; i < SHOOT_MAX; i++)
		{
			m_pHeroShoot[i] = null;
			// The 2P pool is cleared only when TeamVS is set.
			if(TitleBlue.TeamVS)
				m_pHeroShoot2P[i] = null;
			m_pEnemyShoot[i] = null;
		}
	}

}
