package androidx.appcompat.widget;

import com.google.android.gms.internal.play_billing.zzff;

import app.chat.PurchaseResultHandler;
import billing.BillingConnector;
import billing.BillingResults;

/**
 * Part of the Play Billing stand-in (not served; not appcompat's): the acknowledge call's timeout
 * under its obfuscated name, which reports SERVICE_TIMEOUT to the app's response handler; the int
 * is R8's merge id.
 */
public final class j_2 implements Runnable {
	private final BillingConnector client;
	private final PurchaseResultHandler handler;

	public j_2(BillingConnector client, PurchaseResultHandler handler, int mergeId) {
		this.client = client;
		this.handler = handler;
	}

	@Override
	public void run() {
		client.logger.D(zzff.failure(24, 3, BillingResults.TIMEOUT));
		handler.handleAcknowledge(BillingResults.TIMEOUT);
	}
}
