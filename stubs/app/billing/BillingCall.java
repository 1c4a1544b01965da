package app.billing;

import java.util.concurrent.Callable;

import app.chat.PurchaseResultHandler;
import billing.BillingConnector;
import billing.BillingResults;

/**
 * Part of the Play Billing stand-in (not served): the consume (kind 1) and acknowledge (kind 2)
 * service calls. The stand-in has no billing service, so each reports the service disconnected to
 * the app's response handler on the client's main handler.
 */
public final class BillingCall implements Callable<Void> {
	private final BillingConnector client;
	private final Object params;
	private final PurchaseResultHandler handler;
	private final int kind;

	public BillingCall(BillingConnector client, Object params, PurchaseResultHandler handler, int kind) {
		this.client = client;
		this.params = params;
		this.handler = handler;
		this.kind = kind;
	}

	@Override
	public Void call() {
		client.mainHandler().post(new Runnable() {
			@Override
			public void run() {
				if (kind == 1) {
					handler.handleConsume(BillingResults.NOT_READY, ((ConsumeParams) params).purchaseToken);
				} else {
					handler.handleAcknowledge(BillingResults.NOT_READY);
				}
			}
		});
		return null;
	}
}
