package setup;

import android.util.Log;

import com.android.billingclient.api.BillingClientStateListener;

import app.billing.BillingResult;

/**
 * The billing client's setup listener (HistoryFragment): it reports how the connection ended; the
 * app waits for nothing on it (the queries run when the user picks a product).
 */
public final class SetupListener implements BillingClientStateListener {
	public static void onSetupFinished(BillingResult billingResult) {
		Log.d("Billing", "Setup finished: " + billingResult);
	}

	@Override
	public void onBillingSetupFinished(BillingResult billingResult) {
		onSetupFinished(billingResult);
	}

	@Override
	public void onBillingServiceDisconnected() {
		Log.d("Billing", "Service disconnected");
	}
}
