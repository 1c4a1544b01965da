package app.support;

import app.core.CallStatus;
import app.purchase.MultiTaskHandler;
import app.store.ErrorCode;
import app.store.StoreException;

/** Stand-in for Firestore's util.Util helpers under the name the code calls. */
public final class Helpers {
	/** Util.VOID_ERROR_TRANSFORMER: the continuation that turns a failed write into a StoreException. */
	public static final MultiTaskHandler VOID_CONTINUATION = new MultiTaskHandler(8);

	private Helpers() {
	}

	public static int compareInts(int first, int second) {
		return Integer.compare(first, second);
	}

	/** Util.exceptionFromStatus: the call status as a StoreException with the matching code. */
	public static Exception toException(CallStatus status) {
		return new StoreException(status.description, ErrorCode.values()[status.code], status.cause);
	}
}
