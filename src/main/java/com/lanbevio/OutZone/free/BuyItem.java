package com.lanbevio.OutZone.free;

import android.app.Activity;

// TODO(skeleton)
public class BuyItem extends Activity
{
	public static int deviceWidth, deviceHeight;
	public int buyCode;
	public String Path;
	public String mSku;
	public String mPayloadContents;
	public Billing mBillingService;
	public class Billing { public boolean requestPurchase(String sku, String payload) { return false; } }
}
