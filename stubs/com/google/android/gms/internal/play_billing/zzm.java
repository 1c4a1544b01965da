package com.google.android.gms.internal.play_billing;

/** Part of the Play Billing stand-in (not served): the library's checkNotNull with a message. */
public final class zzm {
	private zzm() {
	}

	public static <T> T zzc(T value, Object message) {
		if (value == null) {
			throw new NullPointerException(String.valueOf(message));
		}
		return value;
	}
}
