package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.billingclient.api.BillingClientStateListener;

/**
 * Part of the Play Billing stand-in (not served): the connection to the store's billing service.
 * The stand-in has no billing service to talk to, so a connection reports the service unavailable
 * and leaves the client disconnected.
 */
public class BillingServiceConnection implements ServiceConnection {
	private final BillingConnector client;
	private final BillingClientStateListener listener;

	public BillingServiceConnection(BillingConnector client, BillingClientStateListener listener) {
		this.client = client;
		this.listener = listener;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		client.connectionState = 0;
		listener.onBillingSetupFinished(BillingResults.serviceUnavailable);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		client.connectionState = 0;
		listener.onBillingServiceDisconnected();
	}
}
