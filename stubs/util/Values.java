package util;

/** Stand-in for a synthetic helper that reads a value only for its side effects and drops it. */
public final class Values {
	private Values() {
	}

	public static void consume(Object value) {
	}
}
