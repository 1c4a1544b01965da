package errors;

/** Stand-in for FirebaseApiNotAvailableException: the API asked for is not linked or not ready. */
public class ApiUnavailableException extends Exception {
	public ApiUnavailableException(String message) {
		super(message);
	}
}
