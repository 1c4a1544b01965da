package billing;

import app.billing.BillingResult;

/**
 * Part of the Play Billing stand-in (not served): the library's fixed results, under the names the
 * app's inlined library code reads (HistoryFragment's connect sequence, MultiTaskHandler's consume /
 * acknowledge sequence).
 */
public final class BillingResults {
	public static final BillingResult OK = new BillingResult(0, "");
	public static final BillingResult alreadyConnected = OK;
	public static final BillingResult clientConnecting =
			new BillingResult(5, "Client is already in the process of connecting to billing service.");
	public static final BillingResult clientClosed =
			new BillingResult(5, "Client was already closed and can't be reused. Please create another instance.");
	public static final BillingResult serviceUnavailable =
			new BillingResult(3, "Billing service unavailable on device.");
	public static final BillingResult NOT_READY = new BillingResult(-1, "Service connection is disconnected.");
	public static final BillingResult MISSING_TOKEN = new BillingResult(5, "Invalid purchase token.");
	public static final BillingResult NOT_SUPPORTED =
			new BillingResult(-2, "Client does not support acknowledging purchases.");

	private BillingResults() {
	}
}
