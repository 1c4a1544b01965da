package app.support;

/**
 * Stand-in for Firestore's util.Listener as the App Check token-change listener: receives each new
 * token. Not the user listener async.Listener, which receives an AuthUser.
 */
public interface ValueListener {
	void onValue(String token);
}
