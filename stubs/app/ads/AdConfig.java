package app.ads;

import io.reactivex.internal.functions.ObjectHelper;

/** Stand-in for RxJava's ObjectHelper under the name the code calls: checkPositive is verifyPositive. */
public final class AdConfig {
	private AdConfig() {
	}

	public static int checkPositive(int value, String name) {
		return ObjectHelper.verifyPositive(value, name);
	}
}
