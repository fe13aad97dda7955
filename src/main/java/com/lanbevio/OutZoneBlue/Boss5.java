package com.lanbevio.OutZoneBlue;

import com.lanbevio.OutZone.GameMenu.TitleBlue;

/**
 * 五面Boss: a ship drawn as a left half and its mirror. It comes down and glides left and right;
 * its eye turns a spiral of shots, and every 60 frames its wings fire a fan at the hero.
 */
public class Boss5 {
	public int m_nLife = 900;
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

	// Image layout: 0 is the left half, 1 the eye; the damaged variants follow at +2.
	Image []imgBoss;

	public byte mainState;
	public byte state;
	static final byte BS_ENTER			= 0;
	static final byte BS_MOVE			= 1;

	static final byte MBS_ACTIVE	= 1;
	static final byte MBS_END		= 2;

	/**
	 * Starts centered horizontally and just above the screen (Y = -height), coming down.
	 */
	public Boss5(ZoneMain Main, CHero Hero, ZonePlay Play)
	{
		m_pMain = Main;
		m_pHero = Hero;
		m_pPlay = Play;
		m_pMain.m_Epg.EpgFileLoad("Img/monster/boss5.epg");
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
				m_byImageOff = 2;// 图象偏移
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
			ZonePlay.m_nHeroValue[ZonePlay.V_SCORE] += 35000;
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
				// Glides 2 px every other frame and turns 10 px from the screen edges.
				if(m_nActiveFrame % 2 == 0)
				{
					m_nScrX += moveDir * 2;
					if(m_nScrX <= 10 || m_nScrX >= m_pMain.m_nWorkWidth - m_nWidth * 2 - 10)
						moveDir *= -1;
				}
				// The spiral: one shot every 6 frames, one direction further each time, so a
				// turn of 16 directions takes 96 frames.
				if(m_nActiveFrame % 6 == 0)
					m_pPlay.MakeMonShoot20((byte)1, (byte)0, m_nScrX + m_nWidth, m_nScrY + m_nHeight / 2, (byte)0, (byte)(m_nActiveFrame / 6 % 16));
				// A fan of five at the hero from each wing tip.
				if(m_nActiveFrame % 60 == 30)
				{
					int y = m_nScrY + m_nHeight - 8;
					byte dir = m_pPlay.getMonDir(m_nScrX + 8, y, true);
					for(int i = -2; i <= 2; i++)
						m_pPlay.MakeMonShoot20((byte)1, (byte)0, m_nScrX + 8, y, (byte)0, (byte)((dir + i + 16) % 16));
					dir = m_pPlay.getMonDir(m_nScrX + m_nWidth * 2 - 8, y, true);
					for(int i = -2; i <= 2; i++)
						m_pPlay.MakeMonShoot20((byte)1, (byte)0, m_nScrX + m_nWidth * 2 - 8, y, (byte)0, (byte)((dir + i + 16) % 16));
				}
				break;
			default:
				break;
		}
	}

	public void Draw()
	{
		m_pMain.MoDrawImg(imgBoss[m_byImageOff + 0], m_nScrX, m_nScrY);
		m_pMain.MoDrawImgMirror(imgBoss[m_byImageOff + 0], m_nScrX + m_nWidth, m_nScrY);
		m_pMain.MoDrawImg(imgBoss[m_byImageOff + 1], m_nScrX + m_nWidth - imgBoss[1].getWidth() / 2, m_nScrY + m_nHeight / 2 - imgBoss[1].getHeight() / 2);

		if(mainState == MBS_END)
		{
			// Death explosions appear on every third frame at random points on the boss.
			if(m_nCurFrame % 3 != 0)
				return;
			m_pPlay.createEffect(null, (byte)10, (byte)9, m_nScrX + ZoneMain.random(0, m_nWidth * 2), m_nScrY + ZoneMain.random(0, m_nHeight));
		}
	}
}
