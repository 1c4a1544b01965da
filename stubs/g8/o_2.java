package g8;

import java.util.UUID;

/**
 * Stand-in for Firebase Messaging's FirebaseMessaging under its R8 name (not served here): b() is
 * blockingGetToken(), this install's messaging token, made once per process.
 */
public final class o_2 {
	private static String token;

	public synchronized Object b() {
		if (token == null) {
			token = UUID.randomUUID().toString();
		}
		return token;
	}
}
