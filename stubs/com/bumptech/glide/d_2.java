package com.bumptech.glide;

import java.io.Closeable;

import kotlin.ResultKt;
import kotlin.io.CloseableKt;

/**
 * Stand-in for an R8-merged holder of Kotlin stdlib helpers under its obfuscated name (it is not
 * Glide's): each member hands on to the public Kotlin call it stands for.
 */
public final class d_2 {
	private d_2() {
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
