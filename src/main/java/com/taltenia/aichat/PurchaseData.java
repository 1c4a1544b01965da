/*
 * Holds one payment's order id, purchase date, token and product id, set only through the
 * four-argument constructor and read back through getters, as there are no setters.
 */
package com.taltenia.aichat;

/** One payment as saved under Users/<uid>/Payments/<orderId> (Firestore maps it by its getters). */
public final class PurchaseData {
	private String orderId;
	private String purchasedDate;
	private String token;
	private String productId;

	/**
	 * Firestore's class mapping needs a public no-argument constructor on a mapped class.
	 */
	public PurchaseData() {
	}

	public PurchaseData(String orderId, String purchasedDate, String token, String productId) {
		this.orderId = orderId;
		this.purchasedDate = purchasedDate;
		this.token = token;
		this.productId = productId;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getPurchasedDate() {
		return purchasedDate;
	}

	public String getToken() {
		return token;
	}

	public String getProductId() {
		return productId;
	}
}
