package com.lanbevio.OutZoneBlue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Fades two full-screen logos in and out by frame count, then starts MainActivity. The run thread
 * requests a redraw about every 50 ms, and each onDraw advances one frame.
 */
public class LogoView extends View implements Runnable {
	LogoActivity m_Activity;
	Bitmap[] logo = null;
	Paint m_paint;
	volatile boolean m_IsQuit;
	long m_LastUpdateTime;
	protected long mMoveDelay = 50;

	boolean isRun = true;
	// Per logo: { fade-in end, logo end, fade-out start } in frames
	int[][] time = { { 8, 50, 42 }, { 58, 100, 92 }, { 108, 150, 142 } };
	int count;
	int alpha = 0;

	public LogoView(Context context) {
		super(context);
		m_Activity = (LogoActivity) context;

		m_paint = new Paint();
		logo = new Bitmap[2];

		// Decoded afresh, not shared with the resource cache, so they may be recycled.
		Bitmap tempBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo0);

		// The logos are scaled to the portrait display size taken in LogoActivity. A logo of
		// that size already is returned as it is, and kept.
		logo[0] = Bitmap.createScaledBitmap(tempBitmap, 
				LogoActivity.deviceWidth, LogoActivity.deviceHeight, true);
		if (tempBitmap != logo[0])
			tempBitmap.recycle();
		
		tempBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo1);

		logo[1] = Bitmap.createScaledBitmap(tempBitmap, 
				LogoActivity.deviceWidth, LogoActivity.deviceHeight, true);
		if (tempBitmap != logo[1])
			tempBitmap.recycle();

		count = 0;
		isRun = true;
		Thread m_Thread = new Thread(this);
		m_Thread.start();
	}

	protected void onDraw(Canvas canvas) {
		count++;

		m_paint.setColor(Color.BLACK);
		canvas.drawRect(0, 0, getWidth(), getHeight(), m_paint);

		// Logo 0 fades in on frames 1 to 7, stays fully opaque until 42 and fades out until 50.
		// Logo 1 does the same from 51 to 100.
		if (count <= time[0][1]) {
			m_paint.setColor(Color.BLACK);
			canvas.drawRect(0, 0, getWidth(), getHeight(), m_paint);

			if (count < time[0][0]) {
				// Seven steps of 32 reach 224, then the opaque branch jumps to 255. Fading out
				// takes nine steps and clamps at 0, so logo 1 starts fading in from 0.
				alpha += 32;
				if (alpha > 255)
					alpha = 255;
				m_paint.setAlpha(alpha);
				canvas.drawBitmap(logo[0], 0, 0, m_paint);

			} else if (count >= time[0][0] && count <= time[0][2]) {
				m_paint.setAlpha(255);
				canvas.drawBitmap(logo[0], 0, 0, m_paint);
			} else if (count >= time[0][2] && count <= time[0][1]) {
				alpha -= 32;
				if (alpha < 0)
					alpha = 0;
				m_paint.setAlpha(alpha);
				canvas.drawBitmap(logo[0], 0, 0, m_paint);
			}
		} else if (count >= time[0][1] && count <= time[1][1]) {
			m_paint.setColor(Color.BLACK);
			canvas.drawRect(0, 0, getWidth(), getHeight(), m_paint);

			if (count < time[1][0]) {
				alpha += 32;
				if (alpha > 255)
					alpha = 255;
				m_paint.setAlpha(alpha);
				canvas.drawBitmap(logo[1], 0, 0, m_paint);

			} else if (count >= time[1][0] && count <= time[1][2]) {
				m_paint.setAlpha(255);
				canvas.drawBitmap(logo[1], 0, 0, m_paint);
			} else if (count >= time[1][2] && count <= time[1][1]) {
				alpha -= 32;
				if (alpha < 0)
					alpha = 0;
				m_paint.setAlpha(alpha);
				canvas.drawBitmap(logo[1], 0, 0, m_paint);
			}
		} else if (count > time[1][1]) {
			// From frame 101 on, nothing is drawn apart from the black fill, so the recycled logos
			// are never touched.
			goToMain();
		}
	}

	public void goToMain() {
		// onDraw may call this again before the redraw thread stops. The flag makes recycling and
		// the activity switch happen only once.
		if (isRun) {
			m_IsQuit = true;
			logo[0].recycle();
			logo[1].recycle();
			Intent intent = new Intent(m_Activity, MainActivity.class);
			intent.putExtra("Game", true);
			m_Activity.startActivity(intent);
			m_Activity.finish();
			isRun = false;
		}
	}

	public void exit() {
		// Back closes the splash: the redraw thread stops.
		m_IsQuit = true;
	}

	public void run() {
		m_LastUpdateTime = System.currentTimeMillis();
		while (!m_IsQuit) {
			try {
				long deltatime = System.currentTimeMillis() - m_LastUpdateTime;
				// Sleeps only the rest of mMoveDelay, so redraws come at most every 50 ms.
				// Exceptions are ignored and the loop continues.
				if (deltatime < mMoveDelay) {
					Thread.sleep(mMoveDelay - deltatime);
				}
				postInvalidate();
				m_LastUpdateTime = System.currentTimeMillis();
			} catch (Exception e) {

			}
		}
	}
}
