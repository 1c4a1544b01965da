package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing's QueryProductDetailsParams (not served): the products asked about. The
 * stand-in finds no product whatever is asked, so it keeps none of them.
 */
public final class QueryProductDetailsParams {
	public static Builder newBuilder() {
		return new Builder();
	}

	public static final class Builder {
		public Builder setProductList(List<Product> productList) {
			return this;
		}

		public QueryProductDetailsParams build() {
			return new QueryProductDetailsParams();
		}
	}

	public static final class Product {
		public static Builder newBuilder() {
			return new Builder();
		}

		public static final class Builder {
			public Builder setProductId(String productId) {
				return this;
			}

			public Builder setProductType(String productType) {
				return this;
			}

			public Product build() {
				return new Product();
			}
		}
	}
}
