/*
 * Turns installation results into config work in two separate ways, depending on which interface
 * method is called on an instance. As a ResultFunction, apply builds a buffered, error-mapped
 * stream pipeline from an InstallationResponse's entry list and wraps its subscriber in a deferred
 * task. As a Task Continuation, then checks an installation ID task and an auth token task, runs
 * the fetch, and for a zero status chains storage steps across two executors. The five constructor
 * arguments are stored untyped and cast differently by each method, so the caller must pass the
 * types that the method it will use expects.
 */
package app.config.fetch;

import app.ads.AdConfig;
import app.config.exception.FetchAuthException;
import app.config.exception.InstallationsFetchException;
import app.config.remote.ConfigFetcher;
import app.config.remote.ConfigSettings;
import app.config.remote.ConfigStorage;
import app.config.remote.FetchResponse;
import app.config.remote.FetchResultHandler;
import app.config.storage.ConfigStorageUpdater;
import app.deferred.DeferredTask;
import app.errors.ErrorMapper;
import app.flow.StreamPipeline;
import p9.ResultFunction;
import app.installations.InstallationAuthToken;
import app.mapping.IdentityMapper;
import app.proto.InstallationResponse;
import app.purchase.ExecutorTask;
import app.rx.BufferedStream;
import app.rx.ByteSourceStream;
import app.rx.MappedTask;
import app.rx.StreamSubscriber;
import app.selection.ResultSelector;
import app.supply.ValueSupplier;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.Executor;

public final class ConfigFetchContinuation
implements ResultFunction, Continuation {
    /**
     * Cast to StreamManager in apply and to ConfigFetcher in then; the other four fields are also
     * reinterpreted per method, so a mismatched argument fails with ClassCastException only when
     * that method runs.
     */
    public final Object owner;
    public final Object label;
    public final Object source;
    public final Object fetchTime;
    public final Object extras;

    public ConfigFetchContinuation(Object object, Object object2, Object object3, Object object4, Object object5) {
        this.owner = object;
        this.label = object2;
        this.source = object3;
        this.fetchTime = object4;
        this.extras = object5;
    }

    @Override
    public final Object apply(Object object) {
        StreamManager streamManager = (StreamManager)this.owner;
        String string = (String)this.label;
        ResultFunction resultFunction2 = (ResultFunction)this.source;
        ResultFunction resultFunction3 = (ResultFunction)this.fetchTime;
        ResultFunction resultFunction4 = (ResultFunction)this.extras;
        InstallationResponse installationResponse = (InstallationResponse)object;
        com.google.protobuf.n0_2 entries = installationResponse.getEntryList();
        // read only for its side effect of initializing the pipeline class
        int initialBufferSize = StreamPipeline.bufferSize;
        // A null entry list fails here, before any stream stage is built.
        if (entries == null) {
            throw new NullPointerException("source is null");
        }
        // Entries pass through the executor-holder stage, then the selector keyed by the label
        // string, then the three flat-mapping functions in field order source, fetchTime, extras;
        // reordering the flatMap calls changes which function receives which output.
        StreamPipeline pipeline = new MappedTask(new MappedTask(new ByteSourceStream(entries, 1), new ExecutorHolder(streamManager, 2), 0), new ResultSelector(string, 23), 0).flatMap(resultFunction2).flatMap(resultFunction3).flatMap(resultFunction4);
        ValueSupplier valueSupplier = new ValueSupplier(15);
        MappedTask identityMapped = new MappedTask(pipeline, IdentityMapper.INSTANCE, 2);
        // Errors are mapped after the identity stage, so failures from every earlier stage,
        // including the three flat-maps, pass through the ErrorMapper.
        MappedTask errorMapped = new MappedTask(identityMapped, new ErrorMapper(valueSupplier, 8), 1);
        int bufferSize = StreamPipeline.bufferSize;
        // A non-positive buffer size throws here instead of reaching the BufferedStream.
        AdConfig.checkPositive(bufferSize, "bufferSize");
        StreamSubscriber streamSubscriber = new StreamSubscriber(new BufferedStream(errorMapped, bufferSize));
        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(streamManager, string, 1);
        // The subscriber is not started here; the returned DeferredTask pairs it with a helper
        // built from the same manager and label.
        return new DeferredTask(streamSubscriber, chatDatabaseHelper, 0);
    }

    @Override
    public final Object then(Task task) {
        ConfigFetcher configFetcher = (ConfigFetcher)this.owner;
        Task installationIdTask = (Task)this.label;
        Task authTokenTask = (Task)this.source;
        Date date = (Date)this.fetchTime;
        Map map = (Map)this.extras;
        // read only for its side effect of initializing the fetcher class
        int[] backoffDurations = ConfigFetcher.BACKOFF_DURATIONS;
        InstallationsFetchException installationsFetchException;
        // The ID task is checked first, so when both tasks fail, the reported exception names the
        // ID failure and carries that task's cause.
        if (!installationIdTask.isSuccessful()) {
            installationsFetchException = new InstallationsFetchException("Firebase Installations failed to get installation ID for fetch.", installationIdTask.getException());
        } else {
            if (authTokenTask.isSuccessful()) {
                // Results are read only after each task is known to have succeeded, because
                // getResult on a failed task throws.
                String installationId = (String)installationIdTask.getResult();
                String token = ((InstallationAuthToken)authTokenTask.getResult()).token;
                try {
                    FetchResponse fetchResponse = configFetcher.fetch(installationId, token, date, map);
                    // A nonzero status returns the response as a completed task and skips all
                    // storage work; only status 0 goes on to persist the settings.
                    if (fetchResponse.status != 0) {
                        return Tasks.forResult(fetchResponse);
                    }
                    ConfigStorage configStorage = configFetcher.storage;
                    ConfigSettings configSettings = fetchResponse.settings;
                    ExecutorTask executorTask = new ExecutorTask(5, configStorage, configSettings);
                    Executor executor = configStorage.executor;
                    // The ExecutorTask and then ConfigStorageUpdater run in order on the storage
                    // executor, and the updater runs only if the first step succeeded.
                    // FetchResultHandler runs last, on the fetcher's own executor. A failure at
                    // any step skips the later steps and fails the returned task.
                    return Tasks.call(executor, executorTask).onSuccessTask(executor, new ConfigStorageUpdater(configStorage, configSettings)).onSuccessTask(configFetcher.executor, new FetchResultHandler(fetchResponse));
                }
                catch (FetchAuthException fetchAuthException) {
                    // An auth failure from fetch is returned as a failed task; other exceptions
                    // are not caught here.
                    return Tasks.forException(fetchAuthException);
                }
            }
            // Reached only when the ID task succeeded but the token task did not.
            installationsFetchException = new InstallationsFetchException("Firebase Installations failed to get installation auth token for fetch.", authTokenTask.getException());
        }
        return Tasks.forException(installationsFetchException);
    }
}
