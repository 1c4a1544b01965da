package collections;

import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;

/** Stand-in for a Kotlin stdlib map helper under the name the code calls: toMap is kotlin.collections.MapsKt.toMap(pairs). */
public final class Maps {
	private Maps() {
	}

	public static Map toMap(List pairs) {
		return MapsKt.toMap(pairs);
	}
}
