package connection;

import okhttp3.Call;

/** OkHttp's Call under the name the app's stream callback uses: hands on to it. */
public final class HttpCall {
	public final Call call;

	public HttpCall(Call call) {
		this.call = call;
	}
}
