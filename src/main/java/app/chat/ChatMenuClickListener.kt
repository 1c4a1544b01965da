/*
 * Routes a tap on one of the chat screen's controls to an action picked by the index fixed at
 * construction. Index 0 sends the typed message, or first shows an ad when credits run low.
 * Indexes 1 and 2 swap the visible fragment to history or menu and record it in
 * MainActivity.currentFragment. Index 3 starts a new chat, 4 cycles the answer mode, and any other
 * index cancels a pending request. State is shared through the AppConfig and ChatSession
 * singletons and through ChatFragment fields such as isSending, statsPaused and actionCompleted,
 * which HistoryClickListener also sets.
 */
package app.chat

import android.view.View
import config.AppConfig
import app.network.ChatRequestSender
import app.session.ChatSession
import com.taltenia.aichat.MainActivity
import com.taltenia.aichat.R
import org.json.JSONArray

/**
 * Each control needs its own instance with the right index, since onClick looks at nothing but
 * that index.
 */
class ChatMenuClickListener(private val chatFragment: ChatFragment, private val index: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                // An ad is needed when credits are 0 or less, or exactly 1 with GPT-4 chosen;
                // credits 1 with GPT-3.5 still sends. Plus (isPremium) skips the
                // check, and after an ad the send runs in the callback.
                if (AppConfig.credits <= 1 && (AppConfig.credits <= 0 || ChatSession.useGpt4) && !AppConfig.isPremium) {
                    chatFragment.showQuickMessage("No Credit : Loading AD", 1500L)
                    // The send is not called here; it is handed to AdManager as the trailing
                    // callback.
                    AdManager.showAdAndPreload(chatFragment.requireContext(), true, chatFragment) { chatFragment.sendMessage() }
                } else {
                    // sendAdShown is cleared only on this path, where no ad is shown.
                    chatFragment.sendAdShown = false
                    chatFragment.sendMessage()
                }
            }

            1 -> {
                // The cast throws if the fragment is detached or hosted by any activity other than
                // MainActivity.
                val mainActivity = chatFragment.activity as MainActivity
                mainActivity.supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_left, R.anim.stationary)
                    .hide(mainActivity.currentFragment)
                    .show(mainActivity.historyFragment)
                    .commit()
                // The field changes at once even though commit only queues the transaction, so the
                // next hide in this class or HistoryClickListener targets history.
                mainActivity.currentFragment =
                    mainActivity.historyFragment
                // History is reloaded on every visit, so it shows chats added or deleted since the
                // last one.
                mainActivity.historyFragment.loadHistory()
            }

            2 -> {
                val mainActivity = chatFragment.activity as MainActivity
                mainActivity.supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.stationary)
                    .hide(mainActivity.currentFragment)
                    .show(mainActivity.menuFragment)
                    .commit()
                mainActivity.currentFragment =
                    mainActivity.menuFragment
                (mainActivity.menuFragment.binding).run{
                    // The text views and counters do not share names: accountCredit shows credits.
                    totalChats.text = AppConfig.totalChat.toString()
                    totalMessage.text = AppConfig.totalMessage.toString()
                    accountCredit.text = AppConfig.credits.toString()
                    // showBuckets is called on menuFragment, not on the binding that is the
                    // receiver of this block.
                    mainActivity.menuFragment.showBuckets()
                    if(AppConfig.isPremium){
                        // Premium users see an infinity sign in place of the credit count set just
                        // above.
                        accountCredit.text = "\u221e"
                    }
                }
            }

            3 -> {
                // The new-chat action does nothing while isSending is false, and it sets isSending
                // false itself, so a second tap does nothing until something sets it true again.
                if(chatFragment.isSending){
                    if(chatFragment.statsPaused){
                        // A reopened chat gets totalChat + 1 as its id, e.g. 41 gives chat #42;
                        // otherwise the current id is incremented.
                        chatFragment.currentChatId = AppConfig.totalChat+1
                        chatFragment.messageAdapter.clear()
                        chatFragment.statsPaused = false
                    }else{
                        chatFragment.currentChatId += 1
                        chatFragment.messageAdapter.clear()
                    }
                    chatFragment.showQuickMessage("New Chat #" + chatFragment.currentChatId, 1500L)
                    chatFragment.isSending = false
                    // The stored ChatSession history is replaced with an empty array and saved, so
                    // earlier turns are not kept.
                    ChatSession.history = JSONArray()
                    ChatSession.save()
                    AdManager.showAppOpenAd(chatFragment.requireContext()) { }
                }
            }

            4 -> {
                // Modes cycle 0 to 1 to 2 to 0, and any value other than 0 or 1 falls to 0; for
                // example mode 2 gives Brief. Each branch sets the icon, mode and prompt, saves,
                // then shows the name.
                when (ChatSession.mode){
                    0 ->{
                        chatFragment.binding.chatmode.setImageResource(R.drawable.chatmode1)
                        ChatSession.mode = 1
                        ChatSession.systemPrompt = "You are a helpful assistant."
                        ChatSession.save()
                        chatFragment.showQuickMessage("Normal Mode", 1500L)
                    }
                    1 ->{
                        chatFragment.binding.chatmode.setImageResource(R.drawable.chatmode2)
                        ChatSession.mode = 2
                        ChatSession.systemPrompt = "Give long &amp; detailed answer."
                        ChatSession.save()
                        chatFragment.showQuickMessage("Detail Mode", 1500L)
                    }
                    else ->{
                        chatFragment.binding.chatmode.setImageResource(R.drawable.chatmode0)
                        ChatSession.mode = 0
                        ChatSession.systemPrompt = "Give short and quick answers."
                        ChatSession.save()
                        chatFragment.showQuickMessage("Brief Mode", 1500L)
                    }
                }
                // The ad is shown on mode changes only until its callback sets actionCompleted.
                if(!chatFragment.actionCompleted) AdManager.showAppOpenAd(chatFragment.requireContext()) {
                    chatFragment.actionCompleted = true
                }
            }
            else -> {
                // This branch stops the spinner, marks ChatRequestSender ready, swaps the cancel
                // icon back to send and removes the placeholder message.
                chatFragment.rotateAnimation.cancel()
                ChatRequestSender.isReady = true
                chatFragment.binding.run{
                    sendIcon.visibility = View.VISIBLE
                    cancelIcon.visibility = View.GONE
                    val messages = chatFragment.messageAdapter.messages
                    // find returns only the first message whose text is exactly "Thinking", so
                    // only one placeholder is removed per tap.
                    val thinkingMessage = messages.find { it.text == "Thinking" }
                    if (thinkingMessage != null) {
                        // The position is taken before removal so notifyItemRemoved gets the index
                        // the item held.
                        val position = messages.indexOf(thinkingMessage)
                        messages.remove(thinkingMessage)
                        chatFragment.messageAdapter.notifyItemRemoved(position)
                    }
                }
            }
        }
    }
}
