package com.lanbevio.OutZoneBlue;
import android.graphics.Paint;

import com.lanbevio.OutZone.GameEdit.GameEditor;
import com.lanbevio.OutZone.GameMenu.FinalMember3;
import com.lanbevio.OutZone.GameMenu.GameRegName;
import com.lanbevio.OutZone.GameMenu.GlobalClass;
import com.lanbevio.OutZone.GameMenu.Loading;
import com.lanbevio.OutZone.GameMenu.XImage;

/**
 * State for the play screen. Most player fields come in pairs, with the second player's copy
 * carrying a 2P suffix.
 */
public class ZonePlay extends GlobalClass implements
		FinalMember, FinalMember2, FinalMember3 {
	int _m_byPlayState;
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
	boolean isRunT;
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
	boolean path;
	final byte[] Mon24_OffsetY;
	public byte[][] track1;
	public byte[][] track20;
	int loadCount;
	byte[] heroInfo ;
}
