/*
 * Handles taps on a row of the chat history list: action 0 reopens the chat and any other value
 * deletes it. Both paths find the row through the holder's adapter position, skip NO_POSITION and
 * cast adapter.clickListener to HistoryFragment. Reopening switches MainActivity to the chat
 * fragment and reads that chat's messages from SQLite. It then rebuilds ChatSession.history and
 * the adapter's list, and sets ChatFragment fields that the new-chat action in
 * ChatMenuClickListener reads. Deleting removes the chat's rows from both tables, then reloads the
 * list.
 */
package app.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.session.ChatSession
import com.taltenia.aichat.MainActivity
import org.json.JSONArray
import org.json.JSONObject

class HistoryClickListener(
    private val holder: ChatViewHolder,
    private val adapter: ChatHistoryAdapter,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> { // open chat
                // The position is read at click time, so it matches the row's current place; it is
                // NO_POSITION while the holder is unbound or being removed.
                val pos = holder.absoluteAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    val chatId = adapter.items[pos].chatId
                    (adapter.clickListener as HistoryFragment).run {
                        val mainActivity = activity as MainActivity
                        mainActivity.supportFragmentManager.beginTransaction().apply {
                            hide(mainActivity.currentFragment)
                            show(mainActivity.chatFragment)
                            commit()
                        }
                        mainActivity.currentFragment = mainActivity.chatFragment
                        mainActivity.chatFragment.run {
                            AdManager.showAppOpenAd(requireContext()) { }
                            val db = databaseHelper.readableDatabase
                            val messages = mutableListOf<ChatMessage>()
                            // Rows come back newest first and each is inserted at index 0, so ids
                            // 5, 3, 1 end up as [1, 3, 5], oldest first.
                            db.rawQuery(
                                "SELECT text, is_ai_message FROM messages WHERE chat_id = ? ORDER BY message_id DESC",
                                arrayOf(chatId.toString())
                            ).use { cursor ->
                                while (cursor.moveToNext()) {
                                    val text =
                                        cursor.getString(cursor.getColumnIndexOrThrow("text"))
                                    val isAi =
                                        cursor.getInt(cursor.getColumnIndexOrThrow("is_ai_message")) == 1
                                    messages.add(
                                        0,
                                        ChatMessage(
                                            text,
                                            isAi
                                        )
                                    ) // reverse order for UI
                                }
                            }
                            // use has already closed the cursor by this point; the database is
                            // closed after it.
                            db.close()
                            ChatSession.history = JSONArray()
                            messages.forEach { msg ->
                                val obj = JSONObject()
                                // is_ai_message 1 maps to "assistant" and any other value to
                                // "user".
                                obj.put("role", if (msg.isAiMessage) "assistant" else "user")
                                obj.put("content", msg.text)
                                ChatSession.history.put(obj)
                            }
                            // Clearing first keeps the previous chat's messages from staying above
                            // the loaded ones.
                            messageAdapter.clear()
                            messageAdapter.addMessages(messages)
                            // statsPaused makes the next new-chat action start from totalChat +
                            // 1 rather than incrementing this reopened id, and isSending lets that
                            // action run.
                            currentChatId = chatId
                            statsPaused = true
                            isSending = true
                        }
                    }
                }
            }
            else -> { // delete chat
                val pos = holder.absoluteAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    val chatId = adapter.items[pos].chatId
                    (adapter.clickListener as HistoryFragment).run {
                        // A new ChatDatabaseHelper is opened here rather than the chat fragment's
                        // databaseHelper. Messages are removed before the chat row. If no rows
                        // match, nothing is deleted and the list is still reloaded.
                        val db = ChatDatabaseHelper(requireContext()).writableDatabase
                        db.delete("messages", "chat_id = ?", arrayOf(chatId.toString()))
                        db.delete("chat", "chat_id = ?", arrayOf(chatId.toString()))
                        db.close()
                        loadHistory() // refresh UI
                    }
                }
            }
        }
    }
}
