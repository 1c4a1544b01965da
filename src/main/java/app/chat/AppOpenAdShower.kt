package app.chat

import com.taltenia.aichat.MainActivity
import config.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AppOpenAdShower(private val activity: MainActivity) {
    /** Runs show() on the main thread in a scope of its own. */
    fun start() = CoroutineScope(Job() + Dispatchers.Main).launch { show() }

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
