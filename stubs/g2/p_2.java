package g2;

import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

import app.billing.BillingResult;

/**
 * Part of the Play Billing stand-in (not served): ProductDetailsResponseListener under the obfuscated
 * name the app's listener implements, whose method is a(result, list).
 */
public interface p_2 extends ProductDetailsResponseListener {
	void a(BillingResult billingResult, ArrayList productDetailsList);

	@Override
	default void onProductDetailsResponse(BillingResult billingResult, List<o_2> productDetailsList) {
		a(billingResult, new ArrayList<>(productDetailsList));
	}
}
