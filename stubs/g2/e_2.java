package g2;

import androidx.appcompat.widget.z_2;

/**
 * Part of the Play Billing stand-in (not served): BillingFlowParams.ProductDetailsParams under its
 * obfuscated name, built from its builder (z_2).
 */
public final class e_2 {
	public e_2(z_2 builder) {
	}
}
