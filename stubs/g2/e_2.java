package g2;

import androidx.appcompat.widget.z_2;

/**
 * Part of the Play Billing stand-in (not served): BillingFlowParams.ProductDetailsParams under its
 * obfuscated name, built from its builder (z_2: b the product details, c the offer token).
 */
public final class e_2 {
	public final o_2 productDetails;
	public final String offerToken;

	public e_2(z_2 builder) {
		this.productDetails = (o_2) builder.b;
		this.offerToken = (String) builder.c;
	}
}
