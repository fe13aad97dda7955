package com.lanbevio.OutZoneBlue;

/**
 * An animated object of play: position on screen and map, direction, frame.
 */
public class TAniObj
{
	public int     m_nScrX, m_nScrY;       // 屏幕坐标
	public int     m_nScrOldX, m_nScrOldY; // 上一帧坐标
	public int     m_nTileX, m_nTileY;     // 地图坐标
	public int     m_nBoyWidth, m_nBoyHeight;
	public byte    m_byDir;                // 方向
	public int     m_nCurFrame;            // 当前帧
	public int     m_nMoveCount;
	public byte    m_byRegNum;             // 编号
	public byte    m_imgNum;
	public boolean m_bLive = true;   // 新建的对象是活的
	public boolean Item2p;
}
