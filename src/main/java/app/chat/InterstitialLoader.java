/*
 * Receives interstitial load results. A loaded ad is stored in AdManager.interstitialAd, given
 * FullScreenAdCallback(1) and shown at once; a failure empties that slot.
 */
package app.chat;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import a9.j0_2;

public final class InterstitialLoader extends InterstitialAdLoadCallback {
    /**
     * Must be an Activity, since the ad is shown on it through a cast.
     */
    public final Context context;

    public InterstitialLoader(Context context) {
        this.context = context;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd2) {
        j0_2.m(interstitialAd2, "interstitialAd");
        AdManager.interstitialAd = interstitialAd2;
        // Set before showing, so the callback is in place for the ad's first full-screen events.
        interstitialAd2.setFullScreenContentCallback(new FullScreenAdCallback(1));
        Context context = this.context;
        j0_2.m(context, "context");
        InterstitialAd interstitialAd3 = AdManager.interstitialAd;
        if (interstitialAd3 != null) {
            interstitialAd3.show((Activity) context);
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        j0_2.m(adError, "adError");
        // Clearing the slot keeps an older ad from being read as the current one; no retry starts
        // here.
        AdManager.interstitialAd = null;
    }
}
