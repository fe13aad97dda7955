package com.lanbevio.OutZoneBlue;

import com.lanbevio.OutZone.GameMenu.GlobalClass;
import com.lanbevio.OutZone.GameMenu.TitleBlue;

public class Hero {
	public static boolean flag1;
	public static boolean flag1pzc;
	public static boolean flag2;
	public static boolean flag2pzc;
	public static int Hero2PState = 8;
	public static boolean MapUp = false;
	int m_nTextFrame;
	int name_x = 0;
	int name_y = 0;
	boolean nameshow2P = false;
	ZonePlay m_play;

	public Hero (ZonePlay play) { 
		this.m_play = play; 
	}

	public void SettingFirstMoveMap(int nX, int nY) {
		m_play.m_nMapFirstTileX = nX;
		m_play.m_nMapFirstTileY = nY;
		m_play.m_nKeyCode = 0;
		if (ZoneMain.m_bCheat) {
			m_play.m_nMapFirstTileY = nY + 0;
		}
		/* scroll position in pixels (tiles are 8 px) */
		ZonePlay.m_nMoveX = 0 * 8;
		// The view starts 6 tiles above the start tile and is clamped at 0. Tile 20 gives 112 px;
		// tile 3 gives -24, which becomes 0.
		ZonePlay.m_nMoveY = (m_play.m_nMapFirstTileY - 6) * 8;

		if (ZonePlay.m_nMoveX < 0) ZonePlay.m_nMoveX = 0;
		if (ZonePlay.m_nMoveY < 0) ZonePlay.m_nMoveY = 0;

		m_play.CalcRenderTile(2);
		/* tile position of the 2P hero */
		ZonePlay.m_pHero2P.m_nTileX = (ZonePlay.m_pHero2P.m_nScrX + 7) / 8
			+ ZonePlay.m_nStartTileX;
		// Y is measured from the bottom of the work area, then shifted up one tile.
		ZonePlay.m_pHero2P.m_nTileY = (ZonePlay.m_pMain.m_nWorkHeight  - ZonePlay.m_pHero2P.m_nScrY + 7)
			/ 8 + ZonePlay.m_nStartTileY - 1;
	}

	public void load() {
		// The hero's own tile is the map start, then it is recomputed from its screen position.
		SettingFirstMoveMap(ZonePlay.m_pHero2P.m_nTileX, ZonePlay.m_pHero2P.m_nTileY);

		ZonePlay.m_pMain.m_nHeroAmmoPower2P = ZonePlay.m_pHero2P.m_nShoot;
		ZonePlay.m_pMain.m_nHeroRegNum2P    = ZonePlay.m_pHero2P.m_byRegNum;

		ZonePlay.m_pHero2P.m_nLife = 100;
	}

	public void CreateHero() {
		int i;

		ZonePlay.m_pHero2P = new CHero();
		if(ZoneMain.demoPlay)  MainActivity.touch_x    = 4;
		else MainActivity.touch_x    = 10;
		Hero2PState   = 8;

		ZonePlay.m_pHero2P.m_byDir = 0;

		ZonePlay.m_pHero2P.m_byCommand = 8;

		ZonePlay.m_pHero2P.m_nMaxLife = 100;
		ZonePlay.m_pHero2P.m_nLife = 100;

		ZonePlay.m_pHero2P.m_nBoyHeight = 32;
		ZonePlay.m_pHero2P.m_nBoyWidth  = 32;

		ZonePlay.m_pHero2P.m_byRegNum = ZonePlay.m_pMain.m_nHeroRegNum;
		/* starting weapon */ {
			ZonePlay.m_pHero2P.m_nShoot = ZonePlay.m_pMain.m_nHeroAmmoPower;
		}
		ZonePlay.m_pHero2P.m_nLevel = 0;

		m_play.m_bElevator = false;

		// If neither condition holds, m_imgHero2P keeps whatever it already held.
		if ((TitleBlue.ServerSussice || ZoneMain.demoPlay)&& !TitleBlue.HaveJoin) {
			ZonePlay.m_pMain.m_Epg.EpgFileLoad("Img/hero/hero2P.epg");
			ZonePlay.m_imgHero2P = ZonePlay.m_pMain.m_Epg.GetGrpPltArray();
			// Sprite slots 97 to 103 are cleared, so the sheet must hold at least 104 entries or
			// this throws.
			for(i = 97;i < 104;i++){
				ZonePlay.m_imgHero2P[i] = null;
			}
			ZonePlay.m_pMain.m_Epg.Release();
		}
		else if(!TitleBlue.ServerSussice && !ZoneMain.demoPlay && TitleBlue.JoinSussice){
			ZonePlay.m_pMain.m_Epg.EpgFileLoad("Img/hero/hero.epg");
			ZonePlay.m_imgHero2P = ZonePlay.m_pMain.m_Epg.GetGrpPltArray();
			for(i = 97;i < 104;i++){
				ZonePlay.m_imgHero2P[i] = null;
			}
			ZonePlay.m_pMain.m_Epg.Release();
		}

		m_play.Player = new Image[4];
		m_play.Player2P = new Image[4];
		for(i = 0; i < m_play.Player.length; i++){
			m_play.Player[i] = Image.createImage("/Img/p1/"+i+".png");
		}
		for(i = 0; i < m_play.Player2P.length; i++){
			m_play.Player2P[i] = Image.createImage("/Img/p2/"+i+".png");
		}
		if(ZoneMain.demoPlay) {
			ZonePlay.m_nHeroValue2P[0] = ZonePlay.m_pMain.m_nHeroLife2P;
			ZonePlay.m_nHeroValue2P[1] = ZonePlay.m_pMain.m_nHeroMissile2P;

			switch (ZoneMain.m_nCurrentStage){
			case 2:
				ZonePlay.isNewBullet = false;
				m_play.angle_2P = -120; 
				m_play.radius2P = 80;
				m_play.nbx2P = 0;
				m_play.nby2P = -11;
				// The current weapon is saved only when it is not 22 or 23, so a repeat setup
				// cannot overwrite the saved weapon with the stage weapon.
				if(ZonePlay.m_pHero2P.m_nShoot != 22 && ZonePlay.m_pHero2P.m_nShoot != 23){
					m_play.m_nOldHeroBullet2P = ZonePlay.m_pHero2P.m_nShoot;
					m_play.m_nOldHeroRegNum2P = ZonePlay.m_pHero2P.m_byRegNum;
				}
				ZonePlay.m_pHero2P.m_nShoot = 22; 
				ZonePlay.m_pHero2P.m_byRegNum = 0;
				break;
			case 3:
				ZonePlay.m_pHero2P.m_nShoot = 2; 
				ZonePlay.m_pHero2P.m_byRegNum = 0;
				// nbRecordGun is set to match m_byRegNum so that drawNewBullet does not reset the
				// bullet on its first frame.
				m_play.nbRecordGun = ZonePlay.m_pHero2P.m_byRegNum;
				ZonePlay.isNewBullet_2P = true;
				m_play.angle_2P = -120; 
				m_play.radius2P = 80;
				m_play.nbx2P = 0;
				m_play.nby2P = -11;
				ZonePlay.m_bHeroShield = true;
				break;
			default:
				break;
			}
		}
	}

	/* draws the 2P rotating bullet and applies its hits to enemies */
	public void drawNewBullet(){
		int i,j,s,Hcx,Hcy;
		boolean bCol,bCol_1,sidie;
		if(ZonePlay.isNewBullet_2P && ZonePlay.m_pHero2P !=  null 
				&& ZonePlay.m_pHero2P.m_bLive && ZonePlay.m_pHero2P.m_byState != 2
				&& (ZonePlay.m_pHero2P.m_byState != 3)  && !ZonePlay.m_bHeroClear2P){
			ZonePlay.m_pHero2P.m_byDir = 0;

			if(ZonePlay.m_pHero2P.m_nShoot != 22){
				ZonePlay.m_pHero2P.m_nShoot = 2;
				if(GlobalClass.m_TouchSlow)
				{
					ZonePlay.m_pHero2P.m_byRegNum = 1;
					ZonePlay.m_pHero2P.m_nShoot = 5;
				}
			}

			// A weapon change switches the bullet off and resets its orbit, but this frame is
			// still drawn because the enable check has already passed.
			if(m_play.nbRecordGun != ZonePlay.m_pHero2P.m_byRegNum){
				if(ZonePlay.m_pHero2P.m_byRegNum == 1)
					ZonePlay.m_pHero2P.m_nShoot = 5;
				ZonePlay.isNewBullet_2P = false;
				m_play.angle_2P = -120; 
				m_play.radius2P = 80;
				m_play.nbx2P = 0;
				m_play.nby2P = -11;
			}
			Hcx = ZonePlay.m_pHero2P.m_nScrX + 20;
			Hcy = ZonePlay.m_pHero2P.m_nScrY + 15;
			// Ten trail dots sit at radii 10 to 55, 5 px apart, between the hero and the orbiting
			// bullet.
			for(i = 0;i< 10;i++){
				ZonePlay.m_pMain.MoDrawImg(m_play.newBulletImg2, 
						m_play.math.getHypotenuseX(m_play.angle_2P, 10+i*5, Hcx), 
						m_play.math.getHypotenuseY(m_play.angle_2P, 10+i*5, Hcy),3);
			}
			ZonePlay.m_pMain.MoDrawImg(m_play.newBulletImg1, 
					m_play.math.getHypotenuseX(m_play.angle_2P, m_play.radius2P, Hcx), 
					m_play.math.getHypotenuseY(m_play.angle_2P, m_play.radius2P, Hcy),3);

			if(ZonePlay.STATE[1]==100)m_play.angle_2P+=30;
			// The angle steps 30 per tick and wraps from 240 back to -90, so from -120 it goes
			// -90, -60 and on up to 210, then 240 becomes -90.
			if(m_play.angle_2P>=240){
				m_play.angle_2P= -90;
			}
			ZonePlay.m_pMain.MoDrawImg(m_play.newBulletImg1, 
					m_play.nbx2P, 
					m_play.nby2P,3);
			if(ZonePlay.STATE[1]==100)m_play.nby2P-=20;
			// The straight shot climbs 20 px per tick. Once above y = -10 it restarts 80 px
			// straight up from the hero centre. The initial nby2P of -11 forces this restart on
			// the first drawn frame.
			if(m_play.nby2P<-10){
				m_play.nbx2P=m_play.math.getHypotenuseX(-90,m_play.radius2P, Hcx);
				m_play.nby2P=m_play.math.getHypotenuseY(-90,m_play.radius2P, Hcy);
			}
			for (j = 0; j < ZonePlay.m_nChaMaxCount; j++){
				if(ZonePlay.m_pEnemy[j] != null){
					if(ZonePlay.m_pEnemy[j].m_bLive
							&& (ZonePlay.m_pEnemy[j].m_byState != 2)
							&& (ZonePlay.m_pEnemy[j].m_byState != 2)
							&& (ZonePlay.m_pEnemy[j].m_byState != 3)
							&& (ZonePlay.m_pEnemy[j].m_byRegNum != 33)
							&& (ZonePlay.m_pEnemy[j].m_byRegNum != 34)
							&& (ZonePlay.m_pEnemy[j].m_byRegNum != 35)
							&& (ZonePlay.m_pEnemy[j].m_byRegNum != 36)
							&& (ZonePlay.m_pEnemy[j].m_byRegNum != 49)
							&& (ZonePlay.m_pEnemy[j].m_byRegNum != 55)
							&& (ZonePlay.m_pEnemy[j].m_byRegNum != 56)
							&& (ZonePlay.m_pEnemy[j].m_byRegNum != 59)
							&& (ZonePlay.m_pEnemy[j].m_byRegNum != 60)
							&& (ZonePlay.m_pEnemy[j].m_byRegNum != 61)
							){
						// RegNum 27 can only be hit once its m_nMoveCount reaches 13.
						if((ZonePlay.m_pEnemy[j].m_byRegNum!=27)||(ZonePlay.m_pEnemy[j].m_nMoveCount >=13)){

							// Each bullet hits with a 40x40 box centred on its drawn point.
							bCol = m_play.RegionCombine(m_play.math.getHypotenuseX(m_play.angle_2P, m_play.radius2P, Hcx) - 20, 
									m_play.math.getHypotenuseY(m_play.angle_2P, m_play.radius2P, Hcy) - 20, 40, 40,
									ZonePlay.m_pEnemy[j].m_nScrX, ZonePlay.m_pEnemy[j].m_nScrY,
									ZonePlay.m_pEnemy[j].m_nBoyWidth, ZonePlay.m_pEnemy[j].m_nBoyHeight); 

							bCol_1 = m_play.RegionCombine(m_play.nbx2P - 20, 
									m_play.nby2P - 20, 40, 40,
									ZonePlay.m_pEnemy[j].m_nScrX, ZonePlay.m_pEnemy[j].m_nScrY,
									ZonePlay.m_pEnemy[j].m_nBoyWidth, ZonePlay.m_pEnemy[j].m_nBoyHeight); 
							if(bCol || bCol_1 ) {
								// These RegNums are touched but never damaged or killed by this
								// bullet.
								if((ZonePlay.m_pEnemy[j].m_byRegNum != 51)&&(ZonePlay.m_pEnemy[j].m_byRegNum != 25)&&(ZonePlay.m_pEnemy[j].m_byRegNum != 26)&&(ZonePlay.m_pEnemy[j].m_byRegNum != 56)){
									if (ZonePlay.m_pEnemy[j].m_nLife > 0) {
										if(ZonePlay.m_pEnemy[j].m_byRegNum!=50){
											if(ZonePlay.m_pEnemy[j].m_byRegNum==39){
												// RegNum 39 takes no life from this bullet; only at
												// life 10, 20 or 30 does it set head and use up one
												// mosl.
												switch (ZonePlay.m_pEnemy[j].m_nLife) {
												case 0:
												case 10:
												case 20:
												case 30:
													ZonePlay.m_pEnemy[j].head = true;
													ZonePlay.m_pEnemy[j].mosl--;
													break;
												default:
													break;
												}
											}
											else{
												ZonePlay.m_pEnemy[j].m_nLife -= 5;
												ZonePlay.m_pEnemy[j].m_nCurFrame = 0;
												ZonePlay.m_pEnemy[j].m_byState = 4;
											}
										}
										else{
											/* segmented monster: damage its head or tail segment */
											ZonePlay.m_pEnemy[j].bHit = true;
											// Every live segment sharing the hit segment's
											// m_monsterIndex flashes, but only the current head
											// (or, once this chain's mosterDie flag is set, the
											// tail) loses 5 life. This runs once per overlapping
											// segment j, so a bullet touching three segments takes
											// 15 from the head.
											for(int k=0; k<ZonePlay.m_nChaMaxCount;k++){
												if(ZonePlay.m_pEnemy[k] != null){
													if(ZonePlay.m_pEnemy[k].m_byRegNum==50){
														if(ZonePlay.m_pEnemy[k].m_monsterIndex == ZonePlay.m_pEnemy[j].m_monsterIndex){
															ZonePlay.m_pEnemy[k].m_nCurFrame = 0;
															if(ZonePlay.m_pEnemy[k].m_byState != 2)
																ZonePlay.m_pEnemy[k].m_byState = 4;
														}
													}

													sidie = false;
													// Only chain indexes 0 to 12 have a death flag; any
													// other index leaves sidie false, so head damage is
													// used.
													switch (ZonePlay.m_pEnemy[j].m_monsterIndex) {
													case 0:
														sidie = m_play.mosterDie;
														break;
													case 1:
														sidie = m_play.mosterDie_1;
														break;
													case 2:
														sidie = m_play.mosterDie_2;
														break;
													case 3:
														sidie = m_play.mosterDie_3;
														break;
													case 4:
														sidie = m_play.mosterDie_4;
														break;	
													case 5:
														sidie = m_play.mosterDie_5;
														break;
													case 6:
														sidie = m_play.mosterDie_6;
														break;
													case 7:
														sidie = m_play.mosterDie_7;
														break;
													case 8:
														sidie = m_play.mosterDie_8;
														break;
													case 9:
														sidie = m_play.mosterDie_9;
														break;
													case 10:
														sidie = m_play.mosterDie_10;
														break;
													case 11:
														sidie = m_play.mosterDie_11;
														break;
													case 12:
														sidie = m_play.mosterDie_12;
														break;
													default:
														break;
													}
													if(!sidie){
														if(ZonePlay.m_pEnemy[k].head && (ZonePlay.m_pEnemy[k].m_monsterIndex == ZonePlay.m_pEnemy[j].m_monsterIndex))
														{
															ZonePlay.m_pEnemy[k].m_nLife -= 5;
															// When the head dies, the segment whose m_monsterDie
															// is one higher becomes the new head. For example,
															// head 2 dies and segment 3 takes over.
															if(ZonePlay.m_pEnemy[k].m_nLife <= 0)
																for(s=0; s<ZonePlay.m_nChaMaxCount;s++){
																	if(ZonePlay.m_pEnemy[s] != null){
																		if(ZonePlay.m_pEnemy[s].m_byRegNum==50)
																			if((ZonePlay.m_pEnemy[s].m_monsterDie == ZonePlay.m_pEnemy[k].m_monsterDie+1)&& (ZonePlay.m_pEnemy[s].m_monsterIndex == ZonePlay.m_pEnemy[j].m_monsterIndex))
																				ZonePlay.m_pEnemy[s].head = true;
																	}
																}
														}
													}
													else{
														if(ZonePlay.m_pEnemy[k].tail && (ZonePlay.m_pEnemy[k].m_monsterIndex == ZonePlay.m_pEnemy[j].m_monsterIndex))
														{
															ZonePlay.m_pEnemy[k].m_nLife -= 5;
															// When the tail dies, the segment whose m_monsterDie
															// is one lower becomes the new tail, so the chain
															// shrinks from the other end.
															if(ZonePlay.m_pEnemy[k].m_nLife <= 0)
																for(s=0; s<ZonePlay.m_nChaMaxCount;s++){
																	if(ZonePlay.m_pEnemy[s] != null){
																		if(ZonePlay.m_pEnemy[s].m_byRegNum==50)
																			if((ZonePlay.m_pEnemy[s].m_monsterDie == ZonePlay.m_pEnemy[k].m_monsterDie-1)&& (ZonePlay.m_pEnemy[s].m_monsterIndex == ZonePlay.m_pEnemy[j].m_monsterIndex))
																				ZonePlay.m_pEnemy[s].tail = true;
																	}
																}
														}
													}
												}
											}
										}
									}
									// Death is checked even when this hit did no damage, so an
									// enemy already at 0 is also sent to state 4.
									if (ZonePlay.m_pEnemy[j].m_nLife <= 0) {
										ZonePlay.m_pEnemy[j].m_byState = 4;
										ZonePlay.m_pEnemy[j].m_nCurFrame = 0;
										ZoneMain.sound.playDie(ZoneMain.sound.BombIndex(ZonePlay.m_pEnemy[j].m_byRegNum));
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
