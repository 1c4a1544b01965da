package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for play-services-ads' MobileAds (AdMob is not served): initialization completes at once
 * (the listener is told on the main thread).
 */
public class MobileAds {
	private MobileAds() {
	}

	public static void initialize(Context context) {
		initialize(context, null);
	}

	public static void initialize(Context context, final OnInitializationCompleteListener listener) {
		if (context == null) {
			throw new IllegalArgumentException("context must not be null");
		}
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					listener.onInitializationComplete(new InitializationStatus());
				}
			});
		}
	}
}
