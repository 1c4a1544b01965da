package app.runnables;

import app.billing.ConsumeParams;
import app.chat.PurchaseResultHandler;
import billing.BillingConnector;

/**
 * Part of the Play Billing stand-in (not served): the consume call's timeout. The stand-in's client
 * is never ready, so no call is made and none times out.
 */
public final class TimeoutRunnable implements Runnable {
	public TimeoutRunnable(BillingConnector client, PurchaseResultHandler handler, ConsumeParams params, int mergeId,
			int mergeKind) {
	}

	@Override
	public void run() {
	}
}
