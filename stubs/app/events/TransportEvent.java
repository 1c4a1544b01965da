package app.events;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Firebase Messaging's MessagingClientEventExtension: the fields of one messaging event to log. */
public final class TransportEvent {
	public final Map<String, String> fields = new LinkedHashMap<>();

	public TransportEvent put(String name, String value) {
		fields.put(name, value);
		return this;
	}
}
