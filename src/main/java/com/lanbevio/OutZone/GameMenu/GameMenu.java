/*
 * Drives a four-button menu whose buttons slide in from the right, wait for a touch, then slide
 * out and trigger the chosen action. Update and OnTouch branch on STATE[2]: phase 1 slides the
 * buttons in one after another, phase 3 waits for a hit on one of four rows, and phase 2 slides
 * them out and then calls SET_STATE for play, options or help, or quits to the title. _BeginState
 * sets positions and counters once per phase, guarded by BeginState[2]. Labels load from a folder
 * named by a string resource, so init can swap them.
 */
package com.lanbevio.OutZone.GameMenu;

import com.lanbevio.OutZoneBlue.Graphics;
import com.lanbevio.OutZoneBlue.R;
import com.lanbevio.OutZoneBlue.ZoneMain;

public class GameMenu extends GlobalClass implements FinalMember3
{
	/**
	 * Set to 0..3 by OnTouch and read when the slide-out ends; phase 1 resets it to -1. Being
	 * static, it is shared by every instance.
	 */
	public  static int          m_CurrentSelectIndex = 0;

	// 贴图
	Tile[]                      m_Tiles;
	XImage[]                    m_TextImage;
	XImage                      m_BaseImage;
	XGraphic                    m_g;
	ZoneMain                    m_Main;

	int                         m_AnimNum;
	float                       m_AnimSpeed;
	float                       m_DelayTime;
	float                       m_TimeCounter;
	
	/**
	 * Looked up only while still null, so later instances reuse the first value.
	 */
	public static String        path = null;
	public static boolean       goMenu = false;

	public GameMenu(ZoneMain _Main, XGraphic _g)
	{
		m_g    = _g;
		
        if(path == null)
		path = Graphics.m_activity.getString(R.string.pathNameGameMenu);

		
		// init draws on m_g, so m_g must be assigned before this call.
		init(path);

		m_Main = _Main;

		m_BaseImage     = _g.createImage("game_ui/"+"gamemenu/"+"p-2.png");
		m_Tiles         = new Tile[4];
		for(int i = 0; i < 4; i ++)
		{
			m_Tiles[i] = new Tile();
		}

		m_AnimSpeed     = 500;
		m_DelayTime     = 0.2f;
		m_TimeCounter   = 0;
	}
	
	public void init(String path)
	{
		if(m_TextImage == null)
		m_TextImage  = new XImage[4];
		
		// Each existing label is released before its replacement loads, so init can be called
		// again with another path.
		if(m_TextImage[0] != null)
		{
			m_TextImage[0].Release(m_TextImage[0]);
			m_TextImage[0] = null;
			m_TextImage[0] = m_g.createImage("game_ui/"+path+"/n-1-2.png");
		}
		else
		{
			m_TextImage[0] = m_g.createImage("game_ui/"+path+"/n-1-2.png");
		}
		if(m_TextImage[1] != null)
		{
			m_TextImage[1].Release(m_TextImage[1]);
			m_TextImage[1] = null;
			m_TextImage[1] = m_g.createImage("game_ui/"+path+"/n-2-2.png");
		}
		else
		{
			m_TextImage[1] = m_g.createImage("game_ui/"+path+"/n-2-2.png");
		}
		if(m_TextImage[2] != null)
		{
			m_TextImage[2].Release(m_TextImage[2]);
			m_TextImage[2] = null;
			m_TextImage[2] = m_g.createImage("game_ui/"+path+"/n-3-2.png");
		}
		else
		{
			m_TextImage[2] = m_g.createImage("game_ui/"+path+"/n-3-2.png");
		}
		if(m_TextImage[3] != null)
		{
			m_TextImage[3].Release(m_TextImage[3]);
			m_TextImage[3] = null;
			m_TextImage[3] = m_g.createImage("game_ui/"+path+"/n-4-2.png");
		}
		else
		{
			m_TextImage[3] = m_g.createImage("game_ui/"+path+"/n-4-2.png");
		}
	}

	public void Release()
	{
		m_BaseImage.Release(m_BaseImage);
		m_BaseImage = null;

		for(int i = 0; i < m_TextImage.length; i ++)
		{
			if(m_TextImage[i] != null)
			{
				m_TextImage[i].Release(m_TextImage[i]);
				m_TextImage[i] = null;
			}

		}
		m_TextImage = null;

		for(int i = 0; i < m_Tiles.length; i++)
		{
			m_Tiles[i] = null;
		}
		m_Tiles = null;

		m_Main = null;

	}

	public void Update(float deltatime)
	{
		switch(STATE[2])
		{
		case 1:
		{
			_BeginState();

			boolean Anim = false;
			// Only the first m_AnimNum tiles move; each slides left by 500 times deltatime per
			// frame and is clamped at x=180. Example: at deltatime 0.016 a tile moves 8 pixels per
			// frame, so from 600 it needs about 53 frames.
			for(int i = 0; i < m_AnimNum; i ++)
			{
				if(m_Tiles[i].m_x1 > 180)
				{
					m_Tiles[i].m_x1-= m_AnimSpeed * deltatime;

					if(m_Tiles[i].m_x1 < 180)
					{
						m_Tiles[i].m_x1 = 180;
					}

					Anim = true;
				}
			}

			// The menu becomes touchable only once all four tiles have started and none moved this
			// frame.
			if(m_AnimNum == 4 && Anim == false)
			{
				SET_STATE(-1, -1, 3, -1, -1);
			}

			//将m_AnimNum延时--quick
			m_TimeCounter += deltatime;
			// Once the accumulated time exceeds m_DelayTime, m_AnimNum grows by one each frame up
			// to 4.
			if(m_TimeCounter > m_DelayTime) {
				if(m_AnimNum < 4){
					m_AnimNum++;
				}
			}
		}
		break;
		case 2:
		{
			 _BeginState();

			 boolean Anim = false;
			 // Every tile slides right until it reaches x=600; there is no clamp, so the last step
			 // can overshoot.
			 for(int i = 0; i < m_AnimNum; i ++)
			 {
				if(m_Tiles[i].m_x1 < 600)
				{
					m_Tiles[i].m_x1 += m_AnimSpeed * deltatime;
					Anim = true;
				}
			}

			// The chosen action runs only after all tiles have left the screen.
			if(Anim == false)
			{
				if(m_CurrentSelectIndex == 0)
				{
					SET_STATE(GS_PLAY, m_PreGameState, -1, -1, -1);
				}
				else if(m_CurrentSelectIndex == 1)
				{
					SET_STATE(-1, GM_OPTION, 1, -1, -1);
				} else if(m_CurrentSelectIndex == 2) {
					TitleMenu.About = false;
					SET_STATE(-1, GM_HELP, 1, -1, -1);
				}else if(m_CurrentSelectIndex == 3)
				{
					//退出游戏
					Graphics.m_activity.QuiteGame();
					ZoneMain.m_pPlay.Release();
					SET_STATE(GS_TITLE, MS_MENU, 1, 4, -1);
				}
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
		_BeginState();

		// Render calls _BeginState itself, so tiles are positioned even if it runs before Update
		// in a new phase.
		for(int i = 0; i < 4; i ++)
		{
			_g.drawImage(m_BaseImage,  m_Tiles[i].m_x1, m_Tiles[i].m_y1, 20);
			_g.drawImage(m_TextImage[i], m_Tiles[i].m_x1 + 30, m_Tiles[i].m_y1 + 15, 20);
		}
	}

	public void OnTouch(float x, float y, int Type)
	{
		switch(STATE[2])
		{
		case 3:
		{
			// Hit boxes match the rows laid out in _BeginState: x 180 to 420 and y from 200+100i
			// to 260+100i for button i.
			if(x > 180 && x < 420 && y > 200 && y < 260)
			{
				m_CurrentSelectIndex = 0;
				SET_STATE(-1, -1, 2, -1, -1);
				ZoneMain.sound.playStageBGM(ZoneMain.m_nCurrentStage,50);
				ZoneMain.sound.playClickMenu();
			}
			if(x > 180 && x < 420 && y > 300 && y < 360)
			{
				m_CurrentSelectIndex = 1;
				SET_STATE(-1, -1, 2, -1, -1);
				ZoneMain.sound.playClickMenu();
			}
			if(x > 180 && x < 420 && y > 400 && y < 460) {
				m_CurrentSelectIndex = 2;
				SET_STATE(-1, -1, 2, -1, -1);
				ZoneMain.sound.playClickMenu();
			}
			if(x > 180 && x < 420 && y > 500 && y < 560)
			{
				m_CurrentSelectIndex = 3;
				SET_STATE(-1, -1, 2, -1, -1);
				goMenu = true;
				ZoneMain.sound.playClickMenu();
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
			// Acts as a run-once flag: whichever of Update or Render first sees the new phase does
			// the setup and clears it.
			if(BeginState[2] == true)
			{
				for(int i = 0; i < 4; i ++)
				{
					m_Tiles[i].m_x1 = 600;
					m_Tiles[i].m_y1 = i*100 +200;
				}
				BeginState[2] = false;
				// Starting with one tile lets the others follow in turn; -1 means nothing is
				// chosen yet.
				m_AnimNum = 1;
				m_CurrentSelectIndex = -1;
			}
		}
		break;
		case 2:
		{
			if(BeginState[2] == true)
			{
				// Setting four makes the slide-out move every tile at once.
				m_AnimNum = 4;
				BeginState[2] = false;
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
