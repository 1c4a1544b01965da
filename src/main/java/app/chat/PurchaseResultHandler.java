/*
 * Acts on the result of acknowledging or consuming one purchase. A response code of 0 grants the
 * purchase through BillingManager; any other code does nothing and starts no retry.
 */
package app.chat;

import com.android.billingclient.api.Purchase;

import a9.j0_2;
import app.billing.BillingResult;
import app.core.BillingManager;
import config.AppConfig;

public final class PurchaseResultHandler {
    public final Purchase purchase;

    public PurchaseResultHandler(Purchase purchase) {
        this.purchase = purchase;
    }

    /**
     * On success it also records the user as Plus in UserStore and sets AppConfig.isPremium before
     * granting; that flag makes AdManager skip its ad loads.
     */
    public final void handleAcknowledge(BillingResult billingResult) {
        Purchase purchase = this.purchase;
        j0_2.m(purchase, "$purchase");
        j0_2.m(billingResult, "billingResult");
        int responseCode = billingResult.responseCode;
        if (responseCode == 0) {
            kotlin.Lazy databaseLazy = UserStore.databaseLazy;
            UserStore.setPlusTrue();
            AppConfig.isPremium = true;
            BillingManager.grant(purchase);
        }
    }

    /**
     * Unlike handleAcknowledge, success here grants without touching the premium flag or
     * UserStore.
     */
    public final void handleConsume(BillingResult billingResult, String purchaseToken) {
        Purchase purchase = this.purchase;
        j0_2.m(purchase, "$purchase");
        j0_2.m(billingResult, "billingResult");
        j0_2.m(purchaseToken, "purchaseToken");
        int responseCode = billingResult.responseCode;
        if (responseCode == 0) {
            BillingManager.grant(purchase);
        }
    }
}
