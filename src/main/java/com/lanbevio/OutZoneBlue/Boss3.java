package com.lanbevio.OutZoneBlue;

import com.lanbevio.OutZone.GameMenu.TitleBlue;

/**
 * 三面Boss: a fortress drawn as a left half and its mirror. It comes down from the top, then
 * its two cannons fire at the hero in turn and its core fires a ring of eight.
 */
public class Boss3 {
	public int m_nLife = 700;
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
	byte m_cntDamage;	// 损伤帧
	byte m_byImageOff;// 损伤时图象偏移

	// Image layout: 0 is the left half, 1 a cannon, 2 the core; the damaged variants follow at +3.
	public Image []imgBoss;
	// 左炮的位置, the right one is its mirror
	int m_nCannondx = 12, m_nCannondy = 44;

	// Only rises: BlueServer and BlueClient copy a higher state from the other player.
	public byte m_byState;
	static final byte BS_ENTER		= 0;
	static final byte BS_STAND		= 1;
	static final byte BS_END		= 2;

	/**
	 * Starts centered horizontally and just above the screen (Y = -height), coming down.
	 */
	public Boss3(ZoneMain Main, CHero Hero, ZonePlay Play)
	{
		m_pMain = Main;
		m_pHero = Hero;
		m_pPlay = Play;
		m_pMain.m_Epg.EpgFileLoad("Img/monster/boss3.epg");
		imgBoss = m_pMain.m_Epg.GetPltGrpArray();
		m_pMain.m_Epg.Release();

		m_nWidth = imgBoss[0].getWidth();
		m_nHeight = imgBoss[0].getHeight();
		m_nScrX = m_pMain.m_nWorkWidth / 2 - m_nWidth;
		m_nScrY = -m_nHeight;
		m_nCurFrame = 0;
		m_byState = BS_ENTER;
	}

	public void Process()
	{
		m_nCurFrame++;
		if(m_byState == BS_END)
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
				m_byImageOff = 3;// 图象偏移
				m_cntDamage = 7;// 损伤帧
			}
		}
		// Shots, bombs and the hero's body all lower the life; it is checked once a frame.
		if(m_nLife <= 1)
		{
			if(TitleBlue.TeamVS)
			{
				ZoneMain.m_pPlay.heroInfo[68] = BS_END;
			}
			m_byState = BS_END;
			m_pPlay.DestroyAll();
			ZonePlay.m_nHeroValue[ZonePlay.V_SCORE] += 25000;
			m_nCurFrame = 0;
			return;
		}

		switch(m_byState)
		{
			case BS_ENTER:
				m_nScrY += 2;
				if(m_nScrY >= 36)
				{
					m_nCurFrame = 0;
					m_byState = BS_STAND;
				}
				break;
			case BS_STAND:
				// The cannons fire every 30 frames, left then right; every 90 frames the core
				// fires a ring of eight, 45 degrees apart.
				if(m_nCurFrame % 30 == 0)
				{
					int x = m_nScrX + m_nCannondx + imgBoss[1].getWidth() / 2;
					if(m_nCurFrame % 60 == 0)
						x = m_nScrX + m_nWidth * 2 - m_nCannondx - imgBoss[1].getWidth() / 2;
					int y = m_nScrY + m_nCannondy + imgBoss[1].getHeight();
					m_pPlay.MakeMonShoot20((byte)1, (byte)0, x, y, (byte)0, m_pPlay.getMonDir(x, y, true));
					m_pPlay.createEffect(null, (byte)11, (byte)10, x, y);
				}
				if(m_nCurFrame % 90 == 0)
				{
					for(int i = 0; i < 16; i += 2)
						m_pPlay.MakeMonShoot20((byte)1, (byte)0, m_nScrX + m_nWidth, m_nScrY + m_nHeight / 2, (byte)0, (byte)i);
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
		m_pMain.MoDrawImg(imgBoss[m_byImageOff + 1], m_nScrX + m_nCannondx, m_nScrY + m_nCannondy);
		m_pMain.MoDrawImg(imgBoss[m_byImageOff + 1], m_nScrX + m_nWidth * 2 - m_nCannondx - imgBoss[1].getWidth(), m_nScrY + m_nCannondy);
		// The core opens for the 10 frames before each ring.
		if(m_byState == BS_STAND && m_nCurFrame % 90 > 80)
			m_pMain.MoDrawImg(imgBoss[m_byImageOff + 2], m_nScrX + m_nWidth - imgBoss[2].getWidth() / 2, m_nScrY + m_nHeight / 2 - imgBoss[2].getHeight() / 2);

		if(m_byState == BS_END)
		{
			// Death explosions appear on every third frame at random points on the boss.
			if(m_nCurFrame % 3 != 0)
				return;
			m_pPlay.createEffect(null, (byte)10, (byte)9, m_nScrX + ZoneMain.random(0, m_nWidth * 2), m_nScrY + ZoneMain.random(0, m_nHeight));
		}
	}
}
