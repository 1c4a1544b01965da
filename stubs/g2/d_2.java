package g2;

import java.util.ArrayList;

/**
 * Part of the Play Billing stand-in (not served): BillingFlowParams.Builder under its obfuscated
 * name; c is the product-details-params list, a() is build().
 */
public final class d_2 {
	public ArrayList c;

	public g_2 a() {
		return new g_2();
	}
}
