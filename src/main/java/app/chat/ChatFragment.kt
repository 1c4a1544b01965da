/*
 * Runs one chat screen: onCreateView binds the input, model pills, mode icon and credit text, and
 * sets their click listeners with an index per action. It also loads the stored chat and message
 * counts and starts loading ads. sendMessage takes the typed text and appends it to
 * ChatSession.messages. It then stores the text in SQLite through saveMessage and shows it with a
 * Thinking row in ChatAdapter before handing it to SendMessageCoroutine on an IO coroutine.
 * onCreateView must run first, because it sets the binding, Prefs.sharedPreferences and
 * databaseHelper that the other methods use.
 */
package app.chat

import unnamed.ChatAdapter
import app.common.newsMessage
import app.common.showNews
import config.AppConfig
import databinding.ChatBinding
import app.network.ChatRequestSender
import storage.Prefs
import app.session.ChatSession

import android.content.ContentValues
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.RotateAnimation
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.rewarded.RewardItem
import com.taltenia.aichat.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONObject

class ChatFragment : Fragment(), OnUserEarnedRewardListener {
    var _binding: ChatBinding? = null
    /**
     * Only valid after onCreateView has set _binding; before that, the !! throws a
     * NullPointerException.
     */
    val binding get() = _binding!!
    lateinit var messageAdapter: ChatAdapter
    lateinit var databaseHelper: ChatDatabaseHelper
    lateinit var rotateAnimation: RotateAnimation
    /**
     * Read in sendMessage: while true, sending does not advance the stored chat count.
     */
    var statsPaused = false
    var sentWithGpt4 = false
    var isSending: Boolean = false
    @JvmField var sendAdShown: Boolean = false
    @JvmField var actionCompleted: Boolean = false
    @JvmField var gpt4AdShown: Boolean = false
    /**
     * Replaced in onCreateView by the stored chat count plus one; saveMessage files every message
     * under this id.
     */
    var currentChatId = 1

    companion object {
        const val DEFAULT_CHAT_INDEX = 0
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_chat, container, false)
        _binding = ChatBinding.bind(view)

        // This must be set before the Prefs calls below and before sendMessage writes totalChat
        // through it.
        Prefs.sharedPreferences = requireContext().getSharedPreferences("App", Context.MODE_PRIVATE)
        Prefs.initKey(0,"totalChat")
        AppConfig.totalChat = Prefs.getInt(0,"totalChat")
        Prefs.initKey(0,"totalMessage")
        AppConfig.totalMessage = Prefs.getInt(0,"totalMessage")
        // The new chat takes the next free number, so with a stored totalChat of 4 this screen
        // writes to chat 5.
        currentChatId = AppConfig.totalChat + 1
        // Initialize RecyclerView and Adapter
        messageAdapter = ChatAdapter(mutableListOf(), requireContext(), binding.recyclerView)
        binding.recyclerView.adapter = messageAdapter
        databaseHelper = ChatDatabaseHelper(requireContext())

            if (!AppConfig.isPremium) {
                binding.creditText.text = AppConfig.credits.toString()
            }




        // Click actions are dispatched by index
        binding.sendIcon.setOnClickListener(ChatMenuClickListener(this, 0))
        binding.chatIcon.setOnClickListener(ChatMenuClickListener(this, 1))
        binding.userIcon.setOnClickListener(ChatMenuClickListener(this, 2))
        binding.addIcon.setOnClickListener(ChatMenuClickListener(this, 3))
        val gptModel3 = binding.gptModel3
        val gptModel4 = binding.gptModel4
        gptModel3.setOnClickListener(ModelSelectClickListener(gptModel3, this, gptModel4, 0))
        gptModel4.setOnClickListener(ModelSelectClickListener(gptModel4, this, gptModel3, 1))
        binding.chatmode.setOnClickListener(ChatMenuClickListener(this, 4))
        // The pills and the mode icon show the choices in force: the model may come from the login
        // screen's GPT-4 mode, the mode from an earlier chat screen.
        ModelSelectClickListener.showChoice(gptModel3, gptModel4, ChatSession.useGpt4)
        // ChatSession.mode indexes a three-entry array, so any value outside 0..2 throws here.
        binding.chatmode.setImageResource(intArrayOf(R.drawable.chatmode0, R.drawable.chatmode1, R.drawable.chatmode2)[ChatSession.mode])
        binding.cancelIcon.setOnClickListener(ChatMenuClickListener(this, 5))
        // The news card hides again after 5000 ms, through showQuickMessage.
        if (showNews){showQuickMessage(newsMessage, 5000)}
        // Premium users see an infinity sign instead of a credit count, which matches the earlier
        // branch that fills credits only for non-premium users.
        if (AppConfig.isPremium) {
            binding.chatIcon.setImageResource(R.drawable.history_plus)
            binding.creditText.text = "\u221e"
        }

        // Set up the system message: it heads the shared ChatSession list once, however often the
        // view is made.
        ChatSession.save()

        //MOBILE ADS

        MobileAds.initialize(requireContext())

        //AD CALLS

        val appOpenLoader = AppOpenAdLoader(requireContext())
            // The app-open ad is only requested for non-premium users, with appOpenLoader
            // receiving the load result.
            if (!AppConfig.isPremium) {AppOpenAd.load(
                /* context = */ requireContext(),
                /* adUnitId = */ "ca-app-pub-0000000000000000/0000000000",
                /* adRequest = */ AdRequest.Builder().build(),
                /* loadCallback = */ appOpenLoader
            )}
        // The resume ad (AppOpenLoader) is preloaded too: a send with no credits goes on once it is shown.
        AdManager.loadResumeAppOpenAd(requireContext())
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun sendMessage() {
        // 0. Button Status Catches
        sentWithGpt4 = ChatSession.useGpt4
        // 1. Get Message from User Input and Format

        val userMessageTxt = binding.textInput.text.toString()
            .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

        // 2. Checks

            if (userMessageTxt.isBlank()) { binding.textInput.hint = "  Write Something ..."; return }

        // 3. Add the user message to the conversation

        val jsonObject = JSONObject().apply {
            put("role", "user")
            put("content", userMessageTxt)
        }
        // The message joins the shared conversation before the request starts, so the coroutine
        // sees it in ChatSession.messages.
        ChatSession.messages.put(jsonObject)

        // 4. Swap the send button for the spinning cancel button
        binding.sendIcon.visibility = View.GONE
        binding.cancelIcon.visibility = View.VISIBLE

        rotateAnimation = RotateAnimation(0f,360f,RotateAnimation.RELATIVE_TO_SELF,0.5f,
            RotateAnimation.RELATIVE_TO_SELF,0.5f).apply {
            duration = 1000 ; repeatCount = RotateAnimation.INFINITE}
        rotateAnimation.cancel()
        binding.cancelIcon.startAnimation(rotateAnimation)

        // 5. Add user message, saving to DB, then display
        val userChatMessage = ChatMessage(userMessageTxt, false)
        // Only the user message is stored; the Thinking row is added to the adapter alone and
        // never reaches the database.
        saveMessage(currentChatId,userChatMessage)
        val thinkingChatMessage = ChatMessage("Thinking", true)
        messageAdapter.addMessages(listOf(userChatMessage,thinkingChatMessage))

        // 6. Send message to AI in JSON
        isSending = true
        // The count moves only the first time a chat is used. With totalChat 4 and currentChatId
        // 5, the first send makes totalChat 5 and saves it; later sends see 5 == 5 and skip.
        if ( (currentChatId != AppConfig.totalChat) && !statsPaused) {AppConfig.totalChat +=1; Prefs.sharedPreferences.edit().putInt("totalChat",AppConfig.totalChat).apply()}
        // Hide the keyboard
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // requireView throws if the fragment has no view at this point.
        imm.hideSoftInputFromWindow(requireView().getWindowToken(), 0)
        // Both flags are cleared here on the main thread before launch, so they are already false
        // when the coroutine first runs.
        ChatRequestSender.isReady = false
        // 1. Launch the coroutine with the necessary inputs
        val scope = CoroutineScope(Dispatchers.IO)
        ChatRequestSender.responseDone = false
        // The request runs on the IO dispatcher, so the main thread stays free while it waits.
        scope.launch {
            SendMessageCoroutine(userMessageTxt, this@ChatFragment, null)(this, null)
        }
        // 7. Reset the input field
        binding.textInput.text.clear()
    }
    fun showQuickMessage(message: String, delay: Long) {
        val card = binding.quickMessage
        val quickMessageTextView = binding.quickMessageText
        quickMessageTextView.text = message
        card.visibility = View.VISIBLE
        // The runnable is posted to the main looper and runs after delay milliseconds.
        Handler(Looper.getMainLooper()).postDelayed(GenericRunnable(0, card, this), delay)
    }

    /**
     * This opens the writable database and closes it at the end, so it must not be called while
     * another caller holds the same handle open.
     */
    fun saveMessage(chatId: Int, message: ChatMessage) {
        val db = databaseHelper.writableDatabase

        // Check if chat exists in the 'chat' table, then update timestamp, or insert new chat
        val cursor = db.query(
            "chat",
            null,
            "chat_id = ?",
            arrayOf(chatId.toString()),
            null,
            null,
            null
        )

        // An empty cursor means no row exists for chatId yet, so the first message of a chat
        // creates that row with the current time.
        if (!cursor.moveToFirst()) {

            val chatValues = ContentValues().apply {
                put("chat_id", chatId)
                // The timestamp is formatted with the default locale, as in the update branch
                // below.
                put("timestamp", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date()))

            }
            db.insert("chat", null, chatValues)
        } else {
            // Directly update timestamp
            val chatUpdateValues = ContentValues().apply {
                put("timestamp", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date()))
            }
            db.update("chat", chatUpdateValues, "chat_id = ?", arrayOf(chatId.toString()))
        }
        cursor.close()

        // Now, proceed with saving the message as before
        val values = ContentValues().apply {
            put("chat_id", chatId)
            put("text", message.text)
            put("is_ai_message", if (message.isAiMessage) 1 else 0)
        }
        // Each call adds a new row; the same text saved twice gives two rows.
        db.insert("messages", null, values)

        // AI messages update the chat's 'para' preview, user messages its title
        if (message.isAiMessage) {
            val paraValues = ChatDatabaseHelper.getTitle(15, message.text)
            db.update(
                "chat",
                ContentValues().apply { put("para", paraValues) },
                "chat_id = ?",
                arrayOf(chatId.toString())
            )
        } else {
            val titleValues = ChatDatabaseHelper.getTitle(6, message.text)
            db.update(
                "chat",
                ContentValues().apply { put("title", titleValues) },
                "chat_id = ?",
                arrayOf(chatId.toString())
            )
        }
        // The cursor was closed above, so closing the database here frees the last handle this
        // method opened.
        db.close()
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
    }

}
