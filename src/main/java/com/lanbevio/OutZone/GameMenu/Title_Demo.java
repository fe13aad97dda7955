package com.lanbevio.OutZone.GameMenu;

import com.lanbevio.OutZoneBlue.ZoneMain;

// TODO(skeleton)
public class Title_Demo extends GlobalClass implements FinalMember3
{
	public boolean ShowP2;
	public float P2_X, P1_y;
	public Title_Demo(ZoneMain _Main, XGraphic _g) { }
	public void Update(float dt) { }
	public void Render(XGraphic _g) { }
	public void OnTouch(float x, float y, int type) { }
	public void Release(boolean onlyImage) { }
}
