package app.transport;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.encoding.StreamEncoder;
import app.events.TransportEvent;

/** Stand-in for Firebase Messaging's event encoder: writes each field of a TransportEvent as a "name=value" line (UTF-8). */
public final class Encoders {
	public static final StreamEncoder ENCODER = (value, stream) -> {
		for (Map.Entry<String, String> field : ((TransportEvent) value).fields.entrySet()) {
			stream.write((field.getKey() + "=" + field.getValue() + "\n").getBytes(StandardCharsets.UTF_8));
		}
	};

	private Encoders() {
	}
}
