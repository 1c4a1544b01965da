/*
 * Receives the Mobile Ads initialization-complete callback and does nothing with the reported
 * status, so completion triggers no further work.
 */
package app.chat;

import androidx.annotation.NonNull;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {

  @Override
  public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
  }
}
