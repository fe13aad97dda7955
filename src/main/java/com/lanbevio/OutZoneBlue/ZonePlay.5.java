package com.lanbevio.OutZoneBlue;

import com.lanbevio.OutZone.GameMenu.FinalMember3;
import com.lanbevio.OutZone.GameMenu.GlobalClass;
import com.lanbevio.OutZone.GameMenu.TitleBlue;
import com.lanbevio.OutZone.GameMenu.XImage;

public class ZonePlay extends GlobalClass implements FinalMember, FinalMember2, FinalMember3 {
	//ここでのEnemyとは魔物を差す
	public static TEnemy[] m_pEnemy;						//NPCのポイント
	public static int m_nChaMaxCount;						//NPCのカウント

	public static boolean m_bHeroShield;
	public static boolean m_bHeroShield2P;
	int m_nOldHeroBullet;
	int m_nOldHeroRegNum;


	public static int[] m_nHeroValue = new int[3];

	int nbRecordGun;

	//ダイアログ
	Image[] m_YesOrNo;

	//ストーリートップ
	XImage m_StoryImg1;
	XImage m_StoryImg2;
	Image[] m_imgStory;
	XImage m_StoryTextImg;
	int m_nStoryBGOffX;

	//地下
	public Image[] m_imgDGMap;
	public Image[] m_imgDGMapFire;
	public Image[] m_imgDGMapFire1;
	public Image[] m_imgDGMapFire2;
	public Image[] m_imgDGMapFire3;
	public Image[] m_imgDGMapFire4;
	public Image[] m_imgDGMapFire5;
	public Image[] Light;
	public Image[] fire1;
	public Image[] fire2;
	public Image[] SP_name;
	Image Score;
	Image coin;
	Image CoinOver;
	public static Image[] OverFint;

	//state
	Image[] m_imgState;
	//スキル
	Image[] m_imgSkill;

	Image[] Gun_Fire;
	Image Gun_fily;

	//アイテムポイント
	TAniObj[] m_pItem;
	byte DROP_ITEM_MAX;
	byte STATE_MAX_IMG;

	//===========================================================
	boolean m_bHeroExEnergy;
	boolean m_bElevator;
	int m_bHeroShieldCount;
	int m_nShieldFrame;

	public static ZoneMain m_pMain;
	public static CHero m_pHero;
	int m_nFrame;
	public static float MOVE_VALUE = 8.0f;
	public static Image[] m_imgHero;

	public static boolean speed = false;
	GameUI m_GameUI;

	Image newBulletImg1;
	Image newBulletImg2;

	boolean nameshow = false;
	int name_x;
	int name_y;

	byte m_byDragonStep;
	byte m_MosterStep;
	byte m_MosterStep1;
	byte m_MosterStep2;
	byte m_MosterStep3;
	byte m_MosterStep4;
	byte m_MosterStep5;
	byte m_MosterStep6;
	byte m_MosterStep7;
	byte m_MosterStep8;
	int MonStep;

	boolean mosterDie;
	boolean mosterDie_1;
	boolean mosterDie_2;
	boolean mosterDie_3;
	boolean mosterDie_4;
	boolean mosterDie_5;
	boolean mosterDie_6;
	boolean mosterDie_7;
	boolean mosterDie_8;
	boolean mosterDie_9;
	boolean mosterDie_10;
	boolean mosterDie_11;
	boolean mosterDie_12;

	public boolean black;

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
		m_pHero.m_byCommand = 8;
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
		m_nHeroValue[0] = m_pMain.m_nHeroLife;
		m_nHeroValue[1] = m_pMain.m_nHeroMissile;
		m_nHeroValue[2] = m_pMain.m_nHeroScore;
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

	//===========================================================
	Math_ math;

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

	public static boolean isNewBullet = false;
	int angle_, radius, nbx, nby;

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
					m_nHeroValue[2] += ZoneMain.m_byMonDB_Info[m_pTarget.m_byRegNum * 11 + 9];
					m_pEnemy[j].m_byState = 4;
					m_pTarget.m_nCurFrame = 0;
					ZoneMain.sound.playDie(ZoneMain.sound.BombIndex(m_pTarget.m_byRegNum));
				}
			}

		}
	}

}
