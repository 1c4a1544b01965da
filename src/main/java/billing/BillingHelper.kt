package billing

import app.core.BillingManager

/**
 * The Kotlin screens' names for the billing state kept in BillingManager: the one billing client
 * and the consumable flag (set per product type before a query: in-app true, subscription false).
 */
object BillingHelper {
    val billingClient: BillingConnector
        get() = BillingManager.billingClient
            ?: throw UninitializedPropertyAccessException("lateinit property billingClient has not been initialized")

    var isInAppPurchase: Boolean
        get() = BillingManager.consumable
        set(value) {
            BillingManager.consumable = value
        }
}
