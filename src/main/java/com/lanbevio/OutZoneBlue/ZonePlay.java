package com.lanbevio.OutZoneBlue;
import android.graphics.Paint;

import com.lanbevio.OutZone.GameEdit.GameEditor;
import com.lanbevio.OutZone.GameMenu.FinalMember3;
import com.lanbevio.OutZone.GameMenu.GameRegName;
import com.lanbevio.OutZone.GameMenu.GlobalClass;
import com.lanbevio.OutZone.GameMenu.Loading;
import com.lanbevio.OutZone.GameMenu.XImage;
import com.lanbevio.OutZone.GameMenu.TitleBlue;
import android.util.Log;
import com.lanbevio.blue.BlueClient;
import com.lanbevio.blue.BlueServer;
import java.io.InputStream;
import android.content.Intent;
import com.lanbevio.OutZone.free.BuyItem;
import java.io.FileInputStream;

/**
 * State for the play screen. Most player fields come in pairs, with the second player's copy
 * carrying a 2P suffix.
 */
public class ZonePlay extends GlobalClass implements
		FinalMember, FinalMember2, FinalMember3 {
	int m_byPlayState;
	/**
	 * Direction codes: the straight directions use 0 to 3, the diagonals use 4 to 7 and CM_NONE is
	 * 8, so every direction value lies in 0 to 8.
	 */
	public static final byte CM_UP = 0;
	public static final byte CM_RIGHT = 1;
	public static final byte CM_DOWN = 2;
	public static final byte CM_LEFT = 3;
	// interface create mon's dir(CM_NONE)
	public static final byte CM_NONE = 8;
	static final byte CM_DOWN_RIGHT = 4;
	static final byte CM_DOWN_LEFT = 5;
	static final byte CM_UP_RIGHT = 6;
	static final byte CM_UP_LEFT = 7;
	/**
	 * ATTACK_SKILL shares the value 5 with CM_DOWN_LEFT, so a byte holding one cannot be told from
	 * the other by value alone.
	 */
	static final byte ATTACK_SKILL = 5;

	public static final byte V_LIFE = 0;
	public static final byte V_MISSILE = 1;
	public static final byte V_SCORE = 2;

	static final int RENDER_TILE_SIZE = 16;
	/**
	 * Marks a map cell with no tile. -1 can never be a valid array index, so it cannot collide
	 * with a real tile image index.
	 */
	static final byte TILE_NONE = -1;

	Paint paint;
	Paint paintJoin;

	Image coin;
	Image CoinOver;
	Image topImg;
	Image JoinImg1, JoinImg2;
	Image spname;
	Image[] coinImg;
	Image[] bottom;
	Image[] ItemE;
	short[] m_byMap;
	short[] m_byBlock;
	public short[] btmMap;
	Image[] m_imgTile;

	byte[] m_nHeroOffsetScrX, m_nHeroOffsetScrY;
	byte m_nTileSizeX, m_nTileSizeY;

	/**
	 * Static, so every ZonePlay instance shares this along with m_pMain, m_pEnemy, m_pHero and the
	 * other static fields. Creating a second instance overwrites them.
	 */
	public static Hero hero;

	boolean m_bLoading;
	byte m_LoadLevel;
	byte m_nMonRegNum;
	byte[] m_nMonRegList;
	byte[] m_nMonSizeX, m_nMonSizeY;
	byte[] m_nMonLife, m_nMonShoot;
	
	byte[] m_nDropItemSizeX, m_nDropItemSizeY;
	/**
	 * Held in a byte, so this count cannot exceed 127. SHOOT_MAX and EFFECT_MAX have the same
	 * limit.
	 */
	byte DROP_ITEM_MAX;
	byte[] m_nShootSizeX, m_nShootSizeY;
	byte[] m_nShootAttack;
	public byte SHOOT_MAX;
	byte m_nHeroShootScrGap;

	public static ZoneMain m_pMain;
	GameEditor m_GameEditor;
	GameUI m_GameUI;
	Loading m_LoadingUI;
	GameRegName m_RegNameUI;
	Math_ math;
	
	TEnemy[] m_pEnemyShoot;
	TAniObj[] m_pItem;
	public TEnemy[] m_pHeroShoot;

	/**
	 * Object ID constants are bytes, so each must stay within -128 to 127. HERO_ID at 120 leaves
	 * only 7 values of headroom before the declaration stops compiling.
	 */
	static final byte MON_ID = 0;
	static final byte EF_ID = 110;
	static final byte HERO_ID = 120;
	static final byte POINT_ID = 40;
	static final byte NPC_ID = 50;
	static final byte OHIGH_ID = 70;
	static final byte OLOW_ID = 85;
	public static TEnemy[] m_pEnemy;
	byte STATE_MAX_IMG, DRAGON_MAX;
	byte m_byDragonStep;
	byte m_MosterStep, m_MosterStep1, m_MosterStep2, m_MosterStep3,
			m_MosterStep4, m_MosterStep5, m_MosterStep6, m_MosterStep7,
			m_MosterStep8;
	Monster_AI m_MonsterAI;

	byte EFFECT_MAX;
	short DGMAP_MAX;
	public static int m_byMapWidth, m_byMapHeight;
	/**
	 * These are blank static finals, as are sht19_Offset and move_offset. Each must be assigned
	 * exactly once in a static initializer or the class does not compile.
	 */
	static final short[] btmMap3;
	static final short[] btmMap4;
	static final short[] btmMap5;
	static final short[] btmMap6;
	public static final short[] sht19_Offset;
	
	int m_byBeforeState;
	byte m_bySinarioStep;
	byte m_byMenuState;

	public static int m_nGapX, m_nGapY;
	int m_nOldKeyCode, m_nOldKeyCode2P;
	public static int m_nStartTileX, m_nEndTileX;
	public static int m_nStartTileY, m_nEndTileY;

	public static int m_nMapGapX, m_nMapGapY;
	int m_nMapFirstTileX, m_nMapFirstTileY;
	int m_nKeyCode, m_nKeyCode2P;
	public static Image[] m_imgHero;
	Image[] m_imgSkill;
	public static Image[] m_imgHero2P;
	public static CHero m_pHero, m_pHero2P;
	public TEnemy[] m_pHeroShoot2P;

	public static CHero m_HeroJoin;
	XImage m_StoryImg1, m_StoryImg2, m_StoryImg3, m_StoryImg4;
	XImage m_StoryTextImg;
	XImage m_TouchImg;
	XImage m_BombImg;
	public static XImage m_BombImg1;
	XImage m_MapBottomBase;
	float m_TouchFlashTime;
	float m_ShipPosX, m_ShipPosY;
	float m_ShipPosTime, m_ShipFireFlashTime, m_ShipDelayTime;
	float m_ShipmoveX, m_ShipmoveY;

	public Image[] m_nEffectImage[];
	Image[] m_nShootImage[];
	Image[][] m_nDropItemImage;
	Image[] m_imgState;
	Image[] m_imgStory;
	Image[] m_nMonImage_ls;
	Image[][] m_nMonImage;
	Image[] m_imgBoard;
	Image[] m_YesOrNo;
	Image[] m_imgHigh;
	Image[] m_imgHighTile;
	Image[] m_imgDropTile;
	Image[] m_imgStopTile;
	byte m_byMaxTileImg, m_byMaxHighTileImg, m_byMaxDropTileImg,
			m_byMaxStopTileImg;

	byte m_nSelNum;

	byte[] m_byImgTileX;
	byte[] m_byImgStopTileNum;
	byte[] m_byImgHighTileNum;
	byte[] m_byImgDropTileNum;
	byte[] m_byImgTileNum;
	short[] m_byEndImgTileIndex;
	short[] m_byEndImgStopTileIndex;
	short[] m_byEndImgDropTileIndex;
	byte[] m_byImgStopTileX;
	byte[] m_byImgHighTileX;
	byte[] m_byImgDropTileX;
	short[] m_byEndImgHighTileIndex;
	String m_szSP;
	int m_nSPColor;

	int m_nDTCheck;
	int m_nOldHeroBullet;
	int m_nOldHeroRegNum, m_nOldHeroRegNum2P;
	int m_nOldHeroBullet2P;
	boolean m_nSubGate;
	public static int m_nChaMaxCount;
	public static int m_nMoveX;
	public static int m_nMoveY;
	public static int m_nMon61Move;
	int nTest;
	int num;
	char tempLetter;
	int m_nFrame;
	int m_nFrameCount;
	int m_nTextFrame;
	/**
	 * Indexed by V_LIFE, V_MISSILE and V_SCORE (0 to 2), which is why both arrays have length 3.
	 * Adding a value kind means growing both arrays.
	 */
	public static int[] m_nHeroValue = new int[3];
	public static int[] m_nHeroValue2P = new int[3];
	public static int[] Item_num;

	public static int m_nContinueCount;
	public static int m_nGameOverCount;
	public static boolean flag1pzc;
	public static boolean flag2pzc;
	boolean flag1;
	boolean flag2;
	int m_nFlowStep;
	int[][] m_nFlowTile;
	boolean[][] m_bFlowMon;
	static final byte m_nFlowTileNum = 6;

	boolean m_bElevator;
	public Boss2 m_boss2;

	public Boss3 m_boss3;

	public Boss4 m_boss4;
	public Boss5 m_boss5;

	public Boss6 m_boss6;

	public Boss7 m_boss7;

	public static boolean m_bStageClear;
	public static boolean bSetMonLife;

	Dragon[] m_arrDragon;
	CEffect[] m_arrEffect;
	CDamageMap[] m_arrDGMap;
	public Image[] m_imgDGMap;

	public Image[] m_imgDGMapFire, m_imgDGMapFire1, m_imgDGMapFire2,
			m_imgDGMapFire3, m_imgDGMapFire4, m_imgDGMapFire5;
	CDamageMap[] m_arrDGMapFire, m_arrDGMapFire_1, m_arrDGMapMove;
	byte[] m_arrEff5_OffsetXY, m_arrEff7_OffsetXY;
	int m_nStoryBGOffX;
	int m_nStoryShipSpeed = 32;
	public static int m_HeroTargetDir, m_HeroTargetDir2P;
	static int[][] m_FirDirArray;
	static int[][] m_DirTurnArray;
	static int[] m_TurnCode1;
	static int[] m_TurnCode2;

	byte m_byOptionIndex;
	int m_nFocus;
	public static boolean m_bHeroShield;
	boolean m_bHeroClear;
	public static boolean m_bHeroClear2P;
	boolean m_bHeroExEnergy;
	boolean m_bHeroExEnergy2P;
	boolean m_NeedGenerate;
	int m_bHeroShieldCount;

	/**
	 * Blank final fields, like Mon24_OffsetY. Every constructor must assign each one exactly once,
	 * and none can be reassigned afterwards.
	 */
	final int t_Up;
	final int t_Right;
	final int t_Down;
	final int t_Left;
	final int t_Pup;
	final int t_Cgun;
	final int t_Bomb;
	public Image[] Player, Player2P;
	public Image[] Light;
	Image[] tImg;
	public Image[] SP_name;
	int teachCount, teachState;
	byte[] cntHighImage;
	short[][] m_HighMap0;
	short[][] m_HighMap1;
	public static float MOVE_VALUE = 8.0F;

	int m_TestImgIndex;
	boolean tFlash, m_DrawTeach;
	public static boolean isChick = true;
	boolean isRunT = true;
	public static int chickCount = 0;
	int heroMiveTemp, heroMiveTemp2P, demoCount, demoCount2P,
			nbRecordGun;

	Image newBulletImg2, newBulletImg1;
	boolean m_BombPressActive;
	public static boolean m_PressBomb;
	int m_MapStartTile;
	int m_LastStartTileY;
	int m_segment;
	public static boolean lightcount = false;
	public static boolean m_bHeroShield2P;

	public static boolean isNewBullet = false, isNewBullet_2P = false;
	boolean flash, isOver;

	int coinCount;
	int angle_, angle_2P;
	int radius, nbx, nby, nbx2P, nby2P, name_x, name_y, radius2P;
	public static int HeroR = 0;
	int m_nShieldFrame;
	public static boolean fire = true;
	public static boolean speed = false, speed2P = false;

	private boolean activity = false;

	public static final byte[] move_offset;

	// 枪械UI
	Image Gun_fily, Score;
	static final byte nY = -24;
	static final byte nYY = 30;
	int ShowStageTime;
	int nBonus, nBonus2P;
	// 提示窗口UI
	Image PopFrame;
	// 暂停
	Image PauseFrame;

	final static int ACTION_AREA_ID = 7;

	static final int STOP_AREA_ID = 2000;
	static final int DROP_AREA_ID = 2000;

	static final int HIGH_AREA_ID = 3000;

	static final int HOUSE_AREA_ID = 1999;

	/************************************** 子弹模块********************************************************************* */
	int[] Gun_Fire_Top_x, Gun_Fire_Top_y;
	int[] Gun_Fire_Left_x, Gun_Fire_Left_y;
	int[] Gun_Fire_Right_x, Gun_Fire_Right_y;
	int[] Gun_Fire_Down_x, Gun_Fire_Down_y;
	/************************************** 敌人模块********************************************************************* */
	int StageClearStep;
	boolean nameshow = false;

	Image Gun_Fire[];
	Image NoCion, NoCion1;
	int MonsterShoottempvalue;
	int mosterCCount;// 动画次数
	boolean mosterDie;// 死亡标志
	int dieCount;// 单次死亡动画次数
	int mosterCCount_1;// 动画次数
	boolean mosterDie_1;// 死亡标志
	int dieCount_1;// 单次死亡动画次数
	int mosterCCount_2;// 动画次数
	boolean mosterDie_2;// 死亡标志
	int dieCount_2;// 单次死亡动画次数
	int mosterCCount_3;// 动画次数
	boolean mosterDie_3;// 死亡标志
	int dieCount_3;// 单次死亡动画次数
	int mosterCCount_4;// 动画次数
	boolean mosterDie_4, mosterDie_5;// 死亡标志
	int dieCount_4, dieCount_5;// 单次死亡动画次数
	int mosterCCount_6;// 动画次数
	boolean mosterDie_6, mosterDie_7; // 死亡标志
	int dieCount_6, dieCount_7;// 单次死亡动画次数
	int mosterCCount_8;// 动画次数
	boolean mosterDie_8, mosterDie_9; // 死亡标志
	int dieCount_8, dieCount_9;// 单次死亡动画次数
	int mosterCCount_10;// 动画次数
	boolean mosterDie_10; // 死亡标志
	int dieCount_10;// 单次死亡动画次数
	int mosterCCount_11;// 动画次数
	boolean mosterDie_11; // 死亡标志
	int dieCount_11;// 单次死亡动画次数
	int mosterCCount_12;// 动画次数
	boolean mosterDie_12; // 死亡标志
	int dieCount_12;// 单次死亡动画次数

	static final int nBeginPos = 0;

	boolean startMon;
	int moncount, moncount1, MonStep, Moncount;
	boolean boss2;

	public byte[] idTruckMon;

	String m_strUserName;
	public static Image[] OverFint;
	public Image[] fire1, fire2;
	boolean bSortMon;
	int[] arryEnemy1;
	byte[] m_byShoot9, m_byShoot8;
	byte[] m_byMon11, m_byMon15;
	int nStopPos_ls;
	int nGetUpPos_ls_2;
	byte[] mon1_move;
	int dieId;
	static final byte bMon52Die = 88;
	int[][][] nShootNextIndexDB;
	int[][][] nShootNextIndexDB_Extra;
	short[][] btmMap2_X;
	short[] btmMap2_Y;
	short[] btmMap7;
	int monx, mony;
	int FireFrame; 
	int Fire1Frame;
	int fireFrame,fireFrame_1,fireFrame2,fireFrame_2;
	byte[] m_arrByMon20_OffsetInfo;
	byte[] m_arrByMon30_OffsetInfo;
	byte[] m_arrByMon53_OffsetInfo;
	byte[] m_arrByMon52_OffsetX;
	byte[] m_arrByMon52_OffsetY;
	byte[] m_BaseMon1Pal;
	byte[] m_BaseMon20Pal;
	byte[] m_M20_OffX;
	byte[] m_M20_OffY;
	byte[] m_M20_OffX_Two;
	byte[] m_M20_OffY_Two;
	int nH;
	boolean bMon44Top;
	int shootCount; 
	boolean m_NeedInit;
	int blackCount;
	public boolean black;
	int boss2_x, boss2_y;
	int joinCont;
	boolean joinFadeOut;
	final byte[] Mon24_OffsetY;
	public byte[][] track1;
	public byte[][] track20;
	int loadCount;
	byte[] heroInfo ;

	static
	{
		// 底层布局: 第3关 (x, 行, 图片, 列数, 行数), 第4关 (x, 行, 图片, 行数),
		// 第5关 (x, 行, 代码, 数量), 第6关 (x, 行, 代码)
		btmMap3 = new short[] { 2, 40, 0, 1, 1 };
		btmMap4 = new short[] { 2, 40, 1, 1 };
		btmMap5 = new short[] { 2, 40, 1, 1 };
		btmMap6 = new short[] { 2, 40, 0 };
		// 19号子弹尾巴的偏移 (x, y), 方向 0..8
		sht19_Offset = new short[18];
		move_offset = new byte[0];

		// 8个方向 (0,2,..,14) 的编码与解码
		m_TurnCode1 = new int[] { 0, 1, 2, 3, 4, 5, 6, 7 };
		m_TurnCode2 = new int[] { 0, 1, 2, 3, 4, 5, 6, 7 };
		// [当前][目标]: 向目标转一步 (近的一边), 相同为 -1
		// [当前][下一步]: 转身时射出的方向 (两者之间的奇数方向), 不相邻为 -1
		m_DirTurnArray = new int[8][8];
		m_FirDirArray = new int[8][8];
		for (int a = 0; a < 8; a++)
		{
			for (int b = 0; b < 8; b++)
			{
				int d = (b - a + 8) % 8;
				m_DirTurnArray[a][b] = d == 0 ? -1 : d <= 4 ? (a + 1) % 8 : (a + 7) % 8;
				m_FirDirArray[a][b] = d == 1 ? a * 2 + 1 : d == 7 ? (a * 2 + 15) % 16 : -1;
			}
		}
		Item_num = new int[4];
	}

	public ZonePlay(ZoneMain main)
	{
		m_pMain = main;
		t_Up = 0; t_Right = 1; t_Down = 2; t_Left = 3; t_Pup = 4; t_Cgun = 5; t_Bomb = 6;
		Mon24_OffsetY = new byte[3];
		// 不在关卡间载入中
		m_LoadLevel = -1;
		// 标题画面的语言切换也会重新载入输入名字界面
		m_RegNameUI = new GameRegName(ZoneMain.m_Graphics, main);

		SHOOT_MAX = 40;
		EFFECT_MAX = 40;
		DRAGON_MAX = 5;
		DROP_ITEM_MAX = 10;
		STATE_MAX_IMG = 33;
		DGMAP_MAX = 30;

		// 16个方向的移动量 (dx, dy): 0 上, 4 右, 8 下, 12 左
		mon1_move = new byte[] { 0, -8, 3, -7, 6, -6, 7, -3, 8, 0, 7, 3, 6, 6, 3, 7,
				0, 8, -3, 7, -6, 6, -7, 3, -8, 0, -7, -3, -6, -6, -3, -7 };
		// 枪口位置, 按 8 个方向 (上, 右上, 右, 右下, 下, 左下, 左, 左上)
		m_nHeroOffsetScrX = new byte[] { 12, 24, 28, 24, 12, 0, -4, 0 };
		m_nHeroOffsetScrY = new byte[] { -8, -4, 12, 24, 28, 24, 12, -4 };
		// 22号枪的火焰位置, 按 m_nMoveCount (0..9)
		Gun_Fire_Top_x = new int[] { 12, 12, 12, 12, 12, 12, 12, 12, 12, 12 };
		Gun_Fire_Right_x = new int[] { 16, 16, 16, 16, 16, 16, 16, 16, 16, 16 };
		Gun_Fire_Right_y = new int[] { 8, 8, 8, 8, 8, 8, 8, 8, 8, 8 };
		Gun_Fire_Down_x = new int[] { 12, 12, 12, 12, 12, 12, 12, 12, 12, 12 };
		Gun_Fire_Down_y = new int[] { 16, 16, 16, 16, 16, 16, 16, 16, 16, 16 };
		Gun_Fire_Left_x = new int[] { 4, 4, 4, 4, 4, 4, 4, 4, 4, 4 };
		Gun_Fire_Left_y = new int[] { 8, 8, 8, 8, 8, 8, 8, 8, 8, 8 };
		// 斜方向碰撞检查用的下标 (子弹 8x8: 一行, 一列, 对角)
		int[][] next = { { 0, 1, 2 }, { 0, 1, 2 }, { 0, 1, 2 }, { 0, 1, 2 } };
		nShootNextIndexDB = new int[22][][];
		for (int i = 0; i < 22; i++)
			nShootNextIndexDB[i] = next;
		nShootNextIndexDB_Extra = new int[][][] { next, next };
		m_nFlowTile = new int[8][4];
		m_bFlowMon = new boolean[2][6];

		// 第2关, 第7关的底层布局
		btmMap2_X = new short[][] { { 16 } };
		btmMap2_Y = new short[] { 5408 - 40 * 8 };
		btmMap7 = new short[] { 2, 40, 1, 1 };
		// 各关上层图片数, 上层布局 (x, 行, 图片)
		cntHighImage = new byte[] { 1, 1, 13, 37, 8, 45, 1 };
		m_HighMap0 = new short[][] { { 2, 60, 0 }, { 2, 60, 0 }, { 2, 60, 0 }, { 2, 60, 0 }, { 2, 60, 0 }, { 2, 60, 0 }, { 2, 60, 0 } };
		m_HighMap1 = new short[][] { { 20, 90, 0 }, { 20, 90, 0 }, { 20, 90, 0 }, { 20, 90, 0 }, { 20, 90, 0 }, { 20, 90, 0 }, { 20, 90, 0 } };

		// 效果与怪物的偏移表
		m_arrEff5_OffsetXY = new byte[16];
		m_arrEff7_OffsetXY = new byte[32];
		m_arrByMon30_OffsetInfo = new byte[8];
		m_arrByMon53_OffsetInfo = new byte[8];
		m_arrByMon52_OffsetX = new byte[3];
		m_arrByMon52_OffsetY = new byte[3];
		m_M20_OffX = new byte[3];
		m_M20_OffY = new byte[8];
		m_M20_OffX_Two = new byte[3];
		m_M20_OffY_Two = new byte[8];
		m_byMon11 = new byte[8];
		m_byMon15 = new byte[2];
		m_byShoot8 = new byte[2];
		m_byShoot9 = new byte[2];
		m_BaseMon1Pal = new byte[48];
		m_BaseMon20Pal = new byte[48];
		idTruckMon = new byte[32];
		// 双人对战时交换的数据
		heroInfo = new byte[190];
		// 碰到不伤英雄的怪物 (英雄站在上面的平台)
		arryEnemy1 = new int[] { 33, 34, 35, 36, 49, 55 };
	}

	/**
	 * Game-play screen. It owns the shot, effect, dragon and damage-map pools and every image the play
	 * screen draws. initGame fills them and Release frees them.
	 */
	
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
	 * nulled, so a second pass over the same array finds nulls and does nothing. Before any game
	 * (the app left from the title) initGame has built nothing, and nothing is released.
	 */
	public void Release() {
		if (m_LoadingUI == null)
			return;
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
	

	public void load(){
		if(TitleBlue.TeamVS){
		 if(heroInfo!=null){
	          for(int i=0;i<heroInfo.length;i++){	             
	             heroInfo[i]=0;
	          }
	          heroInfo=null;   
	        }
		   // Versus starts each stage with a fresh 190-byte buffer, and the old one is zeroed
		   // first.
		   heroInfo=new byte[190];
		             
		   // Only the side this device played (client or server) is released.
		   if(TitleBlue.JoinSussice){
		        BlueClient.Release();	        	
		   }else BlueServer.Release();
		 }
		
		
        // Stages above 7 are clamped to 7, since stage - 1 indexes the per-stage tables.
        if (ZoneMain.m_nCurrentStage > 7) ZoneMain.m_nCurrentStage = 7;
		if(ZoneMain.m_nCurrentStage==1)m_DrawTeach=true;
		else m_DrawTeach=false;
		ReleaseShoot();		
		m_GameUI.Clear();
		m_MapBottomBase = ZoneMain.m_Graphics.createImage(
				"game_ui/map/" + (int) ZoneMain.m_nCurrentStage + ".png");
		
		m_bElevator = false;
		m_nStartTileX = 0;
		m_nStartTileY = 0;
		m_NeedInit = true;
		m_LoadLevel = 10;

		m_bySinarioStep = 0;

		m_pMain.m_shStageMon_Info =m_pMain.getShortData(ZoneMain.m_nCurrentStage - 1);
		
		m_LoadLevel = 20;

		InitMap(ZoneMain.m_nCurrentStage);
		m_LoadLevel = 30;
		
		try{			
			m_imgTile = new Image[m_byMaxTileImg];
			// Tile number 0xf0 is drawn as 0x11, and 0x37 always uses stoptile_50.
			for (int i = 0; i < m_byMaxTileImg; i++) {if(m_byImgTileNum[i]==(byte)0xf0)m_byImgTileNum[i]=(byte)0x11;if(m_byImgTileNum[i]==(byte)0x37){
				// Stages up to 4 take their tiles from the oldMap folder.
				if(ZoneMain.m_nCurrentStage<=4)m_imgTile[i] = Image.createImage("/Img/tile/oldMap/stoptile_50.png");
				else m_imgTile[i] = Image.createImage("/Img/tile/stoptile_50.png");
			}else{
				if (ZoneMain.m_nCurrentStage<=4)m_imgTile[i] = Image.createImage		
						("/Img/tile/oldMap/"+"tile_"+(int)m_byImgTileNum[i]+".png");
				else m_imgTile[i] = Image.createImage		    
						("/Img/tile/"+"tile_"+(int)m_byImgTileNum[i]+".png");
			    }}
			
			m_imgStopTile = new Image[m_byMaxStopTileImg];
			for (int i = 0; i < m_byMaxStopTileImg; i++) {if(ZoneMain.m_nCurrentStage<=4)m_imgStopTile[i] = Image.createImage(
						"/Img/tile/oldMap/"+"stoptile_" + (int)m_byImgStopTileNum[i] + ".png");
				else m_imgStopTile[i] = Image.createImage(
						"/Img/tile/"+"stoptile_" + (int)m_byImgStopTileNum[i] + ".png");}

			m_imgDropTile = new Image[m_byMaxDropTileImg];
			for (int i = 0; i < m_byMaxDropTileImg; i++) {if(ZoneMain.m_nCurrentStage<=4)m_imgDropTile[i] = Image.createImage(
						"/Img/tile/oldMap/"+"droptile_" + (int)m_byImgDropTileNum[i] + ".png");
				else m_imgDropTile[i] = Image.createImage(
						"/Img/tile/"+"droptile_" + (int)m_byImgDropTileNum[i] + ".png");}
			
			m_imgHighTile = new Image[m_byMaxHighTileImg];
			for (int i = 0; i < m_byMaxHighTileImg; i++) {if(ZoneMain.m_nCurrentStage<=4)m_imgHighTile[i] = Image.createImage(
						"/Img/tile/oldMap/"+"hightile_" + (int)m_byImgHighTileNum[i] + ".png");
				else m_imgHighTile[i] = Image.createImage(
						"/Img/tile/"+"hightile_" + (int)m_byImgHighTileNum[i] + ".png");}}catch (Exception e) {}		
		
		LoadHighImage(ZoneMain.m_nCurrentStage);
		m_LoadLevel = 40;
		
		CreateMap((int) ZoneMain.m_nCurrentStage - 1, 1);
		
		SettingHero(ZoneMain.m_nCurrentStage);	
		m_pMain.LoadRegFile(62, ZoneMain.m_nCurrentStage-1, 3);
		// Needs the hero tile position set by SettingHero.
		SettingFirstMoveMap(m_pHero.m_nTileX,m_pHero.m_nTileY);
		SET_STATE(-1, 100, -1, -1, -1);
		
		getBoss(ZoneMain.m_nCurrentStage);
		
		System.gc();
		
		// Copied before the life reset below, so the saved life comes from m_nHeroValue[V_LIFE], not
		// 100.
		m_pMain.m_nHeroScore = m_nHeroValue[V_SCORE];
		m_pMain.m_nHeroLife = (byte) m_nHeroValue[V_LIFE];
		m_pMain.m_nHeroMissile = (byte) m_nHeroValue[V_MISSILE];	
		m_pMain.m_nHeroAmmoPower=m_pHero.m_nShoot;  
		m_pMain.m_nHeroRegNum = m_pHero.m_byRegNum;
		// max life.
		m_pHero.m_nLife =100;
		m_pMain.Save_Data();
		ZoneMain.sound.playStageBGM(ZoneMain.m_nCurrentStage, 0);
		ZoneMain.sound.playSE_(27);
		// Must come after all loading: Process() takes 100 as the signal to start the game.
		m_LoadLevel = 100;
	}

    class loading implements Runnable {
        
        public loading() {
        	Log.e("","");
            new Thread(this).start();
        }
        
        public void run() {
        	// Runs on a worker thread, so load() overlaps frames; Process() keeps game logic off
        	// until m_LoadLevel passes 99.
        	load();
    	}                          
    }
	public void NextStageLoading() {		
		if(m_LoadLevel <= 0){
			// Marked at once, so the frames before load() raises it start no second loader.
			m_LoadLevel = 1;
			new loading();
		}
	}
	public void LoadHighImage(int stage) { 
		m_imgHigh = new Image[cntHighImage[stage - 1]];
	
		if(stage==3){
		m_pMain.m_Epg.EpgFileLoad("Img/high3_0.epg");
		Image temp[] = m_pMain.m_Epg.GetPltGrpArray();
		m_pMain.m_Epg.Release();

		m_imgHigh[0] = temp[0];
		m_imgHigh[1] = temp[1];
		
		m_pMain.m_Epg.EpgFileLoad("Img/high3_1.epg");
		temp = m_pMain.m_Epg.GetPltGrpArray();
		m_pMain.m_Epg.Release();
		
		// Stage 3 needs room for 13 images: 2 from the first file, then 11 from the second.
		for (int i = 0; i < 11; ++i) {
			m_imgHigh[i + 2] = temp[i];
		}
		return;
		}
		
		if(stage==4){
			m_pMain.m_Epg.EpgFileLoad("Img/high4_0.epg");
			Image temp[] = m_pMain.m_Epg.GetPltGrpArray();
			m_pMain.m_Epg.Release();

			for (int i = 0; i < temp.length; ++i) {
				m_imgHigh[i] = temp[i];
			}
			
			m_pMain.m_Epg.EpgFileLoad("Img/high4_1.epg");
			temp = m_pMain.m_Epg.GetPltGrpArray();
			m_pMain.m_Epg.Release();
			
			for (int i = 0; i < temp.length; ++i) {
				m_imgHigh[i + 7] = temp[i];
			}
			
			m_pMain.m_Epg.EpgFileLoad("Img/high4_2.epg");
			temp = m_pMain.m_Epg.GetPltGrpArray();
			m_pMain.m_Epg.Release();
			
			for (int i = 0; i < temp.length; ++i) {
				m_imgHigh[i + 25] = temp[i];
			}
			
			// Runs after the first file, so its images in slots 4 to 6 replace the first file's;
			// this needs at least 37 slots for stage 4.
			m_pMain.m_Epg.EpgFileLoad("Img/high4_3.epg");
			temp = m_pMain.m_Epg.GetPltGrpArray();
			m_pMain.m_Epg.Release();
			
			for (int i = 0; i < 3; ++i) {
				m_imgHigh[i + 4] = temp[i];
			}
			m_imgHigh[35] = temp[3];
			m_imgHigh[36] = temp[4];
			return;
		}
		
		
		if(stage==6){
			m_pMain.loadResImages(m_imgHigh, 17, "high6", 0, 28, "Img/");
			// Order matters: slot 18 is copied to 16 before 18 is overwritten by 19, and 19 by 20;
			// slot 20 is refilled from temp below.
			m_imgHigh[12] = m_imgHigh[17];
			m_imgHigh[16] = m_imgHigh[18];
			m_imgHigh[18] = m_imgHigh[19];
			m_imgHigh[19] = m_imgHigh[20];
			
			// combine high6.
			m_pMain.m_Epg.EpgFileLoad("Img/high6.epg");
			Image temp[] = m_pMain.m_Epg.GetGrpPltArray();
			m_pMain.m_Epg.Release();
			
			m_imgHigh[0] = temp[16];
			m_imgHigh[1] = temp[0];
			m_imgHigh[2] = temp[1];
			m_imgHigh[3] = temp[7];
			m_imgHigh[4] = temp[2];
			m_imgHigh[5] = temp[3];
			m_imgHigh[6] = temp[4];
			m_imgHigh[7] = temp[11];
			m_imgHigh[8] = temp[25];
			m_imgHigh[9] = temp[5];
			m_imgHigh[10] = temp[12];
			m_imgHigh[11] = temp[26];
			m_imgHigh[13] = temp[13];
			m_imgHigh[14] = temp[6];
			m_imgHigh[15] = temp[8];
			m_imgHigh[17] = temp[24];
			m_imgHigh[20] = temp[22];
			
			for(int i = 0; i< temp.length;++i)
				temp[i] = null;
			
			temp = null;
			
			return;
		}
		else{
			m_pMain.loadResImages(m_imgHigh, 0, "high" + stage, 0, cntHighImage[stage - 1], "Img/");
		}
	}

	public void drawHighImage(int nlayer) { 
		
		int i;

		int x, y;

		Image img;
		int offset = 0;
		int value = 0;
		int height = 0;
		short[][] map;

		if (nlayer == 0)
			map = m_HighMap0;
		else
			map = m_HighMap1;

		final int nSize = map[ZoneMain.m_nCurrentStage - 1].length / 3;
		for (i = 0; i < nSize; i++) {
			offset = 0;
			int ntile=map[ZoneMain.m_nCurrentStage - 1][i * 3 + 2];
			if (ZoneMain.m_nCurrentStage == 1) {
				offset = 15;
			}
			if (ZoneMain.m_nCurrentStage == 5) {
				switch (ntile) {
				case 0:
				case 1:
					offset = 3;
					break;
				case 2:
				case 3:
					offset = -1;
					break;
				case 4:
				case 5:
					offset = 8;
					break;
				}
			}
			if (ZoneMain.m_nCurrentStage == 7) {
				offset = 8;
			}
			// Each map entry is a triple (tile x, row, code). The hundreds digit of the code picks
			// the draw mode and the rest picks the image, so 312 draws the left half of image 12.
			img = m_imgHigh[ntile % 100];

			height = map[ZoneMain.m_nCurrentStage - 1][i * 3 + 1];

			// skip images outside the visible tile rows
			int A = height - (img.getHeight() + 7) / 8;
			if ((m_nStartTileY - 10 < height && m_nEndTileY > A ) == false)
				continue;

			x = map[ZoneMain.m_nCurrentStage - 1][i * 3] * 8;
			// Eight pixels per tile; rows count upward from m_nEndTileY.
			y = (m_nEndTileY - height) * 8 + offset;
			if (ntile / 100 == 2) {
				m_pMain.MoDrawImgMirror(img, x, y);
			} 
			else if(ntile / 100 == 3) {
				m_pMain.MoDrawImgClip(img, x, y, 0, 0, img.getWidth()/2, img.getHeight());
			}
			else if(ntile / 100 == 4) {
				m_pMain.MoDrawImgClip(img, x, y, 0, 0, img.getWidth()/3*2, img.getHeight());
			}
			else if(ntile / 100 == 5) {
				m_pMain.MoDrawImgClip(img, x, y, 0, 0, img.getWidth(), img.getHeight()/3);
			}
			else if(ntile / 100 == 6) {
				m_pMain.MoDrawImgClip(img, x, y, 0, img.getHeight()/3, img.getWidth(), img.getHeight()/3*2);
			}
			else {
				m_pMain.MoDrawImg(img, x, y);
				if(ntile % 100 == 3 && lightcount && ZoneMain.m_nCurrentStage == 3){
					m_pMain.MoDrawImg(Light[0], x, y);
				}
			}
			
			// Mode 1 draws the image normally above, then a mirrored copy just to its right.
			if (ntile / 100 == 1) {
				m_pMain.MoDrawImgMirror(img, x + img.getWidth(), y);
			}

			if (ZoneMain.m_nCurrentStage == 5&&ntile % 100 == 0) {{
				
				// The frame count is divided by 4, giving a five-step cycle: steps 1 and 3 draw
				// image 6, step 2 draws image 7, and steps 0 and 4 draw nothing extra.
				value = (m_nFrameCount/4) % 5;
				if (value == 2){
					img = m_imgHigh[7];
					}
				else if (value == 1 || value == 3) {
					img = m_imgHigh[6];		
				}
				else
					continue;

				m_pMain.MoDrawImg(img, x + 30, y + 32);

			}}
		}
	} // end of function
	public void Process(final float fDeltaTime) {
		// In versus, setHeroState runs every frame for these states, even while a stage is still
		// loading.
		if(TitleBlue.TeamVS)
		switch (STATE[1]) {
			case 100:
			case 200:
			case 300:
			case 400:
			case 500:
			case 700:
			case 800:
			case 900:{		    	    	
			    	setHeroState(m_pHero);
			}
		}
		// Loading only starts while m_LoadLevel is exactly 0; load() raises it step by step to
		// 100, which is turned into -1 here to begin play.
		if (m_LoadLevel > -1) {
			NextStageLoading();		
			if(m_LoadLevel>99)m_LoadLevel = -1;
		} else {			
			switch (STATE[1]) {

			case 100:
				ProcessGame();
				break;

			case 200:		
				if(TitleBlue.TeamVS){
				  ProcessStageClear2P();
				}
				else ProcessStageClear2();
				break;

			case 400:
				ProcessContinue();
				break;
			case 500:
				ProcessGameOver();
				break;
			case 700:
				ProcessStory();
				break;
			case 800:
				m_RegNameUI.Update(fDeltaTime);
				break;	
			case 900:{
				HeroLogic(true);
				if(TitleBlue.TeamVS)hero.HeroLogic(true);
				ShootLogic();
				ShootAI();
			}break;
			}

			m_TouchFlashTime += fDeltaTime;
			// The touch flash timer wraps to 0 once a second.
			if (m_TouchFlashTime > 1.0f) {
				m_TouchFlashTime = 0;
			}

			{
				m_ShipPosTime -= fDeltaTime;
				if(fDeltaTime ==0.05f)
					m_ShipmoveX = 3.0f;
					
				else m_ShipmoveX = 0.0f;
				// The ship waits out m_ShipPosTime, then m_ShipDelayTime, and then moves left and
				// down at 150 pixels a second.
				if(m_ShipPosTime < 0.0f)
				{
					m_ShipDelayTime -= fDeltaTime;
				}
				if(m_ShipDelayTime < 0.0f)
				{
					m_ShipPosX -= fDeltaTime*150.0f;
					m_ShipPosY += fDeltaTime*150.0f;

					m_ShipFireFlashTime +=fDeltaTime;
					// The fire flash repeats every half second.
					if(m_ShipFireFlashTime > 0.5f)
						m_ShipFireFlashTime = 0;
				}
				
			}
		}
	}
	public void Render(int nState) {
		// -1 means draw the current state.
		if(nState == -1) {
			nState = STATE[1];
		}

		switch (nState) {
		case 100: 
		case 400:
		{
			Draw_Game();
			if(!ZoneMain.demoPlay)
				m_GameUI.DrawHander();			
			Demon();
			DrawCoin();
		}
			break;
		case 500: {
			Draw_Game();
			Draw_GameOver();
			DrawCoin();
			
		}
			break;
			
		case 200:
			if(TitleBlue.TeamVS)
			   Draw_StageClear2P();
			else Draw_StageClear2();
			break;
			
		case 600: {
			Draw_Game();
			DrawCoin();			
		}
			break;

		case 700:
			Draw_Story();
			break;
		case 800:
			Draw_Game();
			m_RegNameUI.Render(ZoneMain.m_Graphics);
			DrawCoin();
			break;
		}
		// The editor overlay is drawn in every state.
		m_GameEditor.Render(ZoneMain.m_Graphics);

	}	
	void DrawCoin() {
		    if((TitleBlue.TeamVS&&(!m_bHeroClear2P||!m_bHeroClear))||ZoneMain.demoPlay){
		    	
		    	// In versus, the coin is shown on a client only while StartJoin is false, and on a
		    	// host only while ServerSussice or HaveJoin is false.
		    	if(!TitleBlue.TeamVS||(TitleBlue.JoinSussice?!TitleBlue.StartJoin:
		    		(!TitleBlue.ServerSussice||!TitleBlue.HaveJoin))){
		    	String coinStr = "" + ZoneMain.coin;			
				ZoneMain.m_Graphics.drawImage(coin, 0, 710,0);
				ZoneMain.m_Graphics.setColor(0);
				
				ZoneMain.m_Graphics.setColor(0xffffff);
				ZoneMain.m_Graphics.setClip(0, 0, MainActivity.Width, MainActivity.Height);
				MCD_Reader.mcd_R.drawStr(coinStr, 40, 730, 0xffffff);
		    	}
			}
			else {
			if(!TitleBlue.TeamVS){
				String coinStr = "" + ZoneMain.coin;		
				ZoneMain.m_Graphics.setColor(0);
				ZoneMain.m_Graphics.setColor(0xffffff);

				MCD_Reader.mcd_R.drawString(coinStr, ZoneMain.Width - MCD_Reader.mcd_R.stringWidth(coinStr)-5, 5, 0, 0);	
			
				// cycle through the four coin animation frames
				coinCount++;
				// coinCount runs 0 to 3, so coinImg needs at least four entries.
				if (coinCount > 3)
					coinCount = 0;
				if (coinImg != null && coinImg[coinCount] != null)
					m_pMain.MoDrawImg(coinImg[coinCount], m_pMain.m_nWorkWidth - MCD_Reader.mcd_R.stringWidth(coinStr)-13,11, 3);
			}
			}
	}

	// Replays the recorded demo input of both players for the current stage
	public void Demon() {
		if (ZoneMain.demoPlay) {
			switch (ZoneMain.m_nCurrentStage) {
			case 1:
				int lent;
				int sum;
				// Each demo array holds (duration, action) pairs, and heroMiveTemp picks the pair.
				// For example, heroMiveTemp 3 reads the duration at index 6 and the action at
				// index 7.
				lent = ActionArray.demoAct_1.length / 2;
				sum = heroMiveTemp * 2;
				if (sum <= (ActionArray.demoAct_1.length - 1)) {
					// The action repeats while demoCount is 0 to the duration. The step advances
					// on the next frame, sending code 8. A duration of 5 therefore gives 6 frames
					// of the action and then 1 advancing frame.
					if (demoCount > ActionArray.demoAct_1[sum]) {
						heroMiveTemp++;
						demoCount = 0;
						demoKeyPressed(8);
					} else {
						// Action code 90 sets the static m_PressBomb flag and is never passed to
						// demoKeyPressed.
						if (ActionArray.demoAct_1[sum + 1] == 90) {
							m_PressBomb = true;
						} else
							demoKeyPressed(ActionArray.demoAct_1[sum + 1]);
					}
				}

				lent = ActionArray.demoAct2P_1.length / 2;
				sum = heroMiveTemp2P * 2;
				// Only the 2P array decides when the demo ends. Running past its last pair resets
				// both players' counters and calls SET_STATE, while an exhausted 1P array just
				// stops feeding input.
				if (sum > (ActionArray.demoAct2P_1.length - 1)) {
					demoCount2P = 0;
					heroMiveTemp2P = 0;
					demoCount = 0;
					heroMiveTemp = 0;
					SET_STATE(3, 10, 3, -1, -1);

				} else {
					if (demoCount2P > ActionArray.demoAct2P_1[sum]) {
						heroMiveTemp2P++;
						demoCount2P = 0;

						demoKeyPressed2P(8);
					} else {
						// On the 2P side, action code 90 does nothing at all, and no bomb flag is
						// set.
						if (ActionArray.demoAct2P_1[sum + 1] == 90) {

						} else
							demoKeyPressed2P(ActionArray.demoAct2P_1[sum + 1]);
					}
				}
				break;
			case 2:
				lent = ActionArray.demoAct_2.length / 2;
				sum = heroMiveTemp * 2;
				if (sum <= (ActionArray.demoAct_2.length - 1)) {
					if (demoCount > ActionArray.demoAct_2[sum]) {
						heroMiveTemp++;
						demoCount = 0;
						demoKeyPressed(8);
					} else {
						if (ActionArray.demoAct_2[sum + 1] == 90) {
							m_PressBomb = true;
						} else
							demoKeyPressed(ActionArray.demoAct_2[sum + 1]);
					}
				}

				lent = ActionArray.demoAct2P_2.length / 2;
				sum = heroMiveTemp2P * 2;
				if (sum > (ActionArray.demoAct2P_2.length - 1)) {
					demoCount2P = 0;
					heroMiveTemp2P = 0;
					demoCount = 0;
					heroMiveTemp = 0;
					SET_STATE(3, 10, 3, -1, -1);

				} else {
					if (demoCount2P > ActionArray.demoAct2P_2[sum]) {
						heroMiveTemp2P++;
						demoCount2P = 0;

						demoKeyPressed2P(8);
					} else {
						if (ActionArray.demoAct2P_2[sum + 1] == 90) {

						} else
							demoKeyPressed2P(ActionArray.demoAct2P_2[sum + 1]);
					}
				}
				break;
			case 3:
				lent = ActionArray.demoAct_3.length / 2;
				sum = heroMiveTemp * 2;
				if (sum <= (ActionArray.demoAct_3.length - 1)) {
					if (demoCount > ActionArray.demoAct_3[sum]) {
						heroMiveTemp++;
						demoCount = 0;
						demoKeyPressed(8);
					} else {
						if (ActionArray.demoAct_3[sum + 1] == 90) {
							m_PressBomb = true;
						} else
							demoKeyPressed(ActionArray.demoAct_3[sum + 1]);
					}
				}

				lent = ActionArray.demoAct2P_3.length / 2;
				sum = heroMiveTemp2P * 2;
				if (sum > (ActionArray.demoAct2P_3.length - 1)) {
					demoCount2P = 0;
					heroMiveTemp2P = 0;
					demoCount = 0;
					heroMiveTemp = 0;
					SET_STATE(3, 10, 3, -1, -1);
				} else {
					if (demoCount2P > ActionArray.demoAct2P_3[sum]) {
						heroMiveTemp2P++;
						demoCount2P = 0;

						demoKeyPressed2P(8);
					} else {
						if (ActionArray.demoAct2P_3[sum + 1] == 90) {

						} else
							demoKeyPressed2P(ActionArray.demoAct2P_3[sum + 1]);
					}
				}
				break;
			case 4:
				lent = ActionArray.demoAct_4.length / 2;
				sum = heroMiveTemp * 2;
				if (sum <= (ActionArray.demoAct_4.length - 1)) {
					if (demoCount > ActionArray.demoAct_4[sum]) {
						heroMiveTemp++;
						demoCount = 0;
						demoKeyPressed(8);
					} else {
						if (ActionArray.demoAct_4[sum + 1] == 90) {
							m_PressBomb = true;
						} else
							demoKeyPressed(ActionArray.demoAct_4[sum + 1]);
					}
				}

				lent = ActionArray.demoAct2P_4.length / 2;
				sum = heroMiveTemp2P * 2;
				if (sum > (ActionArray.demoAct2P_4.length - 1)) {
					demoCount2P = 0;
					heroMiveTemp2P = 0;
					demoCount = 0;
					heroMiveTemp = 0;
					SET_STATE(3, 10, 3, -1, -1);

				} else {
					if (demoCount2P > ActionArray.demoAct2P_4[sum]) {
						heroMiveTemp2P++;
						demoCount2P = 0;

						demoKeyPressed2P(8);
					} else {
						if (ActionArray.demoAct2P_4[sum + 1] == 90) {

						} else
							demoKeyPressed2P(ActionArray.demoAct2P_4[sum + 1]);
					}
				}
				break;
			default:
				break;
			}
			demoCount2P++;
			demoCount++;
			// demoCount is reset at every step change, so the flash phase restarts with each step.
			// It toggles whenever the counter reaches a multiple of 8.
			if (demoCount % 8 == 0) {
				flash = !flash;
			}
			// The touch image is drawn centred horizontally only while m_TouchFlashTime is above
			// 0.5.
			if (m_TouchFlashTime > 0.5f) {
				ZoneMain.m_Graphics.drawImage(m_TouchImg,
						ZoneMain.m_Graphics.GetLcdWid() / 2, 600.0f, 3);
			}
		}
	}

	private int getStringWidth(String str) {
		return MCD_Reader.mcd_R.stringWidth(str);
	}

	/**
	 * Only m_boss2 gets clearBOSS2 before being dropped; the other bosses are just set to null.
	 */
	public void clearBoss() {

		if (null != m_boss2) {
			m_boss2.clearBOSS2();
			m_boss2 = null;
		}
		if (null != m_boss3) {
			m_boss3 = null;
		}
		if (null != m_boss4) {
			m_boss4 = null;
		}
		if (null != m_boss5) {
			m_boss5 = null;
		}
		if (null != m_boss6) {
			m_boss6 = null;
		}
		if (null != m_boss7) {
			m_boss7 = null;
		}
	}

	/**
	 * m_pHero must be non-null here, while m_pHero2P may be null.
	 */
	public void ReleaseCharacter() {
		// 울트라 무기의 모든 타이머 틱 제거
		m_pHero.m_SkillEnable = 0;
		if (null != m_pHero2P) {
			m_pHero2P.m_SkillEnable = 0;
		}
		// m_pEnemy is static, so this clears the enemy list for every ZonePlay instance.
		m_pEnemy = null;

		m_nMonRegList = null;
		m_nMonSizeX = null;
		m_nMonSizeY = null;
		m_nMonLife = null;
		m_nMonShoot = null;
		m_nMonImage = null;

		// Each shot array must hold at least SHOOT_MAX slots, and the item, dragon and effect
		// arrays must cover their own MAX counts.
		for (int i = 0; i < SHOOT_MAX; i++) {
			m_pHeroShoot[i] = null;
			// The 2P shot array is touched only in TeamVS mode.
			if (TitleBlue.TeamVS) {
				m_pHeroShoot2P[i] = null;
			}
			m_pEnemyShoot[i] = null;
		}
		for (int i = 0; i < DROP_ITEM_MAX; i++) {
			m_pItem[i] = null;
		}
		for (int i = 0; i < DRAGON_MAX; i++) {
			m_arrDragon[i] = null;
		}
		for (int i = 0; i < EFFECT_MAX; i++) {
			m_arrEffect[i] = null;
		}
		// clearFire chooses what to free by ZoneMain.m_nCurrentStage, so this must run before the
		// stage number changes.
		clearFire();
		if (null != m_boss2) {
			m_boss2.clearBOSS2();
			m_boss2 = null;
		}
		if (null != m_boss3) {
			m_boss3 = null;
		}
		if (null != m_boss4) {
			m_boss4 = null;
		}
		if (null != m_boss5) {
			m_boss5 = null;
		}
		if (null != m_boss6) {
			m_boss6 = null;
		}
		if (null != m_boss7) {
			m_boss7 = null;
		}
	}

	/**
	 * This only drops references and calls no Release on the tile images.
	 */
	public void ReleaseMap() {
		m_byBlock = null;
		m_byMap = null;
		btmMap = null;

		m_imgTile = null;
		m_byImgTileX = null;
		m_byEndImgTileIndex = null;
		m_byImgTileNum = null;

		m_imgStopTile = null;
		m_byImgStopTileX = null;
		m_byEndImgStopTileIndex = null;
		m_byImgStopTileNum = null;

		m_imgDropTile = null;
		m_byImgDropTileX = null;
		m_byEndImgDropTileIndex = null;
		m_byImgDropTileNum = null;

		m_imgHighTile = null;
		m_byImgHighTileX = null;
		m_byEndImgHighTileIndex = null;
		m_byImgHighTileNum = null;

		bottom = null;
		m_imgHigh = null;

	}

	/**
	 * Each released slot is set to null, so calling this twice for the same stage releases nothing
	 * the second time. Null arrays are skipped.
	 */
	public void clearFire() {
		switch (ZoneMain.m_nCurrentStage) {
		case 1:
			break;
		case 2:
			if (m_imgDGMapFire != null) {
				for (int i = 0; i < m_imgDGMapFire.length; i++) {
					if (null != m_imgDGMapFire[i]) {
						m_imgDGMapFire[i].Release(m_imgDGMapFire[i]);
						m_imgDGMapFire[i] = null;
					}
				}
			}
			if (m_imgDGMapFire1 != null) {
				for (int i = 0; i < m_imgDGMapFire1.length; i++) {
					if (null != m_imgDGMapFire1[i]) {
						m_imgDGMapFire1[i].Release(m_imgDGMapFire1[i]);
						m_imgDGMapFire1[i] = null;
					}
				}
			}
			break;
		case 3:
			if (m_imgDGMapFire1 != null) {
				for (int i = 0; i < m_imgDGMapFire1.length; i++) {
					if (null != m_imgDGMapFire1[i]) {
						m_imgDGMapFire1[i].Release(m_imgDGMapFire1[i]);
						m_imgDGMapFire1[i] = null;
					}
				}
			}
			if (m_imgDGMapFire4 != null) {
				for (int i = 0; i < m_imgDGMapFire4.length; i++) {
					if (null != m_imgDGMapFire4[i]) {
						m_imgDGMapFire4[i].Release(m_imgDGMapFire4[i]);
						m_imgDGMapFire4[i] = null;
					}
				}
			}
			if (m_imgDGMapFire2 != null) {
				for (int i = 0; i < m_imgDGMapFire2.length; i++) {
					if (null != m_imgDGMapFire2[i]) {
						m_imgDGMapFire2[i].Release(m_imgDGMapFire2[i]);
						m_imgDGMapFire2[i] = null;
					}
				}
			}
			break;
		case 4:
			if (Light != null) {
				for (int i = 0; i < Light.length; i++) {
					if (null != Light[i]) {
						Light[i].Release(Light[i]);
						Light[i] = null;
					}
				}
			}

			break;
		case 5:
			if (m_imgDGMapFire3 != null) {
				for (int i = 0; i < m_imgDGMapFire3.length; i++) {
					if (null != m_imgDGMapFire3[i]) {
						m_imgDGMapFire3[i].Release(m_imgDGMapFire3[i]);
						m_imgDGMapFire3[i] = null;
					}
				}
			}
			if (fire2 != null) {
				for (int i = 0; i < fire2.length; i++) {
					if (null != fire2[i]) {
						fire2[i].Release(fire2[i]);
						fire2[i] = null;
					}
				}
			}
			break;
		case 6:
			if (m_imgDGMapFire5 != null) {
				for (int i = 0; i < m_imgDGMapFire5.length; i++) {
					if (null != m_imgDGMapFire5[i]) {
						m_imgDGMapFire5[i].Release(m_imgDGMapFire5[i]);
						m_imgDGMapFire5[i] = null;
					}
				}
			}
			break;
		case 7:
			if (m_imgDGMapFire3 != null) {
				for (int i = 0; i < m_imgDGMapFire3.length; i++) {
					if (null != m_imgDGMapFire3[i]) {
						m_imgDGMapFire3[i].Release(m_imgDGMapFire3[i]);
						m_imgDGMapFire3[i] = null;
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Every array used here must already be allocated, because its length sets how many frames
	 * load. Frame i loads from "<folder>/i.png"; for example, i = 2 in stage 6 gives
	 * "/Img/fire/fire6/2.png".
	 */
	public void inintFire() {
		switch (ZoneMain.m_nCurrentStage) {
		case 1:
			for (int i = 0; i < m_imgDGMapFire.length; i++) {
				m_imgDGMapFire[i] = Image.createImage("/Img/fire/fire1/" + i
						+ ".png");
			}
			for (int i = 0; i < m_imgDGMapFire1.length; i++) {
				m_imgDGMapFire1[i] = Image.createImage("/Img/fire/fire2/" + i
						+ ".png");
			}
			// fire1 is read from the loader before m_Epg.Release() is called, and that order must
			// stay.
			m_pMain.m_Epg.EpgFileLoad("Img/effect/effect9.epg");
			fire1 = m_pMain.m_Epg.GetPltGrpArray();

			m_pMain.m_Epg.Release();

			break;
		case 2:
			// Slots of m_imgDGMapFire1 that are already filled are kept, and only empty ones are
			// loaded.
			for (int i = 0; i < m_imgDGMapFire1.length; i++) {
				if (m_imgDGMapFire1[i] == null)
					m_imgDGMapFire1[i] = Image.createImage("/Img/fire/fire2/"
							+ i + ".png");
			}
			for (int i = 0; i < m_imgDGMapFire4.length; i++) {
				m_imgDGMapFire4[i] = Image.createImage("/Img/fire/fire5/" + i
						+ ".png");
			}
			for (int i = 0; i < m_imgDGMapFire2.length; i++) {
				m_imgDGMapFire2[i] = Image.createImage("/Img/fire/fire3/" + i
						+ ".png");
			}
			break;
		case 3:
			for (int i = 0; i < Light.length; i++) {
				Light[i] = Image.createImage("/Img/light/" + i + ".png");
			}
			break;
		case 4:
			for (int i = 0; i < m_imgDGMapFire3.length; i++) {
				m_imgDGMapFire3[i] = Image.createImage("/Img/fire/fire4/" + i
						+ ".png");
			}
			for (int i = 0; i < fire2.length; i++) {
				fire2[i] = Image.createImage("/Img/fire/fire7/" + i + ".png");
			}

			break;
		case 5:
			break;
		case 6:
			for (int i = 0; i < m_imgDGMapFire5.length; i++) {
				m_imgDGMapFire5[i] = Image.createImage("/Img/fire/fire6/" + i
						+ ".png");
			}

			break;
		case 7:
			for (int i = 0; i < m_imgDGMapFire3.length; i++) {
				m_imgDGMapFire3[i] = Image.createImage("/Img/fire/fire4/" + i
						+ ".png");
			}

			break;
		default:
			break;
		}

	}

	public void CreateHero() {

		m_pHero = new CHero();

		if (ZoneMain.demoPlay) {
			MainActivity.touch_x = 4;
		} else {
			MainActivity.touch_x = 10;
		}

		m_GameUI = new GameUI_E(m_pMain, 2);

		speed = false;
		nameshow = false;
		name_x = 0;
		name_y = 0;
		m_byDragonStep = 0;
		m_MosterStep1 = 0;
		m_MosterStep2 = 0;
		m_MosterStep3 = 0;
		m_MosterStep4 = 0;
		m_MosterStep5 = 0;
		m_MosterStep6 = 0;
		m_MosterStep7 = 0;
		m_MosterStep8 = 0;
		MonStep = 0;

		m_MosterStep = 0;
		m_pHero.m_byDir = 0;
		m_pHero.m_byCommand = CM_NONE;
		m_pHero.m_nMaxLife = 100;
		m_pHero.m_nLife = m_pHero.m_nMaxLife;
		m_pHero.m_nBoyHeight = 32;
		m_pHero.m_nBoyWidth = 32;
		m_bHeroShield = false;

		if (TitleBlue.TeamVS || ZoneMain.demoPlay) {
			m_bHeroShield2P = false;
			Score = Image.createImage("/Img/16.png");
			coin = Image.createImage("/Img/coin.png");
		}

		if (TitleBlue.TeamVS || ZoneMain.demoPlay) {
			// OverFint is static and allocated once; its images are reloaded on every call.
			if (OverFint == null) {
				OverFint = new Image[10];
			}
			for (int i = 0; i < OverFint.length; i++) {
				OverFint[i] = Image.createImage("/Img/OverCoin/" + i + ".png");
			}
			CoinOver = Image.createImage("/Img/OverCoin/CoinOver.png");
		}

		m_bHeroShieldCount = 5;
		m_bHeroExEnergy = false;
		m_nShieldFrame = 0;

		m_pHero.m_byRegNum = m_pMain.m_nHeroRegNum;
		m_pHero.m_nShoot = m_pMain.m_nHeroAmmoPower;
		m_pHero.m_nLevel = 0;
		m_bElevator = false;

		clearMoster();

		// This runs after the values from m_pMain are copied, so it overrides them.
		if (m_TouchSlow) {
			m_pHero.m_byRegNum = 1;
			m_pHero.m_nShoot = 5;
		}

		//状態
		m_imgState = new Image[STATE_MAX_IMG];
		m_YesOrNo = new Image[2];
		m_imgDGMap = new Image[5];

		//地下
		m_imgDGMapFire = new Image[7];
		m_imgDGMapFire1 = new Image[3];
		m_imgDGMapFire2 = new Image[4];
		m_imgDGMapFire3 = new Image[4];
		m_imgDGMapFire4 = new Image[6];
		m_imgDGMapFire5 = new Image[4];
		Gun_Fire = new Image[8];
		Light = new Image[1];
		fire1 = new Image[2];
		fire2 = new Image[5];
		SP_name = new Image[6];

		//スキル
		m_imgSkill = new Image[6];

		System.gc();

		if (TitleBlue.JoinSussice) {
			m_pMain.m_Epg.EpgFileLoad("Img/hero/hero2P.epg");
			m_imgHero = m_pMain.m_Epg.GetGrpPltArray();
			// Entries 97 to 103 are cleared after loading, so the loaded array must hold at least
			// 104 images.
			for (int i = 97; i < 104; i++) {
				m_imgHero[i] = null;
			}
			m_pMain.m_Epg.Release();
		} else if (!TitleBlue.ServerSussice && !ZoneMain.demoPlay) {
			m_pMain.m_Epg.EpgFileLoad("Img/hero/hero.epg");
			m_imgHero = m_pMain.m_Epg.GetGrpPltArray();
			for (int i = 97; i < 104; i++) {
				m_imgHero[i] = null;
			}
			m_pMain.m_Epg.Release();
		} else if (!TitleBlue.HaveJoin) {
			m_pMain.m_Epg.EpgFileLoad("Img/hero/hero.epg");
			m_imgHero = m_pMain.m_Epg.GetGrpPltArray();
			for (int i = 97; i < 104; i++) {
				m_imgHero[i] = null;
			}
			m_pMain.m_Epg.Release();
		}

		m_pMain.loadResImages(m_imgState, 0, "state", 0, STATE_MAX_IMG, "Img/state/");
		m_YesOrNo[0] = Image.createImage("/Img/yes.png");
		m_YesOrNo[1] = Image.createImage("/Img/no.png");
		Gun_fily = Image.createImage("/Img/gun/fily/0.png");
		for (int i1 = 0; i1 < Gun_Fire.length; i1++) {
			Gun_Fire[i1] = Image.createImage("/Img/gun/fire/" + i1 + ".png");
		}
		for (int i1 = 0; i1 < SP_name.length; i1++) {
			SP_name[i1] = Image.createImage("/Img/spname/" + i1 + ".png");
		}
		for (int i1 = 0; i1 < m_imgDGMap.length; i1++) {
			m_imgDGMap[i1] = Image.createImage("/Img/DGMap/" + i1 + ".png");
		}
		m_pMain.m_Epg.EpgFileLoad("Img/effect/effect17.epg");
		m_imgSkill = m_pMain.m_Epg.GetPltGrpArray();
		m_pMain.m_Epg.Release();

		m_pItem = new TAniObj[DROP_ITEM_MAX];
		// Slot 0 holds life, 1 missiles and 2 score; drawNewBullet adds kill points to slot 2.
		m_nHeroValue[V_LIFE] = m_pMain.m_nHeroLife;
		m_nHeroValue[V_MISSILE] = m_pMain.m_nHeroMissile;
		m_nHeroValue[V_SCORE] = m_pMain.m_nHeroScore;
		// MOVE_VALUE is static, so each new hero resets it.
		MOVE_VALUE = 8.0f;

		if (ZoneMain.demoPlay) {
			switch (ZoneMain.m_nCurrentStage) {
			case 2:
				isNewBullet = false;
				angle_ = -120;
				radius = 80;
				nbx = 0;
				nby = -11;
				// The old shot and reg number are saved only when the current shot is not already
				// 22 or 23, so a repeat call keeps the saved values.
				if (m_pHero.m_nShoot != 22 && m_pHero.m_nShoot != 23) {
					m_nOldHeroBullet = m_pHero.m_nShoot;
					m_nOldHeroRegNum = m_pHero.m_byRegNum;
				}
				m_pHero.m_nShoot = 22;
				m_pHero.m_byRegNum = 0;
				break;
			case 3:
				m_pHero.m_nShoot = 2;
				m_pHero.m_byRegNum = 0;
				// Tracked by drawNewBullet; a later change of reg number ends the orb.
				nbRecordGun = m_pHero.m_byRegNum;
				isNewBullet = true;
				angle_ = -120;
				radius = 80;
				nbx = 0;
				nby = -11;
				m_bHeroShield = true;
				break;
			default:
				break;
			}
		}

	}

	private void Draw_Story() {
		m_pMain.MoClear(0);
		// This rounds up, so a partial tile still covers the right edge; a width of 480 and an
		// offset of -20 give 500, which is 8 tiles of 64.
		int nTileCnt = m_pMain.m_nWorkWidth - m_nStoryBGOffX;
		if (nTileCnt % 64 == 0) {
			nTileCnt = nTileCnt / 64;
		} else {
			nTileCnt = nTileCnt / 64 + 1;
		}
		int dy = 50;
		for (int i = 0; i < nTileCnt; i++) {
			m_pMain.MoDrawImg(m_imgStory[0], m_nStoryBGOffX + i * 64, 25 + dy);
		}
		m_pMain.MoDrawImg(m_imgStory[1], 240 - m_nFrame * 2, m_nFrame + dy);
		if (m_nFrame > 85 && m_nFrame < 105) {
			if (m_nFrame % 4 > 2)  		//3のときのみ
			{
				ZoneMain.m_Graphics.drawImage(m_StoryImg1, (240 - m_nFrame * 2) * 2, (m_nFrame + dy) * 2,
						4 | 0x10);
			} else if (m_nFrame % 4 > 1)  		//2のときのみ
			{
				ZoneMain.m_Graphics.drawImage(m_StoryImg2, (240 - m_nFrame * 2) * 2, (m_nFrame + dy) * 2,
						4 | 0x10);
			}
		}

		// The clip is reset to the whole screen so the story text is not cut by an earlier clip.
		ZoneMain.m_Graphics.setClip(0, 0, ZoneMain.m_Graphics.GetLcdWid(), ZoneMain.m_Graphics.GetLcdHei());
		ZoneMain.m_Graphics.drawImage(m_StoryTextImg,
				ZoneMain.m_Graphics.GetLcdWid() / 2, 554, 17);
		black = false;

	}

	// ゲーム画面の新しい弾幕枠を表示
	public void drawNewBullet() {
		if (!isNewBullet || m_pHero == null)
			return;
		if (!m_pHero.m_bLive || m_pHero.m_byState == 2
				|| m_pHero.m_byState == 3)
			return;
		m_pHero.m_byDir = 0;
		// Shot 22 is kept; any other shot becomes 2, or 5 with reg 1 under m_TouchSlow.
		if (m_pHero.m_nShoot != 22) {
			m_pHero.m_nShoot = 2;
			if (m_TouchSlow) {
				m_pHero.m_byRegNum = 1;
				m_pHero.m_nShoot = 5;
			}
		}

		// The orb runs only while the reg number recorded at start is unchanged; any change
		// switches it off and resets the orbit values.
		if (nbRecordGun != m_pHero.m_byRegNum) {
			if (m_pHero.m_byRegNum == 1) {
				m_pHero.m_nShoot = 5;
			}
			isNewBullet = false;
			angle_ = -120;
			radius = 80;
			nbx = 0;
			nby = -11;
		}

		int Hcx = m_pHero.m_nScrX + 20;
		int Hcy = m_pHero.m_nScrY + 15;
		// Ten trail dots sit at radii 10 to 55 in steps of 5, from the hero's point offset by 20
		// and 15.
		for (int i = 0; i < 10; i++) {
			m_pMain.MoDrawImg(newBulletImg2,
					math.getHypotenuseX(angle_, i * 5 + 10, Hcx),
					math.getHypotenuseY(angle_, i * 5 + 10, Hcy),
					3);
		}
		m_pMain.MoDrawImg(newBulletImg1,
				math.getHypotenuseX(angle_, radius, Hcx),
				math.getHypotenuseY(angle_, radius, Hcy),
				3);
		// The orb moves 30 degrees only on steps where STATE[1] is 100, and from 240 it wraps to
		// -90: -90, -60, ..., 210, 240, then -90.
		if (STATE[1] == 100) {
			angle_ += 30;
		}
		if (angle_ >= 240) {
			angle_ = -90;
		}
		m_pMain.MoDrawImg(newBulletImg1, nbx, nby, 3);
		if (STATE[1] == 100) {
			nby -= 20;
		}
		// nby starts at -11, so the first frame always snaps the second orb to the point at angle
		// -90 on the circle; it then rises 20 per step and snaps back once above -10.
		if (nby < -10) {
			nbx = math.getHypotenuseX(-90, radius, Hcx);
			nby = math.getHypotenuseY(-90, radius, Hcy);
		}

		for (int j = 0; j < m_nChaMaxCount; j++) {
			TEnemy m_pTarget = m_pEnemy[j];
			if (m_pTarget == null)
				continue;
			if (!m_pTarget.m_bLive)
				continue;
			if (m_pTarget.m_byState == 2
					|| m_pTarget.m_byState == 2
					|| m_pTarget.m_byState == 3)
				continue;
			// These types are never hit by the orb; type 27 is skipped only while m_nMoveCount is
			// below 13.
			if (m_pTarget.m_byRegNum == 33
					|| m_pTarget.m_byRegNum == 34
					|| m_pTarget.m_byRegNum == 35
					|| m_pTarget.m_byRegNum == 36
					|| m_pTarget.m_byRegNum == 49
					|| m_pTarget.m_byRegNum == 55
					|| m_pTarget.m_byRegNum == 56
					|| m_pTarget.m_byRegNum == 59
					|| m_pTarget.m_byRegNum == 60
					|| m_pTarget.m_byRegNum == 61
					|| (m_pTarget.m_byRegNum == 27 && (m_pTarget.m_nMoveCount < 13)))
				continue;
			// Each orb hits within a 40 by 40 box centred on it.
			boolean bCol = RegionCombine(
					math.getHypotenuseX(angle_, radius, Hcx) - 20,
					math.getHypotenuseY(angle_, radius, Hcy) - 20,
					40, 40,
					m_pTarget.m_nScrX, m_pTarget.m_nScrY, m_pTarget.m_nBoyWidth,
					m_pTarget.m_nBoyHeight);
			boolean bCol_1 = RegionCombine(nbx - 20, nby - 20, 40, 40,
					m_pTarget.m_nScrX, m_pTarget.m_nScrY, m_pTarget.m_nBoyWidth,
					m_pTarget.m_nBoyHeight);

			if ((bCol || bCol_1)) {
				// These types register contact but take no damage.
				if (m_pTarget.m_byRegNum == 51 || m_pTarget.m_byRegNum == 25
						|| m_pTarget.m_byRegNum == 26 || m_pTarget.m_byRegNum == 56) {
					continue;
				}
				if (m_pEnemy[j].m_nLife > 0) {
					// Type 50 is a segmented enemy: every segment sharing the hit one's
					// m_monsterIndex restarts its frame and goes to state 4, except segments
					// already in state 2.
					if (m_pEnemy[j].m_byRegNum == 50) {

						m_pEnemy[j].bHit = true;
						for (int k = 0; k < m_nChaMaxCount; k++) {
							if (m_pEnemy[k] == null)
								continue;
							if (m_pEnemy[k].m_byRegNum == 50 &&
									m_pEnemy[k].m_monsterIndex == m_pTarget.m_monsterIndex) {
								m_pEnemy[k].m_nCurFrame = 0;
								if (m_pEnemy[k].m_byState != 2) {
									m_pEnemy[k].m_byState = 4;
								}
							}
							boolean sidie = false;
							// Only indices 0 to 12 have a flag; any other index leaves sidie
							// false, so damage goes to the head.
							switch (m_pTarget.m_monsterIndex) {
							case 0:
								sidie = mosterDie;
								break;
							case 1:
								sidie = mosterDie_1;
								break;
							case 2:
								sidie = mosterDie_2;
								break;
							case 3:
								sidie = mosterDie_3;
								break;
							case 4:
								sidie = mosterDie_4;
								break;
							case 5:
								sidie = mosterDie_5;
								break;
							case 6:
								sidie = mosterDie_6;
								break;
							case 7:
								sidie = mosterDie_7;
								break;
							case 8:
								sidie = mosterDie_8;
								break;
							case 9:
								sidie = mosterDie_9;
								break;
							case 10:
								sidie = mosterDie_10;
								break;
							case 11:
								sidie = mosterDie_11;
								break;
							case 12:
								sidie = mosterDie_12;
								break;
							}
							// While the flag is false, damage goes to the head segment; when it
							// dies, the segment whose m_monsterDie is one higher becomes the head.
							// Otherwise the tail takes the hits and passes the role to the segment
							// one lower.
							if (!sidie) {
								if (m_pEnemy[k].head && m_pEnemy[k].m_monsterIndex == m_pTarget.m_monsterIndex) {
									m_pEnemy[k].m_nLife -= 5;
									if (m_pEnemy[k].m_nLife <= 0) {
										for (int s = 0; s < m_nChaMaxCount; s++) {
											if (m_pEnemy[s] == null)
												continue;
											if (m_pEnemy[s].m_byRegNum == 50 &&
													m_pEnemy[s].m_monsterDie == m_pEnemy[k].m_monsterDie + 1
													&& m_pEnemy[s].m_monsterIndex == m_pTarget.m_monsterIndex) {
												m_pEnemy[s].head = true;
											}
										}
									}
								}
							} else {
								if (m_pEnemy[k].tail && m_pEnemy[k].m_monsterIndex == m_pTarget.m_monsterIndex) {
									m_pEnemy[k].m_nLife -= 5;
									if (m_pEnemy[k].m_nLife <= 0) {
										for (int s = 0; s < m_nChaMaxCount; s++) {
											if (m_pEnemy[s] == null)
												continue;
											if (m_pEnemy[s].m_byRegNum == 50
													&& m_pEnemy[s].m_monsterDie == m_pEnemy[k].m_monsterDie - 1
													&& m_pEnemy[s].m_monsterIndex == m_pTarget.m_monsterIndex) {
												m_pEnemy[s].tail = true;
											}
										}
									}
								}
							}
						}
					} else if (m_pEnemy[j].m_byRegNum == 39) {
						// Type 39 takes no life loss here; only at life 0, 10, 20 or 30 does a hit
						// set head and decrement mosl.
						switch (m_pTarget.m_nLife) {
						case 0:
						case 10:
						case 20:
						case 30:
							m_pTarget.head = true;
							m_pTarget.mosl--;
							break;
						default:
							break;
						}
					} else {
						m_pEnemy[j].m_nLife -= 5;
						m_pEnemy[j].m_nCurFrame = 0;
						m_pEnemy[j].m_byState = 4;
					}
				}

				if (m_pEnemy[j].m_nLife <= 0) {
					// The score bonus is byte 9 of that type's 11-byte record, so type 27 reads
					// index 306.
					m_nHeroValue[V_SCORE] += ZoneMain.m_byMonDB_Info[m_pTarget.m_byRegNum * 11 + 9];
					m_pEnemy[j].m_byState = 4;
					m_pTarget.m_nCurFrame = 0;
					ZoneMain.sound.playDie(ZoneMain.sound.BombIndex(m_pTarget.m_byRegNum));
				}
			}

		}
	}

    public void drawHighEffect()
    {
        int i;
        CEffect eff;
        Image mirroImg;

        int SkillX, SkillY;
        // The clip is widened to the full screen so effects near the edges are not cut off by an
        // earlier clip.
        ZoneMain.m_Graphics.setClip(0, 0, MainActivity.Width, MainActivity.Height);

        // Draw the highlight effect.
        for (i = 0; i < EFFECT_MAX; ++i)
        {
            eff = m_arrEffect[i];
            // Only effects registered as type 4 are drawn here. Empty slots are skipped.
            if (eff == null || eff.m_byRegNum != 4)
            {
                continue;
            }

            eff.m_byCurFrame++;
            mirroImg = m_nEffectImage[eff.m_byImgNum][eff.m_byMoveCount];
            m_pMain.MoDrawImg(mirroImg, eff.m_nCenterX - (mirroImg.getWidth() / 2), eff.m_nCenterY - (mirroImg.getHeight() / 2));

            // The animation advances one image every 2 calls. The slot is freed once the image
            // index reaches its maximum, so m_byMaxActionCount must not exceed the row length in
            // m_nEffectImage.
            if (eff.m_byCurFrame % 2 == 0)
            {
                ++eff.m_byMoveCount;
            }
            if (eff.m_byMoveCount >= eff.m_byMaxActionCount)
            {
                m_arrEffect[i] = null;
            }
        }

        // Using skills
        if (m_pHero.m_SkillEnable != 0)
        {
            if (m_pHero.m_SkillEnable == 18)
            {
                mirroImg = m_imgSkill[0];
                SkillY = 400;
                // A 160-pixel-wide image gives x = ((480 - 160) / 2) / 16 = 10.
                SkillX = ((480 - mirroImg.getWidth()) / 2) / 16;
                m_pMain.MoDrawImg(mirroImg, SkillX, SkillY - mirroImg.getHeight());
            }
            else if (m_pHero.m_SkillEnable == 17)
            {
                m_pMain.MoClear(-256, 0, 0, 480, 854);
                ZoneMain.m_Graphics.StartVibrator(100);
            }
            else if (m_pHero.m_SkillEnable == 16)
            {
                mirroImg = m_imgSkill[0];
                SkillY = 400;
                SkillX = ((480 - mirroImg.getWidth()) / 2) / 16;
                m_pMain.MoDrawImg(mirroImg, SkillX, SkillY - mirroImg.getHeight());
            }
            else if (m_pHero.m_SkillEnable == 15)
            {
                m_pMain.MoClear(-256, 0, 0, 480, 854);
                ZoneMain.m_Graphics.StartVibrator(100);
            }
            else if (m_pHero.m_SkillEnable == 14)
            {
                mirroImg = m_imgSkill[1];
                SkillY = 360;
                SkillX = ((480 - mirroImg.getWidth()) / 2) / 16;
                m_pMain.MoDrawImg(mirroImg, SkillX, SkillY - mirroImg.getHeight());
            }
            else if (m_pHero.m_SkillEnable == 13)
            {
                mirroImg = m_imgSkill[2];
                SkillY = 320;
                SkillX = ((480 - mirroImg.getWidth()) / 2) / 16;
                m_pMain.MoDrawImg(mirroImg, SkillX, SkillY - mirroImg.getHeight());
            }
            else if (m_pHero.m_SkillEnable == 12)
            {
                mirroImg = m_imgSkill[3];
                SkillY = 280;
                SkillX = ((480 - mirroImg.getWidth()) / 2) / 16;
                m_pMain.MoDrawImg(mirroImg, SkillX, SkillY - mirroImg.getHeight());
            }
            else if (m_pHero.m_SkillEnable == 11)
            {
                m_pMain.MoClear(-256, 0, 0, 480, 854);
                ZoneMain.m_Graphics.StartVibrator(100);
            }
            else if (m_pHero.m_SkillEnable == 10)
            {
                mirroImg = m_imgSkill[0];
                SkillY = 240;
                SkillX = ((480 - mirroImg.getWidth()) / 2) / 16;
                m_pMain.MoDrawImg(mirroImg, SkillX, SkillY - mirroImg.getHeight());
            }
            else if (m_pHero.m_SkillEnable == 9)
            {
                m_pMain.MoClear(-256, 0, 0, 480, 854);
                ZoneMain.m_Graphics.StartVibrator(100);
            }
            else if (m_pHero.m_SkillEnable == 8)
            {
                mirroImg = m_imgSkill[1];
                SkillY = 200;
                SkillX = ((480 - mirroImg.getWidth()) / 2) / 16;
                m_pMain.MoDrawImg(mirroImg, SkillX, SkillY - mirroImg.getHeight());
            }
            else if (m_pHero.m_SkillEnable == 7)
            {
                mirroImg = m_imgSkill[2];
                SkillY = 160;
                SkillX = ((480 - mirroImg.getWidth()) / 2) / 16;
                m_pMain.MoDrawImg(mirroImg, SkillX, SkillY - mirroImg.getHeight());
            }
            else if (m_pHero.m_SkillEnable == 6)
            {
                mirroImg = m_imgSkill[3];
                SkillY = 120;
                SkillX = ((480 - mirroImg.getWidth()) / 2) / 16;
                m_pMain.MoDrawImg(mirroImg, SkillX, SkillY - mirroImg.getHeight());
            }
            else if (m_pHero.m_SkillEnable == 5)
            {
                m_pMain.MoClear(-256, 0, 0, 480, 854);
                ZoneMain.m_Graphics.StartVibrator(100);
            }
            else if (m_pHero.m_SkillEnable == 4)
            {
                mirroImg = m_imgSkill[5];
                SkillY = 60;
                SkillX = 46;
                m_pMain.MoDrawImg(mirroImg, SkillX, SkillY - mirroImg.getHeight());
            }
            else if (m_pHero.m_SkillEnable == 3)
            {
                m_pMain.MoClear(-256, 0, 0, 480, 854);
                ZoneMain.m_Graphics.StartVibrator(100);
            }
            else if (m_pHero.m_SkillEnable == 2)
            {
                mirroImg = m_imgSkill[4];
                SkillY = 60;
                SkillX = ((480 - mirroImg.getWidth()) / 2) + 50;
                m_pMain.MoDrawImg(mirroImg, SkillX, SkillY - mirroImg.getHeight());
            }
            else if (m_pHero.m_SkillEnable == 1)
            {
            }
        }
        ZoneMain.m_Graphics.setClip(0, 0, MainActivity.Width, MainActivity.Height);
    }

    // Release all enemies.
    public void DestroyAll()
    {
        int j;
        // Extinction enemy planes
        for (j = 0; j < m_nChaMaxCount; ++j)
        {
            if (m_pEnemy[j] != null)
            {
                // Enemies registered as type 36 survive this clear. Every bullet and dragon slot
                // is emptied.
                if (m_pEnemy[j].m_byRegNum != 36)
                {
                    m_pEnemy[j] = null;
                }
            }
        }


        // Bullet destruction
        for (int i = 0; i < SHOOT_MAX; ++i)
        {
            m_pEnemyShoot[i] = null;
        }

        // Dragon destruction
        for (int i = 0; i < DRAGON_MAX; ++i)
        {
            m_arrDragon[i] = null;
        }
    }

    public void DrawMapInter()
    {
        int hero, hero2p, top, i;
        hero = m_nHeroValue[V_SCORE];
        top = ZoneMain.m_nRankingValue[0];
        if (top < 20000)
            top = 20000;
        if (hero > top)
            top = hero;

        hero2p = m_nHeroValue2P[V_SCORE];
        if (hero2p > top)
            top = hero2p;

        i = 0;
        while ((top / 10) != 0)
        {
            top /= 10;
            i++;
        }

        // i is the number of digits minus one, so the array holds one slot per decimal digit of
        // the largest score shown.
        int[] topList = new int[i + 1];

        hero = m_nHeroValue[V_SCORE];
        top = ZoneMain.m_nRankingValue[0];
        if (top < 20000)
            top = 20000;
        if (hero > top)
            top = hero;

        hero2p = m_nHeroValue2P[V_SCORE];
        if (hero2p > top)
            top = hero2p;

        // Split the top score into its decimal digits, most significant first.
        for (int h = i; h >= 0; h--)
        {
            if (h != 0)
            {
                int plus = 1;
                for (int p = 0; p < h; p++)
                    plus *= 10;
                topList[i - h] = top / plus;
                top %= plus;
            }
            else
                topList[i - h] = top;
        }

        if (TitleBlue.TeamVS)
        {
            if (TitleBlue.JoinSussice)
                drawGameUI_2P();
            else if (TitleBlue.ServerSussice)
                drawGameUI_1P();
        }
        else
            drawGameUI_1P();
        // While the stage is not cleared
        if (m_bStageClear == false)
        {

            // Display the top score.
            Image mirroImg = m_imgState[13];
            // The number grows leftward by 8 pixels per extra digit, so its right end stays fixed.
            // Five digits start at x = 130 - 4 * 8 = 98.
            int x = 130 - (topList.length - 1) * 8, y = 20;
            int k = 0;

            // The label is drawn so that its right edge sits at x = 260.
            ZoneMain.m_Graphics.drawImage(topImg, 260 - topImg.getTrueWidth(), y, 0);
            while (k < topList.length)
            {
                // The digit sheet holds 7x7 glyphs side by side, so digit d is cut from source x =
                // d * 7.
                m_pMain.MoDrawImgClip(mirroImg, x + k * 8, y, topList[k] * 7, 0, 7, 7);
                k++;
            }

            if (nameshow)
            {
                // The name banner slides 8 pixels per frame away from its starting half. It is
                // hidden and reset once it passes the far edge.
                if (name_x < 240)
                {
                    ZoneMain.m_Graphics.drawImage(spname, (name_x - 10) + m_nTextFrame * 8, name_y - 10, 0);
                }
                else if (name_x > 240)
                {
                    ZoneMain.m_Graphics.drawImage(spname, (name_x - 10) - m_nTextFrame * 8, name_y - 10, 0);

                }
                if (name_x < 240)
                {
                    if (name_x - 10 + m_nTextFrame * 8 > 480)
                    {
                        nameshow = false;
                        m_nTextFrame = 0;
                        name_x = 0;
                        name_y = 0;
                    }
                }
                else if (name_x > 240)
                {
                    if (name_x - 10 - m_nTextFrame * 8 < 0)
                    {
                        nameshow = false;
                        m_nTextFrame = 0;
                        name_x = 0;
                        name_y = 0;
                    }
                }
                m_nTextFrame++;
            }

            return;
        }


        // If the map is completed, the new map processing.

        m_pHero.m_SkillEnable = 0;
        if (TitleBlue.TeamVS)
        {
            m_nMoveY = 0;
            m_pHero2P.m_SkillEnable = 0;
            m_pHero2P.m_byState = 0;
            Hero.Hero2PState = CM_NONE;
        }

        GameUI_E.m_DirCode = CM_NONE;

        m_pHero.m_byState = 0;

        StageClearStep = 0;

        SET_STATE(-1, 200, -1, -1, -1);

        ZoneMain.sound.stopSound();


        ZoneMain.sound.playBGM(-1, 200);
        m_bStageClear = false;
    }

    public void Draw_Hero(boolean TeachType)
    {

        Image mirroImg;
        int x, y;
        int index;

        x = m_pHero.m_nScrX;
        if (TeachType)
            y = 80;
        else
            y = m_pHero.m_nScrY;

        switch (m_pHero.m_byState)
        {
            case 0:
            case 1:
            case 5:
                if (m_pHero.m_byRegNum == 0)
                {
                    if (isNewBullet == true)
                        index = 0 + m_pHero.m_nMoveCount % 5;
                    else
                        index = m_pHero.m_byDir / 2 * 5 + m_pHero.m_nMoveCount % 5;

                    if (m_pHero.m_byDir % 4 == 1)
                        index += 5;
                    // Draw the flashing
                    if (m_pHero.m_nIncredible > 0)
                    {
                        // The flashing set sits 52 images after the normal set and is shown on 6
                        // of every 9 frames (remainders 3 to 8) while invincible.
                        if (m_pHero.m_nCurFrame % 9 > 2)
                        {
                            index = index + 52;
                        }
                    }
                    mirroImg = m_imgHero[index];
                    m_pMain.MoDrawImg(mirroImg, x, y);

                    // Muzzle flashes are drawn only for shot type 22, and only for the even
                    // directions 0 to 14. Odd directions draw no flash.
                    switch (m_pHero.m_nShoot)
                    {
                        case 22:
                            switch (m_pHero.m_byDir)
                            {
                                case 0:
                                    if (m_pHero.m_nMoveCount < Gun_Fire_Top_x.length)
                                        m_pMain.MoDrawImg(Gun_Fire[0], x + Gun_Fire_Top_x[m_pHero.m_nMoveCount], y);
                                    break;
                                case 2:
                                    m_pMain.MoDrawImg(Gun_Fire[1], x + 9 + 3, y + 2);
                                    break;
                                case 4:
                                    // Like direction 0, a move count past the offset tables
                                    // draws no flash.
                                    if (m_pHero.m_nMoveCount < Gun_Fire_Right_x.length)
                                        m_pMain.MoDrawImg(Gun_Fire[2], x + Gun_Fire_Right_x[m_pHero.m_nMoveCount], y + Gun_Fire_Right_y[m_pHero.m_nMoveCount]);
                                    break;
                                case 6:
                                    m_pMain.MoDrawImg(Gun_Fire[3], x + 4, y + 12);
                                    break;
                                case 8:
                                    if (m_pHero.m_nMoveCount < Gun_Fire_Down_x.length)
                                        m_pMain.MoDrawImg(Gun_Fire[4], x + Gun_Fire_Down_x[m_pHero.m_nMoveCount], y + Gun_Fire_Down_y[m_pHero.m_nMoveCount]);
                                    break;
                                case 10:
                                    m_pMain.MoDrawImg(Gun_Fire[5], x - 2, y + 6);
                                    break;
                                case 12:
                                    if (m_pHero.m_nMoveCount < Gun_Fire_Left_x.length)
                                        m_pMain.MoDrawImg(Gun_Fire[6], x - Gun_Fire_Left_x[m_pHero.m_nMoveCount], y + Gun_Fire_Left_y[m_pHero.m_nMoveCount]);
                                    break;
                                case 14:
                                    m_pMain.MoDrawImg(Gun_Fire[7], x + 8, y - 3);
                                    break;
                            }
                            break;
                    }

                }
                else if (m_pHero.m_byRegNum == 1)
                {
                    if (m_pHero.m_nIncredible > 0)
                    {
                        // The second character uses frames 40 to 44, and 92 to 96 on its flashing
                        // frames.
                        if (m_pHero.m_nCurFrame % 9 > 2)
                            mirroImg = m_imgHero[m_pHero.m_nMoveCount % 5 + 92];
                        else
                            mirroImg = m_imgHero[m_pHero.m_nMoveCount % 5 + 40];
                    }
                    else
                        mirroImg = m_imgHero[m_pHero.m_nMoveCount % 5 + 40];
                    m_pMain.MoDrawImg(mirroImg, x, y);
                }
                if (isNewBullet == true)
                    m_pMain.MoDrawImg(Gun_fily, x + 14, y);
                break;
        }
    }

    public void Draw_DropingHero()
    {
        // If you are sinking a character, draw it.
        if (m_pHero.m_byState == 7)
        {
            // Each sinking frame is held for 3 move counts, starting at image 45. The image is
            // centred on the point (15, 20) from the hero's corner.
            Image mirroImg = m_imgHero[m_pHero.m_nMoveCount / 3 + 45];
            int x = m_pHero.m_nScrX + 15 - mirroImg.getWidth() / 2;
            int y = m_pHero.m_nScrY + 20 - mirroImg.getHeight() / 2;

            m_pMain.MoDrawImg(mirroImg, x, y);

        }
    }



    // Process the story screen.
    public void ProcessStory()
    {
        // After 120 counted frames the story ends and the stage starts with its music. The offset
        // and speed are reset so the next story starts fresh.
        if (m_nFrame > 120)
        {
            // Move to the stage.
            m_nFrame = 0;
            m_nStoryBGOffX = 0;
            m_nStoryShipSpeed = 32;
            SET_STATE(-1, 100, -1, -1, -1);
            ZoneMain.sound.playStageBGM(ZoneMain.m_nCurrentStage, 1);
            return;
        }

        // The ship slows by 1 every 4 frames, from 32 to about 1 by frame 120.
        if (isRunT && m_nFrame % 4 == 0)
            --m_nStoryShipSpeed;

        m_nStoryBGOffX -= m_nStoryShipSpeed;
        // The background repeats every 64 pixels, so the offset is kept within 64 of zero. One
        // addition is enough while the speed is at most 64.
        if (m_nStoryBGOffX + 64 <= 0)
            m_nStoryBGOffX += 64;

        if (isRunT)
            ++m_nFrame;
    }

    // Continue processing
    public void ProcessContinue()
    {
        // In team play, if the second player has not cleared, play resumes at once without a
        // countdown.
        if (TitleBlue.TeamVS && !m_bHeroClear2P)
        {
            SET_STATE(-1, 100, -1, -1, -1);
            return;
        }

        // The countdown advances only while isRunT is set. Reaching 200 goes to game over with its
        // counter reset.
        if (m_nContinueCount < 200 && isRunT)
        {
            m_nContinueCount++;
            return;
        }
        else if (m_nContinueCount >= 200)
        {
            SET_STATE(-1, 500, -1, -1, -1);
            m_nGameOverCount = 0;
            ZoneMain.sound.playBGM(11, 1);
            return;
        }
    }
    // Handle keys during name input.
    public void NameInputKey(int KeyCode)
    {

        switch (KeyCode)
        {
            case -5:
            case -6:
            {
                // Confirm appends the pending letter only while the name is under 5 characters,
                // then submits the score.
                if (m_strUserName.length() < 5)
                {
                    m_strUserName += tempLetter;
                }
                m_pMain.addHighScore(m_strUserName, m_nHeroValue[V_SCORE]);

                break;
            }
            case -2:		// ^

                tempLetter++;
                // Up and down cycle the pending letter through 'a' to 'z', wrapping at both ends.
                if (tempLetter > 'z')
                {
                    tempLetter = 'a';
                }
                break;
            case -1:		// v
                tempLetter--;
                if (tempLetter < 'a')
                {
                    tempLetter = 'z';
                }
                break;
            case -4:		// RIGHT
                // Right commits the pending letter only while the name has fewer than 2
                // characters.
                if (m_strUserName.length() < 2)
                {
                    m_strUserName += tempLetter;
                    tempLetter = 'a';
                }
                else if (m_strUserName.length() >= 2 && m_strUserName.length() < 3)
                {
                    tempLetter = 'a';
                }
                else
                    tempLetter = 0;

                break;
            case -3:		// LEFT
                int temp = m_strUserName.length();
                // Left pulls the last committed letter back into the pending letter for editing.
                // An empty name is left unchanged.
                if (temp >= 1)
                {
                    tempLetter = m_strUserName.charAt(temp - 1);
                    m_strUserName = m_strUserName.substring(0, temp - 1);
                }
                break;
            default:break;
        }
    }

    // Processing game over
    public void ProcessGameOver()
    {
        // Game over holds for 40 calls before ranking is checked.
        if (m_nGameOverCount >= 40)
        {
            m_nGameOverCount = 0;

            int k;
            // k stops at the first of the top 5 scores the player beat, so k == 5 means no ranking
            // place.
            for (k = 0; k < 5; ++k)
            {
                if (ZoneMain.m_nRankingValue[k] < m_nHeroValue[V_SCORE])
                    break;
            }
            // Completion is a percentage: about 100/7 per finished stage plus up to 10 for map
            // progress. Stage 3 with start tile 50 of 100 gives 200 / 7 + 5 = 33. m_byMapHeight
            // must not be zero here.
            m_pMain.m_CompleteArea = (ZoneMain.m_nCurrentStage - 1) * 100 / 7 + (m_nStartTileY * 10 / m_byMapHeight);
            // If you did not rank in it, end the game.
            if (k == 5)
            {
                // The game is quit and resources released before the state switch, so the title
                // state starts without this play's data.
                Graphics.m_activity.QuiteGame();
                Release();
                SET_STATE(3, 11, 1, -1, -1);
                return;
            }

            tempLetter = 'a';
            m_strUserName = "";				// User name
            SET_STATE(-1, 800, 1, -1, -1);
            return;
        }
        ++m_nGameOverCount;
    }

    // Screen Drawing Game Over
    private void Draw_GameOver()
    {
        Image mirroImg = m_imgState[28];
        int x = (m_pMain.m_nWorkWidth - mirroImg.getWidth()) / 2;
        // The image is centred horizontally, with its top edge at mid-height.
        int y = m_pMain.m_nWorkHeight / 2;
        m_pMain.MoDrawImg(mirroImg, x, y);
    }

    public void ProcessStageClear2()
    {

        switch (StageClearStep)
        {
            case 0:
                // Each bomb gauge point is worth 5000. A negative ShowStageTime marks that a bonus
                // is being counted.
                nBonus = m_nHeroValue[V_MISSILE] * 5000;
                if (nBonus == 0)
                    ShowStageTime = 3000;
                else
                    ShowStageTime = -1;

                StageClearStep = 1;

                ZoneMain.sound.playShoot(-1, 3);


                ZoneMain.sound.m_SoundShootPool.LoadSound(43, 0x08);
                ZoneMain.sound.m_SoundShootPool.PlaySound(150);

                break;
            case 1:
                if (ShowStageTime < 0)
                {
                    if (nBonus > 0)
                    {
                        // The bonus moves into the score 100 per call, so 2 gauge points (10000)
                        // take 100 calls. The score gains exactly the bonus because it is a
                        // multiple of 100.
                        nBonus -= 100;
                        m_nHeroValue[V_SCORE] += 100;
                    }
                    else
                    {
                        nBonus = 0;
                        StageClearStep = 2;

                        if (m_ShootSoundType == 1)
                            ZoneMain.sound.m_SoundShootPool.delete();
                        else
                            ZoneMain.sound.m_SoundShootPool.LoadSound(40, 0x08);

                    }

                }
                else ShowStageTime -= 100;
                break;
            case 2:

                if (Item_num[0] == 1)
                {
                    if (ZoneMain.m_nCurrentStage < 7)
                    {
                        // Map load
                        ReleaseMap();
                        ReleaseCharacter();
                        ZoneMain.m_nCurrentStage++;
                        // Map loading level
                        m_LoadLevel = 0;

                        // Loading status
                        StageClearStep = 3;
                        m_pMain.m_CompleteArea = (ZoneMain.m_nCurrentStage - 1) * 100 / 7 + (m_nStartTileY * 10 / m_byMapHeight);
                    }
                    else
                    {
                        m_pMain.m_bEnableContinue = false;
                        byte k;
                        // High score ranking has been achieved.
                        for (k = 0; k < 10; k++)
                        {
                            if (ZoneMain.m_nRankingValue[k] < m_nHeroValue[V_SCORE])
                                break;
                        }
                        if (k == 10)
                        {
                            // No ranking place: wait in step 4 until a touch returns to the title,
                            // handled in OnTouchProcessStageClear.
                            StageClearStep = 4;
                            break;
                        }

                        tempLetter = 'a';

                        m_strUserName = "";

                        ZoneMain.m_nCurrentStage = 1;
                        m_pMain.m_CompleteArea = 100;
                        SET_STATE(-1, 800, 1, -1, -1);
                    }
                }
                else
                    StartFree(0);

                break;
        }
    }

    public void OnTouchProcessStageClear()
    {
        // Only step 4 reacts to a touch. Other steps advance on their own in ProcessStageClear2.
        switch (StageClearStep)
        {
            case 4:
                ZoneMain.m_nCurrentStage = 1;
                SET_STATE(3, 11, 1, -1, -1);
                break;
        }
    }

///////////////////////// 스테이지 클리어 ////////////////////////////////////////
	
	public void Draw_StageClear2()
	{	
		switch ( StageClearStep ) {
			case 1:  // 클리어 통계 정보.
		
				// The game is drawn first so the clear statistics overlay it.
				Draw_Game();

				int h;
				int x;
				int y;
				int tx;
				Image mirroImg;

				// 숫자는 일의 자리부터 왼쪽으로 한 자리씩 그린다.
				mirroImg = m_imgState[13];
				x = 70;
				h = m_nHeroValue[V_SCORE];
				// The do-while always draws at least one digit, so 0 shows as "0"; 305 puts 5 at x
				// 70, 0 at 62 and 3 at 54.
				do {
					int	d = h % 10;
					h /= 10;
					m_pMain.MoDrawImgClip(mirroImg, x, 20.0F, d*7, 0, mirroImg.getWidth() / 10, mirroImg.getHeight());
					x -= 8;
				} while (h != 0);

				mirroImg = m_imgState[15];
				x = (m_pMain.m_nWorkWidth - mirroImg.getWidth())/ 2;
				y = (m_pMain.m_nWorkHeight - mirroImg.getHeight())/ 2;
				y -= 75;
				m_pMain.MoDrawImg(mirroImg, x, y);

				mirroImg = m_imgState[16];
				x = (m_pMain.m_nWorkWidth - mirroImg.getWidth()) / 2;
				y = (m_pMain.m_nWorkHeight - mirroImg.getHeight()) / 2;
				m_pMain.MoDrawImg(mirroImg, x, y);

				mirroImg = m_imgState[30];
				// Offsets from the top-left of the centred panel drawn just above.
				x += 48;
				y += 48;
				tx = x;
				// The score shows 5000 per unit, so 3 draws "15000".
				h = (m_nHeroValue[V_MISSILE] * 5000);
				do {
					int	d = h % 10;
					h /= 10;
					m_pMain.MoDrawImgClip(mirroImg, x, y, d*8, 0, mirroImg.getWidth() / 10, mirroImg.getHeight());
					x -= 8;
				} while (h != 0);

				// Resetting to tx right-aligns the bonus under the score, 16 pixels lower.
				x = tx;
				h = nBonus;
				do {
					int	d = h % 10;
					h = h / 10;
					m_pMain.MoDrawImgClip(mirroImg, x, y + 16, d*8, 0, mirroImg.getWidth() / 10, mirroImg.getHeight());
					x -= 8;
				} while (h != 0);

				// The image index is m_nHeroValue[V_MISSILE] + 5, so a value of 1 picks m_imgState[6].
				mirroImg = m_imgState[m_nHeroValue[V_MISSILE] + 5];
				x = m_pMain.m_nWorkWidth / 2 + 30;
				y = m_pMain.m_nWorkHeight / 2 - 15;
				m_pMain.MoDrawImg(mirroImg, x, y);

				DrawCoin();
				break;

			case 3:
				m_LoadingUI.Update();
				m_LoadingUI.Render( ZoneMain.m_Graphics );
				break;
			case 4:
				m_pMain.MoClear(0);
				mirroImg = m_imgState[32];
				m_pMain.MoDrawImg(mirroImg, (m_pMain.m_nWorkWidth - mirroImg.getWidth()) / 2, (m_pMain.m_nWorkHeight - mirroImg.getHeight()) / 2);
				break;
			default:
				break;
		}
	}	
///////////////////////// 스테이지 클리어 ////////////////////////////////////////
	
	
	
	   public  int createMon ( 	                          	//한 루틴에서 모든 몬스터를 생성한다.
               byte byRegNum, 
               int TileX, int TileY, 
               byte item, short spec,          	                
               int ScrX, int ScrY,                                //자신의 화면 좌표
               byte Dir,                                          //보고있는 방향.
               byte MoveStep,                                     //진행 단계.
               byte nStage, 
               int index
           )       

				{
					int k;
					
					// Takes the first free slot and returns its index, or -1 when all
					// m_nChaMaxCount slots are in use.
					for (k = 0; k < m_nChaMaxCount ; k++) 
					{
						if ( m_pEnemy[k] == null ) 
						{
							m_pEnemy[k] = new TEnemy();

							TEnemy enmy = m_pEnemy[k];
							byte	m_byIt;
							int 	j;

							enmy.m_nID = k;

							enmy.m_byRegNum			= byRegNum;		                           //등록 캐릭터 번호.
							enmy.m_nStartX          = TileX;
							enmy.m_nStartY          = TileY;
							enmy.m_nDropItem		= item;
							enmy.m_nSpec			= spec;
							enmy.m_nTileX           = enmy.m_nStartX;
							enmy.m_nTileY           = enmy.m_nStartY;
							enmy.m_bLive            =true;
													
							enmy.m_nScrX            = ScrX;
							enmy.m_nScrY            = ScrY;
							enmy.m_byState          =1;
							
							enmy.m_byDir			= Dir;		                                     //방향.
							enmy.m_byMoveStep		= MoveStep;		                                 //단계.
							
					/////////요놈들은 몬스터 DB에서 등록된 값을 건내준다.	
							m_byIt = (byte)ZoneMain.m_StageMonRegInfo[nStage].length;
							for ( j = 0 ; j < m_byIt ; j++ )
							{
								// Only a registered number copies DB values; if it repeats in the
								// list, the last match sets m_imgNum.
								if ( enmy.m_byRegNum == ZoneMain.m_StageMonRegInfo[nStage][j] ) 
								{
									enmy.m_imgNum = (byte)j;
									
									   // The monster DB keeps 11 values per registration number,
									   // so number 3 reads indexes 33 to 43; offset 8 seeds both
									   // current and max life.
									   enmy.m_nBoyWidth = ZoneMain.m_byMonDB_Info[ byRegNum * 11 + 2 ];
									   enmy.m_nBoyHeight = ZoneMain.m_byMonDB_Info[ byRegNum * 11 + 3 ];
									   enmy.m_byMoveEffect = (byte)ZoneMain.m_byMonDB_Info[ byRegNum * 11 + 4 ];		
									   enmy.m_byDamageEffect = (byte)ZoneMain.m_byMonDB_Info[ byRegNum * 11 + 5 ];
									   enmy.m_byShootEffect = (byte)ZoneMain.m_byMonDB_Info[ byRegNum * 11 + 6 ];		
									   enmy.m_nLife = ZoneMain.m_byMonDB_Info[ byRegNum * 11 + 8 ]; 
									   enmy.m_nMaxLife = ZoneMain.m_byMonDB_Info[ byRegNum * 11 + 8 ]; 
									   enmy.m_nShoot = (byte)ZoneMain.m_byMonDB_Info[ byRegNum * 11 + 7 ];
								}
							}
							
							// This lookup uses the m_nShoot just read from the DB, so it must run
							// after the loop above.
							m_byIt = (byte)ZoneMain.m_StageShootRegInfo[nStage].length;
							for ( j = 0; j < m_byIt ; j++ )
							{
								if ( enmy.m_nShoot == ZoneMain.m_StageShootRegInfo[nStage][j] )
									enmy.m_byShootImgNum = (byte)j;
							}
						
							m_byIt = (byte)ZoneMain.m_StageEffRegInfo[nStage].length;
							for ( j = 0; j < m_byIt ; j++ )
							{
								// The three checks are independent, so one entry can set several
								// image numbers, and a later match overrides an earlier one.
								if ( enmy.m_byMoveEffect == ZoneMain.m_StageEffRegInfo[nStage][j] )
									enmy.m_byMoveEffImgNum = (byte)j;

								if ( enmy.m_byDamageEffect == ZoneMain.m_StageEffRegInfo[nStage][j] )
									enmy.m_byDamageEffImgNum = (byte)j;

								if ( enmy.m_byShootEffect == ZoneMain.m_StageEffRegInfo[nStage][j] )
									enmy.m_byShootEffImgNum = (byte)j;
							}
							
							return k;
						}
					
					}
					
					return -1;
					}
	   
			public void CreateDragon( int posX ,int posY , byte spec , byte dir ,byte cntNode, byte item )
			{

			// One dragon per call; when all DRAGON_MAX slots are taken, the request is dropped.
			for ( int i=0; i<DRAGON_MAX; i++ )
			{
			    if ( m_arrDragon[i] == null )
			    {
			          // Tile rows are counted back from m_nEndTileY at 8 pixels each: end tile 100
			          // and posY 90 give y = 80.
			          int y = (m_nEndTileY - posY)*8;
			          Dragon newDragon = new Dragon(m_pMain ,m_pHero , this ,posX ,y ,spec ,dir ,cntNode,item);
			          m_arrDragon[i] = newDragon;
			          break;
			    }
			}
			}
			
			public void clearMoster()
			{
				mosterCCount = 0;
				mosterDie = false;
				dieCount = 0;
				
				mosterCCount_1 = 0;
				mosterDie_1 = false;
				dieCount_1 = 0;
				
				mosterCCount_2 = 0;
				mosterDie_2 = false;
				dieCount_2 = 0;
				
				mosterCCount_3 = 0;
				mosterDie_3 = false;
				dieCount_3 = 0;
				
				mosterCCount_4 = 0;
				mosterDie_4 = false;
				dieCount_4 = 0;
				
				// Groups 5, 7 and 9 have no count field, so they only reset their flag and die
				// count.
				mosterDie_5 = false;
				dieCount_5 = 0;
				
				mosterCCount_6 = 0;
				mosterDie_6 = false;
				mosterDie_7 = false;
				dieCount_6 = 0;
				dieCount_7 = 0;
				
				mosterCCount_8 = 0;
				mosterDie_8 = false;
				mosterDie_9 = false;
				dieCount_8 = 0;
				dieCount_9 = 0;
				
				mosterCCount_10 = 0;
				mosterDie_10 = false;
				dieCount_10 = 0;
				
				mosterCCount_11 = 0;
				mosterDie_11 = false;
				dieCount_11 = 0;
				
				mosterCCount_12 = 0;
				mosterDie_12 = false;
				dieCount_12 = 0;
			}

	/**
	 * Per-frame stage scripting keyed on the scroll position m_nEndTileY. Each SinarioStage method
	 * checks tile thresholds and, once one is reached, spawns enemy chains, spawns dragons, changes
	 * palettes or activates a boss. The step fields record which events have already fired.
	 */

    /**
     * Each stream counts calls, not tiles, once its threshold is reached. A segment spawns on
     * every 7th call. Chains of one monster end at count 105, which is 15 segments. Paired chains
     * end at 49, which is 7 segments each.
     */
    public void SinarioStage5() {
        // A threshold uses >= rather than ==, so the stream keeps spawning after the scroll passes
        // it, until its step leaves 0.
        if (m_nEndTileY >= 320) {
            if (this.m_MosterStep8 == 0) {
                // A bomb sets the step to 1 but does not stop this call. If the count reaches a
                // multiple of 7 now, a segment still spawns. The counter is not reset, and no
                // segment gets tail.
                if (m_PressBomb) {
                    this.m_MosterStep8 = (byte) (this.m_MosterStep8 + 1);
                }
                this.mosterCCount_11++;
                if (this.mosterCCount_11 % 7 == 0) {
                    // Spawn y is the offset from a fixed tile times 8. At m_nEndTileY 320 this
                    // gives (320-290)*8 = 240 and (320-315)*8 = 40.
                    int nIndex2 = createMon((byte) 50, 0, 0, (byte) 15, (short) 11, 20, (m_nEndTileY - 290) * 8, (byte) 4, (byte) 0, (byte) 4, 4);
                    int nIndex3 = createMon((byte) 50, 0, 0, (byte) 15, (short) 12, 150, (m_nEndTileY - 315) * 8, (byte) 4, (byte) 0, (byte) 4, 4);
                    // Only the first pair, at count 7, is flagged head. Later segments clear head
                    // and tail, so only the last pair carries tail.
                    if (this.mosterCCount_11 == 7) {
                        m_pEnemy[nIndex2].head = true;
                        m_pEnemy[nIndex3].head = true;
                    } else {
                        m_pEnemy[nIndex2].head = false;
                        m_pEnemy[nIndex2].tail = false;
                        m_pEnemy[nIndex3].head = false;
                        m_pEnemy[nIndex3].tail = false;
                    }
                    m_pEnemy[nIndex3].m_monsterIndex = 12;
                    // Zero-based position of the segment in its chain. At count 21 this is 21/7-1
                    // = 2, the third pair.
                    m_pEnemy[nIndex3].m_monsterDie = (this.mosterCCount_11 / 7) - 1;
                    m_pEnemy[nIndex2].m_monsterIndex = 11;
                    m_pEnemy[nIndex2].m_monsterDie = (this.mosterCCount_11 / 7) - 1;
                    this.dieCount_11 = (this.mosterCCount_11 / 7) - 1;
                    this.dieCount_12 = (this.mosterCCount_11 / 7) - 1;
                    // The seventh pair, at 49/7 = 7, closes both chains. The counter returns to 0
                    // and step 1 disables the block, because this method never sets the step back
                    // to 0.
                    if (this.mosterCCount_11 >= 49) {
                        m_pEnemy[nIndex2].tail = true;
                        m_pEnemy[nIndex3].tail = true;
                        this.dieCount_11 = 7;
                        this.mosterDie_11 = true;
                        this.dieCount_12 = 7;
                        this.mosterDie_12 = true;
                        this.mosterCCount_11 = 0;
                        this.m_MosterStep8 = (byte) 1;
                    }
                }
            }
        }
        // A single chain, with the same 7-call spacing as above.
        if (m_nEndTileY >= 294 && this.m_MosterStep7 == 0) {
            if (m_PressBomb) {
                this.m_MosterStep7 = (byte) (this.m_MosterStep7 + 1);
            }
            this.mosterCCount_10++;
            if (this.mosterCCount_10 % 7 == 0) {
                int nIndex4 = createMon((byte) 50, 0, 0, (byte) 15, (short) 10, 20, (m_nEndTileY - 290) * 8, (byte) 4, (byte) 0, (byte) 4, 4);
                if (this.mosterCCount_10 == 7) {
                    m_pEnemy[nIndex4].head = true;
                } else {
                    m_pEnemy[nIndex4].head = false;
                    m_pEnemy[nIndex4].tail = false;
                }
                m_pEnemy[nIndex4].m_monsterIndex = 10;
                m_pEnemy[nIndex4].m_monsterDie = (this.mosterCCount_10 / 7) - 1;
                // mostercount is set to the enemy's own slot index, and bHit is cleared on every
                // segment. Only this stream and the monster-0 stream do this.
                m_pEnemy[nIndex4].mostercount = nIndex4;
                m_pEnemy[nIndex4].bHit = false;
                // 105/7 = 15 segments. This stream sets dieCount, not a numbered counter. The
                // monster-0 stream below also sets dieCount to 15.
                if (this.mosterCCount_10 >= 105) {
                    m_pEnemy[nIndex4].tail = true;
                    this.dieCount = 15;
                    this.mosterDie_10 = true;
                    this.mosterCCount_10 = 0;
                    this.m_MosterStep7 = (byte) 1;
                }
            }
        }
        if (m_nEndTileY >= 260 && this.m_MosterStep6 == 0) {
            if (m_PressBomb) {
                this.m_MosterStep6 = (byte) (this.m_MosterStep6 + 1);
            }
            this.mosterCCount_8++;
            if (this.mosterCCount_8 % 7 == 0) {
                int nIndex5 = createMon((byte) 50, 0, 0, (byte) 15, (short) 8, 35, (m_nEndTileY - 242) * 8, (byte) 4, (byte) 0, (byte) 4, 4);
                int nIndex6 = createMon((byte) 50, 0, 0, (byte) 15, (short) 9, 240, (m_nEndTileY - 260) * 8, (byte) 4, (byte) 0, (byte) 4, 4);
                if (this.mosterCCount_8 == 7) {
                    m_pEnemy[nIndex5].head = true;
                    m_pEnemy[nIndex6].head = true;
                } else {
                    m_pEnemy[nIndex5].head = false;
                    m_pEnemy[nIndex5].tail = false;
                    m_pEnemy[nIndex6].head = false;
                    m_pEnemy[nIndex6].tail = false;
                }
                m_pEnemy[nIndex6].m_monsterIndex = 9;
                m_pEnemy[nIndex6].m_monsterDie = (this.mosterCCount_8 / 7) - 1;
                m_pEnemy[nIndex5].m_monsterIndex = 8;
                m_pEnemy[nIndex5].m_monsterDie = (this.mosterCCount_8 / 7) - 1;
                this.dieCount_8 = (this.mosterCCount_8 / 7) - 1;
                this.dieCount_9 = (this.mosterCCount_8 / 7) - 1;
                // The pair closes at 49 calls, 7 segments each, as in the first block.
                if (this.mosterCCount_8 >= 49) {
                    m_pEnemy[nIndex5].tail = true;
                    m_pEnemy[nIndex6].tail = true;
                    this.dieCount_8 = 7;
                    this.mosterDie_8 = true;
                    this.dieCount_9 = 7;
                    this.mosterDie_9 = true;
                    this.mosterCCount_8 = 0;
                    this.m_MosterStep6 = (byte) 1;
                }
            }
        }
        // Lowest threshold in the stage, so this stream starts first. Block order does not change
        // the result, because each stream has its own counter and step.
        if (m_nEndTileY >= 45 && this.m_MosterStep == 0) {
            if (m_PressBomb) {
                this.m_MosterStep = (byte) (this.m_MosterStep + 1);
            }
            this.mosterCCount++;
            if (this.mosterCCount % 7 == 0) {
                int nIndex7 = createMon((byte) 50, 0, 0, (byte) 15, (short) 0, 50, (m_nEndTileY - 56) * 8, (byte) 4, (byte) 0, (byte) 4, 4);
                if (this.mosterCCount == 7) {
                    m_pEnemy[nIndex7].head = true;
                } else {
                    m_pEnemy[nIndex7].head = false;
                    m_pEnemy[nIndex7].tail = false;
                }
                m_pEnemy[nIndex7].m_monsterIndex = 0;
                m_pEnemy[nIndex7].m_monsterDie = (this.mosterCCount / 7) - 1;
                m_pEnemy[nIndex7].mostercount = nIndex7;
                m_pEnemy[nIndex7].bHit = false;
                if (this.mosterCCount >= 105) {
                    m_pEnemy[nIndex7].tail = true;
                    this.dieCount = 15;
                    this.mosterDie = true;
                    this.mosterCCount = 0;
                    this.m_MosterStep = (byte) 1;
                }
            }
        }
        if (m_nEndTileY >= 80 && this.m_MosterStep1 == 0) {
            if (m_PressBomb) {
                this.m_MosterStep1 = (byte) (this.m_MosterStep1 + 1);
            }
            this.mosterCCount_1++;
            if (this.mosterCCount_1 % 7 == 0) {
                int nIndex9 = createMon((byte) 50, 0, 0, (byte) 15, (short) 1, 240, (m_nEndTileY - 82) * 8, (byte) 4, (byte) 0, (byte) 4, 4);
                if (this.mosterCCount_1 == 7) {
                    m_pEnemy[nIndex9].head = true;
                } else {
                    m_pEnemy[nIndex9].head = false;
                    m_pEnemy[nIndex9].tail = false;
                }
                m_pEnemy[nIndex9].m_monsterIndex = 1;
                m_pEnemy[nIndex9].m_monsterDie = (this.mosterCCount_1 / 7) - 1;
                // Unlike the monster-0 and monster-10 streams, this one tracks its segment
                // position in its own dieCount_1.
                this.dieCount_1 = (this.mosterCCount_1 / 7) - 1;
                if (this.mosterCCount_1 >= 105) {
                    m_pEnemy[nIndex9].tail = true;
                    this.dieCount_1 = 15;
                    this.mosterDie_1 = true;
                    this.mosterCCount_1 = 0;
                    this.m_MosterStep1 = (byte) 1;
                }
            }
        }
        if (m_nEndTileY >= 120 && this.m_MosterStep2 == 0) {
            if (m_PressBomb) {
                this.m_MosterStep2 = (byte) (this.m_MosterStep2 + 1);
            }
            this.mosterCCount_2++;
            if (this.mosterCCount_2 % 7 == 0) {
                // x is -30, left of 0, unlike the other streams.
                int nIndex10 = createMon((byte) 50, 0, 0, (byte) 15, (short) 2, -30, (m_nEndTileY - 120) * 8, (byte) 4, (byte) 0, (byte) 4, 4);
                if (this.mosterCCount_2 == 7) {
                    m_pEnemy[nIndex10].head = true;
                } else {
                    m_pEnemy[nIndex10].head = false;
                    m_pEnemy[nIndex10].tail = false;
                }
                m_pEnemy[nIndex10].m_monsterIndex = 2;
                m_pEnemy[nIndex10].m_monsterDie = (this.mosterCCount_2 / 7) - 1;
                this.dieCount_2 = (this.mosterCCount_2 / 7) - 1;
                if (this.mosterCCount_2 >= 105) {
                    m_pEnemy[nIndex10].tail = true;
                    this.dieCount_2 = 15;
                    this.mosterDie_2 = true;
                    this.mosterCCount_2 = 0;
                    this.m_MosterStep2 = (byte) 1;
                }
            }
        }
        if (m_nEndTileY >= 141 && this.m_MosterStep3 == 0) {
            if (m_PressBomb) {
                this.m_MosterStep3 = (byte) (this.m_MosterStep3 + 1);
            }
            this.mosterCCount_3++;
            if (this.mosterCCount_3 % 7 == 0) {
                int nIndex11 = createMon((byte) 50, 0, 0, (byte) 15, (short) 3, 240, (m_nEndTileY - 153) * 8, (byte) 4, (byte) 0, (byte) 4, 4);
                if (this.mosterCCount_3 == 7) {
                    m_pEnemy[nIndex11].head = true;
                } else {
                    m_pEnemy[nIndex11].head = false;
                    m_pEnemy[nIndex11].tail = false;
                }
                m_pEnemy[nIndex11].m_monsterIndex = 3;
                m_pEnemy[nIndex11].m_monsterDie = (this.mosterCCount_3 / 7) - 1;
                this.dieCount_3 = (this.mosterCCount_3 / 7) - 1;
                if (this.mosterCCount_3 >= 105) {
                    m_pEnemy[nIndex11].tail = true;
                    this.dieCount_3 = 15;
                    this.mosterDie_3 = true;
                    this.mosterCCount_3 = 0;
                    this.m_MosterStep3 = (byte) 1;
                }
            }
        }
        if (m_nEndTileY >= 184 && this.m_MosterStep4 == 0) {
            if (m_PressBomb) {
                this.m_MosterStep4 = (byte) (this.m_MosterStep4 + 1);
            }
            this.mosterCCount_4++;
            if (this.mosterCCount_4 % 7 == 0) {
                int nIndex12 = createMon((byte) 50, 0, 0, (byte) 15, (short) 4, 50, (m_nEndTileY - 154) * 8, (byte) 4, (byte) 0, (byte) 4, 4);
                int nIndex13 = createMon((byte) 50, 0, 0, (byte) 15, (short) 5, 180, (m_nEndTileY - 178) * 8, (byte) 4, (byte) 0, (byte) 4, 4);
                if (this.mosterCCount_4 == 7) {
                    m_pEnemy[nIndex12].head = true;
                    m_pEnemy[nIndex13].head = true;
                } else {
                    m_pEnemy[nIndex12].head = false;
                    m_pEnemy[nIndex12].tail = false;
                    m_pEnemy[nIndex13].head = false;
                    m_pEnemy[nIndex13].tail = false;
                }
                m_pEnemy[nIndex13].m_monsterIndex = 5;
                m_pEnemy[nIndex13].m_monsterDie = (this.mosterCCount_4 / 7) - 1;
                m_pEnemy[nIndex12].m_monsterIndex = 4;
                m_pEnemy[nIndex12].m_monsterDie = (this.mosterCCount_4 / 7) - 1;
                this.dieCount_4 = (this.mosterCCount_4 / 7) - 1;
                this.dieCount_5 = (this.mosterCCount_4 / 7) - 1;
                if (this.mosterCCount_4 >= 49) {
                    m_pEnemy[nIndex12].tail = true;
                    m_pEnemy[nIndex13].tail = true;
                    this.dieCount_4 = 7;
                    this.mosterDie_4 = true;
                    this.dieCount_5 = 7;
                    this.mosterDie_5 = true;
                    this.mosterCCount_4 = 0;
                    this.m_MosterStep4 = (byte) 1;
                }
            }
        }
        if (m_nEndTileY >= 212 && this.m_MosterStep5 == 0) {
            if (m_PressBomb) {
                this.m_MosterStep5 = (byte) (this.m_MosterStep5 + 1);
            }
            this.mosterCCount_6++;
            if (this.mosterCCount_6 % 7 == 0) {
                int nIndex14 = createMon((byte) 50, 0, 0, (byte) 15, (short) 6, 70, (m_nEndTileY - 212) * 8, (byte) 4, (byte) 0, (byte) 4, 4);
                int nIndex15 = createMon((byte) 50, 0, 0, (byte) 15, (short) 7, 150, (m_nEndTileY - 212) * 8, (byte) 4, (byte) 0, (byte) 4, 4);
                if (this.mosterCCount_6 == 7) {
                    m_pEnemy[nIndex14].head = true;
                    m_pEnemy[nIndex15].head = true;
                } else {
                    m_pEnemy[nIndex14].head = false;
                    m_pEnemy[nIndex14].tail = false;
                    m_pEnemy[nIndex15].head = false;
                    m_pEnemy[nIndex15].tail = false;
                }
                m_pEnemy[nIndex15].m_monsterIndex = 7;
                m_pEnemy[nIndex15].m_monsterDie = (this.mosterCCount_6 / 7) - 1;
                m_pEnemy[nIndex14].m_monsterIndex = 6;
                m_pEnemy[nIndex14].m_monsterDie = (this.mosterCCount_6 / 7) - 1;
                this.dieCount_6 = (this.mosterCCount_6 / 7) - 1;
                this.dieCount_7 = (this.mosterCCount_6 / 7) - 1;
                if (this.mosterCCount_6 >= 49) {
                    m_pEnemy[nIndex14].tail = true;
                    m_pEnemy[nIndex15].tail = true;
                    this.dieCount_6 = 7;
                    this.mosterDie_6 = true;
                    this.dieCount_7 = 7;
                    this.mosterDie_7 = true;
                    this.mosterCCount_6 = 0;
                    this.m_MosterStep5 = (byte) 1;
                }
            }
        }
        // Dragon waves need m_nEndTileY to equal each tile exactly while the step matches. If a
        // value is skipped, that wave and every later one never fire, and m_bySinarioStep stays 0.
        // The else-if chain fires at most one wave per call.
        if (m_nEndTileY == 54 && this.m_byDragonStep == 0) {
            CreateDragon(0, 56, (byte) 0, (byte) 4, (byte) 15, (byte) 3);
            this.m_byDragonStep = (byte) 1;
        } else if (m_nEndTileY == 84 && this.m_byDragonStep == 1) {
            CreateDragon(210, 81, (byte) 1, (byte) 12, (byte) 16, (byte) 2);
            this.m_byDragonStep = (byte) 2;
        } else if (m_nEndTileY == 116 && this.m_byDragonStep == 2) {
            CreateDragon(0, 121, (byte) 0, (byte) 4, (byte) 15, (byte) 6);
            this.m_byDragonStep = (byte) 3;
        } else if (m_nEndTileY == 154 && this.m_byDragonStep == 3) {
            CreateDragon(190, 153, (byte) 2, (byte) 12, (byte) 16, (byte) 3);
            // Moves straight to 5, skipping 4. The next branch tests 5.
            this.m_byDragonStep = (byte) 5;
        } else if (m_nEndTileY == 178 && this.m_byDragonStep == 5) {
            CreateDragon(32, 153, (byte) 3, (byte) 4, (byte) 8, (byte) 3);
            CreateDragon(145, 177, (byte) 4, (byte) 12, (byte) 8, (byte) 6);
            this.m_byDragonStep = (byte) 6;
        } else if (m_nEndTileY == 214 && this.m_byDragonStep == 6) {
            CreateDragon(65, 212, (byte) 5, (byte) 12, (byte) 8, (byte) 3);
            CreateDragon(137, 213, (byte) 6, (byte) 4, (byte) 8, (byte) 3);
            this.m_byDragonStep = (byte) 7;
        } else if (m_nEndTileY == 263 && this.m_byDragonStep == 7) {
            CreateDragon(198, 262, (byte) 7, (byte) 12, (byte) 8, (byte) 3);
            CreateDragon(36, 246, (byte) 8, (byte) 0, (byte) 8, (byte) 3);
            this.m_byDragonStep = (byte) 8;
        } else if (m_nEndTileY == 295 && this.m_byDragonStep == 8) {
            CreateDragon(5, 290, (byte) 9, (byte) 0, (byte) 16, (byte) 3);
            this.m_byDragonStep = (byte) 9;
        } else if (m_nEndTileY == 315 && this.m_byDragonStep == 9) {
            CreateDragon(10, 286, (byte) 10, (byte) 0, (byte) 8, (byte) 3);
            CreateDragon(130, 312, (byte) 11, (byte) 4, (byte) 8, (byte) 3);
            this.m_byDragonStep = (byte) 10;
            // The final wave is the only place that starts the stage's scenario steps.
            this.m_bySinarioStep = (byte) 1;
        }
        // Runs once, because the step moves to 2 in the same call.
        if (m_nEndTileY >= 392 && this.m_bySinarioStep == 1) {
            this.m_pMain.mon1_BasePal = 6;
            this.m_bySinarioStep = (byte) 2;
        }
        // Needs step 2, so the boss activates only if every dragon wave and the palette change
        // have already fired.
        if (m_nEndTileY >= 1024 && this.m_bySinarioStep == 2) {
            this.m_boss5.m_bLive = true;
            this.m_bySinarioStep = (byte) 3;
        }
        // Called on every call, whatever step the stage is in.
        moveCameraY(1019, 1024);
    }

    /**
     * Stage 6 script: one palette change, then the boss.
     */
    public void SinarioStage6() {
        // Fires once, because the step leaves 0 here.
        if (m_nEndTileY >= 709 && this.m_bySinarioStep == 0) {
            this.m_pMain.mon20_BasePal = 0;
            this.m_bySinarioStep = (byte) 1;
        }
        // An exact match with no step check. The boss flag is set again on every call while the
        // position stays at 1014. The step is also forced to 1, even if the palette change never
        // fired.
        if (m_nEndTileY == 1014) {
            this.m_boss6.m_bLive = true;
            this.m_bySinarioStep = (byte) 1;
        }
    }

    /**
     * Stage 4 script. Both events use exact tile matches with no step guard, so each repeats on
     * every call while m_nEndTileY stays on that tile. Each fires only if that tile is hit
     * exactly.
     */
    public void SinarioStage4() {
        if (m_nEndTileY == 675) {
            this.m_pMain.mon1_BasePal = 1;
        }
        if (m_nEndTileY == 885) {
            this.m_boss4.m_bLive = true;
        }
    }

	public void SinarioStage3() //流程
	{

		// The waves use exact tile matches, so a wave fires only when the scroll lands on that
		// tile. m_bySinarioStep stops a wave from repeating. Here x = 33 + moveCount*16, so i=0
		// gives -159 and i=4 gives -31. y = (600-595)*8 = 40.
		if (m_nEndTileY == 600 && m_bySinarioStep == 0) {
			for (int i = 0; i < 5; i++) {
				int r = createMon((byte) 27, 0, 0, (byte) 15, (short) 3, 0, 0,
						(byte) 8, (byte) 0, (byte) 2, 8);
				if (r != -1) {
					m_pEnemy[r].m_nMoveCount = -12 + i * 2;
					m_pEnemy[r].m_nScrOldX = m_pEnemy[r].m_nScrX = (33)
							+ m_pEnemy[r].m_nMoveCount * 2 * 8;
					m_pEnemy[r].m_nScrOldY = m_pEnemy[r].m_nScrY = (m_nEndTileY - 595)
							* 8;
				}
			}
			m_bySinarioStep = 1;
		} else if (m_nEndTileY == 630 && m_bySinarioStep == 1) {
			int nCheatY = 635;
			for (int i = 0; i < 5; i++) {
				int r = createMon((byte) 27, 0, 0, (byte) 15, (short) 1, 0, 0,
						(byte) 8, (byte) 0, (byte) 2, 2);
				if (r != -1) {

					// Moves the new enemy into a slot counted from the end of the array, then
					// keeps working on that slot.
					ReplaceMon(r, m_nChaMaxCount - 1 - i);
					r = m_nChaMaxCount - 1 - i;
					m_pEnemy[r].m_nMoveCount = +8 - i * 3;
					// For i=0, moveCount is 8, so x = spec*64 + 13 + 5*8 = spec*64 + 53 and y =
					// (630-635)*8 + 5*11 = 15.
					m_pEnemy[r].m_nScrOldX = m_pEnemy[r].m_nScrX = (m_pEnemy[r].m_nSpec * 64)
							+ 13
							+ ((12 + 1) - m_pEnemy[r].m_nMoveCount) * 8;
					m_pEnemy[r].m_nScrOldY = m_pEnemy[r].m_nScrY = (m_nEndTileY - (nCheatY))
							* 8
							+ ((12 + 1) - m_pEnemy[r].m_nMoveCount)
							* 11;
				}
			}
			for (int i = 0; i < 5; i++) {
				int r = createMon((byte) 27, 0, 0, (byte) 15, (short) 0,
						0, 0, (byte) 8, (byte) 0, (byte) 2,
						3);
				if (r != -1) {
					m_pEnemy[r].m_nMoveCount = +8 - i * 3;
					m_pEnemy[r].m_nScrOldX = m_pEnemy[r].m_nScrX = (m_pEnemy[r].m_nSpec * 64)
							+ 13
							+ ((12 + 1) - m_pEnemy[r].m_nMoveCount) * 8;
					m_pEnemy[r].m_nScrOldY = m_pEnemy[r].m_nScrY = (m_nEndTileY - (nCheatY))
							* 8
							+ ((12 + 1) - m_pEnemy[r].m_nMoveCount)
							* 11;
				}
			}
			m_bySinarioStep = 2;
		} else if (m_nEndTileY == 655 && m_bySinarioStep == 2) {
			for (int i = 0; i < 5; i++) {
				int r = createMon((byte) 27, 0, 0, (byte) 15, (short) 2, 0, 0,
						(byte) 8, (byte) 0, (byte) 2, 1);
				if (r != -1) {
					ReplaceMon(r, m_nChaMaxCount - 1 - i);
					r = m_nChaMaxCount - 1 - i;
					m_pEnemy[r].m_nMoveCount = i * 2;
					m_pEnemy[r].m_nScrOldX = m_pEnemy[r].m_nScrX = (33)
							+ m_pEnemy[r].m_nMoveCount * 2 * 8;
					m_pEnemy[r].m_nScrOldY = m_pEnemy[r].m_nScrY = (m_nEndTileY - 647)
							* 8;
				}
			}
			m_bySinarioStep = 3;
		} else if (m_nEndTileY == 668 && m_bySinarioStep == 3) {
			for (int i = 0; i < 5; i++) {
				int r = createMon((byte) 27, 0, 0, (byte) 15, (short) 3, 0, 0,
						(byte) 8, (byte) 0, (byte) 2, 0);
				if (r != -1) {
					m_pEnemy[r].m_nMoveCount = -12 + i * 2;
					m_pEnemy[r].m_nScrOldX = m_pEnemy[r].m_nScrX = (33)
							+ m_pEnemy[r].m_nMoveCount * 2 * 8;
					m_pEnemy[r].m_nScrOldY = m_pEnemy[r].m_nScrY = (m_nEndTileY - 660)
							* 8;
				}
			}
			m_bySinarioStep = 4;
		} else if (m_nEndTileY >= 718 && m_bySinarioStep == 4) {
			m_boss3.m_bLive = true;
			m_bySinarioStep = 5;
		}
		moveCameraY(716, 726);
	}
	
	/**
	 * Only while m_nEndTileY is strictly between startY and endY. Each frame, 8 is added to
	 * m_nMoveY and m_nFlowStep, and the hero is pushed 8 down unless that would bring it within
	 * m_nBoyWidth+8 of the bottom.
	 */
	public void moveCameraY(int startY,int endY)
	{
		if (m_nEndTileY > startY && m_nEndTileY < endY) {
			m_nMoveY += MOVE_VALUE;
			m_nFlowStep += MOVE_VALUE;
			if (m_pHero.m_nScrY < m_pMain.m_nWorkHeight - m_pHero.m_nBoyWidth
					- MOVE_VALUE)
				m_pHero.m_nScrY += MOVE_VALUE;
			CalcRenderTile(0);
		}
	}

	public void SinarioStage7() {
		if (m_nEndTileY >= 30 && MonStep == 0) {
			// While MonStep is 0, a pair spawns every 60 frames.
			if (moncount % 60 == 0) {

				createMon((byte) 52, 0, 0, (byte) 15, (short) (3 * 33), 89,
						(m_nEndTileY - 160) * 8, (byte) 4,
						(byte) 0, (byte) 6, 6);
				createMon((byte) 52, 0, 0, (byte) 15, (short) (3 * 33), 89,
						(m_nEndTileY - (27 + (6 * 33))) * 8, (byte) 4,
						(byte) 0, (byte) 6, 6);
			}
			moncount++;
		}
		if (m_nEndTileY >= 315 && MonStep == 0) {
			MonStep = 1;
			moncount = 0;
		}

		if (m_nEndTileY >= 331 && MonStep == 1) {
			createMon((byte) 18, 0, 0, (byte) 15, (short) 1, 70,
					m_nEndTileY - 331, (byte) 4, (byte) 0,
					(byte) 6, 6);
			createMon((byte) 18, 0, 0, (byte) 15, (short) 1, 145,
					m_nEndTileY - 400, (byte) 4, (byte) 0,
					(byte) 6, 6);
			createMon((byte) 18, 0, 0, (byte) 15, (short) 1, 85,
					m_nEndTileY - 500, (byte) 4, (byte) 0,
					(byte) 6, 6);
			createMon((byte) 18, 0, 0, (byte) 15, (short) 1, 70,
					m_nEndTileY - 600, (byte) 4, (byte) 0,
					(byte) 6, 6);
			createMon((byte) 18, 0, 0, (byte) 15, (short) 1, 145,
					m_nEndTileY - 700, (byte) 4, (byte) 0,
					(byte) 6, 6);
			createMon((byte) 18, 0, 0, (byte) 15, (short) 1, 85,
					m_nEndTileY - 800, (byte) 4, (byte) 0,
					(byte) 6, 6);
			

			// The seventh monster spawns only if step 1 first runs at tile 390 or later.
			if (m_nEndTileY >= 446-56)
			{
				createMon((byte) 18, 0, 0, (byte) 15, (short) 1, 100,
						m_nEndTileY - 1100,
						(byte) 4, (byte) 0, (byte) 6, 6);
			}
			MonStep = 2;
		}

		// The boss appears only if the scroll lands exactly on tile 1035.
		if (m_nEndTileY == 1035 && m_bySinarioStep == 0) {
			m_boss7.m_bLive = true;
			m_bySinarioStep = 1;
		}
		moveCameraY(1030, 1045);
	}
	public void SinarioStage2() {
		if (m_nEndTileY >= 190 && m_bySinarioStep == 0) {
			m_pMain.mon1_BasePal = 2;
			m_bySinarioStep = 1;
		}
		if (m_nEndTileY >= 350 && m_bySinarioStep == 1) {
			Moncount++;
			// One spawn every 13 frames, 8 in all over 104 frames. The second spawn uses other
			// arguments.
			if (Moncount%13==0) {
					if (Moncount == 13*2) {
						createMon((byte) 15, 0, 0, (byte) 5, (short) 1008, 60 + 64 + 1,
								(m_nEndTileY - 350) * 8, (byte) 8, (byte) 0,
								(byte) 1, 4);
					}
					else{
			 createMon((byte) 15, 0, 0, (byte) 15, (short) 108, 60 + 64 + 1,
						(m_nEndTileY - 350) * 8, (byte) 8, (byte) 0,
						(byte) 1, 4);
					}
			}
			if (Moncount >= 104) {
				Moncount=0;
				m_bySinarioStep = 2;
			}
		}
		
		// If the scroll passes 375 before the wave ends, the rest of the wave is skipped.
		if (m_nEndTileY > 375 && m_bySinarioStep<2) {
			m_bySinarioStep = 2;
			Moncount=0;
		}
		
		if (m_nEndTileY >= 380 && m_bySinarioStep == 2) {
			m_bySinarioStep = 3;
			// A 3x3 block at x = 15, 105, 195. Rows j=0 and j=1 sit at y -100 and -50, and row j=2
			// at -200. Cell (2,2) uses a different type.
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 3; j++) {
					if (j<2) {
						createMon((byte) 15, 0, 0, (byte) 15, (short) 109,
								i * 90 + 15,
								(j * 50 - 100), (byte) 8, (byte) 0,
								(byte) 1, 4);
					}
					else{
						if (i<2) {
							createMon((byte) 15, 0, 0, (byte) 15, (short) 109,
									i * 90 + 15,
									(j * -50 - 100), (byte) 8, (byte) 0,
									(byte) 1, 4);
						}
						else{
							createMon((byte) 15, 0, 0, (byte) 5, (short) 1009,
									i * 90 + 15,
									(j * -50 - 100), (byte) 8, (byte) 0,
									(byte) 1, 4);
						}
					}
				}
			}
		}
		
		if (m_nEndTileY >= 400 && m_bySinarioStep == 3) {
			m_bySinarioStep = 4;
			createMon((byte) 15, 0, 0, (byte) 15, (short) 110,
					0,
					10, (byte) 8, (byte) 0,
					(byte) 1, 4);
			
			createMon((byte) 15, 0, 0, (byte) 15, (short) 111,
					0-30,
					10, (byte) 8, (byte) 0,
					(byte) 1, 4);
			
			createMon((byte) 15, 0, 0, (byte) 15, (short) 112,
					0+180+60,
					10, (byte) 8, (byte) 0,
					(byte) 1, 4);
			
			createMon((byte) 15, 0, 0, (byte) 15, (short) 113,
					0+180+60+60,
					10, (byte) 8, (byte) 0,
					(byte) 1, 4);
		}

		if (m_nEndTileY >= 410 && m_bySinarioStep == 4) {
			Moncount++;
			if (Moncount%13==0) {
				createMon((byte) 15, 0, 0, (byte) 15, (short) 114,
						0+180+20,
						(m_nEndTileY - 416) * 8, (byte) 8, (byte) 0,
						(byte) 1, 4);
				createMon((byte) 15, 0, 0, (byte) 15, (short) 115,
						0+5,
						(m_nEndTileY - 416) * 8, (byte) 8, (byte) 0,
						(byte) 1, 4);
			}
			if (Moncount >= 104) {
				Moncount=0;
				m_bySinarioStep = 5;
			}
		}
		
		// Scrolling past 430 before step 5 skips straight to 6, so the step-5 wave never runs.
		if (m_nEndTileY > 430 && m_bySinarioStep<5) {
			Moncount=0;
			m_bySinarioStep = 6;
		}
		

		if (m_nEndTileY >= 430 && m_bySinarioStep == 5) {
			Moncount++;
			if (Moncount%13==0) {
					// The seventh spawn (Moncount 91) uses a different type.
					if(Moncount == 13*7){
					createMon((byte) 15, 0, 0, (byte) 5, (short) 1116,
								0+180+20,
								(m_nEndTileY - 416) * 8, (byte) 8, (byte) 0,
								(byte) 1, 4);
					}
					else{
					createMon((byte) 15, 0, 0, (byte) 15, (short) 116,
							0+180+20,
							(m_nEndTileY - 416) * 8, (byte) 8, (byte) 0,
							(byte) 1, 4);
					}
					createMon((byte) 15, 0, 0, (byte) 15, (short) 117,
							0+5,
							(m_nEndTileY - 416) * 8, (byte) 8, (byte) 0,
							(byte) 1, 4);
			}
			if (Moncount >= 104) {
				Moncount=0;
				m_bySinarioStep = 6;
			}
		}
		
		if (m_nEndTileY >= 675 && m_bySinarioStep == 6) {
			m_boss2.m_bLive = true;
			m_bySinarioStep = 7;
		}
	}

	/**
	 * Other IDs change nothing. The matching boss must exist before the stage sets its m_bLive.
	 */
	public void getBoss(int nID)
	{
		switch (nID) 
		{
			case 2:
				m_boss2 = new Boss2(m_pMain, m_pHero, this);
				break;
			case 3:
				m_boss3 = new Boss3(m_pMain, m_pHero, this);
				break;
			case 4:
				m_boss4 = new Boss4(m_pMain, m_pHero, this);
				break;
			case 5:
				m_boss5 = new Boss5(m_pMain, m_pHero, this);
				break;
			case 6:
				m_boss6 = new Boss6(m_pMain, m_pHero, this);
				break;

			case 7:
				m_boss7 = new Boss7(m_pMain, m_pHero, this);
				break;

		}
	}

	/**
	 * A boss's damage this frame from the hero's fire on its box (Boss2..Boss5, Boss7): hero shots
	 * that touch the box end there, each costs its damage from m_byShootDBInfo, and the new bullet
	 * costs 5.
	 */
	public int getBossDamage(CHero hero, int nX, int nY, int nW, int nH)
	{
		int nDamage = 0;
		for (int i = 0; i < SHOOT_MAX; i++)
		{
			TEnemy tEnemy = m_pHeroShoot[i];
			if (tEnemy == null || tEnemy.m_byState != 1)
				continue;
			if (RegionCombine(tEnemy.m_nScrX, tEnemy.m_nScrY, tEnemy.m_nBoyWidth, tEnemy.m_nBoyHeight, nX, nY, nW, nH))
			{
				tEnemy.m_byState = 2;
				tEnemy.m_nCurFrame = 0;
				nDamage += ZoneMain.m_byShootDBInfo[tEnemy.m_byRegNum * 5 + 4];
			}
		}
		// 新式子弹对Boss的攻击判定
		if (isNewBullet && hero.m_bLive && hero.m_byState != 2 && hero.m_byState != 3)
		{
			int Hcx = hero.m_nScrX + 20;
			int Hcy = hero.m_nScrY + 15;
			if (RegionCombine(math.getHypotenuseX(angle_, radius, Hcx) - 20, math.getHypotenuseY(angle_, radius, Hcy) - 20, 40, 40, nX, nY, nW, nH) ||
					RegionCombine(nbx - 20, nby - 20, 40, 40, nX, nY, nW, nH))
				nDamage += 5;
		}
		return nDamage;
	}
	
	public void SinarioStage1() {
		if (m_nEndTileY == 372 && m_bySinarioStep == 0) {
			m_bySinarioStep = 1;
			
			// 怪物开始赶过来
			createMon((byte) 5, 0, 0, (byte) 15, (short) (1), 20 * 8,
					-124,
					(byte) 8, (byte) 0, (byte) 0, 4);
			createMon((byte) 5, 0, 0, (byte) 15, (short) (2), 0 * 8,
					-364, (byte) 8, (byte) 0, (byte) 0, 5);
			createMon((byte) 5, 0, 0, (byte) 15, (short) (3), 14 * 8,
					-604, (byte) 8, (byte) 0, (byte) 0, 6);
			createMon((byte) 5, 0, 0, (byte) 15, (short) (4), 6 * 8,
					-844,
					(byte) 8, (byte) 0, (byte) 0, 7);
			bSortMon = false;
			bSetMonLife = false;
			// idTruckMon must hold at least 32 entries. -1 marks an empty slot.
			for(int i=0;i<32;i++) idTruckMon[i]=-1;
			
			m_pMain.mon1_BasePal = 1;
		} 
		else if (m_bySinarioStep==1) {
			// Waits until every truck monster recorded in idTruckMon is gone or has moved below
			// m_nWorkHeight. Only then does play go back to the normal palette and sorting.
			boolean bNext = true;
			for (int i = 0; i < 32; i++) {
				if (idTruckMon[i]!=-1 && m_pEnemy[idTruckMon[i]] != null && m_pEnemy[idTruckMon[i]].m_nScrY
						<= m_pMain.m_nWorkHeight) 
				{
					bNext=false;
					break;
				}
			}
			if (bNext) {
				m_pMain.mon1_BasePal = 0;
				m_bySinarioStep=2;
				bSortMon=true;
				bSetMonLife = true;
			}
		}
		else if (m_bySinarioStep==2) {
			// Checked again every frame: the stage counts as clear while no non-null enemy with
			// m_byRegNum 11 is in the array, whether it is live or not.
			m_bStageClear=true;
					for (int i = 0; i < m_nChaMaxCount; i++) {
						if (m_pEnemy[i] != null && m_pEnemy[i].m_byRegNum == 11)
						{
							m_bStageClear=false;
							break;
						}
					}
				}
		
	}
	
	public void ProcessGame() {
		// The STATE[1] != 400 check makes the game-over switch and its music run once, not every
		// frame.
		if (TitleBlue.TeamVS && ZoneMain.coin<=0 && m_bHeroClear2P && m_bHeroClear && STATE[1] != 400) {
			m_nContinueCount = 0;
			SET_STATE(-1, 400, -1, -1, -1);
			ZoneMain.sound.stopSound();
			ZoneMain.sound.isBullet = false;
			ZoneMain.sound.playBGM(13, 2);
			m_bHeroClear = true;
		}

		m_nFrameCount++;
		// Wraps long before int overflow.
		if (m_nFrameCount > 199999999) {
			m_nFrameCount = 0;
		}
		switch (ZoneMain.m_nCurrentStage) {
		case 1:
			SinarioStage1();
			break;
		case 2:
			SinarioStage2();
			break;
		case 3:
			SinarioStage3();
			break;
		case 4:
			SinarioStage4();
			break;
		case 5:
			SinarioStage5();
			break;
		case 6:
			SinarioStage6();
			break;
		case 7:
			SinarioStage7();
			break;
		default:
		}

		HeroLogic(false);
		if(TitleBlue.TeamVS || ZoneMain.demoPlay) hero.HeroLogic(false);
		ShootLogic();
		if(TitleBlue.TeamVS || ZoneMain.demoPlay) {hero.ShootLogic();hero.ShootAI();}
		ShootAI();
		// Set after this frame's hero logic and shooting have run.
		m_pHero.m_byCommand = CM_NONE;
		MonsterShootAI();
		MonsterShootLogic();
		m_MonsterAI.Update(this);
		m_MonsterAI.EnemyAI();
		EnemyLogic();
		SortEnemy();
	}
	
	/**
	 * Orders live enemies with m_byRegNum 1 by m_nScrY, smallest first, by swapping array slots.
	 * m_nID is rewritten on every swap so it keeps matching the slot index. Null, dead or other
	 * enemies keep their slots and are skipped.
	 */
	void SortEnemy()
	{
		if (bSortMon) {
			for (int i = 0; i < m_nChaMaxCount-1; i++) {
				TEnemy enemy = m_pEnemy[i];
				if (enemy==null || !enemy.m_bLive || enemy.m_byRegNum!=1) continue;
				for (int j = i+1; j < m_nChaMaxCount; j++) {
					TEnemy enemy2 = m_pEnemy[j];
					if (enemy2==null || !enemy2.m_bLive || enemy2.m_byRegNum!=1) continue;
					if (enemy.m_nScrY > enemy2.m_nScrY) 		
					{
						enemy.m_nID=j;
						enemy2.m_nID=i;
						
						m_pEnemy[i]=enemy2;
						m_pEnemy[j]=enemy;
						
						// The smaller enemy now sits in slot i, so the rest of the inner loop
						// compares against it.
						enemy = enemy2;
					}
				}
			}
		}
	}

	/**
	 * Runs one tick of the hero state machine: 0/1 stand or move, 2 die, 3 after death, 5 bomb, 7
	 * drop.
	 */
	public void HeroLogic(boolean TeachType) {
		// During a team join only the 2P scroll runs, and a cleared hero takes no part in team
		// play.
		if (TitleBlue.TeamVS) {
			if (TitleBlue.StartJoin || TitleBlue.HaveJoin) {
				MapScrollUp2P();
				return;
			}
			if (m_bHeroClear) {
				return;
			}
		}

		switch (m_pHero.m_byState) {
		case 0: // LOGIC STAND
		case 1: // LOGIC MOVE
			{
				if (m_pHero.m_nIncredible > 0)
					m_pHero.m_nIncredible--;

				if (m_PressBomb) // 폭탄
				{
					// A bomb is spent only with stock left and no cooldown running, and
					// m_PressBomb is cleared either way, so a press during cooldown is dropped
					// rather than queued.
					if (m_nHeroValue[V_MISSILE] > 0) {
						if (m_pHero.m_SkillEnable <= 0) {
							// This runs 18 ticks of state 5: the decrement below brings it to 17
							// this tick, and state 5 counts 17 down to 0. At 5 damage per tick, an
							// enemy can lose up to 90 life from one bomb.
							m_pHero.m_SkillEnable = 18;
							m_pHero.m_byState = 5; // 섭 스킬
							m_nHeroValue[V_MISSILE]--;
							ZoneMain.isBombed = true;
							ZoneMain.sound.playGetItemSE(31);
						}
					}

					m_PressBomb = false;
				}

				if (m_pHero.m_SkillEnable > 0)
					m_pHero.m_SkillEnable--;

				if (ZoneMain.demoPlay)
					DemoHeroMoveLogic2(TeachType);
				else
					HeroMoveLogic2(TeachType);

				if (fire == true) {
					// Fire rate depends on the shot: 22 fires every 2nd frame, 23 every frame, and
					// all others every 5th frame.
					if (m_pHero.m_nShoot == 22) {
						if (m_pHero.m_nCurFrame % 2 == 0) {
							CreateHeroShoot(0, TeachType, 1);
						}
					} else if (m_pHero.m_nShoot == 23) {
						CreateHeroShoot(0, TeachType, 2);
					} else {
						if (m_pHero.m_nCurFrame % 5 == 0) {
							CreateHeroShoot(0, TeachType, 3);
						}
					}
				}

				// 아이템과 조작자캐릭터의 MbR 충돌 체크
				for (int i = 0; i < DROP_ITEM_MAX; i++) {
					if (m_pItem[i] == null)
						continue;

					TAniObj pItem = m_pItem[i];

					// The item box for the hero is 2 px narrower on each side and starts 4 px
					// lower than the sprite.
					if (RegionCombine(m_pHero.m_nScrX + 2,
							m_pHero.m_nScrY + 4, m_pHero.m_nBoyWidth - 4,
							m_pHero.m_nBoyHeight, pItem.m_nScrX, pItem.m_nScrY,
							pItem.m_nBoyWidth, pItem.m_nBoyHeight)) {
						if (!TitleBlue.HaveJoin && !TitleBlue.StartJoin) {

							boolean check = false;

							if (TitleBlue.TeamVS || ZoneMain.demoPlay) {
								// In team or demo play, life items belong to one side. With
								// JoinSussice set, items not flagged Item2p are skipped; otherwise
								// items flagged Item2p are skipped.
								if (m_pItem[i].m_byRegNum == 0) {
									if (TitleBlue.JoinSussice) {
										if (!m_pItem[i].Item2p)
											check = true;

									} else {
										if (m_pItem[i].Item2p)
											check = true;
									}

									// A life item of the other side is skipped; later items are
									// still checked.
									if (check)
										continue;

								} else {
									// Every item except life (0) and bomb (3) also grants 20 ticks
									// of invulnerability.
									if (m_pItem[i].m_byRegNum != 3
											&& m_pItem[i].m_byRegNum != 0)
										m_pHero.m_nIncredible = 20;

									m_nHeroValue[V_SCORE] += 100;
								}
							} else {
								if (m_pItem[i].m_byRegNum != 3
										&& m_pItem[i].m_byRegNum != 0)
									m_pHero.m_nIncredible = 20;

								m_nHeroValue[V_SCORE] += 100;
							}

							switch (m_pItem[i].m_byRegNum) {
							case 0:
								m_pHero.LifePlus(40);
								ZoneMain.sound.playGetItemSE(23);
								break;

							case 2:
								if (m_pHero.m_byRegNum == 0) {
									// This caps type 0 at shot 4 and type 1 at shot 7; a shot at
									// its cap gains nothing.
									if (m_pHero.m_nShoot >= 2
											&& m_pHero.m_nShoot <= 3)
										m_pHero.m_nShoot++;
								} else if (m_pHero.m_byRegNum == 1) {
									if (m_pHero.m_nShoot >= 5
											&& m_pHero.m_nShoot <= 6)
										m_pHero.m_nShoot++;
								}
								ZoneMain.sound.playGetItemSE(32);
								break;

							case 4:
								speed = true;
								MainActivity.touch_x++;
								spname = SP_name[1];
								name_x = m_pHero.m_nScrX * 2;
								name_y = m_pHero.m_nScrY * 2;
								ZoneMain.sound.playGetItemSE(46);
								nameshow = true;
								break;

							case 6:
								// Max life grows by 30 only while under 130, so it goes from 100
								// to 130 once and then stops.
								if (m_pHero.m_nMaxLife < 130)
								{
									m_pHero.m_nMaxLife += 30;
									m_pHero.m_nLife = m_pHero.m_nMaxLife;
								}

								spname = SP_name[3];
								name_x = m_pHero.m_nScrX * 2;
								name_y = m_pHero.m_nScrY * 2;
								ZoneMain.sound.playGetItemSE(46); // 아이템획득
								nameshow = true;
								break;

							case 7: // 배리어
								angle_ = -120;
								radius = 80;
								nbx = 0;

								nby = -11;
								m_bHeroShield = true;
								spname = SP_name[2];
								name_x = m_pHero.m_nScrX * 2;
								name_y = m_pHero.m_nScrY * 2;
								ZoneMain.sound.playGetItemSE(46); // 아이템획득
								nameshow = true;
								break;

							case 8:
								m_pHero.m_nShoot = 2;
								m_pHero.m_byRegNum = 0;
								nbRecordGun = m_pHero.m_byRegNum;
								isNewBullet = true;
								spname = SP_name[4];
								name_x = m_pHero.m_nScrX * 2;
								name_y = m_pHero.m_nScrY * 2;
								ZoneMain.sound.playGetItemSE(46); // 아이템획득
								nameshow = true;
								break;

							case 3:
								// Bombs are capped at 10; each bomb item past the cap gives 5000
								// score.
								if (m_nHeroValue[V_MISSILE] < 10) {
									m_nHeroValue[V_MISSILE]++;
								} else {
									spname = SP_name[5];
									name_x = m_pHero.m_nScrX * 2;
									name_y = m_pHero.m_nScrY * 2;
									m_nHeroValue[V_SCORE] += 5000;
									nameshow = true;

								}
								ZoneMain.sound.playGetItemSE(21);
								break;

							case 1:
								if (m_pHero.m_nShoot == 22
										|| m_pHero.m_nShoot == 23) {
									m_pHero.m_nShoot = (byte) m_nOldHeroBullet;
									m_pHero.m_byRegNum = (byte) m_nOldHeroRegNum;
								}

								// The two shot families sit 3 apart (2..4 and 5..7), so adding or
								// subtracting 3 keeps the level when the type switches.
								if (m_pHero.m_byRegNum == 0) {
									m_pHero.m_nShoot += 3;
									m_pHero.m_byRegNum = 1;
								} else if (m_pHero.m_byRegNum == 1) {
									m_pHero.m_nShoot -= 3;
									m_pHero.m_byRegNum = 0;
								}
								ZoneMain.sound.playGetItemSE(46); // 아이템획득
								break;

							case 5:
								if (m_pHero.m_nShoot != 22
										&& m_pHero.m_nShoot != 23) {
									// Only a normal shot is saved, so picking this item up twice
									// does not overwrite the saved shot with 22. Case 1 restores
									// it.
									m_nOldHeroBullet = m_pHero.m_nShoot;
									m_nOldHeroRegNum = m_pHero.m_byRegNum;
								}
								isNewBullet = false;
								angle_ = -120;
								radius = 80;
								nbx = 0;

								nby = -11;
								m_pHero.m_nShoot = 22;
								m_pHero.m_byRegNum = 0;
								spname = SP_name[0];
								name_x = m_pHero.m_nScrX * 2;
								name_y = m_pHero.m_nScrY * 2;
								ZoneMain.sound.playGetItemSE(46); // 아이템획득
								nameshow = true;
								break;
							}
							m_pItem[i] = null;
						}
					}
				}

				// 적객체들과의 MbR 충돌 체크
				for (int i = 0; i < m_nChaMaxCount; i++) {
					TEnemy cha = m_pEnemy[i];

					if (cha == null || cha.m_bLive == false)
						continue;
					if (cha.m_byState == 2 || cha.m_byState == 3)
						continue;

					boolean bContinue = false;

					// arryEnemy1에 있는 적은 충돌 체크에서 제외한다.
					for (int k = 0; k < arryEnemy1.length; k++) {
						if (cha.m_byRegNum == arryEnemy1[k]) {
							bContinue = true;
							break;
						}
					}

					if (bContinue)
						continue;
					if (cha.m_byRegNum == 27
							&& cha.m_nMoveCount < 14)
						continue;
					if (cha.m_byRegNum == 52
							&& cha.m_nSpec == 7)
						continue;

					if (RegionCombine(m_pHero.m_nScrX, m_pHero.m_nScrY,
							m_pHero.m_nBoyWidth, m_pHero.m_nBoyHeight,
							cha.m_nScrX, cha.m_nScrY, cha.m_nBoyWidth,
							cha.m_nBoyHeight) == false)
						continue;

					if (ZoneMain.m_bCheat) // 무적상태일때 충돌하지 않도록
						continue;

					// For these enemies the hero box must also overlap with its top 10 px removed.
					// A shielded hit skips the push-back and enemy damage below.
					if (cha.m_byRegNum == 25
							|| cha.m_byRegNum == 26
							|| cha.m_byRegNum == 51) {
						if (RegionCombine(m_pHero.m_nScrX, m_pHero.m_nScrY
								+ 10, m_pHero.m_nBoyWidth,
								m_pHero.m_nBoyHeight - 10,
								cha.m_nScrX, cha.m_nScrY, cha.m_nBoyWidth,
								cha.m_nBoyHeight)) {
							if (m_pHero.m_nIncredible < 1) // 무적상태가 아닌가?
							{
								if (m_bHeroShield) {
									// The post-decrement means the shield absorbs contacts while
									// the count runs 5, 4, 3, 2, 1, 0, so six contact frames in
									// all; the sixth also drops the shield and resets the count to
									// 5 for the next shield.
									if (m_bHeroShieldCount-- == 0) {
										m_bHeroShield = false;
										m_nShieldFrame = 0;
										m_bHeroShieldCount = 5;
									}
									continue;
								} else {
									m_pHero.LifeSub(1000);

								}
							}
						}
					} else {
						if (m_pHero.m_nIncredible < 1) // 무적상태가 아닌가?
						{

							if (m_bHeroShield) {
								if (m_bHeroShieldCount-- == 0) {
									m_bHeroShield = false;
									m_nShieldFrame = 0;
									m_bHeroShieldCount = 5;
								}
							} else {
								m_pHero.LifeSub(1000);
							}

						} else {
							// While invulnerable, touching any enemy but 50 puts it straight into
							// the dying state, though score is added only once its life is 1 or
							// less.
							if (cha.m_byRegNum != 50) {
								cha.m_byState = 2;
							}
						}

						// A surviving enemy loses 1 life per contact frame, and the hero is pushed
						// back to the position of the previous tick.
						if (cha.m_nLife > 1 && cha.m_byRegNum != 50) {
							cha.m_nLife -= 1;
							m_pHero.m_nScrX = m_pHero.m_nScrOldX;
							m_pHero.m_nScrY = m_pHero.m_nScrOldY;
						}

						if (m_pEnemy[i].m_nLife <= 1)
						{
							// Score is column 9 of an 11-byte row per enemy type, e.g. type 3
							// reads index 42.
							m_nHeroValue[V_SCORE] += ZoneMain.m_byMonDB_Info[m_pEnemy[i].m_byRegNum
									* 11 + 9];
							cha.m_byState = 2;
							cha.m_nCurFrame = 0;
							ZoneMain.sound.playDie(ZoneMain.sound
									.BombIndex(m_pEnemy[i].m_byRegNum));
						}
					}
				}

				// Area Boss

				if (ZoneMain.m_nCurrentStage == 2) {
					if (m_boss2 != null && m_boss2.m_bLive == true) {
						if (RegionCombine(m_pHero.m_nScrX, m_pHero.m_nScrY,
								m_pHero.m_nBoyWidth, m_pHero.m_nBoyHeight,
								m_boss2.m_nScrX, m_boss2.m_nScrY,
								m_boss2.m_nWidth, m_boss2.m_nHeight)) {
							if (m_pHero.m_nIncredible < 1) // 무적상태가 아닌가?
							{
								if (m_bHeroShield) {

									if (m_bHeroShieldCount-- == 0) {
										m_bHeroShield = false;
										m_nShieldFrame = 0;
										m_bHeroShieldCount = 5;
									}

								} else {
									m_pHero.LifeSub(shootCount);
								}

								// Each tick of contact costs the boss 10 life, but only while the
								// hero is not invulnerable.
								if (m_boss2.m_nLife > 1)
									m_boss2.m_nLife -= 10;
							}
						}
					}
				} else if (ZoneMain.m_nCurrentStage == 3) {
					if (m_boss3 != null && m_boss3.m_bLive == true) {
						if (RegionCombine(m_pHero.m_nScrX, m_pHero.m_nScrY,
								m_pHero.m_nBoyWidth, m_pHero.m_nBoyHeight,
								m_boss3.m_nScrX, m_boss3.m_nScrY,
								m_boss3.m_nWidth * 2, m_boss3.m_nHeight)) {
							{
								// Stage 3 contact ignores the shield.
								if (m_pHero.m_nIncredible < 1) // 무적상태가 아닌가?
									m_pHero.LifeSub(shootCount);

								if (m_boss3.m_nLife > 1)
									m_boss3.m_nLife -= 10;
							}
						}
					}
				} else if (ZoneMain.m_nCurrentStage == 4) {
					if (m_boss4 != null && m_boss4.m_bLive == true) {
						if (RegionCombine(m_pHero.m_nScrX, m_pHero.m_nScrY,
								m_pHero.m_nBoyWidth, m_pHero.m_nBoyHeight,
								m_boss4.m_nScrX, m_boss4.m_nScrY,
								m_boss4.m_nWidth * 2, m_boss4.m_nHeight)) {
							if (m_pHero.m_nIncredible < 1) // 무적상태가 아닌가?
							{
								if (m_bHeroShield) {
									if (m_bHeroShieldCount-- == 0) {
										m_bHeroShield = false;
										m_nShieldFrame = 0;
										m_bHeroShieldCount = 5;
									}

								} else {
									m_pHero.LifeSub(shootCount);
								}

								if (m_boss4.m_nLife > 1)
									m_boss4.m_nLife -= 10;
							}
						}
					}
				} else if (ZoneMain.m_nCurrentStage == 5) {
					if (m_boss5 != null && m_boss5.m_bLive == true) {
						if (RegionCombine(m_pHero.m_nScrX, m_pHero.m_nScrY,
								m_pHero.m_nBoyWidth, m_pHero.m_nBoyHeight,
								m_boss5.m_nScrX, m_boss5.m_nScrY,
								m_boss5.m_nWidth * 2, m_boss5.m_nHeight)) {
							if (m_pHero.m_nIncredible < 1) // 무적상태가 아닌가?
							{
								if (m_bHeroShield) {

									if (m_bHeroShieldCount-- == 0) {
										m_bHeroShield = false;
										m_nShieldFrame = 0;
										m_bHeroShieldCount = 5;
									}

								} else {
									m_pHero.LifeSub(shootCount);
								}

								if (m_boss5.m_nLife > 1)
									m_boss5.m_nLife -= 10;
							}
						}
					}
				} else if (ZoneMain.m_nCurrentStage == 6) {
					if (m_boss6 != null && m_boss6.m_bLive == true) {
						if (RegionCombine(m_pHero.m_nScrX, m_pHero.m_nScrY,
								m_pHero.m_nBoyWidth, m_pHero.m_nBoyHeight,
								m_boss6.m_nScrX, m_boss6.m_nScrY,
								m_boss6.m_nWidth, m_boss6.m_nHeight - 40)
								&& m_pHero.m_nIncredible < 1) // 무적상태가 아닌가?
						{
							if (m_bHeroShield) {
								if (m_bHeroShieldCount-- == 0) {
									m_bHeroShield = false;
									m_nShieldFrame = 0;
									m_bHeroShieldCount = 5;
								}

							} else {
								m_pHero.LifeSub(shootCount);
							}

							if (m_boss6.m_nLife > 1)
								m_boss6.m_nLife -= 10;
						}
					}
				} else if (ZoneMain.m_nCurrentStage == 7) {
					if (m_boss7 != null && m_boss7.m_bLive == true) {
						if (RegionCombine(m_pHero.m_nScrX, m_pHero.m_nScrY,
								m_pHero.m_nBoyWidth, m_pHero.m_nBoyHeight,
								m_boss7.m_nScrX, m_boss7.m_nScrY,
								m_boss7.m_nWidth * 2, m_boss7.m_nHeight)) {
							if (m_pHero.m_nIncredible < 1) // 무적상태가 아닌가?
							{
								if (m_bHeroShield) {

									if (m_bHeroShieldCount-- == 0) {
										m_bHeroShield = false;
										m_nShieldFrame = 0;
										m_bHeroShieldCount = 5;
									}

								} else {
									m_pHero.LifeSub(shootCount);
								}

								m_pHero.m_nCurFrame = 0;

								if (m_boss7.m_nLife > 1)
									m_boss7.m_nLife -= 10;
							}
						}
					}
				}

				// 타일과의 충돌체크
				if (!CheckHeroDropTile(m_pHero)) {
					// While a join is starting in team play, falling through tiles does not start
					// the drop.
					if (TitleBlue.TeamVS)
					{
						if (!TitleBlue.StartJoin) {
							m_pHero.m_byState = 7;
							m_pHero.m_nMoveCount = 0;
						}
					} else {
						m_pHero.m_byState = 7;
						m_pHero.m_nMoveCount = 0;
					}
				}

				// The frame counter wraps after 10000 to stay small; the modulo fire checks read
				// it.
				m_pHero.m_nCurFrame++;
				if (m_pHero.m_nCurFrame > 10000)
					m_pHero.m_nCurFrame = 0;
			}
			break;
		case 2: // LOGIC DIE

			m_pMain.vibrate(100);
			m_pHero.m_SkillEnable = 0;
			ZoneMain.sound.playerDie(24);

			// The death effect goes into the first free slot; if every slot is taken it is not
			// shown.
			CEffect pEffect = new CEffect(m_pHero, (byte) 4, (byte) 3,
					m_pHero.m_nScrX + m_pHero.m_nBoyWidth / 2, m_pHero.m_nScrY
							+ m_pHero.m_nBoyHeight / 2);
			pEffect.m_byMaxActionCount = ZoneMain.m_byEffDBInfo[pEffect.m_byRegNum * 2
					+ 1];
			for (int i = 0; i < EFFECT_MAX; i++) {
				if (m_arrEffect[i] == null) {
					m_arrEffect[i] = pEffect;
					break;
				}
			}

			// Enemies touching the hero at death lose 1 life, except the listed types.
			for (int i = 0; i < m_nChaMaxCount; i++) {
				if (m_pEnemy[i] == null || m_pEnemy[i].m_byState == 2)
					continue;

				if (m_pEnemy[i].m_bLive == false)
					continue;
				if (m_pEnemy[i].m_byState == 3)
					continue;

				{
					TEnemy cha = m_pEnemy[i];
					if (m_pEnemy[i].m_byRegNum == 55)
						continue;
					if (m_pEnemy[i].m_byRegNum == 22)
						continue;
					if (m_pEnemy[i].m_byRegNum == 23)
						continue;
					if (m_pEnemy[i].m_byRegNum == 25)
						continue;
					if (m_pEnemy[i].m_byRegNum == 26)
						continue;
					if (m_pEnemy[i].m_byRegNum == 51)
						continue;
					if (m_pEnemy[i].m_byRegNum == 56)
						continue;
					if (m_pEnemy[i].m_byRegNum == 61)
						continue;
					if (RegionCombine(m_pHero.m_nScrX, m_pHero.m_nScrY,
							m_pHero.m_nBoyWidth, m_pHero.m_nBoyHeight,
							cha.m_nScrX, cha.m_nScrY, cha.m_nBoyWidth,
							cha.m_nBoyHeight)) {
						if (m_pEnemy[i].m_nLife > 1)
							m_pEnemy[i].m_nLife--;

						if (m_pEnemy[i].m_nLife <= 1) {
							m_nHeroValue[V_SCORE] += ZoneMain.m_byMonDB_Info[m_pEnemy[i].m_byRegNum
									* 11 + 9];
							m_pEnemy[i].m_byState = 2;
							m_pEnemy[i].m_nCurFrame = 0;
							ZoneMain.sound.playDie(ZoneMain.sound
									.BombIndex(m_pEnemy[i].m_byRegNum));
						}
					}
				}
			}
			// State 3 is set at once, so the die step runs for one tick only.
			m_pHero.m_byState = 3; // LOGIC PLAYERDIE

			ZoneMain.sound.playShoot(-1, 4);

			break;

		case 3: // LOGIC PLAYERDIE
			m_nKeyCode = 0;
			m_nOldKeyCode = 0;
			m_GameUI.Clear();
			speed = false;

			if (m_bHeroExEnergy) // 최대 체력을 원래대로 되돌린다.
			{
				m_bHeroExEnergy = false;
				m_pHero.m_nMaxLife = 100;
				m_pHero.m_nLife = m_pHero.m_nMaxLife;

			}

			if (ZoneMain.demoPlay) {
				MainActivity.touch_x = 4;

			} else {
				MainActivity.touch_x = 10;

			}

			ZoneMain.m_Graphics.StartVibrator(300L);
			// While lives remain, respawn with 30 invulnerable ticks, 100 life, 3 bombs and no
			// shield.
			if (m_nHeroValue[V_LIFE] > 0)
			{
				m_nHeroValue[V_LIFE]--;
				m_pHero.m_nDelayCount = 0;
				ZoneMain.sound.playShoot(47, 2);
				m_pHero.m_byState = 1; // 주인공상태를 다시 1로 변경(스테이트 변경)
				m_pHero.m_byDir = 0;
				m_pHero.m_nIncredible = 30;
				m_pHero.m_nMaxLife = 100;
				m_pHero.m_nLife = 100;
				m_bHeroShield = false;
				m_bHeroShieldCount = 5;
				m_bHeroExEnergy = false;
				m_nShieldFrame = 0;
				m_nHeroValue[V_MISSILE] = 3;

				SettingHero(10);
			} else if (m_nHeroValue[V_LIFE] == 0) // 목숨 다 썻으니 죽는 과정을 보여준다...
			{

				if (ZoneMain.coin > 0) {
					if (TitleBlue.TeamVS) {
						if (m_bHeroClear2P)
						{
							m_bHeroClear = true;
							m_pHero.m_byState = 100;
							m_pHero.m_bLive = false;

							m_nContinueCount = 0;
							SET_STATE(-1, 400, -1, -1, -1);
							ZoneMain.sound.stopSound();
							ZoneMain.sound.isBullet = false;
							ZoneMain.sound.playBGM(13, 2);
							m_nContinueCount = 0;

						} else if (!m_bHeroClear2P)
						{
							m_pHero.m_byState = 100;
							m_pHero.m_bLive = false;

							ZoneMain.sound.stopSound();

							ZoneMain.sound.isBullet = false;
							ZoneMain.sound.playBGM(13, 2);

							m_bHeroClear = true;

							// Only the first effect that is present is removed.
							for (int i = 0; i < EFFECT_MAX; i++) {
								if (m_arrEffect[i] == null)
									continue;
								m_arrEffect[i] = null;
								break;
							}

							SET_STATE(-1, 100, -1, -1, -1);

						}
					} else { // 단독 게임일 경우 이곳에 온다.
						m_nContinueCount = 0;

						SET_STATE(-1, 400, -1, -1, -1);
						ZoneMain.sound.stopSound();
						ZoneMain.sound.isBullet = false;
						ZoneMain.sound.playBGM(13, 2);

						m_bHeroClear = true;

					}
				} else {
					m_bHeroClear = true;

					m_pHero.m_bLive = false;

					if (TitleBlue.TeamVS) {
						m_pHero.m_byState = 100;
						m_pHero.m_bLive = false;

						// When both players are out, the game ends with state 400; otherwise state
						// 100 lets the other player go on.
						if (m_bHeroClear2P && m_bHeroClear) { // 1P 2P 죽은 상태이기
																// 때문에 이렇게 처리한다.
							m_nContinueCount = 0;
							SET_STATE(-1, 400, -1, -1, -1);
							ZoneMain.sound.stopSound();

							ZoneMain.sound.isBullet = false;
							ZoneMain.sound.playBGM(13, 2);

							m_bHeroClear = true;
						} else if (!(m_bHeroClear2P && m_bHeroClear))
							SET_STATE(-1, 100, -1, -1, -1);
					} else {
						m_nContinueCount = 0;
						SET_STATE(-1, 400, -1, -1, -1);
						ZoneMain.sound.stopSound();

						ZoneMain.sound.isBullet = false;
						ZoneMain.sound.playBGM(13, 2);

						m_bHeroClear = true;
					}
				}
			}
			break;

		case 5: // 폭탄
			m_pMain.vibrate(100);

			for (int i = 0; i < m_nChaMaxCount; i++) {
				if (m_pEnemy[i] == null)
					continue;
				else if (!m_pEnemy[i].m_bLive)
					continue;
				else if (m_pEnemy[i].m_byState == 2)
					continue;
				else if (m_pEnemy[i].m_byState == 3)
					continue;

				else if (m_pEnemy[i].m_byRegNum == 14
						|| m_pEnemy[i].m_byRegNum == 22
						|| m_pEnemy[i].m_byRegNum == 23
						|| m_pEnemy[i].m_byRegNum == 25
						|| m_pEnemy[i].m_byRegNum == 26
						|| m_pEnemy[i].m_byRegNum == 36
						|| m_pEnemy[i].m_byRegNum == 33
						|| m_pEnemy[i].m_byRegNum == 34
						|| m_pEnemy[i].m_byRegNum == 35
						|| m_pEnemy[i].m_byRegNum == 55
						|| m_pEnemy[i].m_byRegNum == 56
						|| m_pEnemy[i].m_byRegNum == 51
						|| m_pEnemy[i].m_byRegNum == 49
						|| m_pEnemy[i].m_byRegNum == 61
						|| m_pEnemy[i].m_byState == 9
						|| m_pEnemy[i].m_byState == 12
						|| m_pEnemy[i].m_byState == 13)
					continue;

				// Enemies higher than 70 px above the screen are not hit by the bomb.
				if (m_pEnemy[i].m_nScrY < -70)
					continue;

				else {
					if (m_pEnemy[i].m_nLife > 1)
						m_pEnemy[i].m_nLife -= 5;

					if (m_pEnemy[i].m_nLife <= 1) {
						m_nHeroValue[V_SCORE] += ZoneMain.m_byMonDB_Info[m_pEnemy[i].m_byRegNum
								* 11 + 9];
						m_pEnemy[i].m_byState = 2;
						m_pEnemy[i].m_nCurFrame = 0;
					}
				}
			}

			/******************************** 중간보스 ***************************************************/
			switch (ZoneMain.m_nCurrentStage) {
			case 2:
				if (m_boss2 != null && m_boss2.m_bLive == true && m_boss2.m_nLife > 1)
						m_boss2.m_nLife -= 5;
			
				break;

			case 3:
				if (m_boss3 != null && m_boss3.m_bLive == true && m_boss3.m_nLife > 1)
						m_boss3.m_nLife -= 5;
			
				break;

			case 4:
				if (m_boss4 != null && m_boss4.m_bLive == true && m_boss4.m_nLife > 1) {
					m_boss4.m_nLife -= 5;
					m_boss4.destroyShoot();
				}
				break;

			case 5:
				if (m_boss5 != null && m_boss5.m_bLive == true && m_boss5.m_nLife > 1)
					m_boss5.m_nLife -= 5;
				break;

			case 6:
				if (m_boss6 != null && m_boss6.m_bLive == true && m_boss6.m_nLife > 1)
					m_boss6.m_nLife -= 5;
				break;

			case 7:
				if ((m_boss7 != null) && (m_boss7.m_bLive == true)
						&& (m_boss7.m_nLife > 1)) { // 최종 보스
					m_boss7.m_nLife -= 5;
					m_boss7.subMonster.nLeftLife -= 5;
					m_boss7.subMonster.nRightLife -= 5;
					m_boss7.subMonster.nKnifeLife -= 5;
					m_boss7.destroyShoots();
				}
				break;
			}
			/*******************************************************************************************/
			for (int i = 0; i < SHOOT_MAX; i++)
				if (m_pEnemyShoot[i] != null) {
					m_pEnemyShoot[i] = null; // 바로 처리한다.
				}
			if (m_pHero.m_SkillEnable > 0)
				m_pHero.m_SkillEnable--;
			else
				m_pHero.m_byState = 1;

			m_pHero.m_nCurFrame++;
			if (m_pHero.m_nCurFrame > 10000)
				m_pHero.m_nCurFrame = 0;
			break;

		case 7: // drop 로직
			m_pHero.m_SkillEnable = 0;
			moveDropingHero();
			m_pHero.m_nMoveCount++;
			// The drop lasts 21 ticks and then goes to the after-death state.
			if (m_pHero.m_nMoveCount >= 21) // 행동이 끝났다면..
			{
				m_pHero.m_byState = 3;
				ZoneMain.sound.playShoot(-1, 5);
			}
			break;
		}

		// This wraps the counter for the states that do not wrap it themselves.
		if (m_pHero != null && m_pHero.m_nCurFrame > 10000)
			m_pHero.m_nCurFrame = 0;

	}

	/** 下落中的主角对齐到下方的升降梯格子(块值 2000~3000) */
	private void moveDropingHero()
	{
		// d0/d1 are the minimum run lengths wanted left/right of the probe tile, d2/d3 up/down.
		// Narrower runs lower them.
		int d0 = 3;
		int d1 = 3;
		int d2 = 5;
		int d3 = 3;
		if(m_pHero.m_nMoveCount <= 10)
		{
			m_pHero.m_nTileX = (m_pHero.m_nScrX + 7)/8 + m_nStartTileX;
			m_pHero.m_nTileY = (m_pMain.m_nWorkHeight - m_pHero.m_nScrY + 7)/8 + m_nStartTileY - 1;
			int xt0 = 0;
			int xt1 = 0;
			int yt0 = 0;
			int yt1 = 0;
			// The probe tile is one column right of and two rows below the hero tile. Every count
			// loop starts on it, so it is counted twice. A 3-tile run centred on it gives xt0 =
			// xt1 = 2, sum 4, so d0 = 2, d1 = 3.
			int xt = m_pHero.m_nTileX + 1;
			int yt = m_pHero.m_nTileY - 2;
			int i;
			for(i = yt; i < m_nEndTileY; i++)
			{
				int idx = xt + m_byMapWidth * i;
				// Only block values 2000..3000 count as part of the run.
				if(m_byBlock[idx] < 2000 || m_byBlock[idx] > 3000)
					break;
				yt1++;
			}
			for(i = yt; i > m_nStartTileY; i--)
			{
				int idx = xt + m_byMapWidth * i;
				if(m_byBlock[idx] < 2000 || m_byBlock[idx] > 3000)
					break;
				yt0++;
			}
			for(i = xt; i < 30; i++)
			{
				int idx = i + m_byMapWidth * yt;
				if(m_byBlock[idx] < 2000 || m_byBlock[idx] > 3000)
					break;
				xt1++;
			}
			for(i = xt; i >= 0; i--)
			{
				int idx = i + m_byMapWidth * yt;
				if(m_byBlock[idx] < 2000 || m_byBlock[idx] > 3000)
					break;
				xt0++;
			}
			if(xt0 + xt1 <= 3)
			{
				d0 = 1;
				d1 = 2;
			}
			else if(xt0 + xt1 <= 5)
			{
				d0 = 2;
				d1 = 3;
			}
			if(yt0 + yt1 <= 5)
			{
				d2 = 3;
				d3 = 2;
			}
			// Raising m_nScrX raises m_nTileX, so each nudge moves the probe toward the side that
			// has too few tiles.
			if(xt0 < d0)
				m_pHero.m_nScrX += 5;
			else if(xt1 < d1)
				m_pHero.m_nScrX -= 5;
			// Raising m_nScrY lowers m_nTileY. Only one vertical nudge is applied per call.
			if(yt1 < d2)
			{
				m_pHero.m_nScrY += 6;
				return;
			}
			if(yt0 < d3)
				m_pHero.m_nScrY -= 5;
			return;
		}
	}

	public void MapScrollUp2P()
	{
		//双人模式第二个玩家
		if(TitleBlue.ServerSussice){
			if(TitleBlue.HaveJoin){
				ZoneMain.sound.playBGM(-1, 4);
				if(m_nMoveY != BlueServer.m_nMoveYJoinServer){
					// The joining side catches up to its partner's scroll one step per frame and
					// returns. Normal scrolling waits until the offsets are equal. It never
					// scrolls backward.
					if(m_nMoveY < BlueServer.m_nMoveYJoinServer){
						// Compound += narrows the float MOVE_VALUE to int. A plain "m_nMoveY =
						// m_nMoveY + MOVE_VALUE" would not compile.
						m_nMoveY += MOVE_VALUE;
						m_nFlowStep += MOVE_VALUE;
						if(m_pHero.m_nScrY < m_pMain.m_nWorkHeight - m_pHero.m_nBoyWidth - MOVE_VALUE)
							m_pHero.m_nScrY += MOVE_VALUE;
						CalcRenderTile(0);
						return;
					}
				}else{
					TitleBlue.HaveJoin = true;
					//加入1号玩家
					if(true){
						m_pHero = m_HeroJoin;
						TitleBlue.HaveJoin = false;
						m_pHero.m_nIncredible = 100;
						m_pHero2P.m_nIncredible = 100;
						loadCount = 0;
						heroInfo[187] = 0;
						// When caught up, heroInfo is sent as message type 2 with byte 187
						// cleared, and both heroes get m_nIncredible = 100.
						Graphics.m_activity.server.outPutByteServer(heroInfo, (byte) 2);
						ZoneMain.sound.playStageBGM(ZoneMain.m_nCurrentStage, 50);
					}
				}
			}
		} else if(TitleBlue.StartJoin){
			ZoneMain.sound.playBGM(-1, 4);
			if(m_nMoveY != BlueClient.m_nMoveYJoinClient){
				if(m_nMoveY < BlueClient.m_nMoveYJoinClient){
					m_nMoveY += MOVE_VALUE;
					m_nFlowStep += MOVE_VALUE;
					if(m_pHero.m_nScrY < m_pMain.m_nWorkHeight - m_pHero.m_nBoyWidth - MOVE_VALUE)
						m_pHero.m_nScrY += MOVE_VALUE;
					CalcRenderTile(0);
					return;
				}
			}else{
				if(TitleBlue.StartJoin){
					TitleBlue.StartJoin = false;
					heroInfo[187] = 0;
					Graphics.m_activity.client.outPutByteClient(heroInfo, (byte) 2);
					m_pHero.m_nIncredible = 100;
					m_pHero2P.m_nIncredible = 100;
					loadCount = 0;
					ZoneMain.sound.playStageBGM(ZoneMain.m_nCurrentStage, 50);
				}
			}
		}
		// While checkUp2P() holds and 2P has not cleared, scrolling waits, except during the join
		// catch-up.
		if((hero.checkUp2P() && !m_bHeroClear2P)
				&& !TitleBlue.StartJoin && !TitleBlue.HaveJoin){
			return;
		}
		// Scrolling follows the partner only while both are on the same stage or 2P has cleared.
		if(TitleBlue.JoinSussice ? (BlueClient.m_nCurrentStage == ZoneMain.m_nCurrentStage || m_bHeroClear2P) : 
								   (BlueServer.m_nCurrentStage == ZoneMain.m_nCurrentStage || m_bHeroClear2P)){
			if(TitleBlue.JoinSussice) {
				if(m_nMoveY != BlueClient.m_nMoveY && !m_bElevator){
					if(m_nMoveY < BlueClient.m_nMoveY){
						m_nMoveY += MOVE_VALUE;
						m_nFlowStep += MOVE_VALUE;
						if(m_pHero.m_nScrY < m_pMain.m_nWorkHeight - m_pHero.m_nBoyWidth - MOVE_VALUE)
							m_pHero.m_nScrY += MOVE_VALUE;
						CalcRenderTile(0);
						return;
					}
				}
			} else if(TitleBlue.ServerSussice) {
				if(m_nMoveY != BlueServer.m_nMoveY && !m_bElevator){
					if(m_nMoveY < BlueServer.m_nMoveY){
						m_nMoveY += MOVE_VALUE;
						m_nFlowStep += MOVE_VALUE;
						if(m_pHero.m_nScrY < m_pMain.m_nWorkHeight - m_pHero.m_nBoyWidth - MOVE_VALUE)
							m_pHero.m_nScrY += MOVE_VALUE;
						CalcRenderTile(0);
						return;
					}
				}
			}
			if(m_pHero2P.m_byCommand == 0 || m_bHeroClear2P){
				// Scrolling starts once the hero, or the elevator in enemy slot 0, passes 10, 19
				// or 9 tiles from the bottom, and stops at the last map row.
				if((!m_bElevator? m_pHero.m_nScrY < m_pMain.m_nWorkHeight - 10*8 :
								(m_pEnemy[0].m_nFlag < 3?
										m_pEnemy[0].m_nScrY < m_pMain.m_nWorkHeight - 19*8:m_pEnemy[0].m_nScrY < m_pMain.m_nWorkHeight - 9*8))
								&& m_nEndTileY != (m_byMapHeight - 1)){
					m_nMoveY += MOVE_VALUE;
					if(m_nMoveY < 0)
						m_nMoveY = 0;
					CalcRenderTile(1);
					if(speed){
						// With speed set, the hero moves 6 pixels while the map moves 8, so it
						// drifts 2 pixels per step.
						m_pHero.m_nScrY += MOVE_VALUE - 2;
					}else{
						m_pHero.m_nScrY += MOVE_VALUE;
					}
					if(m_pHero.m_nScrY > m_pMain.m_nWorkHeight - 40)
						m_pHero.m_nScrY = m_pMain.m_nWorkHeight - 40;
				}
			}
		} 
			
	}

	public void MapScrollUp()
	{
		int y = !m_bElevator? m_pHero.m_nScrY : 
					(m_pEnemy[0].m_nFlag < 3? m_pEnemy[0].m_nScrY : m_pEnemy[0].m_nScrY);
		// Thresholds in tiles: 17 for the hero, 19 or 9 for the elevator depending on its m_nFlag.
		int nMOffsetYw = !m_bElevator? 17 : m_pEnemy[0].m_nFlag < 3? 19 : 9;
		
		if(y < m_pMain.m_nWorkHeight - nMOffsetYw*8)
		{
			if(m_nEndTileY != (m_byMapHeight - 1))
			{
				m_nMoveY += MOVE_VALUE;
				if(m_nMoveY < 0)
					m_nMoveY = 0;
				CalcRenderTile(1);
				if(speed){
					m_pHero.m_nScrY += MOVE_VALUE - 2;
				}else{
					m_pHero.m_nScrY += MOVE_VALUE;
				}
				if(m_pHero.m_nScrY > m_pMain.m_nWorkHeight - 40)
					m_pHero.m_nScrY = m_pMain.m_nWorkHeight - 40;
			}
		}
		if(ZoneMain.demoPlay)
			if(m_pHero2P.m_nScrY < m_pMain.m_nWorkHeight / 2 + MOVE_VALUE*3)
				m_pHero2P.m_nScrY += MOVE_VALUE;
	}
	
	public void HeroMoving(CHero tCha)
	{
		// Commands 0..7 map to even direction codes 0..14. Unknown commands do nothing.
		switch (tCha.m_byCommand) {
			case 0:
				if(CalcChaMovingBypzc(tCha, (byte) 0))
					return;
				break;
			case 1:
				if(ZoneMain.demoPlay){ 
					if(CalcChaMovingBypzc(tCha, (byte) 4))
						return;
				}else{
					if(CalcChaMoving(tCha, (byte) 4))
						return;
				}
				break;
			case 2:
				if(CalcChaMovingBypzc(tCha, (byte) 8))
					return;
				break;
			case 3:
				if(CalcChaMoving(tCha, (byte) 12))
					return;
				break;
			case 4:
				if(CalcChaMoving(tCha, (byte) 6))
					return;
				break;
			case 5:
				if(CalcChaMoving(tCha, (byte) 10))
					return;
				break;
			case 6:
				if(CalcChaMoving(tCha, (byte) 2))
					return;
				break;
			case 7:
				if(CalcChaMoving(tCha, (byte) 14))
					return;
				break;
			default:
				break;
		}
	}


	/** 计算渲染的Tile */
	public void CalcRenderTile(int byIsUp)
	{
		int nOldSY = m_nStartTileY;
		
		// Pixel offsets become 8-pixel tiles, e.g. m_nMoveY 100 gives start tile 12. With a work
		// height of 320 the end tile is 12 + 40 - 1 = 51, capped at the map's last row.
		m_nStartTileX = m_nMoveX / 8;
		m_nStartTileY = m_nMoveY / 8;
		
		m_nStartTileX = m_nStartTileX < 0 ? 0 : m_nStartTileX;
        m_nStartTileY = m_nStartTileY < 0 ? 0 : m_nStartTileY;

        m_nEndTileX = m_nStartTileX + m_pMain.m_nWorkWidth / 8;
        m_nEndTileY = m_nStartTileY + m_pMain.m_nWorkHeight / 8 - 1;

        int nW = m_byMapWidth;
        int nH = m_byMapHeight;

        m_nEndTileX = m_nEndTileX < nW ? m_nEndTileX : nW - 1;
        m_nEndTileY = m_nEndTileY < nH ? m_nEndTileY : nH - 1;
        
        // 重算敌人的位置，必须根据实际地图滚屏来变更
        if(m_nDTCheck == -1)
        	m_nDTCheck = 1;
        else if(nOldSY != m_nStartTileY)
        {
        	// When the start tile moves back, objects are not shifted; only m_nDTCheck is set to
        	// 2.
        	if(nOldSY > m_nStartTileY)
        	{
        		m_nDTCheck = 2;
        	}
        	else
        	{
        		// Reached when the start tile moved forward. Everything on screen shifts by one
        		// m_nTileSizeY, once per call, however far the start tile moved. Each scroll step
        		// adds MOVE_VALUE = 8 to an 8-pixel tile grid, so for m_nMoveY >= 0 one step
        		// advances exactly one tile.
        		if(nOldSY != m_nStartTileY)
        		{
        			m_nHeroShootScrGap = m_nTileSizeY;
        	      	for(int i = 0; i < m_nChaMaxCount; i++) {
        	      		if(m_pEnemy[i] != null){
        	      			m_pEnemy[i].m_nScrY += m_nTileSizeY;
        	      			m_pEnemy[i].m_nOffsetY += m_nTileSizeY;
        	      		}
        	      	}
        	      	for(int i = 0; i < SHOOT_MAX; i++) {
        	      		if(m_pEnemyShoot[i] != null){
        	      			m_pEnemyShoot[i].m_nScrY += m_nTileSizeY;
        	      		}
        	      	}
        	      	for(int i = 0; i < EFFECT_MAX; i++) {
        	      		if(m_arrEffect[i] != null){
        	      			m_arrEffect[i].m_nCenterY += m_nTileSizeY;
        	      		}
        	      	}
        	      	for(int i = 0; i < DROP_ITEM_MAX; i++) {
        	      		if(m_pItem[i] != null){
        	      			m_pItem[i].m_nScrY += m_nTileSizeY;
        	      		}
        	      	}
        	      	for(int i = 0; i < DGMAP_MAX; i++) {
        	      		if(m_arrDGMap[i] != null){
        	      			m_arrDGMap[i].m_nCenterY += m_nTileSizeY;
        	      		}
        	      	}
        	      	for(int i = 0; i < m_arrDGMapMove.length; i++) {
        	      		if(m_arrDGMapMove[i] != null){
        	      			m_arrDGMapMove[i].m_nCenterY += m_nTileSizeY;
        	      		}
        	      	}
					      		
				        	for(int i = 0; i < DGMAP_MAX; i++) {
				        		if(m_arrDGMapFire[i] != null){
				        			m_arrDGMapFire[i].m_nCenterY += m_nTileSizeY;
				        		}
				        	}
				        	for(int i = 0; i < DGMAP_MAX; i++) {
				        		if(m_arrDGMapFire_1[i] != null){
				        			m_arrDGMapFire_1[i].m_nCenterY += m_nTileSizeY;
				        		}
				        	}
					
        	      	for(int i = 0; i < DRAGON_MAX; i++)
        				if(m_arrDragon[i] != null)
        					m_arrDragon[i].CalcRenderTile();
        	      	// 3 marks a forward shift; the first call after m_nDTCheck is -1 gives 1
        	      	// instead.
        	      	m_nDTCheck = 3;
        	      	m_pMain.MoClear(0);
        	      	return;
        		}
        		m_nDTCheck = 0;
        	}
        }
   	}

    private boolean CheckHeroDropTile(CHero tCha)
    {
    	if(ZoneMain.m_bCheat)
	   	 {
	   	 	return true;
	   	 }
    	m_pHero.m_nTileX = (m_pHero.m_nScrX + 7)/8 + m_nStartTileX;
    	m_pHero.m_nTileY = (m_pMain.m_nWorkHeight - m_pHero.m_nScrY + 7)/8 + m_nStartTileY - 1;
    	short by ;
    	int nIdx;
    	if (m_bElevator)
 		{	
 			// On the elevator, flag 2 tests overlap with the hero box inset 8 pixels, and flag 3
 			// tests the tile row. Other flags use the map tile.
 			if (m_pEnemy[0].m_nFlag == 2)
 			{
 				return RegionCombine(m_pHero.m_nScrX + 8, m_pHero.m_nScrY + 8, m_pHero.m_nBoyWidth - 16, m_pHero.m_nBoyHeight - 15, 
					m_pEnemy[0].m_nScrX, m_pEnemy[0].m_nScrY, m_pEnemy[0].m_nBoyWidth, m_pEnemy[0].m_nBoyHeight);
	        }
 			else if (m_pEnemy[0].m_nFlag == 3) {  return (tCha.m_nTileY < 1005);}
		}
    	
    	nIdx = ((tCha.m_nTileY - 2) * m_byMapWidth + (tCha.m_nTileX+1));
    	by = m_byBlock[nIdx];
        // True when the probe tile is outside 2000..3000. Otherwise overlap with an elevator-type
        // enemy decides.
        if (by < 2000 || by > 3000) return true;
    	return checkLocationOnEle();
    }
    public boolean checkLocationOnEle(){
	    TEnemy te;
	    CHero hero = m_pHero;
	    for (int i = 0; i < m_nChaMaxCount; i++)
	    {
	        te = m_pEnemy[i];
	        if (te == null || !te.m_bLive) { continue; }
	        if (te.m_byState == 2 || te.m_byState == 3) { continue; }
	        if (te.m_byRegNum == 33 || te.m_byRegNum == 34 || te.m_byRegNum == 35 ||
	                te.m_byRegNum == 36 || te.m_byRegNum == 49 || te.m_byRegNum == 55){
	        	
	        	if(RegionCombine(hero.m_nScrX + 8, hero.m_nScrY + 8, hero.m_nBoyWidth - 16, hero.m_nBoyHeight - 15, 
	        					 te.m_nScrX, te.m_nScrY, te.m_nBoyWidth, te.m_nBoyHeight)){
		           // A matching type-55 enemy with m_nFlag 5..7 ends the scan with false.
		           if(te.m_byRegNum == 55 && te.m_nFlag >= 5 && te.m_nFlag <= 7) { return false; }
	            return true;
	        	}
 		    }
       }
       return false;
    }

	/**
	 * This function handles the main action interface
	 * All actions set in the game are done in this class
	 */

	private boolean CalcChaMoving(CHero tCha, byte direction)
	{
		//Calculate the number of columns in the tile unit game map
		tCha.m_nTileX = (tCha.m_nScrX + 7) / 8 + m_nStartTileX;
		// Screen Y grows downward while map rows grow upward, so the row is counted from the
		// bottom of the work area. Tiles round up: m_nScrX 9 gives (9+7)/8 = 2 columns past
		// m_nStartTileX.
		tCha.m_nTileY = (m_pMain.m_nWorkHeight - tCha.m_nScrY + 7) / 8 + m_nStartTileY - 1;


		//Below, the block coordinates are utilized to calculate and block the character, if not blocked, then move.
		//Calculate the number of blocks in the horizontal and vertical directions
		int nBlockX = tCha.m_nBoyWidth / 8 - 1;
		int nBlockY = tCha.m_nBoyHeight / 8 - 1;

		//Get the check block index value to be used
		int[] nNextIndex = GetNextBlockIndexs(tCha, direction, 1);
		
		
		//If there is no next block index, only the direction is taken over.
		if (nNextIndex == null)
			tCha.m_byDir = direction;
		else
		{
			// Both flags are fields and are reset before every check. When both sides of a
			// diagonal are blocked, nothing moves, but the direction is still stored.
			flag2 = true;
			flag1 = true;
			switch (direction)
			{
			case 0:
				for (int i = 0; i < nBlockX; i++)
				{
					//   Blocks from 8 to 1999 stop the movement.
					if ((m_byBlock[nNextIndex[i]] > 7) && (m_byBlock[nNextIndex[i]] < 2000))
					{
						flag1 = false;
						break;
					}
				}
				if (flag1)
					ChaMoveUp(tCha);
				break;
			case 2:
				for (int i = 0; i < nBlockX; i++)
				{
					if ((m_byBlock[nNextIndex[i]] > 7) && (m_byBlock[nNextIndex[i]] < 2000))
						flag1 = false;
				}

				for (int i = nBlockX; i < (nBlockX + nBlockY); i++)
				{
					if ((m_byBlock[nNextIndex[i]] > 7) && (m_byBlock[nNextIndex[i]] < 2000))
						flag2 = false;
				}

				// For diagonals, the first nBlockX indexes decide the vertical move, the next
				// nBlockY decide the horizontal move, and index nBlockX + nBlockY is the corner.
				if (flag1 && flag2)
				{
					//   If the corner block stops the movement, go straight
					if ((m_byBlock[nNextIndex[nBlockX + nBlockY]] > 7) && (m_byBlock[nNextIndex[nBlockX + nBlockY]] < 2000))
					{
						ChaMoveUp(tCha);
					}
					else
					{
						ChaMoveUpRight(tCha);
					}
				}
				else //If one of them is obstacle
					if (flag1 && !flag2) //Prioritize up
					{
						ChaMoveUp(tCha);
					}
					else if (!flag1 && flag2)
					{
						ChaMoveRight(tCha);
					}
				break;
			case 4:
				for (int i = 2; i < nBlockY + 1; i++)
				{
					if ((m_byBlock[nNextIndex[i]] > 7) && (m_byBlock[nNextIndex[i]] < 2000))
					{
						flag1 = false;
						break;
					}
				}
				if (flag1)
					ChaMoveRight(tCha);
				break;
			case 6:
			{
				for (int i = 0; i < nBlockX; i++)
				{
					if ((m_byBlock[nNextIndex[i]] > 7) && (m_byBlock[nNextIndex[i]] < 2000))
						flag1 = false;
				}

				for (int i = nBlockX; i < (nBlockX + nBlockY); i++)
				{
					if ((m_byBlock[nNextIndex[i]] > 7) && (m_byBlock[nNextIndex[i]] < 2000))
						flag2 = false;
				}

				if (flag1 && flag2)
				{
					//   If the corner block stops the movement, go straight
					if ((m_byBlock[nNextIndex[nBlockX + nBlockY]] > 7) && (m_byBlock[nNextIndex[nBlockX + nBlockY]] < 2000))
					{
						ChaMoveDown(tCha);
					}
					else
					{
						ChaMoveDownRight(tCha);
					}
				}
				else //If one of them is obstacle
					if (flag1 && !flag2) //Prioritize down
					{
						ChaMoveDown(tCha);
					}
					else if (!flag1 && flag2)
					{
						ChaMoveRight(tCha);
					}
			}
			break;
			case 8:
				for (int i = 0; i < nBlockX; i++)
				{
					if (m_byBlock[nNextIndex[i]] > 7 && (m_byBlock[nNextIndex[i]] < 2000))
					{
						flag1 = false;
						break;
					}
				}
				if (flag1)
					ChaMoveDown(tCha);
				break;
			case 10:
			{
				for (int i = 0; i < nBlockX; i++)
				{
					if ((m_byBlock[nNextIndex[i]] > 7) && (m_byBlock[nNextIndex[i]] < 2000))
						flag1 = false;
				}

				for (int i = nBlockX; i < (nBlockX + nBlockY); i++)
				{
					if ((m_byBlock[nNextIndex[i]] > 7) && (m_byBlock[nNextIndex[i]] < 2000))
						flag2 = false;
				}

				if (flag1 && flag2)
				{
					//   If the corner block stops the movement, go straight
					if ((m_byBlock[nNextIndex[nBlockX + nBlockY]] > 7) && (m_byBlock[nNextIndex[nBlockX + nBlockY]] < 2000))
					{
						ChaMoveDown(tCha);
					}
					else
					{
						ChaMoveDownLeft(tCha);
					}
				}
				else //If one of them is obstacle
					if (flag1 && !flag2) //Prioritize down
					{
						ChaMoveDown(tCha);
					}
					else if (!flag1 && flag2)
					{
						ChaMoveLeft(tCha);
					}
			}
			break;
			case 12:
				for (int i = 2; i < nBlockY + 1; i++)
				{
					if (m_byBlock[nNextIndex[i]] > 7 && (m_byBlock[nNextIndex[i]] < 2000))
					{
						flag1 = false;
						break;
					}
				}
				if (flag1)
					ChaMoveLeft(tCha);
				break;
			case 14:
			{
				for (int i = 0; i < nBlockX; i++)
				{
					if ((m_byBlock[nNextIndex[i]] > 7) && (m_byBlock[nNextIndex[i]] < 2000))
						flag1 = false;
				}

				for (int i = nBlockX; i < (nBlockX + nBlockY); i++)
				{
					if ((m_byBlock[nNextIndex[i]] > 7) && (m_byBlock[nNextIndex[i]] < 2000))
						flag2 = false;
				}

				if (flag1 && flag2)
				{
					//   If the corner block stops the movement, go straight
					if ((m_byBlock[nNextIndex[nBlockX + nBlockY]] > 7) && (m_byBlock[nNextIndex[nBlockX + nBlockY]] < 2000))
					{
						ChaMoveUp(tCha);
					}
					else
					{
						ChaMoveUpLeft(tCha);
					}
				}
				else //If one of them is obstacle
					if (flag1 && !flag2) //Prioritize up
					{
						ChaMoveUp(tCha);
					}
					else if (!flag1 && flag2)
					{
						ChaMoveLeft(tCha);
					}
			}
			break;
			default:
				break;
			}
			tCha.m_byDir = direction;
		}
		// Always returns false.
		return false;
	}

	/**
	 * Move towards the top left
	 */
	public void ChaMoveUpLeft(CHero tCha)
	{
		// Each axis is guarded on its own, so at an edge the character slides along it. The
		// compound assignment casts the float step back, giving 8 pixels.
		if (tCha.m_nScrY > 0)
			tCha.m_nScrY -= MOVE_VALUE;
		if (tCha.m_nScrX > 0)
			tCha.m_nScrX -= MOVE_VALUE;
		tCha.m_byState = 1;
		tCha.m_byDir = 14;
	}

	/**
	 * moving towards the top right
	 */
	public void ChaMoveUpRight(CHero tCha)
	{
		if (tCha.m_nScrY > 0)
			tCha.m_nScrY -= MOVE_VALUE;
		if (tCha.m_nScrX < m_pMain.m_nWorkWidth - tCha.m_nBoyWidth)
			tCha.m_nScrX += MOVE_VALUE;
		tCha.m_byState = 1;
		tCha.m_byDir = 2;
	}

	/**
	 * moving towards bottom right
	 */
	public void ChaMoveDownRight(CHero tCha)
	{
		if ((tCha.m_nScrY + tCha.m_nBoyHeight) < m_pMain.m_nWorkHeight)
			tCha.m_nScrY += MOVE_VALUE;
		if (tCha.m_nScrX < m_pMain.m_nWorkWidth - tCha.m_nBoyWidth)
			tCha.m_nScrX += MOVE_VALUE;
		tCha.m_byState = 1;
		tCha.m_byDir = 6;
	}

	/**
	 * moving to the bottom left
	 */
	public void ChaMoveDownLeft(CHero tCha)
	{
		if ((tCha.m_nScrY + tCha.m_nBoyHeight) < m_pMain.m_nWorkHeight)
			tCha.m_nScrY += MOVE_VALUE;
		if (tCha.m_nScrX > 0)
			tCha.m_nScrX -= MOVE_VALUE;
		tCha.m_byState = 1;
		tCha.m_byDir = 10;
	}

	/**
	 * move upwards
	 */
	public void ChaMoveUp(CHero tCha)
	{
		// This method never changes the hero's Y; the top-edge guard applies only to the hero.
		// Other characters move 3 pixels with no bound.
		if (!(tCha.m_nScrY > 0
				|| tCha != m_pHero))
			return;

		if (tCha != m_pHero)
			tCha.m_nScrY -= 3;

		tCha.m_byState = 1;
		tCha.m_byDir = 0;
	}

	/**
	 * move to the right
	 */
	public void ChaMoveRight(CHero tCha)
	{
		if (!(tCha.m_nScrX < 480 - tCha.m_nBoyWidth
				|| tCha != m_pHero))
			return;

		// The hero moves MOVE_VALUE + 3 = 11 pixels and stops at a fixed 480-pixel width, not
		// m_nWorkWidth.
		if (tCha == m_pHero)
			tCha.m_nScrX += MOVE_VALUE + 3;
		else
			tCha.m_nScrX += 3;
		tCha.m_byState = 1;
		tCha.m_byDir = 4;
	}

	/**
	 * move down
	 */
	public void ChaMoveDown(CHero tCha)
	{
		if (!((tCha.m_nScrY + tCha.m_nBoyHeight) < m_pMain.m_nWorkHeight
				|| tCha != m_pHero))
			return;

		if (tCha != m_pHero)
			tCha.m_nScrY += 3;

		tCha.m_byState = 1;
		tCha.m_byDir = 8;
	}

	/**
	 * moving to the left
	 */
	public void ChaMoveLeft(CHero tCha)
	{
		// The hero needs at least 8 pixels on the left. Other characters move 3 pixels with no
		// bound.
		if (!(tCha.m_nScrX >= 8
				|| tCha != m_pHero))
			return;

		if (tCha == m_pHero)
			tCha.m_nScrX -= MOVE_VALUE + 3;
		else
			tCha.m_nScrX -= 3;

		tCha.m_byState = 1;
		tCha.m_byDir = 12;
	}

	/**
	 * moving to the left by one tile
	 */
	public void ChaMoveLeft2(CHero tCha, int nAdd)
	{
		if (!(tCha.m_nTileX > 0))
			return;

		tCha.m_nTileX--;

		tCha.m_byState = 1;
		tCha.m_nMoveCount = 0;
		tCha.m_byDir = 12;
	}

	/**
	 * Carries the hero along with the given elevator
	 */
	public void moveElevator_hero(TEnemy enemy, int moveX, int moveY)
	{
		// A hero in state 7 is never carried. The hero box is inset 8 pixels at the left and top
		// and shrunk by 16 and 15 in total before testing overlap.
		if ((m_pHero.m_byState != 7)
				&& RegionCombine(m_pHero.m_nScrX + 8, m_pHero.m_nScrY + 8, m_pHero.m_nBoyWidth - 16, m_pHero.m_nBoyHeight - 15,
				enemy.m_nScrX, enemy.m_nScrY, enemy.m_nBoyWidth, enemy.m_nBoyHeight))
		{
			m_pHero.m_nScrX += moveX;
			m_pHero.m_nScrY += moveY;
			// Only the X move is undone when it reaches either side of the work area; the Y move
			// stays.
			if (m_pHero.m_nScrX + m_pHero.m_nBoyWidth >= m_pMain.m_nWorkWidth
					|| m_pHero.m_nScrX <= 0)
				m_pHero.m_nScrX -= moveX;
		}
	}

	/**
	 * Carries the second player's hero along with the given elevator
	 */
	public void moveElevator_hero2P(TEnemy enemy, int moveX, int moveY)
	{
		if ((m_pHero2P.m_byState != 7)
				&& RegionCombine(m_pHero2P.m_nScrX + 8, m_pHero2P.m_nScrY + 8, m_pHero2P.m_nBoyWidth - 16, m_pHero2P.m_nBoyHeight - 15,
				enemy.m_nScrX, enemy.m_nScrY, enemy.m_nBoyWidth, enemy.m_nBoyHeight))
		{
			m_pHero2P.m_nScrX += moveX;
			m_pHero2P.m_nScrY += moveY;
			if (m_pHero2P.m_nScrX + m_pHero2P.m_nBoyWidth >= m_pMain.m_nWorkWidth
					|| m_pHero2P.m_nScrX <= 0)
				m_pHero2P.m_nScrX -= moveX;
		}
	}

	/* direction from (x, y) towards the hero */
	public byte getMonDir(int x, int y, boolean bSharp)
	{
		byte dir;
		int[] a;
		int[] d;
		int c;
		if (!bSharp)
		{
			a = new int[]
					{
							11, 79
					};
			d = new int[2];
			c = 2;
		}
		else
		{
			a = new int[]
					{
							11, 34, 56, 79
					};
			d = new int[4];
			c = 1;
		}
		// Offsets are measured to the hero's centre, while the side tests below use its top-left
		// corner.
		int offsetX = m_pHero.m_nScrX + m_pHero.m_nBoyWidth / 2 - x;
		int offsetY = m_pHero.m_nScrY + m_pHero.m_nBoyHeight / 2 - y;
		int i;
		for (i = 0; i < d.length; i++)
		{
			if (offsetX > 0)
				d[i] = m_pMain.tan[a[i]] * offsetX;
			else
				d[i] = -offsetX * m_pMain.tan[a[i]];
		}
		// Comparing |dy|*1000 with tan*|dx| treats the table as tangents scaled by 1000. The first
		// boundary the slope falls under picks sector i; otherwise the direction stays straight
		// down (8) or up (0).
		if (offsetY > 0)
			offsetY *= 1000;
		else
			offsetY *= -1000;
		if (y < m_pHero.m_nScrY)
			dir = 8;
		else
			dir = 0;
		for (i = 0; i < d.length; i++)
			if (offsetY < d[i])
			{
				// Steps of c turn the horizontal code toward 8 or 0. The sharp form has four
				// boundaries and can give odd codes; the plain form has two and gives even codes
				// only.
				if (x < m_pHero.m_nScrX)
				{
					dir = 4;
					if (y < m_pHero.m_nScrY)
						dir += i * c;
					else
						dir -= i * c;
				}
				else
				{
					dir = 12;
					if (y < m_pHero.m_nScrY)
						dir -= i * c;
					else
						dir += i * c;
				}
				break;
			}
		return dir;
	}

	public void ReplaceMon(int id1, int id2)
	{
		// Swapping keeps each enemy's m_nID equal to its slot. Either slot may be null.
		TEnemy tmp = m_pEnemy[id1];
		m_pEnemy[id1] = m_pEnemy[id2];
		m_pEnemy[id2] = tmp;
		if (m_pEnemy[id1] != null)
			m_pEnemy[id1].m_nID = id1;
		if (m_pEnemy[id2] != null)
			m_pEnemy[id2].m_nID = id2;
	}

	/*	move monster */
	public int moveMon(TEnemy enemy, byte[][] track, int sp0, int sp1)
	{
		// Each track row is three bytes: a count or coordinate, a direction or second value, and
		// an opcode. The spec modulo 100 picks the track, and running past its last row kills the
		// enemy and returns -100.
		int spec = enemy.m_nSpec % 100;
		if (enemy.m_byMoveStep >= track[spec].length / 3)
		{
			enemy.m_bLive = false;
			return -100;
		}
		byte tkInfo0 = track[spec][enemy.m_byMoveStep * 3 + 0];
		byte tkInfo1 = track[spec][enemy.m_byMoveStep * 3 + 1];
		byte tkInfo2 = track[spec][enemy.m_byMoveStep * 3 + 2];

		// Opcode 100 waits until the view has scrolled tkInfo0 tiles past nStopPos_ls.
		if (tkInfo2 == 100)
		{
			if (m_nMoveY / 8 - nStopPos_ls >= tkInfo0)
				enemy.m_byMoveStep++;
			enemy.m_byDir = tkInfo1;
		}

		else if (tkInfo2 == 101)
		{
			enemy.m_nIndex++;
			// mon1_move holds an x,y pair per direction code, scaled by sp0/sp1 with integer
			// truncation. A step of 4 with sp0=3 and sp1=2 gives 6; a step of -3 with 1/2 gives
			// -1.
			enemy.m_nScrX += mon1_move[tkInfo1 * 2] * sp0 / sp1;
			enemy.m_nScrY += mon1_move[tkInfo1 * 2 + 1] * sp0 / sp1;
			if (enemy.m_nIndex >= tkInfo0)
			{
				enemy.m_nIndex = 0;
				enemy.m_byMoveStep++;
			}
			enemy.m_byDir = tkInfo1;
		}

		else if (tkInfo2 == 103)
		{
			// Opcode 103 waits for m_nMoveY / 8 to reach 4 * tkInfo0.
			if (m_nMoveY / 8 - tkInfo0 * 4 >= 0)
				enemy.m_byMoveStep++;
			enemy.m_byDir = tkInfo1;
		}
		else
		{
			if (tkInfo2 == 104)
			{
				enemy.m_nScrX += tkInfo0 * 8;
				enemy.m_nScrY += tkInfo1 * 8;
				enemy.m_byMoveStep++;
				// Rewriting the opcode runs the 102 wait below in this same frame with this row's
				// bytes, so the step can advance twice and 102 is returned.
				tkInfo2 = 102;
			}
			if (tkInfo2 == 102)
			{
				if (enemy.m_nMoveCount >= tkInfo1 + 8)
					enemy.m_byMoveStep++;
				enemy.m_byDir = tkInfo1;
			}
			else
			{
				if (tkInfo2 == 13)
				{
					enemy.m_nScrX += tkInfo0 * 8;
					enemy.m_nScrY += tkInfo1 * 8;
					enemy.m_byMoveStep++;
				}
				if (tkInfo2 < 10)
				{
					enemy.m_nScrX += mon1_move[tkInfo1 * 2] * sp0 / sp1;
					enemy.m_nScrY += mon1_move[tkInfo1 * 2 + 1] * sp0 / sp1;
					enemy.m_nIndex++;
					if (enemy.m_nIndex >= tkInfo0)
					{
						enemy.m_nIndex = 0;
						// Opcode 0 moves to the next row. Any other value below 10 jumps back that
						// many rows to loop, e.g. 2 at row 5 resumes at row 3. A negative value
						// jumps forward.
						if (tkInfo2 == 0)
							enemy.m_byMoveStep++;
						else
							enemy.m_byMoveStep -= tkInfo2;
					}
				}
				else if (tkInfo2 == 10 || tkInfo2 == 12)
				{
					// A count of zero or less never advances the row here.
					if (tkInfo0 > 0)
					{
						enemy.m_nIndex++;
						if (enemy.m_nIndex >= tkInfo0)
						{
							enemy.m_nIndex = 0;
							enemy.m_byMoveStep++;
						}
					}
				}
				else if (tkInfo2 == 11)
				{
					// Follows the hero's X at 2 pixels per frame with a 4-pixel dead zone, clamped
					// to tiles tkInfo0..tkInfo1, while moving down 4 pixels per frame. This opcode
					// never advances the row.
					int dx = m_pHero.m_nScrX - enemy.m_nScrX;
					if (dx > 4)
						enemy.m_nScrX += 2;
					else if (dx < -4)
						enemy.m_nScrX -= 2;
					if (enemy.m_nScrX < tkInfo0 * 8)
						enemy.m_nScrX = tkInfo0 * 8;
					else if (enemy.m_nScrX > tkInfo1 * 8)
						enemy.m_nScrX = tkInfo1 * 8;
					enemy.m_nScrY += 4;
				}
				else if (tkInfo2 == 14)
				{
					// When the hero is in state 3 or 7, homing stops and the row is skipped.
					if (m_pHero.m_byState == 3
							|| m_pHero.m_byState == 7)
						enemy.m_byMoveStep++;
					else
					{
						int dir = getMonDir(enemy.m_nScrX, enemy.m_nScrY, true);
						enemy.m_nScrX += mon1_move[dir * 2] * sp0 / sp1;
						enemy.m_nScrY += mon1_move[dir * 2 + 1] * sp0 / sp1;
						enemy.m_nIndex++;
						if (enemy.m_nIndex >= tkInfo0)
						{
							enemy.m_nIndex = 0;
							enemy.m_byMoveStep++;
						}
					}
				}
				else if (tkInfo2 == 15)
				{
					// On the first frame only, the enemy in slot tkInfo1 is flagged and receives
					// this enemy's ID in its m_nIndex.
					if (enemy.m_nIndex == 0)
					{
						m_pEnemy[tkInfo1].m_nFlag = 1;
						m_pEnemy[tkInfo1].m_nIndex = enemy.m_nID;
					}
					enemy.m_nIndex++;
					if (enemy.m_nIndex >= tkInfo0)
					{
						enemy.m_nIndex = 0;
						enemy.m_byMoveStep++;
					}
				}
				// The direction byte is stored even for opcode 11, where it holds the right bound.
				enemy.m_byDir = tkInfo1;
			}
		}
		return tkInfo2;
	}

  	// =====================================================================
  	// 몬스터의 슛 관련 처리
  	// =====================================================================

    public void CalcMonsterShootMove(TEnemy shoot) {
    	// Shot kinds not listed here keep whatever movement they already carry.
    	switch (shoot.m_byRegNum) {
    		case 1: {
    			// The half-speed division truncates toward zero, so a table step of 3 becomes 1
    			// and a step of -3 becomes -1.
    			shoot.m_byMoveX = mon1_move[shoot.m_byDir*2+0]/2;
    			shoot.m_byMoveY = mon1_move[shoot.m_byDir*2+1]/2; 					
			} break;
    		case 9: {
   			// 5/6 speed with integer math: a step of 7 gives 35/6 = 5.
   			shoot.m_byMoveX = mon1_move[shoot.m_byDir*2+0]*5/6;
   			shoot.m_byMoveY = mon1_move[shoot.m_byDir*2+1]*5/6;
    		} break;
    		case 11:
    		{	shoot.m_byMoveX = 0;
    			shoot.m_byMoveY = 0;
    		} break;
    		case 12: {
    			// Any m_nSpec other than 0, 1 or 2 leaves the movement unchanged.
    			switch (shoot.m_nSpec) {
    			case 0:
    	    		{	shoot.m_byMoveX = -2;
			    		shoot.m_byMoveY = 4;
    	    		} break;
    			case 1:
    	    		{	shoot.m_byMoveX = 0;
			    		shoot.m_byMoveY = 4;
    	    		} break;
    			case 2:
    	    		{	shoot.m_byMoveX = 2;
			    		shoot.m_byMoveY = 4;
    	    		} break;
    			}
    		} 	break;
    		case 13: {
    			shoot.m_byMoveX = -5;
    			shoot.m_byMoveY = 5;
    		} 	break;
    		case 14: {
    			shoot.m_byMoveX = 5;
    			shoot.m_byMoveY = 5;
    		} 	break;
    		case 16: {
    			shoot.m_byMoveX = 0;
    			shoot.m_byMoveY = 5;
    		} 	break;
    		case 10: 
    		case 17:
    		case 20:
    		{	shoot.m_byMoveX = 0;
    			shoot.m_byMoveY = 8;
    		} break;
    		case 15: 
    		case 18: 		
    		case 21: {
    			// 대각선 방향은 히어로와의 거리 차이로 각도를 구해 이동량을 정한다.
				int offSetX, offSetY, t_value = 0, angle = 0;
    			// Only even directions are handled here. Any other direction leaves m_byMoveX and
    			// m_byMoveY as they were.
    			switch(shoot.m_byDir){
    			case 0: {
    				shoot.m_byMoveX = 0;
        			shoot.m_byMoveY = -8;
    			} break;
    			case 2: {
    				offSetX = -(shoot.m_nOffsetX);
    				offSetY = shoot.m_nOffsetY;
    				// This guard keeps the tangent division from dividing by zero. Directions 2
    				// and 14 divide by the X offset; directions 6 and 10 divide by the Y offset.
    				if(offSetX==0) {
	    				shoot.m_byMoveX = 0;
	        			shoot.m_byMoveY = -8;
    				} else {
						// Diagonal shots aim from the stored offset ratio, kept as a fixed-point
						// tangent scaled by 1000. For example, offsets of 40 and 20 give
						// 20*1000/40 = 500.
						t_value = offSetY*1000/offSetX;
						for (int i=0; i<m_pMain.tan.length-1; i++) {
							// The last table interval that holds t_value wins. If no interval
							// holds it, angle stays 0 and the shot leaves at the table's first
							// angle.
							if (t_value>m_pMain.tan[i] && t_value<=m_pMain.tan[i+1]) angle = i;
						}
						// Each component is the table value times speed 8, scaled back down by
						// 1000. A table value of 707 gives 707*8/1000 = 5 after integer
						// truncation.
						shoot.m_byMoveX = (m_pMain.cos[angle]*8)/1000;
						// cos[90-angle] needs angle to be at most 90, so the cos table must have at
						// least 91 entries.
						shoot.m_byMoveY = (m_pMain.cos[90-angle]*8)/1000*-1;
    				}
    			} break;
    			case 4: {
    				shoot.m_byMoveX = 8;
    				shoot.m_byMoveY = 0;
    			} break;
    			case 6: {
					offSetX = -(shoot.m_nOffsetX);
					offSetY = -(shoot.m_nOffsetY);
        			if(offSetY==0) {
	        			shoot.m_byMoveX = 8;
	        			shoot.m_byMoveY = 0;
        			} else {
						t_value = offSetX*1000/offSetY;
						for (int i=0; i<m_pMain.tan.length-1; i++) {
							if (t_value>m_pMain.tan[i] && t_value<=m_pMain.tan[i+1]) angle = i;
						}
						shoot.m_byMoveY = (m_pMain.cos[angle]*8)/1000;
						shoot.m_byMoveX = (m_pMain.cos[90-angle]*8)/1000;
        			}
    			} break;
    			case 8: {
					shoot.m_byMoveX = 0;
					shoot.m_byMoveY = 8;
    			} break;
    			case 10: {
					offSetX = shoot.m_nOffsetX;
					offSetY = -(shoot.m_nOffsetY);
        			if(offSetY==0) {
		    			shoot.m_byMoveX = -8;
		    			shoot.m_byMoveY = 0;
        			} else {
						t_value = offSetX*1000/offSetY;
						for (int i=0; i<m_pMain.tan.length-1; i++) {
							if (t_value>m_pMain.tan[i] && t_value<=m_pMain.tan[i+1]) angle = i;
						}
						shoot.m_byMoveY = (m_pMain.cos[angle]*8)/1000;
						shoot.m_byMoveX = (m_pMain.cos[90-angle]*8)/1000*-1;
        			}
    			} break;
    			case 12: {
    				shoot.m_byMoveX = -8;
    				shoot.m_byMoveY = 0;
    			} break;
    			case 14: {
					offSetX = shoot.m_nOffsetX;
					offSetY = shoot.m_nOffsetY;
        			if(offSetX==0) {
        				shoot.m_byMoveX = 0;
        				shoot.m_byMoveY = -8;
        			} else {
						t_value = offSetY*1000/offSetX;
						for (int i=0; i<m_pMain.tan.length-1; i++) {
							if (t_value>m_pMain.tan[i] && t_value<=m_pMain.tan[i+1]) angle = i;
						}
						shoot.m_byMoveX = (m_pMain.cos[angle]*8)/1000*-1;
						shoot.m_byMoveY = (m_pMain.cos[90-angle]*8)/1000*-1;
        			}
    			} break;
    			}
    		} break;
    	}
    }

    public void setShootEffectImgNum(TEnemy newShoot){
    	// The shoot DB uses 5 bytes per kind. Byte 1 is width, byte 2 is height and byte 3 is the
    	// damage effect.
    	newShoot.m_byDamageEffect = ZoneMain.m_byShootDBInfo[newShoot.m_byRegNum*5+3];
		// m_nCurrentStage is 1-based, so stage 1 reads row 0.
		int itLength = ZoneMain.m_StageEffRegInfo[ZoneMain.m_nCurrentStage-1].length;
		// The last matching index wins. With no match, m_byDamageEffImgNum keeps its previous
		// value.
		for(int i=0;i<itLength;i++){
			if(newShoot.m_byDamageEffect == ZoneMain.m_StageEffRegInfo[ZoneMain.m_nCurrentStage-1][i]) 
				newShoot.m_byDamageEffImgNum = (byte)i;
		}
	}

    public void MakeMonShoot20(byte shootNum, byte shootImgNum, int m_nScrX, int m_nScrY, 
    		byte spec, byte m_byDir){
    		TEnemy newShoot;
        	if (m_pHero == null) return;
	    	else {
	    		newShoot = new TEnemy();
	        	newShoot.m_byRegNum = shootNum;
	        	newShoot.m_imgNum = shootImgNum;
	        	setShootEffectImgNum(newShoot);
	        	newShoot.m_nSpec = spec;
	        	newShoot.m_byState = 1;
	        	newShoot.m_nBoyWidth = ZoneMain.m_byShootDBInfo[newShoot.m_byRegNum*5+1];
	        	newShoot.m_nBoyHeight = ZoneMain.m_byShootDBInfo[newShoot.m_byRegNum*5+2];
	        	newShoot.m_nScrX = m_nScrX;
		       	newShoot.m_nScrY = m_nScrY;
		       	newShoot.m_byDir = m_byDir;
	        	// When every slot is taken, the shot is not stored, yet its movement is still
	        	// computed.
	        	for (int j=0; j<SHOOT_MAX; j++) {
        		if (m_pEnemyShoot[j] == null) {
        			m_pEnemyShoot[j] = newShoot;
        			break;
	        		}
	        	}
	        	CalcMonsterShootMove(newShoot);
	        	return;
		    }
    }

    public TEnemy CreateMonShoot(TEnemy enemy, int spec, int dir, int offsetX, int offsetY,
    		int sp0, int sp1) {
    	if (m_pHero == null) return null;
    	else
    	if (m_pHero.m_byState == 2 || m_pHero.m_byState == 3) return null; 
    	else
    	{
        	// No shot comes from an enemy that is fully left of the screen or past x 240.
        	if (enemy.m_nScrX < -enemy.m_nBoyWidth || enemy.m_nScrX > 240) return null;

    		TEnemy newShoot;
    		newShoot = new TEnemy();

	    	newShoot.m_byRegNum = enemy.m_nShoot;
        	newShoot.m_imgNum = enemy.m_byShootImgNum;
        	setShootEffectImgNum(newShoot);
        	newShoot.m_nSpec = (short)spec;
        	// The aim offsets are taken from the enemy's own position, before the muzzle offset is
        	// added.
        	newShoot.m_nOffsetX = enemy.m_nScrX - m_pHero.m_nScrX;
        	newShoot.m_nOffsetY = enemy.m_nScrY - m_pHero.m_nScrY;
        	newShoot.m_byState = 1;
        	newShoot.m_nBoyWidth = ZoneMain.m_byShootDBInfo[newShoot.m_byRegNum*5+1];
        	newShoot.m_nBoyHeight = ZoneMain.m_byShootDBInfo[newShoot.m_byRegNum*5+2];
        	newShoot.m_nScrX = enemy.m_nScrX + offsetX;
        	newShoot.m_nScrY = enemy.m_nScrY + offsetY;

        	// A dir of -1 asks getMonDir to aim from the shot's spawn point.
        	if(dir != -1) newShoot.m_byDir = (byte)dir;
        	else newShoot.m_byDir = getMonDir(newShoot.m_nScrX, newShoot.m_nScrY, true);
        	// The shot is returned even when every slot was taken and it was not stored.
        	for (int j=0; j<SHOOT_MAX; j++) {
        		if (m_pEnemyShoot[j] == null) {
        			m_pEnemyShoot[j] = newShoot;
        			break;
	        	}
	       	}
    		// Speed is scaled by sp0/sp1, so sp1 must not be 0. A step of 6 with 2/3 gives 4.
    		newShoot.m_byMoveX = mon1_move[newShoot.m_byDir*2+0]*sp0/sp1;
    		newShoot.m_byMoveY = mon1_move[newShoot.m_byDir*2+1]*sp0/sp1;
    		
        	return newShoot;
		}
    }

    // =====================================================================
    // 히어로의 슈팅 처리
    // =====================================================================
    public void CreateHeroShoot(int dirFlag) {
    	// && binds tighter than ||. The hero fires outside team VS, or in team VS when neither
    	// StartJoin nor HaveJoin is set.
    	if(!TitleBlue.TeamVS || !TitleBlue.StartJoin && !TitleBlue.HaveJoin)
    		CreateHeroShoot(dirFlag, false, 0);
    }

    public void CreateHeroShoot(int dirFlag, boolean TeachType, int indexshoot) {
    	// No hero shot is made while isNewBullet or the cheat flag is set.
    	if (!isNewBullet && !ZoneMain.m_bCheat) {
    		if (m_pHero.m_byRegNum == 0) {
	    		TEnemy newShoot = new TEnemy();
		    	newShoot.m_byRegNum = m_pHero.m_nShoot;
	    		// Shot 22 uses the second-to-last image of the stage shot list. It gets no damage
	    		// effect image.
	    		if (newShoot.m_byRegNum == 22) {
	    			newShoot.m_imgNum = (byte)(ZoneMain.m_StageShootRegInfo[ZoneMain.m_nCurrentStage-1].length-2);
	    			if (m_pHero.m_byCommand == CM_NONE) {
		    			newShoot.m_nShootSpeed = 1;
	    			} else {
		    			newShoot.m_nShootSpeed = 2;
	    			}

	    			newShoot.m_nCurFrame = 0;
	     		} else {
		    		newShoot.m_imgNum = (byte)(m_pHero.m_nShoot - 1);
		    		setShootEffectImgNum(newShoot);
	    		}
		    	
		    	// A dirFlag of 0 means the hero's own facing.
		    	if (dirFlag == 0) newShoot.m_byDir = m_pHero.m_byDir;
		    	else newShoot.m_byDir = (byte)dirFlag;
	    		newShoot.m_byState = 1;
	        	newShoot.m_nBoyWidth = ZoneMain.m_byShootDBInfo[newShoot.m_byRegNum*5+1];
	        	newShoot.m_nBoyHeight = ZoneMain.m_byShootDBInfo[newShoot.m_byRegNum*5+2];
	    		// Muzzle index is dir/2, plus one when dir%4 is 1. Directions 0 to 5 map to 0, 1,
	    		// 1, 1, 2, 3.
	    		int index = m_pHero.m_byDir / 2;
	    		if (m_pHero.m_byDir % 4 == 1) index++;
	        	newShoot.m_nScrX = m_pHero.m_nScrX + m_nHeroOffsetScrX[index];
	        	// 총구의 위치와 방향을 얻어내여서 만들어 던진다.
	        	if(!TeachType)
	        		newShoot.m_nScrY = m_pHero.m_nScrY + m_nHeroOffsetScrY[index];
	        	else
	        		newShoot.m_nScrY = 80 + m_nHeroOffsetScrY[index];
	        	for (int j=0; j<SHOOT_MAX; j++) {
	        		if (m_pHeroShoot[j] == null) {
	        			m_pHeroShoot[j] = newShoot;
	        			break;
	        		}
	        	}
	        } else if (m_pHero.m_byRegNum == 1) {
	    		// The spread fires directions 15, 0 and 1 from one muzzle point. The side shots
	    		// start 10 pixels left and 8 pixels right of it.
	    		if (m_pHero.m_nShoot != 23) {
	    			TEnemy newShootlb = new TEnemy();
	    			TEnemy newShootb = new TEnemy();
	    			TEnemy newShootrb = new TEnemy();
	    			newShootlb.m_byRegNum = m_pHero.m_nShoot;
	    			newShootlb.m_imgNum = (byte)(m_pHero.m_nShoot - 1);
	    			newShootlb.m_byDir = 15;
	    			newShootlb.m_byState = 1;
		        	newShootlb.m_nBoyWidth = ZoneMain.m_byShootDBInfo[newShootlb.m_byRegNum*5+1];
		        	newShootlb.m_nBoyHeight = ZoneMain.m_byShootDBInfo[newShootlb.m_byRegNum*5+2];
		    		
		    		newShootb.m_byRegNum = m_pHero.m_nShoot;
	    			newShootb.m_imgNum = (byte)(m_pHero.m_nShoot - 1);
	    			newShootb.m_byDir = 0;
	    			newShootb.m_byState = 1;
		        	newShootb.m_nBoyWidth = ZoneMain.m_byShootDBInfo[newShootb.m_byRegNum*5+1];
		        	newShootb.m_nBoyHeight = ZoneMain.m_byShootDBInfo[newShootb.m_byRegNum*5+2];
		    		
		    		newShootrb.m_byRegNum = m_pHero.m_nShoot;
	    			newShootrb.m_imgNum = (byte)(m_pHero.m_nShoot - 1);
	    			newShootrb.m_byDir = 1;
	    			newShootrb.m_byState = 1;
		        	newShootrb.m_nBoyWidth = ZoneMain.m_byShootDBInfo[newShootrb.m_byRegNum*5+1];
		        	newShootrb.m_nBoyHeight = ZoneMain.m_byShootDBInfo[newShootrb.m_byRegNum*5+2];

		        	newShootb.m_nScrX = m_pHero.m_nScrX + m_nHeroOffsetScrX[0] - 4;
		        	newShootlb.m_nScrX = newShootb.m_nScrX - 10;
		        	newShootrb.m_nScrX = newShootb.m_nScrX + 8;
		        	// 총구의 위치와 방향을 얻어내여서 만들어 던진다.
		        	if(!TeachType)
		        		newShootlb.m_nScrY = newShootb.m_nScrY = newShootrb.m_nScrY = m_pHero.m_nScrY + m_nHeroOffsetScrY[0];
		        	else
		        		newShootlb.m_nScrY = newShootb.m_nScrY = newShootrb.m_nScrY = 80 + m_nHeroOffsetScrY[0];
		        	
		        	// Each shot takes its own free slot, so with few slots left the later shots
		        	// are dropped.
		        	for (int j=0; j<SHOOT_MAX; j++) {
		        		if (m_pHeroShoot[j] == null) {
		        			m_pHeroShoot[j] = newShootlb;
		        			break;
		        		}
		        	}		        	
		        	for (int j=0; j<SHOOT_MAX; j++) {
		        		if (m_pHeroShoot[j] == null) {
		        			m_pHeroShoot[j] = newShootb;
		        			break;
		        		}
		        	}
		        	for (int j=0; j<SHOOT_MAX; j++) {
		        		if (m_pHeroShoot[j] == null) {
		        			m_pHeroShoot[j] = newShootrb;
		        			break;
		        		}
		        	}
		        	setShootEffectImgNum(newShootlb);
		        	setShootEffectImgNum(newShootb);
		        	setShootEffectImgNum(newShootrb);
					
		        	// An effect appears at the hero on only some volleys, when random returns 0.
		        	if(ZoneMain.random(0, 5)==0){
		        		// 히어로 위치에 이펙트 생성
		        		CEffect newEff = new CEffect(m_pHero, (byte)6, (byte)5, m_pHero.m_nScrX, 
		        					m_pHero.m_nScrY);
		        		// The effect DB uses 2 bytes per kind. Byte 1 is the action count.
		        		newEff.m_byMaxActionCount = ZoneMain.m_byEffDBInfo[newEff.m_byRegNum*2+1];
		        		for (int i=0; i<EFFECT_MAX; i++) {
		        			if (m_arrEffect[i] == null) {
		        				m_arrEffect[i] = newEff;
		        				break;
		        			}
		        		}
		        	}
	    		} else {
	    			// currentFrame never changes in this loop, so it stays 0.
	    			for (int i=0, currentFrame = 0; i<4; i++) {
		    			TEnemy newShoot = new TEnemy();
		    			newShoot.m_byRegNum = m_pHero.m_nShoot;
		    			// The rotating shot uses the last image of the stage shot list.
		    			newShoot.m_imgNum = (byte)(ZoneMain.m_StageShootRegInfo[ZoneMain.m_nCurrentStage-1].length-1);
		    			newShoot.m_nCurFrame = currentFrame;
		    			newShoot.m_byState = 1;
		    			newShoot.m_nBoyWidth = ZoneMain.m_byShootDBInfo[newShoot.m_byRegNum*5+1];
		    			newShoot.m_nBoyHeight = ZoneMain.m_byShootDBInfo[newShoot.m_byRegNum*5+2];
		    			newShoot.m_nScrX = m_pHero.m_nScrX;
			        	if(!TeachType)
			        		newShoot.m_nScrY = m_pHero.m_nScrY;
			        	else
			        		newShoot.m_nScrY = 80;
		    			// The four shots are 4 directions apart out of 16. A hero frame of 3 gives
		    			// 3, 7, 11 and 15.
		    			newShoot.m_byDir = (byte)((m_pHero.m_nCurFrame + (i * 4) + currentFrame) % 16);
		    			for (int j=0; j<SHOOT_MAX; j++) {
			        		if (m_pHeroShoot[j] == null) {
			        			m_pHeroShoot[j] = newShoot;
			        			break;
			        		}
			        	}	
					}
	    		}		    	
	    	}
    	}
    }

    public void bossProcess(int nID){
    	switch(nID){
    	case 2:
    		// Only a boss that exists and is live gets updated.
    		if(m_boss2!=null && m_boss2.m_bLive) m_boss2.Process();
    		break;
    	case 3:
    		if (m_boss3!=null && m_boss3.m_bLive) {m_boss3.Process();}
    		break;
    	case 4:
    		if(m_boss4!=null && m_boss4.m_bLive) m_boss4.Process();
    		break;
    	case 5:
    		for(int i=0;i<DRAGON_MAX;i++){
    			if(m_arrDragon[i]!=null){
	    			// A dragon in state 3 is removed from its slot on this pass instead of being
	    			// processed.
	    			if(m_arrDragon[i].m_byState==3) m_arrDragon[i] = null;
	    			else m_arrDragon[i].Process();
    			}
    		}
    		// Dragons are updated before boss 5.
    		if(m_boss5!=null && m_boss5.m_bLive) m_boss5.Process();
    		break;
    	case 6:
    		if (m_boss6!= null && m_boss6.m_bLive) m_boss6.Process();
    		break;
    	case 7:
    		if (m_boss7!= null && m_boss7.m_bLive) m_boss7.Process();
    		break;
    	}
    }

    public void bossRender(int nID){
    	switch(nID){
    	case 2:
    		if(m_boss2!=null && m_boss2.m_bLive) m_boss2.Draw();
    		break;
    	case 3:
    		if (m_boss3!=null && m_boss3.m_bLive) m_boss3.Draw();
    		break;
    	case 4:
    		if(m_boss4!=null && m_boss4.m_bLive) m_boss4.Draw();
    		break;
    	case 5:
    		// Dragons are drawn first, then boss 5 after them.
    		for(int i=0;i<DRAGON_MAX;i++)
    			if(m_arrDragon[i]!=null) m_arrDragon[i].Draw();
    		if(m_boss5!=null && m_boss5.m_bLive) m_boss5.Draw();
    		break;
    	case 6:
    		if (m_boss6!= null && m_boss6.m_bLive) m_boss6.Draw();
    		break;
    	case 7:
    		if (m_boss7!= null && m_boss7.m_bLive) m_boss7.Draw();
    		break;
    	}
    }

	/*********Monster basic AI**************/
	public void EnemyLogic(){
		if(ZoneMain.m_nCurrentStage==4){
			if(m_nMon61Move>=0){
				m_nMon61Move ++;
				// After the first pass the counter loops through 160..1439 instead of restarting
				// at 0; a negative value (set to -2 when type 63 dies) stops it.
				if(m_nMon61Move>=240*6) m_nMon61Move = 160;
			}
			
		}
		bossProcess(ZoneMain.m_nCurrentStage);
		if(TitleBlue.JoinSussice && BlueClient.itemNum!=-1){ // an item received from the other player
			
			TAniObj aPoint = new TAniObj ();
			aPoint.m_byRegNum = BlueClient.itemNum;
			aPoint.m_bLive =true;
			aPoint.m_nTileX = BlueClient.item_TitleX;
			aPoint.m_nTileY = BlueClient.item_TitleY;
			aPoint.m_nScrX = BlueClient.item_X;
			aPoint.m_nScrY = BlueClient.item_Y;
			int item_c=16;
			if(aPoint.m_byRegNum<4){
				item_c = 16;
			} else item_c = 24;
			aPoint.m_nBoyHeight =item_c;
			aPoint.m_nBoyWidth=item_c;
			aPoint.m_nCurFrame = 0;
			// If every slot is taken, the received item is lost; itemNum is still cleared below. A
			// slot freed here is only reused by a later item.
			for(int j=0; j<DROP_ITEM_MAX; j++){
					 
				if(m_pItem[j] == null) {
					m_pItem[j]= aPoint;	
					break;
				}
				// items below the screen are freed
				if(m_pItem[j].m_nScrY > m_pMain.m_nWorkHeight + 8) m_pItem[j]=null;
			}
			// Marks the received item as consumed so it is added only once.
			BlueClient.itemNum=-1;
		}
		for (int i=0;i<m_nChaMaxCount;i++){
			if(m_pEnemy[i]==null) continue;
			if(setMonsterLife(m_pEnemy[i]) == false) continue;
			// Wraps the frame counter so the modulo timers below keep working.
			if(m_pEnemy[i].m_nCurFrame >10000) m_pEnemy[i].m_nCurFrame=0;
			// Type 52 with spec 99 is removed once its death counter passes 290.
			if( m_pEnemy[i].m_byRegNum == 52 && m_pEnemy[i].m_nSpec== 99 && m_pEnemy[i].m_monsterDie> 242+(4*12)){
				m_pEnemy[i].m_bLive = false;
			}
			if(isRemoveMonster(m_pEnemy[i]))
			{  
				m_pEnemy[i]=null; 
			} else {
					
				switch(m_pEnemy[i].m_byState){
					case 1:
						m_pEnemy[i].m_nTileX = m_pEnemy[i].m_nScrX/8;
						// Tiles are 8 px, and Y is counted up from the bottom of the work area.
						// For example, with a height of 320 and ScrY 160, the tile is 20 +
						// m_nStartTileY.
						m_pEnemy[i].m_nTileY = (m_pMain.m_nWorkHeight - m_pEnemy[i].m_nScrY)/8 + m_nStartTileY;
						switch(m_pEnemy[i].m_byRegNum){
						case 11:
							if(m_pEnemy[i].m_nLife <10 && m_pEnemy[i].m_nCurFrame %6 ==0) createEffect(m_pEnemy[i],m_pEnemy[i].m_byMoveEffect, m_pEnemy[i].m_byMoveEffImgNum, m_pEnemy[i].m_nScrX+10, m_pEnemy[i].m_nScrY);
							m_pEnemy[i].m_nCurFrame ++;
							break;
						case 18:
						case 19:
						case 20:
							if(m_pEnemy[i].m_nSpec <7){
								m_pEnemy[i].m_byDir = getDir(m_pEnemy[i], m_pHero);
								m_pEnemy[i].m_nCurFrame ++;
							}
							break;
						case 45:
						case 44:
						case 40:
						case 32:
						case 31: 
						case 29:
						case 26:
						case 25:
						case 24:
						case 23:
						case 22:
							m_pEnemy[i].m_byDir = 8;
							break;
						case 21:
							m_pEnemy[i].m_byDir = getDir(m_pEnemy[i], m_pHero);
							m_pEnemy[i].m_nCurFrame ++;
							if(m_pEnemy[i].m_nLife <5){
								createEffect(m_pEnemy[i],m_pEnemy[i].m_byMoveEffect, m_pEnemy[i].m_byMoveEffImgNum, m_pEnemy[i].m_nScrX, m_pEnemy[i].m_nScrY);
								m_pEnemy[i].m_byMoveEffect=0;
								m_pEnemy[i].m_byMoveEffImgNum=0;
								m_pEnemy[i].m_nShoot=1;
								m_pEnemy[i].m_byShootImgNum=0;
								m_pEnemy[i].m_byShootEffect=2 ;
								m_pEnemy[i].m_byShootEffImgNum = 1; 
							}
							break;
						case 28:
						case 42:
						case 41:
						case 36:
						case 33:
						case 38:
						case 37:
						case 48:
						case 47:
						case 46:
						case 43:
						case 49:
						case 34:
						case 35:
							m_pEnemy[i].m_byDir = getDir(m_pEnemy[i], m_pHero);
							m_pEnemy[i].m_nCurFrame ++;
							break;
						default:
							break;
						}
						break;
					case 2:
						checkDGMap(m_pEnemy[i]); 
						if(m_pEnemy[i].m_byRegNum ==3 || m_pEnemy[i].m_byRegNum ==4 || m_pEnemy[i].m_byRegNum ==10  || m_pEnemy[i].m_byRegNum ==14 || m_pEnemy[i].m_byRegNum ==16 || m_pEnemy[i].m_byRegNum ==29 || m_pEnemy[i].m_byRegNum ==41 || m_pEnemy[i].m_byRegNum ==49 || m_pEnemy[i].m_byRegNum ==52) setMonActionBlock(m_pEnemy[i]);
						if(m_pEnemy[i].m_byRegNum== 16) m_nSubGate = true;
						if(m_pEnemy[i].m_byRegNum== 32) m_pEnemy[i].m_nScrX -=60;
						if(m_pEnemy[i].m_byRegNum == 63){
							m_nMon61Move =-2;
							m_pEnemy[i].m_nMoveCount ++;
							if(m_pEnemy[i].m_nMoveCount > 30){
								m_pEnemy[i].m_byState = 3;
							} else {
								// random explosions over the dying monster's area
								if(m_pEnemy[i].m_nMoveCount %3==0) 
									createEffect(null,(byte)10, (byte) 9, m_pEnemy[i].m_nScrX+ ZoneMain.random(0, 232), m_pEnemy[i].m_nScrY+ ZoneMain.random(0, 108));
							}
						} else {
							createMonDamageEffect(m_pEnemy[i], 0);
							if(m_pEnemy[i].m_byRegNum== 32){
								 m_pEnemy[i].m_nScrX +=60;
								 createMonDamageEffect(m_pEnemy[i], 1);
							}
							m_pEnemy[i].m_byState = 3;
							// the linked part 20 slots further dies together with this one
							if( 88<=i && i<=88+19 && m_pEnemy[i].m_nFlag ==0 && m_pEnemy[i+20] !=null) m_pEnemy[i+20].m_byState = 3;
						}
						break;
					case 3:
						if(m_pEnemy[i].m_byRegNum != 50) checkDropItem(m_pEnemy[i]);
						checkDGMap(m_pEnemy[i]);
						checkFire(m_pEnemy[i]);
						checkFire_1(m_pEnemy[i]);
						byte nID=0;
						if(m_pEnemy[i].m_byRegNum ==6 || m_pEnemy[i].m_byRegNum ==7){
							if(m_pEnemy[i].m_nCurFrame %4 ==0) createMonDamageEffect(m_pEnemy[i], 2);
							m_pEnemy[i].m_nCurFrame ++;
						} else if(m_pEnemy[i].m_byRegNum ==39){
							setMonStopBlock(m_pEnemy[i]);
							// Type 39 is not removed here; it stays in state 3 and this case runs
							// again next frame.
							break;
						}
						if(m_nEndTileY<=100 && m_pEnemy[i].m_byRegNum == 13){
							for(int j=0; j<5; j++){
								// Spawns five type-12 monsters at x 0, 100, 200, 300 and 400; for
								// end tile 100, y is (100-85)*8 = 120.
								m_MonsterAI.createMon((byte)12, 0, 0, (byte)15,(short) (j*100), 200, (m_nEndTileY-85)*8, (byte)8,(byte) 0, (byte)1);
							}
								
						}
						nID = m_pEnemy[i].m_byRegNum;
						m_pEnemy[i] =null; // Monster vanishes
						break;
					case 4:
						// The hit state lasts three frames, then returns to state 1, or to 0 for
						// types 2, 30 and 53. Zero life overrides this with state 2.
						if(m_pEnemy[i].m_nCurFrame <2) m_pEnemy[i].m_nCurFrame ++;
						else {
							m_pEnemy[i].m_byState = 1;
							if(m_pEnemy[i].m_byRegNum ==2 || m_pEnemy[i].m_byRegNum ==30 || m_pEnemy[i].m_byRegNum ==53){
								m_pEnemy[i].m_byState = 0;
							}
						}
						if(m_pEnemy[i].m_nLife <1){ // killing the enemy
			          		if( TitleBlue.TeamVS && m_pEnemy[i].m_byRegNum !=50){
			          			// The dead enemy's ID goes into offset 60 and is sent as message
			          			// type 2, so the other player removes the same enemy. Type 50 is
			          			// never reported.
			          			intToBytes(heroInfo,  60, m_pEnemy[i].m_nID); // ID
								if(TitleBlue.JoinSussice){ // a client
									Graphics.m_activity.client.outPutByteClient(heroInfo, (byte)2);
								} else	if(TitleBlue.ServerSussice) Graphics.m_activity.server.outPutByteServer(heroInfo, (byte)2);
			          		}
		          			m_pEnemy[i].m_byState = 2;
		          		}
						break;
					default: 
						break;
				}
			}
		}
	}
	public void makeMoveMap(TEnemy aEnemy){
		// Leaves a trail mark every 8 moves; it is dropped if the array is full.
		if(aEnemy.m_nMoveCount %8==0){
			CDamageMap aDGMap = new CDamageMap ((byte)3, aEnemy.m_nScrX+ aEnemy.m_nBoyWidth/2-2 ,aEnemy.m_nScrY+8 );
			for(int j=0; j<m_arrDGMapMove.length; j++){
				if(m_arrDGMapMove[j]== null) {
					m_arrDGMapMove[j]= aDGMap;
					break;
				}
			}
		}
	}
	public void checkFire_1(TEnemy aEnemy){ // fai un objet DGmap per volta
		// && binds tighter than ||, so types 6 and 7 always leave this fire map, but type 2 only
		// does so in stage 4.
		if(aEnemy.m_byRegNum==6 || aEnemy.m_byRegNum ==7 || aEnemy.m_byRegNum ==2 && ZoneMain.m_nCurrentStage==4 ){
			CDamageMap aDGMap = new CDamageMap (aEnemy.m_byRegNum, aEnemy.m_nScrX+ aEnemy.m_nBoyWidth/2, aEnemy.m_nScrY +aEnemy.m_nBoyHeight/2 );
			for(int i=0; i<DGMAP_MAX; i++){
				if(m_arrDGMapFire_1[i]==null) { m_arrDGMapFire_1[i]= aDGMap; break;}
			}
		}
	}
	public void checkFire(TEnemy aEnemy){
		if(aEnemy.m_byRegNum==6 || aEnemy.m_byRegNum ==7 || aEnemy.m_byRegNum ==10 || aEnemy.m_byRegNum ==13 || aEnemy.m_byRegNum ==16 || aEnemy.m_byRegNum ==29){
			CDamageMap aDGMap = new CDamageMap (aEnemy.m_byRegNum, aEnemy.m_nScrX+ aEnemy.m_nBoyWidth/2, aEnemy.m_nScrY +aEnemy.m_nBoyHeight/2 );
			for(int i=0; i<DGMAP_MAX; i++){
				if(m_arrDGMapFire[i]==null) {m_arrDGMapFire[i]= aDGMap;	break;}
		}
		}
	}
	
	public void checkDGMap(TEnemy aEnemy){
		// The table holds 11 bytes per monster type; byte 10 is the damage map image, and a
		// negative value means none.
		int nImgNum = ZoneMain.m_byMonDB_Info[ aEnemy.m_byRegNum*11 +10];
		if(nImgNum <0) return;
		CDamageMap aDGMap = new CDamageMap ((byte)nImgNum, aEnemy.m_nScrX+ aEnemy.m_nBoyWidth/2, aEnemy.m_nScrY +aEnemy.m_nBoyHeight/2 );
		if(aEnemy.m_byRegNum != 5){
			for(int i=0; i<DGMAP_MAX; i++){
				if(m_arrDGMap[i]==null) {m_arrDGMap[i]= aDGMap;	break;}
			}
		} else {// mon5
			// Type 5 fills free slots from the high end.
			for(int i=DGMAP_MAX - 1; i>=0; i--){
				if(m_arrDGMap[i]==null) {m_arrDGMap[i]= aDGMap;	break;}
			}
		}
	}

	/**
	 * Play state of a zone. It loads level maps, keeps the effect and dropped-item slot arrays, and in
	 * team play sends random drops to the peer. Hero fields and map size are static and shared across
	 * instances.
	 */

    public void createEffect(TEnemy enemy, byte effNum, byte effImgNum, int scrX, int scrY){

        // Effect number 0 means no effect is created.
        if(effNum == 0)	return;
        int i;
        CEffect pEffect = new CEffect(enemy, effNum, effImgNum, scrX, scrY);
        // The effect table holds two entries per registration number, and the second one is the
        // max action count. For example, regNum 3 reads index 7.
        pEffect.m_byMaxActionCount = ZoneMain.m_byEffDBInfo[pEffect.m_byRegNum*2+1];
        // When all EFFECT_MAX slots are taken, the new effect is dropped without notice.
        for(i = 0; i < EFFECT_MAX; i++){
            if(m_arrEffect[i] == null){
                m_arrEffect[i] = pEffect; break;
            }
        }
    }
    public void createMonDamageEffect(TEnemy enemy, int effindex){

        int i;
        // The damage effect is centred on the enemy body, so scrX 100 with width 32 gives 116. It
        // is created with m_pHero as its first argument, and its slot rules match createEffect.
        CEffect pEffect = new CEffect(m_pHero, enemy.m_byDamageEffect, enemy.m_byDamageEffImgNum, enemy.m_nScrX + enemy.m_nBoyWidth/2, enemy.m_nScrY + enemy.m_nBoyHeight/2);
        pEffect.m_byMaxActionCount = ZoneMain.m_byEffDBInfo[pEffect.m_byRegNum*2+1];
        for(i = 0; i < EFFECT_MAX; i++){
            if(m_arrEffect[i] == null){
                m_arrEffect[i] = pEffect; break;
            }
        }
    }

    public void checkDropItem(TEnemy pEnemy){
        int j;

        if(!TitleBlue.TeamVS && !ZoneMain.demoPlay) {
            int[] item = {2, 3, 4, 5, 6,7,8};
        // Enemy type 50 always drops item 5, whatever its own drop value.
        if(pEnemy.m_byRegNum==50){
            pEnemy.m_nDropItem=5;
        }
        // Drop values outside 0 to 8 mean no drop.
        if(pEnemy.m_nDropItem < 0 || pEnemy.m_nDropItem > 8)	return;
        TAniObj _AniObj = new TAniObj();

        {
            // Ids 0 to 3 are placed as given. Any other drop value is replaced by a random id from
            // the list above.
            if(pEnemy.m_nDropItem == 3||pEnemy.m_nDropItem==0||pEnemy.m_nDropItem==1||pEnemy.m_nDropItem==2) {
                _AniObj.m_byRegNum = pEnemy.m_nDropItem;
                _AniObj.m_bLive = true;
                _AniObj.m_nTileX = pEnemy.m_nTileX;
                _AniObj.m_nTileY = pEnemy.m_nTileY;
                _AniObj.m_nScrX = pEnemy.m_nScrX + pEnemy.m_nBoyWidth / 2;
                _AniObj.m_nScrY = pEnemy.m_nScrY + pEnemy.m_nBoyHeight / 2;

            }else{
            if(ZoneMain.demoPlay){
                return;
            }
            int id=0;
            // items the hero already has are taken out of the random pick
            while(id==0) {
                // Index a here lines up with item[a]. For example, speed at index 2 removes item
                // 4, and isNewBullet at index 6 removes item 8. A removed entry becomes 0, and the
                // loop keeps drawing until it hits a nonzero id.
                boolean[] condition = {m_pHero.m_nShoot==3||m_pHero.m_nShoot==6, m_nHeroValue[V_MISSILE]>=10,speed,m_pHero.m_nShoot==22,m_bHeroExEnergy,m_bHeroShield,isNewBullet};
                for(int a=0;a<condition.length;a++){
                    if(condition[a]){
                        item[a]=0;
                    }
                }
                 id = item[ZoneMain.random(0, item.length-1)];
                }
            _AniObj.m_byRegNum=(byte)id;}
            _AniObj.m_bLive = true;

            _AniObj.m_nTileX = pEnemy.m_nTileX;
            _AniObj.m_nTileY = pEnemy.m_nTileY;

            _AniObj.m_nScrX = pEnemy.m_nScrX + pEnemy.m_nBoyWidth/2;
            _AniObj.m_nScrY = pEnemy.m_nScrY + pEnemy.m_nBoyHeight/2;

            // Ids below 4 get a 16-pixel box, the rest get 24.
            _AniObj.m_nBoyHeight = _AniObj.m_byRegNum < 4 ? 16 : 24;
            _AniObj.m_nBoyWidth = _AniObj.m_nBoyHeight;

            _AniObj.m_nCurFrame = 0;

            // This finds the first empty slot and empties, along the way, any slot whose item has
            // fallen more than 8 pixels below the work height. A slot emptied in this scan is only
            // reused by a later call. If no slot is empty, the drop is lost.
            for(j = 0; j < DROP_ITEM_MAX; j++){
                if(m_pItem[j] == null){
                    m_pItem[j] = _AniObj; return;
                }else if(m_pItem[j].m_nScrY > m_pMain.m_nWorkHeight + 8){
                    m_pItem[j] = null;
                }
            }
        }
    }else{
            // This branch is reached in team play, and also in demo play outside team play. The
            // same type 50 and 0 to 8 range rules apply as above.
            int[] item = {2, 3, 4, 5, 6,7,8};
            if(pEnemy.m_byRegNum==50){
                pEnemy.m_nDropItem=5;
            }
            if(pEnemy.m_nDropItem < 0 || pEnemy.m_nDropItem > 8)	return;
            TAniObj _AniObj = new TAniObj();
            TAniObj _AniObj2 = new TAniObj();
            if(pEnemy.m_nDropItem == 0) {
                _AniObj.m_byRegNum = pEnemy.m_nDropItem;
                _AniObj.m_bLive = true;
                _AniObj.Item2p=false;
                _AniObj.m_nTileX = pEnemy.m_nTileX;
                _AniObj.m_nTileY = pEnemy.m_nTileY;
                _AniObj.m_nScrX = pEnemy.m_nScrX + pEnemy.m_nBoyWidth / 2;
                _AniObj.m_nScrY = pEnemy.m_nScrY + pEnemy.m_nBoyHeight / 2;

                _AniObj.m_nBoyHeight = _AniObj.m_byRegNum < 4 ? 16 : 24;
                _AniObj.m_nBoyWidth = _AniObj.m_nBoyHeight;

                _AniObj.m_nCurFrame = 0;

                // This loop uses break instead of return so the 2P copy below is still placed. If
                // it finds no slot, only the 2P copy can be kept.
                for (j = 0; j < DROP_ITEM_MAX; j++) {
                    if (m_pItem[j] == null) {
                        m_pItem[j] = _AniObj;
                        break;
                    } else if (m_pItem[j].m_nScrY > m_pMain.m_nWorkHeight + 8) {
                        m_pItem[j] = null;
                    }
                    }

                // second copy of the item for the 2P hero, placed beside the first
                _AniObj2.m_byRegNum = pEnemy.m_nDropItem;
                _AniObj2.m_bLive = true;
                _AniObj2.Item2p=true;
                // A tile X above 120 puts the copy 16 to the left, otherwise 16 to the right. The
                // screen offset is chosen on its own: with scrX 10, 10-16 is not above 0, so the
                // copy goes 16 to the right of the centre.
                if(pEnemy.m_nTileX>120){
                    _AniObj2.m_nTileX = pEnemy.m_nTileX-16;}
                else{
                    _AniObj2.m_nTileX =pEnemy.m_nTileX+16 ;
                }
                _AniObj2.m_nTileY = pEnemy.m_nTileY;
                if(pEnemy.m_nScrX-16>0){
                    _AniObj2.m_nScrX = pEnemy.m_nScrX + pEnemy.m_nBoyWidth/2-16;}
                else{
                    _AniObj2.m_nScrX =pEnemy.m_nScrX+pEnemy.m_nBoyWidth/2+16;
                }
                _AniObj2.m_nScrY = pEnemy.m_nScrY + pEnemy.m_nBoyHeight / 2;

                _AniObj2.m_nBoyHeight = 16;
                _AniObj2.m_nBoyWidth = 16;

                _AniObj2.m_nCurFrame = 0;
                for(j = 0; j < DROP_ITEM_MAX; j++){
                    if(m_pItem[j] == null){
                        m_pItem[j] = _AniObj2; return;
                    }else if(m_pItem[j].m_nScrY > m_pMain.m_nWorkHeight + 8){
                        m_pItem[j] = null;
                    }
                }
                }else if(pEnemy.m_nDropItem == 3||pEnemy.m_nDropItem==1||pEnemy.m_nDropItem==2) {
                _AniObj.m_byRegNum = pEnemy.m_nDropItem;
                _AniObj.m_bLive = true;
                _AniObj.Item2p=false;
                _AniObj.m_nTileX = pEnemy.m_nTileX;
                _AniObj.m_nTileY = pEnemy.m_nTileY;
                _AniObj.m_nScrX = pEnemy.m_nScrX + pEnemy.m_nBoyWidth / 2;
                _AniObj.m_nScrY = pEnemy.m_nScrY + pEnemy.m_nBoyHeight / 2;

                _AniObj.m_nBoyHeight = _AniObj.m_byRegNum < 4 ? 16 : 24;
                _AniObj.m_nBoyWidth = _AniObj.m_nBoyHeight;

                _AniObj.m_nCurFrame = 0;

                for(j = 0; j < DROP_ITEM_MAX; j++){
                    if(m_pItem[j] == null){
                        m_pItem[j] = _AniObj; return;
                    }else if(m_pItem[j].m_nScrY > m_pMain.m_nWorkHeight + 8){
                        m_pItem[j] = null;
                    }
                }
            }else{
            // Demo play adds no random item here. Without ServerSussice the id is drawn, but no
            // item is added on this side.
            if(!ZoneMain.demoPlay) {
                int id=0;
                boolean[] condition = {m_pHero.m_nShoot==3||m_pHero.m_nShoot==6, m_nHeroValue[V_MISSILE]>=10,speed,m_pHero.m_nShoot==22,m_bHeroExEnergy,m_bHeroShield,isNewBullet};
                for(int a=0;a<condition.length;a++){
                    if(condition[a]){
                        item[a]=0;
                    }
                }
                while (id == 0) {
                    id = item[ZoneMain.random(0, item.length - 1)];
                }
                // only the server picks the random item and sends it to the peer
                if (TitleBlue.ServerSussice) {
                    _AniObj.m_byRegNum = (byte) id;
                    _AniObj.m_bLive = true;
                    _AniObj.Item2p = false;
                    _AniObj.m_nTileX = pEnemy.m_nTileX;
                    _AniObj.m_nTileY = pEnemy.m_nTileY;
                    _AniObj.m_nScrX = pEnemy.m_nScrX + pEnemy.m_nBoyWidth / 2;
                    _AniObj.m_nScrY = pEnemy.m_nScrY + pEnemy.m_nBoyHeight / 2;
                    // Byte 69 carries the item id, and the four positions follow as ints four
                    // bytes apart at 70, 74, 78 and 82, so heroInfo must reach at least index 85.
                    // The message goes out with type 2.
                    heroInfo[69] = (byte) id;
                    intToBytes(heroInfo, 70, _AniObj.m_nTileX);
                    intToBytes(heroInfo, 74, _AniObj.m_nTileY);
                    intToBytes(heroInfo, 78, _AniObj.m_nScrX);
                    intToBytes(heroInfo, 82, _AniObj.m_nScrY);
                    // JoinSussice is tested first, so a device with both flags set sends through
                    // the client.
                    if (TitleBlue.JoinSussice) {
                        Graphics.m_activity.client.outPutByteClient(heroInfo, (byte) 2);
                    } else if (TitleBlue.ServerSussice) {
                        Graphics.m_activity.server.outPutByteServer(heroInfo, (byte) 2);
                    }
                    _AniObj.m_nBoyHeight = _AniObj.m_byRegNum < 4 ? 16 : 24;
                    _AniObj.m_nBoyWidth = _AniObj.m_nBoyHeight;

                    _AniObj.m_nCurFrame = 0;

                    for (j = 0; j < DROP_ITEM_MAX; j++) {
                        if (m_pItem[j] == null) {
                            m_pItem[j] = _AniObj;
                            return;
                        } else if (m_pItem[j].m_nScrY > m_pMain.m_nWorkHeight + 8) {
                            m_pItem[j] = null;
                        }
                    }
                }
            }
        }
    }
    }

    public void InitImgBackBuf() {

    }

    public void InitMap(int byLevel) {
        // In team play a clear flag is reset only for a hero still alive with life left. In single
        // play it is always reset.
        if (TitleBlue.TeamVS) {
            if (m_pHero2P.m_nLife > 0 && m_pHero2P.m_bLive) {
                m_bHeroClear2P = false;
            }
            if (m_pHero.m_nLife > 0 && m_pHero.m_bLive) {
                m_bHeroClear = false;
            }
        } else {
            m_bHeroClear = false;
        }

                m_nDTCheck = -1;
                ReleaseMap();
                LoadMixMap(byLevel);
                // Levels outside 1 to 7 keep the tracks of the previous level. Levels that set
                // only one track keep the other, so level 6 keeps track1.
                if (byLevel == 1) {
                    track1 = mon1_tk;

                } else if (byLevel == 2) {
                    track1 = mon2_tk;

                } else if (byLevel == 3) {
                    track1 = mon3_tk;
                    track20 = mon20_tk3;
                    // btmMap gets its own copy, so changes to it leave the static btmMap3
                    // unchanged for the next load of level 3.
                    btmMap = new short[btmMap3.length];
                    for(int a=0;a<btmMap3.length;a++){
                        btmMap[a]=btmMap3[a];
                    }
                } else if (byLevel == 4) {
                    track1 = mon4_tk;
                    track20 = mon20_tk4;
                    m_nMon61Move = -1;
                } else if (byLevel == 5) {
                    track1 = mon5_tk;
                } else if (byLevel == 6) {
                    track20 = mon20_tk6;
                } else if (byLevel == 7) {
                    track1 = mon7_tk;
                    track20 = mon20_tk7;
                }
            }

    public void LoadMixMap(int byLevel) {
        int i;
        String strName;
        InputStream dis = null;
        byte [] byTempBuf = null;

        try
        {
            byte [] byHeader = new byte[2];
            strName = new String("dat/map/" + String.valueOf(byLevel) + ".map");

            dis = Graphics.getResourceAsStream(strName);

            // get map width
            dis.read(byHeader, 0, 2);
            // The two bytes are swapped before GetInt16, so the file stores each 16-bit value in
            // the opposite byte order from the one GetInt16 decodes. Every 16-bit read below does
            // the same swap.
            byte temp = byHeader[0];
            byHeader[0] = byHeader[1];
            byHeader[1] = temp;
            m_byMapWidth = ZoneUtil.GetInt16(byHeader, 0);

            // get map height
            dis.read(byHeader, 0, 2);
            temp = byHeader[0];
            byHeader[0] = byHeader[1];
            byHeader[1] = temp;
            m_byMapHeight = ZoneUtil.GetInt16(byHeader, 0);

            //get tile size
            dis.read(byHeader, 0, 2);
            m_nTileSizeX = byHeader[0];
            m_nTileSizeY = byHeader[1];

            // The header gives width and height in pixels, and dividing by the tile size turns
            // them into tile counts. For example, a width of 240 with tile size 16 gives 15
            // columns. A tile size of zero throws here, and the catch below leaves the rest of the
            // map unloaded.
            m_byMapWidth /= m_nTileSizeX;
            m_byMapHeight /= m_nTileSizeY;

            byTempBuf = null; byHeader = new byte[1]; dis.read(byHeader, 0, 1);
            // Each of the four tile tables is a signed count byte, then that many X bytes, then
            // that many swapped 16-bit end indices, then that many num bytes. The reads must stay
            // in exactly this order. A count above 127 reads as negative, and the array allocation
            // then throws.
            m_byMaxTileImg = byHeader[0];

            m_byImgTileX = new byte[m_byMaxTileImg];
            m_byEndImgTileIndex = new short[m_byMaxTileImg];
            m_byImgTileNum = new byte[m_byMaxTileImg];
            byHeader=new byte [2];
            dis.read(m_byImgTileX, 0, m_byImgTileX.length);
            for(i = 0; i < m_byEndImgTileIndex.length; i++){
                dis.read(byHeader, 0, byHeader.length);
                temp = byHeader[0];
                byHeader[0] = byHeader[1];
                byHeader[1] = temp;
                m_byEndImgTileIndex[i] = (short) ZoneUtil.GetInt16(byHeader, 0);
            }

            dis.read(m_byImgTileNum, 0, m_byImgTileNum.length);
            byHeader = new byte[1];; dis.read(byHeader, 0, 1);
            m_byMaxStopTileImg = byHeader[0];

            m_byImgStopTileX = new byte[m_byMaxStopTileImg];
            m_byEndImgStopTileIndex = new short[m_byMaxStopTileImg];
            m_byImgStopTileNum = new byte[m_byMaxStopTileImg];
            dis.read(m_byImgStopTileX, 0, m_byImgStopTileX.length);
            byHeader=new byte [2];
            for(i = 0; i < m_byEndImgStopTileIndex.length; i++){
                dis.read(byHeader, 0, byHeader.length);
                temp = byHeader[0];
                byHeader[0] = byHeader[1];
                byHeader[1] = temp;
                m_byEndImgStopTileIndex[i] = (short) ZoneUtil.GetInt16(byHeader, 0);
            }

            dis.read(m_byImgStopTileNum, 0, m_byImgStopTileNum.length);
            byHeader = new byte[1]; dis.read(byHeader, 0, 1);
            m_byMaxDropTileImg = byHeader[0];

            m_byImgDropTileX = new byte[m_byMaxDropTileImg];
            m_byEndImgDropTileIndex = new short[m_byMaxDropTileImg];
            m_byImgDropTileNum = new byte[m_byMaxDropTileImg];

            dis.read(m_byImgDropTileX, 0, m_byImgDropTileX.length);
            byHeader=new byte [2];
            for(i = 0; i < m_byEndImgDropTileIndex.length; i++){
                dis.read(byHeader, 0, byHeader.length);
                temp = byHeader[0];
                byHeader[0] = byHeader[1];
                byHeader[1] = temp;
                m_byEndImgDropTileIndex[i] = (short) ZoneUtil.GetInt16(byHeader, 0);
            }

            dis.read(m_byImgDropTileNum, 0, m_byImgDropTileNum.length);
            byHeader = new byte[1]; dis.read(byHeader, 0, 1);
            m_byMaxHighTileImg = byHeader[0];

            m_byImgHighTileX = new byte[m_byMaxHighTileImg];
            m_byEndImgHighTileIndex = new short[m_byMaxHighTileImg];
            m_byImgHighTileNum = new byte[m_byMaxHighTileImg];
            dis.read(m_byImgHighTileX, 0, m_byImgHighTileX.length);
            byHeader=new byte [2];
            for(i = 0; i < m_byEndImgHighTileIndex.length; i++){
                dis.read(byHeader, 0, byHeader.length);
                temp = byHeader[0];
                byHeader[0] = byHeader[1];
                byHeader[1] = temp;
                m_byEndImgHighTileIndex[i] = (short) ZoneUtil.GetInt16(byHeader, 0);
            }

            dis.read(m_byImgHighTileNum, 0, m_byImgHighTileNum.length);

            // Both layers hold one 16-bit value per tile, width times height entries. The map
            // layer comes first in the file, then the block layer.
            m_byMap = new short[m_byMapWidth*m_byMapHeight];
            m_byBlock = new short[m_byMapWidth*m_byMapHeight];

            byHeader=new byte [2];
            for(i = 0; i < m_byMapWidth*m_byMapHeight; i++){
                dis.read(byHeader, 0, 2);
                temp = byHeader[0];
                byHeader[0] = byHeader[1];
                byHeader[1] = temp;
                m_byMap[i]= (short) ZoneUtil.GetInt16(byHeader, 0);

            }

            for(i = 0; i < m_byMapWidth*m_byMapHeight; i++){
                dis.read(byHeader, 0, 2);
                temp = byHeader[0];
                byHeader[0] = byHeader[1];
                byHeader[1] = temp;
                m_byBlock[i] = (short) ZoneUtil.GetInt16(byHeader, 0);

            }

        }catch(Exception e)
        {
            // Any read or format failure is only printed. The method still goes on to the
            // level-specific setHeroBlock calls.
            e.printStackTrace();
        } finally
        {
            if ( dis != null){
                try{
                    dis.close();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }

        // These calls run after the stream is read and closed, so they apply on top of the loaded
        // data.
        if(byLevel==1){
            setHeroBlock(0,192,14,210,1999);
            setHeroBlock(26,192,30,210,1999);
            setHeroBlock(0,190,1,192,1999);
            setHeroBlock(0,230,6,248,1999);
            setHeroBlock(18,230,30,248,1999);
        }else if(byLevel==2){
            setHeroBlock(12,344,20,348,1997);
            setHeroBlock(0,412,8,416,1997);
            setHeroBlock(24,412,30,416,1997);
        }else if(byLevel==7){
            setHeroBlock(0,119,20,150,1999);
            setHeroBlock(8,183,30,214,1999);
            setHeroBlock(11,386,19,424,1997);
        }

    }
    
    /**
     * Fills the half-open area [X1,X2) by [Y1,Y2). Indices past the end of m_byBlock are skipped,
     * so coordinates must not be negative.
     */
    public void setHeroBlock( int nTileX1, int nTileY1, int nTileX2, int nTileY2, int value )
    { 
        for( int j=nTileY1; j<nTileY2; j++ )
            for( int i=nTileX1; i<nTileX2; i++ )
            {
                int nTemp = m_byMapWidth * j + i;
                if( nTemp < m_byBlock.length )
                    m_byBlock[nTemp] = (short) value;
            }
    }
    
    public void CreateMap( int nMap, int zoneMap )
    {
    	// In team play a joined client does not load the region file itself, but the fire reset
    	// runs in both modes.
    	if ( TitleBlue.TeamVS )        
    	{            
    		if ( !TitleBlue.HaveJoin )                
    			m_pMain.LoadRegFile( 60, nMap, zoneMap );           
    		RemoveFire();            
    		inintFire();        
    	}        
    	else        
    	{            
    		m_pMain.LoadRegFile( 60, nMap, zoneMap );           
    		RemoveFire();            
    		inintFire();        
    	}
    	}

    
    
    public void SettingHero( int byPrevGate )
    { 
    	
        m_pHero.m_nTileX = m_pMain.BACK_X/2 - 2; 
       
        m_pHero.m_byState = 0;    
        GameUI_E.m_DirCode = CM_NONE;
        if(byPrevGate < 7)
        {
        	m_pHero.m_nTileY = 5;
        }
        else 
        {
        	// In an elevator the hero is placed next to m_pEnemy[0] and the function returns
        	// early. This skips the move, direction and screen-position reset below.
        	if( m_bElevator)
        	{
        		m_pHero.m_nScrX = (m_pEnemy[0].m_nScrX) + 50;
        		m_pHero.m_nScrY = (m_pEnemy[0].m_nScrY) + 55;
    	        return;
        	}
    		m_pHero.m_nTileY = m_nStartTileY + 15; 
        }
        m_pHero.m_nMoveCount = 0;
        m_pHero.m_byState = 0;
        m_pHero.m_byDir = 0;
    	Graphics.Log("ZonePlay", "SettingHero nGate "  + byPrevGate );
        if( byPrevGate >= 7 )
        {        	
        	// 근처에서 막히지 않은 위치를 찾아 놓는다.
        	for( int i=0; i<=13; ++i )
        	{
        		for( int j=0; j<i; ++j )
        		{
        			if( IsCorrectPos( m_pHero.m_nTileX-j, m_pHero.m_nTileY-i ) )
        			{
        				m_pHero.m_nTileX -= j;
            			m_pHero.m_nTileY -= i;
            			i = 15;
            			break;
        			}
        			else if( IsCorrectPos( m_pHero.m_nTileX+j, m_pHero.m_nTileY-i ) )
        			{
        				m_pHero.m_nTileX += j;
            			m_pHero.m_nTileY -= i;
            			i = 15;
            			break;
        			}
        			else if( IsCorrectPos( m_pHero.m_nTileX-i, m_pHero.m_nTileY-j ) )
        			{
        				m_pHero.m_nTileX -= i;
            			m_pHero.m_nTileY -= j;
            			i = 15;
            			break;
        			}
        			else if( IsCorrectPos( m_pHero.m_nTileX+i, m_pHero.m_nTileY-j ) )
        			{
        				m_pHero.m_nTileX += i;
            			m_pHero.m_nTileY -= j;
            			i = 15;
            			break;
        			}
        		}
        	}
        }
        Graphics.Log("ZonePlay", "SettingHero m_nTileX"  + m_pHero.m_nTileX + "m_nTileY "+ m_pHero.m_nTileY );
        CalcChaScreenPos( m_pHero );
    }
   
  
    
    /**
     * Tests a 4-tile-wide, 5-tile-tall footprint reaching down from nTileY and right from nTileX.
     * Any tile value above 7 blocks it, and so does reaching below the map's first row. The
     * columns must lie inside the map.
     */
    public boolean IsCorrectPos( int nTileX, int nTileY )
    {
    	if( nTileY < 4 )
    		return false;
    	for( int i=0; i<5; ++i )
		{
			for( int j=0; j<4; ++j )
			{
				int nIdx = (nTileY-i)*m_byMapWidth + (nTileX+j);
				if( m_byBlock[nIdx] > 7 )
				{
					return false;
				}
			}
		}
    	return true;
    }


	/**
	 * Tile Y grows upward on screen, e.g. a work height of 320 with a tile 10 rows above m_nStartTileY
	 * gives 320 - (80+8) = 232.
	 */
public void CalcChaScreenPos( CHero tCha )
 {
    	if(TitleBlue.TeamVS || ZoneMain.demoPlay )
    	{
        if(TitleBlue.JoinSussice)
        {
    	
        	// When m_nStartTileY is 0, the joined side shifts 20 pixels right and the server or
        	// demo side shifts 20 pixels left. In team play with neither flag set, m_nScrX is left
        	// as it was.
        	if(m_nStartTileY == 0)
        		tCha.m_nScrX = (tCha.m_nTileX * 8 )+20;
    		else
    			tCha.m_nScrX = tCha.m_nTileX * 8 ;
        }
        else if(TitleBlue.ServerSussice || ZoneMain.demoPlay )
        {
            	if(m_nStartTileY == 0)
            		tCha.m_nScrX = (tCha.m_nTileX * 8 ) - 20;
        		else
        			tCha.m_nScrX = tCha.m_nTileX * 8 ;
        }
    	}
        else
        {
        	tCha.m_nScrX = tCha.m_nTileX * 8;
        }
        tCha.m_nScrY = m_pMain.m_nWorkHeight - 
		((tCha.m_nTileY - m_nStartTileY ) * 8 + 8);
    }

    
    public void SettingFirstMoveMap( int nX, int nY )
    {
        m_nMapFirstTileX = nX;
        m_nMapFirstTileY = nY; 
        m_nKeyCode = 0; 

      if(ZoneMain.m_bCheat)
      	m_nMapFirstTileY = nY + 0; 

      	  m_nMoveX = 0;
      	  // Scrolling starts 6 tiles below the first tile and is clamped at 0, e.g. nY = 4 gives
      	  // -16, which becomes 0.
      	  m_nMoveY = (m_nMapFirstTileY -6) * 8;
        if ( m_nMoveX < 0 ) m_nMoveX = 0; 
        if ( m_nMoveY < 0 ) m_nMoveY = 0; 
        CalcRenderTile( 2 ); 
     
        // This is the inverse of CalcChaScreenPos. The +7 rounds a partial tile up, and the -1
        // undoes the +8 row offset.
        m_pHero.m_nTileX = (m_pHero.m_nScrX + 7) / 8 + m_nStartTileX; 
        m_pHero.m_nTileY = (m_pMain.m_nWorkHeight - m_pHero.m_nScrY + 7)
        	/ 8 + m_nStartTileY - 1;
    }
    /**
     * Returns the map indices a character of this size would touch on its next step in direction
     * byDir (0 to 15). Cases 0, 4, 8 and 12 return one row or one column, or null when that line
     * lies off the map. The other cases return nBlockX row entries, then nBlockY column entries,
     * then one diagonal corner entry, with 2000 in any slot that lies off the map.
     */
    public int[] GetNextBlockIndexs( CHero tCha, byte byDir, int nAddY )
    { 
    	int[] nNexts = null;      
    	 // Sizes are rounded up to whole 8-pixel tiles, e.g. a width of 20 gives (20+7)/8 = 3
    	 // tiles.
    	 int nBlockX = (tCha.m_nBoyWidth + 7)/8; 
        int nBlockY = (tCha.m_nBoyHeight + 7) /8; 

        int nV, nV1; 
        switch( byDir ) 
        { 
            case 0: 

                nV = tCha.m_nTileY + nAddY; 
                if (nV <= m_byMapHeight)
                {
	                nNexts  = new int[nBlockX]; 
	                for( int i=0; i<nBlockX; i++ ) 
	                    nNexts[i] = m_byMapWidth * nV + tCha.m_nTileX + i; 
                }
                else
                	return null; 
                break; 

            case 1: 
            case 2: 
            case 3: 
	            // The extra slot at index nBlockX + nBlockY holds the diagonal corner tile.
	            nNexts  = new int[nBlockX + nBlockY + 1]; 
           
            	nV = tCha.m_nTileY + nAddY;
	         	if( nV > m_byMapHeight - 1)
	         	{
               for( int i=0; i<nBlockX; i++ )
                    	nNexts[i] = 2000;
               }
	         	else
	         	{
	             for( int i=0; i<nBlockX; i++ )
                    {
                        nNexts[i] = m_byMapWidth * nV + (tCha.m_nTileX + i);
	                }
	         	}
	         	nV1 = tCha.m_nTileX + tCha.m_nBoyWidth/8;
                if( nV1 > m_byMapWidth - 1 )
                {
                	for( int i=nBlockX; i<nBlockX+nBlockY; i++ )
                		nNexts[i] = 2000;
                }
                else
                {
                	for( int i=nBlockX; i<nBlockX+nBlockY; i++ )
                		{
                		nNexts[i] = (tCha.m_nTileY - (i - nBlockX)) * m_byMapWidth + nV1;
               }
                }
               
                // 그 다음엔 대각선.  
                if (nV > m_byMapHeight - 1 || nV1 > m_byMapWidth - 1)
               {
               		 nNexts[nBlockX + nBlockY] = 2000;
                }    
                else
                {
                	 nNexts[nBlockX + nBlockY] = (nV) * m_byMapWidth + nV1;
                	}
               
                break; 

            case 4: 
                nV1 = tCha.m_nTileX + tCha.m_nBoyWidth/8;
                if( nV1 > m_byMapWidth-1 )
                	return null;
                else
                {
                	nNexts  = new int[nBlockY+1];                   
	                for( int i=0; i<nBlockY+1; i++ )
	                    nNexts[i] = (tCha.m_nTileY-i) * m_byMapWidth + nV1;
                }
                 
                break; 
            case 5: 
            case 6: 
            case 7: 
	             nNexts  = new int[nBlockX + nBlockY + 1]; 
		         nV = tCha.m_nTileY - tCha.m_nBoyHeight/8 - nAddY;
		         if( nV < 0 )
                {
                  for( int i=0; i<nBlockX; i++ )
                    	nNexts[i] = 2000;
                }
              else
                {
                 for( int i=0; i<nBlockX; i++ )
                     {
                        nNexts[i] = m_byMapWidth * nV + (tCha.m_nTileX + i);
                       
                     }
                 }

                nV1 = tCha.m_nTileX + tCha.m_nBoyWidth/8; 
                if( nV1 > m_byMapWidth-1 ) 
                   	// 전부 경계 바깥쪽에 있음. 
                { 
                	for( int i=nBlockX; i<nBlockX+nBlockY; ++i ) 
                 	 nNexts[i] = 2000; 
                } 
                else 
                { 
	                for( int i=nBlockX; i<nBlockX+nBlockY; ++i ) 
                    { 
	             			nNexts[i] = (tCha.m_nTileY - (i - nBlockX)) * m_byMapWidth + nV1; 
                    } 
	         	} 
                // 그 다음엔 대각선. 
                if( nV < 0 || nV1 > m_byMapWidth - 1 ) 
                {
                
                	nNexts[nBlockX + nBlockY] = 2000;
                }
                else
                {
                     nNexts[nBlockX + nBlockY] = (nV) * m_byMapWidth + nV1;
                     
                }
                break; 

            case 8: 
                nV = tCha.m_nTileY - nBlockY - nAddY;
                if( nV >= 0 )
                {
                	nNexts  = new int[nBlockX];
                	for( int i=0; i<nBlockX; i++ )
                		nNexts[i] = m_byMapWidth * nV + (tCha.m_nTileX + i);
                }
                else
                	return null;
                break; 

            case 9: 
            case 10: 
            case 11: 
              nNexts  = new int[nBlockX + nBlockY + 1]; 
                    nV = tCha.m_nTileY - tCha.m_nBoyHeight/8 - nAddY;
                   if( nV < 0 )
                	{
                       // 전부 경계 바깥쪽에 있음. 
                      	 for( int i=0; i<nBlockX; ++i )
                	      { 
                     		nNexts[i] = 2000; 
                     	  }    
                	   }
                   else
	                   {
	                     for( int i=0; i<nBlockX; ++i )
	                     { 
	                        nNexts[i] = m_byMapWidth * nV + (tCha.m_nTileX + i); 
			           	   }
		                }
                	 
	                nV1= tCha.m_nTileX - nAddY;	           		
                        
	                if( nV1 < 0 )
                     { 
                        // 전부 경계 바깥쪽에 있음. 
                    	for( int i=nBlockX; i<nBlockX+nBlockY; ++i ) 
                        { 
                    		   nNexts[i] = 2000; 
                   	  	}
                    	}
                   else
                    	{                   	 				
                          	for( int i=nBlockX; i<nBlockX+nBlockY; ++i ) 
                            	{ 
                                 nNexts[i] = (tCha.m_nTileY - (i - nBlockX)) * m_byMapWidth + nV1; 
              				  	}
                   		}
                
	                if (nV < 0 ||  nV1 < 0)
                    {
	                	 nNexts[nBlockX + nBlockY] = 2000;
                    }
                    else
                    {
                        nNexts[nBlockX + nBlockY] = (nV) * m_byMapWidth + nV1;
                    }
	                
                break; 

            case 12: 
                     nV1 = tCha.m_nTileX - nAddY;
                    if( nV1 < 0 )
                    { 
                    	return null;
                    	
                    }
                    else
                    {
                    	nNexts  = new int[nBlockY + 1]; 
                    	 for( int i=0; i<nBlockY + 1; ++i ) 
                         { 
                         nNexts[i] = (tCha.m_nTileY - i) * m_byMapWidth + nV1; 
                       		}      
                    }
                
                break; 

            case 13: 
            case 14: 
            case 15: 
				 nNexts  = new int[nBlockX + nBlockY + 1]; 

                   nV = tCha.m_nTileY + nAddY;
	         	if( nV > m_byMapHeight - 1)
	         	{
               		for( int i=0; i<nBlockX; i++ )
                    		nNexts[i] = 2000;
               	}
	         	else
	         	{
	            	for( int i=0; i<nBlockX; i++ )
           	 		{
                        nNexts[i] = m_byMapWidth * nV + (tCha.m_nTileX + i);
	                }
	         	}
	         	nV1= tCha.m_nTileX - nAddY;
	         		      	
                if( nV1 < 0)
                {
                	 for( int i=nBlockX; i<nBlockX+nBlockY; i++ )
                	 {
                	 	nNexts[i] = 2000;
                	 }
                }
                else
                {	
                		for( int i=nBlockX; i<nBlockX+nBlockY; i++ )
                		{
                		   nNexts[i] = ((tCha.m_nTileY - (i - nBlockX)) * m_byMapWidth) + nV1;
                		}
               		}
               		
                if (nV > m_byMapHeight - 1 ||  nV1 < 0)
                {
                	nNexts[nBlockX + nBlockY] = 2000;
                }
                else
                {
					 nNexts[nBlockX + nBlockY] = (nV) * m_byMapWidth + nV1;
				}  
                    
                break;       

        } 
        

		return nNexts;
    }
   
    public void MonsterShootLogic()
    {   
    	for(int i=0; i<SHOOT_MAX; ++i )
        {        	
        	TEnemy tempShoot = m_pEnemyShoot[i];
        	if( tempShoot != null )
        	{
        		tempShoot.m_nTileX = tempShoot.m_nScrX / 8 + m_nStartTileX;
        		tempShoot.m_nTileY = (m_pMain.m_nWorkHeight - tempShoot.m_nScrY ) / 8 + m_nStartTileY - 1;
        		if(tempShoot.m_nScrX > m_pMain.m_nWorkWidth || tempShoot.m_nScrX < - tempShoot.m_nBoyWidth 
                ||tempShoot.m_nScrY > m_pMain.m_nWorkHeight || tempShoot.m_nScrY < - tempShoot.m_nBoyHeight )
        		{
        			// Off-screen shots go straight to state 3 and are removed in this same pass by
        			// the switch below.
        			tempShoot.m_byState = 3;
        		}
        		// The counter is wrapped so it never grows without bound.
        		if( m_pEnemyShoot[i].m_nCurFrame > 10000 )
        			m_pEnemyShoot[i].m_nCurFrame = 0;
        		// Shot states go from 1 (flying) to 2 (hit, spawn an effect) to 3 (free the slot),
        		// one step per call.
        		switch(tempShoot.m_byState)
        		{
        		 case 1:
        		 {
        		 	
        		 	m_pEnemyShoot[i].m_nCurFrame ++;
        		 	if( ZoneMain.m_nCurrentStage == 7 ) 
	            	{
	            		// On stage 7 these tile bands skip both the wall test and the hero test
	            		// for this frame. The frame counter has already been advanced.
	            		if( tempShoot.m_nTileY >= 98 && tempShoot.m_nTileY <= 128 )
		            	{
		            		if( tempShoot.m_nTileX <= 20 )
		            			continue;
		            	}
		            	else if( tempShoot.m_nTileY >= 162 && tempShoot.m_nTileY <= 198 )
		            	{
		            		if( tempShoot.m_nTileX >= 8 )
		            			continue;
		            	}
	            	}
        		 	int[] nNextIndex = GetNextBlockIndexs( tempShoot, tempShoot.m_byDir, -1 );            
	                
	                // A null result means the shot has reached the map edge, so it is removed.
	                if( nNextIndex == null )
	                {
	                	tempShoot.m_byState = 3;
	                	continue;
	                }
	                
	                    try
	                    {
	                        for( int j=0; j<nNextIndex.length; j++ )
	                        {
	                			if( m_byBlock!=null && nNextIndex[j] < m_byBlock.length)
	                			{
	                				MonsterShoottempvalue = nNextIndex[j];	
	                				// Values 8 to 1998 block a shot, and 2000 is the off-map
	                				// marker, so it never counts as a hit.
	                				if( m_byBlock[nNextIndex[j]] > 7 && m_byBlock[nNextIndex[j]] < 1999)
	                				{	
	                					tempShoot.m_byState = 2;                			
	                					tempShoot.m_nCurFrame = 0;              	
	                					break;
	                				}
	                			}
	                        }
	                    }
	                	catch( Exception ex )
	                	{
	                	}
	                   	if( !ZoneMain.m_bCheat )
        				{
		        		    if( m_pHero!=null && m_pHero.m_bLive )
			                {
			                	if( m_pHero.m_byState != 2 && 
				                m_pHero.m_byState != 3 && !m_bHeroClear )
				                {
				                	// Both boxes are shrunk by 3 pixels on each side before the
				                	// overlap test, e.g. a 16x16 shot at (100,50) is tested as
				                	// 10x10 at (103,53).
				                	byte m_adjVal = 3;
									if( RegionCombine( tempShoot.m_nScrX+ m_adjVal, tempShoot.m_nScrY+m_adjVal, 
														tempShoot.m_nBoyWidth-2*m_adjVal, tempShoot.m_nBoyHeight-2*m_adjVal,
														m_pHero.m_nScrX+m_adjVal, m_pHero.m_nScrY+m_adjVal,
														m_pHero.m_nBoyWidth-2*m_adjVal, m_pHero.m_nBoyHeight-2*m_adjVal ) )
									{
										 tempShoot.m_byState = 2;
										 tempShoot.m_nCurFrame = 0;
										// Damage is only taken when the hero is not invincible,
										// has no active skill and has no shield.
										if( m_pHero.m_nIncredible < 1 && m_pHero.m_SkillEnable <= 0 )
										{
											if( m_bHeroShield )
											{
												// This is a post-decrement, so the shield absorbs
												// m_bHeroShieldCount+1 hits. The hit that finds the
												// count at 0 is still absorbed, then the shield
												// drops and the count is reset to 5 for the next
												// shield.
												if( m_bHeroShieldCount-- == 0 )
												{			
													m_bHeroShield = false;
													m_nShieldFrame = 0;
													m_bHeroShieldCount = 5;		
												}
												
											}
											else
											{
												m_pHero.LifeSub(shootCount);  
											
											}
								    	}
						    	    }
		                		}
       						}
        			}
        			
        			break;
        		}
        		 case 2:
        		 {
        		 	
        		 	createShootDamageEffect( m_pEnemyShoot[i] );
        		 	m_pEnemyShoot[i].m_byState = 3;
        		 	// The slot is cleared on the next call, after the effect has been spawned.
        		 	break;
        		 }   
        		 case 3:
        		 {
        		 	m_pEnemyShoot[i] = null;
        		 	break;
        		 }
        		}
        	}
        }
        
        
    }

    public void createShootDamageEffect( TEnemy enemy )
    {
            CEffect newEff = new CEffect( enemy, enemy.m_byDamageEffect, enemy.m_byDamageEffImgNum, enemy.m_nScrX, enemy.m_nScrY );
           
                // Each registration number has two entries in m_byEffDBInfo, and the second one is
                // the action count.
                newEff.m_byMaxActionCount = ZoneMain.m_byEffDBInfo[newEff.m_byRegNum*2+1];
         
            // If all EFFECT_MAX slots are in use, the new effect is dropped.
            for( int i=0; i<EFFECT_MAX; i++ )
            {
                if( m_arrEffect[i] == null )
                {
                    m_arrEffect[i] = newEff;
                    
                    break;
                }
            }
    }

	/**
	 * Per-frame logic for the hero's shots. Each shot runs a small state machine: state 1 is flying,
	 * state 2 has just hit something, and state 3 is removed. While flying it is tested against the
	 * tile map, the stage-7 flow monsters and the enemies.
	 */

    /**
     * Runs one step for every shot slot below SHOOT_MAX. m_pHeroShoot must have at least SHOOT_MAX
     * entries. The order is: tile position, off-screen removal, wall probe, then flow monsters and
     * enemies. A shot's slot is only freed in state 3.
     */
    public void ShootLogic()
    {
        int block = 0;

        for( int i=0; i<SHOOT_MAX; i++ )
        {
            if(m_pHeroShoot[i] != null)
            {
                // Screen pixels are converted to map tiles at 8 pixels per tile, with Y flipped so
                // tile rows count up from the bottom of the work area. For example, with work
                // height 320, scrY 300 and start tile Y 40: 20 / 8 + 40 - 1 = 41. This is
                // recomputed every frame before any probe reads it.
                m_pHeroShoot[i].m_nTileX = m_pHeroShoot[i].m_nScrX / 8 + m_nStartTileX;
                m_pHeroShoot[i].m_nTileY = (m_pMain.m_nWorkHeight - m_pHeroShoot[i].m_nScrY) / 8 + m_nStartTileY - 1;

                // m_Shoot and m_ShootForward point to the same shot object. Each tile shift made
                // through m_ShootForward below moves the shot itself, so it must be undone
                // straight after the probe. A speed set through m_ShootForward slows the shot
                // itself.
                TEnemy m_Shoot = m_pHeroShoot[i];
                TEnemy m_ShootForward = m_pHeroShoot[i];

                if( m_Shoot.m_nScrX > m_pMain.m_nWorkWidth || m_Shoot.m_nScrX <  -m_Shoot.m_nBoyWidth ||
                    m_Shoot.m_nScrY > m_pMain.m_nWorkHeight || m_Shoot.m_nScrY <  -m_Shoot.m_nBoyHeight )
                {
                    // The slot is freed in this same pass, because the switch below reaches case
                    // 3. A shot counts as gone only once it is fully past an edge. For example, a
                    // shot 16 wide stays at scrX -16 and goes at -17.
                    m_Shoot.m_byState = 3;
                }

                switch( m_Shoot.m_byState )
                {
                    case 1:
                    {
                        int[] nNextIndex = GetNextBlockIndexs(m_Shoot, m_Shoot.m_byDir, 1);

                        if( null == nNextIndex )
                        {
                            m_Shoot.m_byState = 3;
                            // This break ends case 1 itself, so a shot with no block indexes skips
                            // all collision checks. Its slot is freed on the next pass.
                            break;
                        }

                        // on stage 7 the shot passes walls inside tile rows 98-128 and 162-198
                        switch(m_Shoot.m_byDir)
                        {
                            case 0:
                                if ( ZoneMain.m_nCurrentStage != 7 || (m_Shoot.m_nTileY < 98 || m_Shoot.m_nTileY > 128) &&
                                    (m_Shoot.m_nTileY < 162 || m_Shoot.m_nTileY > 198) )
                                {
                                    for (int j = 0; j < nNextIndex.length; j++)
                                    {
                                        // A block value from 8 up to 0x7CD stops the shot; values
                                        // up to 7 and from 0x7CE up let it pass. Every index is
                                        // checked, not just up to the first wall.
                                        if (nNextIndex[j] < m_byBlock.length && m_byBlock[nNextIndex[j]] > 0x07 && m_byBlock[nNextIndex[j]] < 0x7CE)
                                        {
                                            m_Shoot.m_byState = 2;
                                            m_Shoot.m_nCurFrame = 0;
                                        }
                                    }
                                }
                                if(m_Shoot.m_byState != 2)
                                {
                                    // Probe one tile ahead before moving. Tile Y grows upward, so
                                    // direction 0 looks at Y+1. Directions run clockwise from 0 =
                                    // up, one quarter turn per 4 steps. The shift is undone before
                                    // the null check, so no early break leaves it in place.
                                    m_ShootForward.m_nTileY += 1;
                                    int[] nNextIndexForward = GetNextBlockIndexs(m_ShootForward, m_ShootForward.m_byDir, 1);
                                    m_ShootForward.m_nTileY -= 1;

                                    if( null == nNextIndexForward )
                                    {
                                        m_pHeroShoot[i].m_byState = 3;
                                        // This break leaves only the direction switch. The flow
                                        // and enemy checks after it still run this frame for a
                                        // shot already marked 3.
                                        break;
                                    }

                                    // Inside the stage-7 pass-through rows the slowdown probe is
                                    // skipped. The break leaves only the direction switch.
                                    if ( ZoneMain.m_nCurrentStage == 7 && ((m_Shoot.m_nTileY >= 98 && m_Shoot.m_nTileY <= 128) ||
                                        (m_Shoot.m_nTileY >= 162 && m_Shoot.m_nTileY <= 198)) )
                                        break;
                                    // slow down just before a wall
                                    for (int j = 0; j < nNextIndexForward.length; j++)
                                    {
                                        if (nNextIndexForward[j] < m_byBlock.length && m_byBlock[nNextIndexForward[j]] > 0x07 && m_byBlock[nNextIndexForward[j]] < 0x7CE)
                                        {
                                            // Drops the shot to speed 1 when the tile one step
                                            // ahead is a wall. Nothing in this method raises the
                                            // speed again.
                                            m_ShootForward.m_nShootSpeed = 1;
                                        }
                                    }
                                }
                                break;
                            case 1:
                            case 2:
                            case 3:
                            {
                                int[] nNextIndexs;
                                if(m_Shoot.m_byRegNum != 22 && m_Shoot.m_byRegNum != 23)
                                {
                                    // For diagonal groups, the shot type's row picks which probe
                                    // indexes to test. Directions 1-3 use slot 1, 5-7 use slot 3,
                                    // 9-11 use slot 2 and 13-15 use slot 0. Shot types 22 and 23
                                    // read row regNum - 22 of the extra table instead.
                                    nNextIndexs = nShootNextIndexDB[m_Shoot.m_byRegNum][1];
                                }
                                else
                                {
                                    nNextIndexs = nShootNextIndexDB_Extra[m_Shoot.m_byRegNum - 22][1];
                                }

                                if ( ZoneMain.m_nCurrentStage != 7 || (m_Shoot.m_nTileY < 98 || m_Shoot.m_nTileY > 128) &&
                                    (m_Shoot.m_nTileY < 162 || m_Shoot.m_nTileY > 198) )
                                {
                                    for (int j = 0; j < nNextIndexs.length; j++)
                                    {
                                        // An index of 0, or one at or past the end of the map,
                                        // marks the shot for removal instead of being read. The
                                        // loop still continues.
                                        if (nNextIndex[nNextIndexs[j]] < m_byBlock.length && nNextIndex[nNextIndexs[j]] > 0)
                                        {
                                            block = m_byBlock[nNextIndex[nNextIndexs[j]]];
                                        }
                                        else
                                        {
                                            block = 0;
                                            m_pHeroShoot[i].m_byState = 3;
                                        }
                                        if (block > 0x07 && block < 0x7CE)
                                        {
                                            m_Shoot.m_byState = 2;
                                            m_Shoot.m_nCurFrame = 0;
                                            break;
                                        }
                                    }
                                }
                                if(m_Shoot.m_byState != 2)
                                {
                                    // Directions 1-3 probe one tile right and one tile up.
                                    m_ShootForward.m_nTileY += 1;
                                    m_ShootForward.m_nTileX += 1;
                                    int[] nNextIndexForward = GetNextBlockIndexs(m_ShootForward, m_ShootForward.m_byDir, 1);
                                    m_ShootForward.m_nTileY -= 1;
                                    m_ShootForward.m_nTileX -= 1;

                                    if( null == nNextIndexForward )
                                    {
                                        m_pHeroShoot[i].m_byState = 3;
                                        break;
                                    }

                                    if ( ZoneMain.m_nCurrentStage == 7 && ((m_Shoot.m_nTileY >= 98 && m_Shoot.m_nTileY <= 128) ||
                                        (m_Shoot.m_nTileY >= 162 && m_Shoot.m_nTileY <= 198)) )
                                        break;
                                    for (int j = 0; j < nNextIndexs.length; j++)
                                    {
                                        if (nNextIndexForward[nNextIndexs[j]] < m_byBlock.length && nNextIndexForward[nNextIndexs[j]] > 0)
                                        {
                                            block = m_byBlock[nNextIndexForward[nNextIndexs[j]]];
                                        }
                                        else
                                        {
                                            block = 0;
                                            m_pHeroShoot[i].m_byState = 3;
                                        }
                                        if (block > 0x07 && block < 0x7CE)
                                        {
                                            m_ShootForward.m_nShootSpeed = 1;
                                            break;
                                        }
                                    }
                                }
                                break;
                            }
                            case 4:
                                if ( ZoneMain.m_nCurrentStage != 7 || (m_Shoot.m_nTileY < 98 || m_Shoot.m_nTileY > 128) &&
                                    (m_Shoot.m_nTileY < 162 || m_Shoot.m_nTileY > 198) )
                                {
                                    for (int j = 0; j < nNextIndex.length; j++)
                                    {
                                        if (nNextIndex[j] < m_byBlock.length && nNextIndex[j] > 0 &&
                                            m_byBlock[nNextIndex[j]] > 0x07 && m_byBlock[nNextIndex[j]] < 0x7CE)
                                        {
                                            m_Shoot.m_byState = 2;
                                            m_Shoot.m_nCurFrame = 0;
                                        }
                                    }
                                }
                                if(m_Shoot.m_byState != 2)
                                {
                                    // Direction 4 probes one tile right.
                                    m_ShootForward.m_nTileX += 1;
                                    int[] nNextIndexForward = GetNextBlockIndexs(m_ShootForward, m_ShootForward.m_byDir, 1);
                                    m_ShootForward.m_nTileX -= 1;

                                    if( null == nNextIndexForward )
                                    {
                                        m_pHeroShoot[i].m_byState = 3;
                                        break;
                                    }

                                    if ( ZoneMain.m_nCurrentStage == 7 && ((m_Shoot.m_nTileY >= 98 && m_Shoot.m_nTileY <= 128) ||
                                        (m_Shoot.m_nTileY >= 162 && m_Shoot.m_nTileY <= 198)) )
                                        break;
                                    for (int j = 0; j < nNextIndexForward.length; j++)
                                    {
                                        if (nNextIndexForward[j] < m_byBlock.length && nNextIndexForward[j] > 0 &&
                                            m_byBlock[nNextIndexForward[j]] > 0x07 && m_byBlock[nNextIndexForward[j]] < 0x7CE)
                                        {
                                            m_ShootForward.m_nShootSpeed = 1;
                                        }
                                    }
                                }
                                break;
                            case 5:
                            case 6:
                            case 7:
                            {
                                int[] nNextIndexs2;
                                if(m_Shoot.m_byRegNum != 22 && m_Shoot.m_byRegNum != 23)
                                {
                                    nNextIndexs2 = nShootNextIndexDB[m_Shoot.m_byRegNum][3];
                                }
                                else
                                {
                                    nNextIndexs2 = nShootNextIndexDB_Extra[m_Shoot.m_byRegNum - 22][3];
                                }

                                if ( ZoneMain.m_nCurrentStage != 7 || (m_Shoot.m_nTileY < 98 || m_Shoot.m_nTileY > 128) &&
                                    (m_Shoot.m_nTileY < 162 || m_Shoot.m_nTileY > 198) )
                                {
                                    for (int j = 0; j < nNextIndexs2.length; j++)
                                    {
                                        if (nNextIndex[nNextIndexs2[j]] < m_byBlock.length && nNextIndex[nNextIndexs2[j]] > 0)
                                        {
                                            block = m_byBlock[nNextIndex[nNextIndexs2[j]]];
                                        }
                                        else
                                        {
                                            block = 0;
                                            m_pHeroShoot[i].m_byState = 3;
                                        }
                                        if (block > 0x07 && block < 0x7CE)
                                        {
                                            m_Shoot.m_byState = 2;
                                            m_Shoot.m_nCurFrame = 0;
                                            break;
                                        }
                                    }
                                }
                                if(m_Shoot.m_byState != 2)
                                {
                                    // Directions 5-7 probe one tile right and one tile down.
                                    m_ShootForward.m_nTileY -= 1;
                                    m_ShootForward.m_nTileX += 1;
                                    int[] nNextIndexForward = GetNextBlockIndexs(m_ShootForward, m_ShootForward.m_byDir, 1);
                                    m_ShootForward.m_nTileY += 1;
                                    m_ShootForward.m_nTileX -= 1;

                                    if( null == nNextIndexForward )
                                    {
                                        m_pHeroShoot[i].m_byState = 3;
                                        break;
                                    }

                                    if ( ZoneMain.m_nCurrentStage == 7 && ((m_Shoot.m_nTileY >= 98 && m_Shoot.m_nTileY <= 128) ||
                                        (m_Shoot.m_nTileY >= 162 && m_Shoot.m_nTileY <= 198)) )
                                        break;
                                    for (int j = 0; j < nNextIndexs2.length; j++)
                                    {
                                        if (nNextIndexForward[nNextIndexs2[j]] < m_byBlock.length && nNextIndexForward[nNextIndexs2[j]] > 0)
                                        {
                                            block = m_byBlock[nNextIndexForward[nNextIndexs2[j]]];
                                        }
                                        else
                                        {
                                            block = 0;
                                            m_pHeroShoot[i].m_byState = 3;
                                        }
                                        if (block > 0x07 && block < 0x7CE)
                                        {
                                            m_ShootForward.m_nShootSpeed = 1;
                                            break;
                                        }
                                    }
                                }
                                break;
                            }
                            case 8:
                                if ( ZoneMain.m_nCurrentStage != 7 || (m_Shoot.m_nTileY < 98 || m_Shoot.m_nTileY > 128) &&
                                    (m_Shoot.m_nTileY < 162 || m_Shoot.m_nTileY > 198) )
                                {
                                    for (int j = 0; j < nNextIndex.length; j++)
                                    {
                                        if (nNextIndex[j] < m_byBlock.length && m_byBlock[nNextIndex[j]] > 0x07 && m_byBlock[nNextIndex[j]] < 0x7CE)
                                        {
                                            m_Shoot.m_byState = 2;
                                            m_Shoot.m_nCurFrame = 0;
                                        }
                                    }
                                }
                                if(m_Shoot.m_byState != 2)
                                {
                                    // Direction 8 probes one tile down.
                                    m_ShootForward.m_nTileY -= 1;
                                    int[] nNextIndexForward = GetNextBlockIndexs(m_ShootForward, m_ShootForward.m_byDir, 1);
                                    m_ShootForward.m_nTileY += 1;

                                    if( null == nNextIndexForward )
                                    {
                                        m_pHeroShoot[i].m_byState = 3;
                                        break;
                                    }

                                    if ( ZoneMain.m_nCurrentStage == 7 && ((m_Shoot.m_nTileY >= 98 && m_Shoot.m_nTileY <= 128) ||
                                        (m_Shoot.m_nTileY >= 162 && m_Shoot.m_nTileY <= 198)) )
                                        break;
                                    for (int j = 0; j < nNextIndexForward.length; j++)
                                    {
                                        if (nNextIndexForward[j] < m_byBlock.length && m_byBlock[nNextIndexForward[j]] > 0x07 && m_byBlock[nNextIndexForward[j]] < 0x7CE)
                                        {
                                            m_ShootForward.m_nShootSpeed = 1;
                                        }
                                    }
                                }
                                break;
                            case 9:
                            case 10:
                            case 11:
                            {
                                int[] nNextIndexss;
                                if(m_Shoot.m_byRegNum != 22 && m_Shoot.m_byRegNum != 23)
                                {
                                    nNextIndexss = nShootNextIndexDB[m_Shoot.m_byRegNum][2];
                                }
                                else
                                {
                                    nNextIndexss = nShootNextIndexDB_Extra[m_Shoot.m_byRegNum - 22][2];
                                }

                                if ( ZoneMain.m_nCurrentStage != 7 || (m_Shoot.m_nTileY < 98 || m_Shoot.m_nTileY > 128) &&
                                    (m_Shoot.m_nTileY < 162 || m_Shoot.m_nTileY > 198) )
                                {
                                    for (int j = 0; j < nNextIndexss.length; j++)
                                    {
                                        if (nNextIndex[nNextIndexss[j]] < m_byBlock.length && nNextIndex[nNextIndexss[j]] > 0)
                                        {
                                            block = m_byBlock[nNextIndex[nNextIndexss[j]]];
                                        }
                                        else
                                        {
                                            block = 0;
                                            m_pHeroShoot[i].m_byState = 3;
                                        }
                                        if (block > 0x07 && block < 0x7CE)
                                        {
                                            m_Shoot.m_byState = 2;
                                            m_Shoot.m_nCurFrame = 0;
                                            break;
                                        }
                                    }
                                }
                                if(m_Shoot.m_byState != 2)
                                {
                                    // Directions 9-11 probe one tile left and one tile down.
                                    m_ShootForward.m_nTileY -= 1;
                                    m_ShootForward.m_nTileX -= 1;
                                    int[] nNextIndexForward = GetNextBlockIndexs(m_ShootForward, m_ShootForward.m_byDir, 1);
                                    m_ShootForward.m_nTileY += 1;
                                    m_ShootForward.m_nTileX += 1;

                                    if( null == nNextIndexForward )
                                    {
                                        m_pHeroShoot[i].m_byState = 3;
                                        break;
                                    }

                                    if ( ZoneMain.m_nCurrentStage == 7 && ((m_Shoot.m_nTileY >= 98 && m_Shoot.m_nTileY <= 128) ||
                                        (m_Shoot.m_nTileY >= 162 && m_Shoot.m_nTileY <= 198)) )
                                        break;
                                    for (int j = 0; j < nNextIndexss.length; j++)
                                    {
                                        if (nNextIndexForward[nNextIndexss[j]] < m_byBlock.length && nNextIndexForward[nNextIndexss[j]] > 0)
                                        {
                                            block = m_byBlock[nNextIndexForward[nNextIndexss[j]]];
                                        }
                                        else
                                        {
                                            block = 0;
                                            m_pHeroShoot[i].m_byState = 3;
                                        }
                                        if (block > 0x07 && block < 0x7CE)
                                        {
                                            m_ShootForward.m_nShootSpeed = 1;
                                            break;
                                        }
                                    }
                                }
                                break;
                            }
                            case 12:
                                if ( ZoneMain.m_nCurrentStage != 7 || (m_Shoot.m_nTileY < 98 || m_Shoot.m_nTileY > 128) &&
                                    (m_Shoot.m_nTileY < 162 || m_Shoot.m_nTileY > 198) )
                                {
                                    for (int j = 0; j < nNextIndex.length; j++)
                                    {
                                        if (nNextIndex[j] < m_byBlock.length && nNextIndex[j] > 0 &&
                                            m_byBlock[nNextIndex[j]] > 0x07 && m_byBlock[nNextIndex[j]] < 0x7CE)
                                        {
                                            m_Shoot.m_byState = 2;
                                            m_Shoot.m_nCurFrame = 0;
                                        }
                                    }
                                }
                                if(m_Shoot.m_byState != 2)
                                {
                                    // Direction 12 probes one tile left.
                                    m_ShootForward.m_nTileX -= 1;
                                    int[] nNextIndexForward = GetNextBlockIndexs(m_ShootForward, m_ShootForward.m_byDir, 1);
                                    m_ShootForward.m_nTileX += 1;

                                    if( null == nNextIndexForward )
                                    {
                                        m_pHeroShoot[i].m_byState = 3;
                                        break;
                                    }

                                    if ( ZoneMain.m_nCurrentStage == 7 && ((m_Shoot.m_nTileY >= 98 && m_Shoot.m_nTileY <= 128) ||
                                        (m_Shoot.m_nTileY >= 162 && m_Shoot.m_nTileY <= 198)) )
                                        break;
                                    for (int j = 0; j < nNextIndexForward.length; j++)
                                    {
                                        if (nNextIndexForward[j] < m_byBlock.length && nNextIndexForward[j] > 0 &&
                                            m_byBlock[nNextIndexForward[j]] > 0x07 && m_byBlock[nNextIndexForward[j]] < 0x7CE)
                                        {
                                            m_ShootForward.m_nShootSpeed = 1;
                                        }
                                    }
                                }
                                break;
                            case 13:
                            case 14:
                            case 15:
                            {
                                int[] nNextIndexss2;
                                if(m_Shoot.m_byRegNum != 22 && m_Shoot.m_byRegNum != 23)
                                {
                                    nNextIndexss2 = nShootNextIndexDB[m_Shoot.m_byRegNum][0];
                                }
                                else
                                {
                                    nNextIndexss2 = nShootNextIndexDB_Extra[m_Shoot.m_byRegNum - 22][0];
                                }

                                if ( ZoneMain.m_nCurrentStage != 7 || (m_Shoot.m_nTileY < 98 || m_Shoot.m_nTileY > 128) &&
                                    (m_Shoot.m_nTileY < 162 || m_Shoot.m_nTileY > 198) )
                                {
                                    for (int j = 0; j < nNextIndexss2.length; j++)
                                    {
                                        if (nNextIndex[nNextIndexss2[j]] < m_byBlock.length && nNextIndex[nNextIndexss2[j]] > 0)
                                        {
                                            block = m_byBlock[nNextIndex[nNextIndexss2[j]]];
                                        }
                                        else
                                        {
                                            block = 0;
                                            m_pHeroShoot[i].m_byState = 3;
                                        }
                                        if (block > 0x07 && block < 0x7CE)
                                        {
                                            m_Shoot.m_byState = 2;
                                            m_Shoot.m_nCurFrame = 0;
                                            break;
                                        }
                                    }
                                }
                                if(m_Shoot.m_byState != 2)
                                {
                                    // Directions 13-15 probe one tile left and one tile up.
                                    m_ShootForward.m_nTileY += 1;
                                    m_ShootForward.m_nTileX -= 1;
                                    int[] nNextIndexForward = GetNextBlockIndexs(m_ShootForward, m_ShootForward.m_byDir, 1);
                                    m_ShootForward.m_nTileY -= 1;
                                    m_ShootForward.m_nTileX += 1;

                                    if( null == nNextIndexForward )
                                    {
                                        m_pHeroShoot[i].m_byState = 3;
                                        break;
                                    }

                                    if ( ZoneMain.m_nCurrentStage == 7 && ((m_Shoot.m_nTileY >= 98 && m_Shoot.m_nTileY <= 128) ||
                                        (m_Shoot.m_nTileY >= 162 && m_Shoot.m_nTileY <= 198)) )
                                        break;
                                    for (int j = 0; j < nNextIndexss2.length; j++)
                                    {
                                        if (nNextIndexForward[nNextIndexss2[j]] < m_byBlock.length && nNextIndexForward[nNextIndexss2[j]] > 0)
                                        {
                                            block = m_byBlock[nNextIndexForward[nNextIndexss2[j]]];
                                        }
                                        else
                                        {
                                            block = 0;
                                            m_pHeroShoot[i].m_byState = 3;
                                        }
                                        if (block > 0x07 && block < 0x7CE)
                                        {
                                            m_ShootForward.m_nShootSpeed = 1;
                                            break;
                                        }
                                    }
                                }
                                break;
                            }
                            default:
                                break;
                        }

                        // j is declared outside the loops because both the flow loop and the enemy
                        // loop below reuse it.
                        int j;
                        if (ZoneMain.m_nCurrentStage == 7)
                        {
                            // Two flows of six monsters each. Flow k reads its tile bounds from
                            // row k + 6 of m_nFlowTile.
                            for (int k = 0; k < 2; k++)
                            {
                                for (j = 0; j < 6; j++)
                                {
                                    if (m_bFlowMon[k][j])
                                    {
                                        int nLeftPos = m_nFlowTile[k + 6][0] * 8;
                                        int nRightPos = m_nFlowTile[k + 6][2] * 8;
                                        // Tile rows become screen Y as (end tile Y - tile + 2) *
                                        // 8. For example, end tile 200 and tile 190 give 96.
                                        // Monsters sit 64 pixels apart, shifted by m_nFlowStep,
                                        // and monster 0 starts 64 above the top. For example, j =
                                        // 2 with step 10 and top 96 gives 64 + 10 + 96 = 170. Each
                                        // box is 55 by 47, starting 3 pixels right of the left
                                        // edge. A flow is tested only while its vertical span
                                        // overlaps the work area.
                                        int nUpPos = (m_nEndTileY  - m_nFlowTile[k + 6][1] + 2) * 8;
                                        int nBottomPos = (m_nEndTileY  - m_nFlowTile[k + 6][3] + 2) * 8;

                                        // a shot hitting a monster on the flow removes it
                                        if (nBottomPos > 0 && nUpPos < m_pMain.m_nWorkHeight &&
                                            RegionCombine(m_Shoot.m_nScrX, m_Shoot.m_nScrY, m_Shoot.m_nBoyWidth, m_Shoot.m_nBoyHeight,
                                                nLeftPos + 3, (j - 1) * 64 + m_nFlowStep + nUpPos, 55, 47))
                                        {
                                            // Killing a flow monster does not stop the shot, so it
                                            // can still hit an enemy below in the same frame.
                                            m_bFlowMon[k][j] = false;
                                        }
                                    }
                                }
                            }
                        }

                        // This scans enemy slots 0 to m_nChaMaxCount - 1, and m_pEnemy must hold
                        // at least that many. A single shot can damage several overlapping enemies
                        // in one frame, because finding a hit does not end the loop.
                        for (j = 0; j < m_nChaMaxCount; j++)
                        {
                            TEnemy m_mon = m_pEnemy[j];
                            // Enemies in state 2 or 3, the listed types, and type 27 until its
                            // move count reaches 13 cannot be hit. Shots pass through them.
                            if( m_mon != null && m_mon.m_bLive && m_mon.m_byState != 2 && m_mon.m_byState != 2 &&
                                m_mon.m_byState != 3 && m_mon.m_byRegNum != 33 &&
                                m_mon.m_byRegNum != 34 && m_mon.m_byRegNum != 35 && m_mon.m_byRegNum != 36 &&
                                m_mon.m_byRegNum != 49 && m_mon.m_byRegNum != 55 && m_mon.m_byRegNum != 56 &&
                                m_mon.m_byRegNum != 59 && m_mon.m_byRegNum != 60 && m_mon.m_byRegNum != 61 &&
                                (m_mon.m_byRegNum != 27 || m_mon.m_nMoveCount >= 13) )
                            {
                                boolean bCol ;

                                if(m_Shoot.m_byRegNum == 22)
                                {
                                    // Type 22 is placed by its centre, so its box is shifted left
                                    // and up by half its size. For example, a shot 16 wide at scrX
                                    // 100 has a box starting at x 92.
                                    bCol = RegionCombine(m_Shoot.m_nScrX - m_Shoot.m_nBoyWidth / 2, m_Shoot.m_nScrY - m_Shoot.m_nBoyHeight / 2, m_Shoot.m_nBoyWidth, m_Shoot.m_nBoyHeight,
                                        m_mon.m_nScrX, m_mon.m_nScrY, m_mon.m_nBoyWidth, m_mon.m_nBoyHeight);
                                }
                                else
                                {
                                    bCol = RegionCombine(m_Shoot.m_nScrX, m_Shoot.m_nScrY, m_Shoot.m_nBoyWidth, m_Shoot.m_nBoyHeight,
                                        m_mon.m_nScrX, m_mon.m_nScrY, m_mon.m_nBoyWidth, m_mon.m_nBoyHeight);
                                }

                                if( bCol )
                                {
                                    // Types 51, 25, 26 and 56 stop the shot without losing any
                                    // life.
                                    if(m_mon.m_byRegNum != 51 && m_mon.m_byRegNum != 25
                                        && m_mon.m_byRegNum != 26
                                        && m_mon.m_byRegNum != 56)
                                    {
                                        // The shot stops here even when the enemy's life is
                                        // already 0.
                                        m_Shoot.m_byState = 2;
                                        m_Shoot.m_nCurFrame = 0;

                                        if( m_pEnemy[j].m_nLife > 0 )
                                        {
                                            if(m_pEnemy[j].m_byRegNum != 50)
                                            {
                                                // The shot table holds 5 bytes per shot type, and
                                                // the fifth is the damage. For example, type 3 reads
                                                // index 3 * 5 + 4 = 19. Damage applies only while
                                                // life is above 0.
                                                m_pEnemy[j].m_nLife -= ZoneMain.m_byShootDBInfo[m_Shoot.m_byRegNum * 5 + 4];
                                                m_pEnemy[j].m_nCurFrame = 0;

                                                if(m_pEnemy[j].m_byRegNum == 39)
                                                {
                                                    // Type 39 reacts only when a hit leaves its life
                                                    // exactly at 0, 10, 20 or 30. For example, from 14 a
                                                    // 4-damage hit reaches 10 and triggers, while a
                                                    // 5-damage hit reaches 9 and does not.
                                                    switch(m_mon.m_nLife)
                                                    {
                                                        case 0:
                                                        case 10:
                                                        case 20:
                                                        case 30:
                                                            m_mon.head = true;
                                                            m_mon.mosl -= 1;
                                                            break;
                                                        default:
                                                            break;
                                                    }
                                                }

                                                // Every damaging hit restarts the enemy's animation
                                                // in state 4, not only a killing one.
                                                m_pEnemy[j].m_byState = 4;
                                            }
                                            else
                                            {
                                                // segmented monster: damage the head or tail segment of the same chain
                                                m_pEnemy[j].bHit = true;

                                                // Every type-50 segment sharing the hit segment's
                                                // m_monsterIndex restarts its animation and enters
                                                // state 4, unless it is already in state 2. The hit
                                                // segment itself takes no shot damage; only the
                                                // current head or tail loses 5 life per hit.
                                                for (int k = 0; k < m_nChaMaxCount; k++)
                                                {
                                                    TEnemy mon = m_pEnemy[k];
                                                    if (null != mon)
                                                    {
                                                        if(mon.m_byRegNum == 50 && mon.m_monsterIndex == m_mon.m_monsterIndex)
                                                        {
                                                            mon.m_nCurFrame = 0;
                                                            if(mon.m_byState != 2)
                                                            {
                                                                mon.m_byState = 4;
                                                            }
                                                        }
                                                        boolean sidie = false;
                                                        // The per-chain flag is chosen by m_monsterIndex 0
                                                        // to 12; any other index reads as false. False
                                                        // damages the head and true damages the tail.
                                                        switch(m_mon.m_monsterIndex)
                                                        {
                                                            case 0:
                                                                sidie = mosterDie;
                                                                break;
                                                            case 1:
                                                                sidie = mosterDie_1;
                                                                break;
                                                            case 2:
                                                                sidie = mosterDie_2;
                                                                break;
                                                            case 3:
                                                                sidie = mosterDie_3;
                                                                break;
                                                            case 4:
                                                                sidie = mosterDie_4;
                                                                break;
                                                            case 5:
                                                                sidie = mosterDie_5;
                                                                break;
                                                            case 6:
                                                                sidie = mosterDie_6;
                                                                break;
                                                            case 7:
                                                                sidie = mosterDie_7;
                                                                break;
                                                            case 8:
                                                                sidie = mosterDie_8;
                                                                break;
                                                            case 9:
                                                                sidie = mosterDie_9;
                                                                break;
                                                            case 10:
                                                                sidie = mosterDie_10;
                                                                break;
                                                            case 11:
                                                                sidie = mosterDie_11;
                                                                break;
                                                            case 12:
                                                                sidie = mosterDie_12;
                                                                break;
                                                            default:
                                                                break;
                                                        }
                                                        if(!sidie)
                                                        {
                                                            for(int f = 0;f < m_nChaMaxCount;f++)
                                                            {
                                                                if(m_pEnemy[f] == null || m_pEnemy[f].m_monsterDie == m_mon.m_monsterDie + 2)
                                                                {
                                                                }
                                                            }
                                                            if(mon.head && mon.m_monsterIndex == m_mon.m_monsterIndex)
                                                            {
                                                                mon.m_nLife -= 5;

                                                                // When the head dies, the segment whose m_monsterDie
                                                                // is one higher becomes the new head. At 5 per hit,
                                                                // a head with 12 life goes 7, 2, -3 and falls on the
                                                                // third hit.
                                                                if(mon.m_nLife <= 0)
                                                                {
                                                                    for(int s = 0; s < m_nChaMaxCount;s++)
                                                                    {
                                                                        TEnemy mosInfo= m_pEnemy[s];
                                                                        if(null != mosInfo && mosInfo.m_byRegNum == 50 &&
                                                                            mosInfo.m_monsterDie == mon.m_monsterDie + 1 &&
                                                                            mosInfo.m_monsterIndex == m_mon.m_monsterIndex)
                                                                        {
                                                                            mosInfo.head = true;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        else
                                                        {
                                                            if(mon.tail && mon.m_monsterIndex == m_mon.m_monsterIndex)
                                                            {
                                                                mon.m_nLife -= 5;

                                                                // When the tail dies, the segment whose m_monsterDie
                                                                // is one lower becomes the new tail.
                                                                if(mon.m_nLife <= 0)
                                                                {
                                                                    for(int s = 0; s < m_nChaMaxCount;s++)
                                                                    {
                                                                        TEnemy mosInfo= m_pEnemy[s];
                                                                        if(null != mosInfo && mosInfo.m_byRegNum == 50 &&
                                                                            mosInfo.m_monsterDie == mon.m_monsterDie - 1 &&
                                                                            mosInfo.m_monsterIndex == m_mon.m_monsterIndex)
                                                                        {
                                                                            mosInfo.tail = true;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            if( m_pEnemy[j].m_nLife <= 0 )
                                            {
                                                // The monster table holds 11 bytes per type, and the
                                                // tenth is the kill score. For example, type 4 reads
                                                // index 4 * 11 + 9 = 53. The score is added once, by
                                                // the hit that takes life to zero or below.
                                                int kill_score = ZoneMain.m_byMonDB_Info[m_pEnemy[j].m_byRegNum * 11 + 9];
                                                m_nHeroValue[V_SCORE] += kill_score;

                                                m_pEnemy[j].m_byState = 4;
                                                m_pEnemy[j].m_nCurFrame = 0;

                                                // The death sound is looked up from the enemy type. It
                                                // plays once, on that hit.
                                                ZoneMain.sound.playDie(ZoneMain.sound.BombIndex(m_pEnemy[j].m_byRegNum));
                                            }
                                        }
                                    }
                                    else
                                    {
                                        m_Shoot.m_byState = 2;
                                        m_Shoot.m_nCurFrame = 0;
                                    }
                                }
                                else
                                {
                                    // bHit is cleared whenever this shot misses that enemy, even
                                    // if an earlier shot in this pass set it.
                                    m_pEnemy[j].bHit = false;
                                }
                            }
                        }
                        break;
                    }
                    case 2:
                        // A shot in state 2 shows its damage effect once (type 22 gets none) and
                        // is freed on the following pass, so a stopped shot holds its slot for two
                        // more passes.
                        if( m_Shoot.m_byRegNum != 22 )
                            createShootDamageEffect( m_pHeroShoot[i] );
                        m_Shoot.m_byState = 3;
                        break;
                    case 3:
                        // A null slot is skipped by the loop at the top.
                        m_pHeroShoot[i] = null;
                        break;

                    default:
                        break;
                }
            }
        }
    }

	/**
	 * 적의 유도 액션을 설정 한다.
	 */

	public void MonsterShootAI() {
		byte i, byDir;
		// m_byShoot8[0] drops by one per call and is reseeded once it reaches -2. m_byShoot9[1]
		// flips between 0 and 1 each time its counter runs out.
		if (m_byShoot8[0] <= -2) {
			m_byShoot8[0] = (byte) ZoneMain.random(40, 45);
			m_byShoot8[1] = (byte) ZoneMain.random(0, 9);
		}

		--m_byShoot8[0];

		if (m_byShoot9[0] <= 0) {
			m_byShoot9[0] = (byte) ZoneMain.random(6, 14);
			m_byShoot9[1] = (byte) ((m_byShoot9[1] + 1) % 2);
		} else --m_byShoot9[0];

		for (i = 0; i < SHOOT_MAX; i++) {
			if (m_pEnemyShoot[i] == null) continue;
			// Shots in states 2 and 3 are not moved.
			if (m_pEnemyShoot[i].m_byState != 2 && m_pEnemyShoot[i].m_byState != 3) {
				TEnemy m_Shoot = m_pEnemyShoot[i];
				byte m_ShootSpeed = 3;
				switch (m_Shoot.m_byRegNum) {
					case 8:
						m_Shoot.m_nScrY += 4;
						break;
					case 11:
						int m_nAngle = 10;
						int m_nR = 90;
						// Swings around m_nOffsetX by sine times 90 over 1000. Alpha advances 10
						// degrees per call and wraps at 360, so one cycle takes 36 calls.
						m_Shoot.m_nScrX = m_Shoot.m_nOffsetX + (m_pMain.getSin(m_Shoot.m_nAlpha)) * m_nR / 1000;
						m_Shoot.m_nScrY += 4;
						m_Shoot.m_nAlpha = (m_Shoot.m_nAlpha + m_nAngle) % 360;
						break;
					case 13:
					case 14:
						// Integer division truncates toward zero: a move of 3 gives 9/2 = 4, and a
						// move of -3 gives -4.
						m_Shoot.m_nScrY += m_Shoot.m_byMoveY * m_ShootSpeed / 2;
						m_Shoot.m_nScrX += m_Shoot.m_byMoveX * m_ShootSpeed / 2;
						if (m_nSubGate) m_Shoot.m_nScrY += 5;

						break;
					case 15:
						m_Shoot.m_nScrY += m_Shoot.m_byMoveY * m_ShootSpeed / 3;
						m_Shoot.m_nScrX += m_Shoot.m_byMoveX * m_ShootSpeed / 3;
						break;
					case 19:
						m_Shoot.m_nScrX += (mon1_move[(m_Shoot.m_byDir) * 2 + 0] * 3) / 4;
						m_Shoot.m_nScrY += (mon1_move[(m_Shoot.m_byDir) * 2 + 1] * 3) / 4;
						// Homing turns at most one step per call, and only on frames below 8 and
						// on frames 14 and 22.
						if (m_Shoot.m_nCurFrame < 8 || m_Shoot.m_nCurFrame == 14 || m_Shoot.m_nCurFrame == 22) {

							byDir = getMonDir(m_Shoot.m_nScrX, m_Shoot.m_nScrY, true);

							// Wrapped difference between two of 16 directions, kept in 0..15;
							// above 8 the shorter turn is upward. For dir 15 and target 1,
							// (15-1+16)%16 = 14, so dir steps to 16 and wraps to 0.
							switch ((m_Shoot.m_byDir - byDir + 16) % 16) {
								case 0:
									break;
								default:
									if (((m_Shoot.m_byDir - byDir + 16) % 16) > 8) {
										m_Shoot.m_byDir++;
									} else {
										m_Shoot.m_byDir--;
									}
									break;
							}

							// Keeps the direction in 0..15 after the step: 16 becomes 0 and -1
							// becomes 15.
							m_Shoot.m_byDir = (byte) ((m_Shoot.m_byDir + 16) % 16);
						}
						break;
					case 20:
						if (m_Shoot.m_nScrY < m_pMain.m_nWorkHeight - 100) {
							m_Shoot.m_nScrY += m_Shoot.m_byMoveY * m_ShootSpeed / 3;
							m_Shoot.m_nScrX += m_Shoot.m_byMoveX * m_ShootSpeed / 3;
						} else {
								// 화면 아래쪽에 닿으면 8방향으로 분열한다.
								m_Shoot.m_byState = 2;

								// The parent is set to state 2 so it is skipped from now on. The
								// eight children use directions 0 to 14 in steps of 2, which puts
								// them 45 degrees apart.
								MakeMonShoot20((byte) 1, (byte) 0, m_Shoot.m_nScrX, m_Shoot.m_nScrY, (byte) 1, (byte) (0));
								MakeMonShoot20((byte) 1, (byte) 0, m_Shoot.m_nScrX, m_Shoot.m_nScrY, (byte) 1, (byte) (8));
								MakeMonShoot20((byte) 1, (byte) 0, m_Shoot.m_nScrX, m_Shoot.m_nScrY, (byte) 1, (byte) (12));
								MakeMonShoot20((byte) 1, (byte) 0, m_Shoot.m_nScrX, m_Shoot.m_nScrY, (byte) 1, (byte) (4));
								MakeMonShoot20((byte) 1, (byte) 0, m_Shoot.m_nScrX, m_Shoot.m_nScrY, (byte) 1, (byte) (14));
								MakeMonShoot20((byte) 1, (byte) 0, m_Shoot.m_nScrX, m_Shoot.m_nScrY, (byte) 1, (byte) (10));
								MakeMonShoot20((byte) 1, (byte) 0, m_Shoot.m_nScrX, m_Shoot.m_nScrY, (byte) 1, (byte) (2));
								MakeMonShoot20((byte) 1, (byte) 0, m_Shoot.m_nScrX, m_Shoot.m_nScrY, (byte) 1, (byte) (6));
						}
						m_Shoot.m_nMoveCount += 1; // 카운트 증가
						break;
					default:
						m_Shoot.m_nScrY += m_Shoot.m_byMoveY * m_ShootSpeed / 3;
						m_Shoot.m_nScrX += m_Shoot.m_byMoveX * m_ShootSpeed / 3;
						break;
				}
			}
		}
	}

	public void ShootAI() {
		byte i, m_ShootSpeed;
		TEnemy m_Shoot;
		for (i = 0; i < SHOOT_MAX; i++) {
			m_Shoot = m_pHeroShoot[i];
			if (m_Shoot == null) continue;
			if (m_Shoot.m_byState != 2 && m_Shoot.m_byState != 3) {
				if (m_Shoot.m_byRegNum == 23) {
					// The direction index counts 22.5 degrees clockwise from straight up: 450 -
					// dir*22.5 gives 90 for dir 0 and 0 for dir 4. The radius grows by 16 per
					// frame. Y is subtracted because screen Y grows downward. The cast truncates,
					// so dir 1 uses 67.
					m_Shoot.m_nScrX = m_pHero.m_nScrX + ((m_pMain.getCos((int) ((450.0 - m_Shoot.m_byDir * 22.5) % 360.0)) * m_Shoot.m_nCurFrame) * 16) / 1000;
					m_Shoot.m_nScrY = m_pHero.m_nScrY - ((m_pMain.getSin((int) ((450.0 - m_Shoot.m_byDir * 22.5) % 360.0)) * m_Shoot.m_nCurFrame) * 16) / 1000;
					// This shot follows the hero and ends after frame 5.
					if (m_Shoot.m_nCurFrame > 5) m_Shoot.m_byState = 3;
				} else {
					if ((m_Shoot.m_byRegNum == 22) && (m_Shoot.m_nCurFrame > 10)) m_Shoot.m_byState = 3;
					m_ShootSpeed = m_Shoot.m_nShootSpeed;
					m_pHeroShoot[i].m_nScrY += m_nHeroShootScrGap;
					m_Shoot.m_nScrX += mon1_move[(m_Shoot.m_byDir) * 2 + 0] * m_ShootSpeed;
					m_Shoot.m_nScrY += mon1_move[(m_Shoot.m_byDir) * 2 + 1] * m_ShootSpeed;
					// The launch speed applies to the first step only. Later steps use 2, except
					// for regnum 22.
					if (m_Shoot.m_byRegNum != 22 && m_Shoot.m_nShootSpeed != 2) m_Shoot.m_nShootSpeed = 2;
				}
			}
		}
		// The gap reaches every live hero shot in one pass. Only a positive gap is cleared.
		if (m_nHeroShootScrGap > 0) m_nHeroShootScrGap = 0;
	}

	/**
	 * 해당 바이트값에 맞는 아이템을 그린다.
	 *
	 * @param byValue : 아이템을 그리기 위한 바이트 값
	 */
	private void DrawDropItem(byte byValue) {
		TAniObj tCha;

		tCha = m_pItem[byValue];

		if (tCha != null) {
			if (tCha.m_bLive) {
				DrawDropItemAniCha(tCha, tCha.m_nScrX, tCha.m_nScrY);
			}
		}
	}

	/**
	 * 위에 그려지는 몬스터를 제외한 몬스터들을 그린다.
	 */
	private void DrawEnemy() {
		int i;

		for (i = 0; i < m_pEnemy.length; i++) {
			TEnemy e = m_pEnemy[i];
			nTest = i;
			if (e == null)
				continue;
			if (e.m_bLive == false)
				continue;

			// These three cases are drawn afterwards by DrawHighEnemy.
			if (e.m_byRegNum == 59 && e.m_nSpec == 4)
				continue;
			if (e.m_byRegNum == 19)
				continue;
			if (e.m_byRegNum == 20 && (e.m_byState == 9 || e.m_byState == 14))
				continue;

			DrawEnemyAniCha(e, e.m_nScrX, e.m_nScrY);
		}
	}

	/**
	 * 다른 몬스터들 위에 그려지는 몬스터들을 그린다.
	 */
	private void DrawHighEnemy() {
		int i;

		for (i = 0; i < m_pEnemy.length; i++) {
			TEnemy e = m_pEnemy[i];
			nTest = i;
			if (e == null)
				continue;
			if (e.m_bLive == false)
				continue;

			// This is the exact complement of the skips in DrawEnemy, so every live enemy is drawn
			// once. Keep the two conditions in step.
			if (!(e.m_byRegNum == 59 && e.m_nSpec == 4) && !(e.m_byRegNum == 19)) {
				if (!(e.m_byRegNum == 20 && (e.m_byState == 9 || e.m_byState == 14)))
					continue;
			}
			DrawEnemyAniCha(e, e.m_nScrX, e.m_nScrY);
		}
	}

	public void DrawDropItemAniCha(TAniObj tCha, int x, int y) {

		int ImgNum;
		Image mirroImg;

		if (!TitleBlue.TeamVS && !(ZoneMain.demoPlay)) { // 팀 대전이나 데모 플레이가 아닌 경우
			ImgNum = tCha.m_byRegNum;
			// (frame % 4) / 2 yields 0,0,1,1, so each of the two images is shown for two frames.
			mirroImg = (m_nDropItemImage[ImgNum][(tCha.m_nCurFrame % 4) / 2]);
			m_pMain.MoDrawImg(mirroImg, x, y);
			tCha.m_nCurFrame += 1;
		} else {
			ImgNum = tCha.m_byRegNum;
			if (tCha.Item2p)
				mirroImg = (ItemE[(tCha.m_nCurFrame % 4) / 2]);
			else mirroImg = (m_nDropItemImage[ImgNum][(tCha.m_nCurFrame % 4) / 2]);
			m_pMain.MoDrawImg(mirroImg, x, y);
			tCha.m_nCurFrame += 1;
		}
	}

	/**
	 * 바닥 이미지
	 */
	public void DrawBottomImage(boolean bDraw) {
		int i, j, k;

		if (ZoneMain.m_nCurrentStage == 3) {
			int d = 3;
			// Each record holds five shorts: tile X, tile Y, image index, column count and row
			// count. A trailing partial record is ignored.
			for (i = 0; i < (btmMap.length / 5); i++) {

				int index = btmMap[i * 5 + 2];
				// num is taken before the flip offset is removed. Since 10000 % 100 is 0, num is
				// the same either way.
				int num = index % 100;
				boolean bFlip = false;
				if (index > 10000) {
					index -= 10000;
					bFlip = true;
				}

				int dd = 32;
				// Types 25 to 27 scroll by frameCount/3 modulo their step and are clipped to a
				// strip of row count times 4 tiles. Type 25 uses a 64-pixel step and skips its odd
				// rows.
				if (num >= 25 && num <= 27) {
					if (num == 25) dd = 64;
					int t1 = btmMap[i * 5 + 1];
					int t2 = t1 - (btmMap[i * 5 + 4]) * 4;
					if (m_nStartTileY - 10 > t1 || m_nEndTileY <= t2) continue;
					m_pMain.MoSetClip(0, (m_nEndTileY - t1) * 8, 240, (t1 - t2) * 8);
				}
				for (j = 0; j < btmMap[i * 5 + 3]; j++) {
					int c = ZoneMain.random(2, 3), in = ZoneMain.random(0, 2);
					for (k = 0; k < btmMap[i * 5 + 4]; k++) {

						Image img = bottom[num];

						int t1 = btmMap[i * 5 + 1] - k * 4;
						// Image height is rounded up to whole 8-pixel tiles: 33 pixels gives 5.
						int t2 = t1 - (img.getHeight() + 7) / 8;
						// Rows whose top is more than 10 tiles before m_nStartTileY, or whose
						// bottom is at or past m_nEndTileY, are culled.
						if (m_nStartTileY - 10 > t1 || m_nEndTileY <= t2) continue;

						if (k % 2 == 1 && num == 25) continue;
						int x = btmMap[i * 5 + 0] * 8 + j * 32;
						int b = (m_nEndTileY - t1) * 8;
						int y = b;

						if (index < 100) {
							if (num >= 25 && num <= 27) {
								y += m_nFrameCount / d % dd;
								// A copy one step higher fills the gap opened by the scroll
								// offset. It is drawn for the first row, on a full redraw, or when
								// the row starts at or above the screen top.
								if (k == 0 || bDraw || b <= 0) {
									if (!bFlip) m_pMain.MoDrawImg(img, x, y - dd, 20);
									else
										m_pMain.ModrawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 2, x, y - dd, 20);
								}
							}
							if (!bFlip) m_pMain.MoDrawImg(img, x, y, 20);
							else
								m_pMain.ModrawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 2, x, y, 20);
							continue;
						}
						if (num == 18) {
							int p1 = (index / 1000) % 10 % 3;
							int p2 = (index / 100) % 10 % 3;
							int b1 = 0;
							if (num == 18) {
								if (k % c == 0) {
									c = ZoneMain.random(2, 4);
									in = (in + 1) % 3;
								}
								b1 = (in * 96 + (m_nFrameCount / d % 3) * 32);
							}
							m_pMain.MoSetClip(x, y, 32 / (p1 % 3), 32 / (p2 % 3));
							m_pMain.MoDrawImg(img, x - ((p1 / 3 * 16) + b1), y - (p2 / 3 * 16), 20);
							m_pMain.MoSetClip(0, 0, 240, 400);
						}
					}
				}
				// Restores the full clip that a scrolling strip narrowed, before the next record
				// is drawn.
				m_pMain.MoSetClip(0, 0, 240, 400);
			}
		}

		if (ZoneMain.m_nCurrentStage == 4) {
			int d = 3;
			// Records of four shorts: tile X, tile Y, image index (10000 added when flipped) and
			// row count. Type 0 scrolls with a 32-pixel step.
			for (i = 0; i < (btmMap4.length / 4); i++) {

				int index = btmMap4[i * 4 + 2];
				int num = index % 100;
				boolean bFlip = false;
				if (index >= 10000) {
					index -= 10000;
					bFlip = true;
				}

				if (num == 0) {
					int t1 = btmMap4[i * 4 + 1];
					int t2 = t1 - (btmMap4[i * 4 + 3]) * 4;
					if (m_nStartTileY - 10 >= t1 || m_nEndTileY <= t2) continue;
					m_pMain.MoSetClip(0, (m_nEndTileY - t1) * 8, 240, (t1 - t2) * 8);
				}

				for (k = 0; k < btmMap4[i * 4 + 3]; k++) {
					Image img = bottom[num];
					int t1 = btmMap4[i * 4 + 1] - k * 4;
					int t2 = t1 - (img.getHeight() + 7) / 8;
					if (m_nStartTileY - 10 < t1 && m_nEndTileY > t2) {
						int x = btmMap4[i * 4 + 0] * 8;
						int b = (m_nEndTileY - t1) * 8;
						int y = b;
						if (num == 0) {
							y += m_nFrameCount / d % 32;
							if (k == 0 || bDraw || b <= 0) {
								if (!bFlip) m_pMain.MoDrawImg(img, x, y - 32, 20);
								else
									m_pMain.ModrawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 2, x, y - 32, 20);
							}
						}
						if (!bFlip) m_pMain.MoDrawImg(img, x, y, 20);
						else
							m_pMain.ModrawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 2, x, y, 20);
					}
				}
				m_pMain.MoSetClip(0, 0, 240, 400);
			}
		} else if (ZoneMain.m_nCurrentStage == 6) {
			// Records of three shorts. An index of 100 or more selects the flipped draw.
			for (i = 0; i < (btmMap6.length / 3); i++) {

				Image img = bottom[btmMap6[i * 3 + 2] % 100];
				int uX = btmMap6[i * 3 + 0];
				int uY = btmMap6[i * 3 + 1];
				int uY1 = (uY - (img.getHeight() + 7) / 8);
				if (uY < m_nStartTileY - 10 || uY1 > m_nEndTileY) continue;
				uY = m_nEndTileY - uY;
				if (btmMap6[i * 3 + 2] / 100 == 0)
					m_pMain.MoDrawImg(img, uX * 8, uY * 8, 20);
				else
					m_pMain.ModrawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 2, uX * 8, uY * 8, 20);
			}
		}

		if (ZoneMain.m_nCurrentStage == 5) {
			for (i = 0; i < (btmMap5.length / 4); i++) {

				int cnt = btmMap5[i * 4 + 3];

				if (btmMap5[i * 4 + 2] % 10 == 0) {
					// A 7-frame cycle: n 0 to 3 shows image 0, n 5 shows image 2, and n 4 and 6
					// show image 1.
					int n = m_nFrameCount % 7, num;

					if (n < 4) num = 0;
					else if (n == 5) num = 2;
					else num = 1;

					int s = 8;
					for (j = 0; j < cnt; j++) {
						// Record 15 stacks its copies every 4 tiles instead of every 8.
						if (i == 15) s = 4;
						int x = btmMap5[i * 4 + 0] * 8;
						int y = (m_nEndTileY - btmMap5[i * 4 + 1] - s * j) * 8;

						int t1 = btmMap5[i * 4 + 1] + s * j;
						int t2 = t1 - (bottom[num].getHeight() + 7) / 8;

						if (m_nStartTileY - 10 < t1 && m_nEndTileY > t2) {
							m_pMain.MoDrawImg(bottom[num], x, y, 20);
							// Each piece is drawn twice, 96 pixels (12 tiles) apart.
							m_pMain.MoDrawImg(bottom[num], x + 12 * 8, y, 20);
						}
					}
				} else if (btmMap5[i * 4 + 2] % 100 == 1) {
					Image img = bottom[3];
					int t1 = btmMap5[i * 4 + 1];
					int t2 = t1 - (img.getHeight() + 7) / 8;

					if (m_nStartTileY - 10 < t1 && m_nEndTileY > t2) {
						int x = btmMap5[i * 4 + 0] * 8;
						int y = (m_nEndTileY - btmMap5[i * 4 + 1]) * 8;
						if (btmMap5[i * 4 + 2] / 100 == 2)
							m_pMain.ModrawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 2, x, y, 20);
						else m_pMain.MoDrawImg(img, x, y, 20);
					}
				}
			}
		}

		if (ZoneMain.m_nCurrentStage == 7) {
			int d = 1;
			// With d equal to 1 this test is always true.
			if (m_nFrameCount % d == 0 || bDraw) {
				for (i = 0; i < (btmMap7.length / 4); i++) {
					int index = btmMap7[i * 4 + 2];
					int num = index % 100;
					Image img = bottom[num];
					int h = img.getHeight();
					boolean bFlow = false;
					boolean bFlip = false;
					if (num == 0 || (num >= 3 && num <= 8) || num == 11) bFlow = true;
					if (index >= 10000) {
						index -= 10000;
						bFlip = true;
					}

					int cc = btmMap7[i * 4 + 3];
					if (bFlow) {
						// Flowing strips repeat enough images to cover the strip: 10 tiles with
						// 32-pixel images gives (80+31)/32 = 3.
						cc = (btmMap7[i * 4 + 3] * 8 + h - 1) / h;
						int t1 = btmMap7[i * 4 + 1];
						int t2 = t1 - (btmMap7[i * 4 + 3]);
						if (m_nStartTileY - 10 >= t1 || m_nEndTileY <= t2) continue;
						m_pMain.MoSetClip(0, (m_nEndTileY - t1) * 8, 240, (t1 - t2) * 8);
					} else {
						if (num == 9) {

							int t1 = btmMap7[i * 4 + 1] - 1;
							int t2 = t1 - 4;
							if (m_nStartTileY - 10 < t1 && m_nEndTileY > t2) {
								int x = btmMap7[i * 4 + 0] * 8;
								int y = (m_nEndTileY - t1) * 8;
								for (k = 0; k < cc; k++)
									m_pMain.MoDrawImg(img, k * 32 + x, y, 20);
							}
							continue;
						} else if (num == 13) {
							drawIronNet(btmMap7[i * 4 + 0], btmMap7[i * 4 + 1], btmMap7[i * 4 + 2]);
							continue;
						}
					}


					for (k = 0; k < cc; k++) {
						int hh = h / 8;
						int t1 = (btmMap7[i * 4 + 1] - k * hh);
						int t2 = t1 - hh;
						if (m_nStartTileY - 10 < t1 && m_nEndTileY > t2) {
							int x = btmMap7[i * 4 + 0] * 8;
							int b = (m_nEndTileY - t1) * 8;
							int y = b;
							if (bFlow) {
								y += m_nFrameCount / d % h;
								if (num == 0) {
									monx = x;
									mony = y;
								}
								if (k == 0 || b <= 0 || bDraw) {
									if (!bFlip)
										m_pMain.MoDrawImg(img, x, y - h, 20);
									else
										m_pMain.ModrawRegion(img, 0, 0, img.getWidth(), h, 2, x, y - h, 20);
								}
							}
							if (!bFlip) m_pMain.MoDrawImg(img, x, y, 20);
							else
								m_pMain.ModrawRegion(img, 0, 0, img.getWidth(), h, 2, x, y, 20);
						}
					}
					m_pMain.MoSetClip(0, 0, 240, 400);
				}
			}
		}
	}

	
void drawIronBrick(int xx, int yy, int k){
	// Only columns 0-29 are drawn. Rows are drawn only when above m_nStartTileY and below
	// m_nEndTileY+4, at 8 px per tile.
	if (xx<0 || xx>=30) return ;
	// iron net bricks start at index 10 of the bottom images
	k=k+10;
if (m_nStartTileY<yy && m_nEndTileY>yy-4)
	m_pMain.MoDrawImg(bottom[k],xx*8,(m_nEndTileY-yy)*8,20);
}

void drawIronNet(int xx, int yy, int kk){
	 yy--;
	 // kk packs the net size: the thousands give columns and the hundreds digit gives rows, so
	 // kk=2300 gives xc=2 and yc=3. Each cell spans 4 tiles.
	 int xc=kk/1000;
	 int yc=(kk%1000)/100;
	 int j;
	 // Indices 3, 5, 9 and 11 are the four corners. The edge and fill loops below cover the cells
	 // between them.
	 drawIronBrick(xx, yy, 3);
	 drawIronBrick(xc*4+xx+4, yy, 5);
	 drawIronBrick(xx, yy-yc*4-4, 9);
	 drawIronBrick(xc*4+xx+4, yy-yc*4-4, 11);
	for (int n=0; n<xc; n++){
		drawIronBrick(n*4+xx+4, yy, 4);
		drawIronBrick(n*4+xx+4, yy-yc*4-4, 10);
		for(j=0; j<yc; j++){
			drawIronBrick(n*4+xx+4, yy-j*4-4, 7);
		}
	}
	for (int n=0; n<yc; n++){
		drawIronBrick(xx, yy-n*4-4, 6);
		drawIronBrick(xc*4+xx+4, yy-n*4-4, 8);
	}
}


	void DrawDgMapMove() {

		for (int i = 0; i < m_arrDGMapMove.length; i++) {
			if (m_arrDGMapMove[i] != null) {
				Image mirroImg = m_imgDGMap[m_arrDGMapMove[i].m_byImgNum];

				if (m_arrDGMapMove[i].m_nCenterY - mirroImg.getHeight() / 2 > m_pMain.m_nWorkHeight)
					m_arrDGMapMove[i] = null;
				else m_pMain.MoDrawImg(mirroImg,
						m_arrDGMapMove[i].m_nCenterX - mirroImg.getWidth()
								/ 2,
						m_arrDGMapMove[i].m_nCenterY - mirroImg.getHeight()
								/ 2);
			}
		}
	}

	void DrawDgMapFire() {


		// FireFrame and Fire1Frame are shared by every slot. When one animation ends it resets
		// both, so concurrent fires step through one common frame.
		for (int i = 0; i < DGMAP_MAX; i++) {
			if (m_arrDGMapFire[i] != null) {
				switch (m_arrDGMapFire[i].m_byImgNum) {
					case 6:
					case 7:
						// The bound is checked before indexing, so m_imgDGMapFire needs 7 frames
						// (0-6). The other cases need 3, 6, 4 and 4 frames.
						if (Fire1Frame > 6 ) {
							m_arrDGMapFire[i]=null;
							FireFrame = 0;
							Fire1Frame =0;
							break;
						}
						if (m_arrDGMapFire[i].m_nCenterY - m_imgDGMapFire[Fire1Frame].getHeight() / 2 > m_pMain.m_nWorkHeight) {
							m_arrDGMapFire[i] = null;
							break;
						}
						m_pMain.MoDrawImg(m_imgDGMapFire[Fire1Frame], m_arrDGMapFire[i].m_nCenterX - m_imgDGMapFire[Fire1Frame].getWidth() / 2,
								m_arrDGMapFire[i].m_nCenterY
										- m_imgDGMapFire[Fire1Frame].getHeight() / 2);
						FireFrame++;
						if (FireFrame % 3 == 0)
							Fire1Frame++;
						break;
					case 10:
						if (Fire1Frame > 2) {
							m_arrDGMapFire[i]=null;
							FireFrame = 0;
							Fire1Frame =0;
							break;
						}
						if (m_arrDGMapFire[i].m_nCenterY - m_imgDGMapFire1[Fire1Frame].getHeight() / 2 > m_pMain.m_nWorkHeight) {
							m_arrDGMapFire[i] = null;
							break;
						}
						m_pMain.MoDrawImg(m_imgDGMapFire1[Fire1Frame], m_arrDGMapFire[i].m_nCenterX - m_imgDGMapFire1[Fire1Frame].getWidth() / 2,
								m_arrDGMapFire[i].m_nCenterY
										- m_imgDGMapFire1[Fire1Frame].getHeight() / 2);
						FireFrame++;
						if (FireFrame % 3 == 0)
							Fire1Frame++;
						break;
					case 13:
						if (Fire1Frame > 5) {
							m_arrDGMapFire[i]=null;
							FireFrame = 0;
							Fire1Frame =0;
							break;
						}
						if (m_arrDGMapFire[i].m_nCenterY - m_imgDGMapFire4[Fire1Frame].getHeight() / 2 > m_pMain.m_nWorkHeight) {
							m_arrDGMapFire[i] = null;
							break;
						}
						m_pMain.MoDrawImg(m_imgDGMapFire4[Fire1Frame], m_arrDGMapFire[i].m_nCenterX - m_imgDGMapFire4[Fire1Frame].getWidth() / 2-100,
								m_arrDGMapFire[i].m_nCenterY
										- m_imgDGMapFire4[Fire1Frame].getHeight() / 2-60);

						FireFrame++;
						// Any number % 1 is 0, so this animation advances every call instead of
						// every third.
						if (FireFrame % 1 == 0)
						Fire1Frame++;
						break;
					case 16:
						if (Fire1Frame > 3) {
							m_arrDGMapFire[i]=null;
							FireFrame = 0;
							Fire1Frame =0;
							break;
						}
						if (m_arrDGMapFire[i].m_nCenterY - m_imgDGMapFire2[Fire1Frame].getHeight() / 2 > m_pMain.m_nWorkHeight) {
							m_arrDGMapFire[i] = null;
							break;
						}
						m_pMain.MoDrawImg(m_imgDGMapFire2[Fire1Frame], m_arrDGMapFire[i].m_nCenterX - m_imgDGMapFire2[Fire1Frame].getWidth() / 2,
								m_arrDGMapFire[i].m_nCenterY- m_imgDGMapFire2[Fire1Frame].getHeight() / 2-20);
						FireFrame++;
						if (FireFrame % 3 == 0)
						Fire1Frame++;
						break;


					case 29:
						if (Fire1Frame > 3) {
							m_arrDGMapFire[i]=null;
							FireFrame = 0;
							Fire1Frame =0;
							break;
						}
						if (m_arrDGMapFire[i].m_nCenterY - m_imgDGMapFire3[Fire1Frame].getHeight() / 2 > m_pMain.m_nWorkHeight) {
							m_arrDGMapFire[i] = null;
							break;
						}
						m_pMain.MoDrawImg(m_imgDGMapFire3[Fire1Frame], m_arrDGMapFire[i].m_nCenterX - m_imgDGMapFire3[Fire1Frame].getWidth() / 2,
								m_arrDGMapFire[i].m_nCenterY- m_imgDGMapFire3[Fire1Frame].getHeight() / 2-20);
						FireFrame++;
						if (FireFrame % 3 == 0)
							Fire1Frame++;
						break;
				}
				}
				}


	}
	
	
	void DrawDgMap() {

		for (int i = 0; i < DGMAP_MAX; i++) {
			if (m_arrDGMap[i] != null) {
				Image mirroImg = m_imgDGMap[m_arrDGMap[i].m_byImgNum];

				if (m_arrDGMap[i].m_nCenterY - mirroImg.getHeight() / 2 > m_pMain.m_nWorkHeight)
					m_arrDGMap[i] = null;
				else m_pMain.MoDrawImg(mirroImg,
						m_arrDGMap[i].m_nCenterX - mirroImg.getWidth()
								/ 2,
						m_arrDGMap[i].m_nCenterY - mirroImg.getHeight()
								/ 2);
			}
		}
		int p;
		int tileY;
		int y;
		if(ZoneMain.m_nCurrentStage==2){

		for(int i=0; i<btmMap2_Y.length; i++){
			// Stage 2 only. Rows are stored as distances up from 5408; the +7 rounds the tile row
			// up, so Y=5000 gives (408+7)/8 = 51.
			tileY=(5408-btmMap2_Y[i]+7)/8;
			if (tileY>=m_nStartTileY && tileY <= m_nEndTileY){
				// 20-frame cycle: frames 0-7 give 0, 8-11 give 1, 12-15 give 2 and 16-19 give 1
				// again.
				p=m_nFrameCount%20;
				if (p < 8) p= 0;
				else if (p >=12 && p<=15) p=2;
				else p=1;
			 y=m_nEndTileY*8-
			 (5408-btmMap2_Y[i])+8;
				switch(i){
				case 0:
				case 1:
				case 2:
				case 3:
				for(int j=0; j<btmMap2_X[i].length; j++)
					if (i<3)
						m_pMain.MoDrawImgClip(bottom[0], btmMap2_X[i][j],
					y, 0, p, 3, 1);
					else
						m_pMain.MoDrawImgClip(bottom[0], btmMap2_X[i][j],
								y, 1, p, 1, 1);
						
					break;
				case 4:
				case 5:
				case 6:
					// Rows 4-6 draw 15 copies 16 px apart, starting at x=5, and are hidden while p
					// is 2.
					for(int j=0; j<15; j++)
					if (p<2) m_pMain.MoDrawImgClip(bottom[1], j*16+5, 
							y, 0, p*4, 7, 4);
					break;
				}
			}
		}
		}
		// The bare "else;" lines close the inner ifs so that each following else binds to the
		// outer test. Types 2 and 90 draw fire2, types 6 and 7 draw fire1, and other types are
		// neither drawn nor removed.
		for (int i = 0; i < DGMAP_MAX; i++) 
			if (m_arrDGMapFire_1[i] != null) {
				if (m_arrDGMapFire_1[i].m_byImgNum == 2
						||m_arrDGMapFire_1[i].m_byImgNum == 90 )
				if (m_arrDGMapFire_1[i].m_nCenterY - fire2[fireFrame_1].getHeight() / 2 > m_pMain.m_nWorkHeight) {
					m_arrDGMapFire_1[i] = null;
					continue;
				}
				else;
				else if ((m_arrDGMapFire_1[i].m_byImgNum == 6
						||m_arrDGMapFire_1[i].m_byImgNum == 7 )&&
						(m_arrDGMapFire_1[i].m_nCenterY - fire1[fireFrame_1].getHeight() / 2 > m_pMain.m_nWorkHeight)) {
					m_arrDGMapFire_1[i] = null;
					continue;
				}
				else;
				if (!(m_arrDGMapFire_1[i].m_byImgNum == 6
						||m_arrDGMapFire_1[i].m_byImgNum == 7 ) ){
				if (m_arrDGMapFire_1[i].m_byImgNum == 2
						||m_arrDGMapFire_1[i].m_byImgNum == 90 ) {
				if (fire2[fireFrame_2]!=null)
				m_pMain.MoDrawImg(fire2[fireFrame_2],m_arrDGMapFire_1[i].m_nCenterX
						- fire2[fireFrame_2].getWidth() / 2,
								m_arrDGMapFire_1[i].m_nCenterY
								- fire2[fireFrame_2].getHeight() / 2 );
				}
			}else {
				m_pMain.MoDrawImg(fire1[fireFrame_1], m_arrDGMapFire_1[i].m_nCenterX
				- fire1[fireFrame_1].getWidth() / 2,
						m_arrDGMapFire_1[i].m_nCenterY
						- fire1[fireFrame_1].getHeight() / 2);

				
			}
		}
		// Counters advance once per call, not per object. fireFrame_2 cycles 0-4 every 2 calls, so
		// fire2 needs 5 entries. fireFrame_1 cycles 0-1, so fire1 needs 2.
		fireFrame2++;
		if (fireFrame2%2==0){
			fireFrame_2++;
			if (fireFrame_2>4){
				fireFrame_2 = 0;
				fireFrame2=0;
			}
		}
		fireFrame++;
		if (fireFrame%2==0){			
			fireFrame_1++;
			if (fireFrame_1>1){
				fireFrame_1 = 0;
				fireFrame=0;
			}
		}
	}



	
	public void DrawEffect() {
		CEffect eff;

		for (int i = 0; i < EFFECT_MAX; i++) {
			eff = m_arrEffect[i];
			if (eff == null) continue;
			// Type 4 is skipped before any counter moves, so it is never drawn here and never
			// freed by this loop.
			if (eff.m_byRegNum==4) continue;
			eff.m_byCurFrame++;

			switch (eff.m_byRegNum) {
			case 7:
			case 3:
			case 8:
				Image mirroImg = m_nEffectImage[eff.m_byImgNum][eff.m_byMoveCount];
				m_pMain.MoDrawImg(mirroImg, eff.m_nCenterX+
								 m_arrEff7_OffsetXY[2 * eff.m_pParent.m_byDir],
						eff.m_nCenterY+
						             m_arrEff7_OffsetXY[2 * eff.m_pParent.m_byDir + 1]);
				eff.m_byMoveCount++;
				break;
			case 10:
			case 9:
			case 11:
			case 14:
			case 1:
			case 12:
				 mirroImg = m_nEffectImage[eff.m_byImgNum][eff.m_byMoveCount];
				m_pMain.MoDrawImg(mirroImg, eff.m_nCenterX
						- mirroImg.getWidth() / 2, eff.m_nCenterY
						- mirroImg.getHeight() / 2);
				if (eff.m_byCurFrame % 2 == 0)
					eff.m_byMoveCount++;
				break;
			case 5:
				 mirroImg = m_nEffectImage[eff.m_byImgNum][eff.m_byMoveCount];
				// Maps direction to an offset pair: dir 5 gives 5/2 = 2, plus 1 because 5%4==1, so
				// index 3 and bytes 6 and 7.
				int index = eff.m_pParent.m_byDir / 2;
				if (eff.m_pParent.m_byDir % 4 == 1)
					index++;
				m_pMain.MoDrawImg(mirroImg, eff.m_nCenterX+
						m_arrEff5_OffsetXY[2 * index], eff.m_nCenterY
						+m_arrEff5_OffsetXY[2 * index + 1]);
				if (eff.m_byCurFrame % 3 == 2)
					eff.m_byMoveCount++;
				break;			
			case 2:
				 mirroImg = m_nEffectImage[eff.m_byImgNum][eff.m_byMoveCount];
				m_pMain.MoDrawImg(mirroImg, eff.m_nCenterX, eff.m_nCenterY);
				if (eff.m_byCurFrame % 2 == 0)
					eff.m_byMoveCount++;
				break;
			case 6:
				 mirroImg = m_nEffectImage[eff.m_byImgNum][eff.m_byMoveCount];
				m_pMain.MoDrawImg(mirroImg, eff.m_nCenterX, eff.m_nCenterY-20);
				eff.m_byMoveCount++;
				break;	
			case 13:
				// For steps 0-8 the two halves move 5 px apart per step. At step 9, 50 px out, two
				// new effects are spawned where the halves end.
				if (eff.m_byMoveCount<9){
				Image mirroImg2 = m_nEffectImage[eff.m_byImgNum][0];
				m_pMain.MoDrawImg(mirroImg2,eff.m_nCenterX- (eff.m_byMoveCount+1)*5,
						eff.m_nCenterY-(eff.m_byMoveCount+1)*5);
				m_pMain.MoDrawImgMirror(mirroImg2,eff.m_nCenterX+(eff.m_byMoveCount+1)*5+mirroImg2.getWidth(),
						eff.m_nCenterY-(eff.m_byMoveCount+1)*5);			
				}
				else if (eff.m_byMoveCount==9){
					Image mirroImg2 = m_nEffectImage[eff.m_byImgNum][0];
					createEffect(null,(byte)1,(byte)0,eff.m_nCenterX+mirroImg2.getWidth()/2- (eff.m_byMoveCount+1)*5,
							eff.m_nCenterY+mirroImg2.getHeight()/2-(eff.m_byMoveCount+1)*5);
					mirroImg2 = m_nEffectImage[eff.m_byImgNum][0];
					int xx=eff.m_nCenterX+mirroImg2.getWidth()/2+(eff.m_byMoveCount+1)*5;
					createEffect(null,(byte)1,(byte)0,
							xx+mirroImg2.getWidth(),
							eff.m_nCenterY+mirroImg2.getHeight()/2-(eff.m_byMoveCount+1)*5);					 	
				}
				eff.m_byMoveCount++;
				break;		

			}
			// An effect is freed once its move count reaches m_byMaxActionCount. The image table
			// must hold a frame for every count below that.
			if (eff.m_byMoveCount >= eff.m_byMaxActionCount)
				m_arrEffect[i] = null;
		}
	}
	void drawFlyMon20_ls(TEnemy tCha, int x, int y, byte[] _xOff,
			byte[] _yOff, int col) {
		// The pose comes from m_nMoveCount minus the direction. Counts 4-9 use the third image
		// with _yOff[2..7], so _yOff needs 8 entries and _xOff 3.
		int nCount = tCha.m_nMoveCount - tCha.m_byDir;
		Image img = m_nMonImage_ls[col + 0];
		int xx = x + _xOff[0], yy = y + _yOff[0];
		boolean bFlip = false;
		// Below row 440 the sprite is mirrored when x is past 100. From row 440 on it is mirrored
		// unless the row is exactly 456.
		if (tCha.m_nTileY < 440) {
			if (x > 100)
				bFlip = true;
		} else if (tCha.m_nTileY != 456)
			bFlip = true;
		switch (nCount) {
		case 2:
		case 3:
			img = m_nMonImage_ls[col + 1];
			xx = x + _xOff[1];
			yy = y + _yOff[1];
			break;
		case 4:
			img = m_nMonImage_ls[col + 2];
			xx = x + _xOff[2];
			yy = y + _yOff[2];
			break;
		case 5:
			img = m_nMonImage_ls[col + 2];

			xx = x + _xOff[2];
			yy = y + _yOff[3];
			// Unmirrored only: the mirrored sprite is drawn after the switch.
			if (!bFlip)
				m_pMain.MoDrawImg(m_nMonImage_ls[col + 2], _xOff[2] + x,
						_yOff[3] + y);
			break;
		case 6:
			img = m_nMonImage_ls[col + 2];
			xx = x + _xOff[2];
			yy = y + _yOff[4];
			break;
		case 7:
			img = m_nMonImage_ls[col + 2];
			xx = x + _xOff[2];
			yy = y + _yOff[5];
			break;
		case 8:
			img = m_nMonImage_ls[col + 2];
			xx = x + _xOff[2];
			yy = y + _yOff[6];
			break;
		case 9:
			img = m_nMonImage_ls[col + 2];
			xx = x + _xOff[2];
			yy = y + _yOff[7];
			break;
		}
		if (!bFlip)
			m_pMain.MoDrawImg(img, xx, yy);
		else
			m_pMain.MoDrawImgMirror(img, xx, yy);
	}

	// Draws the current frame of an enemy, chosen by its type, state and direction.
	public void DrawEnemyAniCha(TEnemy tCha, int x, int y)
	{
		// ImgNum picks the image set for this enemy, and imgNum picks the frame within it. Most
		// types draw only in states 1 and 4, and state 4 takes a shifted block of frames.
		int ImgNum = tCha.m_imgNum;
		int col;
		int imgNum;
		
		Image mirroImg = null;
		switch(tCha.m_byRegNum)
		{
		case 1:
			if (tCha.m_byState == 0 || tCha.m_byState == 1
					|| tCha.m_byState == 4 || tCha.m_byState == 12
					|| tCha.m_byState == 13) {
				if (tCha.m_byState == 4) {
					col = 7;
				} else {
					// The thousands digit of m_nSpec picks the palette, so 5020 gives palette 5.
					col = tCha.m_nSpec / 1000;
				}
				// This is an idle frame from 32 to 47, turned half a circle. For example,
				// direction 0 gives (0 + 8) % 16 + 32 = 40.
				imgNum = (tCha.m_byDir + 8) % 16 + 32;
				if (tCha.m_byState == 1) {
					// This is a walking frame, two per direction. Direction 0 with move count 1
					// gives 8 * 2 + 1 = 17. Counts of 0 or 1 keep the index within 0..31.
					imgNum = (tCha.m_byDir + 8) % 16 * 2 + tCha.m_nMoveCount;
				}
				if (tCha.m_byState == 12) {
					imgNum = 40;
				}
				if (tCha.m_byState == 13) {
					imgNum = tCha.m_nMoveCount + 16;
				}

				// remember which palette each frame was last drawn with
				if (m_pMain.mon1_BasePal == col) {
					if (m_pMain.mon1_BasePal == m_BaseMon1Pal[imgNum])
						mirroImg = m_nMonImage[ImgNum][imgNum];
					else {
						mirroImg = m_nMonImage[ImgNum][imgNum];
						m_nMonImage[ImgNum][imgNum] = mirroImg;
						m_BaseMon1Pal[imgNum] = m_pMain.mon1_BasePal;
					}
				} else {
					if (5 == col) {
						if (5 == m_BaseMon1Pal[imgNum]) {
							mirroImg = m_nMonImage[ImgNum][imgNum];
						} else {
							mirroImg = m_nMonImage[ImgNum][imgNum];
							m_nMonImage[ImgNum][imgNum] = mirroImg;
							m_BaseMon1Pal[imgNum] = 5;
						}
					}
					else {
						mirroImg = m_nMonImage[ImgNum][imgNum];
					}
				}
				m_pMain.MoDrawImg(mirroImg, x, y);
			}

			break;
		case 4:
		case 13:
		case 3:
		case 53:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {

				imgNum = 0;
				if (tCha.m_byRegNum == 30) {
					int byDir2 = tCha.m_byDir / 2;
					imgNum = m_arrByMon30_OffsetInfo[byDir2];
				}

				if (tCha.m_byRegNum == 53) {
					int byDir2 = tCha.m_byDir / 2;
					imgNum = m_arrByMon53_OffsetInfo[byDir2];
				}

				mirroImg = m_nMonImage[ImgNum][imgNum];
				if (tCha.m_byRegNum == 30)
				{
					if (tCha.m_byDir == 2 || tCha.m_byDir == 6 || tCha.m_byDir == 12) {
						m_pMain.MoDrawImgMirror(mirroImg, x, y);
					} else {
						m_pMain.MoDrawImg(mirroImg, x, y);
					}
				} else {
					if (tCha.m_byRegNum == 53) {
						if (tCha.m_byDir == 14 || tCha.m_byDir == 10 || tCha.m_byDir == 12) {
							m_pMain.MoDrawImgMirror(mirroImg, x, y);
						} else {
							m_pMain.MoDrawImg(mirroImg, x, y);
						}
					} else {
						m_pMain.MoDrawImg(mirroImg, x, y);
					}
				}
			}
			break;
		case 5:

			if (tCha.m_byState == 1 || tCha.m_byState == 4) {
				imgNum = 0;
				// The later tests override earlier ones. A count of 12 ends on frame 4, 4 gives 3,
				// 2 gives 2 and odd counts give 0. State 4 then replaces all of these with frame
				// 1.
				if (tCha.m_nMoveCount % 2 == 0)
					imgNum = 2;
				if (tCha.m_nMoveCount % 4 == 0)
					imgNum = 3;
				if (tCha.m_nMoveCount % 6 == 0)
					imgNum = 4;
				if (tCha.m_byState == 4)
					imgNum = 1;

				mirroImg = m_nMonImage[ImgNum][imgNum];

				// Image set 6 is drawn mirrored on stage 1 only.
				if (ImgNum == 6 && ZoneMain.m_nCurrentStage == 1)
					m_pMain.MoDrawImgMirror(mirroImg, x, y);
				else
					m_pMain.MoDrawImg(mirroImg, x, y);
			}
			break;
		case 6:
		case 14:
		case 7:
		case 10:
		case 19:
		case 31:
		case 28:
		case 16:
		case 35:
		case 29:
		case 49:
		case 62:
		case 32:
		case 33:
		case 34:
		case 39:
		case 42:
		case 63:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {
				imgNum = 0;
				if (tCha.m_byState == 4)
					imgNum += ZoneMain.m_byMonDB_Info[tCha.m_byRegNum * 11 + 1];

				mirroImg = m_nMonImage[ImgNum][imgNum];

				if (ImgNum == 6 && ZoneMain.m_nCurrentStage == 1)
					m_pMain.MoDrawImgMirror(mirroImg, x, y);
				else
					m_pMain.MoDrawImg(mirroImg, x, y);
			}

			if (tCha.m_byRegNum == 16) {
				// This overlay alternates between frames 2 and 3, six move counts each.
				imgNum = tCha.m_nMoveCount % 12 / 6 + 2;
				mirroImg = m_nMonImage[ImgNum][imgNum];

				m_pMain.MoDrawImg(mirroImg, x + 28, y + 16);
			} else if (tCha.m_byRegNum == 39) {
				if (tCha.m_byState != 2
						&& tCha.m_byState != 3) {
					for (int i = 0; i < tCha.mosl; i++) {
						mirroImg = m_nMonImage[ImgNum][1];
						m_pMain.MoDrawImg(mirroImg, x + 12 + i * 32, y + 10);
						// The fire is drawn once a frame, after the last segment.
						if (tCha.head && i == tCha.mosl - 1) {
							// The tests run in order and later matches win. A count of 8 gives
							// frame 3, 4 gives 1, 6 gives 2 and 0 gives 3. Odd counts keep
							// whatever the field num last held.
							if (tCha.mostercount % 2 == 0) {
								num = 0;
							}
							if (tCha.mostercount % 4 == 0) {
								num = 1;
							}
							if (tCha.mostercount % 6 == 0) {
								num = 2;
							}
							if (tCha.mostercount % 8 == 0) {
								num = 3;
							}
							// Past 10 the fire sequence ends. The flag drops and the counter
							// rewinds, so the next head frame starts again from 0.
							if (tCha.mostercount > 10)
							{	
								num = 0;
								tCha.head = false;
								tCha.mostercount = 0;
							}
							m_pMain.MoDrawImg(m_imgDGMapFire5[num], tCha.mosl
									* 28 + (x), y);

							tCha.mostercount++;
						}

					}
				} else {
					mirroImg = m_nMonImage[ImgNum][0];
					m_pMain.MoDrawImg(mirroImg, x, y);
				}

			}else if (tCha.m_byRegNum == 63)
			{
				if(tCha.m_byState != 2)
				{
					// This local num hides the field num that type 39 keeps between calls. So the
					// frame choice here never leaks into type 39.
					int  num = 0;
					
					if(tCha.m_byState == 4)
					{
						num += 2;
					}
					
					// It is visible on frames 0 and 1 of every 4, so it blinks at half duty.
					if(m_nFrameCount % 4 / 2 == 0){
						mirroImg = m_nMonImage[ImgNum][num + 1];
						m_pMain.MoDrawImg(mirroImg, x+9, y+16);	
					}
				}else
				{
					mirroImg = m_nMonImage[ImgNum][0];
					m_pMain.MoDrawImg(mirroImg, x, y);
				}
				
			}
			break;
		case 11:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {
				imgNum = 0;
				// Values 10 to 19 in m_byMon11[7] pick frame 1.
				if (m_byMon11[7] / 10 == 1)
					imgNum = 1;
				if (tCha.m_byState == 4)
					imgNum += 2;

				mirroImg = m_nMonImage[ImgNum][imgNum];
				m_pMain.MoDrawImg(mirroImg, x, y);

				// The effect shows while m_byMon11[6] is 1 or less.
				if (m_byMon11[6] <= 1)
					m_pMain.MoDrawImg(m_nEffectImage[10][0], x + 14, y + 17);
			}
			break;
		case 2:
		case 30:
			if (tCha.m_byState == 0 || tCha.m_byState == 4) {
				imgNum = tCha.m_byDir;
				if (tCha.m_byState == 4)
					imgNum += 16;

				mirroImg = m_nMonImage[ImgNum][imgNum];
				if (tCha.m_byRegNum == 30)
				{
					if (tCha.m_nSpec == 0) {
						m_pMain.MoDrawImg(m_imgBoard[1], x - 13, y - 2);
					}
					else {
						m_pMain.MoDrawImg(m_imgBoard[0], x + 1, y + 20);
					}

					m_pMain.MoDrawImg(mirroImg, x, y);

				} else
				{
					if (tCha.m_nSpec == 0) {
						m_pMain.MoDrawImg(m_imgBoard[0], x, y + 16);
						// The sprite is bottom-aligned to 32 pixels below y, whatever its height.
						m_pMain.MoDrawImg(mirroImg, x, y + 32 - mirroImg.getHeight());

					} else {
						m_pMain.MoDrawImg(mirroImg, x, y - 11);
					}
				}
			}
			break;
		case 8:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {
				imgNum = 0;
				if (m_byShoot8[0] < 2)
					imgNum = 1;
				if (tCha.m_byState == 4)
					imgNum += 2;

				m_pMain.MoDrawImg(m_nMonImage[ImgNum][imgNum], x, y);
				// The effect needs both m_byShoot8[0] below 2 and m_byShoot8[1] at most 7.
				if (m_byShoot8[0] < 2 && m_byShoot8[1] <= 7)
					m_pMain.MoDrawImg(m_nEffectImage[1][0], x + 15, y + 29);
			}
			break;
		case 9:
		case 17:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {

				if (tCha.m_byRegNum == 9) {
					// Type 9 steps with its own move count, two counts per frame. Type 17 follows
					// the global frame counter, eight frames each.
					imgNum = tCha.m_nMoveCount % 4 / 2;
				} else {
					imgNum = m_nFrameCount % 16 / 8;
				}

				if (tCha.m_byState == 4)
					imgNum += 2;

				mirroImg = m_nMonImage[ImgNum][imgNum];

				m_pMain.MoDrawImg(mirroImg, x, y);
				if (tCha.m_byRegNum == 17 && tCha.m_byShootTime <= 1)
					m_pMain.MoDrawImg(m_nEffectImage[1][0], x + 6, y + 13);
			}
			break;
		case 12:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {
				imgNum = 0;
				if (m_nFrameCount % 24 < 12)
					imgNum = 1;
				if (tCha.m_byState == 4)
					imgNum += 2;

				if (tCha.m_byMoveStep <= 4)
				{
					m_pMain.MoSetClip(0, 0, 192, m_pMain.m_nWorkHeight);
				}

				m_pMain.MoDrawImg(m_nMonImage[ImgNum][imgNum], x, y, 20);

				if (tCha.m_byShootTime <= 1)
					m_pMain.MoDrawImg(m_nEffectImage[1][0], x + 16, y + 24);
				// The whole screen comes back, as MoDrawImg leaves it, for the sprites drawn later.
				ZoneMain.m_Graphics.setClip(0, 0, MainActivity.Width, MainActivity.Height);
			}
			break;
		case 15:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {
				if (tCha.m_byState == 4)
					col = 2;
				else
					col = tCha.m_nSpec / 1000;
				// Each palette has a row of four frames. State 4 forces row 2, which gives frames
				// 8 to 11 plus the m_byMon15[1] offset.
				imgNum = m_byMon15[1] + col * 4;
				m_pMain.MoDrawImg(m_nMonImage[ImgNum][imgNum], x, y);
				if (tCha.m_byShootTime <= 1)
					m_pMain.MoDrawImg(m_nEffectImage[1][0], x + 15, y + 9);
			}
			break;
		case 18:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {
				int nAttackCount = m_nFrameCount % 22;
				int nSex = 0;
				int nHead = 0;
				int nArm = 0;

				// Over a 22-frame cycle, counts 8 and 16 give arm frame 2, 9 and 15 give 3, and 10
				// to 14 give 4. All other counts rest on frame 1.
				if (nAttackCount >= 8 && nAttackCount <= 16) {
					
					if (nAttackCount == 8 || nAttackCount == 16)
						nArm = 2;
					else if (nAttackCount == 9 || nAttackCount == 15)
						nArm = 3;
					else
						nArm = 4;
				} else
					nArm = 1;

				// Counts 0 to 12 give frame 1, 13 and 21 give 2, 14 and 20 give 3, and 15 to 19
				// give 4. The arm swings first and this part follows half a cycle later.
				if (nAttackCount < 13) {
					nSex = 1;
					
				} else {
					
					if (nAttackCount == 13 || nAttackCount == 21)
						nSex = 2;
					else if (nAttackCount == 14 || nAttackCount == 20)
						nSex = 3;
					else
						nSex = 4;
				}
				// State 4 uses a second block of frames five entries further on, for all three
				// parts.
				if (tCha.m_byState == 4) {
					nHead += 5;
					nArm += 5;
					nSex += 5;
				}
				// Clip heights are tile rows times 8 pixels. For example, m_nEndTileY 360 with
				// spec 0 gives (360 - 345) * 8 = 120.
				if (tCha.m_nSpec == 0)
					m_pMain.MoSetClip(0, 0, m_pMain.m_nWorkWidth, (m_nEndTileY - 345) * 8);
				else if (tCha.m_nSpec == 2)
					m_pMain.MoSetClip(0, 0, m_pMain.m_nWorkWidth, (m_nEndTileY - 413) * 8);
				else if (tCha.m_nSpec == 3)
					if (tCha.m_byMoveStep != 4)
						m_pMain.MoSetClip(0, 0, m_pMain.m_nWorkWidth, (m_nEndTileY - 413) * 8);
					else
						m_pMain.MoSetClip(0, (m_nEndTileY - 403) * 8, m_pMain.m_nWorkWidth,
								m_pMain.m_nWorkHeight);

				m_pMain.MoDrawImg(m_nMonImage[ImgNum][nHead], x, y, 20);
				mirroImg = m_nMonImage[ImgNum][nArm];
				int nImgW = mirroImg.getWidth();
				int nImgH = mirroImg.getHeight();
				// transform 2 draws the image mirrored
				m_pMain.ModrawRegion(mirroImg, 0, 0,
						nImgW, nImgH, 2,
						24 + x - nImgW, y - nImgH, 20);
				mirroImg = m_nMonImage[ImgNum][nSex];
				
				m_pMain.MoDrawImg(mirroImg, 24 + x, y - mirroImg.getHeight(), 20);
				// This restores the full work-area clip so later sprites are not cut by the clip
				// set above.
				m_pMain.MoSetClip(0, 0, m_pMain.m_nWorkWidth, m_pMain.m_nWorkHeight);
			}
			break;
		case 22:
		case 23:
			if (tCha.m_byShootTime < 30) {
				// This enemy is not drawn while its screen y is below the hero's y minus 30.
				if (tCha.m_nScrY > m_pHero.m_nScrY - 30)
					break;
				if (tCha.m_byState == 1 || tCha.m_byState == 4) {
					imgNum = 1;
					// The shoot timer halves to a count. Counts 1, 5 and 10 use frame 0, counts 3,
					// 7 and 14 use frame 2, and all others use frame 1.
					int byTimeCount = tCha.m_byShootTime / 2;
					if (byTimeCount == 1 || byTimeCount == 5
							|| byTimeCount == 10)
						imgNum = 0;
					else if (byTimeCount == 3 || byTimeCount == 7
							|| byTimeCount == 14)
						imgNum = 2;

					// The vertical offset is applied before the branch, so both types 22 and 23
					// get it.
					y += Mon24_OffsetY[imgNum];

					if (tCha.m_byRegNum == 22)
					{
						mirroImg = m_nMonImage[ImgNum][imgNum];
						m_pMain.MoDrawImg(mirroImg, x, y);

						if (tCha.bHit) {
							m_pMain.MoDrawImg(m_nMonImage[ImgNum][3], x + 5, y + 15);
							// Clearing the flag after one draw makes the hit overlay last a single
							// frame.
							tCha.bHit = false;
						}
					} else
					{
						// Type 23 draws from the image set one below ImgNum, mirrored. It is
						// pinned to the right edge of the work area, so the x argument is ignored.
						mirroImg = m_nMonImage[ImgNum - 1][imgNum];
						m_pMain.MoDrawImgMirror(mirroImg, m_pMain.m_nWorkWidth - mirroImg.getWidth(), y);
						if (tCha.bHit) {
							m_pMain.MoDrawImgMirror(m_nMonImage[ImgNum - 1][3], m_pMain.m_nWorkWidth
									- mirroImg.getWidth(), y + 15);
							tCha.bHit = false;
						}
					}
				}
			}
			break;
			
		case 20:
			col = 0;
			// The thousands digit of m_nSpec picks the palette. Palette 4 switches m_nMonImage_ls
			// to the entry three further on.
			int pal = tCha.m_nSpec / 1000;
			if(pal == 4)
			{
				col = 3;
			}
			if (tCha.m_byState == 9) {
				mirroImg =  m_nMonImage_ls[0+col];
				// On tile row 456 the state-9 frame is drawn unmirrored.
				if(tCha.m_nTileY != 456)
				{
					m_pMain.MoDrawImgMirror(mirroImg, m_M20_OffX_Two[0]+(x),m_M20_OffY_Two[0]+(y));
				}else{
					m_pMain.MoDrawImg(mirroImg, m_M20_OffX_Two[0]+(x),m_M20_OffY_Two[0]+(y));
				}
			}
			if (tCha.m_byState == 14) 
			{				
				// Above tile row 440 the first offset tables are used, otherwise the second pair.
				if(tCha.m_nTileY <440)
				{
					drawFlyMon20_ls(tCha, x, y,m_M20_OffX,m_M20_OffY,col);
				}else{
					drawFlyMon20_ls(tCha, x, y,m_M20_OffX_Two,m_M20_OffY_Two,col);
				}
			}
			if (tCha.m_byState == 0 || tCha.m_byState == 1
					|| tCha.m_byState == 4) {
				int byDir2 = tCha.m_byDir / 2;
				// Idle frames use half the direction plus 32, so directions 0..15 map to 32..39.
				imgNum = byDir2 + 32;

				if (tCha.m_byState == 1)
				{
					// Walking frames are two per direction, so direction 15 with move count 1
					// gives 31.
					imgNum = tCha.m_byDir * 2 + tCha.m_nMoveCount;
				}

				// Any index of 40 or more wraps back to the start.
				imgNum = imgNum % 40;

				if (m_pMain.mon20_BasePal == pal) {
					if (m_pMain.mon20_BasePal == m_BaseMon20Pal[imgNum])
						mirroImg = m_nMonImage[ImgNum][imgNum];
					else {
						mirroImg = m_nMonImage[ImgNum][imgNum];
						m_nMonImage[ImgNum][imgNum] = mirroImg;
						m_BaseMon20Pal[imgNum] = m_pMain.mon20_BasePal;
					}
				} else {
					mirroImg = m_nMonImage[ImgNum][imgNum];
				}
				m_pMain.MoDrawImg(mirroImg, x, y);

			}
			break;

		case 21:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {

				imgNum = 0;
				if (tCha.m_byState == 4)
					imgNum++;

				mirroImg = m_nMonImage[ImgNum][imgNum];
				m_pMain.MoDrawImg(mirroImg, x, y);

				// The side effects show only while life is 5 or more.
				if (tCha.m_nLife >= 5 ) {
					int nTemp = m_nFrameCount / 2;
					int nAttackCount = nTemp % 2;
					// addX flips every two frames. The plain left effect and the mirrored right
					// effect move one pixel in opposite directions.
					int addX = nAttackCount == 0 ? 1 : 0;

					m_pMain.MoDrawImg(m_nEffectImage[12][0], -3 + addX + x, y - 1);
					m_pMain.MoDrawImgMirror(m_nEffectImage[12][0], 34 - 4 + x - addX, y - 1);
				}
			}
			break;
			
		case 24:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {

				// Each step lasts three frames. Step 3 maps back to 1, giving the ping-pong 0, 1,
				// 2, 1. State 4 shifts this to 3..5.
				imgNum = m_nFrameCount / 3 % 4;
				if (imgNum == 3)
					imgNum = 1;
				if (tCha.m_byState == 4)
					imgNum += 3;

				mirroImg = m_nMonImage[ImgNum][imgNum];
				m_pMain.MoDrawImg(mirroImg, x, y);
			}
			break;
			
			
		case 25:
			if (tCha.m_byState == 1) {

				mirroImg = m_nMonImage[ImgNum][0];
				m_pMain.MoDrawImgClip(mirroImg, 64.0F, y, mirroImg.getWidth()
						- (tCha.m_nScrX - 4) - 22, 0,
						(tCha.m_nScrX - 4) + 22, mirroImg.getHeight());
			}
			break;

		case 26:
			if (tCha.m_byState == 1) {
				mirroImg = m_nMonImage[ImgNum][0];
				m_pMain.MoDrawImgClip(mirroImg, (tCha.m_nScrX - 4), y, 0, 0, mirroImg.getWidth()
						- tCha.m_nScrX + 124, mirroImg.getHeight());
				m_pMain.MoDrawImg(mirroImg, (tCha.m_nScrX - 4), y);
			}
			break;

		case 27:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {
				imgNum = 0;
				// Specs below 2 use the longer timing. Counts 14, 15, 32 and 33 give frame 1, 16
				// and 31 give 2, and 17 to 30 give 3. Counts 2 to 8 are not drawn, and m_nFlag 0
				// draws nothing.
				if (tCha.m_nSpec < 2) {
					if (tCha.m_nFlag >= 1) {
						if (tCha.m_nMoveCount > 1 && tCha.m_nMoveCount < 9)
							break;
						if (tCha.m_nMoveCount < 14)
							imgNum = 0;
						else if (tCha.m_nMoveCount == 14 || tCha.m_nMoveCount == 15
								|| tCha.m_nMoveCount == 33
								|| tCha.m_nMoveCount == 32)
							imgNum = 1;
						else if (tCha.m_nMoveCount == 16
								|| tCha.m_nMoveCount == 31)
							imgNum = 2;
						else if (tCha.m_nMoveCount > 16 && tCha.m_nMoveCount < 31)
							imgNum = 3;
					} else
						break;
				} else {
					if (tCha.m_nFlag >= 1) {
						if (tCha.m_nMoveCount > 1 && tCha.m_nMoveCount < 9)
							break;
						// The other specs run three counts shorter. Counts 11, 12, 29 and 30 give
						// frame 1, 13, 14, 27 and 28 give 2, and 15 to 26 give 3.
						if (tCha.m_nMoveCount < 11)
							imgNum = 0;
						else if (tCha.m_nMoveCount == 11 || tCha.m_nMoveCount == 12
								|| tCha.m_nMoveCount == 29
								|| tCha.m_nMoveCount == 30)
							imgNum = 1;
						else if (tCha.m_nMoveCount == 13
								|| tCha.m_nMoveCount == 14
								|| tCha.m_nMoveCount == 27
								|| tCha.m_nMoveCount == 28)
							imgNum = 2;
						else if (tCha.m_nMoveCount > 14 && tCha.m_nMoveCount < 27)
							imgNum = 3;

					} else
						break;
				}

				if (tCha.m_byState == 4)
					imgNum += 4;
				mirroImg = m_nMonImage[ImgNum][imgNum];
				m_pMain.MoDrawImg(mirroImg, x, y);
			}
			break;

		case 36:
			mirroImg = m_nMonImage[ImgNum][0];
			if (m_nEndTileY >= 1028)
				ZoneMain.m_Graphics.setClip(0,0,MainActivity.Width,MainActivity.Height);
			m_pMain.MoDrawImg(mirroImg, x, y, 20);
			// The second part blinks six frames on, six off.
			if (m_nFrameCount % 12 < 6)
				m_pMain.MoDrawImg(m_nMonImage[ImgNum][1], x + 40, y + 128, 20);
			m_pMain.MoSetClip(0, 0, m_pMain.m_nWorkWidth, m_pMain.m_nWorkHeight);
			break;

		case 38:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {
				int nHeight = 0;
				// nHeight is 32 before count 24, 14 for counts 24 to 26 and 38 to 40, and 0
				// otherwise. The body moves down by nHeight and keeps 48 - nHeight rows, so 32
				// leaves 16.
				if (tCha.m_nMoveCount < 24)
					nHeight = 32;
				else if (tCha.m_nMoveCount < 27)
					nHeight = 14;
				else if (tCha.m_nMoveCount >= 38 && tCha.m_nMoveCount <= 40)
					nHeight = 14;
				if (nHeight == 0)
					m_pMain.MoDrawImg(m_nMonImage[ImgNum][2], x - 4, y + 30);
				else
					m_pMain.MoDrawImg(m_nMonImage[ImgNum][1], x - 4, y + 30);
				m_pMain.MoDrawImgClip(m_nMonImage[ImgNum][0], x, y + nHeight, 0, 0, 24, 48 - nHeight);
			}
			break;

		case 37:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {
				imgNum = 0;
				if (tCha.m_byState == 4)
					imgNum = 1;
				// These two tests come after the state-4 choice and override it. So the state-4
				// frame 1 survives only on odd move counts.
				if (tCha.m_nMoveCount % 2 == 0)
					imgNum = 2;
				if (tCha.m_nMoveCount % 4 == 0)
					imgNum = 3;
				mirroImg = m_nMonImage[ImgNum][imgNum];
				m_pMain.MoDrawImg(mirroImg, x, y);
			}
			break;
		case 40:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {
				int nFrame = 0;

				if (m_nFrameCount % 2 == 0)
					nFrame = 1;
				m_pMain.MoDrawImg(m_nMonImage[ImgNum][nFrame], x, y, 20);
			}
			break;

		case 41:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {
				imgNum = 0;

				// Above 10 life the two idle frames alternate every 7 frames. From 6 to 10 frame 2
				// is used and from 1 to 5 frame 3. At 0 or less frame 0 is used. State 4 adds 5.
				if ( tCha.m_nLife > 10)
					imgNum = m_nFrameCount / 7 % 2;
				else if (tCha.m_nLife > 5 )
					imgNum = 2;
				else if ( tCha.m_nLife > 0)
					imgNum = 3;

				if (tCha.m_byState == 4)
					imgNum += 5;
				mirroImg = m_nMonImage[ImgNum][imgNum];
				if (tCha.m_nSpec == 0) {
					m_pMain.MoDrawImg(mirroImg, x, y);
					m_pMain.MoDrawImgClip(mirroImg, x + 48, y + 64, 32, 64, 16, 24);
				} else if (tCha.m_nSpec == 2) {
					m_pMain.MoDrawImg(mirroImg, x, y);
					m_pMain.MoDrawImg(m_nMonImage[ImgNum][4], x + 32, y);
				} else
					m_pMain.MoDrawImgClip(mirroImg, x, y, 0, 0, 32, 88);
			}
			break;

		case 43:
			// This skips drawing entirely while the sprite is more than 70 pixels above the top of
			// the screen.
			if (tCha.m_nScrY < -70)
				break;
			
			if (tCha.m_byState == 4 || tCha.m_byState == 1) {
				int nTemp = m_nFrameCount % 22;
				int nSex = 0;
				int nHead = 0;
				int nArm = 0;

				if (m_nFrameCount % 10 < 5)
					nHead = 0;
				else
					nHead = 1;

				// This is the same 22-frame cycle as type 18, with every frame index one higher.
				// State 4 adds 6 instead of 5.
				if (nTemp >= 8 && nTemp <= 16) {
					if (nTemp == 8 || nTemp == 16)
						nArm = 3;
					else if (nTemp == 9 || nTemp == 15)
						nArm = 4;
					else
						nArm = 5;
				} else
					nArm = 2;

				if (nTemp < 13) {
					nSex = 2;
				} else {
					if (nTemp == 13 || nTemp == 21)
						nSex = 3;
					else if (nTemp == 14 || nTemp == 20)
						nSex = 4;
					else
						nSex = 5;
				}
				if (tCha.m_byState == 4) {
					nHead += 6;
					nArm += 6;
					nSex += 6;
				}
				mirroImg = m_nMonImage[ImgNum][nHead];
				// The head frame is drawn twice, plain left of x + 30 and mirrored right of it, to
				// make one symmetric sprite.
				m_pMain.MoDrawImg(mirroImg, x + 30 - mirroImg.getWidth(), y + 30);
				m_pMain.MoDrawImgMirror(mirroImg, x + 30, y + 30);

				mirroImg = m_nMonImage[ImgNum][nArm];
				int nImgW = mirroImg.getWidth();
				int nImgH = mirroImg.getHeight();
				m_pMain.MoDrawImg(mirroImg, x + 30 - nImgW, y + 30 - nImgH);

				mirroImg = m_nMonImage[ImgNum][nSex];
				m_pMain.MoDrawImgMirror(mirroImg, x + 30, y + 30 - mirroImg.getHeight());
			}

			break;
		case 44:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {
				imgNum = 0;
				mirroImg = m_nMonImage[ImgNum][tCha.m_nMoveCount % 3 + imgNum];
				if (bMon44Top && tCha.m_nFlag == 2)
					m_pMain.MoDrawImgFor44(mirroImg, x, y, tCha.m_nDelayCount);
				else
					m_pMain.MoDrawImg(mirroImg, x, y);
			}
			break;
		case 45:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {

				m_pMain.MoDrawImg(m_nMonImage[ImgNum][0], x, y);
				
				// The overlay runs 1, 2, 3, 3, 2, 1 for counts 14 to 19 and stays on 1 above that.
				// Counts of 13 or less show no overlay.
				if (tCha.m_nMoveCount > 18)
					m_pMain.MoDrawImg(m_nMonImage[ImgNum][1], 9 + x, 13 + y);
				else if (tCha.m_nMoveCount > 17)
					m_pMain.MoDrawImg(m_nMonImage[ImgNum][2], 9 + x, 13 + y);
				else if (tCha.m_nMoveCount > 16)
					m_pMain.MoDrawImg(m_nMonImage[ImgNum][3], 9 + x, 13 + y);
				else if (tCha.m_nMoveCount > 15)
					m_pMain.MoDrawImg(m_nMonImage[ImgNum][3], 9 + x, 13 + y);
				else if (tCha.m_nMoveCount > 14)
					m_pMain.MoDrawImg(m_nMonImage[ImgNum][2], 9 + x, 13 + y);
				else if (tCha.m_nMoveCount > 13)
					m_pMain.MoDrawImg(m_nMonImage[ImgNum][1], 9 + x, 13 + y);
			}
			break;

		case 46:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {
				int nSex = 0;

				nSex = 0;
				if (tCha.m_byState == 4)
					nSex = 6;

				m_pMain.MoDrawImg(m_nMonImage[ImgNum][0 + nSex], x, y);
				m_pMain.MoDrawImg(m_nMonImage[ImgNum][4 + nSex], 40 + x, 37 + y);

				if (tCha.m_nMoveCount > 8) {
					m_pMain.MoDrawImg(m_nMonImage[ImgNum][4 + nSex], -2 + x, 37 + y);
					m_pMain.MoDrawImg(m_nMonImage[ImgNum][5 + nSex], 3 + x, 4 + y);
				}
				if (tCha.m_nMoveCount > 10)
					m_pMain.MoDrawImg(m_nMonImage[ImgNum][3 + nSex], 12 + x, 8 + y);
				else if (tCha.m_nMoveCount > 7)
					m_pMain.MoDrawImg(m_nMonImage[ImgNum][2 + nSex], 12 + x, 8 + y);
				else if (tCha.m_nMoveCount > 4)
					m_pMain.MoDrawImg(m_nMonImage[ImgNum][1 + nSex], 12 + x, 8 + y);
			}
			break;

		case 47:
		case 48:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {
				mirroImg = m_nMonImage[ImgNum][m_nFrameCount / 5 % 2];
				m_pMain.MoDrawImg(mirroImg, x, y);
			}
			break;

		case 50:
			// segmented enemy: the frame and transform depend on direction and on head, tail or body
			switch (tCha.m_byDir) {
			case 0:
			case 4:
			case 12:
			case 8:
				if (tCha.head) {
					switch (tCha.m_byDir) {
					case 12:
						if (tCha.m_byState == 4)
							imgNum = 17;
						else
							imgNum = 16;
						mirroImg = m_nMonImage[ImgNum][imgNum];
						m_pMain.drawRegion(mirroImg.m_img, 0, 0,
								mirroImg.getTrueWidth(),
								mirroImg.getTrueHeight(),
								2, x, y, 20);
						break;
					case 8:
						if (tCha.m_byState == 4)
							imgNum = 25;
						else
							imgNum = 24;
						m_pMain.MoDrawImg(m_nMonImage[ImgNum][imgNum], x, y);
						break;
					case 0:
						if (tCha.m_byState == 4)
							imgNum = 9;
						else
							imgNum = 8;
						m_pMain.MoDrawImg(m_nMonImage[ImgNum][imgNum], x, y);
						break;
					case 4:
						if (tCha.m_byState == 4)
							imgNum = 17;
						else
							imgNum = 16;
						m_pMain.MoDrawImg(m_nMonImage[ImgNum][imgNum], x, y);
						break;
					}
				} else if (tCha.tail) {
					switch (tCha.m_byDir) {
					case 8:
						if (tCha.m_byState == 4)
							imgNum = 9;
						else
							imgNum = 8;
						m_pMain.MoDrawImg(m_nMonImage[ImgNum][imgNum], x, y);
						break;
					case 0:
						if (tCha.m_byState == 4)
							imgNum = 25;
						else
							imgNum = 24;
						m_pMain.MoDrawImg(m_nMonImage[ImgNum][imgNum], x, y);
						break;
					case 4:
						if (tCha.m_byState == 4)
							imgNum = 17;
						else
							imgNum = 16;

						mirroImg = m_nMonImage[ImgNum][imgNum];
						m_pMain.drawRegion(mirroImg.m_img, 0, 0,
								mirroImg.getTrueWidth(),
								mirroImg.getTrueHeight(),
								2, x, y, 20);
						break;
					case 12:
						if (tCha.m_byState == 4)
							imgNum = 17;
						else
							imgNum = 16;
						mirroImg = m_nMonImage[ImgNum][imgNum];
						m_pMain.MoDrawImg(mirroImg, x, y);
						break;
					}
				} else
				{
					if (tCha.m_byState == 4)
						imgNum = 1;
					else
						imgNum = 0;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				}
				break;
			case 1:
				if (tCha.tail) {
					if (tCha.m_byState == 4)
						imgNum = 11;
					else
						imgNum = 10;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.drawRegion(mirroImg.m_img, 0, 0,
							mirroImg.getTrueWidth(),
							mirroImg.getTrueHeight(),
							3, x, y, 20);
				} else if (tCha.head) {
					if (tCha.m_byState == 4)
						imgNum = 11;
					else
						imgNum = 10;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				} else
				{
					if (tCha.m_byState == 4)
						imgNum = 7;
					else
						imgNum = 6;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				}
				break;
			case 2:
				if (tCha.tail) {
					if (tCha.m_byState == 4)
						imgNum = 13;
					else
						imgNum = 12;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.drawRegion(mirroImg.m_img, 0, 0,
							mirroImg.getTrueWidth(),
							mirroImg.getTrueHeight(),
							3, x, y, 20);
				} else if (tCha.head) {
					if (tCha.m_byState == 4)
						imgNum = 13;
					else
						imgNum = 12;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				} else
				{
					if (tCha.m_byState == 4)
						imgNum = 3;
					else
						imgNum = 2;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				}
				break;
			case 3:
				if (tCha.tail) {
					if (tCha.m_byState == 4)
						imgNum = 15;
					else
						imgNum = 14;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.drawRegion(mirroImg.m_img, 0, 0,
							mirroImg.getTrueWidth(),
							mirroImg.getTrueHeight(),
							3, x, y, 20);
				} else if (tCha.head) {
					if (tCha.m_byState == 4)
						imgNum = 15;
					else
						imgNum = 14;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				} else
				{
					if (tCha.m_byState == 4)
						imgNum = 5;
					else
						imgNum = 4;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				}
				break;
			case 5:
				if (tCha.tail) {
					if (tCha.m_byState == 4)
						imgNum = 19;
					else
						imgNum = 18;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.drawRegion(mirroImg.m_img, 0, 0,
							mirroImg.getTrueWidth(),
							mirroImg.getTrueHeight(),
							3, x, y, 20);
				} else if (tCha.head) {
					if (tCha.m_byState == 4)
						imgNum = 19;
					else
						imgNum = 18;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				} else
				{
					if (tCha.m_byState == 4)
						imgNum = 3;
					else
						imgNum = 2;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				}
				break;
			case 6:
				if (tCha.tail) {
					if (tCha.m_byState == 4)
						imgNum = 21;
					else
						imgNum = 20;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.drawRegion(mirroImg.m_img, 0, 0,
							mirroImg.getTrueWidth(),
							mirroImg.getTrueHeight(),
							3, x, y, 20);
				} else if (tCha.head) {
					if (tCha.m_byState == 4)
						imgNum = 21;
					else
						imgNum = 20;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				} else
				{
					if (tCha.m_byState == 4)
						imgNum = 5;
					else
						imgNum = 4;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				}
				break;
			case 7:
				if (tCha.tail) {
					if (tCha.m_byState == 4)
						imgNum = 23;
					else
						imgNum = 22;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.drawRegion(mirroImg.m_img, 0, 0,
							mirroImg.getTrueWidth(),
							mirroImg.getTrueHeight(),
							3, x, y, 20);
				} else if (tCha.head) {
					if (tCha.m_byState == 4)
						imgNum = 23;
					else
						imgNum = 22;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				} else
				{
					if (tCha.m_byState == 4)
						imgNum = 7;
					else
						imgNum = 6;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				}
				break;
			case 9:
				if (tCha.tail) {
					if (tCha.m_byState == 4)
						imgNum = 15;
					else
						imgNum = 14;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				} else if (tCha.head) {
					if (tCha.m_byState == 4)
						imgNum = 19;
					else
						imgNum = 18;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.drawRegion(mirroImg.m_img, 0, 0,
							mirroImg.getTrueWidth(),
							mirroImg.getTrueHeight(),
							2, x, y, 20);
				} else
				{
					if (tCha.m_byState == 4)
						imgNum = 3;
					else
						imgNum = 2;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				}
				break;
			case 10:
				if (tCha.tail) {
					if (tCha.m_byState == 4)
						imgNum = 13;
					else
						imgNum = 12;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				} else if (tCha.head) {
					if (tCha.m_byState == 4)
						imgNum = 21;
					else
						imgNum = 20;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.drawRegion(mirroImg.m_img, 0, 0,
							mirroImg.getTrueWidth(),
							mirroImg.getTrueHeight(),
							2, x, y, 20);
				} else
				{
					if (tCha.m_byState == 4)
						imgNum = 5;
					else
						imgNum = 4;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				}
				break;
			case 11:
				if (tCha.tail) {
					if (tCha.m_byState == 4)
						imgNum = 15;
					else
						imgNum = 14;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				} else if (tCha.head) {
					if (tCha.m_byState == 4)
						imgNum = 21;
					else
						imgNum = 20;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.drawRegion(mirroImg.m_img, 0, 0,
							mirroImg.getTrueWidth(),
							mirroImg.getTrueHeight(),
							2, x, y, 20);
				} else
				{
					if (tCha.m_byState == 4)
						imgNum = 7;
					else
						imgNum = 6;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				}
				break;
			case 13:
				if (tCha.tail) {
					if (tCha.m_byState == 4)
						imgNum = 11;
					else
						imgNum = 10;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.drawRegion(mirroImg.m_img, 0, 0,
							mirroImg.getTrueWidth(),
							mirroImg.getTrueHeight(),
							1, x, y, 20);
				} else if (tCha.head) {
					if (tCha.m_byState == 4)
						imgNum = 11;
					else
						imgNum = 10;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.drawRegion(mirroImg.m_img, 0, 0,
							mirroImg.getTrueWidth(),
							mirroImg.getTrueHeight(),
							2, x, y, 20);
				} else
				{
					if (tCha.m_byState == 4)
						imgNum = 7;
					else
						imgNum = 6;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				}
				break;
			case 14:
				if (tCha.tail) {
					if (tCha.m_byState == 4)
						imgNum = 13;
					else
						imgNum = 12;

					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.drawRegion(mirroImg.m_img, 0, 0,
							mirroImg.getTrueWidth(),
							mirroImg.getTrueHeight(),
							1, x, y, 20);
				} else if (tCha.head) {
					if (tCha.m_byState == 4)
						imgNum = 13;
					else
						imgNum = 12;

					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.drawRegion(mirroImg.m_img, 0, 0,
							mirroImg.getTrueWidth(),
							mirroImg.getTrueHeight(),
							2, x, y, 20);
				} else
				{
					if (tCha.m_byState == 4)
						imgNum = 5;
					else
						imgNum = 4;

					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				}
				break;
			case 15:
				if (tCha.tail) {
					if (tCha.m_byState == 4)
						imgNum = 13;
					else
						imgNum = 12;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.drawRegion(mirroImg.m_img, 0, 0,
							mirroImg.getTrueWidth(),
							mirroImg.getTrueHeight(),
							1, x, y, 20);
				} else if (tCha.head) {
					if (tCha.m_byState == 4)
						imgNum = 13;
					else
						imgNum = 12;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.drawRegion(mirroImg.m_img, 0, 0,
							mirroImg.getTrueWidth(),
							mirroImg.getTrueHeight(),
							2, x, y, 20);
				} else
				{
					if (tCha.m_byState == 4)
						imgNum = 3;
					else
						imgNum = 2;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				}
				break;
			}

			
			break;
			
		case 51:
			mirroImg = m_nMonImage[ImgNum][0];
			switch (tCha.m_nSpec) {
			case 1:
				// For this type m_byDir times 8 is used as a pixel x position, not as a direction.
				m_pMain.MoDrawImgClip(mirroImg, tCha.m_byDir * 8, y, tCha.m_byDir * 8 - x, 0, 64,
						mirroImg.getHeight());
				break;

			case 3:
				m_pMain.MoDrawImgClip(mirroImg, tCha.m_byDir * 8, y, tCha.m_byDir * 8 - x + 16, 0, 48,
						mirroImg.getHeight());
				break;

			case 2:
			case 0:
				m_pMain.MoDrawImg(mirroImg, x, y);
				break;

			case 4:
				m_pMain.MoDrawImgClip(mirroImg, tCha.m_byDir * 8 + 56, y, 7 * 8, 0, mirroImg.getWidth() - 56,
						mirroImg.getHeight());
				break;
			}
			break;

		case 52:
			mirroImg = m_nMonImage[ImgNum][0];
			m_pMain.MoDrawImg(mirroImg, x, y);

			// The move count schedules the second part. Count 0 shows frame 1, mirrored when x is
			// past 100. Counts 1 to 4 show frames 2 then 3, 5 to 9 show nothing, and 10 to 13 show
			// 3 then 2. Any other count shows frame 4.
			switch (tCha.m_nMoveCount) {
			case 0:
				mirroImg = m_nMonImage[ImgNum][1];
				if ( x> 100)
				{
					m_pMain.MoDrawImgMirror(mirroImg, m_arrByMon52_OffsetX[1] + x, m_arrByMon52_OffsetY[1] + y);
				}else{
					m_pMain.MoDrawImg(mirroImg, m_arrByMon52_OffsetX[1] + x, m_arrByMon52_OffsetY[1] + y);
				}
				break;
			case 1:
			case 2:
				mirroImg = m_nMonImage[ImgNum][2];
				m_pMain.MoDrawImg(mirroImg, m_arrByMon52_OffsetX[2] + x, m_arrByMon52_OffsetY[2] + y);
				break;
			case 3:
			case 4:
				mirroImg = m_nMonImage[ImgNum][3];
				m_pMain.MoDrawImg(mirroImg, m_arrByMon52_OffsetX[2] + x, m_arrByMon52_OffsetY[2] + y);
				break;
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
				break;
			case 10:
			case 11:
				mirroImg = m_nMonImage[ImgNum][3];
				m_pMain.MoDrawImg(mirroImg, m_arrByMon52_OffsetX[2] + x, m_arrByMon52_OffsetY[2] + y);
				break;
			case 12:
			case 13:
				mirroImg = m_nMonImage[ImgNum][2];
				m_pMain.MoDrawImg(mirroImg, m_arrByMon52_OffsetX[2] + x, m_arrByMon52_OffsetY[2] + y);
				break;
			default:
				mirroImg = m_nMonImage[ImgNum][4];
				m_pMain.MoDrawImg(mirroImg, m_arrByMon52_OffsetX[1] + x, m_arrByMon52_OffsetY[1] + y);
				break;
			}
			break;


		case 54:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {

				// The phase runs 0 to 3. Frame 5 is drawn only on phase 1, and before the body so
				// that it sits behind it.
				int n_4_ls = (m_nFrameCount % 4) ;
				if(n_4_ls == 1){
					m_pMain.MoDrawImg(m_nMonImage[ImgNum][5], x + 9, y + 6);
				}
				mirroImg = m_nMonImage[ImgNum][0];
				m_pMain.MoDrawImg(mirroImg, x, y);
				// The body is two halves: the image and its mirror placed right after it.
				m_pMain.MoDrawImgMirror(mirroImg, mirroImg.getWidth()+x, y);		
				
				mirroImg = m_nMonImage[ImgNum][n_4_ls+1];
				// The top piece cycles frames 1 to 4, centred on x + 25.
				m_pMain.MoDrawImg(mirroImg, x - mirroImg.getWidth() / 2 +25, y - mirroImg.getHeight()+5 + 5);
			}
			break;
		case 55:
			// The frame index is m_nFlag itself.
			mirroImg = m_nMonImage[ImgNum][tCha.m_nFlag];
			m_pMain.MoDrawImg(mirroImg, x, y);
			break;	
			
		case 56:
			mirroImg = m_nMonImage[ImgNum][0];
			if (tCha.m_nFlag == 0 || tCha.m_nFlag == 2) 
			{
				m_pMain.MoDrawImg(mirroImg, x, y-3);
			}
			else if (tCha.m_nFlag == 1) 
			{
				if(tCha.m_nMoveCount < 9)
				{
					// During counts 0 to 8 the cut steps 5 pixels per count, from 0 to 40. From
					// count 44 it runs back, so 44 gives 45 and 52 gives 5. Counts 9 to 43 draw
					// nothing.
					m_pMain.MoDrawImgClip(mirroImg, x, y-3, 0,5*tCha.m_nMoveCount, 64, 45);
				}
				else if(tCha.m_nMoveCount >= 44)
				{
					m_pMain.MoDrawImgClip(mirroImg, x, y-3, 0,5*(53 - tCha.m_nMoveCount), 64, 45);
				}
			}
			break;	
			
		case 57:
				// move_cnt is declared here but is also used by type 61 below. Java switch cases
				// share one scope, so that use compiles, and it assigns the variable before
				// reading it.
				int move_cnt;
				if(tCha.m_nSpec == 0){
					// Spec 0 plays the sequence once over counts 0 to 8. The other specs repeat it
					// every 8 counts, going 0, 1, 2, 3, 4, 3, 2, 1.
					if(tCha.m_nMoveCount < 5){
						mirroImg = m_nMonImage[ImgNum][tCha.m_nMoveCount];
					}else{
						mirroImg = m_nMonImage[ImgNum][8-tCha.m_nMoveCount];
					}
					m_pMain.MoDrawImg(mirroImg, x, y);
				}
				if(tCha.m_nSpec == 1){
					move_cnt = tCha.m_nMoveCount%8;
					if(move_cnt < 5){
						mirroImg = m_nMonImage[ImgNum][move_cnt];
					}else{
						mirroImg = m_nMonImage[ImgNum][8-move_cnt];
					}
					m_pMain.MoDrawImg(mirroImg, x, y);
				}
				if(tCha.m_nSpec == 2){
					move_cnt = tCha.m_nMoveCount%8;
					if(move_cnt < 5){
						mirroImg = m_nMonImage[ImgNum][move_cnt];
					}else{
						mirroImg = m_nMonImage[ImgNum][8-move_cnt];
					}
					m_pMain.MoDrawImg(mirroImg, x, y);
				}
				if(tCha.m_nSpec == 3){
					move_cnt = tCha.m_nMoveCount%8;
					if(move_cnt < 5){
						mirroImg = m_nMonImage[ImgNum][move_cnt];
					}else{
						mirroImg = m_nMonImage[ImgNum][8-move_cnt];
					}
					m_pMain.MoDrawImg(mirroImg, x, y);
				}
			
			break;
			
		case 59:
			mirroImg = m_nMonImage[ImgNum][0];
			switch(tCha.m_nSpec)
			{
			case 1:
				if (tCha.m_nFlag == 1) 
				{
					// Counts 6 and 23 give frame 0, 7, 8 and 20 give 1, 9, 10 and 19 give 2, and
					// 11 to 18 give 3. Other counts keep frame 0.
					if(tCha.m_nMoveCount == 6 || tCha.m_nMoveCount == 23)
					{
						mirroImg = m_nMonImage[ImgNum][0];
					}
					else if(tCha.m_nMoveCount == 7 || tCha.m_nMoveCount == 8
							|| tCha.m_nMoveCount == 20)
					{
						mirroImg = m_nMonImage[ImgNum][1];
					}
					else if(tCha.m_nMoveCount == 9 || tCha.m_nMoveCount == 10
							|| tCha.m_nMoveCount == 19)
					{
						mirroImg = m_nMonImage[ImgNum][2];
					}
					else if(tCha.m_nMoveCount >= 11 && tCha.m_nMoveCount <= 18)
					{
						mirroImg = m_nMonImage[ImgNum][3];
					}
				}
				m_pMain.MoDrawImg(mirroImg, x, y);
				break;
				
			case 2:
				mirroImg = m_nMonImage[ImgNum][5];

				if (tCha.m_nFlag == 1) 
				{
					if(tCha.m_nMoveCount == 6 || tCha.m_nMoveCount == 15)
					{
						mirroImg = m_nMonImage[ImgNum][5];
					}
					else if(tCha.m_nMoveCount == 7 || tCha.m_nMoveCount == 14)
					{
						mirroImg = m_nMonImage[ImgNum][6];
					}
					else if(tCha.m_nMoveCount >= 8 && tCha.m_nMoveCount <= 13)
					{
						mirroImg = m_nMonImage[ImgNum][7];
					}
				}
				m_pMain.MoDrawImg(mirroImg, x, y);
				break;

			case 3:
				mirroImg = m_nMonImage[ImgNum][5];
				if (tCha.m_nFlag == 1) 
				{
					if(tCha.m_nMoveCount == 6 || tCha.m_nMoveCount == 15)
					{
						mirroImg = m_nMonImage[ImgNum][5];
					}
					else if(tCha.m_nMoveCount == 7 || tCha.m_nMoveCount == 14)
					{
						mirroImg = m_nMonImage[ImgNum][6];
					}
					else if(tCha.m_nMoveCount >= 8 && tCha.m_nMoveCount <= 13)
					{
						mirroImg = m_nMonImage[ImgNum][7];
					}
				}
				// Spec 3 shares spec 2's timing but draws mirrored.
				m_pMain.MoDrawImgMirror(mirroImg, x, y);
				break;
				
			case 4:
				mirroImg = m_nMonImage[ImgNum][4];

				if (tCha.m_nFlag == 1) 
				{
					if(tCha.m_nMoveCount <= 6 || tCha.m_nMoveCount >= 10)
					{
						mirroImg = m_nMonImage[ImgNum][4];
						m_pMain.MoDrawImg(mirroImg, x, y);
					}
				}
				else
				{
					mirroImg = m_nMonImage[ImgNum][4];
					m_pMain.MoDrawImg(mirroImg, x, y);
				}
				break;	
			}
			break;
		case 60:
			mirroImg = m_nMonImage[ImgNum][0];
			if (tCha.m_nFlag == 1) 
			{
				// Counts 6 and 13 give frame 1, 7 and 12 give 2, and 8 to 11 give 3. Otherwise
				// frame 0 is used.
				if(tCha.m_nMoveCount == 6 || tCha.m_nMoveCount == 13)
				{
					mirroImg = m_nMonImage[ImgNum][1];
				}
				else if(tCha.m_nMoveCount == 7 || tCha.m_nMoveCount == 12)
				{
					mirroImg = m_nMonImage[ImgNum][2];
				}
				else if(tCha.m_nMoveCount >= 8 && tCha.m_nMoveCount <= 11)
				{
					mirroImg = m_nMonImage[ImgNum][3];
				}
			}
			m_pMain.MoDrawImg(mirroImg, x, y);
			break;
			
			
		case 61:
			// This reuses the move_cnt declared under case 57. The frame is the last decimal digit
			// of m_nSpec, so 23 draws frame 3.
			move_cnt = tCha.m_nSpec % 10;

				mirroImg = m_nMonImage[ImgNum][move_cnt];
				m_pMain.MoDrawImg(mirroImg, x, y);
			break;
		}
		
		// TEST TEXT
		if( ZoneMain.m_bCheat1 )
		{
			m_pMain.MoDrawStr( "" + tCha.m_byRegNum, x, y, 0xffffff ) ;
			m_pMain.MoDrawStr( "" + tCha.m_nSpec, x, y + 12, 0xffffff ) ;
			m_pMain.MoDrawStr( "" + nTest, x, y + 12 + 12, 0xffffff ) ;
		}
	}

	/////////////////////////// GAME /////////////////////////////

	private void DrawHeroShoot(byte byValue)
	{
		CHero tCha  = m_pHeroShoot[byValue];

		if( tCha.m_bLive )
		{
			int x = tCha.m_nScrX;
			int y = tCha.m_nScrY;
			DrawHeroShootAniCha(tCha, x, y);
		}
	} //DrawHeroShoot

	public void DrawHeroShootAniCha(CHero tCha, int x, int y)
	{
			if(tCha.m_byRegNum==22)
			{
				int ImgNum = tCha.m_imgNum;

				if(tCha.m_byState==1 || ZoneMain.demoPlay){
					Log.e("","tCha.m_byRegNum==============="+tCha.m_byRegNum);
				// 프레임은 최대 2까지만 사용
				int frame = tCha.m_nCurFrame > 2 ? 2 : tCha.m_nCurFrame;
				tCha.m_nBoyWidth = m_nShootImage[ImgNum][frame].getWidth();
				tCha.m_nBoyHeight = m_nShootImage[ImgNum][frame].getHeight();
					m_pMain.MoDrawImg(m_nShootImage[ImgNum][frame],
										x-tCha.m_nBoyWidth/2, 
										y-tCha.m_nBoyHeight/2);
											tCha.m_nCurFrame++;	
								}
				else
				{
					byte state = tCha.m_byState;
				}
				
			}
			else if(tCha.m_byRegNum==23)
			{
				if(tCha.m_byState==1)
				{
					int ImgNum = tCha.m_imgNum;
					int temp, temp2;

					// True when dir%8 is 0 to 3, which draws unmirrored; for dir%8 of 4 to 7 the
					// frame is 4 - dir%4, or 0 when dir%8 is 4, e.g. dir 5 gives frame 3.
					if(tCha.m_byDir%4 == tCha.m_byDir%8)
						temp = tCha.m_byDir%4;
					else
					{
						temp2 = tCha.m_byDir%4;
						if( temp2 == 0 )
							temp = 0;
						else
							temp = 4 - temp2;
					}

					// Frame 5 always uses image 4, drawn unmirrored whatever the direction.
					int anim = tCha.m_nCurFrame ==5 ? 4 : temp;
					tCha.m_nBoyWidth = m_nShootImage[ImgNum][anim].getWidth();
					tCha.m_nBoyHeight = m_nShootImage[ImgNum][anim].getHeight();
							
						if( tCha.m_byDir % 4 != tCha.m_byDir % 8 &&  tCha.m_nCurFrame != 5 )
					{
						if( tCha.m_byDir%8 == 4 ) // 오른쪽으로 90도 회전
							m_pMain.MoDrawImgMirrorRotClip(m_nShootImage[ImgNum][anim], 
									  x-tCha.m_nBoyHeight/2, 
									  y-tCha.m_nBoyWidth/2, 
									  0, 0, tCha.m_nBoyWidth, tCha.m_nBoyHeight);
						else
							m_pMain.MoDrawImgMirror(m_nShootImage[ImgNum][anim], 
									  x-tCha.m_nBoyWidth/2, 
									  y-tCha.m_nBoyHeight/2);
					}
					else
					{
						m_pMain.MoDrawImg(m_nShootImage[ImgNum][anim], 
									  x-tCha.m_nBoyWidth/2, 
									  y-tCha.m_nBoyHeight/2);
					}
					tCha.m_nCurFrame++;
					
				}
				else
				{
					byte state = tCha.m_byState;
				}
			}
			else if( tCha.m_byRegNum==2 ||  tCha.m_byRegNum==3)
			{
				if(tCha.m_byState==1)
				{
					int ImgNum = tCha.m_imgNum;
					// Directions 5 to 7 mirror the images of 3 to 1 (8 - index).
					int index = tCha.m_byDir%8;		
					if(index<=4)  m_pMain.MoDrawImg(m_nShootImage[ImgNum][index], x, y );
					else
						m_pMain.MoDrawImgMirror(m_nShootImage[ImgNum][8 - index], x, y );

					
				}
			}
			else if( tCha.m_byRegNum==4)
			{
			
				if(tCha.m_byState==1)
				{
					int ImgNum = tCha.m_imgNum;
					Image imgShoot = m_nShootImage[ImgNum][0];
					
					m_pMain.MoDrawImg(imgShoot, x, y);
				}
			}
			else if((tCha.m_byRegNum==5 ||  tCha.m_byRegNum==6 || tCha.m_byRegNum==7))
			{
				if(tCha.m_byState==1)
				{
					int ImgNum = tCha.m_imgNum;
					// Only directions 0, 1 and 15 draw; any other direction draws nothing.
					switch(tCha.m_byDir)
					{
						case 0:
						{
							Image imgShoot = m_nShootImage[ImgNum][1];
							m_pMain.MoDrawImg(imgShoot, x, y);
						}
						break;

						case 1:
						{
							Image imgShoot = m_nShootImage[ImgNum][2];
							m_pMain.MoDrawImg(imgShoot, x, y);
						}
						break;

						case 15:
						{
							Image imgShoot = m_nShootImage[ImgNum][0];
							m_pMain.MoDrawImg(imgShoot, x, y);
						}
						break;
						
					}
					
				}
			}
	} //DrawHeroShootAniCha

	private void DrawMonsterShoot(byte byValue)
	{
		CHero tCha  = m_pEnemyShoot[byValue];

		if( tCha.m_bLive )
		{
			int x = tCha.m_nScrX;
			int y = tCha.m_nScrY;

		   	DrawMonsterShootAniCha( tCha, x, y);

		} //tCha.m_bLive
	} //DrawMonsterShoot

	public void DrawMonsterShootAniCha(CHero tCha, int x, int y)
	{

	
					int ImgNum = tCha.m_imgNum;
					// Records the image number of the last enemy shot drawn.
					shootCount=tCha.m_imgNum;

					switch( tCha.m_byRegNum )
					{
						case 1:
						case 8:
						case 10: 
						case 11: case 12: case 13: case 14:
						case 16: case 17: case 18:
						case 20:
						{
					if(tCha.m_byState==1)
					{
							Image imgShoot;
						if(m_nShootImage[ImgNum].length >1){
							imgShoot = m_nShootImage[ImgNum][tCha.m_nCurFrame%m_nShootImage[ImgNum].length];
							
						}
						else{
							imgShoot = m_nShootImage[ImgNum][0];
						}
							m_pMain.MoDrawImg(imgShoot, x, y);
					}
					else
					{
						byte state = tCha.m_byState;
					}
						break;
					}		
						case 15:
						{
							if(tCha.m_byState==1)
							{
								Image imgShoot;
								// The first 6 frames cycle through the images, after which images
								// 6, 7 and 8 loop.
								if(tCha.m_nCurFrame<6){
									imgShoot = m_nShootImage[ImgNum][0 + tCha.m_nCurFrame%m_nShootImage[ImgNum].length];
								}
								else{
									imgShoot = m_nShootImage[ImgNum][6 + tCha.m_nCurFrame % 3];
								}
								m_pMain.MoDrawImgClip(imgShoot,x-imgShoot.getWidth ()/2,y-imgShoot.getHeight()/2,0, 0, 
										imgShoot.getWidth() , imgShoot.getHeight() );
								
							}
							break;
						}
						case 21:
						{
								if(tCha.m_byState==1)
							{
								// Each image is held for 3 frames; with 4 images the cycle is 12
								// frames, and frames 9-11 show image 3.
								Image imgShoot = m_nShootImage[ImgNum][m_nFrameCount%(m_nShootImage[ImgNum].length*3)/3];
								m_pMain.MoDrawImgClip(imgShoot,x,y,0, 0, 
								imgShoot.getWidth() , imgShoot.getHeight() );
							} 
							break;
						}

						case 19:
						{
							if(tCha.m_byState==1)
							{
								Image imgShoot=null;
								TEnemy shoot = (TEnemy)(tCha);

								// Picks the directional frame: for direction 0 to 8 the frame is
								// direction + 6 + m_nSpec*9, so m_nSpec 0 uses frames 6 to 14.
								int ImgNum2 = tCha.m_byDir + 6 + tCha.m_nSpec * 9;

								int temp2=0;
								
								if( tCha.m_byDir<=8 ) 
								{
										imgShoot = m_nShootImage[ImgNum][ImgNum2];
										
										m_pMain.MoDrawImg(imgShoot,
													  x-imgShoot.getWidth()/2,
													  y-imgShoot.getHeight()/2);
							     }
						     	else
								{
									// Directions above 8 reuse the frame of direction 16 - dir and
									// draw it mirrored; 22 - dir equals (16 - dir) + 6, e.g. dir
									// 12 gives frame 10, the same as dir 4.
									temp2 = 16 - tCha.m_byDir;

									ImgNum2 = 22 -tCha.m_byDir + tCha.m_nSpec * 9;

									imgShoot = m_nShootImage[ImgNum][ImgNum2];

										m_pMain.MoDrawImgMirror(imgShoot,
													  x-imgShoot.getWidth()/2,
													  y-imgShoot.getHeight()/2);
								}

								// 10프레임 단위로 끊어서 쓸수 있다

								int index;
								// The trail cycles every 30 frames: 0-9 uses trail set 0, 10-19
								// set 1, 20-29 set 2, and set 2 draws no trail.
								if(shoot.m_nCurFrame%30<10) index=0;
								else if(shoot.m_nCurFrame%30<20) index=1;
								else index=2;
							
								int XS, YS;
								
								if(tCha.m_byDir <= 8)
								{
									XS = sht19_Offset[tCha.m_byDir*2];
									YS = sht19_Offset[tCha.m_byDir*2+1];
								}
								else
								{
									temp2 = 16 - tCha.m_byDir;

									XS = sht19_Offset[temp2*2];
									YS = sht19_Offset[temp2*2+1];

									
									// In the mirrored case the x offset is measured from the right
									// edge of the flipped image, less 12 pixels.
									XS = imgShoot.getWidth() -XS - 12;
								}

								x = shoot.m_nScrX - imgShoot.getWidth() / 2 + XS;
								y = shoot.m_nScrY - imgShoot.getHeight() / 2 + YS;
								
								
				
								// On the first draw both trail positions start at the head, so no
								// trail appears at a stale spot; m_byMoveX/Y hold a pixel position
								// here, not a step.
								if(shoot.m_nFlag==0)
								{
									shoot.m_nOffsetX = x;
									shoot.m_byMoveX = x;
									shoot.m_nOffsetY = y;
									shoot.m_byMoveY = y;
									shoot.m_nFlag=1;
								}


								if(index!=2)
								{
									m_pMain.MoDrawImg(m_nShootImage[ImgNum][index*3], x, y);
									m_pMain.MoDrawImg(m_nShootImage[ImgNum][index*3+1], 
													  shoot.m_nOffsetX, shoot.m_nOffsetY);
									m_pMain.MoDrawImg (m_nShootImage[ImgNum][index*3+2], 
													  shoot.m_byMoveX, shoot.m_byMoveY);
								}
	 
								// Every third frame the trail moves up one slot: the far piece
								// takes the near piece's old spot and the near piece takes the
								// head's, so each lags the one ahead by one shift.
								if(m_nFrameCount%3==0)
								{
									shoot.m_byMoveX = shoot.m_nOffsetX;
									shoot.m_byMoveY = shoot.m_nOffsetY;
									shoot.m_nOffsetX = x;
									shoot.m_nOffsetY = y;
								}

							}
							break;
						}
						case 9:
						{
							if(tCha.m_byState==1)
							{
								// Always draws the frame stored in m_byShoot9[1].
								Image imgShoot = m_nShootImage[ImgNum][m_byShoot9[1]];

								m_pMain.MoDrawImg(imgShoot, x, y);
							}
							break;
						}
					}
	} //DrawMonsterShootAniCha

	///////////////////////////////////////////////////////////// 

	///////////////////////////////////////////////////////////


	public boolean RegionCombine(int nX1, int nY1, int nW1, int nH1,
								 int nX2, int nY2, int nW2, int nH2)
	{
		// Box 1 touching box 2 on its right or bottom edge counts as overlap, but touching on its
		// left or top does not: x1=0, w1=10, x2=10 overlaps; x1=10, x2=0, w2=10 does not.
		return nX1 < nX2 + nW2 && nY1 < nY2 + nH2 && nX1 + nW1 >= nX2 && nY1 + nH1 >= nY2;
	}		//RegionCombine

 
	// 자기가 찾고자하는내 x, y 기준 타겟의 방향을 구함 
	public byte getDir(CHero srcObj, CHero tarObj)   // 원은 나.
		{
			// Result is on a 16-step scale, 0 up, 4 right, 8 down, 12 left, matching the steps set
			// in getAIDir. Later checks override earlier ones, and a source inside the target's x
			// span but not at its x keeps the default 8.
			byte m_nDir = 8;
			if( srcObj.m_nScrX < tarObj.m_nScrX )
			{
				if (srcObj.m_nScrY <tarObj.m_nScrY)
					m_nDir = 6;
				else if (srcObj.m_nScrY > tarObj.m_nScrY + tarObj.m_nBoyHeight)
					m_nDir = 2;
				else
					m_nDir = 4;
			}
			if( srcObj.m_nScrX > tarObj.m_nScrX + tarObj.m_nBoyWidth ) 
			{
				if (srcObj.m_nScrY <tarObj.m_nScrY)
					m_nDir = 10;
				else if (srcObj.m_nScrY > tarObj.m_nScrY + tarObj.m_nBoyHeight)
					m_nDir = 14;
				else
					m_nDir = 12;
			}
			if( srcObj.m_nScrX == tarObj.m_nScrX )
			{
				if (srcObj.m_nScrY <tarObj.m_nScrY)
					m_nDir = 8;
				else if (srcObj.m_nScrY > tarObj.m_nScrY)
					m_nDir = 0;
				else
					m_nDir = 8;
			}    
			return m_nDir;
		} //getDir

	  public boolean setMonsterLife(TEnemy enemy)
	  {
			if(enemy.m_bLive) {
				return true;
			}else{				
				if(!bSetMonLife && enemy.m_byRegNum == 1){
					return false;
				}else{	
					// The monster appears only on the frame its start row equals this value, and
					// is placed above the screen: height 32 gives m_nScrY = -48.
					if(enemy.m_nStartY==m_nEndTileY + enemy.m_nBoyHeight/8 + 3){
						enemy.m_bLive = true;
						enemy.m_nScrY = 0 - enemy.m_nBoyHeight + 8 - 24;
						if(enemy.m_byRegNum == 10 ||
							enemy.m_byRegNum==16 ||
							enemy.m_byRegNum==29 ||
							enemy.m_byRegNum==41 ||
							enemy.m_byRegNum==49)
						{
							setMonStopBlock(enemy);
						}
					}
						return enemy.m_bLive;
				}	
			}
	  }

	  public void setMonStopBlock(TEnemy enemy)
		{
				enemy.m_nTileX = (enemy.m_nScrX)/8 + m_nStartTileX ;
				// Tile rows count upward from the screen bottom, hence workHeight minus the screen
				// y.
				enemy.m_nTileY = (m_pMain.m_nWorkHeight - enemy.m_nScrY)/8 + m_nStartTileY  - 1;

				int nBlockX = enemy.m_nBoyWidth /8;	// 가로타일수
				int nBlockY = enemy.m_nBoyHeight/8;	// 세로타일수
				
				for(int k = 0; k < nBlockY; k++){
					for(int m = 0; m < nBlockX; m++){
						int v = 1998;
						if(enemy.m_byRegNum == 61) v = 1999;	
						// Only columns 0 to 28 are marked, and only tiles holding 7 are claimed as
						// 1998 (1999 for monster 61); setMonActionBlock turns exactly those values
						// back into 7.
						if(enemy.m_nTileX +m < 29 && enemy.m_nTileX +m >= 0){
							if(m_byBlock[(enemy.m_nTileY - k)*m_byMapWidth + enemy.m_nTileX +m] == 7){
								m_byBlock[(enemy.m_nTileY - k)*m_byMapWidth + enemy.m_nTileX +m] = (short) v;
							}
						}
					}
				}
			
		} //setMonStopBlock

		public void setMonActionBlock(TEnemy enemy)
		{
			enemy.m_nTileX = enemy.m_nScrX /8 + m_nStartTileX ;
			enemy.m_nTileY = (m_pMain.m_nWorkHeight - enemy.m_nScrY)/8 + m_nStartTileY  - 1;
				int nBlockX = enemy.m_nBoyWidth /8;	// 가로타일수
				int nBlockY = enemy.m_nBoyHeight/8;	// 세로타일수
				
				for(int k = 0; k < nBlockY; k++){
					for(int m = 0; m < nBlockX; m++){
						int v = 1998;
						if(enemy.m_byRegNum == 61) v = 1999;	
						if(enemy.m_nTileX +m < 29 && enemy.m_nTileX +m >= 0){
							if(m_byBlock[(enemy.m_nTileY - k)*m_byMapWidth + enemy.m_nTileX +m] == v){
									m_byBlock[(enemy.m_nTileY - k)*m_byMapWidth + enemy.m_nTileX +m] = 7;
							}
						}
					}
				}
			
		} //setMonActionBlock


	  public boolean isRemoveMonster(TEnemy en){
	  // 이 몬스터들은 바닥에서 삭제시키지 않는다  
		  if((en.m_byRegNum==50) || (en.m_byRegNum==18)	|| (en.m_byRegNum==36)){
				en.m_bLive = true;
			}
		  else{
		  		if(en.m_nScrY > m_pMain.m_nWorkHeight - 8)
		  		{
		  			if(en.m_byRegNum!=56)
		  			en.m_bLive = false;
		  			// 56번 몬스터는 화면보다 350 이상 내려와야 죽는다
		  			else{
		  				if((en.m_nScrY-350) > m_pMain.m_nWorkHeight - 8)
							en.m_bLive = false;

		  			}
  			}
  		}
			

			// True means the monster should be removed.
			return !(en.m_bLive);
	  	}

	public boolean checkLoactionBlock(TEnemy enemy)
	{
		enemy.m_nTileX = enemy.m_nScrX /8 + m_nStartTileX ;
		enemy.m_nTileY = (m_pMain.m_nWorkHeight - enemy.m_nScrY)/8 + m_nStartTileY  - 1;
			int nBlockX = enemy.m_nBoyWidth/8;
			int nBlockY = enemy.m_nBoyHeight/8;
		
			for(int i = 0; i < nBlockY; i++){
				for(int j = 0; j < nBlockX; j++){	
					int t1 = enemy.m_nTileX ;
					int t2 = enemy.m_nTileY ;
					
					// 좌우를 벽으로 가로막힌 블록에서 몬스터 살려준다
					if((t1 < m_nStartTileX + nBlockX 
						|| t1  > m_nStartTileX + m_byMapWidth - 1 - nBlockX)){
						return true;

					}	
					// 위아래 가로막힌 곳에서 몬스터살려줌
					else if(t2 < m_nStartTileY + nBlockY || t2 > m_nStartTileY + m_byMapHeight - 1 - nBlockY){
							return true;
					}					
					else if(m_byBlock[(t2 - i)*m_byMapWidth + t1 + j] > 7){
						return false;	
					}
				} // j
			} // i 
		return true;
	} //checkLoactionBlock

	// 몬스터 이동방향설정
	public boolean getAIDir(TEnemy enemy)
	{
		boolean nextBlockCheck = false;
		int i, nBlockX, nBlockY, k;
		int[] nextIndex = null;
		byte m_nDir;
		boolean bHCheck = false;
		int cnt = 0;

		while(!nextBlockCheck){

		m_nDir = (byte) (ZoneMain.random(0, 7) * 2);
		
		enemy.m_nTileX = enemy.m_nScrX /8 + m_nStartTileX ;
		enemy.m_nTileY = (m_pMain.m_nWorkHeight - enemy.m_nScrY)/8 + m_nStartTileY  - 1;

		nBlockX = enemy.m_nBoyWidth/8;
		nBlockY = enemy.m_nBoyHeight/8;

		// A null result means the step leaves the map, and another random direction is tried.
		nextIndex = GetNextBlockIndexs(enemy, m_nDir, 1);	

		bHCheck = (nextIndex==null)? false:true;
		boolean flag1 = true;	// 방향이 가능하냐
		boolean flag2 = true;	// 코너부분의 방향인가	
		if(bHCheck){
			// The draw gives the eight even directions 0 to 14, each with its case.
			switch(m_nDir)
			{
				case 0:
				 	for(k = 0; k < nBlockX; k++) {
						if(m_byBlock[nextIndex[k]] > 7) flag1 = false;
					}
					if(flag1){
						nextBlockCheck = true; 
						enemy.m_byDir = m_nDir;
						enemy.m_byMoveX = 0;
						enemy.m_byMoveY = -1;
					}
					break;

				case 2:
					for(i = 0; i < nBlockX; i++){
						if(m_byBlock[nextIndex[i]] > 7) flag1 = false;	// 위 횡방향
					}
					// For diagonals the index list is nBlockX cells of the leading row, then
					// nBlockY cells of the leading column, then the single corner cell at nBlockX
					// + nBlockY.
					for(i = nBlockX; i < nBlockX + nBlockY; i++){
						if(m_byBlock[nextIndex[i]] > 7) flag2 = false;	// 오른쪽 종방향					
					}

					if(flag1 && flag2){
						if(m_byBlock[nextIndex[nBlockX + nBlockY]] <= 7){ // 대각선 1 부분만 코너에서 막힌다.
							enemy.m_byDir = 2;
							nextBlockCheck = true; 
							enemy.m_byMoveX = 1;
							enemy.m_byMoveY = -1;
						}
					}
					break;
				case 4:
				 	for(k = 0; k < nBlockY; k++) {
						if(m_byBlock[nextIndex[k]] > 7) flag1 = false;
					}
					if(flag1){
						nextBlockCheck = true; 
						enemy.m_byDir = m_nDir;
						enemy.m_byMoveX = 1;
						enemy.m_byMoveY = 0;
					}
					break;
				case 6:
					for(i = 0; i < nBlockX; i++) {
						if(m_byBlock[nextIndex[i]] > 7){
							flag1 = false;		// 아래 횡방향
						}
					}
					for(i = nBlockX; i < nBlockX + nBlockY; i++){
						if(m_byBlock[nextIndex[i]] > 7) flag2 = false;	// 오른쪽 종방향
					}
					if(flag1 && flag2){
						if(m_byBlock[nextIndex[nBlockX + nBlockY]] <= 7){ // 대각선 1 부분만 코너에서 막힌다.
							enemy.m_byDir = 6;
							nextBlockCheck = true; 
							enemy.m_byMoveX = 1;
							enemy.m_byMoveY = 1;							
						}
					}
					break;
				case 8:
				 	for(k = 0; k < nBlockX; k++) {
						if(m_byBlock[nextIndex[k]] > 7) flag1 = false;
					}
					if(flag1){
						nextBlockCheck = true; 
						enemy.m_byDir = m_nDir;
						enemy.m_byMoveX = 0;
						enemy.m_byMoveY = 1;
					}
					break;

				case 10:
					for(i = 0; i < nBlockX; i++){
						if(m_byBlock[nextIndex[i]] > 7) flag1 = false;	
					}
					for(i = nBlockX; i < nBlockX + nBlockY; i++){
						if(m_byBlock[nextIndex[i]] > 7) flag2 = false;						
					}
					if(flag1 && flag2){
						if(m_byBlock[nextIndex[nBlockX + nBlockY]] <= 7){ // 대각선 1 부분만 코너에서 막힌다.
							enemy.m_byDir = 10;
							nextBlockCheck = true; 
							enemy.m_byMoveX = -1;
							enemy.m_byMoveY = 1;
						}
					}
					break;
	  			case 12:
				 	for(k = 0; k < nBlockY; k++) {
						if(m_byBlock[nextIndex[k]] > 7) flag1 = false;
					}
					if(flag1){
						nextBlockCheck = true; 
						enemy.m_byDir = m_nDir;
						enemy.m_byMoveX = -1;
						enemy.m_byMoveY = 0;
					}
					break;
				case 14:
					for(i = 0; i < nBlockX; i++) {
						if(m_byBlock[nextIndex[i]] > 7){
							flag1 = false;		
						}
					}
					for(i = nBlockX; i < nBlockX + nBlockY; i++){
						if(m_byBlock[nextIndex[i]] > 7) flag2 = false;
					}
					if(flag1 && flag2){
						if(m_byBlock[nextIndex[nBlockX + nBlockY]] <= 7){ 
							enemy.m_byDir = 14;
							nextBlockCheck = true; 
							enemy.m_byMoveX = -1;
							enemy.m_byMoveY = -1;
						}
					}
					break;
				} // switch
			}
			
			 	cnt++;
			 	// After 31 failed tries the loop gives up but still returns true, leaving the
			 	// enemy's direction and step unchanged.
			 	if(cnt > 30){
			 		cnt = 0;
			 		nextBlockCheck = true;
			 	}
			} // while
			return nextBlockCheck;
	} // 몬스터 이동방향설정

	/**
	 * This only clears slots and keeps the arrays, unlike Remove, which drops them.
	 */
	public void RemoveFire() {
		FireFrame = 0;
		Fire1Frame = 0;

		
		if (m_arrDGMapFire != null) {
			for (int i = 0; i < m_arrDGMapFire.length; i++) {
				m_arrDGMapFire[i] = null;
			}
		}
		if (m_arrDGMap != null) {
			for (int i = 0; i < m_arrDGMap.length; i++) {
				m_arrDGMap[i] = null;
			}
		}
		if (m_arrDGMapFire_1 != null) {
			for (int i = 0; i < m_arrDGMapFire_1.length; i++) {
				m_arrDGMapFire_1[i] = null;
			}
		}
		if (m_arrDGMapMove != null) {
			for (int i = 0; i < m_arrDGMapMove.length; i++) {
				m_arrDGMapMove[i] = null;
			}
			}
	}
	
	public void Remove() {

		if (PauseFrame != null) {
			PauseFrame = null;
		}
		if (PopFrame != null) {
			PopFrame = null;

		}
		if (topImg != null) {
			topImg = null;
		}
		if (CoinOver != null) {
			CoinOver = null;
		}
		if (coin != null) {
			coin = null;
		}
		if (Score != null) {
			Score = null;
		}

		ReleaseCharacter();
		ReleaseMap();

		if (m_pHeroShoot != null) {
			m_pHeroShoot = null;
		}
		if (m_pEnemyShoot != null) {
			m_pEnemyShoot = null;
		}
		if (m_arrEffect != null) {
			m_arrEffect = null;
		}
		if (m_arrDGMap != null) {
			m_arrDGMap = null;
		}
		
		if (m_arrDGMapFire_1 != null) {
			m_arrDGMapFire_1 = null;
		}
		
		if (m_arrDGMapMove != null) {
			m_arrDGMapMove = null;
		}
		if (m_arrDGMapFire != null) {
			m_arrDGMapFire = null;
		}
		if (m_arrDragon != null) {
			m_arrDragon = null;
		}
	
		if (m_szSP != null)
			m_szSP = null;

		if (coinImg != null) {
			for (int i = 0; i < coinImg.length; i++) {
				if (coinImg[i] != null)
					coinImg[i] = null;
			}
			coinImg = null;
		}
		// OverFint is static, so this clears it for every instance.
		if (OverFint != null) {
			for (int i = 0; i < OverFint.length; i++) {
				if (OverFint[i] != null)
					OverFint[i] = null;
			}
			OverFint = null;
		}
	}

	public void GenerateMap(int index) {
		// index is not used; this always draws rows 0 to 40 over all 30 columns.
		_GenerateMap(0, 0, 29, 40, 0, 0, 0);
	}

	// 生成单幕背景图
	public void _GenerateMap(int nStartTileX, int nStartTileY, int nEndTileX,
			int nEndTileY, int nGapX, int nGapY, int k) {
		short byValue;
		int nTileOffset;
		int nCullX = 0, nCullY = 0;
		int nImgIndex = 0; // 保存图片下标
		int MAPFINISHIDEADRAW = 800;

		// 第一关后段释放第一张障碍图块
		if (ZoneMain.m_nCurrentStage == 1 && nStartTileY >= 80) {
			m_imgStopTile[0] = null;
			System.gc();
		}

		m_nGapY = nGapY;
		// 对数据作一些差错处理
		if (nEndTileY > m_byMapHeight - 1) {
			nEndTileY = m_byMapHeight - 1;
		}
		if (nEndTileY < 0) {
			nEndTileY = 0;
		}
		if (nStartTileY > m_byMapHeight - 1) {
			nStartTileY = m_byMapHeight - 1;
		}
		for (int y = nStartTileY; y <= nEndTileY; y++) {
			for (int x = nStartTileX; x <= nEndTileX; x++) {
				if (m_byMapWidth * y + x >= m_byMap.length) {
					Graphics.Log("ZonePlay", "_GenerateMap y " + y + "x " + x
							+ "m_byMap.length " + m_byMap.length);
				} else if (m_byMapWidth * y + x >= 0) {
					byValue = m_byMap[m_byMapWidth * y + x];
					if (byValue >= 0 && byValue > -1) {
						nTileOffset = 0;
						// Map values are global tile numbers across all tile sheets;
						// m_byEndImgTileIndex[i] holds the last number in sheet i, and nTileOffset
						// is the first. For example, if sheet 0 ends at 99 and sheet 1 is 10 tiles
						// wide, value 123 becomes local 23, which is column 3, row 2, so the
						// source is (48, 32).
						for (int i = 0; i < m_byMaxTileImg; i++) {
							if (byValue <= m_byEndImgTileIndex[i]) {
								nImgIndex = i;
								nCullX = (byValue - nTileOffset)
										% (m_byImgTileX[i]) * 16;
								nCullY = (byValue - nTileOffset)
										/ (m_byImgTileX[i]) * 16;
								break;
							} else {
								nTileOffset = (m_byEndImgTileIndex[i] + 1);
							}
						}

						if (nImgIndex < m_byMaxTileImg) {
							// Rows are stacked upward from the canvas bottom: row nStartTileY
							// lands at y 784. Fifty rows of 16 px fill the 800 px canvas, and 30
							// columns fill 480 px.
							ZoneMain.m_Graphics.DrawMapTile(m_imgTile[nImgIndex],
									(x - nStartTileX) * 16,
									MAPFINISHIDEADRAW
											- (y - nStartTileY + 1)
											* 16, nCullX,
									nCullY, 16, 16);
						}
					}
					// 地图可破坏地物下标
					byValue = m_byBlock[m_byMapWidth * y + x];
					// Block values 0 to 7 draw nothing. 8 to 1999 are obstacle tiles, numbered
					// from 8. 2000 to 2999 are drop tiles, numbered from 2000.
					if (byValue > 7 && byValue < 2000) {
						nTileOffset = 0;
						nImgIndex = m_byMaxStopTileImg;
						for (int i = 0; i < m_byMaxStopTileImg; i++) {
							if (byValue - 8 <= m_byEndImgStopTileIndex[i]) {
								nImgIndex = i;
								nCullX = (byValue - 8 - nTileOffset)
										% (m_byImgStopTileX[i]) * 16;
								nCullY = (byValue - 8 - nTileOffset)
										/ (m_byImgStopTileX[i])
										* 16;
								break;
							} else {
								nTileOffset = (m_byEndImgStopTileIndex[i] + 1);
							}
						}

						if (nImgIndex < m_byMaxStopTileImg) {
							ZoneMain.m_Graphics.DrawMapTile(
									m_imgStopTile[nImgIndex],
									(x - nStartTileX) * 16,
									MAPFINISHIDEADRAW
											- (y - nStartTileY + 1)
											* 16, nCullX,
									nCullY, 16, 16);

						}
					}

					// 掉落物
					else if (byValue >= 2000
							&& byValue < 3000) {
						nTileOffset = 0;
						for (int i = 0; i < m_byMaxDropTileImg; i++) {
							if (byValue - 2000 <= m_byEndImgDropTileIndex[i]) {
								nImgIndex = i;
								nCullX = (byValue - 2000 - nTileOffset)
										% (m_byImgDropTileX[i]) * 16;
								nCullY = (byValue - 2000 - nTileOffset)
										/ (m_byImgDropTileX[i])
										* 16;
								break;
							} else {
								nTileOffset = (m_byEndImgDropTileIndex[i] + 1);
							}
						}
						ZoneMain.m_Graphics.DrawMapTile(
								m_imgDropTile[nImgIndex],
								(x - nStartTileX) * 16,
								MAPFINISHIDEADRAW
										- (y - nStartTileY + 1)
										* 16, nCullX,
								nCullY, 16, 16);
					}
				}
			}
		}
	}

	// 测试Boss出场图片
	void Draw_TestImg() {
		if (m_boss3 != null) {
			if (m_TestImgIndex < m_boss3.imgBoss.length) {
				m_pMain.MoDrawImg(m_boss3.imgBoss[m_TestImgIndex], 120, 200, 20);
			} else {
				m_TestImgIndex = 0;
			}
		}
	}

	public void drawBlack() {
		paint.setStyle(Paint.Style.FILL);
		paint.setAlpha(blackCount);
		ZoneMain.m_Graphics.m_canvas.drawRect(0, 0, 480, MainActivity.Height,
				paint);
		// The check uses the alpha just applied, so from 255 it takes 24 calls of minus 10 each;
		// at alpha 25, black is set and the counter goes back to 255.
		if (paint.getAlpha() > 30)
			blackCount -= 10;
		else {
			black = true;
			blackCount = 255;
		}
	}

	public void MakeMap() {
		if (m_NeedInit) {
			ZoneMain.m_Graphics.SetMapCanvas0();
			ZoneMain.m_Graphics.MapfillRect(0, 0, 480, 800, 0xff000000);

			// Canvas 0 gets rows start-10 to start+39 and canvas 1 gets start+40 to start+89. Each
			// range is 50 rows, one full canvas.
			_GenerateMap(0, m_nStartTileY - 10, 29, m_nStartTileY
					+ 39, 0, 0, 1);
			ZoneMain.m_Graphics.SetMapCanvas1();
			ZoneMain.m_Graphics.MapfillRect(0, 0, 480, 800, 0xff000000);
			_GenerateMap(0, m_nStartTileY + 40, 29, m_nStartTileY + 79
					+ 10, 0, 0, 2);
			
			m_LastStartTileY = 0;
			m_segment = 0;
			m_NeedGenerate = false;
			m_NeedInit = false;
			// 飞行物位移坐标变量初始化
			m_ShipPosX = 0;
			m_ShipPosY = 800;
			m_ShipmoveX = 0;
			m_ShipmoveY = 0;
			m_ShipPosTime = 0.1f;
			m_ShipDelayTime = 1.5f;
		}

		// This is an exact equality, so a new segment starts only on a call where the start row is
		// exactly 50 past the last one. Because m_LastStartTileY is reset to 0, the first swap
		// comes at row 50.
		if (m_LastStartTileY == m_nStartTileY - 50) {
			m_NeedGenerate = true;
			m_LastStartTileY = m_nStartTileY;
			m_segment++;
		}
		if (m_NeedGenerate) {
			// The canvas must be selected before drawing. The freshly drawn canvas is swapped in
			// only after it is complete.
			ZoneMain.m_Graphics.SetMapCanvas0();
			ZoneMain.m_Graphics.MapfillRect(0, 0, 480, 800, 0xff000000);
			_GenerateMap(0, m_nStartTileY + 40, 29, m_nStartTileY + 79
					+ 10, 0, 0, 3);
			ZoneMain.m_Graphics.ExChangeMap();
			m_NeedGenerate = false;
		}
	}

	public void drawJoin() {
		String str = "";
		// 判断联机状态
		if (TitleBlue.JoinSussice) {
			// 判断剩余
			if (BlueClient.m_nMoveYJoinClient - m_nMoveY > 1000) {
				loadCount = 10;
				str = loadCount + "";
			} else if (BlueClient.m_nMoveYJoinClient - m_nMoveY > 800) {
				loadCount = 20;
				str = loadCount + "";
			} else if (BlueClient.m_nMoveYJoinClient - m_nMoveY > 600) {
				loadCount = 30;
				str = loadCount + "";
			} else if (BlueClient.m_nMoveYJoinClient - m_nMoveY > 400) {
				loadCount = 40;
				str = loadCount + "";
			} else if (BlueClient.m_nMoveYJoinClient - m_nMoveY > 200) {
				loadCount = 60;
				str = loadCount + "";
				// Only the client branch resets the blink level here.
				joinCont = 150;
			} else if (BlueClient.m_nMoveYJoinClient - m_nMoveY > 100) {
				loadCount = 80;
				str = loadCount + "";
			} else if (BlueClient.m_nMoveYJoinClient - m_nMoveY > 50) {
				loadCount = 99;
				str = loadCount + "";
			} else
			{
				loadCount = 99;
				str = loadCount + "";
			}
		} else if (TitleBlue.ServerSussice) {
			// 判断剩余
			if (BlueServer.m_nMoveYJoinServer - m_nMoveY > 1000) {
				loadCount = 10;
				str = loadCount + "";
			} else if (BlueServer.m_nMoveYJoinServer - m_nMoveY > 800) {
				loadCount = 20;
				str = loadCount + "";
			} else if (BlueServer.m_nMoveYJoinServer - m_nMoveY > 600) {
				loadCount = 30;
				str = loadCount + "";
			} else if (BlueServer.m_nMoveYJoinServer - m_nMoveY > 400) {
				loadCount = 40;
				str = loadCount + "";
			} else if (BlueServer.m_nMoveYJoinServer - m_nMoveY > 200) {
				loadCount = 60;
				str = loadCount + "";
			} else if (BlueServer.m_nMoveYJoinServer - m_nMoveY > 100) {
				loadCount = 80;
				str = loadCount + "";
			} else if (BlueServer.m_nMoveYJoinServer - m_nMoveY > 50) {
				loadCount = 99;
				str = loadCount + "";
			} else
			{
				loadCount = 99;
				str = loadCount + "";
			}
		}
		ZoneMain.m_Graphics.setClip(0, 0, MainActivity.Width,
				MainActivity.Height);
		paint.setStyle(Paint.Style.FILL);
		ZoneMain.m_Graphics.m_canvas.drawRect(0, 0, 480, MainActivity.Height,
				paint);
		// 闪烁绘制
		paintJoin.setAlpha(joinCont);
		ZoneMain.m_Graphics.m_canvas.drawBitmap(JoinImg2.m_img,
				(MainActivity.Width - JoinImg2.m_img.getWidth()) / 2,
				(MainActivity.Height - JoinImg2.m_img.getHeight()) / 2,
				paintJoin);
		// This image is positioned from JoinImg2's centred position.
		ZoneMain.m_Graphics.m_canvas.drawBitmap(JoinImg1.m_img,
				(MainActivity.Width - JoinImg2.m_img.getWidth()) / 2 + 72,
				(MainActivity.Height - JoinImg2.m_img.getHeight()) / 2 + 70,
				null);
		MCD_Reader.mcd_R.drawStrPzc(str, MainActivity.Width / 2 - 30,
				MainActivity.Height / 2 - 20, 3);

		// joinFadeOut gives the blink direction: alpha climbs by 5 up to 255, then falls by 5 down to 0.
		if (joinFadeOut == false) {
			if (joinCont < 255)
				joinCont += 5;
			else
				joinFadeOut = true;
		} else {
			joinCont -= 5;
			if (joinCont <= 0)
				joinFadeOut = false;
		}
	}

    void Draw_Game()
    {	
		// 畫地圖
		MakeMap();
   
		// While a versus join is pending (StartJoin on the joining side, HaveJoin on the server
		// side), only the map and the join screen are drawn, and the rest of the frame is skipped.
		if(TitleBlue.TeamVS)
		{
			if(TitleBlue.JoinSussice)
			{
				if(TitleBlue.StartJoin)
				{
				     drawJoin();
				     return;
				}
			}
			else if(TitleBlue.ServerSussice)
			{
				if(TitleBlue.HaveJoin)
				{
					 drawJoin();
		    		return;
				}
			}
			
			
		}
		// The vertical map offset combines tile scroll and segment. For example, tile Y 10 in
		// segment 1 gives 10 * 16 - 800 = -640.
		m_pMain.m_Graphics.DrawMap(0 , m_nStartTileY * 16 - m_segment * 800);
		
		DrawBottomImage(false);
		
		DrawDgMapMove();
		DrawDgMapFire();
    	
		for(int i = 0;i < m_pItem.length;i++)// 畫地圖中的道具
		{
			if(m_pItem[i]!= null && m_pItem[i].m_bLive)
			DrawDropItem((byte)i);
		}
    	
		Draw_DropingHero();
		if(TitleBlue.TeamVS)
		{
		    hero.Draw_DropingHero();
		}

		bossRender(ZoneMain.m_nCurrentStage);
		DrawDgMap();
		DrawEnemy();// 畫一般敵人
    	
		drawHighImage(0);

		// The bottom base image is drawn only near the start of the map. Its y moves down by 16
		// pixels per tile row scrolled.
		if(m_nStartTileY < 20)
		{
			m_pMain.m_Graphics.setClip(0,0,m_pMain.m_Graphics.GetLcdWid(),m_pMain.m_Graphics.GetLcdHei());
			m_pMain.m_Graphics.drawImage(m_MapBottomBase,0, m_pMain.m_Graphics.GetLcdHei() + m_nStartTileY * 16 , 36);
		}
    	
    	//我的大頭
		if(!m_bHeroClear && m_pHero != null)
		{
			if(ZonePlay.m_pHero.m_bLive)
				Draw_Hero(false);

			if(m_bHeroShield)
			{
				Image mirroImg;
				if(ZoneMain.m_nCurrentStage == 5)
					mirroImg = m_nEffectImage[ZoneMain.m_StageEffRegInfo[ZoneMain.m_nCurrentStage - 1].length - 2][(m_nShieldFrame < 3 ? m_nShieldFrame : (m_nShieldFrame % 3) + 3)];
				else
					mirroImg = m_nEffectImage[ZoneMain.m_StageEffRegInfo[ZoneMain.m_nCurrentStage - 1].length - 1][(m_nShieldFrame < 3 ? m_nShieldFrame : (m_nShieldFrame % 3) + 3)];
				 // 畫盾牌?
				m_pMain.MoDrawImg(mirroImg, m_pHero.m_nScrX + 16 - mirroImg.getWidth() / 2, m_pHero.m_nScrY + 16 - mirroImg.getHeight() / 2);
				m_nShieldFrame ++;
			}
		}
		//2 p
		if((TitleBlue.TeamVS || ZoneMain.demoPlay) && !m_bHeroClear2P && m_pHero2P != null)
		{
			// The 2P hero is drawn through hero. m_pHero2P only decides whether it is drawn.
			if(ZonePlay.m_pHero2P.m_bLive)
				hero.Draw_Hero(false);

			if(m_bHeroShield2P)
			{
				Image mirroImg;
				if(ZoneMain.m_nCurrentStage == 5)
					mirroImg = m_nEffectImage[ZoneMain.m_StageEffRegInfo[ZoneMain.m_nCurrentStage - 1].length - 2][(m_nShieldFrame < 3 ? m_nShieldFrame : (m_nShieldFrame % 3) + 3)];
				else
					mirroImg = m_nEffectImage[ZoneMain.m_StageEffRegInfo[ZoneMain.m_nCurrentStage - 1].length - 1][(m_nShieldFrame < 3 ? m_nShieldFrame : (m_nShieldFrame % 3) + 3)];
				// 畫盾牌?
				m_pMain.MoDrawImg(mirroImg, m_pHero2P.m_nScrX + 16 - mirroImg.getWidth() / 2, m_pHero2P.m_nScrY + 16 - mirroImg.getHeight() / 2);
				// Both shields advance the same m_nShieldFrame, so with both shields up the
				// animation steps twice per frame.
				m_nShieldFrame ++;
			}
		}
    	
		for(int i = 0;i < m_pEnemyShoot.length;i++) // 畫子彈 -- 敵人產生
		{
			if(m_pEnemyShoot[i] != null)
			DrawMonsterShoot((byte)i);
		}
    	
		for(int i = 0;i < m_pHeroShoot.length; i++) // 畫子彈 -- 自己發出
		{
			if(m_pHeroShoot[i] != null) 
				DrawHeroShoot((byte)i);
		}
		
		if(TitleBlue.TeamVS || ZoneMain.demoPlay)//雙人子彈
		{
			for(int i = 0;i < m_pHeroShoot2P.length; i++) 
			{
				if(m_pHeroShoot2P[i] != null) 
					hero.DrawHeroShoot((byte)i);
			}
		}
    	
		DrawEffect();
	
		drawHighImage(1);
    	
		DrawHighEnemy();
		
		DrawMapInter();
		
		if(TitleBlue.TeamVS || ZoneMain.demoPlay)
        {
         hero.DrawMapInter();
         hero.drawHighEffect();
        }
		drawHighEffect();

		if(!TitleBlue.TeamVS)
		{
			// The countdown is drawn only in state 400, while the hero is gone and the count is
			// under 200. The yes/no buttons are added when no coins are left.
			if((m_bHeroClear || m_pHero == null) && m_nContinueCount < 200 && STATE[1] == 400) // 畫倒數計時
		    {
				Image mirroImg = m_imgState[27];
				int x = (m_pMain.m_nWorkWidth - mirroImg.getWidth()) / 2;
				int y = m_pMain.m_nWorkHeight / 2 - mirroImg.getHeight() - 60;
				m_pMain.MoDrawImg(mirroImg, x, y ); 
				// m_nContinueCount stays under 200 here, so the digit index runs from 26 (count
				// 0–19) down to 17 (count 180–199), one image per 20 frames.
				mirroImg = m_imgState[26 - (m_nContinueCount / 20)];
				x = (m_pMain.m_nWorkWidth - mirroImg.getWidth()) / 2;
				y = m_pMain.m_nWorkHeight / 2 - mirroImg.getHeight() + 55;
				m_pMain.MoDrawImg(mirroImg, x, y );
				if(ZoneMain.coin<=0)
				{
				m_pMain.MoDrawImg(m_YesOrNo[0],24,269 );
				m_pMain.MoDrawImg(m_YesOrNo[1],174,269 );
				}
				m_pMain.m_Graphics.setClip(0,0, MainActivity.Width,  MainActivity.Height );
		    }
		}
		else
		{
			if(m_bHeroClear &&  m_bHeroClear2P && m_nContinueCount < 200 && STATE[1] == 400) // 畫倒數計時
			{
			   Image mirroImg = m_imgState[27];
			   int x = (m_pMain.m_nWorkWidth - mirroImg.getWidth()) / 2;
			   int y = m_pMain.m_nWorkHeight / 2 - mirroImg.getHeight() - 60;
			   m_pMain.MoDrawImg(mirroImg, x, y );	
					    	    
			   mirroImg = m_imgState[26 - (m_nContinueCount / 20)];
			   x = (m_pMain.m_nWorkWidth - mirroImg.getWidth()) / 2;
			   y = m_pMain.m_nWorkHeight / 2 - mirroImg.getHeight() + 55;
			   m_pMain.MoDrawImg(mirroImg, x, y );
			   m_pMain.m_Graphics.setClip(0,0, MainActivity.Width,  MainActivity.Height );
				 String str = ""+ZoneMain.coin;
				 m_pMain.m_Graphics.drawImage(CoinOver,(240-CoinOver.getTrueWidth())+90, 500, 0);
				 m_pMain.m_Graphics.setClip(0,0, MainActivity.Width,  MainActivity.Height );
			     MCD_Reader.mcd_R.drawStrPzc(str, 350, 500, 3);
			   if(ZoneMain.coin<=0)
				{
				m_pMain.MoDrawImg(m_YesOrNo[0],24,309 );
				m_pMain.MoDrawImg(m_YesOrNo[1],174,309 );
				}
			}
		}
		
		if(TitleBlue.TeamVS || ZoneMain.demoPlay)//雙人子彈
		{
		  hero.drawNewBullet();
		}
		drawNewBullet();
	   
	   if(ZoneMain.m_nCurrentStage == 1) // 判斷是否是第一關
		{
			// These are exact float comparisons, so the muzzle flash is drawn only on frames where
			// the timer holds exactly 0.05f or 0.1f.
			if(m_ShipFireFlashTime == 0.05f || m_ShipFireFlashTime == 0.1f)
	    	{
				m_pMain.m_Graphics.drawImage(m_StoryImg4,(int)m_ShipPosX + 415, (int)m_ShipPosY - 160 + (m_nStartTileY * 16), 2 | 1);

	    	}
			m_pMain.m_Graphics.drawImage(m_StoryImg3,(int)m_ShipPosX + m_ShipmoveX, (int)m_ShipPosY + (m_nStartTileY * 16), 0x20 | 4);
	    	if(!black)
	    	{
				drawBlack();
	    	}
		}
	   
	   
		if(!TitleBlue.TeamVS && !ZoneMain.demoPlay)
		{
			// Each bomb icon is spaced 10 plus 1.5 icon widths apart. With a 20-pixel icon the
			// step is 40, giving x = 10, 50, 90.
			for(int i = 0; i < m_nHeroValue[V_MISSILE]; i ++)
			{
				m_pMain.m_Graphics.drawImage(m_BombImg1,
					10 + i * (10 + (m_BombImg1.getWidth() + (m_BombImg1.getWidth() / 2))), 770, 3);
			}
		}
		else
		{
			if(!TitleBlue.ServerSussice && !ZoneMain.demoPlay)
			{
				if(TitleBlue.JoinSussice)
				{
					if(!m_bHeroClear2P)
					{
						for(int i = 0; i < m_nHeroValue2P[V_MISSILE]; i ++)
						{
							m_pMain.m_Graphics.drawImage(m_BombImg1,
								460 - (10 + (m_BombImg.getWidth() + (m_BombImg1.getWidth() / 2))) * i, 770, 3);
						}
					}
					if(!m_bHeroClear)
					{
						for(int i = 0; i < m_nHeroValue[V_MISSILE]; i ++)
						{
							m_pMain.m_Graphics.drawImage(m_BombImg,
								10 + i * (10 + (m_BombImg1.getWidth() + (m_BombImg1.getWidth() / 2))), 770, 3);
						}
					}
				}
			}
			else
			{
				if(!m_bHeroClear2P)
				{
					for(int i = 0; i < m_nHeroValue2P[V_MISSILE]; i ++)
					{
						m_pMain.m_Graphics.drawImage(m_BombImg,
							460 - (10 + (m_BombImg.getWidth() + (m_BombImg1.getWidth() / 2))) * i, 770, 3);
					}
				}
				if(!m_bHeroClear)
				{
					for(int i = 0; i < m_nHeroValue[V_MISSILE]; i ++)
					{
						m_pMain.m_Graphics.drawImage(m_BombImg1,
							10 + i * (10 + (m_BombImg1.getWidth() + (m_BombImg1.getWidth() / 2))), 770, 3);
					}
				}
			}
			
		}
		
		if(isChick &&  !ZoneMain.demoPlay)
		{
			if(m_pHero.m_byState != 3){
			 if(m_boss2 == null || !m_boss2.m_bLive){
			  if(m_boss3 == null || !m_boss3.m_bLive)
			   {
				  if(m_boss4 == null || !m_boss4.m_bLive)
				  {
					  if(m_boss5 == null || !m_boss5.m_bLive)
						{
						  if(m_boss6 == null || !m_boss6.m_bLive)
							{
							 if(m_boss7 == null || !m_boss7.m_bLive)
							    {
								  if(!ZoneMain.m_ShowPause)
								   {
									chickCount++;
									// The hint image appears only after 100 unpaused frames with
									// no boss alive, and then blinks on every tenth frame.
									if(chickCount > 100){
									 if(chickCount % 10 == 0){
									  m_pMain.m_Graphics.drawImage(m_imgState[14], 240, 150, 3);
								        }
								     }
								   }
							    }
							}
						}
				  }
			   }
			}
		}
    }
    }
  
    /**
     * 觸控
     * **/
    public boolean OnTouchPress(float nX, float nY)
    {
    	// Touches are ignored while loading.
    	if(m_bLoading)
    		return false;
    	
	  // Any touch during the demo ends it, returns to the menu state and releases the stage.
	  if(ZoneMain.demoPlay)
	  {
		  ZoneMain.demoPlay = false;
        SET_STATE(3, 11, 1, 4, -1);
        	  Release();
		      isNewBullet = false;
	      return true;
	  }
	
      
    	// Cleared on every press and set again at the end of OnTouchRelease.
    	GlobalClass.m_SencControl=false;
    	
        switch(STATE[1]) // 依照狀態做不同事情
        {
        case 100:
        	m_GameUI.OnTouchPress(nX,nY);
        
        	if(m_DrawTeach)// 是否顯示教學
        		m_DrawTeach = false;
        	
        	// Pressing in the bottom-left bomb zone only arms the bomb. It fires on release in
        	// OnTouchRelease.
        	if(nY > 740 && nX > 0 && nX < 140)
    			m_BombPressActive = true;
        	break;
        case 200: OnTouchProcessStageClear(); break;

        case 400:
        	Log.e("", "qqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqq");
			if(ZoneMain.coin>0)
			{
				if(TitleBlue.TeamVS)
				{
					Resurrection();
					SET_STATE(-1, 100, -1, -1, -1);
				}
				else
				{
					// A single-player continue restores full lives, bombs and power, with 30
					// frames of invincibility, and costs one coin. The coin count is saved at
					// once.
					m_nHeroValue[V_LIFE] = 3;
					m_nHeroValue[V_MISSILE] = 3;
			    	m_nHeroValue[V_SCORE] = 0;
			    	m_pHero.m_nDelayCount = 0;
					m_pHero.m_byState 		= 1;
					m_pHero.m_byDir   		= 0;
					m_pHero.m_nIncredible 	= 30;
					m_pHero.m_nMaxLife		= 100;
					m_pHero.m_nLife 		= 100;
					m_bHeroShield			= false;
					m_pHero.m_bLive			= true;
					m_bHeroShieldCount 		= 5;
					m_bHeroExEnergy			= false;
					m_nShieldFrame			= 0;
					m_bHeroClear			= false;
					m_nContinueCount		= 0;
					m_pHero.m_byRegNum		= 0;
					m_pHero.m_nShoot = 2;
					// With m_TouchSlow set, the hero restarts at weapon level 1 with shot 5
					// instead of 0 and 2.
					if(m_TouchSlow)
					{
						m_pHero.m_byRegNum		= 1;
						m_pHero.m_nShoot = 5;
					}
					isNewBullet = false;
					SettingHero(10);
					
					m_nKeyCode = 0;
					m_nOldKeyCode = 0;
			    	ZoneMain.coin--;
			    	ZoneMain.sound.playStageBGM(ZoneMain.m_nCurrentStage,3);
			    	ZoneMain.sound.playSE_(27);
			    	ZoneMain.m_Graphics.SaveValue("coin",ZoneMain.coin);
					SET_STATE(-1, 100, -1, -1, -1);
				}
			}
			else
			{
				if(!TitleBlue.TeamVS)
				{
					Log.e("", "eeeeeeeeeeeeeeeeeeeeeeeeeee");
					Log.e("", "x================================"+nX);
					Log.e("", "y==============================="+nY);
						 // With no coins left, the left area starts free play and the right area
						 // goes to game over (state 500). The coin count is saved on game over.
						 if(nX > 20 && nX < 200 && nY > 500 && nY < 700)
						 {
							 StartFree(1);
						}
						 else if(nX > 270 && nX < 480 && nY > 500 && nY < 700)
						 {
							 SET_STATE(-1, 500, -1, -1, -1);
							m_nGameOverCount = 0;
							ZoneMain.sound.playBGM(11,3);
							ZoneMain.m_Graphics.SaveValue("coin",ZoneMain.coin);
						 }
				}
				else
				{
					if((nX > 0 && nX < 240) && (nY > 600 && nY < 800))
					{
						StartFree(1);
					}
					else  if((nX > 240 && nX < 480) & (nY > 600 && nY < 800))
					{
						SET_STATE(-1, 500, -1, -1, -1);
						m_nGameOverCount = 0;
						ZoneMain.sound.playBGM(11,3);
						ZoneMain.m_Graphics.SaveValue("coin",ZoneMain.coin);
						
					}
				}
			}
			break;
        case 500: 
        	m_nGameOverCount = 40;
        	break;
        case 800:
        	m_RegNameUI.OnTouch(nX,nY,1);
        	break;     
        case 900:
        	_TeachPress(nX,nY);
        	break;
        default: break;
        }

    	// The editor receives every touch that is not ignored while loading or consumed by the
    	// demo exit, whatever the state.
    	m_GameEditor.OnTouch(nX,nY);
        return false;
    }
    public void Skip()
    {
		m_nFrame		 = 0;
		m_nStoryBGOffX 		 = 0;
		
		m_nStoryShipSpeed    = 32;
    	SET_STATE(-1, 100, -1, -1, -1);
    	ZoneMain.sound.playStageBGM(ZoneMain.m_nCurrentStage,2);
    }
    public void OnTouchRelease(float nX, float nY)
    {
    	switch(STATE[1]) // 依照狀態做不同事情
    	{
        case 100:
        	if(!ZoneMain.demoPlay)
        	{
        	  if(!TitleBlue.TeamVS)
        	  {
	        		 m_GameUI.OnTouchRelease(nX,nY);
	        	
						// The bomb fires only if the press also started in this zone and the hero
						// is not cleared. The arm flag is reset on every release.
						if(nY > 740 && nX > 0 && nX < 140 && m_BombPressActive && !m_bHeroClear)
							m_PressBomb = true;
						m_BombPressActive = false;
						
						if(nY > 0 && nY < 60 && nX > 0 && nX < 60)
						m_GameUI.SetType(0);
        		}
        	   else
        	   {
        		       m_GameUI.OnTouchRelease(nX,nY);
        	           if(nY > 740 && nX > 0 && nX < 140 && m_BombPressActive && !m_bHeroClear)
        		      m_PressBomb = true;
        		      m_BombPressActive = false;

        		   // In versus mode the server's button is the top-left corner and the joiner's is
        		   // the top-right. When the own hero is cleared and coins remain, it resurrects.
        		   // Otherwise the same corner calls StartFree(1).
        		   if(TitleBlue.ServerSussice)
       	           {
       			   if(m_bHeroClear && ZoneMain.coin>0)
     				{
     					if(nX > 0 && nX < 158 && nY > 0 && nY < 70)
     					{
     						 Resurrection();
     					}
     				}
     				else
     				{
     					 if(nX > 0 && nX < 158 && nY > 0 && nY < 70)
     					 {
     						StartFree(1);
     					}
     				}
       	        }
        	    else if(TitleBlue.JoinSussice)
       	        {
        	    	if(m_bHeroClear && ZoneMain.coin>0)
     				{
     					if(nX > 332 && nX < 480 && nY > 0 && nY < 70)
     					{
     						 Resurrection();
     					}
     				}
     				else
     				{
     					 if(nX > 332 && nX < 480 && nY > 0 && nY < 70)
     					 {
     						StartFree(1);
     					}
     				}
       	        }
        	   }
        	}
      		
      		
        	break;
        case 400: 
        	if(!ZoneMain.demoPlay)
        	{
      		     m_GameUI.OnTouchRelease(nX,nY);
        	}
 
        break;
        case 700:
        	if(TitleBlue.TeamVS)
        	{
        		// Both the server and client objects are set to the same state.
        		Graphics.m_activity.server.SET_STATE(0, 2, 0, 0, 0);
        		Graphics.m_activity.client.SET_STATE(0, 2, 0, 0, 0);
        	}
    		// This is the same reset as Skip(): story frame, background offset and ship speed go
    		// back to their starting values.
    		m_nFrame		 = 0;
    		m_nStoryBGOffX 		 = 0;
    		m_nStoryShipSpeed    = 32;

        	SET_STATE(-1, 100, -1, -1, -1);
 
        	ZoneMain.sound.playStageBGM(ZoneMain.m_nCurrentStage,2);
        	
        	break;
        case 800:
        	 m_RegNameUI.OnTouch(nX,nY,2);
        	break;
        default: break;
        }
    	GlobalClass.m_SencControl=true;
    	
    }
    public void OnTouchMove(float nX, float nY)
    {
    	switch(STATE[1]) // 依照狀態做不同事情
    	{
    	// Only the play and continue states pass drags on to the UI.
    	case 100:
    	case 400:
    		
    	  if(!ZoneMain.demoPlay)
    	  {
    		 
    		  m_GameUI.OnTouchMove(nX,nY);
    	  }
    		
    		break;
    		
    	default: break;
    	
    	}
      
    }

    public void onTrackballEvent(float xx,float yy,int Type)
    {
	 // Type 3 steers; type 1 only raises the bomb flag for later handling.
	 if(Type==3)
    	   m_GameUI.TrackBallDir(xx,yy);
    	 else if(Type==1)
    	   m_PressBomb=true;
    }
	public void _TeachPress(float x,float y){ 
		
	// Only a touch inside the 120x60 box at the bottom-right corner of the screen acts.
	if((x>=(Graphics.m_lcdwid-120)&&x<=Graphics.m_lcdwid)&&(y>=(Graphics.m_lcdhei-60)&&y<=Graphics.m_lcdhei)){
	  m_pHero.m_byDir = 0;
		
	  m_pHero.m_nIncredible=30;
	  m_pHero.m_nShoot=2;
	  m_pHero.m_byRegNum=0;
          if(m_TouchSlow){      
            m_pHero.m_byRegNum=1;
            m_pHero.m_nShoot=5;
          }
          
		teachCount=0;
		teachState=0;
		SET_STATE(1, 700, -1, -1, -1);   
		ZoneMain.sound.playBGM(2, 0);

		// Releasing the teach images lets them be reclaimed once the teach mode ends.
		for(int i=0;i<tImg.length;i++)
		  tImg[i]=null;
		if(m_pHeroShoot!=null)
		  for(int i=0;i<m_pHeroShoot.length;i++)
			m_pHeroShoot[i]=null;
	  
	   }
	}
public void DemoHeroMoveLogic2(boolean TeachType)
{
	      	    ZonePlay.m_pHero.m_nScrOldX = ZonePlay.m_pHero.m_nScrX;
		   	    ZonePlay.m_pHero.m_nScrOldY = ZonePlay.m_pHero.m_nScrY;
		   	    // Key codes 0-3 are up, right, down, left. Codes 4-7 are down-right, down-left,
		   	    // up-right, up-left. Code 8 means no input and keeps the current facing.
		   	    int DirCode = m_nKeyCode;
		   	    ZonePlay.m_pHero.m_byCommand = (byte)DirCode;
		   	    switch(DirCode)
		   	    {
		   	    case CM_UP:
		   	    	m_HeroTargetDir = 0;
		   	    	break;
		   	    case CM_RIGHT:
		   	    	m_HeroTargetDir = 4;
		   	    	break;
		   	    case CM_DOWN:
		   	    	m_HeroTargetDir = 8;
		   	    	break;
		   	    case CM_LEFT:
		   	    	m_HeroTargetDir = 12;
		   	    	break;
		   	    case CM_DOWN_RIGHT:
		   	    	m_HeroTargetDir = 6;
		   	    	break;
		   	    case CM_DOWN_LEFT:
		   	    	m_HeroTargetDir = 10;
		   	    	break;
		   	    case CM_UP_RIGHT:
		   	    	m_HeroTargetDir = 2;
		   	    	break;
		   	    case CM_UP_LEFT:
		   	    	m_HeroTargetDir = 14;
		   	    	break;
		   	    case CM_NONE:
		   	    	m_HeroTargetDir = ZonePlay.m_pHero.m_byDir;
		   	    	break;
		   	    }
		   	    
		   	    if ( DirCode != CM_NONE )
		   	    {
		   	       
		   	     // The hero turns one step per call toward the target. It only moves once already
		   	     // facing it, or while isNewBullet is set, in which case it moves without turning.
		   	     if ( ZonePlay.m_pHero.m_byDir != m_HeroTargetDir && !isNewBullet)
		   	     {
		   	        int tempvalue =  GetNextDir(ZonePlay.m_pHero.m_byDir,m_HeroTargetDir);
		   	        // m_FirDirArray is indexed [from][to] by encoded direction. -1 means turning
		   	        // this step fires nothing.
		   	        int tempvalue2 = m_FirDirArray[TurnDirCode(ZonePlay.m_pHero.m_byDir)][TurnDirCode(tempvalue)];
		   	        if ( tempvalue2 != -1 )
		   	        {   	        
		   	        {   	        	
			   	        CreateHeroShoot(tempvalue2,TeachType,4);
		   	        }
		   	    }
		   	    ZonePlay.m_pHero.m_byDir = (byte)tempvalue;
		   	   
		   }else
		   {
			    if(!TeachType)
		   	    HeroMoving(ZonePlay.m_pHero);   	   
		   }
		 }
		    // Here the counter advances on every call. In HeroMoveLogic2 it only advances on a
		    // turn or a move. Both wrap to 0 at 10.
		    ZonePlay.m_pHero.m_nMoveCount++;
		    // The teach mode neither moves the hero nor scrolls the map.
		    if(!TeachType)
		    {
		    if(TitleBlue.TeamVS)
		   	   	MapScrollUp2P();
		    else
		    	MapScrollUp();
		    }
		    if(ZonePlay.m_pHero.m_nMoveCount >= 10)
		   	    {
		   	    	ZonePlay.m_pHero.m_nMoveCount = 0;
		   	    }
	}	
	    
public void HeroMoveLogic2(boolean TeachType)
{
	    	    ZonePlay.m_pHero.m_nScrOldX = ZonePlay.m_pHero.m_nScrX;
		   	    ZonePlay.m_pHero.m_nScrOldY = ZonePlay.m_pHero.m_nScrY;
		   	    // GetDirCode is called several times per frame. All calls must return the same
		   	    // code, or the recorded, commanded and applied directions diverge.
		   	    m_GameUI.GetDirCode();
		   	    ZonePlay.m_pHero.m_byCommand = (byte)m_GameUI.GetDirCode();
		   	    m_GameEditor.Record(m_GameUI.GetDirCode());
		   	    switch(m_GameUI.GetDirCode())
		   	    {
		   	    case CM_UP:
		   	    	m_HeroTargetDir = 0;
		   	    	break;
		   	    case CM_RIGHT:
		   	    	m_HeroTargetDir = 4;
		   	    	break;
		   	    case CM_DOWN:
		   	    	m_HeroTargetDir = 8;
		   	    	break;
		   	    case CM_LEFT:
		   	    	m_HeroTargetDir = 12;
		   	    	break;
		   	    case CM_DOWN_RIGHT:
		   	    	m_HeroTargetDir = 6;
		   	    	break;
		   	    case CM_DOWN_LEFT:
		   	    	m_HeroTargetDir = 10;
		   	    	break;
		   	    case CM_UP_RIGHT:
		   	    	m_HeroTargetDir = 2;
		   	    	break;
		   	    case CM_UP_LEFT:
		   	    	m_HeroTargetDir = 14;
		   	    	break;
		   	    case CM_NONE:
		   	    	m_HeroTargetDir = ZonePlay.m_pHero.m_byDir;
		   	    	break;
		   	    }
		   	    
		   	    if ( m_GameUI.GetDirCode() != CM_NONE )
		   	    {
		   	     if ( ZonePlay.m_pHero.m_byDir != m_HeroTargetDir && !isNewBullet)
		   	     {
		   	        int tempvalue =  GetNextDir(ZonePlay.m_pHero.m_byDir,m_HeroTargetDir);
		   	        int tempvalue2 = m_FirDirArray[TurnDirCode(ZonePlay.m_pHero.m_byDir)][TurnDirCode(tempvalue)];
		   	        if ( tempvalue2 != -1 )
		   	        {   	        
		   	            // Shoot types 5, 6 and 7 never fire when turning.
		   	            if(ZonePlay.m_pHero.m_nShoot!=5&&ZonePlay.m_pHero.m_nShoot!=6&&ZonePlay.m_pHero.m_nShoot!=7)
		   	        	  CreateHeroShoot(tempvalue2,TeachType,5);
		   	        }
		   	    ZonePlay.m_pHero.m_byDir = (byte)tempvalue;
		   	    ZonePlay.m_pHero.m_nMoveCount++;
		   	   
		   }else
		   {
			    if(!TeachType){
		   	    HeroMoving(ZonePlay.m_pHero);
		   	    ZonePlay.m_pHero.m_nMoveCount++;
			    }
		   }
		   }
		    if(!TeachType)
		    { 
		   	 if(TitleBlue.TeamVS)
		   	   	MapScrollUp2P();
		   	 else MapScrollUp();
		    }
		   	    if(ZonePlay.m_pHero.m_nMoveCount >= 10)
		   	    {
		   	    	ZonePlay.m_pHero.m_nMoveCount = 0;
		   	    }
	} 

int TurnDirCode(int Dir)
{
	// Directions are even, so Dir/2 indexes the table. Out-of-range values map to 0.
	if ( Dir/2 >= 0 && Dir/2 < m_TurnCode1.length )
    {
        return m_TurnCode1[Dir/2];
    }
    return 0;
}
int TurnDirUnCode(int Dir)
{
    if ( Dir >= 0 && Dir < m_TurnCode2.length )
    {
        // Doubling turns a table index back into an even direction.
        return m_TurnCode2[Dir]*2;
    }
	return 0;
}
int GetNextDir(int SrcDir,int TargetDir)
{ 
    // Gives the direction one turning step from SrcDir toward TargetDir. -1 in the table means no
    // turn.
    int tempvalue = m_DirTurnArray[TurnDirCode(SrcDir)][TurnDirCode(TargetDir)];
    if ( tempvalue == -1 )
    { 
        return SrcDir; 
    }
	
    return TurnDirUnCode(tempvalue); 
	}
public boolean CalcChaMovingBypzc(CHero tCha, byte byDir)
{    
	    byte tempDir=byDir;

	    // Tile X rounds the screen X up to the next 8-pixel tile: scrX 17 gives (17+7)/8 = 3. Tile
	    // Y counts from the bottom of the work area, so Y is flipped.
	    tCha.m_nTileX = (tCha.m_nScrX + 7) / 8 + m_nStartTileX;
	    tCha.m_nTileY = (m_pMain.m_nWorkHeight - tCha.m_nScrY + 7) / 8 + m_nStartTileY - 1;
	    // A 24-pixel-wide body gives nBlockX = 2 edge tiles to test.
	    int nBlockX = tCha.m_nBoyWidth / 8 - 1;
	    int nBlockY = tCha.m_nBoyHeight / 8 - 1;	  
        int nNextIndex[] = GetNextBlockIndexs(tCha, tempDir, 1);
	    // A null index list means there is nothing to test, so only the facing changes.
	    if ( nNextIndex == null )
	    {
	        tCha.m_byDir = tempDir;
	    }
	    else
	    {        
	    	// Both flags are static and stay set after the call. Straight directions only use
	    	// flag1.
	    	flag2pzc=true;
	    	flag1pzc=true;
	       
	        // Even directions run clockwise from 0 = up: 2 up-right, 4 right, 6 down-right, 8
	        // down, 10 down-left, 12 left, 14 up-left.
	        switch(tempDir)
	        { 	       
	        case 0:
	        	
	        	for (int nCount = 0; nCount < nBlockX; nCount++)
	                if (m_byBlock[nNextIndex[nCount]] > 7&&m_byBlock[nNextIndex[nCount]]<2000) 
	                {
	                    flag1pzc=false;
	                    
	                    break;
	                }
	        	if(flag1pzc)
	        		MainActivity.move_Up();
	        	break;
	        // For a diagonal, the first nBlockX indices are the vertical edge and the next nBlockY
	        // are the horizontal edge. nNextIndex therefore needs at least nBlockX + nBlockY + 1
	        // entries, the last being the corner tile. If only the corner is blocked, the hero
	        // slides vertically. If one edge is blocked, it slides along the other. If both are
	        // blocked, it stays put.
	        case 2:
	            
	    	     
	    	    for (int nCount = 0; nCount < nBlockX; nCount++)
	                if (m_byBlock[nNextIndex[nCount]] > 7&&m_byBlock[nNextIndex[nCount]]<2000) 
	                { 
	                    flag1pzc=false;
	                    break;
	                }
	    	   
	    	    for (int nCount = nBlockX; nCount < nBlockX + nBlockY; nCount++)
	                if (m_byBlock[nNextIndex[nCount]] > 7&&m_byBlock[nNextIndex[nCount]]<2000) 
	                { 
	                    flag2pzc=false;
	                    break;
	                }
	    	    if(flag1pzc&&flag2pzc){
	    	    	if(m_byBlock[nNextIndex[nBlockX + nBlockY]] > 7&&m_byBlock[nNextIndex[nBlockX + nBlockY]]<2000)
	    	    		ChaMoveUp(tCha);
	    	    	else ChaMoveUpRight(tCha);
	    	    }
	    	    
	    	    else if(flag1pzc&&!flag2pzc)

	    	    	ChaMoveUp(tCha);
	    	    else if(!flag1pzc&&flag2pzc)
	    	    	ChaMoveRight(tCha);
	        	
	        	break;
	        case 4:        		
	        	
	        	for (int nCount = 2; nCount < nBlockY+1; nCount++)
	                if (m_byBlock[nNextIndex[nCount]] > 7&&m_byBlock[nNextIndex[nCount]]<2000) 
	                { 
	                    flag1pzc=false;
	                    break;
	                }
	        	if(flag1pzc)
	        		MainActivity.move_Right();
	        	break;
	        case 6:	    	    
	    	    for (int nCount = 0; nCount < nBlockX; nCount++)
	                if (m_byBlock[nNextIndex[nCount]] > 7&&m_byBlock[nNextIndex[nCount]]<2000) 
	                { 
	                    flag1pzc=false;
	                    break;
	                }
	    	    
	    	    for (int nCount = nBlockX; nCount < nBlockX + nBlockY; nCount++)
	                if (m_byBlock[nNextIndex[nCount]] > 7&&m_byBlock[nNextIndex[nCount]]<2000) 
	                { 
	                    flag2pzc=false;
	                    break;
	                }
	    	    if(flag1pzc&&flag2pzc){
	    	    	if(m_byBlock[nNextIndex[nBlockX + nBlockY]] > 7&&m_byBlock[nNextIndex[nBlockX + nBlockY]]<2000)
	    	    		ChaMoveDown(tCha);
	    	    	else ChaMoveDownRight(tCha);
	    	    }
	    	    
	    	    else if(flag1pzc&&!flag2pzc)
	    	    	ChaMoveDown(tCha);
	    	    else if(!flag1pzc&&flag2pzc)
	    	    	ChaMoveRight(tCha);
	    	break;
	        case 8:        		
	        	
	        	for (int nCount = 0; nCount < nBlockX; nCount++)
	                if (m_byBlock[nNextIndex[nCount]] > 7&&m_byBlock[nNextIndex[nCount]]<2000) 
	                { 
	                    flag1pzc=false;
	                    break;
	                }
	        	if(flag1pzc)
	        		MainActivity.move_Down();
	        	break;
	        case 10:	    	    
	    	    for (int nCount = 0; nCount < nBlockX; nCount++)
	                if (m_byBlock[nNextIndex[nCount]] > 7&&m_byBlock[nNextIndex[nCount]]<2000) 
	                { 
	                    flag1pzc=false;
	                    break;
	                }
	    	    
	    	    for (int nCount = nBlockX; nCount < nBlockX + nBlockY; nCount++)
	                if (m_byBlock[nNextIndex[nCount]] > 7&&m_byBlock[nNextIndex[nCount]]<2000) 
	                { 
	                    flag2pzc=false;
	                    break;
	                }
	    	    if(flag1pzc&&flag2pzc){
	    	    	if(m_byBlock[nNextIndex[nBlockX + nBlockY]] > 7&&m_byBlock[nNextIndex[nBlockX + nBlockY]]<2000)
	    	    		ChaMoveDown(tCha);
	    	    	else ChaMoveDownLeft(tCha);
	    	    }
	    	    
	    	    else if(flag1pzc&&!flag2pzc)
	    	    	ChaMoveDown(tCha);
	    	    else if(!flag1pzc&&flag2pzc)
	    	    	ChaMoveLeft(tCha);
	        	break;
	        case 12:        		
	        	
	        	for (int nCount = 2; nCount < nBlockY+1; nCount++)
	                if (m_byBlock[nNextIndex[nCount]] > 7&&m_byBlock[nNextIndex[nCount]]<2000) 
	                { 
	                    flag1pzc=false;
	                    break;
	                }
	        	if(flag1pzc)
	        		MainActivity.move_Left();
	        	break;
	        case 14:	    	    
	    	    for (int nCount = 0; nCount < nBlockX; nCount++)
	                if (m_byBlock[nNextIndex[nCount]] > 7&&m_byBlock[nNextIndex[nCount]]<2000) 
	                { 
	                   flag1pzc=false;
	                    break;
	                }
	   	   
	    	    for (int nCount = nBlockX; nCount < nBlockX + nBlockY; nCount++)
	                if (m_byBlock[nNextIndex[nCount]] > 7&&m_byBlock[nNextIndex[nCount]]<2000) 
	                { 
	                    flag2pzc=false;
	                    break;
	                }
	    	    if(flag1pzc&&flag2pzc){
	    	    	if(m_byBlock[nNextIndex[nBlockX + nBlockY]] > 7&&m_byBlock[nNextIndex[nBlockX + nBlockY]]<2000)
	    	    		ChaMoveUp(tCha);
	    	    	else ChaMoveUpLeft(tCha);
	    	    }
	    	    
	    	    else if(flag1pzc&&!flag2pzc)
	    	    	ChaMoveUp(tCha);
	    	    else if(!flag1pzc&&flag2pzc)
	    	    	ChaMoveLeft(tCha);
	        	break;
	    	}	    	   	
	    
	    } 	    	        
	    // Always false: every result goes out through the move calls or the static flags.
	    return false;
	}
	// Packs the hero's state into heroInfo and sends it to the connected peer.
	public void setHeroState(CHero hero) 
	{
		// Nothing is packed or sent during demo play or for a null hero.
		if(!ZoneMain.demoPlay && hero != null)
		{
		if (hero.m_bLive) 
		heroInfo[0] = 1;
		else heroInfo[0] = 0;
		intToBytes(heroInfo,1,hero.m_nScrX);
		intToBytes(heroInfo,5,hero.m_nScrY);
		intToBytes(heroInfo,9,m_GameUI.GetDirCode());
		intToBytes(heroInfo,13,hero.m_nScrOldX);
		intToBytes(heroInfo,17,hero.m_nScrOldY);
		intToBytes(heroInfo,21,hero.m_nLife);
		heroInfo[25] = hero.m_byDir;
		heroInfo[26] = hero.m_byRegNum;
		heroInfo[27] = hero.m_byShootImgNum;
		heroInfo[28] = hero.m_byShootTime;
		heroInfo[29] = hero.m_byState;
		heroInfo[30] = hero.m_nShoot;
		heroInfo[31] = hero.m_nShootSpeed;
	       
		heroInfo[32]= hero.m_SkillEnable;
		intToBytes(heroInfo,33,m_nMoveY);  

	    	intToBytes(heroInfo,37,hero.m_nMaxLife);  
		intToBytes(heroInfo,41,m_nHeroValue[V_SCORE]);
	      intToBytes(heroInfo,45,m_nHeroValue[V_LIFE]);
	    	intToBytes(heroInfo,49,m_nHeroValue[V_MISSILE]);
		  if(isNewBullet)
		    heroInfo[53]=(byte)1;
             else  
		    heroInfo[53]=(byte)0;
		if(m_bHeroShield)            
	           heroInfo[54]= (byte)1;
		else heroInfo[54]=0;
                intToBytes(heroInfo,55,ZoneMain.coin);
	       if(speed)
	          heroInfo[59]=1;
	        else
	          heroInfo[59]=0;
                intToBytes(heroInfo,60,-1);
		// Packet layout: byte 0 is the alive flag. Ints take 4 bytes at 1, 5, 9, 13, 17, 21, 33,
		// 37, 41, 45, 49, 55, 60 and 64. Single bytes sit at 25-32, 53, 54, 59, 69 and 186-188.
		// heroInfo must hold at least 189 bytes, and the receiver must read these exact offsets.
		intToBytes(heroInfo,64,STATE[1]);
		heroInfo[69]=(byte)-1;
		heroInfo[186]=ZoneMain.m_nCurrentStage; 
	      if(TitleBlue.StartJoin)
	        heroInfo[187]=1;
	      else if(!TitleBlue.StartJoin)
	        heroInfo[187]=0;
		 if(m_bHeroClear)
		 	heroInfo[188]=1;
		 else if(!m_bHeroClear)
			 heroInfo[188]=0;		 
		// If neither link flag is set, the packet is built but never sent. The client path is
		// checked first.
		if(TitleBlue.JoinSussice)			
		Graphics.m_activity.client.outPutByteClient(heroInfo,(byte)2);
		else if(TitleBlue.ServerSussice)			
		Graphics.m_activity.server.outPutByteServer(heroInfo,(byte)2); 
		}
	}
	// Little-endian encoding.
	void intToBytes(byte[] src,int offset,int value) 
	 { 

	  // Little-endian: 0x01020304 is stored as 04 03 02 01 from offset up. The byte cast keeps
	  // only the low 8 bits, so the sign-extending >> does no harm. getIntFromByteArray reads the
	  // same order back.
	  src[offset+3] = (byte) ((value&0xFF000000)>>24); 
	  src[offset+2] = (byte) ((value&0x00FF0000)>>16); 
	  src[offset+1] = (byte) ((value&0x0000FF00)>>8); 
	  src[offset] = (byte) (value&0x000000FF);

	 }
	void shortToBytes(byte[] src,int offset,int tmpvalue) 
	 { 	   
	   // Only the low 16 bits survive. 0x12345 is stored as 45 23, low byte first.
	   short value=(short)tmpvalue;
	   src[offset+1] = (byte) ((value&0xFF00)>>8); 
	   src[offset] = (byte) (value&0x00FF);
	 }	

	public int getIntFromByteArray( byte[] bytes, int start )
	  {
	       return (bytes[start+3] & 0xFF)<<24 | (bytes[start+2] & 0xFF) <<16 | (bytes[start+1] & 0xFF)<<8 | (bytes[start] & 0xFF);
	  }
	public boolean checkUp()
	{
		// Refreshes the hero's tile coordinates as a side effect. Returns true as soon as any tile
		// in the row above is solid.
		m_pHero.m_nTileX = (m_pHero.m_nScrX + 7) / 8 + m_nStartTileX;
	    m_pHero.m_nTileY = (m_pMain.m_nWorkHeight - m_pHero.m_nScrY + 7) / 8 + m_nStartTileY - 1;
	    int nBlockX = m_pHero.m_nBoyWidth / 8 - 1;
	    int nBlockY = m_pHero.m_nBoyHeight / 8 - 1;
	    int nNextIndex[] = GetNextBlockIndexs(m_pHero, (byte) 0, 1);  
	    if(nNextIndex != null)
	    for (int nCount = 0; nCount < nBlockX; nCount++)
        {
            if (m_byBlock[nNextIndex[nCount]] > 7 && m_byBlock[nNextIndex[nCount]] < 2000) 
            {
              return true;
               
            }
            
        }
	    return false;
	}

	public boolean checkRight()	
	{		
		return false;
	}

	public boolean checkLeft()
	{
		return false;
	}

	public boolean checkDown()
	{
		
		return false;	
		
	}

	public void drawGameUI_1P()
	{
		
		if (!m_bHeroClear){
			int move_y = 10;
			int score = m_nHeroValue[V_SCORE];
			byte num = 0;
			// Counts digits beyond the first, so a score of 0 still yields one digit. For example,
			// 1234 gives num = 3.
			while (score / 10 != 0) {
				score /= 10;
				num++;
			}
			int[] m_NumberList = new int[num + 1];
			score = m_nHeroValue[V_SCORE];
			// Splits the score into digits, most significant first, dividing by 10^i. For example,
			// 1234 becomes [1,2,3,4].
			for (int i = num; i >= 0; i--) {
				if (i != 0) {
					int plus = 1;
					for (int k = 0; k < i; k++) {
						plus *= 10;
					}
					m_NumberList[num - i] = score / plus;
					score = score % plus;
				} else {
					m_NumberList[num - i] = score;
				}
			}
			// A max life of 130 or more switches the bar frame to image 29.
			if (m_pHero.m_nMaxLife >= 130) {
				m_bHeroExEnergy = true;
			} else {
				m_bHeroExEnergy = false;
			}
			m_pMain.MoDrawImgClip(m_imgState[3], 0.0F, move_y + 0, 0, 0,
					m_imgState[3].getWidth(), m_imgState[3].getHeight());
			// m_nHeroValue[V_LIFE] picks the image at 5 + value. For example, 3 after Resurrection
			// picks image 8.
			Image mirroImg = m_imgState[m_nHeroValue[V_LIFE] + 5];
			m_pMain.MoDrawImgClip(mirroImg, m_imgState[3].getWidth(),
					move_y + 3, 0, 0, mirroImg.getWidth(),
					mirroImg.getHeight());
			if (m_bHeroExEnergy) {
				mirroImg = m_imgState[29];
			} else {
				mirroImg = m_imgState[0];
			}
			m_pMain.MoDrawImg(mirroImg, 0.0F, m_imgState[3].getHeight() + move_y);
			m_pMain.MoDrawImg(m_imgState[2], 3.0F, m_imgState[3].getHeight() + 1 + move_y);
			if (m_pHero != null) {
				// One pip per 4 life points, so full life 100 draws 25 pips.
				for (int i = 0; i < m_pHero.m_nLife / 4; i++) {
					m_pMain.MoDrawImgClip(m_imgState[1], m_imgState[2].getWidth() + 3
							+ i * m_imgState[1].getWidth(), m_imgState[3].getHeight() + 1 + move_y, 0, 0, m_imgState[1].getWidth(),
							m_imgState[1].getHeight());
				}
			}
			mirroImg = m_imgState[13];
			// Right-aligns the score so the last digit always sits at x = 70. Four digits start at
			// 70 - 24 = 46.
			int b = 70 - (m_NumberList.length - 1) * 8;
			for (int i = 0; i < m_NumberList.length; i++) {
				// The digit strip holds 7x7 glyphs, so digit d is cut from x = d * 7.
				m_pMain.MoDrawImgClip(mirroImg, i * 8 + b, move_y + 10,
						m_NumberList[i] * 7, 0, 7, 7);
			}
			boolean bDraw = false;
			// Low-life warning blinks faster as life drops. Life 11..20 uses a period of 18
			// frames, 6..10 uses 10, 3..5 uses 6, and 2 or less uses 4. Above 20 it never shows.
			if (m_pHero.m_nLife <= 20) {
				if (m_pHero.m_nLife > 10) {
					if (m_nFrameCount % 18 < 9) {
						bDraw = true;
					}
				} else if (m_pHero.m_nLife > 5) {
					if (m_nFrameCount % 10 < 5) {
						bDraw = true;
					}
				} else if (m_pHero.m_nLife > 2) {
					if (m_nFrameCount % 6 < 3) {
						bDraw = true;
					}
				} else {
					if (m_nFrameCount % 4 < 2) {
						bDraw = true;
					}
				}
			}
			
			if (bDraw) {
				m_pMain.MoDrawImg(m_imgState[31], 16.0F, move_y+ 32);
			}
				if(TitleBlue.ServerSussice||ZoneMain.demoPlay){
					 if(!m_bHeroClear){
					  // The first player image shows on only one frame in ten. The second image
					  // fills the rest.
					  if(m_nFrameCount%10==0){
						  ZoneMain.m_Graphics.drawImage(Player[0],40.0F,10.0F, 0);
					       }else{
					    	   ZoneMain.m_Graphics.drawImage(this.Player[1],40.0F,10.0F, 0); 
					       }
			         }
				}else if(TitleBlue.JoinSussice){
					 if(!m_bHeroClear){
						  if(m_nFrameCount%10==0){
							  ZoneMain.m_Graphics.drawImage(Player2P[0],40.0F,10.0F, 0);
						       }else{
						    	   ZoneMain.m_Graphics.drawImage(this.Player2P[1],40.0F,10.0F, 0); 
						       }
					 }
				}
			
			
			}
		else if(this.m_bHeroClear&&TitleBlue.TeamVS){
			if(TitleBlue.JoinSussice){
				if(ZoneMain.coin<=0){
				if(m_nFrameCount%5==0){
					ZoneMain.m_Graphics.drawImage(NoCion,0.0F,10.0F, 0);
				}else{
					ZoneMain.m_Graphics.drawImage(NoCion1,0.0F,10.0F, 0);
				}
			}else{
				if(m_nFrameCount%5==0){
					ZoneMain.m_Graphics.drawImage(Player2P[2],0.0F,10.0F, 0);
				}else{
					ZoneMain.m_Graphics.drawImage(this.Player2P[3],0.0F,10.0F, 0);
				}
				}
			}else if(TitleBlue.ServerSussice||ZoneMain.demoPlay){
				if(ZoneMain.coin<=0){
					if(m_nFrameCount%5==0){
						ZoneMain.m_Graphics.drawImage(NoCion,0.0F,10.0F, 0);
					}else{
						ZoneMain.m_Graphics.drawImage(NoCion1,0.0F,10.0F, 0);
					}
				}else{
					if(m_nFrameCount%5==0){
						ZoneMain.m_Graphics.drawImage(Player[2],0.0F,10.0F, 0);
					}else{
						ZoneMain.m_Graphics.drawImage(this.Player[3],0.0F,10.0F, 0);
					}
					}
			}
   }
			
			
		
	}
	public void drawGameUI_2P()
	{
		if (!m_bHeroClear){
			int move_x = 10;
			int score = m_nHeroValue[V_SCORE];
			byte num = 0;
			int k = 0;
			while (score / 10 != 0) {
				score /= 10;
				num++;
			}
			int[] m_NumberList = new int[num + 1];
			score = m_nHeroValue[V_SCORE];
		
			for (int i = num; i >= 0; i--) {
				if (i != 0) {
					int plus = 1;
					for (k = 0; k < i; k++) {
						plus *= 10;
					}
					m_NumberList[num - i] = score / plus;
					score = score % plus;
				} else {
					m_NumberList[num - i] = score;
				}
			}
			if( m_pHero.m_nMaxLife >= 130){
				m_bHeroExEnergy = true;
			} else {
				m_bHeroExEnergy = false;
			}
			m_pMain.MoDrawImgClip(m_imgState[3], m_pMain.m_nWorkWidth - m_imgState[3].getWidth() - 10, move_x + 0, 0, 0, m_imgState[3].getWidth(), m_imgState[3].getHeight());
			Image mirroImg = m_imgState[m_nHeroValue[V_LIFE] + 5];
			m_pMain.MoDrawImgClip(mirroImg, m_pMain.m_nWorkWidth - m_imgState[3].getWidth(), move_x + 3, 0, 0, mirroImg.getWidth(), mirroImg.getHeight());
			if (m_bHeroExEnergy) {
				mirroImg = m_imgState[29];
			} else {
				mirroImg = m_imgState[0];
			}
			m_pMain.MoDrawImg(mirroImg, m_pMain.m_nWorkWidth - mirroImg.getWidth(), m_imgState[3].getHeight() + move_x);
			m_pMain.MoDrawImg(m_imgState[2], m_pMain.m_nWorkWidth - m_imgState[2].getWidth() - 3, m_imgState[3].getHeight() + 1 + move_x);
			if (m_pHero != null) {
				for (int i = 0; i < m_pHero.m_nLife / 4; i++) {
					// Pips grow leftward from the right edge.
					m_pMain.MoDrawImgClip(m_imgState[1], m_pMain.m_nWorkWidth - (m_imgState[2].getWidth() + 6 + i * m_imgState[1].getWidth()),
							m_imgState[3].getHeight() + 1 + move_x, 0, 0, m_imgState[1].getWidth(), m_imgState[1].getHeight());
				}
			}

			mirroImg = m_imgState[13];
			// Same right alignment as the 1P HUD, anchored 35 pixels from the right edge.
			int b = m_pMain.m_nWorkWidth - 35 - (m_NumberList.length - 1) * 8;
			for (int i = 0; i < m_NumberList.length; i++) {
				m_pMain.MoDrawImgClip(mirroImg, i * 8 + b, move_x + 10, m_NumberList[i] * 7, 0, 7, 7);
			}
			if(TitleBlue.ServerSussice){
				if(!m_bHeroClear){
				  if(this.m_nFrameCount%10==0){
					  ZoneMain.m_Graphics.drawImage(Player[0],m_pMain.m_nWorkWidth-Player[0].getTrueWidth()-60,10.0F, 0);
				       }else{
				    	   ZoneMain.m_Graphics.drawImage(this.Player[1],m_pMain.m_nWorkWidth-Player[0].getTrueWidth()-60,10.0F, 0); 
				       }
		         }
			}else if(TitleBlue.JoinSussice){
				 if(!m_bHeroClear){
					  if(this.m_nFrameCount%10==0){
						  ZoneMain.m_Graphics.drawImage(Player2P[0],480-Player[0].getTrueWidth()-60,10.0F, 0);
					       }else{
					    	   ZoneMain.m_Graphics.drawImage(this.Player2P[1],480-Player[0].getTrueWidth()-60,10.0F, 0); 
					       }
				 }
			}
			boolean bDraw = false;
			if (m_pHero.m_nLife <= 20){
				if (m_pHero.m_nLife > 10) {
					if (m_nFrameCount % 18 < 9) {
						bDraw = true;
					}
				} else if (m_pHero.m_nLife > 5) {
					if (m_nFrameCount % 10 < 5) {
						bDraw = true;
					}
				} else if (m_pHero.m_nLife > 2) {
					if (m_nFrameCount % 6 < 3) {
						bDraw = true;
					}
				} else {
					if (m_nFrameCount % 4 < 2) {
						bDraw = true;
					}
				}
			}
			if (bDraw) {
				m_pMain.MoDrawImg(m_imgState[31], m_pMain.m_nWorkWidth
						- 66, move_x + 32);
			}
			
		}else if(this.m_bHeroClear&&TitleBlue.TeamVS){
			if(TitleBlue.JoinSussice){
				if(ZoneMain.coin<=0){
				if(m_nFrameCount%5==0){
					ZoneMain.m_Graphics.drawImage(NoCion,m_pMain.m_nWorkWidth+100,10.0F, 0);
				}else{
					ZoneMain.m_Graphics.drawImage(NoCion1,m_pMain.m_nWorkWidth+100,10.0F, 0);
				}
			}else{
				if(m_nFrameCount%5==0){
					ZoneMain.m_Graphics.drawImage(Player2P[2],m_pMain.m_nWorkWidth+100,10.0F, 0);
				}else{
					ZoneMain.m_Graphics.drawImage(this.Player2P[3],m_pMain.m_nWorkWidth+100,10.0F, 0);
				}
				}
			}else if(TitleBlue.ServerSussice){
				if(ZoneMain.coin<=0){
					if(m_nFrameCount%5==0){
						ZoneMain.m_Graphics.drawImage(NoCion,m_pMain.m_nWorkWidth+100,10.0F, 0);
					}else{
						ZoneMain.m_Graphics.drawImage(NoCion1,m_pMain.m_nWorkWidth+100,10.0F, 0);
					}
				}else{
					if(m_nFrameCount%5==0){
						ZoneMain.m_Graphics.drawImage(Player[2],m_pMain.m_nWorkWidth+100,10.0F, 0);
					}else{
						ZoneMain.m_Graphics.drawImage(this.Player[3],m_pMain.m_nWorkWidth+100,10.0F, 0);
					}
					}
			}
		}
		
	}
	
	public void Draw_StageClear2P()
	{
		switch(StageClearStep)
		{
		case 1:
			Draw_Game();
			Image mirroImg = m_imgState[15];
			int x = m_pMain.m_nWorkWidth  / 4 ;
			int y = (m_pMain.m_nWorkHeight- mirroImg.getHeight()) / 2  -75 ;
			m_pMain.MoDrawImg(mirroImg, x, y);
			mirroImg = Score;
			x = m_pMain.m_nWorkWidth - mirroImg.getWidth() ;
			y = (m_pMain.m_nWorkHeight - mirroImg.getHeight()) / 2  ;
			m_pMain.MoDrawImg(mirroImg, x, y);
			mirroImg = m_imgState[30];
			// tx1 keeps the units column so the bonus row below lines up with it.
			int tx1 = x+=48;
			y+=48;
		     	int val;
			// On the server side the panels swap, so 2P values fill this right panel and 1P values
			// fill the left one below.
			if(TitleBlue.ServerSussice){
				 val = (m_nHeroValue2P[V_MISSILE]) * 5000;	
			}else{
				 val = (m_nHeroValue[V_MISSILE]) * 5000;	
			}
			int d;
			// do-while draws at least one digit, so 0 shows as "0". Digits go right to left, least
			// significant first, 8 pixels apart, and each glyph is a tenth of the strip width.
			do {
				d = val % 10;
				val /= 10;
				m_pMain.MoDrawImgClip(mirroImg, x, y, d * 8, 0,
						mirroImg.getWidth()/10, mirroImg.getHeight());
				x -= 8;
			} while (val != 0);
			x = tx1;
			if(TitleBlue.ServerSussice){
				 val = (nBonus2P);	
			}else{
				 val = (nBonus);	
			}
			do {
				d = val % 10;
				val /= 10;
				m_pMain.MoDrawImgClip(mirroImg, x, y + 16, d * 8, 0,
						mirroImg.getWidth()/10, mirroImg.getHeight());
				x -= 8;
			} while (val != 0);
			
			if(TitleBlue.ServerSussice){
				mirroImg =  m_imgState[5 + m_nHeroValue2P[V_MISSILE]];
			}else{
				mirroImg =  m_imgState[5 + m_nHeroValue[V_MISSILE]];
			}
			x = m_pMain.m_nWorkWidth - 15;
			y = (m_pMain.m_nWorkHeight / 2) - 15;
			m_pMain.MoDrawImg(mirroImg, x, y);
			mirroImg = m_imgState[16];
			x = ((m_pMain.m_nWorkWidth - mirroImg.getWidth()) / 20) -5;
			y = (m_pMain.m_nWorkHeight - mirroImg.getHeight()) / 2  ;
			m_pMain.MoDrawImg(mirroImg, x, y);
			mirroImg = m_imgState[30];
			x += 48;
			y += 48;
			int tx = x;
			if(TitleBlue.ServerSussice){
				 val = (m_nHeroValue[V_MISSILE]) * 5000;	
			}else{
				 val = (m_nHeroValue2P[V_MISSILE]) * 5000;	
			}
			
			do {
				d = val % 10;
				val /= 10;
				m_pMain.MoDrawImgClip(mirroImg, x, y, d * 8, 0,
						mirroImg.getWidth()/10, mirroImg.getHeight());
				x -= 8;
			} while (val != 0);
			x = tx;
			if(TitleBlue.ServerSussice){
				 val = (nBonus);	
			}else{
				 val = (nBonus2P);	
			}
			do {
				d = val % 10;
				val /= 10;
				m_pMain.MoDrawImgClip(mirroImg, x, y + 16, d * 8, 0,
						mirroImg.getWidth()/10, mirroImg.getHeight());
				x -= 8;
			} while (val != 0);
			
			if(TitleBlue.ServerSussice){
				mirroImg =  m_imgState[5 + m_nHeroValue[V_MISSILE]];
			}else{
				mirroImg =  m_imgState[5 + m_nHeroValue2P[V_MISSILE]];
			}
			
			x = (m_pMain.m_nWorkWidth / 2) - 20;
			y = (m_pMain.m_nWorkHeight / 2) - 20;
			m_pMain.MoDrawImg(mirroImg, x, y);
			
			break;
			
		case 3:
			m_LoadingUI.Update();
			m_LoadingUI.Render(ZoneMain.m_Graphics);
			break;
		case 4:
			m_pMain.MoClear(0);
			Image img = m_imgState[32];
			m_pMain.MoDrawImg(img, 
					(m_pMain.m_nWorkWidth - img.getWidth()) / 2,
					(m_pMain.m_nWorkHeight - img.getHeight()) / 2 );
			
			break;
		}
	}
	public void ProcessStageClear2P()
	{
		switch(this.StageClearStep)
		{
		case 0:
			
		// Each unit of m_nHeroValue[V_MISSILE] is worth 5000. For example, 3 gives 15000, and at 100 per
		// call that takes 150 calls. Since it is always a multiple of 100, the countdown lands
		// exactly on zero.
		nBonus = m_nHeroValue[V_MISSILE] * 5000;
		nBonus2P=m_nHeroValue2P[V_MISSILE]*5000;
			// With no bonus on either side, the 3000 timer loses 100 per call, so the tally step
			// waits 31 calls before it ends. Any bonus sets -1 so counting starts at once.
			if (   nBonus	==0 && nBonus2P==0)
			{
				ShowStageTime = ( 3000 );
			}
			else
			{
				ShowStageTime = ( -1 );
			}
			StageClearStep++;
			ZoneMain.sound.playShoot(-1, 3);
			ZoneMain.sound.m_SoundShootPool.LoadSound(43, 8);
			ZoneMain.sound.m_SoundShootPool.PlaySound(150);
			break;
		case 1:
			if(ShowStageTime < 0)
			{
				if(nBonus2P>0)
				{
					nBonus2P -= 100;
					m_nHeroValue2P[V_SCORE] += 100;
				}
				if(  nBonus>0)
				{
					nBonus -= 100;
					m_nHeroValue[V_SCORE] += 100;
				}
				if(  nBonus<=0 &&nBonus2P<=0)
				{
				   // Both bonuses are reset to zero before advancing to step 2.
				   nBonus = 0;
				   nBonus2P = 0;
					StageClearStep++;
					// Shot sound type 1 frees the pool, and any other type reloads sound 40.
					if(GlobalClass.m_ShootSoundType==1){
						ZoneMain.sound.m_SoundShootPool.delete();
					}else{
					ZoneMain.sound.m_SoundShootPool.LoadSound(40, 8);
					}
				}
			}
			else
			{
				ShowStageTime -= ( 100 );
			}
			break;
		case 2:
				// Only Item_num[0] == 1 goes on to the next stage or the ranking. Any other value
				// closes both network ends and leaves through StartFree(0).
				if(Item_num[0]==1){
					if(ZoneMain.m_nCurrentStage < 7)
					{
						ReleaseMap();
						ReleaseCharacter();
						ZoneMain.m_nCurrentStage += ( 1 );
						m_LoadLevel = 0;
						// Step 3 makes the draw pass show the loading screen.
						StageClearStep = 3;
						// Progress is a percentage: finished stages count 100/7 each, plus up to
						// 10 from the start tile row, computed after the stage increment. For
						// example, moving to stage 3 gives 2*100/7 = 28 plus the tile part.
						// m_byMapHeight must be nonzero here.
						m_pMain.m_CompleteArea = (ZoneMain.m_nCurrentStage - 1) * 100 / 7 + m_nStartTileY * 10 / m_byMapHeight;
				
					}
					else
					{
						m_pMain.m_bEnableContinue = false;
						
						int k= 0;
						// Finds the first of the ten ranking slots whose score is below the
						// player's. k ends at 10 only when no entry is beaten, which shows the end
						// image in step 4 instead of name entry.
						for (k = 0; k < 10; k++) {
							if (ZoneMain.m_nRankingValue[k] < m_nHeroValue[V_SCORE]) {
								break;
							}
						}
						if (k == 10) {
							StageClearStep = 4;
						} else {
							tempLetter = 'a';
							m_strUserName = "";
							ZoneMain.m_nCurrentStage = 1;
							m_pMain.m_CompleteArea = 100;
							SET_STATE(-1, 800, 1, -1, -1);
						}
					}
				}else{
					Graphics.m_activity.server.shutdownServer();
					   Graphics.m_activity.client.shutdownClient();
		       StartFree(0);
				}
			break;
		}
	}
	public void Resurrection(){
		
		m_nHeroValue[V_LIFE] = 3;
		m_nHeroValue[V_MISSILE] = 3;
		m_nHeroValue[V_SCORE] = 0;
		m_pHero.m_nDelayCount = 0;
		m_pHero.m_byState = 1;
		m_pHero.m_bLive = true;
		m_pHero.m_byDir = 0;
		m_pHero.m_nIncredible = 30;
		m_pHero.m_nMaxLife = 100;
		m_pHero.m_nLife = m_pHero.m_nMaxLife;
		m_bHeroShield = false;
		// 2P shield and clear flags are reset only in team play.
		if(TitleBlue.TeamVS)
		{
			m_bHeroShield2P = false;
			m_bHeroClear2P = false;
		}
		m_bHeroShieldCount = 5;
		m_bHeroExEnergy = false;
		m_bHeroExEnergy2P = false;
		m_nShieldFrame = 0;
		m_bHeroClear = false;
		m_nContinueCount = 0;
		m_pHero.m_byRegNum = 0;
		m_pHero.m_nShoot = 2;
		// 2P shot settings are reset in every mode, so m_pHero2P must exist here.
		m_pHero2P.m_byRegNum =0;
		m_pHero2P.m_nShoot = 2;
		// Slow touch mode overrides the 1P values just set.
		if( GlobalClass.m_TouchSlow )
		{
			m_pHero.m_byRegNum = 1;
			m_pHero.m_nShoot = 5;
		}
		isNewBullet=false;
		isNewBullet_2P=false;
		SettingHero(10);
		m_nKeyCode = 0;
		m_nOldKeyCode = 0;

		// One credit is spent per resurrection, then stored under "coin" so it persists.
		ZoneMain.coin--;

		ZoneMain.sound.playStageBGM(ZoneMain.m_nCurrentStage, 3);
		ZoneMain.sound.playSE_(27);
		ZoneMain.m_Graphics.SaveValue("coin", ZoneMain.coin);
	}
	public boolean setMonsterLife2P(TEnemy eMon)
	{
		// 몬스터사용시
		if(eMon.m_bLive) return true; 
		else if(!bSetMonLife && eMon.m_byRegNum==1) return false; //다시 한번더 검사를 한다.
		else
		{
			// A monster 16 pixels high starts only on row m_nEndTileY+5.
			if(eMon.m_nStartY == m_nEndTileY+(eMon.m_nBoyHeight/8)+3)
			{
				eMon.m_bLive = true;
				// Height 16 gives -16+8-24 = -32, above the top of the screen.
				eMon.m_nScrY = -eMon.m_nBoyHeight + 8 - 24;
				// 특수 몬스터가 나와야 하는 시작블럭에 있을 경우
				if(eMon.m_byRegNum==10 ||
						eMon.m_byRegNum==16||
						eMon.m_byRegNum==29||
						eMon.m_byRegNum==41||
						eMon.m_byRegNum==49
				)
						setMonStopBlock(eMon);	//벽에부닺치면 멈춘다.
			}
			 
			return eMon.m_bLive;
		}
	}
	
	public static boolean LoadItem(String file_name)
	{
		try
		{
			FileInputStream fis = Graphics.m_activity.openFileInput(file_name);
			// Each read gives one byte (0-255), or -1 once the file ends, so a short file leaves
			// -1 in the later slots. Item_num must already hold four slots; otherwise the
			// exception is caught and false is returned.
			Item_num[0] = (int)(fis.read());
			Item_num[1] = (int)(fis.read());
			Item_num[2] = (int)(fis.read());
			Item_num[3] = (int)(fis.read());
			
			fis.close();
		 }catch (Exception e)
		 {
			 Log.i("Load Option File", "Open File Exception!!");
			 return false;
		 }
		return true;		
	}//end of LoadItem()
	
	public void StartFree(int Item_Code)
	{
		Intent mIntent = null;
		
		mIntent = new Intent(Graphics.m_activity, BuyItem.class);
		mIntent.putExtra("ItemCode", Item_Code);
		mIntent.putExtra("Path", MainActivity.Path);
		Graphics.m_activity.startActivity(mIntent);
	}
}
