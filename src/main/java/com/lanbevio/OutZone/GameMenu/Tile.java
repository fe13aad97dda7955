package com.lanbevio.OutZone.GameMenu;

/**
 * One entry of the title wheel: its position, scale, colour and menu index.
 */
public class Tile
{
	public float m_x1, m_y1;
	public float m_Scale;
	public int   m_Color;
	public int   m_Index;
}
