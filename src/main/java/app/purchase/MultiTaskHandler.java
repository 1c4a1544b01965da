/*
 * Processes completed Play Billing purchases and gathers many small callbacks in one class.
 * processPurchases filters each purchase, builds a PurchaseData record, and writes it to Firestore
 * through savePayment. It then consumes or acknowledges the purchase through the shared
 * BillingManager client, passing a PurchaseResultHandler that receives each result. Each instance
 * is fixed to one kind, and every interface method switches on that value on its own, so one
 * number selects unrelated behavior in different methods: kind 0 is an inequality test in apply
 * but an error log in accept.
 */
package app.purchase;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import app.auth.AuthUser;
import app.billing.AcknowledgeParams;
import app.billing.BillingCall;
import billing.BillingConnector;
import app.billing.BillingResult;
import billing.BillingResults;
import app.billing.ConsumeParams;
import app.billing.SignatureChecker;
import app.callbacks.Callbacks;
import app.campaigns.TriggeredMessage;
import app.chat.CallbackSuccessListener;
import app.chat.PurchaseResultHandler;
import app.chat.UserStore;
import app.completion.CompleteSignal;
import app.components.ComponentContainer;
import app.components.ComponentFactory;
import app.components.ComponentKey;
import app.components.LazyValue;
import config.AppConfig;
import app.core.BillingManager;
import app.core.CallStatus;
import app.core.CallStatusException;
import app.core.CallStatusRuntimeException;
import kotlin.jvm.internal.Intrinsics;
import app.core.PendingAction;
import app.encoding.StreamEncoder;
import app.enums.EnumUtil;
import app.events.TransportEvent;
import app.executors.InlineExecutor;
import tokens.TokenResult;
import kotlin.Lazy;
import app.listener.PayloadTransformer;
import app.local.LocalDatabase;
import app.logging.MessagingLog;
import app.messaging.ImpressionList;
import app.messaging.ImpressionRecord;
import app.messaging.InstallationResponse;
import app.model.AppOpenAdListener;
import app.model.StoredDocument;
import app.platform.VersionCollector;
import app.platform.VersionComponent;
import app.platform.VersionRegistry;
import app.reactive.EmptyMaybe;
import app.reactive.IterableSource;
import app.remote.IdTokenPair;
import app.runnables.TimeoutRunnable;
import app.rx.Action;
import p9.ResultFunction;
import app.rx.ValueConsumer;
import app.rx.ValuePredicate;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import app.store.ErrorCode;
import app.store.StoreException;
import app.streams.MaybeValue;
import app.support.Helpers;
import app.support.ValueFunction;
import app.support.ValueListener;
import app.tasks.TaskFailureListener;
import app.transport.Encoders;
import app.transport.TransportBackend;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.database.DatabaseRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.firestore.FirestoreRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.taltenia.aichat.PurchaseData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class MultiTaskHandler implements ValueFunction, ValueListener, Continuation, OnSuccessListener, ValueConsumer, ResultFunction, ValuePredicate, PayloadTransformer, SuccessContinuation, OnFailureListener, ComponentFactory, Action, OnCompleteListener {

    // Selects which of the bundled callbacks each method runs.
    public final int kind;

    /**
     * Does nothing unless the response code is 0 and the list is non-null. Each purchase is then
     * checked, saved and consumed or acknowledged on its own. An exception thrown for one purchase
     * stops the loop, and the remaining purchases are not processed.
     */
    public static void processPurchases(BillingResult billingResult, List purchases) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.responseCode != 0 || purchases == null) {
            return;
        }
        for (Purchase purchase : (List<Purchase>) purchases) {
            Intrinsics.checkNotNullExpressionValue(purchase, "purchase");

            // A raw purchaseState of 4 maps to 2 and the purchase is skipped. Any other value maps
            // to 1 and continues, including a missing field, which defaults to 1. For example,
            // state 0 gives 1 and proceeds, while state 4 gives 2 and is skipped.
            if ((purchase.c.optInt("purchaseState", 1) == 4 ? 2 : 1) == 1) {

                String signedData = purchase.a;
                Intrinsics.checkNotNullExpressionValue(signedData, "purchase.originalJson");
                String signature = purchase.b;
                Intrinsics.checkNotNullExpressionValue(signature, "purchase.signature");
                
                // Stays false when verify throws IOException, so a purchase whose signature cannot
                // be checked is treated as invalid and skipped.
                boolean valid = false;
                try {
                    valid = new SignatureChecker(3).verify(signedData, signature);
                } catch (IOException ignored) {
                }

                // Already acknowledged purchases are left alone; a missing acknowledged field
                // defaults to true, so such a purchase is skipped as well.
                if (!valid || purchase.c.optBoolean("acknowledged", true)) {
                    continue;
                }

                // orderId must be non-null, which checkNotNull below enforces; a null id throws
                // and ends processing of the remaining purchases.
                String orderId = purchase.getOrderId();
                long purchasedAt = purchase.c.optLong("purchaseTime");
                // The purchase time is stored as Date.toString text in the device's default time
                // zone, not as a number.
                String purchasedDate = new Date(purchasedAt).toString();
                Intrinsics.checkNotNullExpressionValue(purchasedDate, "Date(purchase.purchaseTime).toString()");
                // The token comes from the token field, falling back to purchaseToken when token
                // is absent.
                String token = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
                Intrinsics.checkNotNullExpressionValue(token, "purchase.purchaseToken");
                // Only the first product id is recorded, even when the purchase lists several.
                String productId = (String) purchase.getProducts().get(0);

                Intrinsics.checkNotNull(orderId);
                Intrinsics.checkNotNullExpressionValue(productId, "product");

                PurchaseData pd = new PurchaseData(orderId, purchasedDate, token, productId);

                // The Firestore write starts before consume or acknowledge and is not awaited. The
                // listeners only report its outcome, so billing goes ahead even if saving fails.
                Task task = savePayment(pd);

                task.addOnSuccessListener(new CallbackSuccessListener(2, Callbacks.paymentSaved));
                task.addOnFailureListener(new TaskFailureListener(4));

                // The global consumable flag picks the path for every purchase in this call:
                // consume when true, acknowledge when false.
                if (BillingManager.consumable) {
                    String purchaseToken = purchase.c.optString("token", purchase.c.optString("purchaseToken"));

                    if (purchaseToken == null)
                        throw new IllegalArgumentException("Purchase token must be set");

                    final ConsumeParams consumeParams = new ConsumeParams(1);
                    consumeParams.purchaseToken = purchaseToken;

                    BillingConnector billingClient = BillingManager.billingClient;

                    // An uninitialized billing client throws instead of reporting a result, which
                    // aborts the loop; the throw null after it is never reached.
                    if (billingClient == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                        throw null;
                    }
                    PurchaseResultHandler purchaseResultHandler = new PurchaseResultHandler(purchase);
                    final String purchaseToken2 = consumeParams.purchaseToken;

                    // A failed check reports its result to the handler and moves on to the next
                    // purchase without making any call. Here, a client that is not ready gets
                    // NOT_READY.
                    if (!billingClient.isReady()) {
                        billingClient.logger.D(com.bumptech.glide.c_2.v(2, 4, BillingResults.NOT_READY));
                        purchaseResultHandler.handleConsume(BillingResults.NOT_READY, purchaseToken2);
                        continue;
                    } else if (billingClient.executeAsync(new BillingCall(billingClient, consumeParams, purchaseResultHandler, 1),
                             30000L,
                             new TimeoutRunnable(billingClient, purchaseResultHandler, consumeParams, 8, 0),
                             billingClient.mainHandler()) == null) {
                        // executeAsync was given a 30000 ms timeout, a timeout runnable and the
                        // client's main handler. A null return means the consume call could not be
                        // started, so the connection error result is reported instead.
                        final BillingResult result = billingClient.connectionErrorResult();
                        billingClient.logger.D(com.bumptech.glide.c_2.v(25, 4, result));
                        purchaseResultHandler.handleConsume(result, purchaseToken2);
                        continue;
                    }
                } else {
                    String purchaseToken = purchase.c.optString("token", purchase.c.optString("purchaseToken"));

                    if (purchaseToken == null)
                        throw new IllegalArgumentException("Purchase token must be set");

                    final AcknowledgeParams acknowledgePurchaseParams = new AcknowledgeParams(0);
                    acknowledgePurchaseParams.purchaseToken = purchaseToken;

                    BillingConnector billingClient = BillingManager.billingClient;

                    if (billingClient == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                        throw null;
                    }
                    PurchaseResultHandler purchaseResultHandler = new PurchaseResultHandler(purchase);
                    final String purchaseToken2 = acknowledgePurchaseParams.purchaseToken;

                    // Acknowledge runs three checks in order before any call: readiness reports
                    // NOT_READY, an empty token reports MISSING_TOKEN, and a client without
                    // acknowledge support reports NOT_SUPPORTED.
                    if (!billingClient.isReady()) {
                        billingClient.logger.D(com.bumptech.glide.c_2.v(2, 3, BillingResults.NOT_READY));
                        purchaseResultHandler.handleAcknowledge(BillingResults.NOT_READY);
                        continue;
                    } else if (TextUtils.isEmpty(purchaseToken2)) {
                        zzb.zzj("BillingClient", "Please provide a valid purchase token.");
                        billingClient.logger.D(com.bumptech.glide.c_2.v(26, 3, BillingResults.MISSING_TOKEN));
                        purchaseResultHandler.handleAcknowledge(BillingResults.MISSING_TOKEN);
                        continue;
                    } else if (!billingClient.acknowledgeSupported) {
                        billingClient.logger.D(com.bumptech.glide.c_2.v(27, 3, BillingResults.NOT_SUPPORTED));
                        purchaseResultHandler.handleAcknowledge(BillingResults.NOT_SUPPORTED);
                        continue;
                    } else if (billingClient.executeAsync(
                             new BillingCall(billingClient, acknowledgePurchaseParams, purchaseResultHandler, 2),
                             30000L,
                             new androidx.appcompat.widget.j_2(billingClient, purchaseResultHandler, 12),
                             billingClient.mainHandler()) == null) {
                        // Same 30000 ms scheduling as the consume path; a null return reports the
                        // connection error result to the acknowledge handler.
                        final BillingResult result = billingClient.connectionErrorResult();
                        billingClient.logger.D(com.bumptech.glide.c_2.v(25, 3, result));
                        purchaseResultHandler.handleAcknowledge(result);
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Writes the payment to Users/<userId>/Payments/<orderId> in Firestore.
     */
    public static Task savePayment(PurchaseData pd) {
        DocumentReference usersCollection =
                FirebaseFirestore.getInstance()
                        .collection("Users")
                        .document(AppConfig.userId);

        CollectionReference payments = usersCollection.collection("Payments");

        // set replaces any existing document with the same order id, so saving one order twice
        // overwrites it instead of adding a second entry.
        return payments
                .document(pd.getOrderId())
                .set(pd);
    }

    /**
     * kind is fixed for the object's lifetime and must match the callback the object is used as,
     * since each method casts its argument according to kind.
     */
    public MultiTaskHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        // Kinds 0, 1 and 3 log a fixed line and ignore their argument. Any kind outside 0 to 9
        // falls to the default branch, which casts the argument to Throwable.
        switch (kind) {
            case 0:
                Throwable writeError = (Throwable) obj;
                Log.e("FIAM.Headless", "Impression store write failure");
                return;
            case 1:
                Throwable limiterError = (Throwable) obj;
                Log.e("FIAM.Headless", "Rate limiter client write failure");
                return;
            case 2:
                String event = (String) obj;
                MessagingLog.debug("Event Triggered: " + event);
                return;
            case 3:
                InstallationResponse installationResponse = (InstallationResponse) obj;
                MessagingLog.debug("Fetched from cache");
                return;
            case 4:
                Throwable cacheReadError = (Throwable) obj;
                MessagingLog.warn("Cache read error: " + cacheReadError.getMessage());
                return;
            case 5:
                Throwable storeReadError = (Throwable) obj;
                MessagingLog.warn("Impressions store read fail: " + storeReadError.getMessage());
                return;
            case 6:
                Boolean bool = (Boolean) obj;
                MessagingLog.info("App foreground rate limited ? : " + bool);
                return;
            case 7:
                Throwable cacheWriteError = (Throwable) obj;
                MessagingLog.warn("Cache write error: " + cacheWriteError.getMessage());
                return;
            case 8:
                InstallationResponse response = (InstallationResponse) obj;
                // Locale.US keeps the count in ASCII digits whatever the device locale is.
                MessagingLog.info(String.format(Locale.US, "Successfully fetched %d messages from backend", response.getMessages().size()));
                return;
            case 9:
                Throwable fetchError = (Throwable) obj;
                MessagingLog.warn("Service fetch error: " + fetchError.getMessage());
                return;
            default:
                Throwable readError = (Throwable) obj;
                MessagingLog.warn("Impression store read fail: " + readError.getMessage());
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Kind 0 is the predicate used by CompositeFilter.findMatch and returns a boxed Boolean.
        // Kinds 3 to 6 return the first column of the cursor's current row as a Long.
        switch (kind) {
            case 0:
                FieldFilter filter = (FieldFilter) obj;
                return filter.isInequality();
            case 3:
                Cursor cursor = (Cursor) obj;
                return cursor.getLong(0);
            case 4:
                Cursor cursor2 = (Cursor) obj;
                int version = LocalDatabase.schemaVersion;
                return cursor2.getLong(0);
            case 5:
                Cursor cursor3 = (Cursor) obj;
                int version2 = LocalDatabase.schemaVersion;
                return cursor3.getLong(0);
            case 6:
                Cursor cursor4 = (Cursor) obj;
                return cursor4.getLong(0);
            case 12:
                ImpressionRecord impressionTimestamp = (ImpressionRecord) obj;
                return impressionTimestamp.getCampaignId();
            case 13:
                List impressions = (List) obj;
                if (impressions == null) {
                    // A null list fails here with NullPointerException instead of producing an
                    // empty source.
                    throw new NullPointerException("source is null");
                }
                return new IterableSource(impressions, 1);
            case 14:
                ImpressionList impressionList = (ImpressionList) obj;
                return impressionList.getItems();
            case 15:
                TriggeredMessage message = (TriggeredMessage) obj;
                MaybeValue result = null;
                // Message types with ordinal 0 to 3 are wrapped in a one-value MaybeValue. Any
                // other ordinal yields the empty instance, so later steps receive nothing for that
                // message.
                int messageKind = EnumUtil.ordinal(message.getContent().getMessageType());
                if (messageKind == 0 || messageKind == 1 ||
                        messageKind == 2 || messageKind == 3) {
                    result = MaybeValue.of(message);
                } else {
                    MessagingLog.debug("Filtering non-displayable message");
                    result = EmptyMaybe.INSTANCE;
                }
                return result;
            case 19:
                // The error is dropped and replaced by the completion signal.
                Throwable ex = (Throwable) obj;
                return CompleteSignal.INSTANCE;
            case 22:
                byte[] bytes = (byte[]) obj;
                return bytes;
            default:
                // Every unlisted kind, including 1, 2 and 7 to 11, takes this branch and must
                // receive a TransportEvent. An IOException during encoding is swallowed, so the
                // returned array holds only what was written before the failure, possibly nothing.
                TransportEvent transportEvent = (TransportEvent) obj;
                StreamEncoder encoder = Encoders.ENCODER;
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                try {
                    encoder.encode(transportEvent, stream);
                } catch (IOException ignored) {
                }
                return stream.toByteArray();
        }
    }

    @Override
    public boolean test(Object obj) {
        boolean booleanValue;
        // Kinds other than 20 negate a Boolean argument, so true fails the test and false passes;
        // kind 17 behaves the same as the default. A null argument throws on unboxing.
        switch (kind) {
            case 17:
                booleanValue = (Boolean) obj;
                break;
            case 20:
                IdTokenPair data = (IdTokenPair) obj;
                // Passes only when both the id and the token value are non-empty; an id with an
                // empty token fails.
                return (TextUtils.isEmpty(data.id) || TextUtils.isEmpty(data.token.value)) ? false : true;
            default:
                booleanValue = (Boolean) obj;
                break;
        }
        return !booleanValue;
    }

    @Override
    public void onValue(String token) {
        String value = (String) (Object) token;
    }

    @Override
    public void run() {
        // Kinds 10 and 11 log their own success lines, and every other kind logs the cache-write
        // message.
        switch (kind) {
            case 10:
                MessagingLog.debug("Impression store write success");
                break;
            case 11:
                MessagingLog.debug("Rate limiter client write success");
                break;
            default:
                MessagingLog.debug("Wrote to cache");
                break;
        }
    }

    @Override
    public Task then(Object obj) {
        // The token result is ignored; the returned task is already complete with a null result,
        // so chained work continues at once.
        TokenResult tokenResult = (TokenResult) obj;
        return Tasks.forResult(null);
    }

    @Override
    public Object then(Task task) throws Exception {
        switch (kind) {
            // Kind 2 unwraps a cache lookup: a found document is returned as it is. When the
            // document is not found, a state matching 3 returns null without error, and any other
            // state throws UNAVAILABLE, which fails the task.
            case 2:
                AppOpenAdListener document = (AppOpenAdListener) task.getResult();
                StoredDocument result = (StoredDocument) document;
                if (!result.isFound()) {

                    if (EnumUtil.matches(result.state, 3)) {
                        return null;
                    }

                    throw new StoreException("Failed to get document from cache. (However, this document may exist on the server. " +
                                    "Run again without setting source to CACHE to attempt to retrieve the document " +
                                    "from the server.)",
                            ErrorCode.UNAVAILABLE);
                } else
                    return result;
            case 8:
                MultiTaskHandler continuation = Helpers.VOID_CONTINUATION;
                // Kind 8 passes a successful result through. On failure, exceptions that carry a
                // CallStatus are converted by Helpers.toException. A resulting StoreException is
                // rethrown unchanged, and anything else is wrapped as UNKNOWN with the original
                // exception as cause.
                if (task.isSuccessful()) {
                    return (Void) task.getResult();
                }
                Exception e = task.getException();
                CallStatus code;
                if (e instanceof CallStatusException) {
                    code = ((CallStatusException) e).status;
                    e = Helpers.toException(code);
                } else if (e instanceof CallStatusRuntimeException) {
                    code = ((CallStatusRuntimeException) e).status;
                    e = Helpers.toException(code);
                }

                if (e instanceof StoreException) {
                    throw (StoreException) e;
                }
                throw new StoreException(e.getMessage(), ErrorCode.UNKNOWN, e);
            case 23:
                Object backendLock = TransportBackend.lock;
                // Kind 23 yields the boxed Integer 403 and any other kind not handled above yields
                // -1, whatever the task's outcome.
                return 403;
            default:
                Object backendLock2 = TransportBackend.lock;
                return -1;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Kind 7 runs the pending action it receives; every other kind treats the value as an
        // installation id and logs it.
        switch (kind) {
            case 7:
                PendingAction action = (PendingAction) obj;
                action.execute();
                return;
            default:
                String installationId = (String) obj;
                MessagingLog.info("Starting InAppMessaging runtime with Installation ID " + installationId);
                return;
        }
    }

    /**
     * Every kind behaves the same: the database goes offline only when the task succeeded.
     */
    @Override
    public void onComplete(Task task) {
        switch (kind) {
            case 0:
                // A null task fails at this check before isSuccessful is read. A failed or
                // cancelled task leaves the database connection as it is.
                Intrinsics.checkNotNullParameter(task, "databaseTask");
                if (task.isSuccessful()) {
                    Lazy lazy = UserStore.databaseLazy;
                    UserStore.getDatabase().goOffline();
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(task, "databaseTask");
                if (task.isSuccessful()) {
                    Lazy lazy = UserStore.databaseLazy;
                    UserStore.getDatabase().goOffline();
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(task, "databaseTask");
                if (task.isSuccessful()) {
                    Lazy lazy = UserStore.databaseLazy;
                    UserStore.getDatabase().goOffline();
                }
                return;
        }
    }

    /**
     * Unlike onComplete, the database goes offline on every failure.
     */
    @Override
    public void onFailure(Exception exception) {
        switch (kind) {
            case 28:
                Lazy lazy = UserStore.databaseLazy;
                // A null exception throws here, before goOffline is reached.
                Intrinsics.checkNotNullParameter(exception, "it");
                Lazy lazy2 = UserStore.databaseLazy;
                UserStore.getDatabase().goOffline();
                return;
            default:
                Lazy lazy3 = UserStore.databaseLazy;
                Intrinsics.checkNotNullParameter(exception, "it");
                Lazy lazy4 = UserStore.databaseLazy;
                UserStore.getDatabase().goOffline();
                return;
        }
    }

    @Override
    public Object create(ComponentContainer container) {
        // Each kind is one component factory. Kinds 1, 2 and 3 return three different executors
        // read from ExecutorsRegistrar through get(), and any kind above 10 or below 0 builds the
        // sessions component.
        switch (kind) {
            case 0:
                return AbtRegistrar.a(container);
            case 1:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 3:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 4:
                // Returns the main-thread executor instead of a pooled one.
                LazyValue executors = ExecutorsRegistrar.a;
                return InlineExecutor.INSTANCE;
            case 5:
                return DatabaseRegistrar.a(container);
            case 6:
                return TransportRegistrar.a(container);
            case 7:
                return FirestoreRegistrar.a(container);
            case 8:
                return FirebaseInstallationsRegistrar.a(container);
            case 9:
                return FirebaseMessagingRegistrar.a(container);
            case 10:
                Set components = container.b(ComponentKey.of(VersionComponent.class));
                // The registry is created at most once. The unlocked check skips the lock once the
                // registry exists, and the second check inside the class lock stops two threads
                // that both saw null from each creating one.
                VersionRegistry registry = VersionRegistry.instance;
                if (registry == null) {
                    synchronized (VersionRegistry.class) {
                        registry = VersionRegistry.instance;
                        if (registry == null) {
                            registry = new VersionRegistry(0);
                            VersionRegistry.instance = registry;
                        }
                    }
                }
                // The collector receives every registered VersionComponent from the container
                // together with the shared registry.
                VersionCollector collector = new VersionCollector(components, registry);
                return collector;
            default:
                return FirebaseSessionsRegistrar.a(container);
        }
    }

}
