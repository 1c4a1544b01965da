package http;

import okhttp3.Headers;

/** OkHttp's Headers under the name the app's stream callback uses: hands on to it. */
public final class HeaderList {
	public final Headers headers;

	public HeaderList(Headers headers) {
		this.headers = headers;
	}

	@Override
	public String toString() {
		return headers.toString();
	}
}
