package com.lanbevio.OutZoneBlue;

import com.lanbevio.OutZone.GameMenu.TitleBlue;

/**
 * 二面Boss: a tank that comes down from the top, drives left and right and fires three-way
 * fans at the hero from its cannon.
 */
public class Boss2 {
	public int m_nLife = 600;
	public boolean m_bLive = false;

	ZoneMain	m_pMain;
	CHero	m_pHero;
	ZonePlay	m_pPlay;

	int		m_nWidth;
	int		m_nHeight;
	int		m_nScrX;
	int		m_nScrY;
	public int		m_nCurFrame;
	byte		moveDir;
	byte m_cntDamage;	// 损伤帧
	byte m_byImageOff;// 损伤时图象偏移

	// Image layout: 0 is the body, 1 the cannon; the damaged variants follow at +2.
	Image []imgBoss;
	// 炮的位置
	int m_nCannondx = 40, m_nCannondy = 36;

	// Only rises: BlueServer and BlueClient copy a higher state from the other player.
	public byte m_byState;
	static final byte BS_ENTER		= 0;
	static final byte BS_MOVE		= 1;
	static final byte BS_END		= 2;

	/**
	 * Starts centered horizontally and just above the screen (Y = -height), driving down.
	 */
	public Boss2(ZoneMain Main, CHero Hero, ZonePlay Play)
	{
		m_pMain = Main;
		m_pHero = Hero;
		m_pPlay = Play;
		m_pMain.m_Epg.EpgFileLoad("Img/monster/boss2.epg");
		imgBoss = m_pMain.m_Epg.GetPltGrpArray();
		m_pMain.m_Epg.Release();

		m_nWidth = imgBoss[0].getWidth();
		m_nHeight = imgBoss[0].getHeight();
		m_nScrX = m_pMain.m_nWorkWidth / 2 - m_nWidth / 2;
		m_nScrY = -m_nHeight;
		m_nCurFrame = 0;
		moveDir = 1;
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

		int nDamage = m_pPlay.getBossDamage(m_pHero, m_nScrX, m_nScrY, m_nWidth, m_nHeight);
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
				ZoneMain.m_pPlay.heroInfo[68] = BS_END;
			}
			m_byState = BS_END;
			m_pPlay.DestroyAll();
			ZonePlay.m_nHeroValue[ZonePlay.V_SCORE] += 20000;
			m_nCurFrame = 0;
			return;
		}

		switch(m_byState)
		{
			case BS_ENTER:
				m_nScrY += 2;
				if(m_nScrY >= 40)
					m_byState = BS_MOVE;
				break;
			case BS_MOVE:
				// Drives 2 px a frame and turns at the screen edges.
				m_nScrX += moveDir * 2;
				if(m_nScrX <= 0 || m_nScrX >= m_pMain.m_nWorkWidth - m_nWidth)
					moveDir *= -1;
				// A fan of three shots every 40 frames, aimed from the muzzle under the cannon.
				if(m_nCurFrame % 40 == 0)
				{
					int x = m_nScrX + m_nCannondx + imgBoss[1].getWidth() / 2;
					int y = m_nScrY + m_nCannondy + imgBoss[1].getHeight();
					byte dir = m_pPlay.getMonDir(x, y, true);
					for(int i = -1; i <= 1; i++)
						m_pPlay.MakeMonShoot20((byte)1, (byte)0, x, y, (byte)0, (byte)((dir + i + 16) % 16));
					m_pPlay.createEffect(null, (byte)11, (byte)10, x, y);
				}
				break;
			default:
				break;
		}
	}

	public void Draw()
	{
		m_pMain.MoDrawImg(imgBoss[m_byImageOff + 0], m_nScrX, m_nScrY);
		m_pMain.MoDrawImg(imgBoss[m_byImageOff + 1], m_nScrX + m_nCannondx, m_nScrY + m_nCannondy);

		if(m_byState == BS_END)
		{
			// Death explosions appear on every third frame at random points on the boss.
			if(m_nCurFrame % 3 != 0)
				return;
			m_pPlay.createEffect(null, (byte)10, (byte)9, m_nScrX + ZoneMain.random(0, m_nWidth), m_nScrY + ZoneMain.random(0, m_nHeight));
		}
	}

	/**
	 * Frees the images when the stage is left.
	 */
	public void clearBOSS2()
	{
		for(int i = 0; i < imgBoss.length; i++)
			imgBoss[i].Release(imgBoss[i]);
		imgBoss = null;
	}
}
