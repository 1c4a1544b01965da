package app.config.exception;

/** Stand-in for FirebaseRemoteConfigException: the backend refused or failed a fetch. */
public class FetchAuthException extends Exception {
	public FetchAuthException(String message) {
		super(message);
	}
}
