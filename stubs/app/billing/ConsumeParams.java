package app.billing;

/**
 * Stand-in for Play Billing's ConsumeParams (not served), as the app's inlined builder fills it; the
 * int is R8's merge id.
 */
public final class ConsumeParams {
	public String purchaseToken;

	public ConsumeParams(int mergeId) {
	}
}
