package com.lanbevio.OutZone.GameMenu;

import com.lanbevio.OutZoneBlue.Graphics;
import com.lanbevio.OutZoneBlue.R;
import com.lanbevio.OutZoneBlue.ZoneMain;

/**
 * The ranking: the rows of the high-score table that ZoneMain.Load_Highscore read, best first.
 * STATE[2] 1 slides the panel in, 3 waits for the back button, 2 slides it out to the title menu.
 */
public class TitleRank extends GlobalClass implements FinalMember3
{
	XImage   m_BaseImage;
	float    m_BaseMoveSpeed;
	float    m_BaseTranslatePosX;

	XGraphic m_g;
	ZoneMain m_Main;

	/**
	 * The language folder: "rank", "rankj" or "rankk". Read from resources once.
	 */
	public static String path = null;

	public TitleRank(ZoneMain _Main, XGraphic _g)
	{
		m_Main = _Main;
		m_g = _g;
		if(path == null)
			path = Graphics.m_activity.getString(R.string.pathNameRank);
		initRank(path);
	}

	// The table's heading is in the language folder, so a new path reloads it
	public void initRank(String path)
	{
		if(m_BaseImage != null)
			m_BaseImage.Release(m_BaseImage);
		m_BaseImage = m_g.createImage("game_ui/" + path + "/R-1.png");
	}

	public void Release()
	{
		m_BaseImage.Release(m_BaseImage);
		m_BaseImage = null;
		m_Main = null;
		m_g = null;
	}

	public void Update(float deltatime)
	{
		switch(STATE[2])
		{
		case 1:
			_BeginState();
			// Slides in from -120 and slows down, as the options do
			if(m_BaseMoveSpeed > 100)
				m_BaseMoveSpeed -= m_BaseMoveSpeed * 0.1f;
			m_BaseTranslatePosX += m_BaseMoveSpeed * deltatime;
			if(m_BaseTranslatePosX > 0)
				SET_STATE(-1, -1, 3, -1, -1);
			break;
		case 2:
			_BeginState();
			m_BaseMoveSpeed += m_BaseMoveSpeed * 0.1f;
			m_BaseTranslatePosX -= m_BaseMoveSpeed * deltatime;
			// Back to the wheel with the ranking tile in front
			if(m_BaseTranslatePosX < -200)
				SET_STATE(-1, MS_MENU, 1, 2, -1);
			break;
		case 3:
			_BeginState();
			break;
		}
	}

	public void Render(XGraphic _g)
	{
		switch(STATE[2])
		{
		case 1:
		case 2:
			_BeginState();
			_g.translate((int)m_BaseTranslatePosX, 0);
			_Render(_g);
			_g.translate(-(int)m_BaseTranslatePosX, 0);
			break;
		case 3:
			_BeginState();
			_Render(_g);
			break;
		}
	}

	// One row each: place, name, how far the game got (%) and score, in the 240x400 units of MoDrawStr
	private void _Render(XGraphic _g)
	{
		_g.drawImage(m_BaseImage, 0, _g.GetLcdHei() / 2, 6);
		for(int i = 0; i < m_Main.m_HightScroeNum; i++)
		{
			int y = 140 + i * 30;
			m_Main.MoDrawStr(String.valueOf(i + 1), 30, y, 0xFFFFFF);
			m_Main.MoDrawStr(ZoneMain.m_strRankingName[i], 55, y, 0xFFFFFF);
			m_Main.MoDrawStr(ZoneMain.m_nRankingLevel[i] + "%", 105, y, 0xFFFFFF);
			m_Main.MoDrawStr(String.valueOf(ZoneMain.m_nRankingValue[i]), 150, y, 0xFFFFFF);
		}
	}

	public void OnTouch(float x, float y, int Type)
	{
		// The back button on the right edge
		if(STATE[2] == 3 && Type == TOUCH_UP && x > 420)
		{
			SET_STATE(-1, -1, 2, -1, -1);
			ZoneMain.sound.playClickMenu();
		}
	}

	private void _BeginState()
	{
		if(!BeginState[2])
			return;
		if(STATE[2] == 1)
		{
			m_BaseTranslatePosX = -120;
			m_BaseMoveSpeed = 500;
		}
		else if(STATE[2] == 2)
		{
			m_BaseTranslatePosX = 0;
			m_BaseMoveSpeed = 200;
		}
		BeginState[2] = false;
	}
}
