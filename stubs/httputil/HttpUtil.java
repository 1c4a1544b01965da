package httputil;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.internal.Util;
import okio.BufferedSource;

/**
 * Stand-in for OkHttp's internal readBomAsCharset under the name the code calls: hands on to
 * OkHttp 4 (the charset a byte-order mark names, else the given default).
 */
public final class HttpUtil {
	private HttpUtil() {
	}

	public static Charset detectCharset(BufferedSource source, Charset defaultCharset) throws IOException {
		return Util.readBomAsCharset(source, defaultCharset);
	}
}
