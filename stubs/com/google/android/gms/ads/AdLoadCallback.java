package com.google.android.gms.ads;

/**
 * Stand-in for play-services-ads' AdLoadCallback (AdMob is not served). The real class is generic in
 * the ad type; the app's loaders override onAdLoaded(Object), the erased form, so here the base takes
 * an Object and each ad's callback (AppOpenAdLoadCallback ...) hands it on to its typed onAdLoaded.
 */
public abstract class AdLoadCallback {
	public void onAdLoaded(Object ad) {
	}

	public void onAdFailedToLoad(LoadAdError loadAdError) {
	}
}
