package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

/**
 * Stand-in for play-services-ads' AppOpenAd (AdMob is not served): a load succeeds; show runs the
 * full-screen callbacks (see FullScreenAd).
 */
public class AppOpenAd extends FullScreenAd {
	protected AppOpenAd(String adUnitId) {
		super(adUnitId);
	}

	public static void load(Context context, String adUnitId, AdRequest adRequest, AppOpenAdLoadCallback loadCallback) {
		if (context == null || adUnitId == null || adRequest == null) {
			throw new IllegalArgumentException("context, adUnitId and adRequest must not be null");
		}
		// Always delivers an ad without any request, unlike the real SDK, which fetches one and
		// may call onAdFailedToLoad.
		deliver(loadCallback, new AppOpenAd(adUnitId));
	}

	public void show(Activity activity) {
		showContent(activity, null);
	}

	public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
	}
}
