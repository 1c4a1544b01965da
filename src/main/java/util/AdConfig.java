package util;

/** App constants read by MainActivity. */
public final class AdConfig {
	/** The Api documents are numbered 1 to API_KEY_TYPE - 1; one is picked at random per start. */
	public static final int API_KEY_TYPE = 6;
	/** A credit count above this is reported once under Danger/<userId>. */
	public static final int DANGER_THRESHOLD = 1000;

	/** Kotlin's mapCapacity: a HashMap capacity that holds the given number of entries unresized. */
	public static int capacity(int expectedSize) {
		return kotlin.collections.MapsKt.mapCapacity(expectedSize);
	}

	private AdConfig() {
	}
}
