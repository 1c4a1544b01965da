package app.chat;

import com.taltenia.aichat.LoginActivity;

public final class IpLookupCoroutine extends ma.h_2 implements ra.p_2 {
    public final LoginActivity activity;

    public IpLookupCoroutine(LoginActivity loginActivity, ka.d_2 completion) {
        super(2, completion);
        this.activity = loginActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.d_2.S(obj);
        // Touches LoginActivity so that its class is initialized
        int initMarker = LoginActivity.initMarker;
        LoginActivity activity = this.activity;
        activity.getClass();
        jb.v_2 client = new jb.v_2(new jb.u_2());
        jb.x_2 requestBuilder = new jb.x_2();
        requestBuilder.c("http://ip-api.com/json");
        x5.b_2 request = new x5.b_2(requestBuilder);
        nb.k_2 call = new nb.k_2(client, request, false);
        call.e(new GeoLookupCallback(activity));
        return ha.g_2.a;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        IpLookupCoroutine ipLookupCoroutine = (IpLookupCoroutine) create((ab.w_2) scope, (ka.d_2) completion);
        ha.g_2 unit = ha.g_2.a;
        ipLookupCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final ka.d_2 create(Object obj, ka.d_2 completion) {
        return new IpLookupCoroutine(this.activity, completion);
    }
}
