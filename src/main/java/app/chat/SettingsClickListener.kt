/*
 * Dispatches every settings-menu button by the integer action given at construction. The actions
 * cover navigation back to chat, support email, privacy page, app sharing, community links,
 * sign-out, purchases, plan-variant toggles, a rewarded ad and the store page. Two pieces of
 * fragment state tie the buttons together. Actions 9 to 14 write fragment.selection (0 for none, 1
 * to 3 for a plan) and the useSlotOne/Two/Three flags, and actions 7 and 8 read those flags to
 * choose which product ID to query. Each purchase sets the global BillingHelper.isInAppPurchase
 * before the async product query, so the flag already holds its value when the result comes back.
 */
package app.chat

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.net.toUri
import billing.BillingHelper
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.taltenia.aichat.MainActivity
import common.ResultSelector
import storage.Prefs

/**
 * One instance per button; the action never changes after construction.
 */
class SettingsClickListener(
    private val fragment: MenuFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Throws if the fragment is detached or not hosted by MainActivity.
                val activity = fragment.activity
                (activity as MainActivity).returnToChatFromMenu()
            }
            1 -> {
                // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps. The
                // recipient and subject travel as extras, not in the URI.
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = "mailto:".toUri()
                    putExtra(Intent.EXTRA_EMAIL, arrayOf("help@company.example"))
                    putExtra(Intent.EXTRA_SUBJECT, "Help Needed: ")
                }
                // startActivity throws ActivityNotFoundException when no installed app handles the
                // intent, and the same holds for the other external intents below.
                fragment.startActivity(intent)
            }
            2 -> {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = "https://company.example/privacy-policy/".toUri()
                }
                fragment.startActivity(intent)
            }
            3 -> {
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, "ChatGPT App Free - Powered by GPT-4")
                    putExtra(
                        Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.taltenia.aichat"
                    )
                }
                // Wrapping the intent in createChooser shows the app picker on every share instead
                // of reusing a remembered default app.
                fragment.startActivity(Intent.createChooser(shareIntent, "Share via"))

            }
            4 -> {
                fragment.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://t.me/example_channel")
                    )
                )
            }
            5 -> {
                fragment.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://discord.com/invite/example")
                    )
                )
            }
            6 -> {
                // Firebase sign-out takes effect at once. The Google sign-in client is signed out
                // as well, so its cached account is cleared too.
                FirebaseAuth.getInstance().signOut()
                val googleSignInClient =
                    GoogleSignIn.getClient(
                        fragment.requireContext(),
                        GoogleSignInOptions.DEFAULT_SIGN_IN
                    )
                // Binding the listener to the activity means the Tasks API drops it when the
                // activity stops. If the activity stops first, ResultSelector with code 5 never
                // runs.
                googleSignInClient.signOut()
                    .addOnCompleteListener(fragment.requireActivity(), ResultSelector(fragment, 5))
            }
            7 -> {
                // The plan is highlighted before the product query, so the UI shows the choice
                // while the billing call is still pending.
                fragment.selection = 2
                fragment.highlightSelection()

                // useSlotTwo is set by actions 11 and 12. When true the query asks for
                // "buycredit5d", otherwise "buycredit1d". Both are one-time "inapp" products sent
                // to the launcher with code 0.
                if (fragment.useSlotTwo) {
                    val c = fragment.requireContext()

                    // True marks the coming flow as a one-time purchase, and it must be set before
                    // the async query starts.
                    BillingHelper.isInAppPurchase = true

                    val inAppProductDetails =
                        listOf(
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId("buycredit5d").setProductType("inapp").build()
                        )

                    val inAppParams =
                        QueryProductDetailsParams.newBuilder().setProductList(inAppProductDetails)

                    BillingHelper.billingClient.queryProductDetailsAsync(
                        inAppParams.build(),
                        ProductPurchaseLauncher(c, 0)
                    )


                } else if (true) {
                    val c = fragment.requireContext()

                    BillingHelper.isInAppPurchase = true

                    val inAppProductDetails =
                        listOf(
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId("buycredit1d").setProductType("inapp").build()
                        )

                    val inAppParams =
                        QueryProductDetailsParams.newBuilder().setProductList(inAppProductDetails)

                    BillingHelper.billingClient.queryProductDetailsAsync(
                        inAppParams.build(),
                        ProductPurchaseLauncher(c, 0)
                    )
                }
            }
            8 -> {
                // Plan 3 works like plan 2 above, but it sells subscriptions.
                fragment.selection = 3
                fragment.highlightSelection()

                // useSlotThree is set by actions 13 and 14. When true the query asks for
                // "sub1year", otherwise "sub1month". Both are "subs" products sent to the launcher
                // with code 1.
                if (fragment.useSlotThree) {
                    val c = fragment.requireContext()

                    // False marks the coming flow as a subscription, set before the query for the
                    // same reason as in action 7.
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

                    BillingHelper.billingClient.queryProductDetailsAsync(subsParams.build(), ProductPurchaseLauncher(c, 1))


                } else if (true) {
                    val c = fragment.requireContext()

                    BillingHelper.isInAppPurchase = false

                    val subsProductDetails =
                        listOf(
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId("sub1month") // Your subscription product ID
                                .setProductType("subs") // Subscription type
                                .build()
                        )

                    val subsParams =
                        QueryProductDetailsParams.newBuilder()
                            .setProductList(subsProductDetails) // Add the product details

                    BillingHelper.billingClient.queryProductDetailsAsync(subsParams.build(), ProductPurchaseLauncher(c, 1))
                }
            }
            9 -> {
                // A second click on the already-active variant clears the selection, while any
                // other click selects plan 1 in this variant. Example: selection 1 with useSlotOne
                // false, so clicking this button gives 0. Selection 1 with useSlotOne true gives
                // 1, and the flag switches to false.
                fragment.selection = if (fragment.selection == 1 && !fragment.useSlotOne) 0 else 1
                fragment.useSlotOne = false
                fragment.highlightSelection()
            }
            10 -> {
                // This mirrors action 9 for the other variant. Selection 1 with useSlotOne true
                // gives 0; any other state gives 1 with the flag set to true.
                fragment.selection = if (fragment.selection == 1 && fragment.useSlotOne) 0 else 1
                fragment.useSlotOne = true
                fragment.highlightSelection()
            }
            11 -> {
                // The toggle rule of actions 9 and 10 is repeated for plan 2, and actions 13 and
                // 14 repeat it for plan 3. The flags set here decide which product action 7
                // queries.
                fragment.selection = if (fragment.selection == 2 && !fragment.useSlotTwo) 0 else 2
                fragment.useSlotTwo = false
                fragment.highlightSelection()
            }
            12 -> {
                fragment.selection = if (fragment.selection == 2 && fragment.useSlotTwo) 0 else 2
                fragment.useSlotTwo = true
                fragment.highlightSelection()
            }
            13 -> {
                // Plan 3 variant toggles; the flag set here picks the yearly or monthly
                // subscription in action 8.
                fragment.selection = if (fragment.selection == 3 && !fragment.useSlotThree) 0 else 3
                fragment.useSlotThree = false
                fragment.highlightSelection()
            }
            14 -> {
                fragment.selection = if (fragment.selection == 3 && fragment.useSlotThree) 0 else 3
                fragment.useSlotThree = true
                fragment.highlightSelection()
            }
            15 -> {
                // A missing "ad_number" preference reads as 0, so the ad is allowed. Once the
                // stored count reaches 20, the click does nothing.
                if (Prefs.sharedPreferences.getInt("ad_number", 0) < 20) {
                    AdManager.showAdAndPreload(
                        fragment.requireContext(),
                        false,
                        fragment,
                        LazyInitializer.instance
                    )
                }

            }
            16 -> {
                // Open a dialog to select the channel
                val channels = arrayOf("Telegram", "Discord")
                // Inside this branch the local name fragment refers to the dialog builder, so the
                // create() call below is made on the builder.
                val fragment = AlertDialog.Builder(fragment.requireContext()).apply {
                    setTitle("Select a channel")
                    // The listener receives the same array that fills the list, so a clicked index
                    // maps back to a channel name.
                    setItems(channels, ChannelDialogListener(channels, fragment))
                }
                fragment.create().show()
            }
            else -> {
                // This branch catches every action outside 0 to 16.
                fragment.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.taltenia.aichat")
                    ).apply {
                        // setPackage limits the intent to the Play Store app. Without that app
                        // installed, startActivity throws instead of falling back to a browser.
                        setPackage("com.android.vending")
                    }
                )
            }
        }
    }
}
