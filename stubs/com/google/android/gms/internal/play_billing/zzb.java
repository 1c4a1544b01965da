package com.google.android.gms.internal.play_billing;

import android.util.Log;

/** Part of the Play Billing stand-in (not served): the library's log helper (zzi verbose, zzj warning). */
public final class zzb {
	private zzb() {
	}

	public static void zzi(String tag, String message) {
		Log.v(tag, message);
	}

	public static void zzj(String tag, String message) {
		Log.w(tag, message);
	}
}
