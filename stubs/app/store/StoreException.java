package app.store;

/** Stand-in for FirebaseFirestoreException: a failure with its code. */
public class StoreException extends Exception {
	public final ErrorCode code;

	public StoreException(String message, ErrorCode code) {
		super(message);
		this.code = code;
	}

	public StoreException(String message, ErrorCode code, Throwable cause) {
		super(message, cause);
		this.code = code;
	}
}
