package com.lanbevio.OutZone.GameMenu;

import com.lanbevio.OutZoneBlue.MainActivity;
import com.lanbevio.OutZoneBlue.ZoneMain;

/**
 * The title (screen 10). STATE[2] 1: the front picture rises from below, then the second one
 * slides in from the right (UI_Manager draws them by P1_y, P2_X and ShowP2). 3: "touch" blinks; a
 * touch opens the menu, and left alone the title plays the demo. The demo comes back here at 3.
 */
public class Title_Demo extends GlobalClass implements FinalMember3
{
	static final float DEMO_TIME = 10;	// seconds on the title before the demo

	public boolean ShowP2;
	public float   P2_X, P1_y;
	float          m_TimeCounter;
	XImage         m_TouchImg;

	XGraphic       m_g;
	ZoneMain       m_Main;

	public Title_Demo(ZoneMain _Main, XGraphic _g)
	{
		m_Main = _Main;
		m_g = _g;
	}

	public void Update(float dt)
	{
		switch(STATE[2])
		{
		case 1:
			_BeginState();
			if(!ShowP2)
			{
				P1_y -= 1600 * dt;
				if(P1_y <= 0)
				{
					P1_y = 0;
					ShowP2 = true;
				}
			}
			else
			{
				P2_X += 1000 * dt;
				if(P2_X >= 48)
				{
					P2_X = 48;
					SET_STATE(-1, -1, 3, -1, -1);
				}
			}
			break;
		case 3:
			_BeginState();
			m_TimeCounter += dt;
			// a new game in demo play
			if(m_TimeCounter > DEMO_TIME)
				SET_STATE(GS_LOADING, -1, -1, 1, 1);
			break;
		}
	}

	public void Render(XGraphic _g)
	{
		_BeginState();
		if(STATE[2] == 3 && (int)(m_TimeCounter * 2) % 2 == 0)
			_g.drawImage(m_TouchImg, _g.GetLcdWid() / 2, 600, 3);
	}

	// A touch skips the rest and opens the menu
	public void OnTouch(float x, float y, int type)
	{
		if(type == TOUCH_UP)
		{
			P1_y = 0;
			P2_X = 48;
			ShowP2 = true;
			SET_STATE(-1, MS_MENU, 1, -1, -1);
			ZoneMain.sound.playClickMenu();
		}
	}

	public void Release(boolean onlyImage)
	{
		if(m_TouchImg != null)
			m_TouchImg.Release(m_TouchImg);
		m_TouchImg = null;
		if(!onlyImage)
		{
			m_Main = null;
			m_g = null;
		}
	}

	private void _BeginState()
	{
		if(!BeginState[2])
			return;
		if(STATE[2] == 1)
		{
			P1_y = m_g.GetLcdHei();
			P2_X = 48 - m_g.GetLcdWid();
			ShowP2 = false;
		}
		// The demo is over: its stage goes
		else if(ZoneMain.demoPlay)
		{
			ZoneMain.demoPlay = false;
			ZoneMain.m_pPlay.Release();
		}
		m_TimeCounter = 0;
		if(m_TouchImg == null)
			m_TouchImg = m_g.createImage("game_ui/touchname"
					+ (MainActivity.Japanese ? "j" : MainActivity.Korean ? "k" : "") + ".png");
		BeginState[2] = false;
	}
}
