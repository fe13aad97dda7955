package com.lanbevio.OutZone.GameMenu;

import com.lanbevio.OutZoneBlue.ZoneMain;

// TODO(skeleton)
public class TitleRank extends GlobalClass implements FinalMember3
{
	public static String path = null;
	public TitleRank(ZoneMain _Main, XGraphic _g) { }
	public void Update(float dt) { }
	public void Render(XGraphic _g) { }
	public void OnTouch(float x, float y, int type) { }
	public void Release() { }
	public void initRank(String path) { }
}
