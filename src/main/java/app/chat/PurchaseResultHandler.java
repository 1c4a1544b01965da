package app.chat;

import com.android.billingclient.api.Purchase;

import a9.j0_2;

public final class PurchaseResultHandler {
    public final Purchase purchase;

    public PurchaseResultHandler(Purchase purchase) {
        this.purchase = purchase;
    }

    public final void handleAcknowledge(g2.i_2 billingResult) {
        Purchase purchase = this.purchase;
        j0_2.m(purchase, "$purchase");
        j0_2.m(billingResult, "billingResult");
        int responseCode = billingResult.a;
        if (responseCode == 0) {
            ha.f_2 databaseLazy = UserStore.databaseLazy;
            UserStore.setPlusTrue();
            c5.b_2.n = true;
            a9.f0_2.w(purchase);
        }
    }

    public final void handleConsume(g2.i_2 billingResult, String purchaseToken) {
        Purchase purchase = this.purchase;
        j0_2.m(purchase, "$purchase");
        j0_2.m(billingResult, "billingResult");
        j0_2.m(purchaseToken, "purchaseToken");
        int responseCode = billingResult.a;
        if (responseCode == 0) {
            a9.f0_2.w(purchase);
        }
    }
}
