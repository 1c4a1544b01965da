package app.core;

/** Stand-in for gRPC's io.grpc.Status: a status code (Firestore's code numbers), description and cause. */
public final class CallStatus {
	public final int code;
	public final String description;
	public final Throwable cause;

	public CallStatus(int code, String description, Throwable cause) {
		this.code = code;
		this.description = description;
		this.cause = cause;
	}
}
