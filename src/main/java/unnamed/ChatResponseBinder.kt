/*
 * Mirrors a streaming reply into the last chat message. While ChatRequestSender.responseDone is
 * false it copies the shared collector into the message every 20 ms and refreshes the last row.
 * After the stream ends it does one final copy and attaches the message's click listeners.
 */
package unnamed

import app.chat.ChatMessage
import app.network.ChatRequestSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChatResponseBinder(
    private val responseHolder: ChatMessage,
    private val adapter: ChatAdapter,
    private val binding: AiMessageViewHolder
) {
    /** Runs bind() on the main thread in a scope of its own. */
    fun start() = CoroutineScope(Job() + Dispatchers.Main).launch { bind() }

    suspend fun bind() {
        while (!ChatRequestSender.responseDone) {
            responseHolder.text = ChatRequestSender.aiResponseCollector.toString()
            // The loop assumes the streaming reply is the last item in adapter.messages.
            adapter.notifyItemChanged(adapter.messages.size - 1)
            delay(20)
        }
        // This final copy catches text that arrived after the last loop pass.
        responseHolder.text = ChatRequestSender.aiResponseCollector.toString()
        // The listeners are attached only after the final copy, so they act on the complete reply.
        binding.binding.c.setOnClickListener(MessageClickListener(adapter, responseHolder, 2))
        binding.binding.h.setOnClickListener(MessageClickListener(responseHolder, adapter, 3))
    }
}
