/*
 * Keeps the app's ad slots in shared static fields and drives loading and showing of app-open,
 * interstitial and rewarded ads through the Google Mobile Ads SDK. Loads are skipped while
 * AppConfig.isPremium is set. Showing an app-open ad empties its slot and starts a new load, so a
 * later call can find an ad ready. Interstitial and rewarded ads are requested on demand, and
 * InterstitialLoader and RewardedLoader show them as soon as they arrive. Loader classes such as
 * AppOpenLoader write the load results back into these static slots.
 */
package app.chat;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import a9.j0_2;
import config.AppConfig;
import kotlin.jvm.functions.Function0;

public abstract class AdManager {
    public static InterstitialAd interstitialAd = null;
    public static RewardedAd rewardedAd = null;
    public static AppOpenAd loadedAppOpenAd = null;
    public static AppOpenAd resumeAppOpenAd = null;
    public static boolean isLoadingAd = false;
    public static AppOpenAd firstAppOpenAd = null;
    public static AppOpenAdLoader adSettings = null;

    /**
     * Starts a load for the launch app-open slot. The result goes to AppOpenLoadCallback rather
     * than being returned, so a caller cannot wait on it here. MobileAds.initialize runs on every
     * call, before the request.
     */
    public static void loadAppOpenAd(Context context) {
        MobileAds.initialize(context);
        final AppOpenLoadCallback loadCallback = new AppOpenLoadCallback();
        boolean adsRemoved = AppConfig.isPremium;
        if (!adsRemoved && !adsRemoved) {
            AdRequest adRequest = new AdRequest.Builder().build();
            j0_2.l(adRequest, "Builder().build()");
            AppOpenAd.load(
                    context,
                    "APP_OPEN_AD_UNIT_ID",
                    adRequest,
                    loadCallback
            );
        }
    }

    /**
     * Works like loadAppOpenAd but fills the resume slot: AppOpenLoader stores the loaded ad in
     * resumeAppOpenAd, where showAdAndPreload picks it up.
     */
    public static void loadResumeAppOpenAd(Context context) {
        MobileAds.initialize(context);
        AppOpenLoader loadCallback = new AppOpenLoader();
        boolean adsRemoved = AppConfig.isPremium;
        if (!adsRemoved && !adsRemoved) {
            AdRequest adRequest = new AdRequest.Builder().build();
            j0_2.l(adRequest, "Builder().build()");
            AppOpenAd.load(
                    context,
                    "RESUME_APP_OPEN_AD_UNIT_ID",
                    adRequest,
                    loadCallback
            );
        }
    }

    /**
     * Shows the waiting launch ad if there is one and starts a reload either way. With nothing
     * loaded, showAction is not run, so code that must always follow a call should not live in it.
     */
    public static void showAppOpenAd(Context context, Function0<?> showAction) {
        if (AppConfig.isPremium) return;
        AppOpenAd ad = loadedAppOpenAd;
        if (ad != null) {
            ad.show((Activity) context);
            // An ad shows once; the slot waits for the one loaded below.
            loadedAppOpenAd = null;
            // Runs right after show is called, not when the ad is closed.
            showAction.invoke();
        }
        loadAppOpenAd(context);
    }

    /**
     * Shows a waiting resume ad if one is present and refills the resume slot. It then requests
     * one interstitial ad (isInterstitial true) or one rewarded ad (false). The loaders show that
     * ad the moment it loads, so one call can lead to two ads in a row. No premium check guards
     * the resume show here; its slot is filled through loadResumeAppOpenAd, which loads nothing
     * while isPremium is set.
     */
    public static void showAdAndPreload(Context context, boolean isInterstitial, OnUserEarnedRewardListener rewardListener, Function0<?> showAction) {
        AppOpenAd ad = resumeAppOpenAd;
        if (ad != null) {
            ad.show((Activity) context);
            resumeAppOpenAd = null;
            showAction.invoke();
        }
        loadResumeAppOpenAd(context);
        if (isInterstitial) {
            if (!AppConfig.isPremium) {
                AdRequest adRequest = new AdRequest.Builder().build();
                j0_2.l(adRequest, "Builder().build()");
                InterstitialAd.load(
                        context,
                        "INTERSTITIAL_AD_UNIT_ID",
                        adRequest,
                        new InterstitialLoader(context)
                );
            }
        } else if (!AppConfig.isPremium) {
            AdRequest adRequest = new AdRequest.Builder().build();
            j0_2.l(adRequest, "Builder().build()");
            // rewardListener is passed on to RewardedLoader, which hands it to show, so the reward
            // callback fires for this ad.
            RewardedAd.load(
                    context,
                    "REWARDED_AD_UNIT_ID",
                    adRequest,
                    new RewardedLoader(context, rewardListener)
            );
        }
    }
}
