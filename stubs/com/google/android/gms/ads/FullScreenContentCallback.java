package com.google.android.gms.ads;

/**
 * Stand-in for play-services-ads' FullScreenContentCallback (AdMob is not served): every event is a
 * no-op unless overridden; the stand-in ads call them when shown.
 */
public abstract class FullScreenContentCallback {
	public void onAdClicked() {
	}

	public void onAdDismissedFullScreenContent() {
	}

	public void onAdFailedToShowFullScreenContent(AdError adError) {
	}

	public void onAdImpression() {
	}

	public void onAdShowedFullScreenContent() {
	}
}
