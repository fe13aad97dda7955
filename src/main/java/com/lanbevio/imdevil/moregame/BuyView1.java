package com.lanbevio.imdevil.moregame;

import android.view.View;

/**
 * The view of BuyActivity1, which nothing starts: only what BuyActivity1 uses. BuyView cannot
 * serve it, as BuyView takes its activity to be a BuyActivity.
 */
public class BuyView1 extends View
{
	boolean m_IsQuit;

	public BuyView1(BuyActivity1 activity)
	{
		super(activity);
	}

	// nothing is loaded
	public void releaseImg()
	{
	}
}
