package com.google.android.gms.internal.play_billing;

import app.billing.BillingResult;

/**
 * Part of the Play Billing stand-in (not served): one billing log record (the library's log proto):
 * an event of a type (6: setup), or an API failure with its reason, billing flow and result.
 */
public final class zzff {
	public final int type;
	public final int failureReason;
	public final int billingFlow;
	public final BillingResult result;

	zzff(int type, int failureReason, int billingFlow, BillingResult result) {
		this.type = type;
		this.failureReason = failureReason;
		this.billingFlow = billingFlow;
		this.result = result;
	}

	/** An API failure record. */
	public static zzff failure(int failureReason, int billingFlow, BillingResult result) {
		return new zzff(0, failureReason, billingFlow, result);
	}

	/** A builder for an event record. */
	public static zzfe zzv() {
		return new zzfe();
	}

	@Override
	public String toString() {
		return result == null ? "BillingEvent{type=" + type + "}"
				: "ApiFailure{reason=" + failureReason + ", flow=" + billingFlow + ", result=" + result + "}";
	}
}
