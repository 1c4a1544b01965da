package g2;

/**
 * Part of the Play Billing stand-in (not served): ProductDetails.SubscriptionOfferDetails under its
 * obfuscated name; a is the offer token.
 */
public final class n_2 {
	public final String a;

	public n_2(String offerToken) {
		this.a = offerToken;
	}
}
