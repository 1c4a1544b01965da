package a9;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Stand-in for an R8-merged holder of static members under its obfuscated name: each member hands
 * on to the call it stands for.
 */
public final class f0_2 {
	private f0_2() {
	}

	/** RxJava's RxJavaPlugins.onError: an error that can no longer be delivered. */
	public static void t(Throwable error) {
		RxJavaPlugins.onError(error);
	}
}
