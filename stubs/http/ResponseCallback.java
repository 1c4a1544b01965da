package http;

import connection.HttpCall;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** OkHttp's Callback as the app's stream callback implements it: hands each call on in the app's types. */
public interface ResponseCallback extends Callback {
	void onFailure(HttpCall call, IOException e);

	void onResponse(HttpCall call, HttpResponse response);

	@Override
	default void onFailure(Call call, IOException e) {
		onFailure(new HttpCall(call), e);
	}

	@Override
	default void onResponse(Call call, Response response) {
		onResponse(new HttpCall(call), new HttpResponse(response));
	}
}
