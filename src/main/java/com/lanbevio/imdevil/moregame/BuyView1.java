package com.lanbevio.imdevil.moregame;

import android.view.View;

// TODO(skeleton)
public class BuyView1 extends View
{
	boolean m_IsQuit;
	public BuyView1(BuyActivity1 a) { super(a); }
	public void releaseImg() { }
}
