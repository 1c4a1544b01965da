package com.google.android.gms.internal.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * Part of the Play Billing stand-in (not served): the API 33+ receiver registration the library
 * makes (R8 placed it in this class). The stand-in registers it not exported: no Play Store sends to it.
 */
public final class a_2 {
	private a_2() {
	}

	public static void w(Context context, BroadcastReceiver receiver, IntentFilter filter) {
		context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
	}
}
