package app.chat

import android.view.View
import androidx.fragment.app.a_2
import app.config.AppConfig
import app.network.ChatRequestSender
import app.session.ChatSession
import com.taltenia.aichat.MainActivity
import com.taltenia.aichat.R
import org.json.JSONArray

class ChatMenuClickListener(private val chatFragment: ChatFragment, private val index: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                // An ad is needed when credits are 0 or less, or exactly 1 with lastSendState set;
                // credits 1 with lastSendState false still sends. unlimitedCredits skips the
                // check, and after an ad the send runs in the callback.
                if (AppConfig.credits <= 1 && (AppConfig.credits <= 0 || chatFragment.lastSendState) && !AppConfig.unlimitedCredits) {
                    chatFragment.showQuickMessage("No Credit : Loading AD", 1500L)
                    AdManager.showAdAndPreload(chatFragment.requireContext(), true, chatFragment) { chatFragment.sendMessage() }
                } else {
                    chatFragment.flagV = false
                    chatFragment.sendMessage()
                }
            }

            1 -> {
                val mainActivity = chatFragment.activity as MainActivity
                a_2(mainActivity.supportFragmentManager).apply {
                    b = R.anim.slide_in_left
                    c = R.anim.stationary
                    d = 0
                    e = 0
                    j(mainActivity.currentFragment)
                    k(mainActivity.historyFragment)
                    e()
                }
                mainActivity.currentFragment =
                    mainActivity.historyFragment
                // Reloads so chats saved since the list was last shown appear.
                mainActivity.historyFragment.loadHistory()
            }

            2 -> {
                val mainActivity = chatFragment.activity as MainActivity
                a_2(mainActivity.supportFragmentManager).apply {
                    b = R.anim.slide_in_right
                    c = R.anim.stationary
                    d = 0
                    e = 0
                    j(mainActivity.currentFragment)
                    k(mainActivity.menuFragment)
                    e()
                }
                mainActivity.currentFragment =
                    mainActivity.menuFragment
                (mainActivity.menuFragment.binding).run{
                    // The text views and counters do not share names: tokens shows requestCount,
                    // requests shows credits, words shows tokenCount.
                    chats.text = AppConfig.chatCount.toString()
                    messages.text = AppConfig.messageCount.toString()
                    tokens.text = AppConfig.requestCount.toString()
                    requests.text = AppConfig.credits.toString()
                    if(AppConfig.unlimitedCredits){
                        // The infinity sign replaces the credit count set just above.
                        requests.text = "\u221e"
                    }
                    words.text = AppConfig.tokenCount.toString()
                    images.text = AppConfig.imageCount.toString()
                    voicecount.text = AppConfig.voiceCount.toString()
                    errors.text = AppConfig.errorCount.toString()
                }
            }

            3 -> {
                // Acts only while isSending is true. It is reset below, so repeated taps do
                // nothing until it is set again.
                if(chatFragment.isSending){
                    if(chatFragment.statsPaused){
                        // A reopened chat gets messageCount + 1 as its id, e.g. 41 gives chat #42;
                        // otherwise the current id is incremented.
                        chatFragment.currentChatId = AppConfig.messageCount+1
                        chatFragment.messageAdapter.clear()
                        chatFragment.statsPaused = false
                    }else{
                        chatFragment.currentChatId += 1
                        chatFragment.messageAdapter.clear()
                    }
                    chatFragment.showQuickMessage("New Chat #" + chatFragment.currentChatId, 1500L)
                    chatFragment.isSending = false
                    // The cleared history is saved so the new chat starts with no prior turns.
                    ChatSession.history = JSONArray()
                    ChatSession.save()
                    AdManager.showAppOpenAd(chatFragment.requireContext()) { }
                }
            }

            4 -> {
                // Modes cycle 0 to 1 to 2 to 0; any other value falls to the else branch and
                // resets to 0. Each step saves the new system prompt.
                when (chatFragment.lastCount){
                    0 ->{
                        chatFragment.binding.chatmode.setImageResource(R.drawable.chatmode1)
                        chatFragment.lastCount = 1
                        ChatSession.systemPrompt = "You are a helpful assistant."
                        ChatSession.save()
                        chatFragment.showQuickMessage("Normal Mode", 1500L)
                    }
                    1 ->{
                        chatFragment.binding.chatmode.setImageResource(R.drawable.chatmode2)
                        chatFragment.lastCount = 2
                        ChatSession.systemPrompt = "Give long &amp; detailed answer."
                        ChatSession.save()
                        chatFragment.showQuickMessage("Detail Mode", 1500L)
                    }
                    else ->{
                        chatFragment.binding.chatmode.setImageResource(R.drawable.chatmode0)
                        chatFragment.lastCount = 0
                        ChatSession.systemPrompt = "Give short and quick answers."
                        ChatSession.save()
                        chatFragment.showQuickMessage("Brief Mode", 1500L)
                    }
                }
                // The ad is shown on mode changes only until its callback sets _flagW.
                if(!chatFragment._flagW) AdManager.showAppOpenAd(chatFragment.requireContext()) {
                    chatFragment._flagW = true
                }
            }
            else -> {
                chatFragment.rotateAnimation.cancel()
                ChatRequestSender.isReady = true
                chatFragment.binding.run{
                    send.visibility = View.GONE
                    stopgeneration.visibility = View.VISIBLE
                    val messages = chatFragment.messageAdapter.messages
                    val thinkingMessage = messages.find { it.text == "Thinking" }
                    if (thinkingMessage != null) {
                        // The index is taken before removal, because notifyItemRemoved needs the
                        // position the item held.
                        val position = messages.indexOf(thinkingMessage)
                        messages.remove(thinkingMessage)
                        chatFragment.messageAdapter.notifyItemRemoved(position)
                    }
                }
            }
        }
    }
}
