package http;

import io.LineSource;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttp's Response as the app's stream callback reads it: its Kotlin properties (successful, code,
 * message, headers, body) as fields, taken from the public accessors.
 */
public final class HttpResponse {
	public final Response response;
	public final boolean successful;
	public final int code;
	public final String message;
	public final HeaderList headers;
	public final Body body;

	public HttpResponse(Response response) {
		this.response = response;
		this.successful = response.isSuccessful();
		this.code = response.code();
		this.message = response.message();
		this.headers = new HeaderList(response.headers());
		this.body = new Body(response.body());
	}

	@Override
	public String toString() {
		return response.toString();
	}

	/** The response body; source() reads it line by line. */
	public static final class Body {
		public final ResponseBody body;

		Body(ResponseBody body) {
			this.body = body;
		}

		public LineSource source() {
			return new LineSource(body.source());
		}

		public void close() {
			body.close();
		}
	}
}
