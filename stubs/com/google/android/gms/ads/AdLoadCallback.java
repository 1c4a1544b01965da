package com.google.android.gms.ads;

/** Stand-in for play-services-ads' AdLoadCallback (AdMob is not served): told of each load, typed by the ad. */
public abstract class AdLoadCallback<AdT> {
	public void onAdLoaded(AdT ad) {
	}

	public void onAdFailedToLoad(LoadAdError loadAdError) {
	}
}
