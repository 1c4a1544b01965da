/*
 * Builds the chat-history screen. It inflates the layout, checks its required views, fills a
 * RecyclerView with chats read from SQLite, attaches click handlers and starts a Play billing
 * connection. onCreateView creates the adapter before calling loadHistory, which needs it.
 * loadHistory replaces ChatDatabaseHelper.cachedChats with rows ordered newest first and gives
 * that list to the adapter. The billing block makes a new BillingConnector, stores it in
 * BillingManager, and then either reports an existing or unusable connection or registers the
 * purchase receiver and binds to the Play Store billing service.
 */
package app.chat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import billing.BillingConnector;
import app.billing.BillingResult;
import billing.BillingResults;
import billing.BillingServiceConnection;
import billing.PurchasesReceiver;
import app.core.BillingManager;
import common.BillingState;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import config.AppConfig;
import purchases.PurchaseListener;
import setup.SetupListener;
import viewbinding.HistoryBinding;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfe;
import com.google.android.gms.internal.play_billing.zzff;
import com.taltenia.aichat.R;

import java.util.ArrayList;
import java.util.List;

public final class HistoryFragment extends Fragment implements ChatItemClickListener {
    public HistoryBinding binding;
    public RecyclerView recyclerView;
    /**
     * Created in onCreateView; loadHistory throws if it is still null.
     */
    public ChatHistoryAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment returns the root view itself.
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        // id of the first required view that is missing from the layout
        int missingId;
        // Each lookup stores its ID in missingId before its null check, so a break leaves
        // missingId naming the first absent view; only a complete set reaches the return.
        bind: {
            missingId = R.id.cancelIcon;
            ImageView cancelIcon = (ImageView) com.bumptech.glide.c_2.s(view, R.id.cancelIcon);
            if (cancelIcon == null) {
                break bind;
            }
            missingId = R.id.chatTopLL;
            LinearLayout chatTopLL = (LinearLayout) com.bumptech.glide.c_2.s(view, R.id.chatTopLL);
            if (chatTopLL == null) {
                break bind;
            }
            missingId = R.id.discordIcon;
            ImageView discordIcon = (ImageView) com.bumptech.glide.c_2.s(view, R.id.discordIcon);
            if (discordIcon == null) {
                break bind;
            }
            missingId = R.id.plusText;
            TextView plusText = (TextView) com.bumptech.glide.c_2.s(view, R.id.plusText);
            if (plusText == null) {
                break bind;
            }
            missingId = R.id.recyclerView;
            RecyclerView recyclerViewView = (RecyclerView) com.bumptech.glide.c_2.s(view, R.id.recyclerView);
            if (recyclerViewView == null) {
                break bind;
            }
            missingId = R.id.sendIcon;
            ImageView sendIcon = (ImageView) com.bumptech.glide.c_2.s(view, R.id.sendIcon);
            if (sendIcon == null) {
                break bind;
            }
            missingId = R.id.telegramIcon;
            ImageView telegramIcon = (ImageView) com.bumptech.glide.c_2.s(view, R.id.telegramIcon);
            if (telegramIcon == null) {
                break bind;
            }
            missingId = R.id.text;
            TextView text = (TextView) com.bumptech.glide.c_2.s(view, R.id.text);
            if (text == null) {
                break bind;
            }
            missingId = R.id.upgradePlus;
            LinearLayout upgradePlus = (LinearLayout) com.bumptech.glide.c_2.s(view, R.id.upgradePlus);
            if (upgradePlus == null) {
                break bind;
            }
            // The root is cast to LinearLayout; any other root type throws ClassCastException.
            LinearLayout root = (LinearLayout) view;
            HistoryBinding inflate = new HistoryBinding(root, cancelIcon, chatTopLL, discordIcon, plusText,
                    recyclerViewView, sendIcon, telegramIcon, text, upgradePlus);
            this.binding = inflate;
            recyclerView = (RecyclerView) inflate.recyclerView;
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            adapter = new ChatHistoryAdapter(this);
            recyclerView.setAdapter(adapter);
            ((ImageView) binding.cancelIcon).setOnClickListener(new FragmentClickListener(this, 0));
            // Called only after the adapter is set, because loadHistory hands its rows to the
            // adapter.
            loadHistory();
            ((ImageView) binding.telegramIcon).setOnClickListener(new FragmentClickListener(this, 1));
            ((ImageView) binding.discordIcon).setOnClickListener(new FragmentClickListener(this, 2));
            // Premium users do not see the upgrade row, but its click listener is still attached
            // further down.
            if (AppConfig.isPremium) {
                ((LinearLayout) binding.upgradePlus).setVisibility(View.GONE);
            }
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            PurchaseListener purchaseListener = BillingState.purchaseListener;
            // Each view creation builds a new billing client and replaces the shared one in
            // BillingManager.
            BillingConnector billingClient = new BillingConnector(context, purchaseListener);
            BillingManager.billingClient = billingClient;
            // One SetupListener goes to the service connection on the bind path; the early
            // branches call the static onSetupFinished directly instead.
            SetupListener setupListener = new SetupListener();
            // break billing is taken only after a successful bind, which skips the failure log at
            // the end of this block.
            billing: {
                // A client that is already ready records a usage event and reports
                // alreadyConnected without reconnecting.
                if (billingClient.isReady()) {
                    zzb.zzi("BillingClient", "Service connection is valid. No need to re-initialize.");
                    androidx.appcompat.widget.z_2 logger = billingClient.logger;
                    zzfe event = zzff.zzv();
                    event.zzj(6);
                    logger.E((zzff) event.zzc());
                    SetupListener.onSetupFinished(BillingResults.alreadyConnected);
                } else {
                    androidx.appcompat.widget.z_2 logger;
                    BillingResult result;
                    // Every branch but one sets its own code; 1 stays only when the first resolved
                    // service has no serviceInfo.
                    int failureCode = 1;
                    // connectionState 1 is handled as connecting and 3 as closed, and both report
                    // without changing the connection.
                    if (billingClient.connectionState == 1) {
                        zzb.zzj("BillingClient", "Client is already in the process of connecting to billing service.");
                        logger = billingClient.logger;
                        result = BillingResults.clientConnecting;
                        failureCode = 37;
                    } else if (billingClient.connectionState == 3) {
                        zzb.zzj("BillingClient",
                                "Client was already closed and can't be reused. Please create another instance.");
                        logger = billingClient.logger;
                        result = BillingResults.clientClosed;
                        failureCode = 38;
                    } else {
                        // Marks the client as connecting before registration and binding; every
                        // failed path below sets it back to 0.
                        billingClient.connectionState = 1;
                        androidx.appcompat.widget.z_2 broadcastManager = billingClient.broadcastManager;
                        IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                        filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
                        PurchasesReceiver receiver = (PurchasesReceiver) broadcastManager.c;
                        Context receiverContext = (Context) broadcastManager.b;
                        // The registered flag stops the same receiver from being registered twice
                        // across calls.
                        if (!receiver.registered) {
                            androidx.appcompat.widget.z_2 owner = receiver.owner;
                            // From API 33 the receiver is registered through a helper instead of
                            // the plain registerReceiver call.
                            if (Build.VERSION.SDK_INT >= 33) {
                                com.google.android.gms.internal.ads.a_2.w(receiverContext,
                                        (PurchasesReceiver) owner.c, filter);
                            } else {
                                receiverContext.registerReceiver((PurchasesReceiver) owner.c, filter);
                            }
                            receiver.registered = true;
                        }
                        zzb.zzi("BillingClient", "Starting in-app billing setup.");
                        // Stored on the client before binding, since bindService takes this
                        // connection and it holds setupListener.
                        billingClient.serviceConnection = new BillingServiceConnection(billingClient, setupListener);
                        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                        intent.setPackage("com.android.vending");
                        // Looks up the Play Store billing service and considers only the first
                        // match.
                        List<ResolveInfo> list = billingClient.context.getPackageManager()
                                .queryIntentServices(intent, 0);
                        if (list != null && !list.isEmpty()) {
                            ServiceInfo serviceInfo = list.get(0).serviceInfo;
                            if (serviceInfo != null) {
                                String packageName = serviceInfo.packageName;
                                String name = serviceInfo.name;
                                // The match must belong to com.android.vending and name a class;
                                // otherwise the failure code is 40.
                                if ("com.android.vending".equals(packageName) && name != null) {
                                    ComponentName component = new ComponentName(packageName, name);
                                    Intent serviceIntent = new Intent(intent);
                                    serviceIntent.setComponent(component);
                                    serviceIntent.putExtra("playBillingLibraryVersion", billingClient.libraryVersion);
                                    // Flag 1 is Context.BIND_AUTO_CREATE; on success
                                    // connectionState stays 1.
                                    if (billingClient.context.bindService(serviceIntent,
                                            billingClient.serviceConnection, 1)) {
                                        zzb.zzi("BillingClient", "Service was bonded successfully.");
                                        break billing;
                                    }
                                    zzb.zzj("BillingClient", "Connection to Billing service is blocked.");
                                    failureCode = 39;
                                } else {
                                    zzb.zzj("BillingClient", "The device doesn't have valid Play Store.");
                                    failureCode = 40;
                                }
                            }
                        } else {
                            failureCode = 41;
                        }
                        // All paths that did not bind end here: a blocked bind (39), a resolver
                        // outside the Play Store (40), no resolver (41) or no serviceInfo (1).
                        billingClient.connectionState = 0;
                        zzb.zzi("BillingClient", "Billing service unavailable on device.");
                        logger = billingClient.logger;
                        result = BillingResults.serviceUnavailable;
                    }
                    // Logs the code with the result chosen above; for example, a closed client
                    // logs 38 with clientClosed, and a missing resolver logs 41 with
                    // serviceUnavailable.
                    logger.D(com.bumptech.glide.c_2.v(failureCode, 6, result));
                }
            }
            ((LinearLayout) binding.upgradePlus).setOnClickListener(new FragmentClickListener(this, 3));
            // The returned view is the same root that was inflated.
            return (LinearLayout) binding.root;
        }
        // Reached only through a break from bind; getResourceName turns the ID into its resource
        // name for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Rebuilds ChatDatabaseHelper.cachedChats from the chat table and passes it to the adapter, so
     * it must run after onCreateView has created the adapter.
     */
    public void loadHistory() {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // A new helper is built on each call, and its database is closed after reading.
        SQLiteOpenHelper helper = new ChatDatabaseHelper(context);
        // The shared list is replaced before querying, so a failed query leaves it empty rather
        // than holding rows from an earlier load.
        ChatDatabaseHelper.cachedChats = new ArrayList<>();
        SQLiteDatabase readableDatabase = helper.getReadableDatabase();
        try {
            Cursor cursor = readableDatabase.rawQuery(
                    "SELECT chat_id, title, para FROM chat ORDER BY timestamp DESC", null);
            try {
                while (cursor.moveToNext()) {
                    // getColumnIndexOrThrow throws IllegalArgumentException for an absent column;
                    // that is not an SQLiteException, so it is not caught below.
                    int chatId = cursor.getInt(cursor.getColumnIndexOrThrow("chat_id"));
                    String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                    // A null title is shown as Ai Chat and a null para as an empty string, so the
                    // adapter never receives nulls.
                    if (title == null) {
                        title = "Ai Chat";
                    }
                    String para = cursor.getString(cursor.getColumnIndexOrThrow("para"));
                    if (para == null) {
                        para = "";
                    }
                    ChatDatabaseHelper.cachedChats.add(new ChatItem(chatId, title, para));
                }
            } catch (Throwable e) {
                // Closes the cursor while keeping the original error, then rethrows it.
                CloseableKt.closeFinally(cursor, e);
                throw e;
            }
            // Closes the cursor once every row has been read.
            CloseableKt.closeFinally(cursor, null);
        } catch (SQLiteException e) {
            // a failed query leaves the history empty
        }
        // Runs after success or a caught SQLiteException; any other exception skips it.
        readableDatabase.close();
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // An empty list is passed too, which clears what the adapter showed before.
        adapter.setItems(ChatDatabaseHelper.cachedChats);
    }
}
