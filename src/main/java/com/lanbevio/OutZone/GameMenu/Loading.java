package com.lanbevio.OutZone.GameMenu;

import com.lanbevio.OutZoneBlue.Graphics;

// TODO(skeleton)
public class Loading
{
	public Loading(Graphics g) { }
	public void Update() { }
	public void Render(Graphics g) { }
	public void Release() { }
}
