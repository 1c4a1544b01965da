/*
 * Starts one purchase flow for each item in a product query's result, through the shared billing
 * client in app.core.BillingManager. In mode 0 the token comes through the item's a() when
 * present. Any other mode overwrites that token with the one from the first entry of the item's h
 * list. Each item is checked, wrapped in a one-item parameters list and passed with the Activity
 * to the client. A list of several items launches several flows in turn, and an empty list
 * launches none.
 */
package app.chat;

import a0.m0_2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.play_billing.zzm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import a9.j0_2;

public final class ProductPurchaseLauncher implements g2.p_2 {
    public final int mode;
    /**
     * Must be an Activity, because each flow is launched on it through a cast.
     */
    public final Context context;

    public ProductPurchaseLauncher(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    public final void a(app.billing.BillingResult billingResult, ArrayList productDetailsList) {
        int mode = this.mode;
        Context context = this.context;
        switch (mode) {
            case 0:
                j0_2.m(context, "$context");
                j0_2.m(billingResult, "billingResult");
                Iterator iterator = productDetailsList.iterator();
                while (iterator.hasNext()) {
                    g2.o_2 productDetails = (g2.o_2) iterator.next();
                    productDetails.a();
                    androidx.appcompat.widget.z_2 paramsBuilder = new androidx.appcompat.widget.z_2((m0_2) null);
                    paramsBuilder.b = productDetails;
                    if (productDetails.a() != null) {
                        productDetails.a().getClass();
                        paramsBuilder.c = productDetails.a().a;
                    }
                    zzm.zzc((g2.o_2) paramsBuilder.b, "ProductDetails is required for constructing ProductDetailsParams.");
                    zzm.zzc((String) paramsBuilder.c, "offerToken is required for constructing ProductDetailsParams.");
                    List paramsList = j0_2.y(new g2.e_2(paramsBuilder));
                    g2.d_2 flowParamsBuilder = new g2.d_2();
                    flowParamsBuilder.c = new ArrayList(paramsList);
                    g2.g_2 flowParams = flowParamsBuilder.a();
                    billing.BillingConnector billingClient = app.core.BillingManager.billingClient;
                    // The shared client must be set before any launch. If it is null this throws
                    // instead of launching, and the items after this one get no flow.
                    if (billingClient == null) {
                        j0_2.O("billingClient");
                        throw null;
                    }
                    billingClient.b((Activity) context, flowParams);
                }
                return;
            default:
                j0_2.m(context, "$context");
                j0_2.m(billingResult, "billingResult");
                Iterator subscriptionIterator = productDetailsList.iterator();
                while (subscriptionIterator.hasNext()) {
                    g2.o_2 productDetail = (g2.o_2) subscriptionIterator.next();
                    List offerDetails = productDetail.h;
                    // The list must hold at least one entry; on an empty list get(0) throws
                    // IndexOutOfBoundsException and ends the loop.
                    j0_2.j(offerDetails);
                    String offerToken = ((g2.n_2) offerDetails.get(0)).a;
                    j0_2.l(offerToken, "productDetail.subscripti\u2026erDetails!![0].offerToken");
                    androidx.appcompat.widget.z_2 paramsBuilder = new androidx.appcompat.widget.z_2((m0_2) null);
                    paramsBuilder.b = productDetail;
                    if (productDetail.a() != null) {
                        productDetail.a().getClass();
                        paramsBuilder.c = productDetail.a().a;
                    }
                    // Replaces whatever a() gave, so in this mode the first entry's token is the
                    // one used.
                    paramsBuilder.c = offerToken;
                    zzm.zzc((g2.o_2) paramsBuilder.b, "ProductDetails is required for constructing ProductDetailsParams.");
                    zzm.zzc((String) paramsBuilder.c, "offerToken is required for constructing ProductDetailsParams.");
                    List paramsList = j0_2.y(new g2.e_2(paramsBuilder));
                    g2.d_2 flowParamsBuilder = new g2.d_2();
                    flowParamsBuilder.c = new ArrayList(paramsList);
                    g2.g_2 flowParams = flowParamsBuilder.a();
                    billing.BillingConnector billingClient = app.core.BillingManager.billingClient;
                    if (billingClient == null) {
                        j0_2.O("billingClient");
                        throw null;
                    }
                    billingClient.b((Activity) context, flowParams);
                }
                return;
        }
    }
}
