package androidx.appcompat.widget;

import android.util.Log;

import com.google.android.gms.internal.play_billing.zzff;

import java.util.ArrayList;
import java.util.List;

import a0.m0_2;

/**
 * Part of the Play Billing stand-in (not served; not appcompat's): one R8-merged class that stands
 * for three billing internals, as the app's inlined code uses it:
 * BillingFlowParams.ProductDetailsParams.Builder (z_2(m0_2); b product details, c offer token),
 * the billing logger (D logs an API failure, E an event; both are kept in logged), and the purchases
 * broadcast manager (b the context, c the PurchasesReceiver).
 */
public final class z_2 {
	public Object b;
	public Object c;
	public final List<Object> logged = new ArrayList<>();

	public z_2(m0_2 unused) {
	}

	public z_2(Object b, Object c) {
		this.b = b;
		this.c = c;
	}

	public void D(Object apiFailure) {
		logged.add(apiFailure);
		Log.w("BillingLogger", String.valueOf(apiFailure));
	}

	public void E(zzff event) {
		logged.add(event);
		Log.v("BillingLogger", String.valueOf(event));
	}
}
