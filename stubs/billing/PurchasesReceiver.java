package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.z_2;

import com.android.billingclient.api.PurchasesUpdatedListener;

/**
 * Part of the Play Billing stand-in (not served): the receiver of the store's purchases-updated
 * broadcast; owner is the broadcast manager that holds it, registered whether it is registered. The
 * stand-in answers unpaid: it hands the app's purchases listener no purchase.
 */
public class PurchasesReceiver extends BroadcastReceiver {
	public boolean registered;
	public z_2 owner;
	private final PurchasesUpdatedListener listener;

	public PurchasesReceiver(PurchasesUpdatedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		listener.onPurchasesUpdated(BillingResults.NOT_READY, null);
	}
}
