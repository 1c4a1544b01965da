package app.core;

/** Stand-in for gRPC's io.grpc.StatusRuntimeException: a failed call and its status, unchecked. */
public class CallStatusRuntimeException extends RuntimeException {
	public final CallStatus status;

	public CallStatusRuntimeException(CallStatus status) {
		super(status.description, status.cause);
		this.status = status;
	}
}
