/*
 * Runs a stage boss made of a body, two legs, a head and four sub-monsters, all drawn at offsets
 * from one screen position. Process calls Logic then AI each frame. Logic applies hits, stops a
 * vertical move at a random height and, while standing, runs an 80-frame cycle that starts a
 * sub-monster's reach and the head's volleys. AI sways the parts, steps the body and animates the
 * head. Draw renders the parts, damage flames and death explosions, and the sub-monster draw pass
 * also tests each reach against the hero.
 */
package com.lanbevio.OutZoneBlue;

import com.lanbevio.OutZone.GameMenu.TitleBlue;

public class Boss6 {
	int m_nLeg1dx;
	int m_nLeg1dy;
	int m_nLeg2dx;
	int m_nLeg2dy;
	int m_nMoveY = 2;
	/**
	 * Counts Logic frames spent standing while active; its value modulo 80 schedules the
	 * sub-monster attack (10), the head opening, volleys and closing (35 to 60) and the next move
	 * (75).
	 */
	public int m_nActiveFrame;
	/**
	 * Starts at 900; hits subtract until it is 1 or below, which ends the fight. It also decides
	 * how many flames Draw shows.
	 */
	public int m_nLife = 900;
	public boolean m_bLive = false;
	/**
	 * Number of flames shown; it only grows, because Draw counts thresholds from this index
	 * onward.
	 */
	int m_nFireCnt = 0;
	// 六面宇宙船上出现火焰
	int[] m_nFirePosX = {92, 56, 102};
	/**
	 * Paired with m_nFirePosX by index; Draw anchors each flame's bottom centre at these offsets
	 * from the boss's top-left corner.
	 */
	int[] m_nFirePosY = {36, 70, 58};
	// 各火焰出现时的生命值阈值
	int[] m_nFireLife = {350, 200, 100};
	/**
	 * Animation counter per flame, cycling 0 to 5; Draw shows effect image counter/2, so each of
	 * the three images lasts two draws.
	 */
	int[] m_nFireFrm = new int[3];
	
	// 小怪初始位置
	int[] subMonsterdx = {9, 40, 95, 122};
	int[] subMonsterdy = {54, 69, 69, 54};
	// 小怪手初始位置
	int[] subMonsterHanddx = {2, 4, -4, 1};
	int[] subMonsterHanddy = {21, 23, 18, 21};
	
	/**
	 * Indexed 0 to 3; indexes 0 and 3 are the outer pair that bob while the body moves.
	 */
	SubMonster[] subMonsters;
	ZoneMain	m_pMain;
	CHero	m_pHero;
	ZonePlay	m_pPlay;
	
	int		m_nWidth;
	int		m_nHeight;
	int		m_nScrX;
	int		m_nScrY;
	public int		m_nCurFrame;
	public int		m_nMoveFrame;
	/**
	 * 1 moves down and -1 up; it is multiplied into every step, so one branch handles both
	 * directions.
	 */
	byte		moveDir;
	/**
	 * Counts down once per Logic call; once it is already below zero, the next call restores
	 * m_byImageOff to 0.
	 */
	byte m_cntDamage;	// 损伤帧
	/**
	 * 13 selects the image 13 entries further into imgBoss for every part at once; 0 selects the
	 * normal one.
	 */
	byte m_byImageOff;// 损伤时图象偏移
	
	/**
	 * Entries used here: 0 body, 1 to 3 head frames, 4 and 5 legs, 6 to 9 sub-monsters, 10 idle
	 * hand, 11 the image at the end of a reach, 12 a reach segment.
	 */
	Image []imgBoss;
	/**
	 * 0 hides the head overlay; 1 to 3 are the opening frames, with 3 shown while firing.
	 */
	byte m_bHeadImageNo;
	/**
	 * Part offsets from m_nScrX/m_nScrY that AI changes each frame to make the boss sway.
	 */
	int		m_nBodydx,m_nBodydy,m_nHeaddx,m_nHeaddy;
	/**
	 * mainState says whether the fight is live (MBS_ACTIVE) or over (MBS_END); state is the
	 * movement phase inside a live fight.
	 */
	public byte mainState;
	public byte state;
	static final byte BS_STAND			= 0;
	static final byte BS_MOVE			= 1;
	static final byte BS_DAMAGE			= 2;

	static final byte BHS_SHOOTING = 1;
	/**
	 * Set to BHS_SHOOTING by AI when the head opens; Logic then calls creatHeadShoots on every
	 * standing frame.
	 */
	public byte headState;
	
	static final byte MBS_ACTIVE	= 1;
	static final byte MBS_END		= 2;
	
	/**
	 * Frames since the head started firing; creatHeadShoots fires volleys only when it reads 0, 2
	 * and 4, and keeps counting after that.
	 */
	public int m_nCreateShootFrame;
	
	/**
	 * Leaves images and sub-monsters unset, so Process and Draw need an object built by the
	 * three-argument constructor.
	 */
	public Boss6()
	{
	}
	
	/**
	 * Order matters: loadImage must run before the size is read from imgBoss[0], and the
	 * sub-monsters must exist before AI or Draw runs. The boss starts centred horizontally with
	 * its bottom edge at y 0, so it is fully above the top edge, moving down.
	 */
	public Boss6(ZoneMain Main, CHero Hero, ZonePlay Play)
	{
		m_pMain = Main;
		m_pHero = Hero;
		m_pPlay = Play;
		loadImage();
		createSubMonster();

		m_nWidth = imgBoss[0].getWidth();
		m_nHeight = imgBoss[0].getHeight();
		m_nScrX = m_pMain.m_nWorkWidth / 2 - m_nWidth / 2;
		m_nScrY = -m_nHeight;
		m_nCurFrame = 0;
		m_nMoveFrame = 0;
		moveDir = 1;// 下
		mainState = MBS_ACTIVE;
		state = BS_MOVE;

	}
	
	/**
	 * Each sub-monster copies its start offsets from subMonsterdx/subMonsterdy by its index.
	 */
	public void createSubMonster()
	{
		subMonsters = new SubMonster[4];
		for(int i = 0; i < 4; i++)
			subMonsters[i] = new SubMonster((byte) i);
	}
	

	
	/**
	 * The image array is fetched before Release is called. The leg offsets set here are the rest
	 * pose that Logic restores when a move ends.
	 */
	public void loadImage()
	{
		m_pMain.m_Epg.EpgFileLoad("Img/monster/boss6.epg");
		imgBoss = m_pMain.m_Epg.GetGrpPltArray();
		m_pMain.m_Epg.Release();

		m_bHeadImageNo = 0;
		m_nBodydx = 0;m_nBodydy = 0;m_nHeaddx = 64;m_nHeaddy = 8;
		// 腿的位置
		m_nLeg1dx = 18;m_nLeg1dy = 88;m_nLeg2dx = 96;m_nLeg2dy = 95;

	}
	
	/**
	 * Logic must run first: it advances m_nCurFrame and m_nActiveFrame and may switch state, and
	 * AI reads those values in the same frame.
	 */
	public void Process()
	{
		Logic();
		AI();
	}	
	
	public void AI()
	{
		// 身体晃动
		if(m_nCurFrame % 12 > 5)
		{
			// Sway runs only in frames 6 to 11 of each 12-frame cycle. Even frames move the head
			// left and the sub-monsters right, and odd frames undo this, so after frame 11 the net
			// shift is zero. On even frames the body also sits 1 pixel left.
			if(m_nCurFrame % 2 == 0)
			{
				m_nBodydx = -1;
				m_nHeaddx--;
				for(int i = 0; i < 4; i++)
					subMonsters[i].dx++;
			}
			else
			{
				m_nBodydx = 0;
				m_nHeaddx++;
				for(int i = 0; i < 4; i++)
					subMonsters[i].dx--;
			}
		}
		
		switch (state)
		{
			case BS_STAND:
							
				break;
			case BS_MOVE:
				// A walk cycle is 6 move frames. At phase 0 the body steps 16 pixels, leg 1 shifts
				// with the step and leg 2 against it, and the outer sub-monsters bob 8 pixels
				// apart. Phase 3 steps again with the limbs moved back, so each cycle covers 32
				// pixels and returns the limbs to where they were.
				switch(m_nMoveFrame % 6)
				{
				case 0:	
					m_nScrY += moveDir * 16;
					m_nLeg1dy += moveDir * 16;
					m_nLeg2dy -= moveDir * 16;
					subMonsters[0].dy -= moveDir * 8;
					subMonsters[3].dy += moveDir * 8;
					break;
				case 3:
					m_nScrY += moveDir * 16;
					m_nLeg1dy -= moveDir * 16;
					m_nLeg2dy += moveDir * 16;
					subMonsters[0].dy += moveDir * 8;
					subMonsters[3].dy -= moveDir * 8;
					break;
				default :
					break;
				}
				
				break;

			case BS_DAMAGE:

				break;
			default:
				break;
		}
		

		
		
		// While moving, the head stays as it is and no head animation runs.
		if(state == BS_MOVE)
			return;


		switch (mainState)
		{
			case MBS_ACTIVE :
				// Frames 35, 37 and 39 open the head through images 1 to 3. Frame 39 also resets
				// the volley counter and sets headState, so Logic fires volleys on active frames
				// 40, 42 and 44. Frames 56, 58 and 60 close the head again.
				if(m_nActiveFrame % 80 == 35)
					m_bHeadImageNo = 1;
				else if(m_nActiveFrame % 80 == 37)
					m_bHeadImageNo = 2;
				else if(m_nActiveFrame % 80 == 39)
				{
					m_bHeadImageNo = 3;
					m_nCreateShootFrame = 0;
					headState = BHS_SHOOTING;
					//效果
					m_pPlay.createEffect(null, (byte)11, (byte)10, m_nScrX + 80, m_nScrY + 71);
				}
				else if(m_nActiveFrame % 80 == 56)
					m_bHeadImageNo = 2;
				else if(m_nActiveFrame % 80 == 58)
					m_bHeadImageNo = 1;
				else if(m_nActiveFrame % 80 == 60)
					m_bHeadImageNo = 0;
				
				break;
			default:
				break;
		}

	}
	
	public void Logic()
	{
		// Counts every frame; after death it restarts at 0 and times the stage clear.
		m_nCurFrame++;
		// 六面宇宙船出场后
		// （1）小怪无法被子弹直接攻击
		// （2）主体部分被攻击时出现损伤效果
		if(mainState != MBS_END)
		{
			// A flash set to 7 is stepped down to -1 over eight calls and cleared on the ninth
			// call after the hit.
			if(m_cntDamage < 0)
			{
				m_byImageOff = 0;
			}
			else
			{
				m_cntDamage--;
			}
		
			// Tests every player shot slot; empty slots and shots not in state 1 are skipped.
			for (int i = 0; i < m_pPlay.SHOOT_MAX; i++)
			{
			
				TEnemy tEnemy = m_pPlay.m_pHeroShoot[i];
				if (tEnemy == null)
				{
					continue;
				}
				// 宇宙船主体部分hit判定
				if (tEnemy.m_byState != 1)
					continue;
				// The body hitbox is 32 by 64 pixels, centred horizontally and starting 30 pixels
				// below the top, so sub-monsters lie outside it. A hit puts the shot into state 2
				// and resets its frame.
				if (m_pPlay.RegionCombine(tEnemy.m_nScrX, tEnemy.m_nScrY, tEnemy.m_nBoyWidth, tEnemy.m_nBoyHeight,
						m_nScrX + m_nWidth / 2 - 16, m_nScrY + 30, 32, 64))
				{
					tEnemy.m_byState = 2;
					tEnemy.m_nCurFrame = 0;
					// Damage is the fifth byte of the shot type's 5-byte record. The damaged image
					// shows only if the hit lands in the first 3 frames of each 20-frame window of
					// the play frame count.
					if (m_nLife > 1)
					{
						m_nLife -= ZoneMain.m_byShootDBInfo[tEnemy.m_byRegNum * 5 + 4];
						// 主体被攻击时出现效果
						if (m_pPlay.m_nFrameCount % 20 < 3)
						{
							m_byImageOff = 13;// 图象偏移
							m_cntDamage = 7;// 损伤帧
						}
					}

					// The fight ends at 1 or below, not at 0. Ending sets MBS_END, calls
					// DestroyAll, adds 40000 to the score and restarts m_nCurFrame for the clear
					// delay. In team VS mode it also writes MBS_END into heroInfo[68].
					if (m_nLife <= 1)
					{
						if (TitleBlue.TeamVS)
						{
							ZoneMain.m_pPlay.heroInfo[68] = MBS_END;
						}
						mainState = MBS_END;
						m_pPlay.DestroyAll();
						ZonePlay.m_nHeroValue[ZonePlay.V_SCORE] += 40000;
						m_nCurFrame = 0;
						// After death, the remaining player shots and the new-style bullet are not
						// checked this frame.
						break;
					}
				}
			}
		
			// 新式子弹对Boss的攻击判定
			if (ZonePlay.isNewBullet && mainState != MBS_END)
			{
				// Checked only while the hero is alive and not in state 2 or 3, and only if the
				// shot loop has not already ended the fight.
				if (ZonePlay.m_pHero != null && ZonePlay.m_pHero.m_bLive && ZonePlay.m_pHero.m_byState != 2 &&
					ZonePlay.m_pHero.m_byState != 3)
				{
					// The hero's centre is taken as 20 and 15 pixels in from its top-left corner.
					int Hcx = ZonePlay.m_pHero.m_nScrX + 20;
					int Hcy = ZonePlay.m_pHero.m_nScrY + 15;
					// Two 40 by 40 squares are tested against a 112 by 104 box at offset (46, 63).
					// One is centred on the point at angle_ and radius from the hero's centre, and
					// the other on nbx, nby. Contact costs a flat 5 life per Logic call, with the
					// same flash rule and ending as shot hits.
					if (m_pPlay.RegionCombine(m_pPlay.math.getHypotenuseX(m_pPlay.angle_, m_pPlay.radius, Hcx) - 20, m_pPlay.math.getHypotenuseY(m_pPlay.angle_, m_pPlay.radius, Hcy) - 20, 40, 40, m_nScrX + 46, m_nScrY + 63, 112, 104) ||
							m_pPlay.RegionCombine(m_pPlay.nbx - 20, m_pPlay.nby - 20, 40, 40, m_nScrX + 46, m_nScrY + 63, 112, 104))
					{
						if (m_nLife > 1)
						{
							m_nLife -= 5;
							if (m_pPlay.m_nFrameCount % 20 < 3)
							{
								m_byImageOff = 13;// 图象偏移
								m_cntDamage = 7;// 损伤帧
							}
						}
						if (m_nLife <= 1)
						{
							if (TitleBlue.TeamVS)
							{
								ZoneMain.m_pPlay.heroInfo[68] = MBS_END;
							}
							mainState = MBS_END;
							m_pPlay.DestroyAll();
							ZonePlay.m_nHeroValue[ZonePlay.V_SCORE] += 40000;
							m_nCurFrame = 0;
						}
					}
				}
			}
		
		
			switch (state)
			{
				case BS_STAND:
					break;
				case BS_MOVE:
					m_nMoveFrame++;
					if (moveDir == -1)
					{
						// The stop height is drawn anew each frame, so the boss stops on the first
						// frame its y passes a random value: between -20 and 20 going up, or
						// between 50 and 70 going down.
						if (m_nScrY <= ZoneMain.random(-20, 20))
						{
							m_nActiveFrame = 0;
							state = BS_STAND;
						}
					}
					else if (moveDir == 1)
					{
						if (m_nScrY >= ZoneMain.random(50, 70))
						{
							m_nActiveFrame = 0;
							state = BS_STAND;
						}
					}
					
					// A move can stop mid-cycle, so the legs and outer sub-monsters snap back to
					// their rest offsets.
					if(state == BS_STAND)
					{
						m_nLeg1dy = 88;
						m_nLeg2dy = 95;
						subMonsters[0].dy = 54;
						subMonsters[3].dy = 54;
					}
					break;
				case BS_DAMAGE:

					break;
				default:
					break;
			}
		


			if(state == BS_STAND)
			{
				if(mainState == MBS_ACTIVE) // Boss主体出场后
				{
					// In each 80-frame stand cycle, frame 10 starts a random sub-monster's reach
					// from zero length. At frame 75 the direction flips, the head closes and the
					// boss moves again, so it alternates between descending and rising.
					m_nActiveFrame++;
					if(m_nActiveFrame % 80 == 10)
					{
						byte nextSubMonsterNo = (byte) ZoneMain.random(0, 3);
						subMonsters[nextSubMonsterNo].m_nShootingFrame = 0;
						subMonsters[nextSubMonsterNo].shootdx = 0;
						subMonsters[nextSubMonsterNo].shootdy = 0;
						subMonsters[nextSubMonsterNo].isShooting = true;
					}
					else if(m_nActiveFrame % 80 == 75)
					{
						moveDir *= -1;
						state = BS_MOVE;
						m_bHeadImageNo = 0;
					}
					
				}
				
				switch(headState)
				{
				case BHS_SHOOTING:
					creatHeadShoots();
					break;
				default:
					break;
				}
			}
			
		}
		else
		{
			// After death, the stage is flagged clear once more than 50 frames have passed since
			// the end.
			if(m_nCurFrame > 50)
			{
				ZonePlay.m_bStageClear = true;// 关卡CLEAR
			}	
		}
		
	}
	
	/**
	 * Fires three volleys of three shots aimed at the hero's current y. Each volley targets the
	 * centre of the play area and points 80, then 50, then 30 pixels to each side, so the spread
	 * narrows. Each volley also plays effect 11 at the head's offset (80, 71).
	 */
	public void creatHeadShoots()
	{
		if(m_nCreateShootFrame == 0)
		{
			CreateHeadShoot(m_pMain.m_nWorkWidth / 2 + 80, m_pHero.m_nScrY);
			CreateHeadShoot(m_pMain.m_nWorkWidth / 2 - 80, m_pHero.m_nScrY);
			CreateHeadShoot(m_pMain.m_nWorkWidth / 2, m_pHero.m_nScrY);
			
			// 效果
			m_pPlay.createEffect(null, (byte)11, (byte)10, m_nScrX + 80, m_nScrY + 71);
		}
		if(m_nCreateShootFrame == 2)
		{
			CreateHeadShoot(m_pMain.m_nWorkWidth / 2 + 50, m_pHero.m_nScrY);
			CreateHeadShoot(m_pMain.m_nWorkWidth / 2 - 50, m_pHero.m_nScrY);
			CreateHeadShoot(m_pMain.m_nWorkWidth / 2, m_pHero.m_nScrY);
			
			//效果
			m_pPlay.createEffect(null, (byte)11, (byte)10, m_nScrX + 80, m_nScrY + 71);
		}
		if(m_nCreateShootFrame == 4)
		{
			CreateHeadShoot(m_pMain.m_nWorkWidth / 2 + 30, m_pHero.m_nScrY);
			CreateHeadShoot(m_pMain.m_nWorkWidth / 2 - 30, m_pHero.m_nScrY);
			CreateHeadShoot(m_pMain.m_nWorkWidth / 2, m_pHero.m_nScrY);
			//效果
			m_pPlay.createEffect(null, (byte)11, (byte)10, m_nScrX + 80, m_nScrY + 71);
		}
		
		m_nCreateShootFrame++;
	}

	/**
	 * Builds a type 9 shot whose box is centred on the boss's offset (80, 80). m_nOffsetX/Y hold
	 * the start minus the target and go to CalcMonsterShootMove. For example, with the boss at x
	 * 100, shot width 8 and target x 300, m_nOffsetX is 180 - 4 - 300 = -124. The direction byte
	 * is 6 for a target right of centre, 8 at centre and 10 left of centre.
	 */
	public void CreateHeadShoot(int targetx, int targety)
	{
		if (m_pHero == null)
			return;

		TEnemy shoot = new TEnemy();
		shoot.m_byRegNum = (byte) 9;
		shoot.m_imgNum = (byte) 8;
		m_pPlay.setShootEffectImgNum(shoot);

		shoot.m_byState = 1;
		// Width and height are bytes 1 and 2 of the type's 5-byte record.
		shoot.m_nBoyWidth = ZoneMain.m_byShootDBInfo[shoot.m_byRegNum * 5 + 1];
		shoot.m_nBoyHeight = ZoneMain.m_byShootDBInfo[shoot.m_byRegNum * 5 + 2];

		shoot.m_nOffsetX = (m_nScrX + 80) - shoot.m_nBoyWidth / 2 - targetx;
		shoot.m_nOffsetY = (m_nScrY + 80) - shoot.m_nBoyHeight / 2 - targety;

		shoot.m_nScrX = m_nScrX + 80 - shoot.m_nBoyWidth / 2;
		shoot.m_nScrY = m_nScrY + 80 - shoot.m_nBoyHeight / 2; 

		
		if(targetx > m_pMain.m_nWorkWidth / 2)
		{
			shoot.m_byDir = 6;
		}
		else if(targetx == m_pMain.m_nWorkWidth / 2)
		{
			shoot.m_byDir = 8;
		}
		else
		{
			shoot.m_byDir = 10;
		}

		// 放入空的敌弹槽
		for (int j = 0; j < m_pPlay.SHOOT_MAX; j++)
		{
			// Takes the first free slot; if every slot is full the shot is not stored, though its
			// movement is still calculated.
			if (m_pPlay.m_pEnemyShoot[j] == null)
			{
				m_pPlay.m_pEnemyShoot[j] = shoot;
				break;
			}
		}

		m_pPlay.CalcMonsterShootMove(shoot);
	}
	
	/**
	 * Every part adds m_byImageOff, so all parts switch images together; the head is drawn only
	 * when its image number is non-zero.
	 */
	public void Draw()
	{
		m_pMain.MoDrawImg(imgBoss[m_byImageOff + 0], m_nScrX + m_nBodydx, m_nScrY + m_nBodydy);
		m_pMain.MoDrawImg(imgBoss[m_byImageOff + 4], m_nScrX + m_nLeg1dx, m_nScrY + m_nLeg1dy);
		m_pMain.MoDrawImg(imgBoss[m_byImageOff + 5], m_nScrX + m_nLeg2dx, m_nScrY + m_nLeg2dy);
		if(m_bHeadImageNo != 0)
			m_pMain.MoDrawImg(imgBoss[m_bHeadImageNo + m_byImageOff], m_nScrX + m_nHeaddx, m_nScrY + m_nHeaddy);
		for(int i = 0; i < 4; i++)
			subMonsters[i].Draw();

		//画火焰
		for (int i = m_nFireCnt; i < m_nFireLife.length; i++) {
			// Thresholds fall (350, 200, 100), so counting each one that life is under gives the
			// number of flames. For example, at life 150 with no flames shown, 350 and 200 pass
			// and two flames appear.
			if (m_nLife < m_nFireLife[i]) {
				m_nFireCnt++;
			}
		}
		for (int i = 0; i < m_nFireCnt; i++) {
			// Each flame steps through effect 11's images 0 to 2, two draws each.
			m_nFireFrm[i] = (m_nFireFrm[i] + 1) % 6;
			Image imgMirror = m_pPlay.m_nEffectImage[11][m_nFireFrm[i] / 2];
			m_pMain.MoDrawImg(imgMirror, m_nScrX + m_nFirePosX[i] - imgMirror.getWidth() / 2, m_nScrY + m_nFirePosY[i] - imgMirror.getHeight());
		}

		if(mainState == MBS_END)
		{
			// During the ending, an explosion effect spawns every third frame at a random point
			// inside the boss's bounds.
			if(m_nCurFrame % 3 != 0) // 2/3帧
				return;

			m_pPlay.createEffect(null, (byte)10, (byte)9, m_nScrX + ZoneMain.random(0, m_nWidth), m_nScrY + ZoneMain.random(0, m_nHeight));
		}
	}
	
	/**
	 * One of four sub-monsters that reach a chain of segments from their hand toward the hero.
	 * While shooting, m_nShootingFrame is the number of segments shown. It rises by 3 per draw to
	 * 33, falls back to 0, and then the sub-monster shows its idle hand again.
	 */
	class SubMonster
	{
		byte no;
		int dx;
		int dy;
		
		int m_nShootingFrame;
		
		boolean isShooting = false;
		
		int shootdx;
		int shootdy;
		
		/**
		 * +3 while extending and -3 while retracting; it also marks when new segment positions are
		 * computed.
		 */
		byte tempshootdx = 3;
		
		/**
		 * Per-segment offsets from the hand. The first three are never written and stay 0; later
		 * ones are filled three at a time by getShootDx during extension.
		 */
		short shootPositionX[] = new short[33];
		short shootPositionY[] = new short[33];
		
		boolean bReady = false;
		
		public SubMonster(byte no)
		{
			this.no = no;
			dx = subMonsterdx[no];
			dy = subMonsterdy[no];
		}
		
		/**
		 * The hand or the reach is drawn first, so the sub-monster body covers its base.
		 */
		public void Draw()
		{

			if(!isShooting)
				m_pMain.MoDrawImg(imgBoss[m_byImageOff + 10], m_nScrX + dx + subMonsterHanddx[no], m_nScrY + dy + subMonsterHanddy[no]);
			else
				DrawShoot();
			m_pMain.MoDrawImg(imgBoss[no + 6 + m_byImageOff], m_nScrX + dx, m_nScrY + dy);
		}
		
		public void DrawShoot()
		{
			if(m_nShootingFrame > 0)
			{
				// Hit testing against the hero happens here, per drawn segment. A touch sets the
				// hero to state 2 unless cheats are on, the hero is invincible or its skill is
				// active.
				for(int i = 0; i < m_nShootingFrame; i++)
				{
					m_pMain.MoDrawImg(imgBoss[12], 
								m_nScrX + dx + subMonsterHanddx[no] + imgBoss[12].getWidth() / 2 + shootPositionX[i],
								m_nScrY + dy + subMonsterHanddy[no] + shootPositionY[i]);
					
					// 小怪出现的子弹部分可以对主角进行攻击判定
					if (!ZoneMain.m_bCheat && m_pHero != null && m_pHero.m_bLive && m_pHero.m_byState != 2 &&
							m_pHero.m_byState != 3)
					{
						if (m_pPlay.RegionCombine(m_nScrX + dx + subMonsterHanddx[no] + imgBoss[12].getWidth() / 2 + shootPositionX[i], m_nScrY + dy + subMonsterHanddy[no] + shootPositionY[i],
							imgBoss[12].getWidth(), imgBoss[12].getHeight(),
							m_pHero.m_nScrX, m_pHero.m_nScrY, m_pHero.m_nBoyWidth, m_pHero.m_nBoyHeight))
						{
							if(m_pHero.m_nIncredible < 1 && m_pHero.m_SkillEnable <= 0)
							{
								m_pHero.m_byState = 2;
								m_pHero.m_nCurFrame = 0;
							}
						}
					}
				}
				
				// The end image sits on the last visible segment; with no segments it sits at the
				// hand.
				m_pMain.MoDrawImg(imgBoss[11], 
						m_nScrX + dx + subMonsterHanddx[no] + imgBoss[12].getWidth() - imgBoss[11].getWidth() / 2 + shootPositionX[m_nShootingFrame - 1],
						m_nScrY + dy + subMonsterHanddy[no] - imgBoss[11].getHeight() / 2 + shootPositionY[m_nShootingFrame - 1]);
				
				// New positions are computed only while extending; retracting reuses the stored
				// path.
				if(tempshootdx == 3)
					getShootDx();
			}
			else
			{
				m_pMain.MoDrawImg(imgBoss[11], m_nScrX + dx + subMonsterHanddx[no], m_nScrY + dy + subMonsterHanddy[no]);
			}
			
			m_nShootingFrame += tempshootdx;
			// Values run 0, 3, ... 33, so 33 is reached exactly and turns extension into
			// retraction; reaching 0 while retracting ends the attack.
			if(m_nShootingFrame == 33)
			{
				tempshootdx = -3;
			}

			
			if(tempshootdx == -3 && m_nShootingFrame == 0)
			{
				isShooting = false;
				tempshootdx = 3;
			}
		}
		
		/**
		 * Plans the next three segments so the chain bends toward the hero's horizontal centre.
		 * count is the number of segments still to add; m_nShootingFrame is 3 to 30 here, so count
		 * is never zero. The step is the remaining x distance divided by count. If that exceeds
		 * the segment width minus 3, the step is capped there and each segment drops 2 pixels
		 * instead of 5. Example: 90 pixels remaining at frame 3 gives count 30 and a step of 3
		 * unless capped.
		 */
		public void getShootDx()
		{
			int count = 33 - m_nShootingFrame;
			int targetWidth = (m_pHero.m_nScrX + m_pHero.m_nBoyWidth / 2) - 
							(m_nScrX + dx + subMonsterHanddx[no] + imgBoss[12].getWidth() / 2 + shootPositionX[m_nShootingFrame - 1]);
			
			int tempdx = targetWidth / count;

			for(int i = 0; i < 3; i++)
			{
				if(targetWidth / count > imgBoss[12].getWidth() - 3)
				{
					tempdx = imgBoss[12].getWidth() - 3;
					shootPositionY[m_nShootingFrame + i] = (short) (shootPositionY[m_nShootingFrame - 1 + i] + 2);
				}
				else
					shootPositionY[m_nShootingFrame + i] = (short) (shootPositionY[m_nShootingFrame - 1 + i] + 5);
				
				shootPositionX[m_nShootingFrame + i] = (short) (shootPositionX[m_nShootingFrame - 1 + i] + tempdx); 
			}
		}
	}
	
}
