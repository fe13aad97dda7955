/*
 * Shows a three-letter name entry panel that slides in, lets the player cycle each letter from a
 * to z, and on confirming slides out and submits the name as a high score. Update, Render and
 * OnTouch branch on STATE[2]: phase 1 slides the panel in, phase 3 takes touches, and phase 2
 * slides it out, then calls addHighScore and asks SET_STATE for the title ranking state.
 * _BeginState sets each phase's start values once, guarded by BeginState[2].
 */
package com.lanbevio.OutZone.GameMenu;

import com.lanbevio.OutZoneBlue.Graphics;
import com.lanbevio.OutZoneBlue.R;
import com.lanbevio.OutZoneBlue.ZoneMain;

public class GameRegName extends GlobalClass implements FinalMember3
{
	XImage          m_BaseImage;
	XImage          m_OkImage;
	XImage          m_BaseImage2;
	float           m_BaseMoveSpeed;
	float           m_BaseTranslatePosX;

	ZoneMain        m_Main;
	XGraphic        _g;
	
	boolean         m_ActiveOK;
	
	char            m_Letter0;
	char            m_Letter1;
	char            m_Letter2;
	public static String        path = null;
	public static boolean       goMenu = false;

	public GameRegName(XGraphic _g, ZoneMain _Main)
	{
		this._g         = _g;
		m_BaseImage2    = _g.createImage("game_ui/regname/Z-1.png");
		m_Main          = _Main;
		if(path == null)
		path = Graphics.m_activity.getString(R.string.pathNameRegName);
		
		initRegName(path);
	}
	
	// 初始化regname
	public void initRegName(String path)
	{
		m_BaseImage     = _g.createImage("game_ui/"+path+"/M-1.png");
		m_OkImage       = _g.createImage("game_ui/"+path+"/M-2.png");
	}

	public void Release()
	{
		m_BaseImage.Release(m_BaseImage);
		m_BaseImage = null;
		m_BaseImage2.Release(m_BaseImage2);
		m_BaseImage2 = null;
		m_OkImage.Release(m_OkImage);
		m_OkImage = null;
		m_Main    = null;
	}

	public void Update(float deltatime)
	{
		switch(STATE[2])
		{
		case 1:
		{
			_BeginState();
			
			// While above 100, speed drops 10% per frame, from 500 to 450, 405, 364.5 and so on
			// until just under 100, so the panel eases in.
			if(m_BaseMoveSpeed > 100)
			{
				m_BaseMoveSpeed -= m_BaseMoveSpeed * 0.1f;
			}

			m_BaseTranslatePosX += (m_BaseMoveSpeed) * deltatime;
			// Arrival is when the offset passes 0; phase 3 then draws without a translate, so any
			// overshoot is dropped.
			if(m_BaseTranslatePosX > 0)
			{
				SET_STATE(-1, -1, 3, -1, -1);
			}

		}
		break;
		case 2:
		{
			_BeginState();

			// Speed grows 10% per frame from 200, so the exit accelerates; the name is submitted
			// once the offset is below -200.
			m_BaseMoveSpeed += m_BaseMoveSpeed * 0.1f;
			m_BaseTranslatePosX -= (m_BaseMoveSpeed) * deltatime;
			if(m_BaseTranslatePosX < -200)
			{
				// Example: letters 'b', 'a', 'z' give the name "baz".
				m_Main.addHighScore(  String.valueOf(m_Letter0) + String.valueOf(m_Letter1) + String.valueOf(m_Letter2));
				
				SET_STATE(GS_TITLE, MS_RANKING, 1, -1, -1);
			}
		}
		break;
		case 3:
		{
			_BeginState();
		}
		break;
		default:
		break;
		}
	}

	public void Render(XGraphic _g)
	{
		switch(STATE[2])
		{
		case 1:
		case 2:
		{
			_BeginState();
			// The translate is undone right after drawing; the (int) cast truncates toward zero,
			// e.g. -12.7 becomes -12 both ways.
			_g.translate((int)m_BaseTranslatePosX, 0);
			_Render(_g);
			_g.translate(-(int)m_BaseTranslatePosX, 0);
		}
		break;
		case 3:
		{
			_BeginState();

			_Render(_g);
		}
		break;
		default:
		break;
		}

	}

	public void _Render(XGraphic _g)
	{
		_g.drawImage(m_BaseImage2,     0,     430,   20);
		_g.drawImage(m_BaseImage,      90,    306,   20);
		if(m_ActiveOK)
		_g.drawImage(m_OkImage,        240,   420,   20);
		m_Main.MoDrawStr(String.valueOf(m_Letter0), 64, 182, 0x99FFF7);
	    m_Main.MoDrawStr(String.valueOf(m_Letter1), 99, 182, 0x99FFF7);
		m_Main.MoDrawStr(String.valueOf(m_Letter2), 134, 182, 0x99FFF7);
	}

	public void OnTouch(float x, float y, int Type)
	{
		switch(STATE[2])
		{
		case 3:
		{
			// Letters advance on touch down, while OK lights up on down and acts only on a release
			// inside the same box.
			if(Type == TOUCH_DOWN)
			{
				if(y > 340 && y < 410)
				{
					if(x > 105 && x < 175)
					{
						// Example: 'z' plus one is '{', which is past 'z', so it wraps to 'a'.
						m_Letter0 ++;
						if(m_Letter0 > 'z')
						{
						  m_Letter0 = 'a';	
						}
					}
					if(x > 175 && x < 245)
					{
						m_Letter1 ++;
						if(m_Letter1 > 'z')
						{
						  m_Letter1 = 'a';	
						}
					}
					if(x > 245 && x < 315)
					{
						m_Letter2 ++;
						if(m_Letter2 > 'z')
						{
						  m_Letter2 = 'a';	
						}
					}
				}
				
				if(y > 425 && y < 495)
				{
					if(x > 240 && x < 310)
					{
						m_ActiveOK = true;
					}
				}
			}
			else if(Type == TOUCH_UP)
			{
				if(y > 425 && y < 495)
				{
					if(x > 240 && x < 310)
					{
						Graphics.m_activity.QuiteGame();
						goMenu = true;
						SET_STATE(-1, -1, 2, -1, -1);
					}
				}
				// Any release clears the highlight, even outside the OK box.
				m_ActiveOK = false;
			}
		}
		break;
		default:
		break;
		}
	}

	private void _BeginState()
	{
		switch(STATE[2])
		{
		case 1:
		{
			if(BeginState[2] == true)
			{
				// The panel starts 120 pixels left of rest, with every letter 'a' and OK unlit.
				m_BaseTranslatePosX = -120;
				m_BaseMoveSpeed     = 500;
				m_Letter0           = 'a';
				m_Letter1           = 'a';
				m_Letter2           = 'a';
				m_ActiveOK          = false;
				BeginState[2]       = false;
			}
		}
		break;
		case 2:
		{
			if(BeginState[2] == true)
			{
				m_BaseTranslatePosX = 0;
				m_BaseMoveSpeed     = 200;
				BeginState[2]       = false;
				goMenu = true;
			}
		}
		break;
		default:
		{
			if(BeginState[2] == true)
			{
				BeginState[2] = false;
			}
		}
		break;
		}
	}

}
