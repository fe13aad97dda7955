package com.lanbevio.OutZone.GameMenu;

import com.lanbevio.OutZoneBlue.Graphics;
import com.lanbevio.OutZoneBlue.ZoneMain;

/**
 * The loading screen, shown while a stage loads on its own thread: ZoneMain's loading caption.
 * It holds nothing of its own.
 */
public class Loading
{
	public Loading(Graphics g)
	{
	}

	// The caption steps by itself in _MoDrawLoadingBar.
	public void Update()
	{
	}

	public void Render(Graphics g)
	{
		ZoneMain.m_nZoneMain._MoDrawLoadingBar(ZoneMain.m_nZoneMain.m_nLoadLevel);
	}

	public void Release()
	{
	}
}
