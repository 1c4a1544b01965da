package androidx.appcompat.widget;

import app.chat.PurchaseResultHandler;
import billing.BillingConnector;

/**
 * Part of the Play Billing stand-in (not served; not appcompat's): the acknowledge call's timeout
 * under its obfuscated name. The stand-in's client is never ready, so no call is made and none
 * times out.
 */
public final class j_2 implements Runnable {
	public j_2(BillingConnector client, PurchaseResultHandler handler, int mergeId) {
	}

	@Override
	public void run() {
	}
}
