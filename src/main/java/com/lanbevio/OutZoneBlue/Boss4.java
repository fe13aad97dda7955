package com.lanbevio.OutZoneBlue;

// TODO(skeleton)
public class Boss4
{
	public boolean m_bLive;
	public int m_nLife;
	public int m_nScrX, m_nScrY, m_nWidth, m_nHeight;
	public byte m_byState;
	public byte mainState;
	public int m_nCurFrame;

	public Boss4(ZoneMain main, CHero hero, ZonePlay play) { }
	public void Process() { }
	public void Draw() { }
	public void destroyShoot() { }
}
