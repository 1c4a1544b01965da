package app.billing;

import java.util.concurrent.Callable;

import app.chat.PurchaseResultHandler;
import billing.BillingConnector;

/**
 * Part of the Play Billing stand-in (not served): the consume (kind 1) and acknowledge (kind 2)
 * service calls. The stand-in's client is never ready, so no call is ever made.
 */
public final class BillingCall implements Callable<Void> {
	public BillingCall(BillingConnector client, Object params, PurchaseResultHandler handler, int kind) {
	}

	@Override
	public Void call() {
		return null;
	}
}
