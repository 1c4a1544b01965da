/*
 * Holds no state; the billing result and the purchase list are passed on unchanged, so any
 * handling of a null or empty list rests with processPurchases.
 */
package purchases;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

import app.billing.BillingResult;
import app.purchase.MultiTaskHandler;

/** The billing client's purchases listener: every update goes to MultiTaskHandler.processPurchases. */
public final class PurchaseListener implements PurchasesUpdatedListener {
	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
		MultiTaskHandler.processPurchases(billingResult, purchases);
	}
}
