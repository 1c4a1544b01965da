/*
 * Routes clicks for the history screen's buttons, with the integer action fixed at construction
 * choosing the behaviour. Action 0 returns to chat through MainActivity, 1 and 2 open external
 * community pages, and any other value starts a subscription purchase. The purchase path sets a
 * global flag on BillingHelper, then asks the billing client for product details asynchronously
 * and hands the result to ProductPurchaseLauncher.
 */
package app.chat

import android.content.Intent
import android.net.Uri
import android.view.View
import billing.BillingHelper
import com.android.billingclient.api.QueryProductDetailsParams
import com.taltenia.aichat.MainActivity

/**
 * The action code never changes after construction, so each button needs its own instance.
 */
class FragmentClickListener(
    private val fragment: HistoryFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The cast fails at runtime if the fragment is detached or hosted by an activity
                // other than MainActivity.
                val activity = fragment.activity
                (activity as MainActivity).returnToChatFromHistory()
            }
            1 -> {
                fragment.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://t.me/example_channel")
                    )
                )
            }
            2 -> {
                fragment.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://discord.com/invite/example")
                    )
                )
            }
            else -> {
                val c = fragment.requireContext()
                // BillingHelper.isInAppPurchase is one shared global set before the async query.
                // If clicks overlap, the last one decides the value the purchase flow later sees.
                BillingHelper.isInAppPurchase = false
                val subsProductDetails =
                    listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId("sub1year") // Your subscription product ID
                            .setProductType("subs") // Subscription type
                            .build()
                    )
                val subsParams =
                    QueryProductDetailsParams.newBuilder()
                        .setProductList(subsProductDetails) // Add the product details

                // The call returns at once and the result arrives later in
                // ProductPurchaseLauncher. Code 1 goes with subscription queries here and in the
                // settings listener, and code 0 with one-time items.
                BillingHelper.billingClient.queryProductDetailsAsync(subsParams.build(), ProductPurchaseLauncher(c, 1))
            }
        }
    }
}
