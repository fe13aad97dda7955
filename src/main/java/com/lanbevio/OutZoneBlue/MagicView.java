/*
 * A custom Android View with its own refresh loop: run(), meant for a separate thread, calls
 * postInvalidate about every mMoveDelay milliseconds until onDestroy sets m_IsQuit, then calls
 * Release. Each redraw that follows goes through onDraw, which calls the overridable paint hook
 * and updates a frames-per-second count.
 */
package com.lanbevio.OutZoneBlue;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class MagicView extends View implements Runnable {		
	protected long mMoveDelay = 100;					// 组件刷新间隔
	/**
	 * Static, so all instances share it, and each pass of run() overwrites it.
	 */
	public static long m_LastUpdateTime = 0;	// 组件上一次刷新时间
	Paint m_paintColor;
	public float m_SencerX, m_SencerY, m_SencerZ; // 传感器的数据

	Paint m_TextPaint;
	Paint paint;
	private int m_FPS;
	private long m_LastTime;
	private int m_Counter;
	/**
	 * Checked once per pass of run(), so the loop stops at the next pass after onDestroy.
	 */
	boolean m_IsQuit; // 是否退出
	private float mPreviousX;
	private float mPreviousY;

	public MagicView(Context context) 
	{		
		super(context);
		setFocusable(true);
		m_paintColor = new Paint();
		m_TextPaint = new Paint();
		paint = new Paint();
		m_TextPaint.setTextSize(32);
		m_TextPaint.setColor(0xff09F19D);
		m_FPS = 0;
		m_LastTime = 0;
		m_Counter = 0;
		mPreviousX = 0;
		mPreviousY = 0;
	}

	public MagicView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);		
		setFocusable(true);
		m_paintColor = new Paint();
		m_TextPaint = new Paint();
		m_TextPaint.setTextSize(32);
		m_TextPaint.setColor(0xff09F19D);
		m_FPS = 0;
		m_LastTime = 0;
		m_Counter = 0;
		mPreviousX = 0;
		mPreviousY = 0;		
	}

	protected void paint(Canvas canvas)
	{
		
	}
	
	@Override
	protected void onDraw(Canvas canvas) 
	{		
		paint(canvas);
		
		// Count frames drawn per second
		long tempvalue = System.currentTimeMillis();
		// m_LastTime starts at 0, so the first frame opens a window; after that, m_FPS holds the
		// frames counted in the last window of just over one second.
		if (tempvalue - m_LastTime > 1000) {
			m_FPS = m_Counter;
			m_Counter = 0;
			m_LastTime = tempvalue;
		} 
		else 
		{
			m_Counter++;
		}
		m_paintColor.setARGB(255, 255, 255, 255);
		super.onDraw(canvas);
	}
	@Override
	public void run() 
	{
		m_LastUpdateTime = System.currentTimeMillis();
		while (!m_IsQuit)
		{			
			// Any exception, interruption of the sleep included, is swallowed, so only m_IsQuit
			// ends the loop.
			try
			{
				long deltatime = System.currentTimeMillis() - m_LastUpdateTime;
				// Example: with mMoveDelay 100 and 30 ms gone since the last post, it sleeps 70
				// ms; past 100 ms, it posts at once.
				if (deltatime < mMoveDelay)
				{
					Thread.sleep(mMoveDelay - deltatime);					
				}
				postInvalidate();
				m_LastUpdateTime = System.currentTimeMillis();				
			}
			catch (Exception ex) 
			{
				
			}
		}
		// Runs on the loop thread once the loop has ended.
		Release();		
	}
	
	public void Release() { }


	public void onDestroy() 
	{
		m_IsQuit = true;
	}
	
	public static void logout(String str) 
	{
		Log.d("slib", str);
	}	
}
