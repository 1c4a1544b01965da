package app.config.exception;

/** Stand-in for FirebaseRemoteConfigClientException: the installation id or token for a fetch was not available. */
public class InstallationsFetchException extends Exception {
	public InstallationsFetchException(String message, Exception cause) {
		super(message, cause);
	}
}
