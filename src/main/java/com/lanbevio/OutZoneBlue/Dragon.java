package com.lanbevio.OutZoneBlue;

// TODO(skeleton)
public class Dragon
{
	public byte m_byState;
	public Dragon(ZoneMain main, CHero hero, ZonePlay play, int x, int y, byte spec, byte dir, byte cntNode, byte item) { }
	public void Process() { }
	public void Draw() { }
	public void CalcRenderTile() { }
}
