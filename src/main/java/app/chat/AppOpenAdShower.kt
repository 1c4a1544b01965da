package app.chat

import com.taltenia.aichat.MainActivity
import config.AppConfig
import kotlinx.coroutines.delay

class AppOpenAdShower(private val activity: MainActivity) {
    suspend fun show() {
        // Suspends, checking every 50 ms, until an ad is loaded; never returns if none ever loads.
        while (AdManager.firstAppOpenAd == null) delay(50)
        if (!AppConfig.isPremium) if (!AppConfig.isPremium) if (!AdManager.isLoadingAd) {
            AdManager.firstAppOpenAd?.let {
                it.show(activity)
                AdManager.isLoadingAd = true
            }
        }
    }
}
