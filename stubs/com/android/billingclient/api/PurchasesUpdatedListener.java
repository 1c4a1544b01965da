package com.android.billingclient.api;

import java.util.List;

import app.billing.BillingResult;

/** Stand-in for Play Billing's PurchasesUpdatedListener (not served); purchases may be null. */
public interface PurchasesUpdatedListener {
	void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
