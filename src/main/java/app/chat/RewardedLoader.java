/*
 * Receives rewarded-ad load results for AdManager.showAdAndPreload. A loaded ad is stored in
 * AdManager.rewardedAd, given FullScreenAdCallback(0) and shown at once with the caller's reward
 * listener; a failure empties the slot.
 */
package app.chat;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import a9.j0_2;

public final class RewardedLoader extends RewardedAdLoadCallback {
    /**
     * Must be an Activity; the ad is shown on it through a cast.
     */
    public final Context context;
    public final OnUserEarnedRewardListener rewardListener;

    public RewardedLoader(Context context, OnUserEarnedRewardListener rewardListener) {
        this.context = context;
        this.rewardListener = rewardListener;
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        j0_2.m(rewardedAd, "ad");
        AdManager.rewardedAd = rewardedAd;
        rewardedAd.setFullScreenContentCallback(new FullScreenAdCallback(0));
        Context context = this.context;
        j0_2.m(context, "context");
        OnUserEarnedRewardListener rewardListener = this.rewardListener;
        j0_2.m(rewardListener, "rewardListener");
        RewardedAd rewardedAd2 = AdManager.rewardedAd;
        if (rewardedAd2 != null) {
            // show is given rewardListener, so the news that the user earned the reward goes back
            // to the code that asked for the ad.
            rewardedAd2.show((Activity) context, rewardListener);
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        j0_2.m(adError, "adError");
        // On failure no ad shows and rewardListener is never called, so no reward is given for
        // this request.
        AdManager.rewardedAd = null;
    }
}
