package com.android.billingclient.api;

import java.util.List;

import app.billing.BillingResult;

/** Stand-in for Play Billing's ProductDetailsResponseListener (not served); g2.o_2 is ProductDetails. */
public interface ProductDetailsResponseListener {
	void onProductDetailsResponse(BillingResult billingResult, List<g2.o_2> productDetailsList);
}
