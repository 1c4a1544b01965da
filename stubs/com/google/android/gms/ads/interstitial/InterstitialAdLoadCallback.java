package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

/**
 * Stand-in for play-services-ads' InterstitialAdLoadCallback (AdMob is not served). The real class is
 * AdLoadCallback&lt;InterstitialAd&gt;; see AdLoadCallback.
 */
public abstract class InterstitialAdLoadCallback extends AdLoadCallback {
	@Override
	public void onAdLoaded(Object ad) {
		onAdLoaded((InterstitialAd) ad);
	}

	public void onAdLoaded(InterstitialAd interstitialAd) {
	}
}
