package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.z_2;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import app.billing.BillingResult;

/**
 * Part of the Play Billing stand-in (not served): the receiver of the store's purchases-updated
 * broadcast. It hands the broadcast's result and purchases to the app's purchases listener, as the
 * library does; owner is the broadcast manager that holds it, registered whether it is registered.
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
		Bundle extras = intent.getExtras();
		if (extras == null) {
			listener.onPurchasesUpdated(BillingResults.INTERNAL_ERROR, null);
			return;
		}
		BillingResult result = new BillingResult(extras.getInt("RESPONSE_CODE", 6),
				extras.getString("DEBUG_MESSAGE", ""));
		List<Purchase> purchases = null;
		ArrayList<String> data = extras.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
		ArrayList<String> signatures = extras.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
		if (data != null && signatures != null && data.size() == signatures.size()) {
			purchases = new ArrayList<>();
			for (int i = 0; i < data.size(); i++) {
				try {
					purchases.add(new Purchase(data.get(i), signatures.get(i)));
				} catch (JSONException e) {
					Log.w("BillingClient", "Got an exception trying to decode the purchase!", e);
				}
			}
		}
		listener.onPurchasesUpdated(result, purchases);
	}
}
