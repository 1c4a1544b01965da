package app.encoding;

import java.io.IOException;
import java.io.OutputStream;

/** Stand-in for firebase-encoders' ObjectEncoder: writes a value to a stream. */
public interface StreamEncoder {
	void encode(Object value, OutputStream stream) throws IOException;
}
