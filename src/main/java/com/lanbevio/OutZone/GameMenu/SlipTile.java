/*
 * Places six tiles on a circle of radius 260 around (560, 400) and turns the ring in 60-degree
 * steps, from a vertical drag or from BeginRotate. Touch calls only store positions and flags;
 * Update turns them into the ring angle m_Alpha1, runs the eased step and the spring-back, then
 * recomputes each tile's position and scale. Render and ForEachTile hand only tiles left of the
 * centre to the SlipTileHelper, which is also told through OnRotateIndex when a step completes.
 */
package com.lanbevio.OutZone.GameMenu;

import android.util.Log;

import com.lanbevio.OutZoneBlue.Math_;

public class SlipTile
{
	Tile[]                m_Tiles;
	Math_                 m_Math;
	int                   m_TileNum;
	int                   m_Radius;
	int                   m_CenterX;
	int                   m_CenterY;
	int                   m_Alpha1;

	float                 m_AngleSpeed;
	float                 m_DownPosX;
	float                 m_DownPosY;
	float                 m_CurrentPosX;
	float                 m_CurrentPosY;
	boolean               m_TouchDown;
	long                  m_TouchDownTime;
	int                   m_LastAlpha1;

	int                   m_LockAngle;
	boolean               m_NeedLock;
	float                 m_LockAngleSpeed;
	int                   m_LockTileIndex;

	// 旋转行为
	float                 m_RotateAngle;
	float                 m_RotateTimeCounter;
	float                 m_RotateTime;
	int                   m_RotateDir;
	int                   m_AngleIndex;
	boolean               m_RotateState;
	boolean               m_beginRotate;
	boolean               m_RotateBack;

	SlipTileHelper        m_SlipTileHelper;

	public SlipTile(SlipTileHelper _Helper)
	{
		m_SlipTileHelper = _Helper;
		m_TileNum     =  6;
		m_Math = new Math_();
		m_Tiles = new Tile[m_TileNum];
		m_Radius = 260;
		m_CenterX = 560;
		m_CenterY = 400;
		for(int i = 0; i < m_TileNum; i ++)
		{
			m_Tiles[i] = new Tile();
			// Spacing is 360/6 = 60 degrees, so tile i starts at i*60.
			int tempvalue = i * 360/ m_TileNum;
			m_Tiles[i].m_x1 = m_Math.getHypotenuseX(tempvalue, m_Radius, m_CenterX);
			m_Tiles[i].m_y1 = m_Math.getHypotenuseY(tempvalue, m_Radius, m_CenterY);
			m_Tiles[i].m_Scale = 1.0f;
			m_Tiles[i].m_Index =  i % 6;
		}
		m_Alpha1        = 0;
		m_LastAlpha1    = 0;
		m_AngleSpeed    = 0;
		m_DownPosX      = 0;
		m_DownPosY      = 0;
		m_CurrentPosX   = 0;
		m_CurrentPosY   = 0;
		m_TouchDown     = false;
		m_TouchDownTime = 0;
		m_LockAngle     = 10;
		m_NeedLock      = false;
		m_LockAngleSpeed= 0;
		m_LockTileIndex = -1;
	}

	public void Init()
	{
		m_Alpha1        = 0;
		m_LastAlpha1    = 0;
		m_AngleSpeed    = 0;
		m_DownPosX      = 0;
		m_DownPosY      = 0;
		m_CurrentPosX   = 0;
		m_CurrentPosY   = 0;
		m_TouchDown     = false;
		m_TouchDownTime = 0;
		m_LockAngle     = 10;
		m_NeedLock      = false;
		m_LockAngleSpeed= 0;
		m_LockTileIndex = -1;
	}

	public void Release()
	{
		for(int i = 0; i < m_Tiles.length; i ++)
		{
			m_Tiles[i] = null;
		}
		m_Tiles = null;
		m_Math  = null;
		m_SlipTileHelper = null;
	}

	public void Update(float deltatime)
	{
		if(m_RotateState == false && m_TouchDown == true)
		{
			float deltaX = m_CurrentPosX - m_DownPosX;
			float deltaY = m_CurrentPosY - m_DownPosY;
			// Five pixels of vertical drag count as one degree: a 55-pixel drag gives 11 degrees,
			// which starts a step rotation and ends the drag.
			m_RotateAngle = Math.abs(deltaY/5);
			// 拖动超过10度则自动转到下一格
			if(m_RotateAngle > 10)
			{
				m_beginRotate = true;
				m_TouchDown = false;

				// Dragging down (positive deltaY) makes m_RotateDir -1; dragging up makes it 1.
				if((deltaY/5) > 0)
					m_RotateDir = -1;
				else
					m_RotateDir = 1;
			}



			// The ring follows the finger from the settled step angle, e.g. index 2 and a 30-pixel
			// downward drag give 120 - 6 = 114.
			m_Alpha1 = m_AngleIndex * 60 - (int)(deltaY/5);
		}


		// _RotateBack runs after _Rotate, so when both are active its angle is the one kept.
		_Rotate(deltatime);
		_RotateBack(deltatime);

		// Java's % keeps the sign, so -70 stays -70 and is passed on as is.
		m_Alpha1 = m_Alpha1 % 360;


		for(int i = 0; i < m_TileNum; i ++)
		{
			int tempvalue = (360/ m_TileNum) * i + m_Alpha1;

			m_Tiles[i].m_x1 = m_Math.getHypotenuseX(tempvalue, m_Radius, m_CenterX);
			m_Tiles[i].m_y1 = m_Math.getHypotenuseY(tempvalue, m_Radius, m_CenterY);

			float	m_Cos = Math.abs(m_Tiles[i].m_x1 - m_CenterX) / m_Radius;
			// Scale shrinks with vertical distance from the centre: at |dy| = 260 it is 1 - 0.2 =
			// 0.8.
			m_Tiles[i].m_Scale = (1  - (Math.abs(m_Tiles[i].m_y1 - m_CenterY)*0.2f) / m_Radius);
			if(m_Tiles[i].m_Scale > 1)
				m_Tiles[i].m_Scale = 1;
			else if(m_Tiles[i].m_Scale < 0.3f)
				m_Tiles[i].m_Scale = 0.3f;
		}
	}

	public void Render(XGraphic _g)
	{
		int Color;
		for(int i = 0; i < m_TileNum; i ++)
		{
			// Alpha is 255 for tiles at least 40 pixels vertically inside the radius and falls
			// toward 0 at the top and bottom; e.g. |dy| = 240 gives 20/40*255 = 127.
			Color = (int)(((m_Radius - Math.abs(m_Tiles[i].m_y1 - m_CenterY))/(40f)) * 255);

			if(Color > 255)
				Color = 255;
			else if(Color < 0)
				Color = 0;

			// The alpha goes into the top byte with the low 24 bits all set.
			m_Tiles[i].m_Color = (Color<<24) | 0x00FFFFFF;
			if(m_Tiles[i].m_x1 < m_CenterX)
			m_SlipTileHelper.SlipTileRender(m_Tiles[i]);
		}
	}

	public void OnTouchDown(float x, float y)
	{
		m_DownPosX      = x;
		m_DownPosY      = y;
		m_CurrentPosX   = x;
		m_CurrentPosY   = y;
		m_LastAlpha1    = m_Alpha1;
		m_TouchDownTime = System.currentTimeMillis();
		m_TouchDown     = true;

	}

	public void OnTouchUp(float x, float y)
	{
		float deltaX = m_CurrentPosX - m_DownPosX;
		float deltaY = m_CurrentPosY - m_DownPosY;
		// The release direction picks which way the spring-back adds to the base angle. A step
		// rotation under way keeps its own direction.
		if(!m_RotateState && !m_beginRotate)
		{
			if((deltaY/5) > 0)
				m_RotateDir = -1;
			else
				m_RotateDir = 1;
		}

		// Every release starts the spring-back, which lowers m_RotateAngle by one degree per
		// frame.
		m_RotateBack = true;
		Log.d("SlipTile", "m_AngleSpeed "+m_AngleSpeed);
		m_TouchDown = false;
	}

	public void OnMouseMove(float x, float y)
	{
		m_CurrentPosX   = x;
		m_CurrentPosY   = y;

	}

	public void ForEachTile(float x, float y, int Limit, int Type)
	{
		for(int i = 0; i < m_TileNum; i ++)
		{
			if(m_Tiles[i].m_x1 < m_CenterX)
			m_SlipTileHelper.OnForeachTile(m_Tiles[i], x, y, Type);

		}
	}

	public void _Rotate(float deltatime)
	{
		if(m_beginRotate == true)
		{
			// The step follows a quarter sine over one time unit, starting where the sine already
			// matches the dragged angle: 12 degrees gives tempv 0.2 and a start of about 0.128.
			m_RotateTime = 1.0f;

			// 从当前已转过的角度对应的时间点开始
			float tempv = m_RotateAngle / 60;
			if(tempv > 1)
			{
				tempv =  1;
			}
			m_RotateTimeCounter = (float)((2*Math.asin(tempv)/Math.PI) *m_RotateTime);
			m_beginRotate = false;
			m_RotateState = true;
		}

		if(m_RotateState)
		{
			m_RotateTimeCounter += deltatime;

			double angle = m_RotateTimeCounter/m_RotateTime * Math.PI/2;

			// Scaling to 61 lets the angle pass 60 and end the step; beyond the quarter period it
			// is forced to 61.
			m_RotateAngle = (float)Math.sin(angle) * 61;
			if(angle > Math.PI/2)
			{
				m_RotateAngle = 61;
			}
			if(m_RotateAngle > 60)
			{
				m_RotateState  = false;
				if(m_RotateDir == 1)
				   m_AngleIndex += 1;
				else
				   m_AngleIndex -= 1;
				// % keeps the sign, so stepping back from 0 gives -1 and m_Alpha1 -60, the same
				// place as 300.
				m_AngleIndex = m_AngleIndex % 6;
				m_Alpha1 = m_AngleIndex* 60;
				m_RotateAngle = 0;
				m_SlipTileHelper.OnRotateIndex();
			}
			else
			{
				if(m_RotateDir == 1)
				   m_Alpha1 = m_AngleIndex* 60 + (int)m_RotateAngle;
				else
				   m_Alpha1 = m_AngleIndex* 60 - (int)m_RotateAngle;
			}
		}


	}

	public void _RotateBack(float deltatime)
	{
		if(m_RotateBack)
		{
			// One degree per Update regardless of deltatime: 12 degrees reaches 0 after 12 frames,
			// and the flag clears on the 13th.
			m_RotateAngle -= 1;
			if(m_RotateAngle < 0)
			{
				m_RotateAngle = 0;
				m_RotateBack = false;
			}

			if(m_RotateDir == 1)
			   m_Alpha1 = m_AngleIndex* 60 + (int)m_RotateAngle;
			else
			   m_Alpha1 = m_AngleIndex* 60 - (int)m_RotateAngle;

		}
	}

	public void BeginRotate(int Dir)
	{
		// Ignored while a step runs; otherwise m_RotateAngle 0 makes the next Update start a full
		// step with its timer at 0.
		if(!m_RotateState)
		{
			m_RotateAngle = 0;
			m_beginRotate = true;
			m_TouchDown = false;
			m_RotateDir = Dir;

		   m_Alpha1 = m_AngleIndex* 60;
		}
	}

}
