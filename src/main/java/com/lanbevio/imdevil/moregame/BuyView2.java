package com.lanbevio.imdevil.moregame;

import android.view.View;

// TODO(skeleton)
public class BuyView2 extends View
{
	boolean m_IsQuit;
	public BuyView2(BuyActivity2 a) { super(a); }
	public void releaseImg() { }
}
