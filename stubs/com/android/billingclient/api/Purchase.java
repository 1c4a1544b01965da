package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Billing's Purchase (not served): the purchase JSON as the store signed it (a),
 * its signature (b) and the parsed JSON (c), under the field names the app's inlined getters read.
 */
public class Purchase {
	public final String a;
	public final String b;
	public final JSONObject c;

	public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
		this.a = jsonPurchaseInfo;
		this.b = signature;
		this.c = new JSONObject(jsonPurchaseInfo);
	}

	/** The order id, or null when the purchase has none. */
	public String getOrderId() {
		String orderId = c.optString("orderId");
		return orderId.isEmpty() ? null : orderId;
	}

	/** The product ids bought: "productIds", or the single "productId". */
	public List<String> getProducts() {
		List<String> products = new ArrayList<>();
		JSONArray ids = c.optJSONArray("productIds");
		if (ids != null) {
			for (int i = 0; i < ids.length(); i++) {
				products.add(ids.optString(i));
			}
		} else if (c.has("productId")) {
			products.add(c.optString("productId"));
		}
		return products;
	}

	public int getQuantity() {
		return c.optInt("quantity", 1);
	}
}
