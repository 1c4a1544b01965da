package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Part of the play-services-ads stand-in (AdMob is not served; no such class in the real library):
 * what the stand-in's app-open, interstitial and rewarded ads share. A load succeeds and reports the
 * ad on the main thread, as the real SDK does; an ad shows once (the full-screen callbacks run:
 * showed, impression, dismissed); showing it again reports a failed show, as the real SDK does.
 */
public abstract class FullScreenAd {
	private final String adUnitId;
	private FullScreenContentCallback fullScreenContentCallback;
	private boolean shown;

	protected FullScreenAd(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public FullScreenContentCallback getFullScreenContentCallback() {
		return fullScreenContentCallback;
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		this.fullScreenContentCallback = callback;
	}

	/** Runs the full-screen events; between impression and dismissal runs {@code whileShown}. */
	protected void showContent(Activity activity, Runnable whileShown) {
		FullScreenContentCallback callback = fullScreenContentCallback;
		if (activity == null || shown) {
			if (callback != null) {
				callback.onAdFailedToShowFullScreenContent(new AdError(activity == null ? 0 : 1,
						activity == null ? "No activity to show the ad in." : "The ad has already been shown.",
						"com.google.android.gms.ads"));
			}
			return;
		}
		shown = true;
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
	protected static void deliver(final AdLoadCallback callback, final Object ad) {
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
