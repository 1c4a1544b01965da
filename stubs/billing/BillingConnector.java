package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.appcompat.widget.z_2;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.android.gms.internal.play_billing.zzff;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import app.billing.BillingResult;

/**
 * Stand-in for Play Billing's BillingClientImpl (not served), under the name the app builds it by,
 * with the state fields the app's inlined library code reads (HistoryFragment's connect sequence,
 * MultiTaskHandler's consume / acknowledge). The stand-in answers unpaid: there is no Play Store
 * billing service, so it never reaches connectionState 2 (connected); queries find no product, a
 * billing flow buys nothing, and nothing is consumed or acknowledged.
 */
public class BillingConnector extends BillingClient {
	/** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
	public volatile int connectionState;
	public final Context context;
	public final String libraryVersion = "6.2.1";
	public final z_2 logger = new z_2(null, null);
	/** The purchases broadcast manager: b the context, c the PurchasesReceiver. */
	public final z_2 broadcastManager;
	public BillingServiceConnection serviceConnection;
	public boolean acknowledgeSupported;
	private final PurchasesUpdatedListener purchasesUpdatedListener;

	public BillingConnector(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
		if (purchasesUpdatedListener == null) {
			throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
		}
		this.context = context.getApplicationContext();
		this.purchasesUpdatedListener = purchasesUpdatedListener;
		PurchasesReceiver receiver = new PurchasesReceiver(purchasesUpdatedListener);
		this.broadcastManager = new z_2(this.context, receiver);
		receiver.owner = broadcastManager;
	}

	@Override
	public boolean isReady() {
		return connectionState == 2;
	}

	/** Never connected: SERVICE_DISCONNECTED and no product, as the library answers. */
	@Override
	public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
		logger.D(zzff.failure(2, 7, BillingResults.NOT_READY));
		listener.onProductDetailsResponse(BillingResults.NOT_READY, new ArrayList<>());
	}

	/**
	 * launchBillingFlow: nothing can be bought. The result goes to the purchases listener (with no
	 * purchases) and is returned, as the library does.
	 */
	public BillingResult b(Activity activity, g2.g_2 params) {
		BillingResult result = BillingResults.NOT_READY;
		logger.D(zzff.failure(2, 2, result));
		purchasesUpdatedListener.onPurchasesUpdated(result, null);
		return result;
	}

	/*
	 * The service-call members the consume / acknowledge sequence names past its isReady() check. The
	 * client is never ready, so they are never reached: no call is started.
	 */
	public Future<?> executeAsync(Callable<?> call, long timeoutMillis, Runnable onTimeout, Handler handler) {
		return null;
	}

	public Handler mainHandler() {
		return null;
	}

	public BillingResult connectionErrorResult() {
		return BillingResults.NOT_READY;
	}
}
