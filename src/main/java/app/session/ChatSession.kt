package app.session

import api.ApiSlots
import org.json.JSONArray
import org.json.JSONObject

/**
 * The one conversation: the system entry, the user turns and the assistant turns in the order they
 * were said, which is also the array sent with each request. `history` and `messages` (and ChatJson,
 * the request sender's name for this object) are this one array.
 */
object ChatSession {
    @JvmField
    var systemPrompt = "You are a helpful assistant."

    /**
     * The chat mode systemPrompt belongs to (the chat-mode icon chatmode<n>):
     * 0 Brief, 1 Normal, 2 Detail. It starts as Normal, as systemPrompt does.
     */
    @JvmField
    var mode = 1

    @JvmField
    var messages = JSONArray()

    var history: JSONArray
        @JvmStatic get() = messages
        @JvmStatic set(value) {
            messages = value
        }

    /** The model choice (GPT-4 or GPT-3.5); ApiSlots.isGpt4 reads it. */
    @JvmField
    var useGpt4 = false

    /** Whether the primary and secondary slots are tried before the backup ones. */
    @JvmField
    var useAllProviders = false

    /** Puts the current system prompt at the head of the conversation (replacing an older one). */
    @JvmStatic
    fun save() {
        val system = JSONObject().put("role", "system").put("content", systemPrompt)
        if (messages.length() > 0 && messages.getJSONObject(0).optString("role") == "system") {
            messages.put(0, system)
        } else {
            val rebuilt = JSONArray().put(system)
            for (i in 0 until messages.length()) rebuilt.put(messages.get(i))
            messages = rebuilt
        }
    }

    /** After a model change the key rotation starts again from the first slot. */
    @JvmStatic
    fun reset() {
        ApiSlots.slotIndex = 0
    }
}
