package app.core;

/** Stand-in for gRPC's io.grpc.StatusException: a failed call and its status. */
public class CallStatusException extends Exception {
	public final CallStatus status;

	public CallStatusException(CallStatus status) {
		super(status.description, status.cause);
		this.status = status;
	}
}
