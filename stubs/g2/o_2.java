package g2;

import java.util.List;

/**
 * Part of the Play Billing stand-in (not served): ProductDetails under its obfuscated name.
 * a() is getOneTimePurchaseOfferDetails (null for a subscription); h is getSubscriptionOfferDetails
 * (null for an in-app product).
 */
public final class o_2 {
	public final List<n_2> h;
	private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;

	public o_2(OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails, List<n_2> subscriptionOfferDetails) {
		this.oneTimePurchaseOfferDetails = oneTimePurchaseOfferDetails;
		this.h = subscriptionOfferDetails;
	}

	public OneTimePurchaseOfferDetails a() {
		return oneTimePurchaseOfferDetails;
	}

	/** ProductDetails.OneTimePurchaseOfferDetails: a holds its offer token. */
	public static final class OneTimePurchaseOfferDetails {
		public final String a;

		public OneTimePurchaseOfferDetails(String offerToken) {
			this.a = offerToken;
		}
	}
}
