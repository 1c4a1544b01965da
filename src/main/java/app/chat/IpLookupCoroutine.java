/*
 * Runs a one-shot geo lookup for LoginActivity as a Kotlin coroutine body. It sends a GET to the
 * address in URL_SETTING, or URL_DEFAULT when that is unset, and hands the reply to
 * GeoLookupCallback. The coroutine returns as soon as the call is queued; the answer arrives
 * later, on an OkHttp thread, through the callback. invoke builds a fresh instance through create
 * and runs its body once.
 */
package app.chat;

import com.taltenia.aichat.LoginActivity;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class IpLookupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The geo lookup's address is a setting, this system property; unset, it is the app's own
     * address. Runs and tests point it at this machine (geo.GeoServer, the test run's configuration).
     */
    public static final String URL_SETTING = "aichat.geo.url";
    public static final String URL_DEFAULT = "http://ip-api.com/json";

    public final LoginActivity activity;

    public IpLookupCoroutine(LoginActivity loginActivity, Continuation completion) {
        super(2, completion);
        this.activity = loginActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value passed in is a failed result, before any work starts.
        ResultKt.throwOnFailure(obj);
        // Touches LoginActivity so that its class is initialized
        int initMarker = LoginActivity.initMarker;
        LoginActivity activity = this.activity;
        activity.getClass();
        // A new client for each lookup, so nothing is shared with other OkHttp clients.
        OkHttpClient client = new OkHttpClient.Builder().build();
        Request.Builder requestBuilder = new Request.Builder();
        // The property is read on every run, so a change takes effect on the next lookup.
        requestBuilder.url(System.getProperty(URL_SETTING, URL_DEFAULT));
        Request request = requestBuilder.build();
        Call call = client.newCall(request);
        // Asynchronous: both failures and the response reach GeoLookupCallback, not this method.
        call.enqueue(new GeoLookupCallback(activity));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The body has no suspension point, so one invokeSuspend call does the whole job.
        IpLookupCoroutine ipLookupCoroutine = (IpLookupCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        ipLookupCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new IpLookupCoroutine(this.activity, completion);
    }
}
