package com.lanbevio.OutZone.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.lanbevio.OutZoneBlue.Graphics;
import com.lanbevio.OutZoneBlue.R;
import com.lanbevio.OutZoneBlue.ZoneMain;
import com.lanbevio.OutZoneBlue.ZonePlay;

import java.io.FileOutputStream;

/**
 * The purchase screen: activation of the full game (ItemCode 0) or coins (ItemCode 1).
 */
public class BuyItem extends Activity
{
	public static int deviceWidth, deviceHeight;
	public int buyCode;
	public String Path;
	public String mSku;
	public String mPayloadContents;
	public BillingService mBillingService;
	private BuyItemView mBuyItemView;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		deviceWidth = dm.widthPixels;
		deviceHeight = dm.heightPixels;
		buyCode = getIntent().getIntExtra("ItemCode", 0);
		Path = getIntent().getStringExtra("Path");
		mBillingService = new BillingService();
		mBuyItemView = new BuyItemView(this);
		mBuyItemView.setKeepScreenOn(true);
		setContentView(mBuyItemView);
	}

	@Override
	protected void onDestroy()
	{
		// stop the redraw thread before the images go
		mBuyItemView.m_IsQuit = true;
		mBuyItemView.releaseImg();
		super.onDestroy();
	}

	// 2: the purchase request was refused
	@Override
	protected Dialog onCreateDialog(int id)
	{
		switch (id)
		{
		case 2:
			return new AlertDialog.Builder(this)
				.setTitle(R.string.billing_not_supported_title)
				.setMessage(R.string.billing_not_supported_message)
				.setPositiveButton(android.R.string.ok, null)
				.create();
		}
		return null;
	}

	/**
	 * The store's answer for a paid item: records it where the game reads it, then goes back to
	 * the game. "activation" goes to the file "OutZone" (ZonePlay.LoadItem), "coinsN" adds N
	 * saved coins.
	 */
	public void onPurchased(String sku)
	{
		if (sku.equals("activation"))
		{
			try
			{
				FileOutputStream fos = openFileOutput("OutZone", MODE_PRIVATE);
				fos.write(new byte[] { 1, 0, 0, 0 });
				fos.close();
			}
			catch (Exception e)
			{
			}
			ZonePlay.LoadItem("OutZone");
		}
		else
		{
			ZoneMain.coin += Integer.parseInt(sku.substring(5));
			Graphics.m_activity.SaveValue("coin", ZoneMain.coin);
		}
		finish();
	}
}
