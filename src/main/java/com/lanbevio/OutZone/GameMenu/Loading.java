package com.lanbevio.OutZone.GameMenu;

import com.lanbevio.OutZoneBlue.Graphics;
import com.lanbevio.OutZoneBlue.ZoneMain;

/**
 * The loading screen, drawn while ZoneMain.load runs on its thread: ZoneMain's loading caption
 * and a bar of its m_nLoadLevel (0..100).
 */
public class Loading
{
	int m_nPer;

	public Loading(Graphics g)
	{
	}

	public void Update()
	{
		m_nPer = ZoneMain.m_nZoneMain.m_nLoadLevel;
	}

	public void Render(Graphics g)
	{
		g.setClip(0, 0, g.GetLcdWid(), g.GetLcdHei());
		g.setColor(0xFF000000);
		g.fillRect(0, 0, g.GetLcdWid(), g.GetLcdHei());
		ZoneMain.m_nZoneMain._MoDrawLoadingBar(m_nPer);
		// the bar: grey ground, green part done
		g.setColor(0xFF404040);
		g.fillRect(40, 400, 400, 16);
		g.setColor(0xFF20C040);
		g.fillRect(40, 400, 400 * m_nPer / 100, 16);
	}

	public void Release()
	{
	}
}
