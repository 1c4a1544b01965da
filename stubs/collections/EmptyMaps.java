package collections;

import java.util.Map;

import kotlin.collections.MapsKt;

/** Stand-in for Kotlin's empty map object under the name the code calls (kotlin.collections.MapsKt.emptyMap()). */
public final class EmptyMaps {
	public static final Map instance = MapsKt.emptyMap();

	private EmptyMaps() {
	}
}
