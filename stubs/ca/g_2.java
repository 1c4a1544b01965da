package ca;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

/** Stand-in for RxJava's SubscriptionHelper under its obfuscated name: d is validate. */
public final class g_2 {
	private g_2() {
	}

	public static boolean d(yb.c_2 current, yb.c_2 next) {
		return SubscriptionHelper.validate(current, next);
	}
}
