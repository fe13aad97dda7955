/*
 * Draws an animated purchase screen and turns a touch into a dialog that leads to a store page. A
 * worker thread started by the constructor calls postInvalidate about every 50 ms until m_IsQuit
 * is set; each onDraw runs paint, which draws a fixed 800x480 or 480x320 layout and advances the
 * cross-fade in draw_ys. On screens wider than 800 pixels the layout is drawn into an 800x480 back
 * buffer that is stretched to the display. The static loaders read assets through m_Activity, so
 * the constructor sets that field before loading any image.
 */
package com.lanbevio.imdevil.moregame;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lanbevio.OutZoneBlue.MainActivity;
import com.lanbevio.OutZoneBlue.R;

import java.io.InputStream;

public class BuyView extends View implements Runnable {
	public static BitmapFactory.Options m_sBmpOption = new BitmapFactory.Options();
	/**
	 * Set by the constructor; loadBinary depends on it, so no image can load before a BuyView
	 * exists.
	 */
	static BuyActivity m_Activity;
	/**
	 * Target frame period in milliseconds for run, about 20 redraws per second.
	 */
	protected long mMoveDelay = 50L;
	/**
	 * Logical layout size: 480x320 when the device width is exactly 480, otherwise 800x480.
	 */
	public static int sw = 800;
	public static int sh = 480;
	/**
	 * Device size divided by layout size; on a 1280x720 screen ratex is 1.6 and ratey 1.5.
	 */
	float ratex = 0;
	float ratey = 0;
	private Canvas m_canvas;
	Bitmap m_BackBuffer = null;
	Bitmap buy_bg = null;
	Bitmap buy_title = null;
	Bitmap buy_ys[] = null;
	Bitmap buy_ys1[] = null;
	Bitmap buy_botton = null;
	Bitmap buy_text = null;
	String path = "en";
	/**
	 * frame and frame1 count ticks of the two fading sequences, and -1 means that sequence is
	 * idle; frame starts at 0 and frame1 waits.
	 */
	int frame = 0;
	int frame1 = -1;
	/**
	 * index and index1 pick one of three pictures in buy_ys and buy_ys1; alpha and alpha1 are
	 * their current opacities.
	 */
	int index = 0;
	int index1 = 0;
	int alpha = 0;
	int alpha1 = 0;
	Paint m_paint;
	Paint m_paint1;
	Canvas m_LocalCanvas;
	Paint m_BackBufferpaint;
	Rect BackBufferSrc;
	Rect BackBufferDst;
	long m_LastUpdateTime;
	/**
	 * Volatile so that a write from the UI thread is seen by the redraw loop in run.
	 */
	volatile boolean m_IsQuit;
	public BuyView(Context context) {
		super(context);
		m_Activity=(BuyActivity)context;
		m_paint = new Paint();
		m_paint1 = new Paint();
		// large screens draw into an 800x480 back buffer that is scaled up
		if (BuyActivity.deviceWidth > 800) {
			m_BackBuffer = Bitmap.createBitmap(800, 480,
					Bitmap.Config.ARGB_8888);
			m_LocalCanvas = new Canvas(m_BackBuffer);
			m_BackBufferpaint = new Paint();
			m_BackBufferpaint.setFilterBitmap(true);
			BackBufferSrc = new Rect();
			BackBufferDst = new Rect();
		}
		
		
		if (BuyActivity.deviceWidth == 480) {
			sw = 480;
			sh = 320;
		} else {
			sw = 800;
			sh = 480;
		}
		
		ratex = (BuyActivity.deviceWidth*1.0f) / sw;
		ratey = (BuyActivity.deviceHeight*1.0f) / sh;
		buy_bg = createImage("buy/buybg.png");
		// Japanese is checked last, so it wins over English or Korean; with no flag the path stays
		// "en".
		if((BuyActivity.English)|| BuyActivity.Korean)
		{
			path = "en";
		}
		if(BuyActivity.Japanese)
		{
			path = "jp";
		}

		Log.e("", "BuyActivity.Japanese=============="+BuyActivity.Japanese);
		Log.e("", "BuyActivity.English=============="+BuyActivity.English);
		buy_title = createImage(path+"/225.png");
		buy_ys = new Bitmap[3];
		buy_ys1 = new Bitmap[3];
		
		// The two arrays interleave the six pictures: buy_ys gets the even-numbered files and
		// buy_ys1 the odd ones.
		buy_ys[0] = createImage("buy/buy_ys_0.png");
		buy_ys[1] = createImage("buy/buy_ys_2.png");
		buy_ys[2] = createImage("buy/buy_ys_4.png");
		
		buy_ys1[0] = createImage("buy/buy_ys_1.png");
		buy_ys1[1] = createImage("buy/buy_ys_3.png");
		buy_ys1[2] = createImage("buy/buy_ys_5.png");
	
		buy_botton = createImage("buy/buy_botton.png");
		buy_text = createImage("buy/"+path+"/buy_text.png");
		
		frame=0;
		m_IsQuit = false;
		// The thread is started last, once every bitmap has loaded, so the first redraw finds them
		// in place.
		Thread m_Thread = new Thread(this);
		m_Thread.start();
	}
	/**
	 * Recycles each bitmap that is not null but leaves the fields pointing at it.
	 */
	public void releaseImg()
	{
		if(buy_botton!=null)
			buy_botton.recycle();
		if(buy_text!=null)
			buy_text.recycle();
		if(buy_bg!=null)
			buy_bg.recycle();
		if(buy_title!=null)
			buy_title.recycle();
		if(buy_ys!=null)
		{
			for(int i=0;i<buy_ys.length;i++)
			{
				if(buy_ys[i]!=null)
					buy_ys[i].recycle();
			}
		}
		if(buy_ys1!=null)
		{
			for(int i=0;i<buy_ys1.length;i++)
			{
				if(buy_ys1[i]!=null)
					buy_ys1[i].recycle();
			}
		}

	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		float x = event.getX();
		float y = event.getY();
		int zx,zy;
		// Maps screen coordinates into the 800x480 layout; a touch at 640,360 on 1280x720 becomes
		// 400,240.
		if (BuyActivity.deviceWidth > 800){
			zx = (int)(x / ratex);
			zy = (int)(y / ratey);
		}else{
			zx = (int)x;
			zy = (int)y;
		}
		// Bounds are strict, so a touch on the very first row or column is ignored; any event type
		// inside, not only a press, calls openDialog.
		if(zx>(0) && zx<(sw) && zy>(0) && zy<(sh))
		{
			openDialog();
		}
		return super.onTouchEvent(event);
	}
	/**
	 * Asks before leaving the app; on yes, a connected network opens the store page, otherwise a
	 * second dialog offers the Wi-Fi settings screen; each No button only dismisses its dialog.
	 */
	public void openDialog()
	{
		
		new AlertDialog.Builder(m_Activity)

    	.setTitle("")

    	.setMessage(m_Activity.getString(R.string.str_connect))
    	
    	.setPositiveButton(m_Activity.getString(R.string.str_Yes), new DialogInterface.OnClickListener() {
    			
    		@Override
			public void onClick(DialogInterface dialog, int which) 
    		{
    			
    			if(checkNetworkInfo())
    			{
    				Uri marketUri=Uri.parse("https://market.android.com/details?id=com.lanbevio.imdevil_jp&feature=search_result");
    		         Intent i = new Intent(android.content.Intent.ACTION_VIEW, marketUri);
    				// Launched with request code 1.
    				m_Activity.startActivityForResult(i,1);
    			}
    			else
  				{
  					new AlertDialog.Builder(m_Activity)

				    	.setTitle("")

				    	.setMessage(m_Activity.getString(R.string.str_150))
				    	
				    	.setPositiveButton(m_Activity.getString(R.string.str_Yes), new DialogInterface.OnClickListener() {
				    			
				    		@Override
							public void onClick(DialogInterface dialog, int which) 
				    		{
									Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS); 
									m_Activity.startActivity(intent); 	
				    		}

				    		})

				    	.setNegativeButton(m_Activity.getString(R.string.str_No), null).show();
  				}	

    		}

    		})

    	.setNegativeButton(m_Activity.getString(R.string.str_No), null).show();
	}
	/**
	 * Both buttons release the images, stop the redraw loop and finish the activity; only yes
	 * opens MainActivity first.
	 */
	public void openDialog1()
	{
		
		new AlertDialog.Builder(m_Activity)

    	.setTitle("")

    	.setMessage(m_Activity.getString(R.string.str_connect))
    	
    	.setPositiveButton(m_Activity.getString(R.string.str_Yes), new DialogInterface.OnClickListener() {
    			
    		@Override
			public void onClick(DialogInterface dialog, int which) 
    		{
    			Intent intent = new Intent(m_Activity, MainActivity.class);
				m_Activity.startActivity(intent);
				releaseImg();
	  	        m_IsQuit = true;
	  	        m_Activity.finish();
    		}

    		})

    	.setNegativeButton(m_Activity.getString(R.string.str_No), new DialogInterface.OnClickListener() {
			
    		@Override
			public void onClick(DialogInterface dialog, int which) 
    		{	
				releaseImg();
	  	        m_IsQuit = true;
	  	        m_Activity.finish();
    		}

    		}).show();
	}
	
	@Override
	protected void onDraw(Canvas canvas) 
	{
		if (BuyActivity.deviceWidth > 800) {
			// Recreates the buffer if it is null; the source and destination rectangles still come
			// from the constructor.
			if (m_BackBuffer == null) {
				m_BackBuffer = Bitmap.createBitmap(800, 480,
						Bitmap.Config.ARGB_8888);
				m_LocalCanvas = new Canvas(m_BackBuffer);
			}
			m_canvas = m_LocalCanvas;
		} else {
			m_canvas = canvas;
		}
		// After quit the layout is no longer painted, but on wide screens the buffer is still
		// copied.
		if (!m_IsQuit)
			paint(m_canvas);
		if (BuyActivity.deviceWidth > 800) {
			BackBufferSrc.left = 0;
			BackBufferSrc.top = 0;
			BackBufferSrc.right = 800;
			BackBufferSrc.bottom = 480;
			BackBufferDst.left = 0;
			BackBufferDst.top = 0;
			BackBufferDst.right = BuyActivity.deviceWidth;
			BackBufferDst.bottom = BuyActivity.deviceHeight;
			// Stretches the full 800x480 buffer over the whole display with bitmap filtering, then
			// clears it to transparent for the next frame.
			canvas.drawBitmap(m_BackBuffer, BackBufferSrc, BackBufferDst,
					m_BackBufferpaint);
			m_BackBuffer.eraseColor(0x00000000);
		}
	}

	public void paint(Canvas canvas) 
	{ 	
		// Fills the whole view red first, so any area the background bitmap leaves uncovered shows
		// red.
		m_paint.setColor(Color.RED);
		canvas.drawRect(0, 0, getWidth(), getHeight(), m_paint);
			
			canvas.drawBitmap(buy_bg, 0, 0,null);
			
			// The title is drawn 10 pixels past the bottom edge, so its lowest rows are cut off.
			canvas.drawBitmap(buy_title, 0, sh-buy_title.getHeight()+10,null);
			
			canvas.drawBitmap(buy_botton, sw-buy_botton.getWidth(),10,null);
			
			m_paint.setColor(Color.WHITE);
			// White frame around the picture: with a 200x150 picture on 800x480 it spans 585,310
			// to 795,470, while the picture fills 590,315 to 790,465, leaving a 5 pixel border on
			// each side.
			canvas.drawRect(sw-buy_ys[0].getWidth()-10-5, sh-buy_ys[0].getHeight()-15-5, sw-5, sh-10,m_paint);
	
			draw_ys(canvas);
			
			// The text sits above the picture, placed by the size of buy_ys[0]; it is 120 pixels
			// higher on the 480 layout and 155 on the others.
			if(BuyActivity.deviceWidth==480)
				canvas.drawBitmap(buy_text, sw - buy_ys[0].getWidth()-60, sh - buy_ys[0].getHeight()-120,null);
			else
				canvas.drawBitmap(buy_text, sw - buy_ys[0].getWidth()-60, sh - buy_ys[0].getHeight()-155,null);
		
	}
	// cross-fades the two picture sequences: each fades in over 8 frames, fades out from frame 32 and hands over to the other
	public void draw_ys(Canvas canvas)
	{
		// Counters advance before drawing, so a sequence started at 0 is first drawn at tick 1
		// with the opacity it had before.
		if(frame!=-1)frame++;
		if(frame1!=-1)frame1++;
		
		if(frame!=-1)
		{
			m_paint.setAlpha(alpha);
			canvas.drawBitmap(buy_ys[index], sw - buy_ys[index].getWidth()-10, sh - buy_ys[index].getHeight()-15,m_paint);
		}
		if(frame1!=-1)
		{
			m_paint1.setAlpha(alpha1);
			canvas.drawBitmap(buy_ys1[index1],sw - buy_ys1[index1].getWidth()-10, sh - buy_ys1[index1].getHeight()-15, m_paint1);
	
		}
		
		if(frame!=-1)
		{
			// Ticks 1 to 7 add 32 each, peaking at 224; ticks 8 to 31 hold; ticks 32 to 39
			// subtract 32, reaching 0 at tick 38.
			if(frame<40)
			{
				if(frame<8)
				{
					alpha+=32;
					if(alpha>255)alpha=255;
				}
				else
				if(frame>31)
				{
					alpha-=32;
					if(alpha<0)alpha=0;
					if(frame==32)
					{
						// At tick 32 the other sequence starts, so the two overlap for 8 ticks
						// while one fades out and the other fades in.
						frame1=0;
					}
				}
			}
			else
			{
				// At tick 40 this sequence goes idle and moves to its next picture, wrapping from
				// 2 back to 0.
				frame=-1;
				index++;
				if(index>2)
				{
					index = 0;
				}
			}
		}		
		if(frame1!=-1)
		{
			if(frame1<40)
			{
				if(frame1<8)
				{
					alpha1+=32;
					if(alpha1>255)alpha1=255;
				}
				else
				if(frame1>31)
				{
					alpha1-=32;
					if(alpha1<0)alpha1=0;
					if(frame1==32)
					{
						// Restarts the first sequence, so the two alternate, each starting every
						// 64 ticks, about 3.2 s at 50 ms per tick.
						frame=0;
					}
				}
			}
			else
			{
				frame1=-1;
				index1++;
				if(index1>2)
				{
					index1=0;
				}
			}
		}		
	}
	
	
	@Override
	public void run() 
	{
		m_LastUpdateTime = System.currentTimeMillis();
		while (!m_IsQuit) 
		{
			try 
			{
				// Sleeps only for what is left of the 50 ms since the last redraw; postInvalidate
				// can be called from this worker thread.
				long deltatime = System.currentTimeMillis() - m_LastUpdateTime;
				if (deltatime < mMoveDelay) 
				{
					Thread.sleep(mMoveDelay - deltatime);
				}
				postInvalidate();
				m_LastUpdateTime = System.currentTimeMillis();
			}
			catch (Exception e) 
			{
			}
		}

	}
	
	
	public static final byte[] loadBinary(String strFileName)
	{
		byte[] byResult = null;
		try
		{
			InputStream is = m_Activity.getAssets().open(strFileName);
			if(is != null)
			{
				// The buffer is sized by available() and filled by a single read.
				byResult = new byte[is.available()];
				is.read(byResult);
				is.close();
			}
		}
		catch(Exception e)
        {
                e.printStackTrace();
                Log.d("loadBinary", ("strFileName = " + strFileName));
                // Any failure is logged with the file name and gives null.
                byResult = null;
        }
        return byResult;
	}
	public static Bitmap loadImage(String strFileName)
	{
		// A missing asset gives null without an attempt to decode.
		byte[] byData = loadBinary(strFileName);

		Bitmap img = null;
		if(byData == null)
		{
			img = null;
		}
		else
		{
			img = null;
			// The options object is static and shared by every image this class loads.
			m_sBmpOption.inPurgeable = true;
			try
			{
				img = BitmapFactory.decodeByteArray(byData, 0, 
						byData.length, m_sBmpOption);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	    return img;
	}
	
	
	public static Bitmap createImage(String str)
	{
		Bitmap image;
	// Only a width of exactly 480 uses res/480; any other width uses res/800, so "buy/buybg.png"
	// on a 1280 screen loads "res/800/buy/buybg.png".
	if(BuyActivity.deviceWidth ==480)
		image = loadImage("res/480/"+str);
	else
		image = loadImage("res/800/"+str);
	return image;
}
	
	private boolean checkNetworkInfo() {  
		// 得到网络连接信息  
		ConnectivityManager conMan = (ConnectivityManager) m_Activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// 去进行判断网络是否连接  
		boolean connected = false;
		// A device without a given network type gives null info; its state stays null and does not
		// count.
		NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		android.net.NetworkInfo.State mobile = mobileInfo != null ? mobileInfo.getState() : null;
		android.net.NetworkInfo.State wifi = wifiInfo != null ? wifiInfo.getState() : null;
		// Mobile is checked before Wi-Fi, and a network that is still connecting already counts as
		// connected.
		if (mobile == android.net.NetworkInfo.State.CONNECTED|| mobile == android.net.NetworkInfo.State.CONNECTING) 
		{
			connected = true;
			System.out.println("---------------------------3G--------------------------------");
		}
		else
		if(wifi == android.net.NetworkInfo.State.CONNECTED|| wifi == android.net.NetworkInfo.State.CONNECTING) 
		{
			connected = true;

			System.out.println("---------------------------Wifi--------------------------------");
		}

		return connected;
	} 
}
