package collections;

import kotlin.collections.CollectionsKt;

/**
 * Stand-in for a Kotlin stdlib collection helper under the name the code calls: sizeOf is
 * kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10).
 */
public final class Collections {
	private Collections() {
	}

	public static int sizeOf(Iterable iterable) {
		return CollectionsKt.collectionSizeOrDefault(iterable, 10);
	}
}
