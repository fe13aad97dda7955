package com.lanbevio.OutZoneBlue;
import com.lanbevio.OutZone.GameMenu.FinalMember3;
import com.lanbevio.OutZone.GameMenu.GlobalClass;
import com.lanbevio.OutZone.GameMenu.TitleBlue;

public class ZonePlay extends GlobalClass implements FinalMember, FinalMember2, FinalMember3
{
	public static CHero m_pHero;
	public static Hero hero;
	
	public static ZoneMain m_pMain;
	Monster_AI m_MonsterAI;

	public static float MOVE_VALUE = 8.0F;
	public static TEnemy[] m_pEnemy;
	public static int m_nEndTileY;
	public static int m_nMoveY;
	public static boolean m_bStageClear = false;
	int m_nFrameCount;

	public static boolean bSetMonLife;
	public static int m_nChaMaxCount;
	public static int m_nContinueCount;
	boolean m_bHeroClear;
	public static boolean m_bHeroClear2P;

	public Boss2 m_boss2;
	public Boss3 m_boss3;
	public Boss4 m_boss4;
	public Boss5 m_boss5;
	public Boss6 m_boss6;
	public Boss7 m_boss7;
	byte m_bySinarioStep;

	int m_nFlowStep;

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
	
	int moncount;
	int MonStep;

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
	
	
	int Moncount;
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
	
	public byte[] idTruckMon;//存储卡车的怪物
	boolean bSortMon;
	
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
		m_pHero.m_byCommand = 8;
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
	
}
