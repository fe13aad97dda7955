package com.lanbevio.OutZone.free;

/**
 * Stand-in for the app store's billing service, which is not rebuilt here: it refuses every
 * purchase request, so nothing is ever paid for. BuyItem.onPurchased is where the store's
 * answer for a paid item would arrive.
 */
public class BillingService
{
	// false: the request is refused (unpaid)
	public boolean requestPurchase(String sku, String payload)
	{
		return false;
	}
}
