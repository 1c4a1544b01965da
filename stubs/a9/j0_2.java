package a9;

import java.util.Collections;
import java.util.List;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableScalarXMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in for an R8-merged holder of Kotlin runtime (and RxJava) helpers under its obfuscated name: each member
 * hands on to the public Kotlin or RxJava call it stands for.
 */
public final class j0_2 {
	private j0_2() {
	}

	/** RxJava's identity function (Functions.identity()). */
	public static final p9.ResultFunction c = value -> Functions.identity().apply(value);

	/** RxJava's FlowableScalarXMap.tryScalarXMapSubscribe: maps a single-value source at once. */
	public static boolean Q(org.reactivestreams.Publisher source, yb.b_2 subscriber, p9.ResultFunction mapper) {
		return FlowableScalarXMap.tryScalarXMapSubscribe(source, subscriber, mapper);
	}

	public static void m(Object value, String name) {
		Intrinsics.checkNotNullParameter(value, name);
	}

	public static void l(Object value, String expression) {
		Intrinsics.checkNotNullExpressionValue(value, expression);
	}

	public static void j(Object value) {
		Intrinsics.checkNotNull(value);
	}

	public static boolean c(Object first, Object second) {
		return Intrinsics.areEqual(first, second);
	}

	public static void O(String propertyName) {
		Intrinsics.throwUninitializedPropertyAccessException(propertyName);
	}

	public static <T> List<T> y(T element) {
		return Collections.singletonList(element);
	}
}
