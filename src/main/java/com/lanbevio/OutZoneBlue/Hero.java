/*
 * Drives the second player's hero: setup, per-call state logic, movement against the tile block
 * map, its shots and its on-screen status display. Most state is shared rather than owned: static
 * fields of ZonePlay (m_pHero2P, m_pEnemy, m_nHeroValue2P, isNewBullet_2P) and instance fields of
 * the ZonePlay held in m_play. HeroLogic dispatches on m_byState. In states 0 and 1 it runs the
 * move logic, which goes through HeroMoving into CalcChaMoving or CalcChaMovingBypzc and the
 * ChaMove helpers, and it fires through CreateHeroShoot into m_pHeroShoot2P. ShootAI moves those
 * shots, and ShootLogic resolves wall and enemy hits and frees their slots. CreateHero assigns
 * m_pHero2P, which most methods dereference unchecked, so it must run first.
 */
package com.lanbevio.OutZoneBlue;

import com.lanbevio.OutZone.GameMenu.GlobalClass;
import com.lanbevio.OutZone.GameMenu.TitleBlue;
import com.lanbevio.blue.BlueClient;
import com.lanbevio.blue.BlueServer;

/**
 * Apart from the item-name banner it keeps no hero data of its own; it is a set of operations on
 * ZonePlay.m_pHero2P and on the ZonePlay passed to the constructor.
 */
public class Hero {
	/**
	 * Scratch results of the last CalcChaMoving call. flag1 covers the cells checked for a
	 * straight move or for the vertical half of a diagonal. flag2 covers the horizontal half of a
	 * diagonal. Being static, they are shared by every Hero instance.
	 */
	public static boolean flag1;
	/**
	 * Same role as flag1 and flag2, but written only by CalcChaMovingBypzc, which therefore leaves
	 * flag1 and flag2 untouched.
	 */
	public static boolean flag1pzc;
	public static boolean flag2;
	public static boolean flag2pzc;
	/**
	 * Movement command read by HeroMoveLogic2 outside demo play. The direction codes it maps to
	 * fix the meanings: 0 up, 1 right, 2 down, 3 left, 4 down-right, 5 down-left, 6 up-right, 7
	 * up-left. CM_NONE means no move. CreateHero resets it to CM_NONE.
	 */
	public static int Hero2PState = ZonePlay.CM_NONE;
	public static boolean MapUp = false;
	/**
	 * Calls elapsed since the item-name banner started sliding; DrawMapInter offsets the banner by
	 * 8 px per unit of this counter and clears it once the banner leaves the screen.
	 */
	int m_nTextFrame;
	/**
	 * Banner start point, with name_y below it. Both are set to twice the hero's screen position
	 * when an item is picked up and are zeroed again when the banner finishes.
	 */
	int name_x = 0;
	int name_y = 0;
	/**
	 * True while DrawMapInter is drawing the item-name banner held in m_play.spname.
	 */
	boolean nameshow2P = false;
	/**
	 * Game session whose block map, shot, effect, item and boss arrays the methods here read and
	 * write.
	 */
	ZonePlay m_play;

	public Hero (ZonePlay play) { 
		this.m_play = play; 
	}

	/**
	 * Positions the map for a fresh start at tile (nX, nY) and clears m_nKeyCode. Horizontal
	 * scroll is reset to 0, and vertical scroll becomes (nY - 6) tiles of 8 px, clamped at 0. For
	 * example, nY = 20 gives m_nMoveY = (20 - 6) * 8 = 112, while nY = 3 gives -24, which is
	 * clamped to 0.
	 */
	public void SettingFirstMoveMap(int nX, int nY) {
		m_play.m_nMapFirstTileX = nX;
		m_play.m_nMapFirstTileY = nY;
		m_play.m_nKeyCode = 0;
		if (ZoneMain.m_bCheat) {
			m_play.m_nMapFirstTileY = nY + 0;
		}
		/* scroll position in pixels (tiles are 8 px) */
		ZonePlay.m_nMoveX = 0 * 8;
		ZonePlay.m_nMoveY = (m_play.m_nMapFirstTileY - 6) * 8;

		if (ZonePlay.m_nMoveX < 0) ZonePlay.m_nMoveX = 0;
		if (ZonePlay.m_nMoveY < 0) ZonePlay.m_nMoveY = 0;

		m_play.CalcRenderTile(2);
		/* tile position of the 2P hero */
		ZonePlay.m_pHero2P.m_nTileX = (ZonePlay.m_pHero2P.m_nScrX + 7) / 8
			+ ZonePlay.m_nStartTileX;
		// Converts the hero's screen position back to tiles. Screen Y grows downward while tile Y
		// grows upward, hence the subtraction from m_nWorkHeight, and the +7 rounds partial tiles
		// up. Example: with m_nScrY = m_nWorkHeight - 16, (16 + 7) / 8 = 2, so m_nTileY =
		// m_nStartTileY + 1.
		ZonePlay.m_pHero2P.m_nTileY = (ZonePlay.m_pMain.m_nWorkHeight  - ZonePlay.m_pHero2P.m_nScrY + 7)
			/ 8 + ZonePlay.m_nStartTileY - 1;
	}

	/**
	 * Re-enters the level at the 2P hero's current tile, copies its m_nShoot and m_byRegNum into
	 * m_pMain's 2P fields, and refills life to 100. SettingFirstMoveMap recomputes m_nTileX and
	 * m_nTileY from the screen position, so they can change during the call.
	 */
	public void load() {
		SettingFirstMoveMap(ZonePlay.m_pHero2P.m_nTileX, ZonePlay.m_pHero2P.m_nTileY);

		ZonePlay.m_pMain.m_nHeroAmmoPower2P = ZonePlay.m_pHero2P.m_nShoot;
		ZonePlay.m_pMain.m_nHeroRegNum2P    = ZonePlay.m_pHero2P.m_byRegNum;

		ZonePlay.m_pHero2P.m_nLife = 100;
	}

	/**
	 * Replaces ZonePlay.m_pHero2P with a new hero that has 100 life, a 32 x 32 body, facing
	 * direction 0 and no command, then loads its sprite sheet and the portrait images. In demo
	 * play it also seeds the life and missile counts and, on stages 2 and 3, a starting weapon.
	 */
	public void CreateHero() {
		int i;

		ZonePlay.m_pHero2P = new CHero();
		// touch_x starts at 4 in demo play and at 10 otherwise; in demo play each pickup of item
		// type 4 raises it by one.
		if(ZoneMain.demoPlay)  MainActivity.touch_x    = 4;
		else MainActivity.touch_x    = 10;
		Hero2PState   = ZonePlay.CM_NONE;

		ZonePlay.m_pHero2P.m_byDir = 0;

		ZonePlay.m_pHero2P.m_byCommand = ZonePlay.CM_NONE;

		ZonePlay.m_pHero2P.m_nMaxLife = 100;
		ZonePlay.m_pHero2P.m_nLife = 100;

		ZonePlay.m_pHero2P.m_nBoyHeight = 32;
		ZonePlay.m_pHero2P.m_nBoyWidth  = 32;

		// Weapon setup is copied from the m_pMain fields without the 2P suffix (m_nHeroRegNum,
		// m_nHeroAmmoPower), not from the 2P fields that load writes.
		ZonePlay.m_pHero2P.m_byRegNum = ZonePlay.m_pMain.m_nHeroRegNum;
		/* starting weapon */ {
			ZonePlay.m_pHero2P.m_nShoot = ZonePlay.m_pMain.m_nHeroAmmoPower;
		}
		ZonePlay.m_pHero2P.m_nLevel = 0;

		m_play.m_bElevator = false;

		// Chooses the sprite sheet from the TitleBlue flags. hero2P.epg is used when ServerSussice
		// or demo play holds and HaveJoin is false. hero.epg is used when only JoinSussice holds.
		// In any other case m_imgHero2P keeps its previous value. Entries 97 to 103 of a freshly
		// loaded array are set to null.
		if ((TitleBlue.ServerSussice || ZoneMain.demoPlay)&& !TitleBlue.HaveJoin) {
			ZonePlay.m_pMain.m_Epg.EpgFileLoad("Img/hero/hero2P.epg");
			ZonePlay.m_imgHero2P = ZonePlay.m_pMain.m_Epg.GetGrpPltArray();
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

		// Both portrait sets are allocated and loaded again on each call, from /Img/p1/0.png to
		// 3.png and from /Img/p2/0.png to 3.png. The status displays alternate entries 0 and 1
		// while the hero plays and entries 2 and 3 after it is cleared.
		m_play.Player = new Image[4];
		m_play.Player2P = new Image[4];
		for(i = 0; i < m_play.Player.length; i++){
			m_play.Player[i] = Image.createImage("/Img/p1/"+i+".png");
		}
		for(i = 0; i < m_play.Player2P.length; i++){
			m_play.Player2P[i] = Image.createImage("/Img/p2/"+i+".png");
		}
		// Demo play only: life and missile counts come from m_pMain's 2P fields, then stages 2 and
		// 3 override the weapon while other stages keep the copied one.
		if(ZoneMain.demoPlay) {
			ZonePlay.m_nHeroValue2P[ZonePlay.V_LIFE] = ZonePlay.m_pMain.m_nHeroLife2P;
			ZonePlay.m_nHeroValue2P[ZonePlay.V_MISSILE] = ZonePlay.m_pMain.m_nHeroMissile2P;

			switch (ZoneMain.m_nCurrentStage){
			case 2:
				ZonePlay.isNewBullet = false;
				m_play.angle_2P = -120; 
				m_play.radius2P = 80;
				m_play.nbx2P = 0;
				m_play.nby2P = -11;
				// Before the weapon is replaced by type 22, the current one is stored in
				// m_nOldHeroBullet2P and m_nOldHeroRegNum2P. This is skipped when it already is 22
				// or 23, so what gets saved is always some other type.
				if(ZonePlay.m_pHero2P.m_nShoot != 22 && ZonePlay.m_pHero2P.m_nShoot != 23){
					m_play.m_nOldHeroBullet2P = ZonePlay.m_pHero2P.m_nShoot;
					m_play.m_nOldHeroRegNum2P = ZonePlay.m_pHero2P.m_byRegNum;
				}
				ZonePlay.m_pHero2P.m_nShoot = 22; 
				ZonePlay.m_pHero2P.m_byRegNum = 0;
				break;
			// Stage 3 enters the orbiting-shot mode drawn by drawNewBullet: weapon type 2 with
			// m_byRegNum 0, and nbRecordGun set to that same 0 so drawNewBullet does not end the
			// mode at once. The orbit resets to angle -120, radius 80 and start point (0, -11),
			// and the shield flag is turned on.
			case 3:
				ZonePlay.m_pHero2P.m_nShoot = 2; 
				ZonePlay.m_pHero2P.m_byRegNum = 0;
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
		// Does nothing unless isNewBullet_2P is set and the 2P hero exists, is live, is not in
		// state 2 or 3, and is not cleared. While the mode runs, the hero is held facing direction
		// 0.
		if(ZonePlay.isNewBullet_2P && ZonePlay.m_pHero2P !=  null 
				&& ZonePlay.m_pHero2P.m_bLive && ZonePlay.m_pHero2P.m_byState != 2
				&& (ZonePlay.m_pHero2P.m_byState != 3)  && !ZonePlay.m_bHeroClear2P){
			ZonePlay.m_pHero2P.m_byDir = 0;

			// While the mode lasts, any weapon other than type 22 becomes type 2, or type 5 with
			// m_byRegNum 1 when GlobalClass.m_TouchSlow is set.
			if(ZonePlay.m_pHero2P.m_nShoot != 22){
				ZonePlay.m_pHero2P.m_nShoot = 2;
				if(GlobalClass.m_TouchSlow)
				{
					ZonePlay.m_pHero2P.m_byRegNum = 1;
					ZonePlay.m_pHero2P.m_nShoot = 5;
				}
			}

			// nbRecordGun holds the m_byRegNum in force when the mode began. A mismatch, such as
			// m_TouchSlow having just switched 0 to 1, ends the mode and resets the orbit to its
			// start values. The rest of this call still draws and deals damage, because the guard
			// was already passed.
			if(m_play.nbRecordGun != ZonePlay.m_pHero2P.m_byRegNum){
				if(ZonePlay.m_pHero2P.m_byRegNum == 1)
					ZonePlay.m_pHero2P.m_nShoot = 5;
				ZonePlay.isNewBullet_2P = false;
				m_play.angle_2P = -120; 
				m_play.radius2P = 80;
				m_play.nbx2P = 0;
				m_play.nby2P = -11;
			}
			// Pivot of the orbit, offset (20, 15) from the hero's top-left corner.
			Hcx = ZonePlay.m_pHero2P.m_nScrX + 20;
			Hcy = ZonePlay.m_pHero2P.m_nScrY + 15;
			// Draws a chain of ten newBulletImg2 sprites at radii 10, 15, ..., 55 along angle_2P,
			// then the head sprite newBulletImg1 at radius2P on the same ray.
			for(i = 0;i< 10;i++){
				ZonePlay.m_pMain.MoDrawImg(m_play.newBulletImg2, 
						m_play.math.getHypotenuseX(m_play.angle_2P, 10+i*5, Hcx), 
						m_play.math.getHypotenuseY(m_play.angle_2P, 10+i*5, Hcy),3);
			}
			ZonePlay.m_pMain.MoDrawImg(m_play.newBulletImg1, 
					m_play.math.getHypotenuseX(m_play.angle_2P, m_play.radius2P, Hcx), 
					m_play.math.getHypotenuseY(m_play.angle_2P, m_play.radius2P, Hcy),3);

			// The angle grows by 30 per call, but only while ZonePlay.STATE[1] is 100, and a value
			// of 240 wraps to -90. From the start value -120 it runs -90, -60, ..., 210, then 240
			// becomes -90, so after the first lap it cycles through eleven positions.
			if(ZonePlay.STATE[1]==100)m_play.angle_2P+=30;
			if(m_play.angle_2P>=240){
				m_play.angle_2P= -90;
			}
			// Second projectile: it is drawn at (nbx2P, nby2P) and rises 20 px per call while
			// STATE[1] is 100. Once it is above y = -10 it is put back at radius2P along angle -90
			// from the pivot. The start value -11 is already past that line, so the first call
			// re-places it at once.
			ZonePlay.m_pMain.MoDrawImg(m_play.newBulletImg1, 
					m_play.nbx2P, 
					m_play.nby2P,3);
			if(ZonePlay.STATE[1]==100)m_play.nby2P-=20;
			if(m_play.nby2P<-10){
				m_play.nbx2P=m_play.math.getHypotenuseX(-90,m_play.radius2P, Hcx);
				m_play.nby2P=m_play.math.getHypotenuseY(-90,m_play.radius2P, Hcy);
			}
			// These enemy types are never damaged by the orbit, nor is type 27 until its
			// m_nMoveCount reaches 13.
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
						if((ZonePlay.m_pEnemy[j].m_byRegNum!=27)||(ZonePlay.m_pEnemy[j].m_nMoveCount >=13)){

							// Each projectile hits with a 40 x 40 box centred on its drawn point,
							// and either one touching the enemy's body counts. There is no
							// cooldown, so a hit is applied again on every call while the overlap
							// lasts.
							bCol = m_play.RegionCombine(m_play.math.getHypotenuseX(m_play.angle_2P, m_play.radius2P, Hcx) - 20, 
									m_play.math.getHypotenuseY(m_play.angle_2P, m_play.radius2P, Hcy) - 20, 40, 40,
									ZonePlay.m_pEnemy[j].m_nScrX, ZonePlay.m_pEnemy[j].m_nScrY,
									ZonePlay.m_pEnemy[j].m_nBoyWidth, ZonePlay.m_pEnemy[j].m_nBoyHeight); 

							bCol_1 = m_play.RegionCombine(m_play.nbx2P - 20, 
									m_play.nby2P - 20, 40, 40,
									ZonePlay.m_pEnemy[j].m_nScrX, ZonePlay.m_pEnemy[j].m_nScrY,
									ZonePlay.m_pEnemy[j].m_nBoyWidth, ZonePlay.m_pEnemy[j].m_nBoyHeight); 
							if(bCol || bCol_1 ) {
								// Types 51, 25, 26 and 56 register the hit but take no damage.
								if((ZonePlay.m_pEnemy[j].m_byRegNum != 51)&&(ZonePlay.m_pEnemy[j].m_byRegNum != 25)&&(ZonePlay.m_pEnemy[j].m_byRegNum != 26)&&(ZonePlay.m_pEnemy[j].m_byRegNum != 56)){
									if (ZonePlay.m_pEnemy[j].m_nLife > 0) {
										if(ZonePlay.m_pEnemy[j].m_byRegNum!=50){
											// Type 39 loses no life to the orbit. When its life is
											// exactly 10, 20 or 30, its head flag is set and mosl
											// is decremented, once per call for as long as both
											// the hit and that life value last.
											if(ZonePlay.m_pEnemy[j].m_byRegNum==39){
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
												// Any other type loses 5 life per hit call, restarts
												// its animation frame and enters state 4.
												ZonePlay.m_pEnemy[j].m_nLife -= 5;
												ZonePlay.m_pEnemy[j].m_nCurFrame = 0;
												ZonePlay.m_pEnemy[j].m_byState = 4;
											}
										}
										else{
											/* segmented monster: damage its head or tail segment */
											ZonePlay.m_pEnemy[j].bHit = true;
											// Type 50 enemies form groups that share
											// m_monsterIndex. Every type-50 member of the struck
											// group restarts its frame and enters state 4, except
											// members already in state 2.
											for(int k=0; k<ZonePlay.m_nChaMaxCount;k++){
												if(ZonePlay.m_pEnemy[k] != null){
													if(ZonePlay.m_pEnemy[k].m_byRegNum==50){
														if(ZonePlay.m_pEnemy[k].m_monsterIndex == ZonePlay.m_pEnemy[j].m_monsterIndex){
															ZonePlay.m_pEnemy[k].m_nCurFrame = 0;
															if(ZonePlay.m_pEnemy[k].m_byState != 2)
																ZonePlay.m_pEnemy[k].m_byState = 4;
														}
													}

													// sidie is read from mosterDie or mosterDie_1 to
													// mosterDie_12, chosen by the struck enemy's group
													// index; an index outside 0 to 12 leaves it false.
													// It decides whether damage goes to the member
													// flagged head or to the one flagged tail. It is
													// recomputed for each slot k, but depends only on j.
													sidie = false;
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
													// Head path: the group member with head set loses 5.
													// Once its life reaches 0 or less, the type-50
													// member of the same group whose m_monsterDie is one
													// higher is flagged head, so damage walks up the
													// group. Example: when the head at m_monsterDie 2
													// dies, member 3 becomes head.
													if(!sidie){
														if(ZonePlay.m_pEnemy[k].head && (ZonePlay.m_pEnemy[k].m_monsterIndex == ZonePlay.m_pEnemy[j].m_monsterIndex))
														{
															ZonePlay.m_pEnemy[k].m_nLife -= 5;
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
														// Tail path, the mirror of the head path: the member
														// flagged tail loses 5, and when it dies the member
														// with m_monsterDie one lower becomes tail, walking
														// the group downward.
														if(ZonePlay.m_pEnemy[k].tail && (ZonePlay.m_pEnemy[k].m_monsterIndex == ZonePlay.m_pEnemy[j].m_monsterIndex))
														{
															ZonePlay.m_pEnemy[k].m_nLife -= 5;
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
									// Runs for every hit type except the four that absorb hits. A
									// struck enemy left at 0 or less life enters state 4 with
									// frame 0 and plays the death sound that BombIndex picks for
									// its type; no score is added here.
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
		
	//Draw the high-layer effects and the skill overlay
	public void drawHighEffect()
	{
		CEffect pEffect;
		Image pImg;
		
		
		ZoneMain.m_Graphics.setClip(0, 0, MainActivity.Width, MainActivity.Height);//Clip the entire screen
		
		// Only effects whose m_byRegNum is 4 are advanced and drawn here; other slots are passed
		// over. Each call bumps m_byCurFrame, draws, and advances m_byMoveCount when m_byCurFrame
		// is even. With counters starting at 0 and m_byMaxActionCount 3, images 0, 0, 1, 1, 2, 2
		// are drawn and the slot is freed on the sixth call.
		for(int i=0; i<m_play.EFFECT_MAX; i++)
		{
			pEffect=m_play.m_arrEffect[i];
			if(pEffect!=null)
			{
				if(pEffect.m_byRegNum==4)
				{
					pEffect.m_byCurFrame++;
					
					// The frame image comes from m_nEffectImage[m_byImgNum][m_byMoveCount] and is
					// centred on (m_nCenterX, m_nCenterY).
					pImg=m_play.m_nEffectImage[pEffect.m_byImgNum][pEffect.m_byMoveCount];
					ZonePlay.m_pMain.MoDrawImg(pImg, pEffect.m_nCenterX-(pImg.getWidth()/2),
							pEffect.m_nCenterY-(pImg.getHeight()/2));
					
					//Advance the animation every second frame
					if(pEffect.m_byCurFrame%2==0)
						pEffect.m_byMoveCount++;
					
					// Clearing the slot here ends the effect; HeroLogic state 2 and
					// CreateHeroShoot fill the first null slot of this same array.
					if(pEffect.m_byMoveCount>=pEffect.m_byMaxActionCount)
						m_play.m_arrEffect[i]=null;
				}
			}
		}
		
		
		//Big move set
		if(ZonePlay.m_pHero2P.m_SkillEnable!=0){
			int SkillY;
			int SkillX;
			Image mirroImg;
			
			if(ZonePlay.m_pHero2P.m_SkillEnable==18){
				 mirroImg = m_play.m_imgSkill[0];
				 SkillY = 400;
				 // SkillX divides the centring offset by 16 as well, which places the image near
				 // the left edge: a 160 px wide image gets (480 - 160) / 2 / 16 = 10.
				 SkillX = (480-mirroImg.getWidth())/2/16;
				 ZonePlay.m_pMain.MoDrawImg(mirroImg,SkillX,SkillY-mirroImg.getHeight());
			}else if(ZonePlay.m_pHero2P.m_SkillEnable==17){
				ZonePlay.m_pMain.MoClear(0xFFFFFF00, 0, 0,480, 854);
				ZonePlay.m_pMain.m_Graphics.StartVibrator(100);
			}
			else if(ZonePlay.m_pHero2P.m_SkillEnable==16){
				 mirroImg = m_play.m_imgSkill[0];
				 SkillY = 400;
				 SkillX = (480-mirroImg.getWidth())/2/16;
				 ZonePlay.m_pMain.MoDrawImg(mirroImg,SkillX,SkillY-mirroImg.getHeight());
			}else if(ZonePlay.m_pHero2P.m_SkillEnable==15){
				ZonePlay.m_pMain.MoClear(0xFFFFFF00, 0, 0,480, 854);
				ZonePlay.m_pMain.m_Graphics.StartVibrator(100);
			}else if(ZonePlay.m_pHero2P.m_SkillEnable==14){
				 mirroImg = m_play.m_imgSkill[1];
				 SkillY = 360;
				 SkillX = (480-mirroImg.getWidth())/2/16;
				 ZonePlay.m_pMain.MoDrawImg(mirroImg,SkillX,SkillY-mirroImg.getHeight());
			}else if(ZonePlay.m_pHero2P.m_SkillEnable==13){
				 mirroImg = m_play.m_imgSkill[2];
				 SkillY = 320;
				 SkillX = (480-mirroImg.getWidth())/2/16;
				 ZonePlay.m_pMain.MoDrawImg(mirroImg,SkillX,SkillY-mirroImg.getHeight());
			}else if(ZonePlay.m_pHero2P.m_SkillEnable==12){
				 mirroImg = m_play.m_imgSkill[3];
				 SkillY = 280;
				 SkillX = (480-mirroImg.getWidth())/2/16;
				 ZonePlay.m_pMain.MoDrawImg(mirroImg,SkillX,SkillY-mirroImg.getHeight());
			}else if(ZonePlay.m_pHero2P.m_SkillEnable==11){
				ZonePlay.m_pMain.MoClear(0xFFFFFF00, 0, 0,480, 854);
				ZonePlay.m_pMain.m_Graphics.StartVibrator(100);
			}else if(ZonePlay.m_pHero2P.m_SkillEnable==10){
				 mirroImg = m_play.m_imgSkill[0];
				 SkillY = 240;
				 SkillX = (480-mirroImg.getWidth())/2/16;
				 ZonePlay.m_pMain.MoDrawImg(mirroImg,SkillX,SkillY-mirroImg.getHeight());
			}else if(ZonePlay.m_pHero2P.m_SkillEnable==9){
				ZonePlay.m_pMain.MoClear(0xFFFFFF00, 0, 0,480, 854);
				ZonePlay.m_pMain.m_Graphics.StartVibrator(100);
			}else if(ZonePlay.m_pHero2P.m_SkillEnable==8){
				 mirroImg = m_play.m_imgSkill[1];
				 SkillY = 200;
				 SkillX = (480-mirroImg.getWidth())/2/16;
				 ZonePlay.m_pMain.MoDrawImg(mirroImg,SkillX,SkillY-mirroImg.getHeight());
			}else if(ZonePlay.m_pHero2P.m_SkillEnable==7){
				 mirroImg = m_play.m_imgSkill[2];
				 SkillY = 160;
				 SkillX = (480-mirroImg.getWidth())/2/16;
				 ZonePlay.m_pMain.MoDrawImg(mirroImg,SkillX,SkillY-mirroImg.getHeight());
			}else if(ZonePlay.m_pHero2P.m_SkillEnable==6){
				 mirroImg = m_play.m_imgSkill[3];
				 SkillY = 120;
				 SkillX = (480-mirroImg.getWidth())/2/16;
				 ZonePlay.m_pMain.MoDrawImg(mirroImg,SkillX,SkillY-mirroImg.getHeight());
			}else if(ZonePlay.m_pHero2P.m_SkillEnable==5){
				ZonePlay.m_pMain.MoClear(0xFFFFFF00, 0, 0,480, 854);
				ZonePlay.m_pMain.m_Graphics.StartVibrator(100);
			}else if(ZonePlay.m_pHero2P.m_SkillEnable==4){
				 mirroImg = m_play.m_imgSkill[5];
				 SkillY = 60;
				 SkillX = 46;
				 ZonePlay.m_pMain.MoDrawImg(mirroImg,SkillX,SkillY-mirroImg.getHeight());
			}else if(ZonePlay.m_pHero2P.m_SkillEnable==3){
				ZonePlay.m_pMain.MoClear(0xFFFFFF00, 0, 0,480, 854);
				ZonePlay.m_pMain.m_Graphics.StartVibrator(100);
			}else if(ZonePlay.m_pHero2P.m_SkillEnable==2){
				 mirroImg = m_play.m_imgSkill[4];
				 SkillY = 60;
				 // This image alone is truly centred and then shifted 50 px right: a 100 px wide
				 // image lands at (480 - 100) / 2 + 50 = 240.
				 SkillX = (480-mirroImg.getWidth())/2+50;
				 ZonePlay.m_pMain.MoDrawImg(mirroImg,SkillX,SkillY-mirroImg.getHeight());
			}
			
			
		}
		
		ZonePlay.m_pMain.m_Graphics.setClip(0, 0, MainActivity.Width, MainActivity.Height);
		
	}

	
	
	
	
	
	//Render the main character sprite
	public void Draw_Hero(boolean TeachType){
		// In TeachType the sprite is drawn at a fixed y of 80, the same y that CreateHeroShoot
		// uses for shots in that mode.
		int ix=ZonePlay.m_pHero2P.m_nScrX;
		int iy;
		if(!TeachType)
			 iy=ZonePlay.m_pHero2P.m_nScrY;
		else
			iy=80;
		
		// Only states 0, 1 and 5 draw here. The falling state 7 is drawn by Draw_DropingHero, and
		// no other state draws anything in this method.
		switch(ZonePlay.m_pHero2P.m_byState)
		{
		case 0:
		case 1:
		case 5:
						
			if(ZonePlay.m_pHero2P.m_byRegNum==0){
				
				int nImg;
				
				if(ZonePlay.isNewBullet_2P==false){
					// There are five frames per even direction: frame = (m_byDir / 2) * 5 +
					// m_nMoveCount % 5. For example, direction 4 with m_nMoveCount 7 gives 2 * 5 +
					// 2 = 12. In orbit mode, frames 0 to 4 are used whatever the facing.
					nImg = (ZonePlay.m_pHero2P.m_byDir/2)*5 + ZonePlay.m_pHero2P.m_nMoveCount%5;
				}else{
					nImg  = 0 + ZonePlay.m_pHero2P.m_nMoveCount%5;
				}
				
				
				// Directions with m_byDir % 4 == 1 (1, 5, 9, 13) borrow the next direction's
				// frames: direction 5 gives 2 * 5 + 5 = 15, the same base as direction 6.
				if(ZonePlay.m_pHero2P.m_byDir%4==1)
					nImg+=5;
				// While invincible, the set 52 frames later is used on 6 of every 9 frames, those
				// where m_nCurFrame % 9 is 3 to 8.
				if(ZonePlay.m_pHero2P.m_nIncredible>0
					&&ZonePlay.m_pHero2P.m_nCurFrame%9>2)
					nImg+=52;//Flashing sprite while invincible
				
				ZonePlay.m_pMain.MoDrawImg(ZonePlay.m_imgHero2P[nImg], ix, iy);
				// Only weapon type 22 adds a muzzle sprite, one for each even direction.
				// Directions 0, 4, 8 and 12 take per-frame offsets from tables indexed by
				// m_nMoveCount, which the move logic keeps within 0 to 9, while the diagonals use
				// fixed offsets. Odd directions draw no muzzle.
				switch(ZonePlay.m_pHero2P.m_nShoot)
				{
				case 22:
					switch(ZonePlay.m_pHero2P.m_byDir)
					{
					case 0:
						ZonePlay.m_pMain.MoDrawImg(m_play.Gun_Fire[0], ix+m_play.Gun_Fire_Top_x[ZonePlay.m_pHero2P.m_nMoveCount], iy);
						break;
					case 2:
						ZonePlay.m_pMain.MoDrawImg(m_play.Gun_Fire[1], ix+12, iy+2);
						break;
					case 4:
						ZonePlay.m_pMain.MoDrawImg(m_play.Gun_Fire[2], ix+m_play.Gun_Fire_Right_x[ZonePlay.m_pHero2P.m_nMoveCount],iy+m_play.Gun_Fire_Right_y[ZonePlay.m_pHero2P.m_nMoveCount]);
						break;
					case 6:
						ZonePlay.m_pMain.MoDrawImg(m_play.Gun_Fire[3], ix+4, iy+12);
						break;
					case 8:
						ZonePlay.m_pMain.MoDrawImg(m_play.Gun_Fire[4], ix+m_play.Gun_Fire_Down_x[ZonePlay.m_pHero2P.m_nMoveCount], iy+m_play.Gun_Fire_Down_y[ZonePlay.m_pHero2P.m_nMoveCount]);
						break;
					case 10:
						ZonePlay.m_pMain.MoDrawImg(m_play.Gun_Fire[5], ix-2, iy+6);
						break;
					case 12:
						ZonePlay.m_pMain.MoDrawImg(m_play.Gun_Fire[6], ix-m_play.Gun_Fire_Left_x[ZonePlay.m_pHero2P.m_nMoveCount],iy+m_play.Gun_Fire_Left_y[ZonePlay.m_pHero2P.m_nMoveCount]);
						break;
					case 14:
						ZonePlay.m_pMain.MoDrawImg(m_play.Gun_Fire[7], ix+8, iy-3);
						break;
					}
					break;
				}
			}
			else if(ZonePlay.m_pHero2P.m_byRegNum==1){

				
				// m_byRegNum 1 uses one five-frame strip, 40 to 44, or 92 to 96 during the
				// invincibility blink, regardless of facing.
				Image mirroImg;
				
					if(ZonePlay.m_pHero2P.m_nIncredible>0
							&&ZonePlay.m_pHero2P.m_nCurFrame%9>2)
						mirroImg = ZonePlay.m_imgHero2P[92+ZonePlay.m_pHero2P.m_nMoveCount%5];
					else	
						mirroImg = ZonePlay.m_imgHero2P[40+ZonePlay.m_pHero2P.m_nMoveCount%5];
					
					ZonePlay.m_pMain.MoDrawImg(mirroImg, ix, iy);
			}
			
			
			// In orbit mode the Gun_fily overlay is drawn 14 px right of the sprite, whatever
			// m_byRegNum is.
			if(ZonePlay.isNewBullet_2P){
				ZonePlay.m_pMain.MoDrawImg(m_play.Gun_fily, ix+14, iy);
			}
			
			
			
			break;
		default:
			break;
		}
	}
	//Rendering the falling protagonist
	public void Draw_DropingHero()
	{
		Image pimg;
		int ix,iy;
		// Draws only in the falling state 7. HeroLogic keeps that state while m_nMoveCount runs
		// from 0 to 20, so m_nMoveCount / 3 selects frames 45 to 51, each held for three calls.
		// The image is centred on (m_nScrX + 15, m_nScrY + 20).
		if(ZonePlay.m_pHero2P.m_byState==7)
		{
			pimg=ZonePlay.m_imgHero2P[45+ZonePlay.m_pHero2P.m_nMoveCount/3];
			ix=ZonePlay.m_pHero2P.m_nScrX+15-(pimg.getWidth()/2);
			iy=ZonePlay.m_pHero2P.m_nScrY+20-(pimg.getHeight()/2);
			ZonePlay.m_pMain.MoDrawImg(pimg, ix, iy);
		}
	}
	
	
	//Create a dragon in the first free slot
	public void CreateDragon(int posX,int nTileY,byte spec,byte byMoveDir
				,byte cntNode,byte item)
	{
		int i,y;
		Dragon pDragon;
		// Fills the first empty slot of m_arrDragon; when every slot is taken, no dragon is
		// created and nothing reports it. y is (m_nEndTileY - nTileY) tiles of 8 px: m_nEndTileY
		// 200 and nTileY 190 give 10 << 3 = 80. The new Dragon is given the 2P hero.
		for(i=0;i<m_play.DRAGON_MAX;i++)
		{
			if(m_play.m_arrDragon[i]==null)
			{
				y=(ZonePlay.m_nEndTileY-nTileY)<<3;
					pDragon=new Dragon(ZonePlay.m_pMain,ZonePlay.m_pHero2P,m_play,
									posX,y,spec,byMoveDir,cntNode,item);
				m_play.m_arrDragon[i]=pDragon;
				break;
			}
		}
	}

	/*
	 * Per-frame logic for the second player's hero: state handling, item pickups,
	 * enemy and boss collisions, and frame counting.
	 */


	public void HeroLogic(boolean TeachType) {

		// Returns at once when no 2P hero exists; every branch below dereferences it.
		if (ZonePlay.m_pHero2P==null)return;

		// State 0 and 1 is normal play, 2 runs the damage effect, 3 handles a life count of 0, 5
		// runs the bomb, and 7 is falling. Any other value, such as the 100 set in case 3, does
		// nothing except the frame-counter wrap at the end.
		switch (ZonePlay.m_pHero2P.m_byState) {

		case 0:
		case 1:

			// Invincibility granted by item pickups counts down here, one per call.
			if (ZonePlay.m_pHero2P.m_nIncredible>0)
				ZonePlay.m_pHero2P.m_nIncredible--;

			// The press flag is cleared even when nothing fires. A bomb needs at least one 2P
			// missile and no countdown already running. It starts the 18-step countdown drawn by
			// drawHighEffect and switches to state 5. The state change takes effect on the next
			// call, while the decrement just below already lowers 18 to 17.
			if(ZonePlay.m_PressBomb){

				if (ZonePlay.m_nHeroValue2P[ZonePlay.V_MISSILE] > 0 && ZonePlay.m_pHero2P.m_SkillEnable<=0) {
					ZonePlay.m_pHero2P.m_SkillEnable = 18;
					ZonePlay.m_pHero2P.m_byState = 5;
					// 去掉一个炸弹
					ZonePlay.m_nHeroValue2P[ZonePlay.V_MISSILE]--;

					ZoneMain.isBombed = true;
					ZoneMain.sound.playGetItemSE(6 *5+1);
				}

				ZonePlay.m_PressBomb=false;
			}

			if (ZonePlay.m_pHero2P.m_SkillEnable>0)
				ZonePlay.m_pHero2P.m_SkillEnable--;


			// Demo play steers from m_play.m_nKeyCode2P, otherwise from Hero2PState. Both save the
			// current position first, which the enemy-contact code below can roll back to.
			if (ZoneMain.demoPlay) {
				DemoHeroMoveLogic2(TeachType);
			} else {
				HeroMoveLogic2(TeachType);
			}

			// Fire rate by weapon: type 22 fires on even m_nCurFrame, type 23 on every call, and
			// all other types when m_nCurFrame is a multiple of 5, for example at 0, 5 and 10.
			if (ZonePlay.fire) {
				if(ZonePlay.m_pHero2P.m_nShoot == 22){

					if (ZonePlay.m_pHero2P.m_nCurFrame%2 == 0) {
						CreateHeroShoot(0, TeachType,1);
					}
				}else if(ZonePlay.m_pHero2P.m_nShoot == 23){
					CreateHeroShoot(0, TeachType,2);
				}else {
					if (ZonePlay.m_pHero2P.m_nCurFrame%5 == 0) {
						CreateHeroShoot(0, TeachType,3);
					}
				}
			}

			// 吃道具
			for (int i=0; i<m_play.DROP_ITEM_MAX; i++) {

				if (m_play.m_pItem[i]==null) continue;

				TAniObj item=m_play.m_pItem[i];
				// Pickups use a body box narrowed by 2 px on each side and shifted 4 px down. No
				// pickup happens while TitleBlue.HaveJoin or StartJoin is set.
				if (m_play.RegionCombine(	ZonePlay.m_pHero2P.m_nScrX + 2,
						ZonePlay.m_pHero2P.m_nScrY + 4,
						ZonePlay.m_pHero2P.m_nBoyWidth - 4,
						ZonePlay.m_pHero2P.m_nBoyHeight,
						item.m_nScrX,
						item.m_nScrY,
						item.m_nBoyWidth,
						item.m_nBoyHeight ) && !(TitleBlue.HaveJoin || TitleBlue.StartJoin)) {

					// Type-0 items are split by owner. On the JoinSussice side an item with Item2p
					// set is skipped, and elsewhere an item without it is skipped. Either case
					// leaves the item in place, and the break ends the whole item scan for this
					// call.
					if (TitleBlue.JoinSussice?(m_play.m_pItem[i].m_byRegNum == 0&&(m_play.m_pItem[i].Item2p)):(m_play.m_pItem[i].m_byRegNum == 0&&(!m_play.m_pItem[i].Item2p)))
						break;

					//无敌
					if ((m_play.m_pItem[i].m_byRegNum != 3)&&(m_play.m_pItem[i].m_byRegNum != 0)) {
						ZonePlay.m_pHero2P.m_nIncredible = 20;
					}

					// Apart from sounds, item removal and the name banner of types 3 to 8, the
					// effects below run only in demo play. Type 0 heals 40 there.
					switch(m_play.m_pItem[i].m_byRegNum){

					case 0://HP满++
					{

						if (ZoneMain.demoPlay) {
							ZonePlay.m_pHero2P.LifePlus(40);
						}

						ZoneMain.sound.playGetItemSE(4*5+3);
					}
					break;
					case 1://换枪
					{
						if (ZoneMain.demoPlay) {

							// Type 1 flips m_byRegNum between 0 and 1, adding or removing 3 from
							// m_nShoot; for example 0/3 becomes 1/6. A type 22 or 23 weapon is
							// first restored from m_nOldHeroBullet and m_nOldHeroRegNum, the
							// fields without the 2P suffix.
							if(ZonePlay.m_pHero2P.m_nShoot ==22||ZonePlay.m_pHero2P.m_nShoot ==23){
								ZonePlay.m_pHero2P.m_nShoot=(byte) m_play.m_nOldHeroBullet;
								ZonePlay.m_pHero2P.m_byRegNum=(byte) m_play.m_nOldHeroRegNum;
							}
							if(ZonePlay.m_pHero2P.m_byRegNum == 0){
								ZonePlay.m_pHero2P.m_nShoot+=3;
								ZonePlay.m_pHero2P.m_byRegNum=1;
							}else if(ZonePlay.m_pHero2P.m_byRegNum == 1){
								ZonePlay.m_pHero2P.m_nShoot-=3;
								ZonePlay.m_pHero2P.m_byRegNum=0;
							}
						}
						ZoneMain.sound.playGetItemSE(9*5+1);
					}
					break;
					case 2://火力++
					{
						if (ZoneMain.demoPlay) {
							// Type 2 raises m_nShoot by one only from 2 or 3 with m_byRegNum 0
							// (ceiling 4), or from 5 or 6 with m_byRegNum 1 (ceiling 7). For
							// example, m_nShoot 4 stays 4.
							if(ZonePlay.m_pHero2P.m_byRegNum==0&&ZonePlay.m_pHero2P.m_nShoot>=2&&ZonePlay.m_pHero2P.m_nShoot<=3){
								ZonePlay.m_pHero2P.m_nShoot++;
							}else if(ZonePlay.m_pHero2P.m_byRegNum==1&&ZonePlay.m_pHero2P.m_nShoot>=5&&ZonePlay.m_pHero2P.m_nShoot<=6){
								ZonePlay.m_pHero2P.m_nShoot++;
							}
						}
						ZoneMain.sound.playGetItemSE(6*5+2);
					}
					break;
					case 3:// 炸弹
					{
						// Type 3 changes no counts. It shows banner 5 only when m_nHeroValue, the
						// array without the 2P suffix, holds 10 or more missiles.
						if (ZonePlay.m_nHeroValue[ZonePlay.V_MISSILE]>=10) {
							m_play.spname=m_play.SP_name[5];
							// The banner starts at twice the hero's screen position. DrawMapInter
							// slides it right when name_x is below 240 and left when it is above
							// 240.
							name_x=ZonePlay.m_pHero2P.m_nScrX*2;
							name_y=ZonePlay.m_pHero2P.m_nScrY*2;
							nameshow2P=true;
						}
						ZoneMain.sound.playGetItemSE(4*5+1);
					}
					break;
					case 4://加速
					{
						// Type 4 sets speed2P and raises touch_x by one per pickup, with no upper
						// bound in this code.
						if (ZoneMain.demoPlay) {
							ZonePlay.speed2P=true;
							MainActivity.touch_x++;
						}
						m_play.spname=m_play.SP_name[1];
						name_x=ZonePlay.m_pHero2P.m_nScrX*2;
						name_y=ZonePlay.m_pHero2P.m_nScrY*2;
						ZoneMain.sound.playGetItemSE(9*5+1);
						nameshow2P=true;
					}
					break;
					case 5://电突枪
					{
						// Type 5 switches to weapon 22. Unless the weapon already is 22 or 23, it
						// first saves the current one in m_nOldHeroBullet and m_nOldHeroRegNum,
						// the fields item 1 restores from. It also resets angle_, radius, nbx and
						// nby and clears isNewBullet, the fields without the 2P suffix.
						if (ZoneMain.demoPlay) {
							ZonePlay.isNewBullet=false;
							m_play.angle_=-120;
							m_play.radius=80;
							m_play.nbx=0;
							m_play.nby=-11;

							if(ZonePlay.m_pHero2P.m_nShoot !=22&& ZonePlay.m_pHero2P.m_nShoot !=23){
								m_play.m_nOldHeroBullet=ZonePlay.m_pHero2P.m_nShoot;
								m_play.m_nOldHeroRegNum=ZonePlay.m_pHero2P.m_byRegNum;
							}
							ZonePlay.m_pHero2P.m_nShoot=22;
							ZonePlay.m_pHero2P.m_byRegNum=0;
						}
						m_play.spname=m_play.SP_name[0];
						name_x=ZonePlay.m_pHero2P.m_nScrX*2;
						name_y=ZonePlay.m_pHero2P.m_nScrY*2;
						ZoneMain.sound.playGetItemSE(9*5+1);
						nameshow2P=true;
					}
					break;
					case 6://血量提高
					{
						if (ZoneMain.demoPlay) {

							// Type 6 adds 30 to max life while max life is below 130, and refills
							// life to the new maximum. From the starting 100 one pickup reaches
							// 130, and later pickups change nothing. At 130 the status display
							// switches to its extended bar.
							if (ZonePlay.m_pHero2P.m_nMaxLife < 130) {
								ZonePlay.m_pHero2P.m_nMaxLife += 30;
								ZonePlay.m_pHero2P.m_nLife = ZonePlay.m_pHero2P.m_nMaxLife;
							}

						}
						m_play.spname=m_play.SP_name[3];
						name_x=ZonePlay.m_pHero2P.m_nScrX*2;
						name_y=ZonePlay.m_pHero2P.m_nScrY*2;
						ZoneMain.sound.playGetItemSE(9*5+1);
						nameshow2P=true;
					}
					break;
					case 7://护盾
					{
						// Type 7 turns on ZonePlay.m_bHeroShield and resets the same unsuffixed
						// orbit fields as type 5.
						if (ZoneMain.demoPlay) {
							m_play.angle_=-120;
							m_play.radius=80;
							m_play.nbx=0;
							m_play.nby=-11;
							ZonePlay.m_bHeroShield = true;

						}
						m_play.spname=m_play.SP_name[2];
						name_x=ZonePlay.m_pHero2P.m_nScrX*2;
						name_y=ZonePlay.m_pHero2P.m_nScrY*2;
						ZoneMain.sound.playGetItemSE(9*5+1);
						nameshow2P=true;
					}
					break;
					case 8://威力枪
					{
						// Type 8 sets weapon 2 with m_byRegNum 0, records that 0 in nbRecordGun,
						// and sets ZonePlay.isNewBullet.
						if (ZoneMain.demoPlay) {
							ZonePlay.m_pHero2P.m_nShoot=2;
							ZonePlay.m_pHero2P.m_byRegNum=0;
							m_play.nbRecordGun=ZonePlay.m_pHero2P.m_byRegNum;
							ZonePlay.isNewBullet=true;
						}

						m_play.spname=m_play.SP_name[4];
						name_x=ZonePlay.m_pHero2P.m_nScrX*2;
						name_y=ZonePlay.m_pHero2P.m_nScrY*2;
						ZoneMain.sound.playGetItemSE(9*5+1);
						nameshow2P=true;
					}
					break;
					default:
						break;
					}
					// The slot is freed for any item that passed the owner filter, including
					// unknown types that fall through to default.
					m_play.m_pItem [i]=null;
				}

			}

			// m_pHero与怪的碰撞
			for (int i = 0; i < ZonePlay.m_nChaMaxCount; i++) {

				// Skipped here: empty slots, dead enemies, states 2 and 3, types in
				// m_play.arryEnemy1, type 27 while m_nMoveCount is below 14, and type 52 with
				// m_nSpec 7.
				TEnemy enemy=ZonePlay.m_pEnemy[i];
				if (enemy == null	|| !enemy.m_bLive // 不存活
						|| enemy.m_byState == 2	|| enemy.m_byState == 3 )
					continue;

				boolean bContinue=false;

				for (int  j=0; j< m_play.arryEnemy1.length; j++) {
					if (enemy.m_byRegNum == m_play.arryEnemy1[j]) {
						bContinue=true;
						break;
					}
				}

				if(bContinue)continue;

				if (enemy.m_byRegNum == 27 && enemy.m_nMoveCount < 14) {
					continue;
				}

				if (enemy.m_byRegNum == 52 && enemy.m_nSpec == 7) {
					continue;
				}

				if (m_play.RegionCombine(	ZonePlay.m_pHero2P.m_nScrX,
						ZonePlay.m_pHero2P.m_nScrY,
						ZonePlay.m_pHero2P.m_nBoyWidth,
						ZonePlay.m_pHero2P.m_nBoyHeight,
						enemy.m_nScrX,
						enemy.m_nScrY,
						enemy.m_nBoyWidth,
						enemy.m_nBoyHeight) ) {
					// With ZoneMain.m_bCheat set, contact has no effect at all.
					if(!ZoneMain.m_bCheat){
						// Types 25, 26 and 51 always end the iteration here. Whether or not the
						// box trimmed 10 px at the top also overlaps, the code moves on to the
						// next enemy, so contact never damages them.
						if (enemy.m_byRegNum == 25
								|| enemy.m_byRegNum == 26
								|| enemy.m_byRegNum == 51) {
							if(m_play.RegionCombine(	ZonePlay.m_pHero2P.m_nScrX,
									ZonePlay.m_pHero2P.m_nScrY+10,
									ZonePlay.m_pHero2P.m_nBoyWidth,
									ZonePlay.m_pHero2P.m_nBoyHeight-10,
									enemy.m_nScrX,
									enemy.m_nScrY,
									enemy.m_nBoyWidth,
									enemy.m_nBoyHeight)){
								if (!ZoneMain.m_bCheat) {
									continue;
								}
							}else{
								continue;
							}
						}

						// Contact puts every type except 50 into state 2 at once; the life check
						// below then decides between a one-point loss and death.
						if (enemy.m_byRegNum != 50) {
							enemy.m_byState = 2;
						}

						// An enemy with more than 1 life loses one, and the hero is put back at
						// the position saved at the start of this call's move logic.
						if (enemy.m_nLife > 1 && enemy.m_byRegNum != 50) {
							enemy.m_nLife--;
							// 撞到怪物时退回上一位置
							ZonePlay.m_pHero2P.m_nScrX = ZonePlay.m_pHero2P.m_nScrOldX;
							ZonePlay.m_pHero2P.m_nScrY = ZonePlay.m_pHero2P.m_nScrOldY;
						}

						// This check runs after the decrement, so an enemy at life 2 drops to 1
						// and dies on the same contact. Type 50 is never decremented here, but it
						// still dies once its life is 1 or less.
						if (ZonePlay.m_pEnemy[i].m_nLife<=1) {
							// The score comes from an 11-byte row per enemy type, at offset 9. For
							// example, type 3 reads index 3*11+9 = 42. It is added to
							// m_nHeroValue[ZonePlay.V_SCORE].
							ZonePlay.m_nHeroValue[ZonePlay.V_SCORE]+=ZoneMain.m_byMonDB_Info[ZonePlay.m_pEnemy[i].m_byRegNum * 11 + 9];

							// 目标死亡
							enemy.m_byState= 2;
							enemy.m_nCurFrame = 0;
							ZoneMain.sound.playDie(ZoneMain.sound.BombIndex(ZonePlay.m_pEnemy[i].m_byRegNum));
						}
					}

				}
			}


			// m_pHero和boss的碰撞
			if (ZoneMain.m_nCurrentStage == 2 && m_play.m_boss2 != null && m_play.m_boss2.m_bLive) {

				// Each call with contact takes 10 life from the boss while the boss has more than
				// 1, and nothing from the hero. Boss life can pass below 1; for example, 5 becomes
				// -5. The boss box is m_nWidth wide on stage 2, twice that on stages 3, 4, 5 and
				// 7, and 40 px shorter on stage 6.
				if (m_play.RegionCombine(	ZonePlay.m_pHero2P.m_nScrX,
						ZonePlay.m_pHero2P.m_nScrY,
						ZonePlay.m_pHero2P.m_nBoyWidth,
						ZonePlay.m_pHero2P.m_nBoyHeight,
						m_play.m_boss2.m_nScrX,
						m_play.m_boss2.m_nScrY,
						m_play.m_boss2.m_nWidth,
						m_play.m_boss2.m_nHeight)) // 相碰
				{
					if (m_play.m_boss2.m_nLife > 1)
						m_play.m_boss2.m_nLife-=10;
				}
			}else if (ZoneMain.m_nCurrentStage == 3 && m_play.m_boss3 != null && m_play.m_boss3.m_bLive) {

				if (m_play.RegionCombine(	ZonePlay.m_pHero2P.m_nScrX,
						ZonePlay.m_pHero2P.m_nScrY,
						ZonePlay.m_pHero2P.m_nBoyWidth,
						ZonePlay.m_pHero2P.m_nBoyHeight,
						m_play.m_boss3.m_nScrX,
						m_play.m_boss3.m_nScrY,
						m_play.m_boss3.m_nWidth*2,
						m_play.m_boss3.m_nHeight)) // 相碰
				{
					if (m_play.m_boss3.m_nLife > 1)
						m_play.m_boss3.m_nLife-=10;
				}
			}else if (ZoneMain.m_nCurrentStage == 4 && m_play.m_boss4 != null && m_play.m_boss4.m_bLive) {

				if (m_play.RegionCombine(	ZonePlay.m_pHero2P.m_nScrX,
						ZonePlay.m_pHero2P.m_nScrY,
						ZonePlay.m_pHero2P.m_nBoyWidth,
						ZonePlay.m_pHero2P.m_nBoyHeight,
						m_play.m_boss4.m_nScrX,
						m_play.m_boss4.m_nScrY,
						m_play.m_boss4.m_nWidth*2,
						m_play.m_boss4.m_nHeight)) // 相碰
				{
					if (m_play.m_boss4.m_nLife > 1)
						m_play.m_boss4.m_nLife-=10;
				}
			}else if (ZoneMain.m_nCurrentStage == 5 && m_play.m_boss5 != null && m_play.m_boss5.m_bLive) {

				if (m_play.RegionCombine(	ZonePlay.m_pHero2P.m_nScrX,
						ZonePlay.m_pHero2P.m_nScrY,
						ZonePlay.m_pHero2P.m_nBoyWidth,
						ZonePlay.m_pHero2P.m_nBoyHeight,
						m_play.m_boss5.m_nScrX,
						m_play.m_boss5.m_nScrY,
						m_play.m_boss5.m_nWidth*2,
						m_play.m_boss5.m_nHeight)) // 相碰
				{
					if (m_play.m_boss5.m_nLife > 1)
						m_play.m_boss5.m_nLife-=10;
				}
			}else if (ZoneMain.m_nCurrentStage == 6 && m_play.m_boss6 != null && m_play.m_boss6.m_bLive) {

				if (m_play.RegionCombine(	ZonePlay.m_pHero2P.m_nScrX,
						ZonePlay.m_pHero2P.m_nScrY,
						ZonePlay.m_pHero2P.m_nBoyWidth,
						ZonePlay.m_pHero2P.m_nBoyHeight,
						m_play.m_boss6.m_nScrX,
						m_play.m_boss6.m_nScrY,
						m_play.m_boss6.m_nWidth,
						m_play.m_boss6.m_nHeight-40)) // 相碰
				{
					if (m_play.m_boss6.m_nLife > 1)
						m_play.m_boss6.m_nLife-=10;
				}
			}else if (ZoneMain.m_nCurrentStage == 7 && m_play.m_boss7 != null && m_play.m_boss7.m_bLive) {

				if (m_play.RegionCombine(	ZonePlay.m_pHero2P.m_nScrX,
						ZonePlay.m_pHero2P.m_nScrY,
						ZonePlay.m_pHero2P.m_nBoyWidth,
						ZonePlay.m_pHero2P.m_nBoyHeight,
						m_play.m_boss7.m_nScrX,
						m_play.m_boss7.m_nScrY,
						m_play.m_boss7.m_nWidth*2,
						m_play.m_boss7.m_nHeight)) // 相碰
				{
					if (m_play.m_boss7.m_nLife > 1)
						m_play.m_boss7.m_nLife-=10;
				}
			}

			// A false result means the hero stands on a drop cell, so it switches to the falling
			// state 7 with its step counter cleared.
			if(!CheckHeroDropTile()){
				ZonePlay.m_pHero2P.m_byState =7;
				ZonePlay.m_pHero2P.m_nMoveCount=0;

			}
			// The frame counter drives fire rate and sprite blinking and wraps to 0 once it
			// exceeds 10000.
			ZonePlay.m_pHero2P.m_nCurFrame++;
			if (ZonePlay.m_pHero2P.m_nCurFrame> 10000) {  // 防止溢出
				ZonePlay.m_pHero2P.m_nCurFrame = 0;
			}

			break;

		// Vibrates, cancels any skill countdown, plays the hit sound, spawns a damage effect and
		// strikes overlapping enemies. This case does not change m_byState itself.
		case 2:

			// hero生命减低状态
			ZonePlay.m_pMain.vibrate(100);
			ZonePlay.m_pHero2P.m_SkillEnable = 0;

			ZoneMain.sound.playerDie(8 * 3);
			// 制作受伤特使
			CEffect newEff = new CEffect(ZonePlay.m_pHero2P,
					(byte) 4,
					(byte) 3,
					ZonePlay.m_pHero2P.m_nScrX + ZonePlay.m_pHero2P.m_nBoyWidth / 2,
					ZonePlay.m_pHero2P.m_nScrY + ZonePlay.m_pHero2P.m_nBoyHeight /2);
			// 获取特效动画张数
			newEff.m_byMaxActionCount = ZoneMain.m_byEffDBInfo[newEff.m_byRegNum*2+1];

			// 把产生的Effect指针加入Scope中
			for (int i=0; i<m_play.EFFECT_MAX; i++) {
				// The first free effect slot takes the effect; when all EFFECT_MAX slots are full,
				// the effect is dropped.
				if (m_play.m_arrEffect [i]==null) {
					m_play.m_arrEffect [i] = newEff;
					break;
				}
			}

			// 对碰到的怪物造成伤害，扣除血量
			for (int i = 0; i < ZonePlay.m_nChaMaxCount; i++) {
				// Overlapping enemies, except types 55, 22, 23, 25, 26, 51, 56 and 61, lose one
				// life per call. As with contact, life 2 drops to 1 and the enemy dies at once,
				// with its score added to m_nHeroValue; an enemy at life 1 dies without the
				// decrement.
				if (ZonePlay.m_pEnemy[i] != null && ZonePlay.m_pEnemy[i].m_byState != 2
						&& ZonePlay.m_pEnemy[i].m_bLive && ZonePlay.m_pEnemy[i].m_byState!=3) {
					TEnemy enemy=ZonePlay.m_pEnemy[i];
					if (ZonePlay.m_pEnemy[i].m_byRegNum != 55 && ZonePlay.m_pEnemy[i].m_byRegNum != 22&&ZonePlay.m_pEnemy[i].m_byRegNum != 23
							&& ZonePlay.m_pEnemy[i].m_byRegNum != 25&& ZonePlay.m_pEnemy[i].m_byRegNum != 26&& ZonePlay.m_pEnemy[i].m_byRegNum != 51 && ZonePlay.m_pEnemy[i].m_byRegNum != 56
							&& ZonePlay.m_pEnemy[i].m_byRegNum != 61
							&& m_play.RegionCombine(
							ZonePlay.m_pHero2P.m_nScrX,
							ZonePlay.m_pHero2P.m_nScrY,
							ZonePlay.m_pHero2P.m_nBoyWidth,
							ZonePlay.m_pHero2P.m_nBoyHeight,
							enemy.m_nScrX,
							enemy.m_nScrY,
							enemy.m_nBoyWidth,
							enemy.m_nBoyHeight)) {

						if (ZonePlay.m_pEnemy[i].m_nLife>1)
							ZonePlay.m_pEnemy[i].m_nLife--;

						if (ZonePlay.m_pEnemy[i].m_nLife<=1) {  // 血没了，死掉的怪物
							ZonePlay.m_nHeroValue[ZonePlay.V_SCORE]+=ZoneMain.m_byMonDB_Info[ZonePlay.m_pEnemy[i].m_byRegNum * 11 + 9];

							// 目标死亡
							ZonePlay.m_pEnemy[i].m_byState= 2;
							ZonePlay.m_pEnemy[i].m_nCurFrame = 0;

							ZoneMain.sound.playDie(ZoneMain.sound.BombIndex(ZonePlay.m_pEnemy[i].m_byRegNum));
						}
					}
				}
			}
			ZoneMain.sound.playShoot(-1,4);
			break;

		// With TitleBlue.TeamVS, the outcome depends on ZoneMain.coin and on m_play.m_bHeroClear.
		// Without it, the code calls SET_STATE(-1, 400, -1, -1, -1), switches to music 13, sets
		// m_play.m_bHeroClear and zeroes the continue count.
		case 3:
			// hero死亡状态
			if(ZonePlay.m_nHeroValue2P[ZonePlay.V_LIFE]==0){

				// All of this runs only once the second player's count in m_nHeroValue2P[ZonePlay.V_LIFE]
				// reaches 0.
				if(TitleBlue.TeamVS){

					// With coins left, the 2P hero leaves the field: state 100, not live, and
					// cleared. If m_play.m_bHeroClear is already set, SET_STATE gets 400 and the
					// continue count is zeroed; otherwise SET_STATE gets 100.
					if (ZoneMain.coin>0) {
						ZonePlay.m_pHero2P.m_byState = 100;
						ZonePlay.m_pHero2P.m_bLive=false;
						ZonePlay.m_bHeroClear2P = true;
						if (m_play.m_bHeroClear) {

							ZonePlay.SET_STATE(-1, 400, -1, -1, -1);

							ZoneMain.sound.stopSound();
							ZoneMain.sound.isBullet=false;
							ZoneMain.sound.playBGM(13, 2);
							ZonePlay.m_bHeroClear2P = true;
							ZonePlay.m_nContinueCount = 0;
						} else if (!m_play.m_bHeroClear) {
							ZoneMain.sound.stopSound();
							ZoneMain.sound.isBullet=false;
							ZoneMain.sound.playBGM(13, 2);
							ZonePlay.m_bHeroClear2P = true;
							// Only the first occupied effect slot is cleared, because the loop
							// breaks after removing one effect.
							for (int i = 0; i < m_play.EFFECT_MAX; i++) {
								if (m_play.m_arrEffect[i] == null)
									continue;

								else if (m_play.m_arrEffect[i] != null) {
									m_play.m_arrEffect[i] = null;
									break;
								}
							}
							ZonePlay.SET_STATE(-1, 100, -1, -1, -1);
						}
					}else{
						if (TitleBlue.TeamVS) {
							ZonePlay.m_pHero2P.m_bLive=false;
							ZonePlay.m_bHeroClear2P = true;
							// m_bHeroClear2P was set just above, so this test comes down to
							// m_play.m_bHeroClear being false, which gives SET_STATE 100. When
							// m_bHeroClear is set, the other branch gives SET_STATE 400, music 13
							// and state 100.
							if (!ZonePlay.m_bHeroClear2P || !m_play.m_bHeroClear) {
								ZonePlay.SET_STATE(-1, 100, -1, -1, -1);
							} else if (ZonePlay.m_bHeroClear2P && m_play.m_bHeroClear) {
								ZonePlay.m_nContinueCount = 0;
								ZonePlay.SET_STATE(-1, 400, -1, -1, -1);
								ZoneMain.sound.stopSound();
								ZoneMain.sound.isBullet=false;
								ZoneMain.sound.playBGM(13, 2);

								m_play.m_bHeroClear=true;
								ZonePlay.m_pHero2P.m_byState = 100;// hero  out
							}
						}
					}

					break;
				}

				// Without TeamVS, m_byState stays 3 and this path does not set m_bHeroClear2P.
				ZonePlay.SET_STATE(-1, 400, -1, -1, -1);


				ZoneMain.sound.stopSound();
				ZoneMain.sound.isBullet=false;
				ZoneMain.sound.playBGM(13, 2);

				m_play.m_bHeroClear=true;
				ZonePlay.m_nContinueCount = 0;


			}
			break;

		// Runs once per call while the skill countdown lasts. Starting from the 17 left after the
		// press call, it takes 18 calls (counts 17 down to 0) before state 1 returns, so each
		// target below can be hit up to 18 times.
		case 5: // 炸弹
			ZonePlay.m_pMain.vibrate(100);
			// 全屏杀怪
			for (int i = 0; i < ZonePlay.m_nChaMaxCount; i++) {
				if (ZonePlay.m_pEnemy[i] != null && ZonePlay.m_pEnemy[i].m_bLive&& ZonePlay.m_pEnemy[i].m_byState != 2&& ZonePlay.m_pEnemy[i].m_byState != 2
						&& ZonePlay.m_pEnemy[i].m_byState != 3
						&& ZonePlay.m_pEnemy[i].m_byRegNum !=14
						&& ZonePlay.m_pEnemy[i].m_byRegNum != 22&& ZonePlay.m_pEnemy[i].m_byRegNum != 23
						&& ZonePlay.m_pEnemy[i].m_byRegNum != 25&& ZonePlay.m_pEnemy[i].m_byRegNum != 26
						&& ZonePlay.m_pEnemy[i].m_byRegNum != 36 && ZonePlay.m_pEnemy[i].m_byRegNum != 33
						&& ZonePlay.m_pEnemy[i].m_byRegNum != 34 && ZonePlay.m_pEnemy[i].m_byRegNum != 35
						&& ZonePlay.m_pEnemy[i].m_byRegNum != 55&& ZonePlay.m_pEnemy[i].m_byRegNum != 56
						&& ZonePlay.m_pEnemy[i].m_byRegNum != 51 && ZonePlay.m_pEnemy[i].m_byRegNum != 49
						&& ZonePlay.m_pEnemy[i].m_byRegNum != 61
						&&ZonePlay.m_pEnemy[i].m_byState != 9 &&ZonePlay.m_pEnemy[i].m_byState != 12
						&&ZonePlay.m_pEnemy[i].m_byState != 13
						&&ZonePlay.m_pEnemy[i].m_nScrY>=-70 )
				{
					// Enemies whose m_nScrY is at least -70, except the listed types and states 9,
					// 12 and 13, lose 5 life per call while above 1. For example, life 12 goes to
					// 7, then 2, then -3, and the enemy dies on the third call. No score is added
					// here.
					if (ZonePlay.m_pEnemy[i].m_nLife > 1)
						ZonePlay.m_pEnemy[i].m_nLife-=5;  // -5

					if (ZonePlay.m_pEnemy[i].m_nLife <= 1) {
						// 目标死亡
						ZonePlay.m_pEnemy[i].m_byState= 2;
						ZonePlay.m_pEnemy[i].m_nCurFrame = 0;
					}
				}
			}

			// The current stage's boss also loses 5 per call while above 1. On stage 4
			// destroyShoot is also called. On stage 7 its three sub-part lives also drop by 5 and
			// destroyShoots is called.
			switch (ZoneMain.m_nCurrentStage) {
			case 2:
				if (m_play.m_boss2 != null && m_play.m_boss2.m_bLive && m_play.m_boss2.m_nLife > 1) {
					m_play.m_boss2.m_nLife-=5;
				}
				break;
			case 3:
				if (m_play.m_boss3 != null && m_play.m_boss3.m_bLive && m_play.m_boss3.m_nLife > 1) {
					m_play.m_boss3.m_nLife-=5;
				}
				break;
			case 4:
				if (m_play.m_boss4 != null && m_play.m_boss4.m_bLive && m_play.m_boss4.m_nLife > 1) {
					m_play.m_boss4.m_nLife-=5;
					m_play.m_boss4.destroyShoot();
				}
				break;
			case 5:
				if (m_play.m_boss5 != null && m_play.m_boss5.m_bLive && m_play.m_boss5.m_nLife > 1) {
					m_play.m_boss5.m_nLife-=5;
				}
				break;
			case 6:
				if (m_play.m_boss6 != null && m_play.m_boss6.m_bLive && m_play.m_boss6.m_nLife > 1) {
					m_play.m_boss6.m_nLife-=5;
				}
				break;
			case 7:
				if (m_play.m_boss7 != null && m_play.m_boss7.m_bLive && m_play.m_boss7.m_nLife > 1) {
					m_play.m_boss7.m_nLife-=5;

					m_play.m_boss7.subMonster.nLeftLife-=5;
					m_play.m_boss7.subMonster.nRightLife-=5;
					m_play.m_boss7.subMonster.nKnifeLife-=5;

					m_play.m_boss7.destroyShoots();
				}
				break;
			default:
				break;
			}

			// 删除怪弹
			for (int i = 0; i < m_play.SHOOT_MAX; i++) {
				// Each bomb call empties every enemy shot slot.
				if (m_play.m_pEnemyShoot[i] != null) {
					m_play.m_pEnemyShoot [i] = null;
				}
			}

			// The countdown keeps the bomb running; once it has reached 0, the hero returns to
			// state 1.
			if (ZonePlay.m_pHero2P.m_SkillEnable>0) { // 设置炸弹状态长度
				ZonePlay.m_pHero2P.m_SkillEnable--;
			}else
				ZonePlay.m_pHero2P.m_byState =1;

			ZonePlay.m_pHero2P.m_nCurFrame++;
			if (ZonePlay.m_pHero2P.m_nCurFrame> 10000) {  // 防止溢出
				ZonePlay.m_pHero2P.m_nCurFrame = 0;
			}

			break;

		// Skills are cancelled, and moveDropingHero nudges the hero during the first 11 calls.
		// After 21 calls, when m_nMoveCount reaches 21, the hero enters state 3 with a sound.
		case 7:
			// 掉落中
			ZonePlay.m_pHero2P.m_SkillEnable = 0;
			moveDropingHero();
			ZonePlay.m_pHero2P.m_nMoveCount++;
			if (ZonePlay.m_pHero2P.m_nMoveCount >= 21) {
				ZonePlay.m_pHero2P.m_byState = 3;
				ZoneMain.sound.playShoot(-1, 5);
			}
			break;
		default:
			break;
		}

		// 防止溢出
		if (ZonePlay.m_pHero2P!=null&& ZonePlay.m_pHero2P.m_nCurFrame> 10000) {

			ZonePlay.m_pHero2P.m_nCurFrame = 0;
		}
	}

   public void DemoHeroMoveLogic2(boolean TeachType) {
      // The position before this move is kept so HeroLogic can put the hero back after touching an
      // enemy.
      ZonePlay.m_pHero2P.m_nScrOldX = ZonePlay.m_pHero2P.m_nScrX;
      ZonePlay.m_pHero2P.m_nScrOldY = ZonePlay.m_pHero2P.m_nScrY;
      // Demo play reads its command from m_play.m_nKeyCode2P and stores it in m_byCommand, which
      // HeroMoving later dispatches on.
      int DirCode = this.m_play.m_nKeyCode2P;
      ZonePlay.m_pHero2P.m_byCommand = (byte)DirCode;
      // Maps the command to a direction code: 0 up (0), 1 right (4), 2 down (8), 3 left (12), 4
      // down-right (6), 5 down-left (10), 6 up-right (2), 7 up-left (14). Code 8 keeps the current
      // facing, and any other code leaves the previous target in place.
      switch(DirCode) {
         case 0:
            ZonePlay.m_HeroTargetDir2P = 0;
            break;
         case 1:
            ZonePlay.m_HeroTargetDir2P = 4;
            break;
         case 2:
            ZonePlay.m_HeroTargetDir2P = 8;
            break;
         case 3:
            ZonePlay.m_HeroTargetDir2P = 12;
            break;
         case 4:
            ZonePlay.m_HeroTargetDir2P = 6;
            break;
         case 5:
            ZonePlay.m_HeroTargetDir2P = 10;
            break;
         case 6:
            ZonePlay.m_HeroTargetDir2P = 2;
            break;
         case 7:
            ZonePlay.m_HeroTargetDir2P = 14;
            break;
         case 8:
            ZonePlay.m_HeroTargetDir2P = ZonePlay.m_pHero2P.m_byDir;
      }

      // When the facing differs from the target, the hero turns one step toward it instead of
      // moving, and m_FirDirArray may give a shot direction for that turn (-1 means none). In
      // orbit mode there is no turning and the hero moves directly. TeachType suppresses movement
      // but not turning.
      if(DirCode != 8) {
         if(ZonePlay.m_pHero2P.m_byDir != ZonePlay.m_HeroTargetDir2P && !ZonePlay.isNewBullet_2P) {
            int tempvalue = this.m_play.GetNextDir(ZonePlay.m_pHero2P.m_byDir, ZonePlay.m_HeroTargetDir2P);
            int tempvalue2 = ZonePlay.m_FirDirArray[this.m_play.TurnDirCode(ZonePlay.m_pHero2P.m_byDir)][this.m_play.TurnDirCode(tempvalue)];
            if(tempvalue2 != -1) {
               this.CreateHeroShoot(tempvalue2, TeachType, 4);
            }

            ZonePlay.m_pHero2P.m_byDir = (byte)tempvalue;
         } else if(!TeachType) {
            this.HeroMoving(ZonePlay.m_pHero2P);
         }
      }

      // The step counter wraps to 0 at 10, keeping it within 0 to 9 for the sprite tables. Unlike
      // in HeroMoveLogic2, it advances on every call.
      ZonePlay.m_pHero2P.m_nMoveCount++;
      if(ZonePlay.m_pHero2P.m_nMoveCount >= 10) {
         ZonePlay.m_pHero2P.m_nMoveCount = 0;
      }

   }

   /**
    * Same flow as DemoHeroMoveLogic2, but driven by Hero2PState. Each command, CM_NONE included,
    * is also passed to m_play.m_GameEditor.Record.
    */
   public void HeroMoveLogic2(boolean TeachType) {
      ZonePlay.m_pHero2P.m_nScrOldX = ZonePlay.m_pHero2P.m_nScrX;
      ZonePlay.m_pHero2P.m_nScrOldY = ZonePlay.m_pHero2P.m_nScrY;
      ZonePlay.m_pHero2P.m_byCommand = (byte)Hero2PState;
      this.m_play.m_GameEditor.Record(Hero2PState);
      switch(Hero2PState) {
         case 0:
            ZonePlay.m_HeroTargetDir2P = 0;
            break;
         case 1:
            ZonePlay.m_HeroTargetDir2P = 4;
            break;
         case 2:
            ZonePlay.m_HeroTargetDir2P = 8;
            break;
         case 3:
            ZonePlay.m_HeroTargetDir2P = 12;
            break;
         case 4:
            ZonePlay.m_HeroTargetDir2P = 6;
            break;
         case 5:
            ZonePlay.m_HeroTargetDir2P = 10;
            break;
         case 6:
            ZonePlay.m_HeroTargetDir2P = 2;
            break;
         case 7:
            ZonePlay.m_HeroTargetDir2P = 14;
            break;
         case 8:
            ZonePlay.m_HeroTargetDir2P = ZonePlay.m_pHero2P.m_byDir;
      }

      // Without input there is no turn and no move, and m_nMoveCount stays put, so the sprite
      // frame does not change.
      if(Hero2PState != ZonePlay.CM_NONE) {
         if(ZonePlay.m_pHero2P.m_byDir != ZonePlay.m_HeroTargetDir2P && !ZonePlay.isNewBullet_2P) {
            int tempvalue = this.m_play.GetNextDir(ZonePlay.m_pHero2P.m_byDir, ZonePlay.m_HeroTargetDir2P);
            int tempvalue2 = ZonePlay.m_FirDirArray[this.m_play.TurnDirCode(ZonePlay.m_pHero2P.m_byDir)][this.m_play.TurnDirCode(tempvalue)];
            // Turn shots are not fired for weapons 5, 6 and 7.
            if(tempvalue2 != -1 && ZonePlay.m_pHero2P.m_nShoot != 5 && ZonePlay.m_pHero2P.m_nShoot != 6 && ZonePlay.m_pHero2P.m_nShoot != 7) {
               this.CreateHeroShoot(tempvalue2, TeachType, 5);
            }

            ZonePlay.m_pHero2P.m_byDir = (byte)tempvalue;
            ZonePlay.m_pHero2P.m_nMoveCount++;
         } else if(!TeachType) {
            this.HeroMoving(ZonePlay.m_pHero2P);
            ZonePlay.m_pHero2P.m_nMoveCount++;
         }
      }

      // Scrolling is tried on every call outside TeachType, even without input.
      if(!TeachType) {
         this.MapScrollUp();
      }

      if(ZonePlay.m_pHero2P.m_nMoveCount >= 10) {
         ZonePlay.m_pHero2P.m_nMoveCount = 0;
      }

   }

   public void CreateHeroShoot(int dirFlag, boolean TeachType, int indexshoot) {
      // No shot is created in orbit mode or while ZoneMain.m_bCheat is set.
      if(!ZonePlay.isNewBullet_2P) {
         if(!ZoneMain.m_bCheat) {
            int j;
            if(ZonePlay.m_pHero2P.m_byRegNum == 0) {
               TEnemy newShoot = new TEnemy();
               newShoot.m_byRegNum = ZonePlay.m_pHero2P.m_nShoot;
               // Type 22 takes the second-to-last image index of the current stage's
               // m_StageShootRegInfo row. Its speed is 1 when the hero has no command and 2
               // otherwise. Other types use image m_nShoot - 1 and then go through
               // setShootEffectImgNum.
               if(newShoot.m_byRegNum == 22) {
                  newShoot.m_imgNum = (byte)(ZoneMain.m_StageShootRegInfo[ZoneMain.m_nCurrentStage - 1].length - 2);
                  if(ZonePlay.m_pHero2P.m_byCommand == ZonePlay.CM_NONE) {
                     newShoot.m_nShootSpeed = 1;
                  } else {
                     newShoot.m_nShootSpeed = 2;
                  }

                  newShoot.m_nCurFrame = 0;
               } else {
                  newShoot.m_imgNum = (byte)(ZonePlay.m_pHero2P.m_nShoot - 1);
                  this.m_play.setShootEffectImgNum(newShoot);
               }

               // dirFlag 0 means the hero's own facing, so an explicit direction 0 cannot be
               // requested through it.
               if(dirFlag == 0) {
                  newShoot.m_byDir = ZonePlay.m_pHero2P.m_byDir;
               } else {
                  newShoot.m_byDir = (byte)dirFlag;
               }

               newShoot.m_byState = 1;
               // Shot size comes from m_byShootDBInfo, which has five bytes per shot type, with
               // bytes 1 and 2 as width and height. For example, type 3 reads indexes 16 and 17.
               // ShootLogic reads byte 4 of the same record as damage.
               newShoot.m_nBoyWidth = ZoneMain.m_byShootDBInfo[newShoot.m_byRegNum * 5 + 1];
               newShoot.m_nBoyHeight = ZoneMain.m_byShootDBInfo[newShoot.m_byRegNum * 5 + 2];
               // The muzzle offset index is m_byDir / 2, plus one when m_byDir % 4 == 1. Direction
               // 4 gives 2, direction 5 gives 3, and directions 1 and 2 both give 1.
               int index = ZonePlay.m_pHero2P.m_byDir / 2;
               if(ZonePlay.m_pHero2P.m_byDir % 4 == 1) {
                  ++index;
               }

               newShoot.m_nScrX = ZonePlay.m_pHero2P.m_nScrX + this.m_play.m_nHeroOffsetScrX[index];
               if(!TeachType) {
                  newShoot.m_nScrY = ZonePlay.m_pHero2P.m_nScrY + this.m_play.m_nHeroOffsetScrY[index];
               } else {
                  newShoot.m_nScrY = 80 + this.m_play.m_nHeroOffsetScrY[index];
               }

               // The shot goes into the first free 2P shot slot; when all SHOOT_MAX slots are
               // full, it is dropped.
               for(j = 0; j < this.m_play.SHOOT_MAX; ++j) {
                  if(this.m_play.m_pHeroShoot2P[j] == null) {
                     this.m_play.m_pHeroShoot2P[j] = newShoot;
                     break;
                  }
               }
            } else if(ZonePlay.m_pHero2P.m_byRegNum == 1) {
               // m_byRegNum 1 fires a three-way spread with directions 15, 0 and 1, all at the
               // same height. The centre shot starts 4 px left of muzzle offset 0, and the side
               // shots start 10 px left and 8 px right of it. Each takes the first free slot, so
               // when the array is nearly full the later shots are lost.
               if(ZonePlay.m_pHero2P.m_nShoot != 23) {
                  TEnemy newShootlb = new TEnemy();
                  TEnemy newShootb = new TEnemy();
                  TEnemy newShootrb = new TEnemy();
                  newShootlb.m_byRegNum = ZonePlay.m_pHero2P.m_nShoot;
                  newShootlb.m_imgNum = (byte)(ZonePlay.m_pHero2P.m_nShoot - 1);
                  newShootlb.m_byDir = 15;
                  newShootlb.m_byState = 1;
                  newShootlb.m_nBoyWidth = ZoneMain.m_byShootDBInfo[newShootlb.m_byRegNum * 5 + 1];
                  newShootlb.m_nBoyHeight = ZoneMain.m_byShootDBInfo[newShootlb.m_byRegNum * 5 + 2];
                  newShootb.m_byRegNum = ZonePlay.m_pHero2P.m_nShoot;
                  newShootb.m_imgNum = (byte)(ZonePlay.m_pHero2P.m_nShoot - 1);
                  newShootb.m_byDir = 0;
                  newShootb.m_byState = 1;
                  newShootb.m_nBoyWidth = ZoneMain.m_byShootDBInfo[newShootb.m_byRegNum * 5 + 1];
                  newShootb.m_nBoyHeight = ZoneMain.m_byShootDBInfo[newShootb.m_byRegNum * 5 + 2];
                  newShootrb.m_byRegNum = ZonePlay.m_pHero2P.m_nShoot;
                  newShootrb.m_imgNum = (byte)(ZonePlay.m_pHero2P.m_nShoot - 1);
                  newShootrb.m_byDir = 1;
                  newShootrb.m_byState = 1;
                  newShootrb.m_nBoyWidth = ZoneMain.m_byShootDBInfo[newShootrb.m_byRegNum * 5 + 1];
                  newShootrb.m_nBoyHeight = ZoneMain.m_byShootDBInfo[newShootrb.m_byRegNum * 5 + 2];
                  newShootb.m_nScrX = ZonePlay.m_pHero2P.m_nScrX + this.m_play.m_nHeroOffsetScrX[0] - 4;
                  newShootlb.m_nScrX = newShootb.m_nScrX - 10;
                  newShootrb.m_nScrX = newShootb.m_nScrX + 8;
                  if(!TeachType) {
                     j = ZonePlay.m_pHero2P.m_nScrY + this.m_play.m_nHeroOffsetScrY[0];
                     newShootlb.m_nScrY = j;
                     newShootb.m_nScrY = j;
                     newShootrb.m_nScrY = j;
                  } else {
                     j = 80 + this.m_play.m_nHeroOffsetScrY[0];
                     newShootlb.m_nScrY = j;
                     newShootb.m_nScrY = j;
                     newShootrb.m_nScrY = j;
                  }

                  for(j = 0; j < this.m_play.SHOOT_MAX; ++j) {
                     if(this.m_play.m_pHeroShoot2P[j] == null) {
                        this.m_play.m_pHeroShoot2P[j] = newShootlb;
                        break;
                     }
                  }

                  for(j = 0; j < this.m_play.SHOOT_MAX; ++j) {
                     if(this.m_play.m_pHeroShoot2P[j] == null) {
                        this.m_play.m_pHeroShoot2P[j] = newShootb;
                        break;
                     }
                  }

                  for(j = 0; j < this.m_play.SHOOT_MAX; ++j) {
                     if(this.m_play.m_pHeroShoot2P[j] == null) {
                        this.m_play.m_pHeroShoot2P[j] = newShootrb;
                        break;
                     }
                  }

                  // setShootEffectImgNum runs after the shots are stored. The array holds these
                  // same objects, so its changes apply to the stored shots.
                  this.m_play.setShootEffectImgNum(newShootlb);
                  this.m_play.setShootEffectImgNum(newShootb);
                  this.m_play.setShootEffectImgNum(newShootrb);
                  CEffect newEff = null;
                  // When ZoneMain.random(0, 5) returns 0, an effect is added at the hero's
                  // top-left position in the first free effect slot.
                  if(ZoneMain.random(0, 5) == 0) {
                     newEff = new CEffect(ZonePlay.m_pHero2P, (byte)6, (byte)5, ZonePlay.m_pHero2P.m_nScrX, ZonePlay.m_pHero2P.m_nScrY);
                     newEff.m_byMaxActionCount = ZoneMain.m_byEffDBInfo[newEff.m_byRegNum * 2 + 1];

                     for(j = 0; j < this.m_play.EFFECT_MAX; ++j) {
                        if(this.m_play.m_arrEffect[j] == null) {
                           this.m_play.m_arrEffect[j] = newEff;
                           break;
                        }
                     }

                     return;
                  }
               } else {
                  // Type 23 with m_byRegNum 1 spawns four shots at the hero's position, using the
                  // last image index of the stage row. Their directions are (m_nCurFrame + i * 4)
                  // % 16, a quarter turn apart and rotating with the frame; for example,
                  // m_nCurFrame 5 gives 5, 9, 13 and 1. ShootAI then places them on a growing
                  // circle around the hero.
                  int num = 0;

                  for(int i = 0; i < 4; ++i) {
                     TEnemy newShoot = new TEnemy();
                     newShoot.m_byRegNum = ZonePlay.m_pHero2P.m_nShoot;
                     newShoot.m_imgNum = (byte)(ZoneMain.m_StageShootRegInfo[ZoneMain.m_nCurrentStage - 1].length - 1);
                     newShoot.m_nCurFrame = num;
                     newShoot.m_byState = 1;
                     newShoot.m_nBoyWidth = ZoneMain.m_byShootDBInfo[newShoot.m_byRegNum * 5 + 1];
                     newShoot.m_nBoyHeight = ZoneMain.m_byShootDBInfo[newShoot.m_byRegNum * 5 + 2];
                     newShoot.m_nScrX = ZonePlay.m_pHero2P.m_nScrX;
                     if(!TeachType) {
                        newShoot.m_nScrY = ZonePlay.m_pHero2P.m_nScrY;
                     } else {
                        newShoot.m_nScrY = 80;
                     }

                     newShoot.m_byDir = (byte)((ZonePlay.m_pHero2P.m_nCurFrame + i * 4 + num) % 16);

                     for(int k = 0; k < this.m_play.SHOOT_MAX; ++k) {
                        if(this.m_play.m_pHeroShoot2P[k] == null) {
                           this.m_play.m_pHeroShoot2P[k] = newShoot;
                           break;
                        }
                     }
                  }
               }
            }

         }
      }
   }

   private void moveDropingHero() {
      int xt0 = 0;
      int xt1 = 0;
      int yt0 = 0;
      int yt1 = 0;
      byte d0 = 3;
      byte d1 = 3;
      byte d2 = 5;
      byte d3 = 3;
      // Only the first 11 falling calls (m_nMoveCount 0 to 10) move the hero; after that it stays
      // where it is until state 3.
      if(ZonePlay.m_pHero2P.m_nMoveCount <= 10) {
         ZonePlay.m_pHero2P.m_nTileX = (ZonePlay.m_pHero2P.m_nScrX + 7) / 8 + ZonePlay.m_nStartTileX;
         ZonePlay.m_pHero2P.m_nTileY = (ZonePlay.m_pMain.m_nWorkHeight - ZonePlay.m_pHero2P.m_nScrY + 7) / 8 + ZonePlay.m_nStartTileY - 1;
         // The probe cell (m_nTileX + 1, m_nTileY - 2) is the same one CheckHeroDropTile tests.
         // The four loops count how far the run of cells valued 2000 to 3000 reaches from it:
         // upward (yt1, up to m_nEndTileY), downward (yt0, down to m_nStartTileY), right (xt1, up
         // to column 29) and left (xt0, down to column 0). Each loop starts on the probe cell, so
         // that cell counts on both sides.
         int xt = ZonePlay.m_pHero2P.m_nTileX + 1;
         int yt = ZonePlay.m_pHero2P.m_nTileY - 2;
         int i;

         // count the run of tiles with block values 2000..3000 on each side of the hero
         for(i = yt; i < ZonePlay.m_nEndTileY; ++i) {
            int idx = xt + ZonePlay.m_byMapWidth * i;
            if(this.m_play.m_byBlock[idx] < 2000 || this.m_play.m_byBlock[idx] > 3000) {
               break;
            }

            ++yt1;
         }

         for(i = yt; i > ZonePlay.m_nStartTileY; --i) {
            int idx = xt + ZonePlay.m_byMapWidth * i;
            if(this.m_play.m_byBlock[idx] < 2000 || this.m_play.m_byBlock[idx] > 3000) {
               break;
            }

            ++yt0;
         }

         for(i = xt; i < 30; ++i) {
            int idx = i + ZonePlay.m_byMapWidth * yt;
            if(this.m_play.m_byBlock[idx] < 2000 || this.m_play.m_byBlock[idx] > 3000) {
               break;
            }

            ++xt1;
         }

         for(i = xt; i >= 0; --i) {
            int idx = i + ZonePlay.m_byMapWidth * yt;
            if(this.m_play.m_byBlock[idx] < 2000 || this.m_play.m_byBlock[idx] > 3000) {
               break;
            }

            ++xt0;
         }

         // Narrow runs lower the side margins d0 and d1. A horizontal total of 3 or less gives 1
         // and 2, a total of 4 or 5 gives 2 and 3, and wider runs keep 3 and 3. A vertical total
         // of 5 or less changes d2 and d3 from 5 and 3 to 3 and 2.
         if(xt0 + xt1 <= 3) {
            d0 = 1;
            d1 = 2;
         } else if(xt0 + xt1 <= 5) {
            d0 = 2;
            d1 = 3;
         }

         if(yt0 + yt1 <= 5) {
            d2 = 3;
            d3 = 2;
         }

         // The hero is pushed away from the nearer edge of the run. With xt0 = 1 and xt1 = 4 the
         // total is 5, so d0 is 2, and since 1 < 2 the hero moves 5 px right. Too few cells above
         // (yt1 < d2) moves it 6 px down the screen, and too few below moves it 5 px up.
         if(xt0 < d0) {
            ZonePlay.m_pHero2P.m_nScrX += 5;
         } else if(xt1 < d1) {
            ZonePlay.m_pHero2P.m_nScrX -= 5;
         }

         if(yt1 < d2) {
            ZonePlay.m_pHero2P.m_nScrY += 6;
         } else if(yt0 < d3) {
            ZonePlay.m_pHero2P.m_nScrY -= 5;
         }
      }

   }

   private boolean CheckHeroDropTile() {
      // true means the hero may stay standing; false makes HeroLogic start the falling state. With
      // ZoneMain.m_bCheat set, the hero never falls.
      if(ZoneMain.m_bCheat) {
         return true;
      } else {
         ZonePlay.m_pHero2P.m_nTileX = (ZonePlay.m_pHero2P.m_nScrX + 7) / 8 + ZonePlay.m_nStartTileX;
         ZonePlay.m_pHero2P.m_nTileY = (ZonePlay.m_pMain.m_nWorkHeight - ZonePlay.m_pHero2P.m_nScrY + 7) / 8 + ZonePlay.m_nStartTileY - 1;
         // With m_bElevator set, enemy slot 0 decides. For m_nFlag 2, the hero's inset box (8 px
         // in from each side and the top, 7 px up from the bottom) must overlap it. For m_nFlag 3,
         // m_nTileY must be below 1005. For other flags the tile test below applies.
         if(this.m_play.m_bElevator) {
            if(ZonePlay.m_pEnemy[0].m_nFlag == 2) {
               return this.m_play.RegionCombine(ZonePlay.m_pHero2P.m_nScrX + 8, ZonePlay.m_pHero2P.m_nScrY + 8, ZonePlay.m_pHero2P.m_nBoyWidth - 16, ZonePlay.m_pHero2P.m_nBoyHeight - 15, ZonePlay.m_pEnemy[0].m_nScrX, ZonePlay.m_pEnemy[0].m_nScrY, ZonePlay.m_pEnemy[0].m_nBoyWidth, ZonePlay.m_pEnemy[0].m_nBoyHeight);
            }

            if(ZonePlay.m_pEnemy[0].m_nFlag == 3) {
               return ZonePlay.m_pHero2P.m_nTileY < 1005;
            }
         }

         // Row-major index of the probe cell: m_nTileY 10, m_nTileX 5 and map width 30 give (10 -
         // 2) * 30 + 6 = 246. A value from 2000 to 3000 is a drop cell unless checkLocationOnEle
         // finds one of its listed enemy types under the hero; any other value is safe.
         int nIdx = (ZonePlay.m_pHero2P.m_nTileY - 2) * ZonePlay.m_byMapWidth + (ZonePlay.m_pHero2P.m_nTileX + 1);
         return this.m_play.m_byBlock[nIdx] >= 2000 && this.m_play.m_byBlock[nIdx] <= 3000?this.checkLocationOnEle():true;
      }
   }

   public boolean checkLocationOnEle() {
      // The first live enemy of type 33, 34, 35, 36, 49 or 55 that overlaps the hero's inset box
      // decides the result: it holds the hero unless it is type 55 with m_nFlag 5 to 7. With no
      // such enemy, the result is false and the hero falls.
      for(int j = 0; j < ZonePlay.m_nChaMaxCount; ++j) {
         if(ZonePlay.m_pEnemy[j] != null && ZonePlay.m_pEnemy[j].m_bLive && ZonePlay.m_pEnemy[j].m_byState != 2 && ZonePlay.m_pEnemy[j].m_byState != 3 && (ZonePlay.m_pEnemy[j].m_byRegNum == 33 || ZonePlay.m_pEnemy[j].m_byRegNum == 34 || ZonePlay.m_pEnemy[j].m_byRegNum == 35 || ZonePlay.m_pEnemy[j].m_byRegNum == 36 || ZonePlay.m_pEnemy[j].m_byRegNum == 49 || ZonePlay.m_pEnemy[j].m_byRegNum == 55) && this.m_play.RegionCombine(ZonePlay.m_pHero2P.m_nScrX + 8, ZonePlay.m_pHero2P.m_nScrY + 8, ZonePlay.m_pHero2P.m_nBoyWidth - 16, ZonePlay.m_pHero2P.m_nBoyHeight - 15, ZonePlay.m_pEnemy[j].m_nScrX, ZonePlay.m_pEnemy[j].m_nScrY, ZonePlay.m_pEnemy[j].m_nBoyWidth, ZonePlay.m_pEnemy[j].m_nBoyHeight)) {
            return ZonePlay.m_pEnemy[j].m_byRegNum != 55 || ZonePlay.m_pEnemy[j].m_nFlag < 5 || ZonePlay.m_pEnemy[j].m_nFlag > 7;
         }
      }

      return false;
   }

	
	public void SettingHero(int nGate)
	{
		// The start column is BACK_X / 2 - 2. Gates below 7 start at tile row 5. Later gates start
		// 15 rows above m_nStartTileY and then search for a free cell, unless m_bElevator is set.
		ZonePlay.m_pHero2P.m_nTileX = (ZonePlay.m_pMain.BACK_X/2)-2;
    	ZonePlay.m_pHero2P.m_byState = 0;
    	GameUI_E.m_DirCode = ZonePlay.CM_NONE;
    	if(nGate<7)
    	{
        	ZonePlay.m_pHero2P.m_nTileY = 5;
    	}
    	else
    	{
        	// With m_bElevator set, the hero is placed at enemy slot 0's screen position plus (50,
        	// 55) and the method returns early. This skips the reset of m_nMoveCount and m_byDir,
        	// the search, and CalcChaScreenPos.
        	if(m_play.m_bElevator)//瞬移电梯
        	{
            	ZonePlay.m_pHero2P.m_nScrX = ZonePlay.m_pEnemy[0].m_nScrX + 50;
            	ZonePlay.m_pHero2P.m_nScrY = ZonePlay.m_pEnemy[0].m_nScrY + 55;
            	return;
        	}
    		ZonePlay.m_pHero2P.m_nTileY = ZonePlay.m_nStartTileY+15;
    	}
    	ZonePlay.m_pHero2P.m_nMoveCount = 0;
		ZonePlay.m_pHero2P.m_byState = 0;
    	ZonePlay.m_pHero2P.m_byDir = 0;
    	
    	Graphics.Log("ZonePlay", "SettingHero nGate "+nGate);
		int nStep = 0;
    	// Searches for a free start cell in growing rings. For each ring nStep from 1 to 13 and
    	// each offset i below nStep, it tries (x - i, y - nStep), (x + i, y - nStep), (x - nStep,
    	// y - i) and (x + nStep, y - i). The first cell IsCorrectPos accepts is used, and nStep =
    	// 15 ends the outer loop. Ring 1 tries (x, y - 1) twice, then (x - 1, y) and (x + 1, y).
    	// If no cell passes, the start tile is kept.
    	if(nGate>=7) {//搜索安全(无障碍)初始生成点
			for(; nStep<=13; nStep++){
				for(int i=0;i<nStep;i++){
					if(m_play.IsCorrectPos(ZonePlay.m_pHero2P.m_nTileX-i, ZonePlay.m_pHero2P.m_nTileY-nStep)){
						ZonePlay.m_pHero2P.m_nTileX-=i;
					    ZonePlay.m_pHero2P.m_nTileY-=nStep;
					    nStep=15;
					    break;}  
	                else if(m_play.IsCorrectPos(ZonePlay.m_pHero2P.m_nTileX+i, ZonePlay.m_pHero2P.m_nTileY-nStep)){
	                	ZonePlay.m_pHero2P.m_nTileX+=i;
					    ZonePlay.m_pHero2P.m_nTileY-=nStep;
					    nStep=15;
					    break;}
	                else if(m_play.IsCorrectPos(ZonePlay.m_pHero2P.m_nTileX-nStep, ZonePlay.m_pHero2P.m_nTileY-i)){
	                	ZonePlay.m_pHero2P.m_nTileX-=nStep;
					    ZonePlay.m_pHero2P.m_nTileY-=i;
					    nStep=15;
					    break;}
	                else if(m_play.IsCorrectPos(ZonePlay.m_pHero2P.m_nTileX+nStep, ZonePlay.m_pHero2P.m_nTileY-i)){
	                	ZonePlay.m_pHero2P.m_nTileX+=nStep;
					    ZonePlay.m_pHero2P.m_nTileY-=i;
					    nStep=15;
					    break;}
				}
			}
		}
		Graphics.Log("ZonePlay", "SettingHero m_nTileX"+ZonePlay.m_pHero2P.m_nTileX+"m_nTileY "+ZonePlay.m_pHero2P.m_nTileY);
		// Rebuilds the screen position from the chosen tile, including the side-dependent x offset
		// applied in CalcChaScreenPos.
		CalcChaScreenPos(ZonePlay.m_pHero2P);
	}	
	
	/**
	 * 地图滚动
	 */
	public void MapScrollUp()
	{	
		// Runs only once m_play.m_bHeroClear is set and no blocking cell lies above the 2P hero.
		// The local scroll m_nMoveY then steps up by MOVE_VALUE per call toward
		// BlueClient.m_nMoveY on the JoinSussice side, or toward BlueServer.m_nMoveY on the
		// ServerSussice side.
		if(m_play.m_bHeroClear) {	
			if (!checkUp2P()) {
				if(TitleBlue.JoinSussice){
					// The scroll only ever increases. Once m_nMoveY reaches or passes the target
					// it stops, keeping any overshoot smaller than MOVE_VALUE. m_nFlowStep
					// advances by the same step, and the hero is pushed down the screen by the
					// same amount unless it is near the bottom.
					if(ZonePlay.m_nMoveY!=BlueClient.m_nMoveY) {
						if(ZonePlay.m_nMoveY<BlueClient.m_nMoveY) {
							ZonePlay.m_nMoveY += ZonePlay.MOVE_VALUE;
							m_play.m_nFlowStep += ZonePlay.MOVE_VALUE;
							if (ZonePlay.m_pHero2P.m_nScrY < ZonePlay.m_pMain.m_nWorkHeight - ZonePlay.m_pHero2P.m_nBoyWidth - ZonePlay.MOVE_VALUE) {
								ZonePlay.m_pHero2P.m_nScrY += ZonePlay.MOVE_VALUE;
							}
							m_play.CalcRenderTile(0);
						}											
					}
				}				
				else if(TitleBlue.ServerSussice){				
					if(ZonePlay.m_nMoveY!=BlueServer.m_nMoveY) {												
						if(ZonePlay.m_nMoveY<BlueServer.m_nMoveY) {
							ZonePlay.m_nMoveY += ZonePlay.MOVE_VALUE;
							m_play.m_nFlowStep += ZonePlay.MOVE_VALUE;
							if (ZonePlay.m_pHero2P.m_nScrY < ZonePlay.m_pMain.m_nWorkHeight - ZonePlay.m_pHero2P.m_nBoyWidth - ZonePlay.MOVE_VALUE) {
								ZonePlay.m_pHero2P.m_nScrY += ZonePlay.MOVE_VALUE;
							}
							m_play.CalcRenderTile(0);
						}
					}					
				}
			}			
		}
	}
	public void HeroMoving(CHero tCha)
    {
		// Up and down commands always go through CalcChaMovingBypzc, right goes through it only in
		// demo play, and every other command goes through CalcChaMoving. Unknown commands do
		// nothing.
		switch(tCha.m_byCommand)
        {
        case 0:
        	CalcChaMovingBypzc(tCha, (byte) 0);
            break;
        case 1:
        	if(ZoneMain.demoPlay)//自动游戏
        	{
            	CalcChaMovingBypzc(tCha, (byte) 4);
            	break;        		
        	}
        	CalcChaMoving(tCha, (byte) 4);
            break;
        case 2:
        	CalcChaMovingBypzc(tCha, (byte) 8);
            break;
        case 3:
        	CalcChaMoving(tCha, (byte) 12);
            break;
        case 4:
        	CalcChaMoving(tCha, (byte) 6);
            break;
        case 5:
        	CalcChaMoving(tCha, (byte) 10);
            break;
        case 6:
        	CalcChaMoving(tCha, (byte) 2);
            break;
        case 7:
        	CalcChaMoving(tCha, (byte) 14);
            break;
        default:
            break;
        }
    }
    //栅格值8~1999视为障碍
    private boolean CalcChaMoving(CHero tCha, byte byDir)
    {
        // Tests blocking against the cells GetNextBlockIndexs returns for one step in byDir. tw
        // and th are the body size in tiles minus one, which is 3 and 3 for the 32 x 32 hero.
        // Straight up or down checks entries 0 to tw - 1, and straight left or right checks
        // entries 2 to th. A diagonal checks the vertical side (flag1), the horizontal side
        // (flag2) and the corner entry tw + th.
        tCha.m_nTileX = (tCha.m_nScrX + 7) / 8 + ZonePlay.m_nStartTileX;    
        tCha.m_nTileY = (ZonePlay.m_pMain.m_nWorkHeight - tCha.m_nScrY + 7) / 8 + ZonePlay.m_nStartTileY -1; 
        int tw = tCha.m_nBoyWidth / 8 - 1;
        int th = tCha.m_nBoyHeight / 8 - 1;
        int[] nNextIndex = m_play.GetNextBlockIndexs(tCha, byDir, 1);
		if (nNextIndex == null) {
			// When no cells come back, the character only turns to face byDir.
			tCha.m_byDir = byDir;
		} else {			
			flag1 = flag2 = true;
            switch (byDir) 
            {            
            case 0:
		    	for (int i = 0; i < tw; i++) {
		    		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
		    			flag1 = false;
		    			break;
		    		}
		    	}
		    	if(flag1){ 
		    		ChaMoveUp(tCha);	    		
		    	}	            	
                break;
            // The same diagonal rule holds in all four diagonal cases. If both sides are free, the
            // move is diagonal, or only vertical when the corner cell is blocked. If just one side
            // is free, the move follows that side. If neither side is free, there is no move.
            case 2:
            	for (int i = 0; i < tw; i++) {
            		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
        		    	flag1 = false;
        		    }
            	}
            	for (int i = tw; i < tw + th; i++) {
            		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
            			flag2 = false;
            		}
            	}             	            	
        	    if (flag1 && flag2) {
        	    	if(m_play.m_byBlock[nNextIndex[tw + th]] > 7 && m_play.m_byBlock[nNextIndex[tw + th]] < 2000){
        	    		m_play.ChaMoveUp(tCha);
        	    	}
        	    	else {
        	    		ChaMoveUpRight(tCha);
        	    	}        		        	    	
        	    } 
        	    else if (flag1 && !flag2) {
        	    	ChaMoveUp(tCha);
        	    }
        	    else if (!flag1 && flag2) {
        	    	ChaMoveRight(tCha);
        	    }
                break;
            case 4:
            	for (int i = 2; i < th + 1; i++) {
		    		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
		    			flag1 = false;
		    			break;
		    		}
		    	}
		    	if(flag1) {
		    		ChaMoveRight(tCha);
		    	}	            		
                break;
            case 6:         	
            	for (int i = 0; i < tw; i++) {
            		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
        		    	flag1 = false;
        		    }
            	}
            	for (int i = tw; i < tw + th; i++) {
            		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
            			flag2 = false;
            		}
            	}
        	    if (flag1 && flag2) {
        	    	if(m_play.m_byBlock[nNextIndex[tw + th]] > 7 && m_play.m_byBlock[nNextIndex[tw + th]] < 2000){
        	    		ChaMoveDown(tCha);
        	    	}
        	    	else {
        	    		ChaMoveDownRight(tCha);
        	    	}        		
        	    } 
        	    else if (flag1 && !flag2) {
        	    	ChaMoveDown(tCha);
        	    }
        	    else if (!flag1 && flag2) {
        	    	ChaMoveRight(tCha);
        	    }            	 
            	break;
            case 8:
            	for (int i = 0; i < tw; i++) {
		    		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
		    			flag1 = false;
		    			break;
		    		}
		    	}
		    	if(flag1){ 
		    		ChaMoveDown(tCha);	    		
		    	}        		
                break;
            case 10:	
            	for (int i = 0; i < tw; i++) {
            		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
        		    	flag1 = false;
        		    }
            	}
            	for (int i = tw; i < tw + th; i++) {
            		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
            			flag2 = false;
            		}
            	}
            	if (flag1 && flag2) {
            		if(m_play.m_byBlock[nNextIndex[tw + th]] > 7 && m_play.m_byBlock[nNextIndex[tw + th]] < 2000){
        	    		ChaMoveDown(tCha);
        	    	}
        	    	else {
        	    		ChaMoveDownLeft(tCha);
        	    	}        		
        	    }
        	    else if (flag1 && !flag2) {
        	    	ChaMoveDown(tCha);
        	    }
        	    else if (!flag1 && flag2) {
        	    	ChaMoveLeft(tCha);
        	    }
              	break;
            case 12:
            	for (int i = 2; i < th + 1; i++) {
		    		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
		    			flag1 = false;
		    			break;
		    		}
		    	}
		    	if(flag1){
		    		ChaMoveLeft(tCha);
		    	}	            		
                break;
            case 14:
            	for (int i = 0; i < tw; i++) {
            		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
        		    	flag1 = false;
        		    }
            	}
            	for (int i = tw; i < tw + th; i++) {
            		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
            			flag2 = false;
            		}
            	}
              	if (flag1 && flag2) {
              		if(m_play.m_byBlock[nNextIndex[tw + th]] > 7 && m_play.m_byBlock[nNextIndex[tw + th]] < 2000){
        	    		ChaMoveUp(tCha);
        	    	}
        	    	else {
        	    		ChaMoveUpLeft(tCha);
        	    	}        	
        	    }
        	    else if (flag1 && !flag2) {
        	    	ChaMoveUp(tCha);
        	    }
        	    else if (!flag1 && flag2) {
        	    	ChaMoveLeft(tCha);
        	    }        	            
        	    break;
            default:
                break;
            }
			// The facing is set to byDir after every attempt, including one that was fully
			// blocked.
			tCha.m_byDir = byDir;
		}
        // Returns false on every path; HeroMoving ignores the result.
        return false;
    }
    //栅格值8~1999视为障碍
    public boolean CalcChaMovingBypzc(CHero tCha, byte byDir)
    {
        // Uses the same cell tests as CalcChaMoving, with its own static flags. Straight moves
        // call MainActivity.move_Up2P, move_Right2P, move_Down2P and move_Left2P instead of the
        // ChaMove helpers, and m_byDir is set here only when no cells come back.
        tCha.m_nTileX = (tCha.m_nScrX + 7) / 8 + ZonePlay.m_nStartTileX;    
        tCha.m_nTileY = (ZonePlay.m_pMain.m_nWorkHeight - tCha.m_nScrY + 7) / 8 + ZonePlay.m_nStartTileY -1; 
        int tw = tCha.m_nBoyWidth / 8 - 1;
        int th = tCha.m_nBoyHeight / 8 - 1;
        int[] nNextIndex = m_play.GetNextBlockIndexs(tCha, byDir, 1);
		if (nNextIndex == null) {
			tCha.m_byDir = byDir;
		} else {			
			flag1pzc = flag2pzc = true;
            switch (byDir) 
            {            
            case 0:
		    	for (int i = 0; i < tw; i++) {
		    		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
		    			flag1pzc = false;
		    			break;
		    		}
		    	}
		    	if(flag1pzc){ 
		    		MainActivity.move_Up2P();	    		
		    	}	            	
                break;
            case 2:
            	for (int i = 0; i < tw; i++) {
            		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
        		    	flag1pzc = false;
        		    }
            	}
            	for (int i = tw; i < tw + th; i++) {
            		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
            			flag2pzc = false;
            		}
            	}             	            	
        	    if (flag1pzc && flag2pzc) {
        	    	if(m_play.m_byBlock[nNextIndex[tw + th]] > 7 && m_play.m_byBlock[nNextIndex[tw + th]] < 2000){
        	    		ChaMoveUp(tCha);
        	    	}
        	    	else {
        	    		ChaMoveUpRight(tCha);
        	    	}        		        	    	
        	    } 
        	    else if (flag1pzc && !flag2pzc) {
        	    	ChaMoveUp(tCha);
        	    }
        	    else if (!flag1pzc && flag2pzc) {
        	    	ChaMoveRight(tCha);
        	    }
                break;
            case 4:
            	for (int i = 2; i < th + 1; i++) {
		    		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
		    			flag1pzc = false;
		    			break;
		    		}
		    	}
		    	if(flag1pzc) {
		    		MainActivity.move_Right2P();
		    	}	            		
                break;
            case 6:         	
            	for (int i = 0; i < tw; i++) {
            		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
        		    	flag1pzc = false;
        		    }
            	}
            	for (int i = tw; i < tw + th; i++) {
            		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
            			flag2pzc = false;
            		}
            	}
        	    if (flag1pzc && flag2pzc) {
        	    	if(m_play.m_byBlock[nNextIndex[tw + th]] > 7 && m_play.m_byBlock[nNextIndex[tw + th]] < 2000){
        	    		ChaMoveDown(tCha);
        	    	}
        	    	else {
        	    		ChaMoveDownRight(tCha);
        	    	}        		
        	    } 
        	    else if (flag1pzc && !flag2pzc) {
        	    	ChaMoveDown(tCha);
        	    }
        	    else if (!flag1pzc && flag2pzc) {
        	    	ChaMoveRight(tCha);
        	    }            	 
            	break;
            case 8:
            	for (int i = 0; i < tw; i++) {
		    		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
		    			flag1pzc = false;
		    			break;
		    		}
		    	}
		    	if(flag1pzc){ 
		    		MainActivity.move_Down2P();	    		
		    	}        		
                break;
            case 10:	
            	for (int i = 0; i < tw; i++) {
            		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
        		    	flag1pzc = false;
        		    }
            	}
            	for (int i = tw; i < tw + th; i++) {
            		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
            			flag2pzc = false;
            		}
            	}
            	if (flag1pzc && flag2pzc) {
            		if(m_play.m_byBlock[nNextIndex[tw + th]] > 7 && m_play.m_byBlock[nNextIndex[tw + th]] < 2000){
        	    		ChaMoveDown(tCha);
        	    	}
        	    	else {
        	    		ChaMoveDownLeft(tCha);
        	    	}        		
        	    }
        	    else if (flag1pzc && !flag2pzc) {
        	    	ChaMoveDown(tCha);
        	    }
        	    else if (!flag1pzc && flag2pzc) {
        	    	ChaMoveLeft(tCha);
        	    }
              	break;
            case 12:
            	for (int i = 2; i < th + 1; i++) {
		    		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
		    			flag1pzc = false;
		    			break;
		    		}
		    	}
		    	if(flag1pzc){
		    		MainActivity.move_Left2P();
		    	}	            		
                break;
            case 14:
            	for (int i = 0; i < tw; i++) {
            		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
        		    	flag1pzc = false;
        		    }
            	}
            	for (int i = tw; i < tw + th; i++) {
            		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
            			flag2pzc = false;
            		}
            	}
              	if (flag1pzc && flag2pzc) {
              		if(m_play.m_byBlock[nNextIndex[tw + th]] > 7 && m_play.m_byBlock[nNextIndex[tw + th]] < 2000){
        	    		ChaMoveUp(tCha);
        	    	}
        	    	else {
        	    		ChaMoveUpLeft(tCha);
        	    	}        	
        	    }
        	    else if (flag1pzc && !flag2pzc) {
        	    	ChaMoveUp(tCha);
        	    }
        	    else if (!flag1pzc && flag2pzc) {
        	    	ChaMoveLeft(tCha);
        	    }        	            
        	    break;
            default:
                break;
            }
		}
        return false;
    }

    public void ChaMoveDown(CHero tCha)
    {
        // This helper never changes the 2P hero's m_nScrY. At the bottom edge the hero is left
        // untouched; otherwise only state 1 and facing 8 are set. Other characters move 3 px down
        // with no edge check.
        if(tCha.m_nScrY + tCha.m_nBoyHeight >= ZonePlay.m_pMain.m_nWorkHeight)
            if(tCha == ZonePlay.m_pHero2P)
            {
                return;
            }
        if(tCha != ZonePlay.m_pHero2P)  tCha.m_nScrY += 3;
        tCha.m_byState = 1;
        tCha.m_byDir = 8;
    }
    public void ChaMoveUp(CHero tCha)
    {
        // Mirror of ChaMoveDown. The 2P hero is only given state 1 and facing 0, or left untouched
        // at the top edge. Other characters rise 3 px.
        if(tCha.m_nScrY <= 0)
            if(tCha == ZonePlay.m_pHero2P)
            {
                return;
            }
        if(tCha != ZonePlay.m_pHero2P)  tCha.m_nScrY -= 3;
        tCha.m_byState = 1;
        tCha.m_byDir = 0;
    }
    public void ChaMoveRight(CHero tCha)
    {
        // The 2P hero moves MOVE_VALUE + 3 px and is left untouched once m_nScrX reaches 480 -
        // m_nBoyWidth. Other characters move 3 px with no limit.
        if(tCha.m_nScrX >= 480-tCha.m_nBoyWidth)
            if(tCha == ZonePlay.m_pHero2P)
            {
                return;
            }
        if(tCha == ZonePlay.m_pHero2P)  tCha.m_nScrX += (ZonePlay.MOVE_VALUE+3);
        else  tCha.m_nScrX += 3;
        tCha.m_byState = 1;
        tCha.m_byDir = 4;
    }
    public void ChaMoveLeft(CHero tCha)
    {
        // The 2P hero moves MOVE_VALUE + 3 px left and is left untouched once m_nScrX is below 8.
        // Other characters move 3 px with no limit.
        if(tCha.m_nScrX < 8)
            if(tCha == ZonePlay.m_pHero2P)
            {
                return;
            }
        if(tCha == ZonePlay.m_pHero2P)  tCha.m_nScrX -= (ZonePlay.MOVE_VALUE+3);
        else  tCha.m_nScrX -= 3;
        tCha.m_byState = 1;
        tCha.m_byDir = 12;
    }
    public void ChaMoveUpLeft(CHero tCha)
    {
        // The diagonal helpers treat every character alike, moving MOVE_VALUE on each axis that
        // passes its bound and always setting state and facing. Here each axis moves only while
        // its coordinate is above 0, so it can end as much as MOVE_VALUE - 1 below 0.
        if(tCha.m_nScrY > 0)  tCha.m_nScrY -= ZonePlay.MOVE_VALUE;
        if(tCha.m_nScrX > 0)  tCha.m_nScrX -= ZonePlay.MOVE_VALUE;
        
        tCha.m_byState = 1;
        tCha.m_byDir = 14;
    }

	/**
	 * 游戏角色公共处理<br>
	 * 包括移动、碰撞检测、画UI等操作
	 */

	public void ChaMoveUpRight(CHero tCha) // 向右上移动
	{
		if (tCha.m_nScrY > 0)
			tCha.m_nScrY -= ZonePlay.MOVE_VALUE;
		if (tCha.m_nScrX < ZonePlay.m_pMain.m_nWorkWidth - tCha.m_nBoyWidth)
			tCha.m_nScrX += ZonePlay.MOVE_VALUE;
		tCha.m_byState = 1;
		tCha.m_byDir = 2;
	}

	public void ChaMoveDownLeft(CHero tCha) // 向左下移动
	{
		if (tCha.m_nScrY + tCha.m_nBoyHeight < ZonePlay.m_pMain.m_nWorkHeight)
			tCha.m_nScrY += ZonePlay.MOVE_VALUE;
		if (tCha.m_nScrX > 0)
			tCha.m_nScrX -= ZonePlay.MOVE_VALUE;
		tCha.m_byState = 1;
		tCha.m_byDir = 10;
	}

	public void ChaMoveDownRight(CHero tCha) {
		if (tCha.m_nScrY + tCha.m_nBoyHeight < ZonePlay.m_pMain.m_nWorkHeight)
			tCha.m_nScrY += ZonePlay.MOVE_VALUE;
		if (tCha.m_nScrX < ZonePlay.m_pMain.m_nWorkWidth - tCha.m_nBoyWidth)
			tCha.m_nScrX += ZonePlay.MOVE_VALUE;
		tCha.m_byState = 1;
		tCha.m_byDir = 6;
	}

	public void moveElevator_hero(TEnemy enemy, int xt, int yt) {
		// 移动系统电梯
		if (ZonePlay.m_pHero2P.m_byState == 7)
			return;
		// Carries the hero by (xt, yt) while its inset box overlaps the given enemy; a falling
		// hero is not carried. The horizontal step is undone if it would leave the hero touching
		// or past either side of the work area, while the vertical step is kept.
		if (m_play.RegionCombine(ZonePlay.m_pHero2P.m_nScrX + 8,
				ZonePlay.m_pHero2P.m_nScrY + 8,
				ZonePlay.m_pHero2P.m_nBoyWidth - 16,
				ZonePlay.m_pHero2P.m_nBoyHeight - 15, enemy.m_nScrX,
				enemy.m_nScrY, enemy.m_nBoyWidth, enemy.m_nBoyHeight)) {
			ZonePlay.m_pHero2P.m_nScrX += xt;
			ZonePlay.m_pHero2P.m_nScrY += yt;
			if (ZonePlay.m_pHero2P.m_nScrX + ZonePlay.m_pHero2P.m_nBoyWidth >= ZonePlay.m_pMain.m_nWorkWidth
					|| ZonePlay.m_pHero2P.m_nScrX <= 0) {
				ZonePlay.m_pHero2P.m_nScrX -= xt;
			}
		}
	}

	public byte getMonDir(int xt, int yt, boolean bSharp) {

		// Returns the direction code from (xt, yt) toward the 2P hero, using the ChaMove codes (0
		// up, 4 right, 8 down, 12 left). With bSharp set it uses four table thresholds and single
		// steps; otherwise it uses two thresholds and steps of 2.
		int[] a = null;
		int[] d = null;
		int c = 1;
		if (!bSharp) {
			int[] a1 = { 11, 79 };
			a = a1;
			d = new int[2];
			c = 2;
		} else {
			int[] a2 = { 11, 34, 56, 79 };
			a = a2;
			d = new int[4];
		}

		int x = ZonePlay.m_pHero2P.m_nScrX + ZonePlay.m_pHero2P.m_nBoyWidth / 2
				- xt;
		int y = ZonePlay.m_pHero2P.m_nScrY + ZonePlay.m_pHero2P.m_nBoyHeight
				/ 2 - yt;

		for (int i = 0; i < d.length; i++) {

			if (x > 0) {
				// |x| times each table entry is compared below with |y| times 1000, so each entry
				// divided by 1000 works as a slope threshold.
				d[i] = x * ZonePlay.m_pMain.tan[a[i]];
			} else {
				d[i] = -x * ZonePlay.m_pMain.tan[a[i]];
			}
		}

		if (y > 0) {
			y *= 1000;
		} else {
			y *= -1000;
		}
		byte dir = 0;
		// The default is down (8) when the point is above the hero, and up (0) otherwise. It
		// stands when no threshold exceeds the scaled |y|.
		if ((yt < ZonePlay.m_pHero2P.m_nScrY)) {// 主角上面
			dir = 8;
		}
		// The first threshold above the scaled |y| sets the step count j. A point left of the hero
		// starts from right (4) and a point to the right starts from left (12), each turning
		// toward the vertical side the point lies away from. For example, a point left of and
		// above the hero with j = 1 and without bSharp gives 4 + 2 = 6, down-right.
		for (int j = 0; j < d.length; j++) {
			if (y < d[j]) {
				if ((xt < ZonePlay.m_pHero2P.m_nScrX)) // 主角左边
				{
					dir = 4;

					if ((yt < ZonePlay.m_pHero2P.m_nScrY)) {// 主角上面
						dir += j * c;
					} else {
						dir -= j * c;
					}
				} else {
					dir = 12;

					if ((yt < ZonePlay.m_pHero2P.m_nScrY)) {// 主角上面
						dir -= j * c;
					} else {
						dir += j * c;
					}
				}
				break;
			}
		}
		return dir;
	}

	public void CalcChaScreenPos(CHero tCha) // 计算出屏幕上的坐标
	{
		// Converts tile to screen. x is 8 px per column, plus 20 on the ServerSussice side or in
		// demo play and minus 20 on the JoinSussice side, and is left unchanged otherwise. y
		// inverts the tile formula: m_nTileY = m_nStartTileY + 15 gives m_nWorkHeight - 128, which
		// converts back to the same row.
		if (TitleBlue.ServerSussice || ZoneMain.demoPlay)
			tCha.m_nScrX = 8 * tCha.m_nTileX + 20;
		else if (TitleBlue.JoinSussice) {
			tCha.m_nScrX = 8 * tCha.m_nTileX - 20;
		}
		tCha.m_nScrY = ZonePlay.m_pMain.m_nWorkHeight
				- (8 * (tCha.m_nTileY - ZonePlay.m_nStartTileY) + 8);
	}

	public boolean checkUp2P() // 判断人物上方是否有障碍物
	{
		// true means a blocking cell (value 8 to 1999) lies among the first nBlockX cells above
		// the hero. When no cells come back, the result is false. MapScrollUp scrolls only when
		// the result is false.
		ZonePlay.m_pHero2P.m_nTileX = (ZonePlay.m_pHero2P.m_nScrX + 7) / 8
				+ ZonePlay.m_nStartTileX; // 求出此时人物的TileX
		ZonePlay.m_pHero2P.m_nTileY = (ZonePlay.m_pMain.m_nWorkHeight
				- ZonePlay.m_pHero2P.m_nScrY + 7) / 8 + ZonePlay.m_nStartTileY
				- 1;

		int k, nBlockX, i;
		int[] nNextIndex;

		nBlockX = (ZonePlay.m_pHero2P.m_nBoyWidth) / 8 - 1; // 人身宽占有的Block数目
																// -1
		i = (ZonePlay.m_pHero2P.m_nBoyHeight) / 8 - 1;

		nNextIndex = m_play.GetNextBlockIndexs(ZonePlay.m_pHero2P, (byte) 0, 1);// 得到头上block的index
		if (nNextIndex != null) {
			for (k = 0; k < nBlockX; k++) // 若有阻挡
			{
				if ((m_play.m_byBlock[nNextIndex[k]] > 7)
						&& (m_play.m_byBlock[nNextIndex[k]] < 2000)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Status display for the 2P hero at the right side of the screen, used on the ServerSussice
	 * side and in demo play. Once m_bHeroClear2P is set it draws only the cleared portrait or the
	 * no-coin image.
	 */
	public void drawGameUI_1P() {
		// 主角头像，和死亡图
		if (!ZonePlay.m_bHeroClear2P) {
			int nMove = 10;
			int BaseBean = ZonePlay.m_nHeroValue2P[ZonePlay.V_SCORE];

			int t_nNumber = 0;
			// Splits the 2P score into decimal digits. The loop counts divisions by 10 until the
			// result is 0, so 4507 gives t_nNumber 3. The array is then filled from the highest
			// power of ten down: 4507 / 1000 = 4 with 507 left, then 5, 0 and 7. A score of 0
			// yields the single digit 0.
			while (true) {
				BaseBean = BaseBean / 10;
				if (BaseBean != 0) {
					t_nNumber++;
				} else {
					break;
				}
			}

			int[] m_NumberList = new int[t_nNumber + 1];
			BaseBean = ZonePlay.m_nHeroValue2P[ZonePlay.V_SCORE];
			for (int j = t_nNumber; j >= 0; j--) {
				if (j != 0) {
					int t_nBase = 1;
					for (int k = 0; k < j; k++) {
						t_nBase = t_nBase * 10;
					}
					m_NumberList[t_nNumber - j] = BaseBean / t_nBase;

					BaseBean = BaseBean % t_nBase;
				} else {
					m_NumberList[t_nNumber - j] = BaseBean;
				}
			}

			// A max life of 130 or more, reachable through item 6, switches to the extended bar
			// frame m_imgState[29].
			if (ZonePlay.m_pHero2P.m_nMaxLife >= 130) {
				m_play.m_bHeroExEnergy2P = true;
			} else {
				m_play.m_bHeroExEnergy2P = false;
			}
			//框子
			ZonePlay.m_pMain.MoDrawImgClip(m_play.m_imgState[3],
					ZonePlay.m_pMain.m_nWorkWidth
							- m_play.m_imgState[3].getWidth() - 10, nMove + 0,
					0, 0, m_play.m_imgState[3].getWidth(),
					m_play.m_imgState[3].getHeight());
			//人物
			Image mirroImg = m_play.m_imgState[5 + ZonePlay.m_nHeroValue2P[ZonePlay.V_LIFE]];
			// The portrait frame is m_imgState[5 + remaining life count], so each count value
			// selects its own image.
			ZonePlay.m_pMain.MoDrawImgClip(mirroImg,
					ZonePlay.m_pMain.m_nWorkWidth
							- m_play.m_imgState[3].getWidth(), nMove + 3, 0, 0,
					mirroImg.getWidth(), mirroImg.getHeight());

			if (m_play.m_bHeroExEnergy2P) {
				mirroImg = m_play.m_imgState[29];
			} else {
				mirroImg = m_play.m_imgState[0];
			}
			//血
			ZonePlay.m_pMain.MoDrawImg(mirroImg,//血框
					ZonePlay.m_pMain.m_nWorkWidth - mirroImg.getWidth(),
					m_play.m_imgState[3].getHeight() + nMove);
			ZonePlay.m_pMain.MoDrawImg(m_play.m_imgState[2],//血符
					ZonePlay.m_pMain.m_nWorkWidth
							- m_play.m_imgState[2].getWidth() - 3,
					m_play.m_imgState[3].getHeight() + 1 + nMove);
			if (ZonePlay.m_pHero2P != null) {
				// Draws one bar segment per 4 life, leftward from the right edge: 100 life gives
				// 25 segments and 7 life gives 1.
				for (int i = 0; i < ZonePlay.m_pHero2P.m_nLife / 4; i++)
					ZonePlay.m_pMain.MoDrawImgClip(
							m_play.m_imgState[1]//血量
							,
							ZonePlay.m_pMain.m_nWorkWidth
									- (m_play.m_imgState[2].getWidth() + 6 + i
											* m_play.m_imgState[1].getWidth()),
							m_play.m_imgState[3].getHeight() + 1 + nMove, 0, 0,
							m_play.m_imgState[1].getWidth(),
							m_play.m_imgState[1].getHeight());
			}
			// 游戏分数
			mirroImg = m_play.m_imgState[13];
			// Digits are 7 x 7 glyphs cut from m_imgState[13] at x = digit * 7. They are placed 8
			// px apart and right-aligned, so the last digit sits at m_nWorkWidth - 35.
			int startX = ZonePlay.m_pMain.m_nWorkWidth - 35
					- (m_NumberList.length - 1) * 8;
			for (int i = 0; i < m_NumberList.length; i++) {
				ZonePlay.m_pMain.MoDrawImgClip(mirroImg, i * 8 + startX, nMove
						+ 10, m_NumberList[i] * 7, 0, 7, 7);
			}
			
			if(TitleBlue.JoinSussice){
			
				if (!ZonePlay.m_bHeroClear2P) {
					// The portrait shows frame 0 when m_nFrameCount % 10 is 0 and frame 1
					// otherwise. The JoinSussice side uses the p1 set, and the ServerSussice side
					// or demo play uses the p2 set.
					if (m_play.m_nFrameCount % 10 == 0) {
						ZoneMain.m_Graphics.drawImage(m_play.Player[0],
								ZonePlay.m_pMain.m_nWorkWidth
										- m_play.Player[0].getTrueWidth() - 60,
								10, 0);
					} else {
						ZoneMain.m_Graphics.drawImage(m_play.Player[1],
								ZonePlay.m_pMain.m_nWorkWidth
										- m_play.Player[0].getTrueWidth() - 60,
								10, 0);
					}
				}
				
			} else if ((TitleBlue.ServerSussice || ZoneMain.demoPlay)) {
				if (!ZonePlay.m_bHeroClear2P) {
					if (m_play.m_nFrameCount % 10 == 0) {
						ZoneMain.m_Graphics.drawImage(m_play.Player2P[0],
								480 - m_play.Player[0].getTrueWidth()
										- 60, 10, 0);
					} else {
						ZoneMain.m_Graphics.drawImage(m_play.Player2P[1],
								480 - m_play.Player[0].getTrueWidth()
										- 60, 10, 0);
					}
				}
			}
			boolean bDraw = false;
			// Low-life warning blink, faster as life drops: above 10 life it shows on 9 of every
			// 18 frames, above 5 on 5 of 10, above 2 on 3 of 6, and otherwise on 2 of 4. Above 20
			// life it is not drawn.
			if (ZonePlay.m_pHero2P.m_nLife <= 20) {
				if (ZonePlay.m_pHero2P.m_nLife > 10) {
					if (m_play.m_nFrameCount % 18 < 9) {
						bDraw = true;
					}
				} else if (ZonePlay.m_pHero2P.m_nLife > 5) {
					if (m_play.m_nFrameCount % 10 < 5) {
						bDraw = true;
					}
				} else if (ZonePlay.m_pHero2P.m_nLife > 2) {
					if (m_play.m_nFrameCount % 6 < 3) {
						bDraw = true;
					}
				} else {
					if (m_play.m_nFrameCount % 4 < 2) {
						bDraw = true;
					}
				}
			}

			if (bDraw) {
				ZonePlay.m_pMain.MoDrawImg(//红声线
						m_play.m_imgState[31], ZonePlay.m_pMain.m_nWorkWidth - 66,
						32 + nMove);
			}
		}
		if (ZonePlay.m_bHeroClear2P) {

			// Once the hero is cleared, the images alternate on one frame in five and are drawn
			// 100 px beyond m_nWorkWidth. With no coins left, NoCion and NoCion1 replace portrait
			// frames 2 and 3.
			if (TitleBlue.ServerSussice || ZoneMain.demoPlay) {
				if (ZoneMain.coin <= 0) {
					if (m_play.m_nFrameCount % 5 == 0) {
						ZoneMain.m_Graphics.drawImage(m_play.NoCion,
								ZonePlay.m_pMain.m_nWorkWidth + 100, 10, 0);
					} else {
						ZoneMain.m_Graphics.drawImage(m_play.NoCion1,
								ZonePlay.m_pMain.m_nWorkWidth + 100, 10, 0);
					}
				} else {
					if (m_play.m_nFrameCount % 5 == 0) {
						ZoneMain.m_Graphics.drawImage(m_play.Player2P[2],
								ZonePlay.m_pMain.m_nWorkWidth + 100, 10, 0);
					} else {
						ZoneMain.m_Graphics.drawImage(m_play.Player2P[3],
								ZonePlay.m_pMain.m_nWorkWidth + 100, 10, 0);
					}
				}
			} else if (TitleBlue.JoinSussice) {
				if (ZoneMain.coin <= 0) {
					if (m_play.m_nFrameCount % 5 == 0) {
						ZoneMain.m_Graphics.drawImage(m_play.NoCion,
								ZonePlay.m_pMain.m_nWorkWidth + 100, 10, 0);
					} else {
						ZoneMain.m_Graphics.drawImage(m_play.NoCion1,
								ZonePlay.m_pMain.m_nWorkWidth + 100, 10, 0);
					}
				} else {
					if (m_play.m_nFrameCount % 5 == 0) {
						ZoneMain.m_Graphics
								.drawImage(m_play.Player[2],
										ZonePlay.m_pMain.m_nWorkWidth + 100,
										10, 0);
					} else {
						ZoneMain.m_Graphics
								.drawImage(m_play.Player[3],
										ZonePlay.m_pMain.m_nWorkWidth + 100,
										10, 0);
					}
				}
			}
		}

	}

	/**
	 * Mirror of drawGameUI_1P at the left edge, used on the JoinSussice side. The frame sits at x
	 * 0, the life bar grows rightward after m_imgState[2], and the score is right-aligned so its
	 * last digit sits at x 70. It reads the same 2P score, life count and life, and its portrait
	 * branch has no demo case.
	 */
	public void drawGameUI_2P() {
		// 主角头像，和死亡图
		if (!ZonePlay.m_bHeroClear2P) {
			int nMove = 10;
			int BaseBean = ZonePlay.m_nHeroValue2P[ZonePlay.V_SCORE];

			int t_nNumber = 0;
			while (true) {
				BaseBean = BaseBean / 10;
				if (BaseBean != 0) {
					t_nNumber++;
				} else {
					break;
				}
			}

			int[] m_NumberList = new int[t_nNumber + 1];
			BaseBean = ZonePlay.m_nHeroValue2P[ZonePlay.V_SCORE];
			for (int j = t_nNumber; j >= 0; j--) {
				if (j != 0) {
					int t_nBase = 1;
					for (int k = 0; k < j; k++) {
						t_nBase = t_nBase * 10;
					}
					m_NumberList[t_nNumber - j] = BaseBean / t_nBase;

					BaseBean = BaseBean % t_nBase;
				} else {
					m_NumberList[t_nNumber - j] = BaseBean;
				}
			}

			if (ZonePlay.m_pHero2P.m_nMaxLife >= 130) {
				m_play.m_bHeroExEnergy2P = true;
			} else {
				m_play.m_bHeroExEnergy2P = false;
			}
			ZonePlay.m_pMain.MoDrawImgClip(m_play.m_imgState[3], 0, nMove + 0,
					0, 0, m_play.m_imgState[3].getWidth(),
					m_play.m_imgState[3].getHeight());
			
			// 头像
			Image mirroImg = m_play.m_imgState[5 + ZonePlay.m_nHeroValue2P[ZonePlay.V_LIFE]];
			ZonePlay.m_pMain.MoDrawImgClip(
					mirroImg
					, m_play.m_imgState[3].getWidth(), nMove + 3, 0, 0,
					mirroImg.getWidth(), mirroImg.getHeight());

			if (m_play.m_bHeroExEnergy2P) {
				mirroImg = m_play.m_imgState[29];
			} else {
				mirroImg = m_play.m_imgState[0];
			}
			ZonePlay.m_pMain.MoDrawImg(mirroImg, 0,
					m_play.m_imgState[3].getHeight() + nMove);
			//黄血
			ZonePlay.m_pMain.MoDrawImg(m_play.m_imgState[2], 3,
					m_play.m_imgState[3].getHeight() + 1 + nMove);
			if (ZonePlay.m_pHero2P != null) {
				for (int i = 0; i < ZonePlay.m_pHero2P.m_nLife / 4; i++)
					ZonePlay.m_pMain.MoDrawImgClip(m_play.m_imgState[1],
							m_play.m_imgState[2].getWidth() + 3 + i
									* m_play.m_imgState[1].getWidth(),
							m_play.m_imgState[3].getHeight() + 1 + nMove, 0, 0,
							m_play.m_imgState[1].getWidth(),
							m_play.m_imgState[1].getHeight());
			}

			// 游戏分数
			mirroImg = m_play.m_imgState[13];
			int startX = 40 + 30 - (m_NumberList.length - 1) * 8;
			for (int i = 0; i < m_NumberList.length; i++) {
				ZonePlay.m_pMain.MoDrawImgClip(mirroImg, i * 8 + startX, nMove
						+ 10, m_NumberList[i] * 7, 0, 7, 7);
			}

			boolean bDraw = false;
			if (ZonePlay.m_pHero2P.m_nLife <= 20) {
				if (ZonePlay.m_pHero2P.m_nLife > 10) {
					if (m_play.m_nFrameCount % 18 < 9) {
						bDraw = true;
					}
				} else if (ZonePlay.m_pHero2P.m_nLife > 5) {
					if (m_play.m_nFrameCount % 10 < 5) {
						bDraw = true;
					}
				} else if (ZonePlay.m_pHero2P.m_nLife > 2) {
					if (m_play.m_nFrameCount % 6 < 3) {
						bDraw = true;
					}
				} else {
					if (m_play.m_nFrameCount % 4 < 2) {
						bDraw = true;
					}
				}
			}

			if (bDraw) {
				ZonePlay.m_pMain.MoDrawImg(//红声线
						m_play.m_imgState[31],
						16, 32 + nMove);
			}
			
			if(TitleBlue.JoinSussice){
			
				if (!ZonePlay.m_bHeroClear2P) {
					if (m_play.m_nFrameCount % 10 == 0) {
						ZoneMain.m_Graphics.drawImage(m_play.Player[0],
								40, 10, 0);
					} else {
						ZoneMain.m_Graphics.drawImage(m_play.Player[1],
								40, 10, 0);
					}
			}
			} else if ((TitleBlue.ServerSussice)) {
				if (!ZonePlay.m_bHeroClear2P) {
					if (m_play.m_nFrameCount % 10 == 0) {
						ZoneMain.m_Graphics.drawImage(m_play.Player2P[0],
								40, 10, 0);
					} else {
						ZoneMain.m_Graphics.drawImage(m_play.Player2P[1],
								40, 10, 0);
					}
				}
		
			}

		}
		if (ZonePlay.m_bHeroClear2P) {

			if (TitleBlue.ServerSussice) {
				if (ZoneMain.coin <= 0) {
					if (m_play.m_nFrameCount % 5 == 0) {
						ZoneMain.m_Graphics.drawImage(m_play.NoCion, 0, 10, 0);
					} else {
						ZoneMain.m_Graphics.drawImage(m_play.NoCion1, 0, 10, 0);
					}
				} else {
					if (m_play.m_nFrameCount % 5 == 0) {
						ZoneMain.m_Graphics.drawImage(m_play.Player2P[2], 0,
								10, 0);
					} else {
						ZoneMain.m_Graphics.drawImage(m_play.Player2P[3], 0,
								10, 0);
					}
				}
			} else if (TitleBlue.JoinSussice) {
				if (ZoneMain.coin <= 0) {
					if (m_play.m_nFrameCount % 5 == 0) {
						ZoneMain.m_Graphics.drawImage(m_play.NoCion, 0, 10, 0);
					} else {
						ZoneMain.m_Graphics.drawImage(m_play.NoCion1, 0, 10, 0);
					}
				} else {
					if (m_play.m_nFrameCount % 5 == 0) {
						ZoneMain.m_Graphics.drawImage(m_play.Player[2], 0,
								10, 0);
					} else {
						ZoneMain.m_Graphics.drawImage(m_play.Player[3], 0,
								10, 0);
					}
				}
			}
		}
	}

	/**
	 * Picks the status layout by side: the JoinSussice side gets the left-hand layout, the
	 * ServerSussice side or demo play gets the right-hand one, and any other case draws none. It
	 * then advances the item-name banner if one is showing.
	 */
	public void DrawMapInter() {
		if(TitleBlue.JoinSussice){
		drawGameUI_2P();
	} else if (TitleBlue.ServerSussice || ZoneMain.demoPlay) {
		drawGameUI_1P();
	}
	// 名字从屏幕一侧滑向另一侧，滑出屏幕后复位
	if(nameshow2P){
		// The banner slides 8 px per call. Started at name_x 100, it is drawn at 90 + 8 *
		// m_nTextFrame and stops once that passes 480, at m_nTextFrame 49. At that point name_x,
		// name_y and the banner flag are cleared.
		if(name_x <240){
			ZoneMain.m_Graphics.drawImage(m_play.spname,name_x -10+m_nTextFrame*8, name_y-10, 0);
		}
		else if(name_x >240){
			ZoneMain.m_Graphics.drawImage(m_play.spname,name_x -10-m_nTextFrame*8, name_y-10, 0);
		}
		if(name_x <240){
			if(name_x -10+m_nTextFrame*8 >480){
				nameshow2P = false;
				m_nTextFrame = 0;
				name_x=0;
				name_y=0;
			}
		}else if(name_x >240){
			if(name_x -10-m_nTextFrame*8 <0){
				nameshow2P = false;
				m_nTextFrame = 0;
				name_x=0;
				name_y=0;
			}
		}
		m_nTextFrame++;
	}
	}

	
	/**
	 * Resolves each 2P shot for this call. State 1 tests walls and enemies; state 2 spawns the
	 * impact effect (none for type 22) and moves to 3; state 3 frees the slot. A shot that hits
	 * therefore holds its slot for two more calls.
	 */
	public void ShootLogic() {
		int block = 0;
		for (int ix = 0; ix < m_play.SHOOT_MAX; ix ++){
			if (m_play.m_pHeroShoot2P[ix] != null){

				// Shot tile coordinates truncate, without the +7 rounding used for the hero.
				m_play.m_pHeroShoot2P[ix].m_nTileX = (m_play.m_pHeroShoot2P[ix].m_nScrX/8) + m_play.m_nStartTileX + 0 ;
				m_play.m_pHeroShoot2P[ix].m_nTileY = ((m_play.m_pMain.m_nWorkHeight - m_play.m_pHeroShoot2P[ix].m_nScrY)/8) + m_play.m_nStartTileY - 1 -0  ;

				TEnemy m_Shoot = m_play.m_pHeroShoot2P[ix];
				// m_ShootForward is the same object as m_Shoot. The forward probes shift its tile
				// coordinates one step in the travel direction, query GetNextBlockIndexs, and
				// shift them back before anything else reads them.
				TEnemy m_ShootForward = m_play.m_pHeroShoot2P[ix];
				// A shot that is out of the work area by more than its own size is marked 3 and
				// freed by the switch below in this same call.
				if( m_Shoot.m_nScrX > m_play.m_pMain.m_nWorkWidth || m_Shoot.m_nScrX < -m_Shoot.m_nBoyWidth || m_Shoot.m_nScrY > m_play.m_pMain.m_nWorkHeight || m_Shoot.m_nScrY < -m_Shoot.m_nBoyHeight )   m_play.m_pHeroShoot2P[ix].m_byState = 3;
				switch( m_Shoot.m_byState )
				{
				case 1 :

					// When no cells lie ahead, the shot ends (state 3) and is freed on the next
					// call.
					int[] nNextIndex = m_play.GetNextBlockIndexs( m_Shoot, m_Shoot.m_byDir, 1 );
					if(nNextIndex==null){
						m_Shoot.m_byState   = 3;
						break;
					}
					switch( m_Shoot.m_byDir )
					{
					// Diagonals test a per-type subset of the returned cells. Directions 1 to 3
					// take column 1 of nShootNextIndexDB, 13 to 15 column 0, 9 to 11 column 2, and
					// 5 to 7 column 3. Types 22 and 23 use nShootNextIndexDB_Extra[type - 22]
					// instead; for example, type 23 reads row 1.
					case 1 :
					case 2 :
					case 3 :
						int[] nNextIndex_UR;
						if(m_Shoot.m_byRegNum==22||m_Shoot.m_byRegNum==23){
							nNextIndex_UR = m_play.nShootNextIndexDB_Extra[m_Shoot.m_byRegNum-22][1];
						}else{
							nNextIndex_UR = m_play.nShootNextIndexDB[m_Shoot.m_byRegNum][1];
						}
						// On stage 7, shots in tile rows 98 to 128 and 162 to 198 skip every wall
						// test, both the immediate one and the forward one.
						if(ZoneMain.m_nCurrentStage!=7||((m_Shoot.m_nTileY<98||m_Shoot.m_nTileY>128)&&((m_Shoot.m_nTileY<162||m_Shoot.m_nTileY>198)))){
							for( int j=0; j<nNextIndex_UR.length; j++ )
							{
								// Only indexes from 1 to m_byBlock.length - 1 are read; an index
								// outside that range marks the shot for removal.
								if( nNextIndex[ nNextIndex_UR[j] ]<m_play.m_byBlock.length&&nNextIndex[ nNextIndex_UR[j] ]> 0 )
								{
									block 	= m_play.m_byBlock[ nNextIndex[ nNextIndex_UR[j] ] ];
								}else{
									m_play.m_pHeroShoot2P[ix].m_byState   = 3;
								}
								// Here wall values are 8 to 1997 (block < 1998), two fewer at the
								// top than the 8 to 1999 range used for movement. A hit moves the
								// shot to state 2 with its frame cleared.
								if( block > 7 && block < 1999-1 )
								{
									m_Shoot.m_byState   = 2;
									m_Shoot.m_nCurFrame = 0;
									break;
								}
							}
						}
						if( m_Shoot.m_byState != 2 )
						{
							// The forward probe looks one more tile along the diagonal: tile Y up
							// one and X right one for directions 1 to 3. A wall there only drops
							// m_nShootSpeed to 1.
							m_ShootForward.m_nTileY++;
							m_ShootForward.m_nTileX++;
							int[] nNextIndexForward = m_play.GetNextBlockIndexs( m_ShootForward, m_ShootForward.m_byDir, 1 );
							m_ShootForward.m_nTileY--;
							m_ShootForward.m_nTileX--;
							if(nNextIndexForward==null){
								m_play.m_pHeroShoot2P[ix].m_byState   = 3;
								break;
							}
							if(ZoneMain.m_nCurrentStage!=7||((m_Shoot.m_nTileY<98||m_Shoot.m_nTileY>128)&&((m_Shoot.m_nTileY<162||m_Shoot.m_nTileY>198)))){
								for( int j=0; j<nNextIndex_UR.length; j++ )
								{
									if( nNextIndexForward[ nNextIndex_UR[j] ]<m_play.m_byBlock.length&&nNextIndexForward[ nNextIndex_UR[j] ]> 0)
									{
										block 	= m_play.m_byBlock[ nNextIndexForward[ nNextIndex_UR[j] ] ];
									}else{
										m_play.m_pHeroShoot2P[ix].m_byState   = 3;
									}
									if( block > 7 && block < 1999-1 )
									{
										m_ShootForward.m_nShootSpeed = 1;
										break;
									}
								}
							}
						}
						break;
					case 13 :
					case 14 :
					case 15 :
						int[] nNextIndex_UL;
						if(m_Shoot.m_byRegNum==22||m_Shoot.m_byRegNum==23){
							nNextIndex_UL = m_play.nShootNextIndexDB_Extra[m_Shoot.m_byRegNum-22][0];
						}else{
							nNextIndex_UL = m_play.nShootNextIndexDB[m_Shoot.m_byRegNum][0];	
						}
						if(ZoneMain.m_nCurrentStage!=7||((m_Shoot.m_nTileY<98||m_Shoot.m_nTileY>128)&&((m_Shoot.m_nTileY<162||m_Shoot.m_nTileY>198)))){
							for( int j=0; j<nNextIndex_UL.length; j++ )
							{
								if( nNextIndex[ nNextIndex_UL[j] ]<m_play.m_byBlock.length&&nNextIndex[ nNextIndex_UL[j] ]> 0 )
								{
									block 	= m_play.m_byBlock[ nNextIndex[ nNextIndex_UL[j] ] ];
								}else{
									m_play.m_pHeroShoot2P[ix].m_byState   = 3;
								}
								if( block > 7 && block < 1999-1 )
								{
									m_Shoot.m_byState   = 2;
									m_Shoot.m_nCurFrame = 0;

									break;
								}
							}
						}
						if( m_Shoot.m_byState != 2 )
						{
							m_ShootForward.m_nTileY++;
							m_ShootForward.m_nTileX--;
							int[] nNextIndexForward = m_play.GetNextBlockIndexs( m_ShootForward, m_ShootForward.m_byDir, 1 );
							m_ShootForward.m_nTileY--;
							m_ShootForward.m_nTileX++;
							if(nNextIndexForward==null){
								m_play.m_pHeroShoot2P[ix].m_byState   = 3;
								break;
							}
							if(ZoneMain.m_nCurrentStage!=7||((m_Shoot.m_nTileY<98||m_Shoot.m_nTileY>128)&&((m_Shoot.m_nTileY<162||m_Shoot.m_nTileY>198)))){
								for( int j=0; j<nNextIndex_UL.length; j++ )
								{
									if( nNextIndexForward[ nNextIndex_UL[j] ]<m_play.m_byBlock.length&&nNextIndexForward[ nNextIndex_UL[j] ]> 0)
									{
										block 	= m_play.m_byBlock[ nNextIndexForward[ nNextIndex_UL[j] ] ];
									}else{
										m_play.m_pHeroShoot2P[ix].m_byState   = 3;
									}
									if( block > 7 && block < 1999-1 )
									{
										m_ShootForward.m_nShootSpeed = 1;
										break;
									}
								}
							}
						}
						break;
					case 5 :
					case 6 :
					case 7 :
						int[] nNextIndex_DL;
						if(m_Shoot.m_byRegNum==22||m_Shoot.m_byRegNum==23){
							nNextIndex_DL = m_play.nShootNextIndexDB_Extra[m_Shoot.m_byRegNum-22][3];
						}else{
							nNextIndex_DL = m_play.nShootNextIndexDB[m_Shoot.m_byRegNum][3];	
						}
						if(ZoneMain.m_nCurrentStage!=7||((m_Shoot.m_nTileY<98||m_Shoot.m_nTileY>128)&&((m_Shoot.m_nTileY<162||m_Shoot.m_nTileY>198)))){
							for( int j=0; j<nNextIndex_DL.length; j++ )
							{
								if( nNextIndex[ nNextIndex_DL[j] ]<m_play.m_byBlock.length&&nNextIndex[ nNextIndex_DL[j] ]>0)
								{
									block 	= m_play.m_byBlock[ nNextIndex[ nNextIndex_DL[j] ] ];
								}else{
									m_play.m_pHeroShoot2P[ix].m_byState   = 3;
								}	
								if( block > 7 && block < 1999-1 )
								{
									m_Shoot.m_byState   = 2;
									m_Shoot.m_nCurFrame = 0;
									break;
								}
							}	
						}
						if( m_Shoot.m_byState != 2 )
						{
							m_ShootForward.m_nTileY--;
							m_ShootForward.m_nTileX++;
							int[] nNextIndexForward = m_play.GetNextBlockIndexs( m_ShootForward, m_ShootForward.m_byDir, 1 );
							m_ShootForward.m_nTileY++;
							m_ShootForward.m_nTileX--;
							if(nNextIndexForward==null){
								m_play.m_pHeroShoot2P[ix].m_byState   = 3;
								break;
							}
							if(ZoneMain.m_nCurrentStage!=7||((m_Shoot.m_nTileY<98||m_Shoot.m_nTileY>128)&&((m_Shoot.m_nTileY<162||m_Shoot.m_nTileY>198)))){
								for( int j=0; j<nNextIndex_DL.length; j++ )
								{
									if( nNextIndexForward[ nNextIndex_DL[j] ]<m_play.m_byBlock.length&&nNextIndexForward[ nNextIndex_DL[j] ]> 0)
									{
										block 	= m_play.m_byBlock[ nNextIndexForward[ nNextIndex_DL[j] ] ];
									}else{
										m_play.m_pHeroShoot2P[ix].m_byState   = 3;
									}
									if( block > 7 && block < 1999-1 )
									{
										m_ShootForward.m_nShootSpeed = 1;
										break;
									}
								}						
							}
						}
						break;
					// Straight shots test every returned cell. The forward probe shifts tile Y by
					// +1 for up (0) and -1 for down (8), and tile X by +1 for right (4) and -1 for
					// left (12).
					case 0 :
						if(ZoneMain.m_nCurrentStage!=7||((m_Shoot.m_nTileY<98||m_Shoot.m_nTileY>128)&&((m_Shoot.m_nTileY<162||m_Shoot.m_nTileY>198)))){
							for( int j=0; j<nNextIndex.length; j++ )
							{
								if( nNextIndex[ j ]<m_play.m_byBlock.length&&m_play.m_byBlock[ nNextIndex[ j ] ] > 7 && m_play.m_byBlock[ nNextIndex[ j ] ] < 1999-1 )
								{
									m_Shoot.m_byState   = 2;
									m_Shoot.m_nCurFrame = 0;
								}
							}
						}
						if( m_Shoot.m_byState != 2 )
						{
							m_ShootForward.m_nTileY++;
							int[] nNextIndexForward = m_play.GetNextBlockIndexs( m_ShootForward, m_ShootForward.m_byDir, 1 );
							m_ShootForward.m_nTileY--;
							if(nNextIndexForward==null){
								m_play.m_pHeroShoot2P[ix].m_byState   = 3;
								break;
							}
							if(ZoneMain.m_nCurrentStage!=7||((m_Shoot.m_nTileY<98||m_Shoot.m_nTileY>128)&&((m_Shoot.m_nTileY<162||m_Shoot.m_nTileY>198)))){
								for( int j=0; j<nNextIndexForward.length; j++ )
								{
									if( nNextIndexForward[ j ]<m_play.m_byBlock.length&&m_play.m_byBlock[ nNextIndexForward[ j ] ] > 7 && m_play.m_byBlock[ nNextIndexForward[ j ] ] < 1999-1 )
									{
										m_ShootForward.m_nShootSpeed = 1;
									}
								}
							}
						}
						break;
					case 8 :
						if(ZoneMain.m_nCurrentStage!=7||((m_Shoot.m_nTileY<98||m_Shoot.m_nTileY>128)&&((m_Shoot.m_nTileY<162||m_Shoot.m_nTileY>198)))){
							for( int j=0; j<nNextIndex.length; j++ )
							{
								if( nNextIndex[ j ]<m_play.m_byBlock.length&&m_play.m_byBlock[ nNextIndex[ j ] ] > 7 && m_play.m_byBlock[ nNextIndex[ j ] ] < 1999-1 )
								{
									m_Shoot.m_byState   = 2;
									m_Shoot.m_nCurFrame = 0;
								}
							}
						}
						if( m_Shoot.m_byState != 2 )
						{
							m_ShootForward.m_nTileY--;
							int[] nNextIndexForward = m_play.GetNextBlockIndexs( m_ShootForward, m_ShootForward.m_byDir, 1 );
							m_ShootForward.m_nTileY++;
							if(nNextIndexForward==null){
								m_play.m_pHeroShoot2P[ix].m_byState   = 3;
								break;
							}if(ZoneMain.m_nCurrentStage!=7||((m_Shoot.m_nTileY<98||m_Shoot.m_nTileY>128)&&((m_Shoot.m_nTileY<162||m_Shoot.m_nTileY>198)))){
								for( int j=0; j<nNextIndexForward.length; j++ )
								{
									if( nNextIndexForward[ j ]<m_play.m_byBlock.length&&m_play.m_byBlock[ nNextIndexForward[ j ] ] > 7 && m_play.m_byBlock[ nNextIndexForward[ j ] ] < 1999-1 )
									{
										m_ShootForward.m_nShootSpeed = 1;
									}
								}
							}
						}
						break;
					case 4 :
						if(ZoneMain.m_nCurrentStage!=7||((m_Shoot.m_nTileY<98||m_Shoot.m_nTileY>128)&&((m_Shoot.m_nTileY<162||m_Shoot.m_nTileY>198)))){
							for( int j=0; j<nNextIndex.length; j++ )
							{
								if( nNextIndex[ j ]<m_play.m_byBlock.length&&nNextIndex[ j ]>0&&m_play.m_byBlock[ nNextIndex[ j ] ] > 7 && m_play.m_byBlock[ nNextIndex[ j ] ] < 1999-1 )
								{
									m_Shoot.m_byState   = 2;
									m_Shoot.m_nCurFrame = 0;
								}
							}
						}
						if( m_Shoot.m_byState != 2 )
						{
							m_ShootForward.m_nTileX++;
							int[] nNextIndexForward = m_play.GetNextBlockIndexs( m_ShootForward, m_ShootForward.m_byDir, 1 );
							m_ShootForward.m_nTileX--;
							if(nNextIndexForward==null){
								m_play.m_pHeroShoot2P[ix].m_byState   = 3;
								break;
							}if(ZoneMain.m_nCurrentStage!=7||((m_Shoot.m_nTileY<98||m_Shoot.m_nTileY>128)&&((m_Shoot.m_nTileY<162||m_Shoot.m_nTileY>198)))){
								for( int j=0; j<nNextIndexForward.length; j++ )
								{
									if( nNextIndexForward[ j ]<m_play.m_byBlock.length&&nNextIndexForward[ j ]>0&&m_play.m_byBlock[ nNextIndexForward[ j ] ] > 7 && m_play.m_byBlock[ nNextIndexForward[ j ] ] < 1999-1 )
									{
										m_ShootForward.m_nShootSpeed = 1;
									}
								}
							}
						}
						break;
					case 12 :
							if(ZoneMain.m_nCurrentStage!=7||((m_Shoot.m_nTileY<98||m_Shoot.m_nTileY>128)&&((m_Shoot.m_nTileY<162||m_Shoot.m_nTileY>198)))){
								for( int j=0; j<nNextIndex.length; j++ )
									{
										if( nNextIndex[ j ]<m_play.m_byBlock.length&&nNextIndex[ j ]>0&&m_play.m_byBlock[ nNextIndex[ j ] ] > 7 && m_play.m_byBlock[ nNextIndex[ j ] ] < 1999-1 )
									{
										m_Shoot.m_byState   = 2;
										m_Shoot.m_nCurFrame = 0;
									}
								}
						}
						if( m_Shoot.m_byState != 2 )
						{
								m_ShootForward.m_nTileX--;
								int[] nNextIndexForward = m_play.GetNextBlockIndexs( m_ShootForward, m_ShootForward.m_byDir, 1 );
								m_ShootForward.m_nTileX++;
								if(nNextIndexForward==null){
									m_play.m_pHeroShoot2P[ix].m_byState   = 3;
									break;
								}if(ZoneMain.m_nCurrentStage!=7||((m_Shoot.m_nTileY<98||m_Shoot.m_nTileY>128)&&((m_Shoot.m_nTileY<162||m_Shoot.m_nTileY>198)))){
									for( int j=0; j<nNextIndexForward.length; j++ )
									{
										if( nNextIndexForward[ j ]<m_play.m_byBlock.length&&nNextIndexForward[ j ]>0&&m_play.m_byBlock[ nNextIndexForward[ j ] ] > 7 && m_play.m_byBlock[ nNextIndexForward[ j ] ] < 1999-1 )
										{
											m_ShootForward.m_nShootSpeed = 1;
										}
									}
								}
						}
						break;
					case 9 :
					case 10 :
					case 11 :
						int[] nNextIndex_UL_1;
						if(m_Shoot.m_byRegNum==22||m_Shoot.m_byRegNum==23){
							nNextIndex_UL_1 = m_play.nShootNextIndexDB_Extra[m_Shoot.m_byRegNum-22][2];
						}else{
							nNextIndex_UL_1 = m_play.nShootNextIndexDB[m_Shoot.m_byRegNum][2];
						}
						if(ZoneMain.m_nCurrentStage!=7||((m_Shoot.m_nTileY<98||m_Shoot.m_nTileY>128)&&((m_Shoot.m_nTileY<162||m_Shoot.m_nTileY>198)))){
							for( int j=0; j<nNextIndex_UL_1.length; j++ )
								{
									if( nNextIndex[ nNextIndex_UL_1[j] ]<m_play.m_byBlock.length&&nNextIndex[ nNextIndex_UL_1[j] ]> 0)
									{
										block 	= m_play.m_byBlock[ nNextIndex[ nNextIndex_UL_1[j] ] ];
									}else{
										m_play.m_pHeroShoot2P[ix].m_byState   = 3;
									}
									if( block > 7 && block < 1999-1 )
									{
										m_Shoot.m_byState   = 2;
										m_Shoot.m_nCurFrame = 0;

										break;
									}
								}
						}
						if( m_Shoot.m_byState != 2 )
						{
							m_ShootForward.m_nTileY--;
							m_ShootForward.m_nTileX--;
							int[] nNextIndexForward = m_play.GetNextBlockIndexs( m_ShootForward, m_ShootForward.m_byDir, 1 );
							m_ShootForward.m_nTileY++;
							m_ShootForward.m_nTileX++;
							if(nNextIndexForward==null){
								m_play.m_pHeroShoot2P[ix].m_byState   = 3;
								break;
							}
							if(ZoneMain.m_nCurrentStage!=7||((m_Shoot.m_nTileY<98||m_Shoot.m_nTileY>128)&&((m_Shoot.m_nTileY<162||m_Shoot.m_nTileY>198)))){
								for( int j=0; j<nNextIndex_UL_1.length; j++ )
								{
									if( nNextIndexForward[ nNextIndex_UL_1[j] ]<m_play.m_byBlock.length&&nNextIndexForward[ nNextIndex_UL_1[j] ]> 0)
									{
										block 	= m_play.m_byBlock[ nNextIndexForward[ nNextIndex_UL_1[j] ] ];
									}else{
										m_play.m_pHeroShoot2P[ix].m_byState   = 3;
									}if( block > 7 && block < 1999-1 )
									{
										m_ShootForward.m_nShootSpeed = 1;
										break;
									}
								}
							}
						}					
						break;
					}	
					// Stage 7 only. A shot that touches one of the 2 x 6 m_bFlowMon targets clears
					// that target's flag, as long as that column's span overlaps the work area.
					// Each target is a 55 x 47 box, spaced 64 px apart vertically and offset by
					// m_nFlowStep. The shot itself is not used up by this.
					if(ZoneMain.m_nCurrentStage==7){
						for(int kt=0;kt<2;kt++){
							for(int jt=0;jt<6;jt++){
								if(m_play.m_bFlowMon[kt][jt]==true){
									int x1=m_play.m_nFlowTile[kt+6][0]*8;
									int i1=m_play.m_nFlowTile[kt+6][2]*8;
									int y1=(m_play.m_nEndTileY-m_play.m_nFlowTile[kt+6][1]+2)*8;
									int y2=(m_play.m_nEndTileY-m_play.m_nFlowTile[kt+6][3]+2)*8;
									if(y2>0&&y1<m_play.m_pMain.m_nWorkHeight&&m_play.RegionCombine(m_Shoot.m_nScrX,m_Shoot.m_nScrY, m_Shoot.m_nBoyWidth, m_Shoot.m_nBoyHeight,x1+3,(jt-1)*64+m_play.m_nFlowStep+y1,55,47)){
										m_play.m_bFlowMon[kt][jt]=false;
									}
								}
							}
						}
					}
					// The same exclusions as the orbit apply here, with type 27 skipped while
					// m_nMoveCount is below 13.
					for (int i = 0; i <  m_play.m_nChaMaxCount; i++) {
						TEnemy enemy = m_play.m_pEnemy[i];
						if(enemy==null || !enemy.m_bLive || enemy.m_byState == 2 || enemy.m_byState == 2 || enemy.m_byState == 3 || enemy.m_byRegNum==33
								||enemy.m_byRegNum==34||enemy.m_byRegNum==35||enemy.m_byRegNum==36||enemy.m_byRegNum==49||enemy.m_byRegNum==55||enemy.m_byRegNum==56
								||enemy.m_byRegNum==59||enemy.m_byRegNum==60||enemy.m_byRegNum==61||(enemy.m_byRegNum==27&&enemy.m_nMoveCount<13))	continue;
						// Type 22 tests a hit box centred on its position; other types test their
						// box from the top-left corner.
						if(m_Shoot.m_byRegNum==22){
							if(m_play.RegionCombine( m_Shoot.m_nScrX -(m_Shoot.m_nBoyWidth /2), m_Shoot.m_nScrY -(m_Shoot.m_nBoyHeight /2), m_Shoot.m_nBoyWidth , m_Shoot.m_nBoyHeight, enemy.m_nScrX , enemy.m_nScrY, enemy.m_nBoyWidth , enemy.m_nBoyHeight)){
								// Types 51, 25, 26 and 56 stop the shot without taking damage.
								if(enemy.m_byRegNum == 51||enemy.m_byRegNum==25||enemy.m_byRegNum==26||enemy.m_byRegNum==56){
									m_Shoot.m_byState = 2;
									m_Shoot.m_nCurFrame = 0;
								}else{
									m_Shoot.m_byState = 2;
									m_Shoot.m_nCurFrame = 0;
									if(m_play.m_pEnemy[i].m_nLife > 0){	
										if(m_play.m_pEnemy[i].m_byRegNum != 50){
											// Damage is byte 4 of the shot type's five-byte
											// m_byShootDBInfo record; for example, type 2 reads
											// index 14. The enemy is left in state 4 with its
											// reduced life, and no death state or score is set
											// here.
											m_play.m_pEnemy[i].m_nLife -= ZoneMain.m_byShootDBInfo[m_Shoot.m_byRegNum*5+4];
											m_play.m_pEnemy[i].m_nCurFrame = 0;
											// Type 39 is checked after the damage, against its new
											// life: landing exactly on 0, 10, 20 or 30 sets head
											// and decrements mosl.
											if(m_play.m_pEnemy[i].m_byRegNum==39){
												switch(enemy.m_nLife){
												case 0:enemy.head=true;enemy.mosl--;break;
												case 10:enemy.head=true;enemy.mosl--;break;
												case 20:enemy.head=true;enemy.mosl--;break;
												case 30:enemy.head=true;enemy.mosl--;break;
												}
											}
											m_play.m_pEnemy[i].m_byState = 4;
										}
										else{
											// Type 50 takes no damage directly. The same head and
											// tail walk as in drawNewBullet spreads 5 damage
											// through the group sharing the struck enemy's
											// m_monsterIndex.
											m_play.m_pEnemy[i].bHit=true;
											for(int s=0;s<m_play.m_nChaMaxCount;s++){
												if(m_play.m_pEnemy[s]==null) continue;
												if(m_play.m_pEnemy[s].m_byRegNum==50&&m_play.m_pEnemy[s].m_monsterIndex==enemy.m_monsterIndex){
													m_play.m_pEnemy[s].m_nCurFrame = 0;
													if(m_play.m_pEnemy[s].m_byState  != 2)
														m_play.m_pEnemy[s].m_byState = 4;
												}
												boolean sidie=false;
												switch(enemy.m_monsterIndex){
												case 0:sidie=m_play.mosterDie;break;
												case 1:sidie=m_play.mosterDie_1;break;
												case 2:sidie=m_play.mosterDie_2;break;
												case 3:sidie=m_play.mosterDie_3;break;
												case 4:sidie=m_play.mosterDie_4;break;
												case 5:sidie=m_play.mosterDie_5;break;
												case 6:sidie=m_play.mosterDie_6;break;
												case 7:sidie=m_play.mosterDie_7;break;
												case 8:sidie=m_play.mosterDie_8;break;
												case 9:sidie=m_play.mosterDie_9;break;
												case 10:sidie=m_play.mosterDie_10;break;
												case 11:sidie=m_play.mosterDie_11;break;
												case 12:sidie=m_play.mosterDie_12;break;
												}
												if(!sidie){
													if(m_play.m_pEnemy[s].head&&m_play.m_pEnemy[s].m_monsterIndex==enemy.m_monsterIndex){
														m_play.m_pEnemy[s].m_nLife-=5;
														if(m_play.m_pEnemy[s].m_nLife<=0){
															for(int l=0;l<m_play.m_nChaMaxCount;l++){
																if(m_play.m_pEnemy[l]!=null&&m_play.m_pEnemy[l].m_byRegNum==50&&m_play.m_pEnemy[l].m_monsterDie==m_play.m_pEnemy[s].m_monsterDie+1&&
																		m_play.m_pEnemy[l].m_monsterIndex==enemy.m_monsterIndex){
																	m_play.m_pEnemy[l].head=true;
																}
															}
														}
													}
												} else {
													if(m_play.m_pEnemy[s].tail&&m_play.m_pEnemy[s].m_monsterIndex==enemy.m_monsterIndex){
														m_play.m_pEnemy[s].m_nLife-=5;
															if(m_play.m_pEnemy[s].m_nLife<=0){
																for(int l=0;l<m_play.m_nChaMaxCount;l++){
																	if(m_play.m_pEnemy[l]!=null&&m_play.m_pEnemy[l].m_byRegNum==50&&m_play.m_pEnemy[l].m_monsterDie==m_play.m_pEnemy[s].m_monsterDie-1&&
																			m_play.m_pEnemy[l].m_monsterIndex==enemy.m_monsterIndex){
																		m_play.m_pEnemy[l].tail=true;
																	}
																}
															}
													}
												}
											}
										}
									}
								}
							}else {
								// A miss clears bHit on that enemy, so a later shot in the same
								// call can clear a flag that an earlier shot set.
								m_play.m_pEnemy[i].bHit=false;
							}
						}else{
							boolean bCol = m_play.RegionCombine( m_Shoot.m_nScrX , m_Shoot.m_nScrY , m_Shoot.m_nBoyWidth , m_Shoot.m_nBoyHeight, enemy.m_nScrX , enemy.m_nScrY, enemy.m_nBoyWidth , enemy.m_nBoyHeight);
							if( bCol  )
							{				
								// 产生子弹被打到的爆炸效果
								if(enemy.m_byRegNum == 51||enemy.m_byRegNum==25||enemy.m_byRegNum==26||enemy.m_byRegNum==56){
									m_Shoot.m_byState = 2;
									m_Shoot.m_nCurFrame = 0;
								}else{
									m_Shoot.m_byState = 2;
									m_Shoot.m_nCurFrame = 0;
									if(m_play.m_pEnemy[i].m_nLife > 0){		
										if(m_play.m_pEnemy[i].m_byRegNum != 50){
											m_play.m_pEnemy[i].m_nLife -= ZoneMain.m_byShootDBInfo[m_Shoot.m_byRegNum*5+4];
											m_play.m_pEnemy[i].m_nCurFrame = 0;
											if(m_play.m_pEnemy[i].m_byRegNum==39){
												switch(enemy.m_nLife){
												case 0:enemy.head=true;enemy.mosl--;break;
												case 10:enemy.head=true;enemy.mosl--;break;
												case 20:enemy.head=true;enemy.mosl--;break;
												case 30:enemy.head=true;enemy.mosl--;break;
												}
											}
											m_play.m_pEnemy[i].m_byState = 4;
										}
										else{
											m_play.m_pEnemy[i].bHit=true;
											for(int s=0;s<m_play.m_nChaMaxCount;s++){
												if(m_play.m_pEnemy[s]==null) continue;
												if(m_play.m_pEnemy[s].m_byRegNum==50&&m_play.m_pEnemy[s].m_monsterIndex==enemy.m_monsterIndex){
													m_play.m_pEnemy[s].m_nCurFrame = 0;
													if(m_play.m_pEnemy[s].m_byState  != 2)
														m_play.m_pEnemy[s].m_byState = 4;
												}
												boolean sidie=false;
												switch(enemy.m_monsterIndex){
												case 0:sidie=m_play.mosterDie;break;
												case 1:sidie=m_play.mosterDie_1;break;
												case 2:sidie=m_play.mosterDie_2;break;
												case 3:sidie=m_play.mosterDie_3;break;
												case 4:sidie=m_play.mosterDie_4;break;
												case 5:sidie=m_play.mosterDie_5;break;
												case 6:sidie=m_play.mosterDie_6;break;
												case 7:sidie=m_play.mosterDie_7;break;
												case 8:sidie=m_play.mosterDie_8;break;
												case 9:sidie=m_play.mosterDie_9;break;
												case 10:sidie=m_play.mosterDie_10;break;
												case 11:sidie=m_play.mosterDie_11;break;
												case 12:sidie=m_play.mosterDie_12;break;
												}
												if(!sidie){
													if(m_play.m_pEnemy[s].head&&m_play.m_pEnemy[s].m_monsterIndex==enemy.m_monsterIndex){
														m_play.m_pEnemy[s].m_nLife-=5;
														if(m_play.m_pEnemy[s].m_nLife<=0){
															for(int l=0;l<m_play.m_nChaMaxCount;l++){
																if(m_play.m_pEnemy[l]!=null&&m_play.m_pEnemy[l].m_byRegNum==50&&m_play.m_pEnemy[l].m_monsterDie==m_play.m_pEnemy[s].m_monsterDie+1&&
																		m_play.m_pEnemy[l].m_monsterIndex==enemy.m_monsterIndex){
																	m_play.m_pEnemy[l].head=true;
																}
															}
														}
													}
												} else {
													if(m_play.m_pEnemy[s].tail&&m_play.m_pEnemy[s].m_monsterIndex==enemy.m_monsterIndex){
														m_play.m_pEnemy[s].m_nLife-=5;
															if(m_play.m_pEnemy[s].m_nLife<=0){
																for(int l=0;l<m_play.m_nChaMaxCount;l++){
																	if(m_play.m_pEnemy[l]!=null&&m_play.m_pEnemy[l].m_byRegNum==50&&m_play.m_pEnemy[l].m_monsterDie==m_play.m_pEnemy[s].m_monsterDie-1&&
																			m_play.m_pEnemy[l].m_monsterIndex==enemy.m_monsterIndex){
																		m_play.m_pEnemy[l].tail=true;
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
							else {
								m_play.m_pEnemy[i].bHit=false;
							}
						}
					}
					break;
				// A type 22 shot ends without an impact effect; every shot then moves to state 3
				// and is freed on the next call.
				case 2 :
					if(m_Shoot.m_byRegNum != 22)
						m_play.createShootDamageEffect(m_play.m_pHeroShoot2P[ix]);
					m_Shoot.m_byState   = 3;
					break;
				case 3 :
					m_play.m_pHeroShoot2P[ix] = null; 
					break;
				default :
					break;
				}
			}

		}
	}

	public void DrawHeroShoot( byte byValue )
	{
		// byValue must name an occupied slot, because the slot is read without a null check. Only
		// shots whose m_bLive is set are drawn.
		CHero tCha      = m_play.m_pHeroShoot2P[byValue];
		if( tCha.m_bLive )
		{
			int x 		= tCha.m_nScrX;
			int y 			= tCha.m_nScrY;
			m_play.DrawHeroShootAniCha( tCha, x, y );
		}
	}
	
	public void ShootAI()
	{
		// Moves every 2P shot that is not in state 2 or 3.
		for( int ix = 0; ix < m_play.SHOOT_MAX; ix++ )
		{		
			TEnemy m_Shoot = m_play.m_pHeroShoot2P[ix];
			if( m_Shoot != null && m_Shoot.m_byState != 2 && m_Shoot.m_byState != 3 )
			{

				if( m_Shoot.m_byRegNum == 23 )
				{
					// Type 23 follows a circle. Its direction code becomes an angle, with 16 codes
					// spanning 360: code 0 maps to 90, and code 4 gives (270 + 180 - 22.5 * 4) %
					// 360 = 0. Its position is the hero's corner plus a radius of m_nCurFrame * 16
					// along that angle, with each cos or sin product divided by 1000.
					int aim = (int) ((270 + 180 - 22.5*m_Shoot.m_byDir) % 360);

					m_Shoot.m_nScrX =  ZonePlay.m_pHero2P.m_nScrX + m_play.m_pMain.getCos(aim) * m_Shoot.m_nCurFrame * 16 / 1000;
					m_Shoot.m_nScrY =  ZonePlay.m_pHero2P.m_nScrY - m_play.m_pMain.getSin(aim) * m_Shoot.m_nCurFrame * 16 / 1000;
					// Type 23 ends once m_nCurFrame passes 5.
					if( m_Shoot.m_nCurFrame > 5 )   m_Shoot.m_byState = 3;					
				}
				else
				{

					// Type 22 ends once m_nCurFrame passes 10.
					if( m_Shoot.m_byRegNum == 22 && m_Shoot.m_nCurFrame > 10 )   m_Shoot.m_byState = 3;


					byte m_ShootSpeed = m_Shoot.m_nShootSpeed;
					// Every moving shot is first shifted by m_nHeroShootScrGap. A positive gap is
					// zeroed after the loop, so it is applied on one call only.
					m_play.m_pHeroShoot2P[ix].m_nScrY += m_play.m_nHeroShootScrGap;

					// The step is the mon1_move pair for the direction, times the speed: direction
					// 4 at speed 2 moves by 2 * mon1_move[8] and 2 * mon1_move[9].
					m_Shoot.m_nScrX += m_play.mon1_move[m_Shoot.m_byDir * 2   ] * m_ShootSpeed;
					m_Shoot.m_nScrY += m_play.mon1_move[m_Shoot.m_byDir * 2 +1] * m_ShootSpeed;

					// Shots other than type 22 return to speed 2 after moving, so a slowdown set
					// by ShootLogic's forward probe lasts a single move. Type 22 keeps whatever
					// speed it has.
					if( m_Shoot.m_byRegNum != 22 && m_Shoot.m_nShootSpeed != 2 )   m_Shoot.m_nShootSpeed = 2;
				}
			}
		}


		if( m_play.m_nHeroShootScrGap > 0 )   m_play.m_nHeroShootScrGap = 0;
	}
}
