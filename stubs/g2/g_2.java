package g2;

/** Part of the Play Billing stand-in (not served): BillingFlowParams under its obfuscated name. */
public final class g_2 {
	g_2() {
	}
}
