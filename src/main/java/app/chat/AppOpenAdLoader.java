/*
 * Handles the result of a first app-open ad load and, unless the user is premium, starts a second
 * app-open load whose result goes to AppOpenLoadCallback. A successful first load is kept in
 * AdManager.firstAppOpenAd. A failed load also triggers the second request, so non-premium users
 * get the follow-up load either way.
 */
package app.chat;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.jvm.internal.Intrinsics;
import config.AppConfig;

public final class AppOpenAdLoader extends AppOpenAd.AppOpenAdLoadCallback {
  public final Context context;

  public AppOpenAdLoader(Context context) {
    this.context = context;
  }

  @Override
  public void onAdLoaded(@NonNull AppOpenAd ad) {
    super.onAdLoaded(ad);
    // Stored before the premium check, so the first ad is cached for premium users too.
    AdManager.firstAppOpenAd = ad;
    if (!AppConfig.isPremium) {
      // Initializes the SDK with the held context just before the follow-up request is built.
      MobileAds.initialize(this.context);
      var callback = new AppOpenLoadCallback();
      if (!AppConfig.isPremium && !AppConfig.isPremium) {
        var adRequest = new AdRequest.Builder().build();
        Intrinsics.checkNotNullExpressionValue(adRequest, "Builder().build()");
        AppOpenAd.load(this.context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, callback);
      }
    }
  }

  @Override
  public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
    Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
    super.onAdFailedToLoad(loadAdError);
    // The failure path repeats the success path's follow-up load but stores nothing first.
    if (!AppConfig.isPremium) {
      MobileAds.initialize(this.context);
      var callback = new AppOpenLoadCallback();
      if (!AppConfig.isPremium && !AppConfig.isPremium) {
        var adRequest = new AdRequest.Builder().build();
        Intrinsics.checkNotNullExpressionValue(adRequest, "Builder().build()");
        AppOpenAd.load(this.context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, callback);
      }
    }
  }
}
