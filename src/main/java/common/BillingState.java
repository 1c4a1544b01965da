package common;

import purchases.PurchaseListener;

/** The purchases listener every billing client is built with (HistoryFragment). */
public final class BillingState {
	public static final PurchaseListener purchaseListener = new PurchaseListener();

	private BillingState() {
	}
}
