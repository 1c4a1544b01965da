package app.chat

import androidx.lifecycle.lifecycleScope
import com.taltenia.aichat.MainActivity
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AppOpenAdShower(private val activity: MainActivity) {
    /** Runs show() on the main thread in the activity's lifecycle scope: the wait ends with the activity. */
    fun start() = activity.lifecycleScope.launch(Dispatchers.Main) { show() }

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
