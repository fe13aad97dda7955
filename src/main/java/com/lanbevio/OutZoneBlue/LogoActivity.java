/*
 * Splash activity: it runs full screen without a title bar, records the display size in portrait
 * order and shows a LogoView. The sizes are static, so LogoView reads them in its constructor to
 * scale its logos.
 */
package com.lanbevio.OutZoneBlue;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

public class LogoActivity extends Activity {
	public static int deviceWidth;
	public static int deviceHeight;
	private LogoView mLogoView;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		DisplayMetrics dMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dMetrics);

		deviceWidth = dMetrics.widthPixels;
		deviceHeight = dMetrics.heightPixels;
		System.out.println("deviceWidth======="+deviceWidth+"deviceHeight ===="+deviceHeight);
		// Keep portrait dimensions: width is always the shorter side
		if (deviceWidth > deviceHeight) {
			int temp = deviceWidth;
			deviceWidth = deviceHeight;
			deviceHeight = temp;
		}

		mLogoView = new LogoView(this);

		setContentView(mLogoView);

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back stops the view's redraw thread and closes the splash; other keys get the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mLogoView.exit();
			finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
