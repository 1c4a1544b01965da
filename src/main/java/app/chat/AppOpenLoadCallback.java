/*
 * Receives the second app-open ad load and publishes a loaded ad to AdManager.loadedAppOpenAd; a
 * failed load changes no state and starts no retry.
 */
package app.chat;

import androidx.annotation.NonNull;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
  @Override
  public void onAdLoaded(@NonNull AppOpenAd ad) {
    super.onAdLoaded(ad);
    AdManager.loadedAppOpenAd = ad;
  }

  @Override
  public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
    super.onAdFailedToLoad(loadAdError);
  }
}
