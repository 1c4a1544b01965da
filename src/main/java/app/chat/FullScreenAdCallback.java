/*
 * Clears AdManager's shared full-screen ad reference once that ad is dismissed or fails to show.
 * Kind 0 clears the rewarded ad and any other value clears the interstitial; the other callbacks
 * do nothing.
 */
package app.chat;

import androidx.annotation.NonNull;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenAdCallback extends FullScreenContentCallback {
  public final int kind;

  public FullScreenAdCallback(int kind) { this.kind = kind; }

  @Override
  public void onAdDismissedFullScreenContent() {
    if (kind == 0) {
      AdManager.rewardedAd = null;
    } else {
      AdManager.interstitialAd = null;
    }
  }

  @Override
  public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
    if (kind == 0) {
      AdManager.rewardedAd = null;
    } else {
      AdManager.interstitialAd = null;
    }
  }

  @Override
  public void onAdShowedFullScreenContent() { }

  @Override
  public void onAdImpression() { }

  @Override
  public void onAdClicked() { }
}
