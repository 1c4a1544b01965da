package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Stand-in for play-services-ads' RewardedAd (AdMob is not served): a load succeeds; show runs the
 * full-screen callbacks (see FullScreenAd) and, while shown, grants the ad's reward item.
 */
public class RewardedAd extends FullScreenAd {
	private final RewardItem rewardItem;

	protected RewardedAd(String adUnitId, RewardItem rewardItem) {
		super(adUnitId);
		this.rewardItem = rewardItem;
	}

	public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
		if (context == null || adUnitId == null || adRequest == null) {
			throw new IllegalArgumentException("context, adUnitId and adRequest must not be null");
		}
		deliver(loadCallback, new RewardedAd(adUnitId, RewardItem.DEFAULT_REWARD));
	}

	public void show(Activity activity, final OnUserEarnedRewardListener listener) {
		showContent(activity, new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onUserEarnedReward(rewardItem);
				}
			}
		});
	}
}
