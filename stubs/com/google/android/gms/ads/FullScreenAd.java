package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Part of the play-services-ads stand-in (AdMob is not served; no such class in the real library):
 * what the stand-in's app-open, interstitial and rewarded ads share. A load succeeds and reports the
 * ad on the main thread, as the real SDK does; show runs the full-screen callbacks (showed,
 * impression, dismissed).
 */
public abstract class FullScreenAd {
	private final String adUnitId;
	private FullScreenContentCallback fullScreenContentCallback;

	protected FullScreenAd(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		this.fullScreenContentCallback = callback;
	}

	/** Runs the full-screen events; between impression and dismissal runs {@code whileShown}. */
	protected void showContent(Activity activity, Runnable whileShown) {
		FullScreenContentCallback callback = fullScreenContentCallback;
		Log.i("Ads", "Showing " + getClass().getSimpleName() + " " + adUnitId);
		if (callback != null) {
			callback.onAdShowedFullScreenContent();
			callback.onAdImpression();
		}
		if (whileShown != null) {
			whileShown.run();
		}
		if (callback != null) {
			callback.onAdDismissedFullScreenContent();
		}
	}

	/** Hands a loaded ad to its callback on the main thread. */
	protected static <AdT> void deliver(final AdLoadCallback<AdT> callback, final AdT ad) {
		if (callback == null) {
			throw new IllegalArgumentException("loadCallback must not be null");
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onAdLoaded(ad);
			}
		});
	}
}
