package com.lanbevio.OutZoneBlue;

import com.lanbevio.OutZone.GameMenu.TitleBlue;

/**
 * 七面Boss (最终Boss): a body drawn as a left half and its mirror, with a left and a right arm
 * and a knife under it. The arms throw balls at the hero (its own shots: the bomb removes them
 * through destroyShoots), the knife stabs down, and the body fires fans. Each part has its own
 * life in subMonster; a broken part stops.
 */
public class Boss7 {
	public int m_nLife = 1200;
	public boolean m_bLive = false;

	ZoneMain	m_pMain;
	CHero	m_pHero;
	ZonePlay	m_pPlay;

	// m_nWidth is one half; the body is m_nWidth * 2 wide.
	int		m_nWidth;
	int		m_nHeight;
	int		m_nScrX;
	int		m_nScrY;
	public int		m_nCurFrame;
	public int		m_nActiveFrame;
	byte m_cntDamage;	// 损伤帧
	byte m_byImageOff;// 损伤时图象偏移

	// Image layout: 0 is the left half, 1 its damaged variant, 2 the left arm (the right one is
	// its mirror), 3 the knife, 4 a ball.
	Image []imgBoss;
	// 手臂的位置, 刀的位置
	int m_nArmdy = 16;
	int m_nKnifedy;

	public SubMonster subMonster;

	// 球: x, y, step x, step y; a slot is free while m_bShoot is false
	static final int BALL_MAX = 8;
	boolean[] m_bShoot = new boolean[BALL_MAX];
	int[][] m_nShoot = new int[BALL_MAX][4];

	public byte mainState;
	public byte state;
	static final byte BS_ENTER			= 0;
	static final byte BS_STAND			= 1;

	static final byte MBS_ACTIVE	= 1;
	static final byte MBS_END		= 2;

	/**
	 * Starts centered horizontally and just above the screen (Y = -height), coming down.
	 */
	public Boss7(ZoneMain Main, CHero Hero, ZonePlay Play)
	{
		m_pMain = Main;
		m_pHero = Hero;
		m_pPlay = Play;
		m_pMain.m_Epg.EpgFileLoad("Img/monster/boss7.epg");
		imgBoss = m_pMain.m_Epg.GetPltGrpArray();
		m_pMain.m_Epg.Release();
		subMonster = new SubMonster();

		m_nWidth = imgBoss[0].getWidth();
		m_nHeight = imgBoss[0].getHeight();
		m_nScrX = m_pMain.m_nWorkWidth / 2 - m_nWidth;
		m_nScrY = -m_nHeight;
		m_nKnifedy = m_nHeight - imgBoss[3].getHeight();
		m_nCurFrame = 0;
		mainState = MBS_ACTIVE;
		state = BS_ENTER;
	}

	public void Process()
	{
		m_nCurFrame++;
		if(mainState == MBS_END)
		{
			destroyShoots();
			// After death, the stage clears once 50 frames have passed.
			if(m_nCurFrame > 50)
				ZonePlay.m_bStageClear = true;// 关卡CLEAR
			return;
		}

		if(m_cntDamage < 0)
			m_byImageOff = 0;
		else
			m_cntDamage--;

		// The arms and the knife take the shots that reach them first.
		int armW = imgBoss[2].getWidth();
		if(subMonster.nLeftLife > 0)
			subMonster.nLeftLife -= m_pPlay.getBossDamage(m_pHero, m_nScrX - armW, m_nScrY + m_nArmdy, armW, imgBoss[2].getHeight());
		if(subMonster.nRightLife > 0)
			subMonster.nRightLife -= m_pPlay.getBossDamage(m_pHero, m_nScrX + m_nWidth * 2, m_nScrY + m_nArmdy, armW, imgBoss[2].getHeight());
		if(subMonster.nKnifeLife > 0)
			subMonster.nKnifeLife -= m_pPlay.getBossDamage(m_pHero, m_nScrX + m_nWidth - imgBoss[3].getWidth() / 2, m_nScrY + m_nKnifedy, imgBoss[3].getWidth(), imgBoss[3].getHeight());
		int nDamage = m_pPlay.getBossDamage(m_pHero, m_nScrX, m_nScrY, m_nWidth * 2, m_nHeight);
		if(nDamage > 0 && m_nLife > 1)
		{
			m_nLife -= nDamage;
			if(m_pPlay.m_nFrameCount % 20 < 3)
			{
				m_byImageOff = 1;// 图象偏移
				m_cntDamage = 7;// 损伤帧
			}
		}
		// Shots, bombs and the hero's body all lower the life; it is checked once a frame.
		if(m_nLife <= 1)
		{
			if(TitleBlue.TeamVS)
			{
				ZoneMain.m_pPlay.heroInfo[68] = MBS_END;
			}
			mainState = MBS_END;
			m_pPlay.DestroyAll();
			ZonePlay.m_nHeroValue[ZonePlay.V_SCORE] += 50000;
			m_nCurFrame = 0;
			return;
		}

		switch(state)
		{
			case BS_ENTER:
				m_nScrY += 1;
				if(m_nScrY >= 36)
				{
					m_nActiveFrame = 0;
					state = BS_STAND;
				}
				break;
			case BS_STAND:
				m_nActiveFrame++;
				// Each live arm throws a ball every 40 frames, the left 20 frames before the right.
				if(subMonster.nLeftLife > 0 && m_nActiveFrame % 40 == 0)
					createShoot(m_nScrX - armW / 2, m_nScrY + m_nArmdy + imgBoss[2].getHeight());
				if(subMonster.nRightLife > 0 && m_nActiveFrame % 40 == 20)
					createShoot(m_nScrX + m_nWidth * 2 + armW / 2, m_nScrY + m_nArmdy + imgBoss[2].getHeight());
				// The knife stabs every 100 frames: 20 frames down 4 px a frame, then back up.
				int nStab = m_nActiveFrame % 100;
				if(subMonster.nKnifeLife > 0 && nStab >= 60)
					m_nKnifedy += (nStab < 80) ? 4 : -4;
				// The body fires a fan of three every 70 frames.
				if(m_nActiveFrame % 70 == 35)
				{
					int x = m_nScrX + m_nWidth;
					int y = m_nScrY + m_nHeight / 2;
					byte dir = m_pPlay.getMonDir(x, y, true);
					for(int i = -1; i <= 1; i++)
						m_pPlay.MakeMonShoot20((byte)1, (byte)0, x, y, (byte)0, (byte)((dir + i + 16) % 16));
				}
				break;
			default:
				break;
		}

		if(subMonster.nKnifeLife > 0)
			hitHero(m_nScrX + m_nWidth - imgBoss[3].getWidth() / 2, m_nScrY + m_nKnifedy, imgBoss[3].getWidth(), imgBoss[3].getHeight());
		moveShoots();
	}

	/**
	 * A ball toward the hero's present place, 3 px a frame along the longer axis.
	 */
	public void createShoot(int x, int y)
	{
		for(int i = 0; i < BALL_MAX; i++)
		{
			if(m_bShoot[i])
				continue;
			int dx = m_pHero.m_nScrX + m_pHero.m_nBoyWidth / 2 - x;
			int dy = m_pHero.m_nScrY + m_pHero.m_nBoyHeight / 2 - y;
			int d = Math.max(Math.max(Math.abs(dx), Math.abs(dy)), 1);
			m_nShoot[i][0] = x - imgBoss[4].getWidth() / 2;
			m_nShoot[i][1] = y - imgBoss[4].getHeight() / 2;
			m_nShoot[i][2] = dx * 3 / d;
			m_nShoot[i][3] = dy * 3 / d;
			m_bShoot[i] = true;
			m_pPlay.createEffect(null, (byte)11, (byte)10, x, y);
			break;
		}
	}

	public void moveShoots()
	{
		for(int i = 0; i < BALL_MAX; i++)
		{
			if(!m_bShoot[i])
				continue;
			m_nShoot[i][0] += m_nShoot[i][2];
			m_nShoot[i][1] += m_nShoot[i][3];
			if(m_nShoot[i][0] > m_pMain.m_nWorkWidth || m_nShoot[i][0] < -imgBoss[4].getWidth()
					|| m_nShoot[i][1] > m_pMain.m_nWorkHeight || m_nShoot[i][1] < -imgBoss[4].getHeight())
				m_bShoot[i] = false;
			else if(hitHero(m_nShoot[i][0], m_nShoot[i][1], imgBoss[4].getWidth(), imgBoss[4].getHeight()))
			{
				m_bShoot[i] = false;
				m_pPlay.createEffect(null, (byte)10, (byte)9, m_nShoot[i][0], m_nShoot[i][1]);
			}
		}
	}

	/**
	 * A ball or the knife that touches the hero hurts like a shot, unless the hero is
	 * invincible or the skill is active.
	 */
	boolean hitHero(int nX, int nY, int nW, int nH)
	{
		if (ZoneMain.m_bCheat || !m_pHero.m_bLive || m_pHero.m_byState == 2 || m_pHero.m_byState == 3)
			return false;
		if (!m_pPlay.RegionCombine(nX, nY, nW, nH, m_pHero.m_nScrX, m_pHero.m_nScrY, m_pHero.m_nBoyWidth, m_pHero.m_nBoyHeight))
			return false;
		if(m_pHero.m_nIncredible < 1 && m_pHero.m_SkillEnable <= 0)
			m_pHero.LifeSub(0);
		return true;
	}

	/**
	 * The bomb removes every ball.
	 */
	public void destroyShoots()
	{
		for(int i = 0; i < BALL_MAX; i++)
			m_bShoot[i] = false;
	}

	public void Draw()
	{
		int armW = imgBoss[2].getWidth();
		if(subMonster.nKnifeLife > 0)
			m_pMain.MoDrawImg(imgBoss[3], m_nScrX + m_nWidth - imgBoss[3].getWidth() / 2, m_nScrY + m_nKnifedy);
		m_pMain.MoDrawImg(imgBoss[m_byImageOff], m_nScrX, m_nScrY);
		m_pMain.MoDrawImgMirror(imgBoss[m_byImageOff], m_nScrX + m_nWidth, m_nScrY);
		if(subMonster.nLeftLife > 0)
			m_pMain.MoDrawImg(imgBoss[2], m_nScrX - armW, m_nScrY + m_nArmdy);
		if(subMonster.nRightLife > 0)
			m_pMain.MoDrawImgMirror(imgBoss[2], m_nScrX + m_nWidth * 2, m_nScrY + m_nArmdy);
		for(int i = 0; i < BALL_MAX; i++)
			if(m_bShoot[i])
				m_pMain.MoDrawImg(imgBoss[4], m_nShoot[i][0], m_nShoot[i][1]);

		if(mainState == MBS_END)
		{
			// Death explosions appear on every third frame at random points on the boss.
			if(m_nCurFrame % 3 != 0)
				return;
			m_pPlay.createEffect(null, (byte)10, (byte)9, m_nScrX + ZoneMain.random(0, m_nWidth * 2), m_nScrY + ZoneMain.random(0, m_nHeight));
		}
	}

	/**
	 * The lives of the parts. Bombs lower all three (ZonePlay, Hero), shots the part they hit.
	 */
	public class SubMonster
	{
		public int nLeftLife = 200;
		public int nRightLife = 200;
		public int nKnifeLife = 300;
	}
}
