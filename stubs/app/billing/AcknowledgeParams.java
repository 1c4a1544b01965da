package app.billing;

/**
 * Stand-in for Play Billing's AcknowledgePurchaseParams (not served), as the app's inlined builder
 * fills it; the int is R8's merge id.
 */
public final class AcknowledgeParams {
	public String purchaseToken;

	public AcknowledgeParams(int mergeId) {
	}
}
