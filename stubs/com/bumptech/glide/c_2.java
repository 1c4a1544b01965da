package com.bumptech.glide;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for an R8-merged holder of small library helpers under its obfuscated name (it is not
 * Glide's): s is androidx.viewbinding.ViewBindings.findChildViewById (the view-binding lookup),
 * v is Play Billing's API-failure log record.
 */
public final class c_2 {
	private c_2() {
	}

	/** Finds the view with the given id among the descendants of rootView, or null. */
	public static View s(View rootView, int id) {
		if (!(rootView instanceof ViewGroup)) {
			return null;
		}
		ViewGroup group = (ViewGroup) rootView;
		for (int i = 0; i < group.getChildCount(); i++) {
			View found = group.getChildAt(i).findViewById(id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Play Billing's API-failure log record (reason, billing flow, result), handed to its logger. */
	public static com.google.android.gms.internal.play_billing.zzff v(int failureReason, int billingFlow,
			app.billing.BillingResult result) {
		return com.google.android.gms.internal.play_billing.zzff.failure(failureReason, billingFlow, result);
	}
}
