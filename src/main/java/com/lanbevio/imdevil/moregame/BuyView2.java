package com.lanbevio.imdevil.moregame;

import android.view.View;

/**
 * The view of BuyActivity2, which nothing starts: only what BuyActivity2 uses. BuyView cannot
 * serve it, as BuyView takes its activity to be a BuyActivity.
 */
public class BuyView2 extends View
{
	boolean m_IsQuit;

	public BuyView2(BuyActivity2 activity)
	{
		super(activity);
	}

	// nothing is loaded
	public void releaseImg()
	{
	}
}
