package app.transport;

/** Stand-in for Firebase Messaging's FcmBroadcastProcessor: the lock its service binding is serialised on. */
public final class TransportBackend {
	public static final Object lock = new Object();

	private TransportBackend() {
	}
}
