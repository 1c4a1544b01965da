package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's BillingClient (not served): the public calls the app makes. The one
 * implementation is billing.BillingConnector, the client the app builds in HistoryFragment.
 */
public abstract class BillingClient {
	public abstract boolean isReady();

	public abstract void queryProductDetailsAsync(QueryProductDetailsParams params,
			ProductDetailsResponseListener listener);
}
