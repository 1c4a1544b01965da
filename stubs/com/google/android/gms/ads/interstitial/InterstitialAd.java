package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

/**
 * Stand-in for play-services-ads' InterstitialAd (AdMob is not served): a load succeeds; show runs
 * the full-screen callbacks (see FullScreenAd).
 */
public class InterstitialAd extends FullScreenAd {
	protected InterstitialAd(String adUnitId) {
		super(adUnitId);
	}

	public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
		if (context == null || adUnitId == null || adRequest == null) {
			throw new IllegalArgumentException("context, adUnitId and adRequest must not be null");
		}
		deliver(loadCallback, new InterstitialAd(adUnitId));
	}

	public void show(Activity activity) {
		showContent(activity, null);
	}
}
