package com.lanbevio.OutZoneBlue;

import com.lanbevio.OutZone.GameMenu.TitleBlue;

/**
 * 四面Boss: a walker drawn as a left half and its mirror. It comes down, sways left and right,
 * fires pairs from its sides, and now and then charges its core and throws one big energy ball
 * at the hero. The ball is its own shot: the bomb removes it through destroyShoot.
 */
public class Boss4 {
	public int m_nLife = 800;
	public boolean m_bLive = false;

	ZoneMain	m_pMain;
	CHero	m_pHero;
	ZonePlay	m_pPlay;

	// m_nWidth is one half; the boss is m_nWidth * 2 wide.
	int		m_nWidth;
	int		m_nHeight;
	int		m_nScrX;
	int		m_nScrY;
	public int		m_nCurFrame;
	public int		m_nActiveFrame;
	byte		moveDir;
	byte m_cntDamage;	// 损伤帧
	byte m_byImageOff;// 损伤时图象偏移

	// Image layout: 0 is the left half, 1 its damaged variant, 2 the core, 3 the energy ball.
	Image []imgBoss;

	// 能量弹: position and step, live while m_bShoot
	boolean m_bShoot;
	int m_nShootX, m_nShootY, m_nShootMoveX, m_nShootMoveY;

	public byte mainState;
	public byte state;
	static final byte BS_ENTER			= 0;
	static final byte BS_MOVE			= 1;
	static final byte BS_CHARGE			= 2;

	static final byte MBS_ACTIVE	= 1;
	static final byte MBS_END		= 2;

	/**
	 * Starts centered horizontally and just above the screen (Y = -height), coming down.
	 */
	public Boss4(ZoneMain Main, CHero Hero, ZonePlay Play)
	{
		m_pMain = Main;
		m_pHero = Hero;
		m_pPlay = Play;
		m_pMain.m_Epg.EpgFileLoad("Img/monster/boss4.epg");
		imgBoss = m_pMain.m_Epg.GetPltGrpArray();
		m_pMain.m_Epg.Release();

		m_nWidth = imgBoss[0].getWidth();
		m_nHeight = imgBoss[0].getHeight();
		m_nScrX = m_pMain.m_nWorkWidth / 2 - m_nWidth;
		m_nScrY = -m_nHeight;
		m_nCurFrame = 0;
		moveDir = 1;
		mainState = MBS_ACTIVE;
		state = BS_ENTER;
	}

	public void Process()
	{
		m_nCurFrame++;
		if(mainState == MBS_END)
		{
			m_bShoot = false;
			// After death, the stage clears once 50 frames have passed.
			if(m_nCurFrame > 50)
				ZonePlay.m_bStageClear = true;// 关卡CLEAR
			return;
		}

		if(m_cntDamage < 0)
			m_byImageOff = 0;
		else
			m_cntDamage--;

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
			ZonePlay.m_nHeroValue[ZonePlay.V_SCORE] += 30000;
			m_nCurFrame = 0;
			return;
		}

		switch(state)
		{
			case BS_ENTER:
				m_nScrY += 2;
				if(m_nScrY >= 40)
				{
					m_nActiveFrame = 0;
					state = BS_MOVE;
				}
				break;
			case BS_MOVE:
				m_nActiveFrame++;
				// Sways 1 px a frame and turns 40 px from the screen edges.
				m_nScrX += moveDir;
				if(m_nScrX <= 40 || m_nScrX >= m_pMain.m_nWorkWidth - m_nWidth * 2 - 40)
					moveDir *= -1;
				// A pair from both sides every 25 frames.
				if(m_nActiveFrame % 25 == 0)
				{
					int y = m_nScrY + m_nHeight;
					m_pPlay.MakeMonShoot20((byte)1, (byte)0, m_nScrX + 4, y, (byte)0, m_pPlay.getMonDir(m_nScrX + 4, y, true));
					m_pPlay.MakeMonShoot20((byte)1, (byte)0, m_nScrX + m_nWidth * 2 - 4, y, (byte)0, m_pPlay.getMonDir(m_nScrX + m_nWidth * 2 - 4, y, true));
				}
				// After 100 frames it charges, unless the last ball still flies.
				if(m_nActiveFrame >= 100 && !m_bShoot)
				{
					m_nActiveFrame = 0;
					state = BS_CHARGE;
				}
				break;
			case BS_CHARGE:
				m_nActiveFrame++;
				if(m_nActiveFrame == 30)
				{
					createShoot();
					m_nActiveFrame = 0;
					state = BS_MOVE;
				}
				break;
			default:
				break;
		}

		moveShoot();
	}

	/**
	 * The ball leaves the core toward the hero's present place, 4 px a frame along the longer
	 * axis.
	 */
	public void createShoot()
	{
		m_nShootX = m_nScrX + m_nWidth - imgBoss[3].getWidth() / 2;
		m_nShootY = m_nScrY + m_nHeight - imgBoss[3].getHeight();
		int dx = m_pHero.m_nScrX + m_pHero.m_nBoyWidth / 2 - (m_nShootX + imgBoss[3].getWidth() / 2);
		int dy = m_pHero.m_nScrY + m_pHero.m_nBoyHeight / 2 - (m_nShootY + imgBoss[3].getHeight() / 2);
		int d = Math.max(Math.max(Math.abs(dx), Math.abs(dy)), 1);
		m_nShootMoveX = dx * 4 / d;
		m_nShootMoveY = dy * 4 / d;
		m_bShoot = true;
		m_pPlay.createEffect(null, (byte)11, (byte)10, m_nScrX + m_nWidth, m_nScrY + m_nHeight);
	}

	public void moveShoot()
	{
		if(!m_bShoot)
			return;
		m_nShootX += m_nShootMoveX;
		m_nShootY += m_nShootMoveY;
		if(m_nShootX > m_pMain.m_nWorkWidth || m_nShootX < -imgBoss[3].getWidth()
				|| m_nShootY > m_pMain.m_nWorkHeight || m_nShootY < -imgBoss[3].getHeight())
		{
			m_bShoot = false;
			return;
		}
		if (!ZoneMain.m_bCheat && m_pHero.m_bLive && m_pHero.m_byState != 2 && m_pHero.m_byState != 3
				&& m_pPlay.RegionCombine(m_nShootX, m_nShootY, imgBoss[3].getWidth(), imgBoss[3].getHeight(),
						m_pHero.m_nScrX, m_pHero.m_nScrY, m_pHero.m_nBoyWidth, m_pHero.m_nBoyHeight))
		{
			// The ball bursts on the hero; it hurts like a body hit unless the hero is
			// invincible or the skill is active.
			m_bShoot = false;
			m_pPlay.createEffect(null, (byte)10, (byte)9, m_nShootX, m_nShootY);
			if(m_pHero.m_nIncredible < 1 && m_pHero.m_SkillEnable <= 0)
				m_pHero.LifeSub(1000);
		}
	}

	/**
	 * The bomb removes the ball.
	 */
	public void destroyShoot()
	{
		if(m_bShoot)
			m_pPlay.createEffect(null, (byte)10, (byte)9, m_nShootX, m_nShootY);
		m_bShoot = false;
	}

	public void Draw()
	{
		m_pMain.MoDrawImg(imgBoss[m_byImageOff], m_nScrX, m_nScrY);
		m_pMain.MoDrawImgMirror(imgBoss[m_byImageOff], m_nScrX + m_nWidth, m_nScrY);
		// The core shows while charging, blinking every other frame.
		if(state == BS_CHARGE && m_nActiveFrame % 2 == 0)
			m_pMain.MoDrawImg(imgBoss[2], m_nScrX + m_nWidth - imgBoss[2].getWidth() / 2, m_nScrY + m_nHeight - imgBoss[2].getHeight());
		if(m_bShoot)
			m_pMain.MoDrawImg(imgBoss[3], m_nShootX, m_nShootY);

		if(mainState == MBS_END)
		{
			// Death explosions appear on every third frame at random points on the boss.
			if(m_nCurFrame % 3 != 0)
				return;
			m_pPlay.createEffect(null, (byte)10, (byte)9, m_nScrX + ZoneMain.random(0, m_nWidth * 2), m_nScrY + ZoneMain.random(0, m_nHeight));
		}
	}
}
