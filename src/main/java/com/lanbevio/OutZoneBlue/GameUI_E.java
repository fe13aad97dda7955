/*
 * Turns touch and trackball input into a four-way direction code and draws the on-screen handle. A
 * press records the starting point. Each move compares the new point with the previous one to pick
 * direction 0, 1, 2 or 3, and a release resets the code to ZonePlay.CM_NONE. The direction code,
 * the move offsets and the handle position are static, so every instance shares them. In some
 * two-player states set in TitleBlue, drawing, release and the two underscore move handlers stop
 * early and leave this state unchanged.
 */
package com.lanbevio.OutZoneBlue;

import android.graphics.Matrix;

import com.lanbevio.OutZone.GameMenu.TitleBlue;
import com.lanbevio.OutZone.GameMenu.XImage;

public class GameUI_E implements GameUI{
	/**
	 * Set by each constructor, so it holds the ZoneMain of the latest instance.
	 */
	public static ZoneMain m_pMain;
	public static float m_TouchMoveX,m_TouchMoveY;
	XImage m_TouchBase,m_TouchUp,m_TouchLeft,m_TouchRight,m_TouchDown,m_UpImg;
	XImage m_CircleDown,m_CircleUp,m_CircleLeft,m_CircleRight;
	int m_TouchType;
	float m_BeginX,m_BeginY;
	float m_TouchX =120;
	float m_TouchY =680;
	float m_PressX,m_PressY;
	/**
	 * Current direction: horizontal input gives 1 or 3, vertical input gives 0 or 2, and
	 * construction or release sets ZonePlay.CM_NONE.
	 */
	public static int m_DirCode;
	int m_PressMoveRadius;
	boolean m_TrackBallControl;
	XImage m_Touch_Up_Left,m_Touch_Down_Left,m_Touch_Up_Right,m_Touch_Down_Right;
	/**
	 * MOVECLAMP is the accumulated movement in pixels that _OnTouchMove needs on the dominant axis
	 * before it changes direction.
	 */
	static int MOVECLAMP = 5,MOVLRUP = 5;
	public static int minutehand;
	/**
	 * DrawHander places the handle base here, and the constructor starts the handle at this point.
	 */
	static int m_CenterX = 240,m_CenterY = 710;
	
	int[] key_x={126,126,109,109,78};
	int[] key_y={109,109,m_CenterY,m_CenterY,77};
	
	public static XImage m_HandlerBase,m_Handler;
	Matrix hand=new Matrix();
	
	public static float m_Handler_x,m_Handler_y;
	
	public static float degrees;
	
	// The on-screen handle is hidden while a two-player session is active
	public void DrawHander()
	{
		if( TitleBlue.TeamVS )
		{
			// Drawing is skipped when a joined player has started, or, on the other side, when the
			// server side already has a player joined.
			if( TitleBlue.JoinSussice )
			{
				if( TitleBlue.StartJoin )
					return;
			}
			else
			{
				if( TitleBlue.ServerSussice )
				{
					if( TitleBlue.HaveJoin )
						return;
				}
			}
		}
		ZoneMain.m_Graphics.drawImage(m_HandlerBase,m_CenterX,m_CenterY,3);
		ZoneMain.m_Graphics.drawImage(m_Handler,m_Handler_x,m_Handler_y,3);
	}
	
	float downx = 0 , downy = 0;
	
	public static float move_X = 0,move_Y = 0;
	
	boolean m_Active = false;
	
	public GameUI_E(ZoneMain _Main,int Type)
	{
		m_pMain = _Main;
		m_PressMoveRadius = 35;
		m_DirCode = ZonePlay.CM_NONE;
		// The _2P images are used only when TeamVS and JoinSussice are both set; every other case
		// loads the plain pair.
		if ( TitleBlue.TeamVS )
		{
			if(TitleBlue.JoinSussice)
			{
				m_HandlerBase = ZoneMain.m_Graphics.createImage("game_ui/onscreenbutton1_2P.png");
				m_Handler = ZoneMain.m_Graphics.createImage("game_ui/onscreenbutton2_2P.png");
			}
			else
			{
				m_HandlerBase = ZoneMain.m_Graphics.createImage("game_ui/onscreenbutton1.png");
				m_Handler = ZoneMain.m_Graphics.createImage("game_ui/onscreenbutton2.png");
			}
		}
		else
		{
			m_HandlerBase = ZoneMain.m_Graphics.createImage("game_ui/onscreenbutton1.png");
			m_Handler = ZoneMain.m_Graphics.createImage("game_ui/onscreenbutton2.png");
		}
		m_Handler_x = m_CenterX;
		m_Handler_y = m_CenterY;
	}
	
	/**
	 * Clears the accumulated movement and makes this point the reference for the next move; the
	 * direction code is returned unchanged.
	 */
	public int OnTouchPress(float x,float y)
	{
		m_Active = true;
		m_PressX = x;
		m_PressY = y;
		downx = x;
		downy = y;
		m_BeginX = x;
		m_BeginY = y;
		m_TouchMoveX = 0;
		m_TouchMoveY = 0;
		return m_DirCode;
	}
	
	public int OnTouchRelease(float x,float y)
	{
		// In the same two-player states that hide the handle, this returns 0 and keeps the
		// direction and the active flag as they were.
		if( TitleBlue.TeamVS )
		{
			if(TitleBlue.JoinSussice)
			{
				if( TitleBlue.StartJoin )
					return 0;
			}
			else
			{
				if( TitleBlue.ServerSussice )
				{
					if( TitleBlue.HaveJoin )
						return 0;
				}
			}
		}
		m_DirCode = ZonePlay.CM_NONE;
		m_TouchMoveX = 0;
		m_TouchMoveY = 0;
		m_Active = false;
		// The touch point snaps back to the handle centre, not to its initial 120, 680.
		m_TouchX = m_CenterX;
		m_TouchY = m_CenterY;
		return m_DirCode;
	}
    /**
     * Deltas add up until one axis passes MOVECLAMP. Example: three moves of +2 px in x give sums
     * of 2, 4 and 6. Only at 6 > 5 does the code become 1, and then both sums reset, so small
     * jitter never changes direction.
     */
    int    _OnTouchMove(float x,float y)
    {
		if( TitleBlue.TeamVS )
		{
			if(TitleBlue.JoinSussice)
			{
				if( TitleBlue.StartJoin )
					return 0;
			}
			else
			{
				if( TitleBlue.ServerSussice )
				{
					if( TitleBlue.HaveJoin )
						return 0;
				}
			}
		}
    	float DeltaX = x - m_PressX;
    	float DeltaY = y - m_PressY;
    	
    	// The reference point is the hero's screen position doubled, plus offsets of 30 and 50,
    	// and move_X/Y are the distance from it in eighths. Example: m_nScrX 100 and x 270 give
    	// xmin 230 and move_X 5.
    	float xmin = ZonePlay.m_pHero.m_nScrX*2+30;
    	float ymin = ZonePlay.m_pHero.m_nScrY*2+50;
    	
    	 
        move_X = (x - xmin)/8;
        move_Y = (y - ymin)/8;
        
    	m_PressX = x;
    	m_PressY = y;
    	
    	m_TouchMoveX += DeltaX;
    	m_TouchMoveY += DeltaY;
    	
    	
    	// A tie goes to the vertical branch. Once a sum passes 5, its sign alone decides, so the >
    	// 2 test acts as > 0.
    	if ( Math.abs(m_TouchMoveX) > Math.abs(m_TouchMoveY) )
    	{
    		if ( Math.abs(m_TouchMoveX) > MOVECLAMP )
    		{
    			if ( m_TouchMoveX > 2 )
    				m_DirCode = 1;
    			else
    				m_DirCode = 3;
    			m_TouchMoveX = 0;
    			m_TouchMoveY = 0;
    		}
    	}
    	else
    	{
    		if ( Math.abs(m_TouchMoveY) > MOVECLAMP )
    		{
    			if ( m_TouchMoveY > 2 )
    				m_DirCode = 2;
    			else
    				m_DirCode = 0;
    			m_TouchMoveX = 0;
    			m_TouchMoveY = 0;
    		}
    	}
    	
    	return m_DirCode;
    }

	/**
	 * Only x is checked: it is halved with integer division and must fall strictly inside the
	 * hero's width around m_nScrX. Example: m_nScrX 100 and m_nBoyWidth 40 give true for x/2 from
	 * 81 to 119, that is, x from 162 to 239.
	 */
	boolean checkHero(int x,int y)
	{
		if( x/2 > ZonePlay.m_pHero.m_nScrX-ZonePlay.m_pHero.m_nBoyWidth/2 &&
			x/2 < ZonePlay.m_pHero.m_nScrX+ZonePlay.m_pHero.m_nBoyWidth/2 )
			return true;
		return false;
	}
	
    /**
     * Each call uses only the step since the last point, so any step over 2 px on the dominant
     * axis sets the direction at once.
     */
    int _OnTouchMove0(float x,float y)
	{
    	if( TitleBlue.TeamVS )
		{
			if(TitleBlue.JoinSussice)
			{
				if( TitleBlue.StartJoin )
					return 0;
			}
			else
			{
				if( TitleBlue.ServerSussice )
				{
					if( TitleBlue.HaveJoin )
						return 0;
				}
			}
		}
    	float DeltaX = x - m_PressX;
    	float DeltaY = y - m_PressY;
    	
        move_X = (x - (ZonePlay.m_pHero.m_nScrX*2+30))/10;
        // This is (y - downy)/8 in effect. With downy 400 and y 480 it is (240 - 200)/4 = 10.
        move_Y = (y/2 - downy/2)/4;
        
    	m_PressX = x;
    	m_PressY = y;
    	
    	m_TouchMoveX = DeltaX;
    	m_TouchMoveY = DeltaY;
    	// The drawn touch point follows only steps shorter than 110 px; a longer jump leaves it
    	// where it was.
    	if( DeltaX*DeltaX  + DeltaY* DeltaY < 110*110 )
    	{
    		m_TouchX = x;
    		m_TouchY = y;
    	}
    	// A step of 1200 px or more on either axis counts as no direction.
    	if( Math.abs(m_TouchMoveX) < 1200 && Math.abs(m_TouchMoveY) < 1200 )
    	{
	    	if ( Math.abs(m_TouchMoveX) > Math.abs(m_TouchMoveY) )
	    	{
	    		if ( Math.abs(m_TouchMoveX) > 2 )
	    		{
	    			if ( m_TouchMoveX > 0)
	    				m_DirCode = 1;
	    			else
	    				m_DirCode = 3;
	    			m_TouchMoveX = 0;
	    			m_TouchMoveY = 0;
	    		}
	    	}
	    	else
	    	{
	    		if ( Math.abs(m_TouchMoveY) > 2 )
	    		{
	    			if ( m_TouchMoveY > 0 )
	    				m_DirCode = 2;
	    			else
	    				m_DirCode = 0;
	    			m_TouchMoveX = 0;
	    			m_TouchMoveY = 0;
	    		}
	    	}
    	}
    	else
    	{
    		m_DirCode = ZonePlay.CM_NONE;
    	}
    	
    	return m_DirCode;
	}
    
    /**
     * Stores the raw coordinates in move_X/move_Y, leaves the direction code alone and always
     * returns 0.
     */
    public int OnTouchMove(float x,float y)
    {
    	move_X = x;
        move_Y = y;
    	return 0;
    }
    
    public int GetDirCode()
    {
    	return m_DirCode;
    }

    public boolean CanMove()
    {
    	return true;
    }

    public void Clear()
    {
    }

    /**
     * Frees only m_UpImg and then nulls it, so a second call does nothing.
     */
    public void Release()
    {
    	if ( m_UpImg != null )
    	{
    		m_UpImg.Release(m_UpImg);
   			m_UpImg = null;
    	}
    }
    
    public void ClearActiveFlag()
    {

    }
    
    /**
     * Offsets inside a 0.15 radius keep the previous code; for example, (0.1, 0.1) gives 0.02 <
     * 0.0225. Outside it the larger component wins: (0.3, -0.1) gives 1 and (-0.05, 0.2) gives 2.
     * On a tie the vertical code is used.
     */
    public void TrackBallDir(float x,float y)
    {
        float m_Radius = 0.15f;
    	m_TrackBallControl = true;
    	if ( x*x+y*y > m_Radius*m_Radius )
		{
			if ( x > 0 )
			{
				if ( y < 0 )
				{
					if ( Math.abs(x) > Math.abs(y) )
						m_DirCode = 1;
					else
						m_DirCode = 0;
				}
				else
				{
					if ( Math.abs(x) > Math.abs(y) )
						m_DirCode = 1;
					else
						m_DirCode = 2;
				}
			}
			else
			{
				if ( y < 0 )
				{
					if ( Math.abs(x) > Math.abs(y) )
						m_DirCode = 3;
					else
						m_DirCode = 0;
				}
				else
				{
					if ( Math.abs(x) > Math.abs(y) )
						m_DirCode = 3;
					else
						m_DirCode = 2;
				}
			}
		}
    }
    
    public void SencerDir(float x,float y,float z)
    {
    	
    }
    
    /**
     * Type is ignored and the value toggles between 1 and 2; from the initial 0, the first call
     * gives 1.
     */
    public void SetType(int Type)
    {
    	if ( m_TouchType == 1 )
    		m_TouchType = 2;
    	else
    		m_TouchType = 1;
    }
}
