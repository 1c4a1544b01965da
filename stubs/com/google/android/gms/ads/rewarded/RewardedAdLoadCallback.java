package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

/**
 * Stand-in for play-services-ads' RewardedAdLoadCallback (AdMob is not served). The real class is
 * AdLoadCallback&lt;RewardedAd&gt;; see AdLoadCallback.
 */
public abstract class RewardedAdLoadCallback extends AdLoadCallback {
	@Override
	public void onAdLoaded(Object ad) {
		onAdLoaded((RewardedAd) ad);
	}

	public void onAdLoaded(RewardedAd rewardedAd) {
	}
}
