/*
 * Shows a full-screen, untitled activity whose content is a BuyView2. onCreate stores the display
 * size in static fields, with the longer side as width, before building the view. The back key
 * releases the view's images, sets its quit flag and ends the whole process.
 */
package com.lanbevio.imdevil.moregame;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

public class BuyActivity2 extends Activity{
	private BuyView2 mBuyView;
	public static int 	deviceWidth;
	public static int 	deviceHeight;
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		 DisplayMetrics dm = new DisplayMetrics();
		 getWindowManager().getDefaultDisplay().getMetrics(dm);
			// A 480x800 portrait reading is stored as 800x480 by the swap below.
			deviceWidth = dm.widthPixels;
			deviceHeight = dm.heightPixels;
			// always treat the screen as landscape
			if(deviceHeight>deviceWidth)
			{
				int temp;
				temp = deviceWidth;
				deviceWidth = deviceHeight;
				deviceHeight = temp;
			}

			System.out.println("deviceWidth======="+deviceWidth+"deviceHeight ===="+deviceHeight );

        // Built only after deviceWidth and deviceHeight hold their landscape values.
        mBuyView = new BuyView2(this);
        mBuyView.setKeepScreenOn(true);
        setContentView(mBuyView);

       
    }
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Image release and the quit flag run before killProcess, which ends every activity in
			// this process.
			mBuyView.releaseImg();
			mBuyView.m_IsQuit = true;
			android.os.Process.killProcess(android.os.Process.myPid());
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
