package g2;

import java.util.List;

/** Part of the Play Billing stand-in (not served): BillingFlowParams under its obfuscated name. */
public final class g_2 {
	public final List<e_2> productDetailsParamsList;

	g_2(List<e_2> productDetailsParamsList) {
		this.productDetailsParamsList = productDetailsParamsList;
	}
}
