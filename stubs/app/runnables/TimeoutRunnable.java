package app.runnables;

import com.google.android.gms.internal.play_billing.zzff;

import app.billing.ConsumeParams;
import app.chat.PurchaseResultHandler;
import billing.BillingConnector;
import billing.BillingResults;

/**
 * Part of the Play Billing stand-in (not served): the consume call's timeout, which reports
 * SERVICE_TIMEOUT to the app's response handler; the two ints are R8's merge ids.
 */
public final class TimeoutRunnable implements Runnable {
	private final BillingConnector client;
	private final PurchaseResultHandler handler;
	private final ConsumeParams params;

	public TimeoutRunnable(BillingConnector client, PurchaseResultHandler handler, ConsumeParams params, int mergeId,
			int mergeKind) {
		this.client = client;
		this.handler = handler;
		this.params = params;
	}

	@Override
	public void run() {
		client.logger.D(zzff.failure(24, 4, BillingResults.TIMEOUT));
		handler.handleConsume(BillingResults.TIMEOUT, params.purchaseToken);
	}
}
