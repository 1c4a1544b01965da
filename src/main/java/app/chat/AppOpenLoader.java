/*
 * Receives app-open load results for the resume slot. A loaded ad goes into
 * AdManager.resumeAppOpenAd for showAdAndPreload to show, and a failure leaves the slot as it was.
 */
package app.chat;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import a9.j0_2;

public final class AppOpenLoader extends AppOpenAd.AppOpenAdLoadCallback {
    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        j0_2.m(appOpenAd, "ad");
        super.onAdLoaded(appOpenAd);
        AdManager.resumeAppOpenAd = appOpenAd;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        j0_2.m(loadAdError, "loadAdError");
        super.onAdFailedToLoad(loadAdError);
    }
}
