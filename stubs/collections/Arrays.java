package collections;

import java.util.ArrayList;

import kotlin.collections.ArraysKt;

/**
 * Stand-in for a Kotlin stdlib array helper under the name the code calls: toList is
 * kotlin.collections.ArraysKt.filterNotNull (the non-null elements, in order).
 */
public final class Arrays {
	private Arrays() {
	}

	public static ArrayList toList(Object[] array) {
		return new ArrayList(ArraysKt.filterNotNull(array));
	}
}
