package unnamed

import app.chat.ChatMessage
import app.network.ChatRequestSender
import kotlinx.coroutines.delay

class ChatResponseBinder(
    private val responseHolder: ChatMessage,
    private val adapter: ChatAdapter,
    private val binding: AiMessageViewHolder
) {
    suspend fun bind() {
        // Polls every 20 ms until the sender sets responseDone, copying the text collected so far
        // into the last message.
        while (!ChatRequestSender.responseDone) {
            responseHolder.text = ChatRequestSender.aiResponseCollector.toString()
            adapter.a.c(adapter.messages.size - 1)
            delay(20)
        }
        // This final read picks up text appended just before responseDone turned true.
        responseHolder.text = ChatRequestSender.aiResponseCollector.toString()
        binding.binding.primaryActionImage.setOnClickListener(MessageClickListener(adapter, responseHolder, 2))
        binding.binding.secondaryActionImage.setOnClickListener(MessageClickListener(responseHolder, adapter, 3))
    }
}
