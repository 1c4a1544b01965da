package com.bumptech.glide;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.internal.util.BackpressureHelper;

import kotlin.ResultKt;
import kotlin.io.CloseableKt;

/**
 * Stand-in for an R8-merged holder of Kotlin stdlib (and RxJava) helpers under its obfuscated name (it is not
 * Glide's): each member hands on to the public Kotlin or RxJava call it stands for.
 */
public final class d_2 {
	private d_2() {
	}

	/** RxJava's BackpressureHelper.produced: takes n off the requested amount. */
	public static long N(AtomicLong requested, long n) {
		return BackpressureHelper.produced(requested, n);
	}

	/** kotlin.ResultKt.throwOnFailure: rethrows a failed coroutine result. */
	public static void S(Object result) {
		ResultKt.throwOnFailure(result);
	}

	/** kotlin.io.CloseableKt.closeFinally: closes after a use block, keeping the block's failure. */
	public static void f(Closeable closeable, Throwable cause) {
		CloseableKt.closeFinally(closeable, cause);
	}
}
