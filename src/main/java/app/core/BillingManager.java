package app.core;

import com.android.billingclient.api.Purchase;

import app.chat.ExpiryCalculator;
import app.chat.UserStore;
import billing.BillingConnector;
import config.AppConfig;

/**
 * The app's billing state: the one billing client (built in HistoryFragment; BillingHelper and
 * ProductPurchaseLauncher read it here), whether the product being bought is consumed (in-app
 * credits) or acknowledged (subscriptions; BillingHelper.isInAppPurchase is this flag), and what a
 * finished purchase grants.
 */
public final class BillingManager {
	public static BillingConnector billingClient;
	public static boolean consumable;

	/** Credits each in-app pack of the menu's buy card adds to the bought bucket. */
	public static final int CREDITS_PACK_1 = 100;
	public static final int CREDITS_PACK_5 = 500;

	private BillingManager() {
	}

	/**
	 * Grants a consumed or acknowledged purchase: a credit pack adds its credits (times the quantity)
	 * to the bought bucket and the total, saved under Users/<uid>/boughtCredit; a subscription (plus is
	 * set by the caller) records when it ends, a month or a year from now, under Users/<uid>/plusExpiry.
	 */
	public static void grant(Purchase purchase) {
		for (String product : purchase.getProducts()) {
			int pack = "buycredit5d".equals(product) ? CREDITS_PACK_5 : "buycredit1d".equals(product) ? CREDITS_PACK_1 : 0;
			if (pack > 0) {
				AppConfig.boughtCredit += pack * purchase.getQuantity();
				AppConfig.credits = AppConfig.adCredit + AppConfig.boughtCredit + AppConfig.shareCredit + AppConfig.bonusCredit;
				UserStore.setChatValue(AppConfig.boughtCredit, "boughtCredit");
			} else if ("sub1month".equals(product) || "sub1year".equals(product)) {
				AppConfig.plusExpiry = ExpiryCalculator.computeExpiryMillis("sub1month".equals(product));
				UserStore.getDatabase().goOnline();
				UserStore.getRootRef().child("Users").child(AppConfig.userId).child("plusExpiry").setValue(AppConfig.plusExpiry);
			}
		}
	}
}
