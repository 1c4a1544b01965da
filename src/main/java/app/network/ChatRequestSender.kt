/*
 * Sends one streaming chat-completion request. It picks an API slot from ApiSlots, builds a JSON
 * body from the shared session messages, posts it with OkHttp, and hands the streamed response to
 * AiStreamCallback. The singleton's fields are state shared across threads. aiResponseCollector is
 * replaced on every call and read by ChatResponseBinder while responseDone is false, and
 * useFallbackModel applies to the next request only. The @Volatile fields are written and read on
 * different threads.
 */
package app.network

import api.ApiSlots
import app.chat2.AiStreamCallback
import config.AppConfig
import app.session.ChatSession as ChatJson
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.ChatAdapter
import databinding.UserMessageBinding

object ChatRequestSender {

    var holder: UserMessageBinding? = null
    @JvmField @Volatile var isReady = false
    @JvmField @Volatile var responseDone = true
    lateinit var aiResponseCollector: StringBuilder
    @JvmField @Volatile var useFallbackModel = false // Flag for fallback


    @JvmStatic
    fun sendChatRequest(
        prompt: String,
        adapter: ChatAdapter,
        onDone: () -> Unit
    ) {
        // Each request gets a new builder. Readers that re-read the property, like
        // ChatResponseBinder's loop, follow the new text, while a kept reference to the old
        // builder would not.
        aiResponseCollector = StringBuilder()
        // Pick the API slot; when every source is exhausted, reset the index and use the default slot
        val slot = if (useFallbackModel) {
            if (ChatJson.useAllProviders) {
                if (ApiSlots.isGpt4) {
                    // Each elvis chain takes the first slot that is not null. Example, with
                    // fallback on, all providers on and isGpt4 set: primary(true), then
                    // secondary(false), then backup(false). If all three return null, the default
                    // slot is used and slotIndex goes back to 0.
                    ApiSlots.pickPrimarySlot(true) ?:
                        ApiSlots.pickSecondarySlot(false) ?:
                        ApiSlots.pickBackupSlot(false) ?:
                        ApiSlots.defaultSlot.also { ApiSlots.slotIndex = 0 }
                } else if (ApiSlots.isLiteMode) {
                    ApiSlots.pickBackupSlot(true) ?:
                        ApiSlots.defaultSlot.also { ApiSlots.slotIndex = 0 }
                } else {
                    ApiSlots.pickSecondarySlot(true) ?:
                        ApiSlots.pickBackupSlot(false) ?:
                        ApiSlots.defaultSlot.also { ApiSlots.slotIndex = 0 }
                }
            } else {
                ApiSlots.pickBackupSlot(true) ?:
                    ApiSlots.defaultSlot.also { ApiSlots.slotIndex = 0 }
            }
        } else {
            if (ChatJson.useAllProviders) {
                ApiSlots.pickPrimarySlot(false) ?:
                    ApiSlots.pickSecondarySlot(false) ?:
                    ApiSlots.pickBackupSlot(false) ?:
                    ApiSlots.defaultSlot.also { ApiSlots.slotIndex = 0 }
            } else {
                ApiSlots.pickBackupSlot(false) ?:
                    ApiSlots.defaultSlot.also { ApiSlots.slotIndex = 0 }
            }
        }
        // The flag is cleared right after slot selection, so a fallback affects exactly one
        // request.
        useFallbackModel = false


        val requestBody = JSONObject().apply {
            put(
                "model",
                if (ApiSlots.isLiteMode) "gpt-3.5-turbo" else if (ApiSlots.isGpt4) "gpt-4" else "gpt-3.5-turbo-16k"
            )
            put("messages", ChatJson.messages)
            // Example of the token limit: premium and lite gives 4096, premium otherwise 8192,
            // free and lite 2048, free otherwise 4096.
            put("max_tokens", if (AppConfig.isPremium) (if (ApiSlots.isLiteMode) 4096 else 8192) else if (ApiSlots.isLiteMode) 2048 else 4096)
            put("stream", true)
        }.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        // A new client is built per request. The 100-second read timeout limits the gap between
        // streamed chunks, not the whole response.
        val httpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(200, TimeUnit.SECONDS)
            .readTimeout(100, TimeUnit.SECONDS)
            .build()

        val call = httpClient.newCall(
            Request.Builder()
                .url(slot.url)
                .header("Content-Type", "application/json")
                .header("Authorization", "Bearer ${slot.customKey ?: slot.apiKey}")
                .header("User-Agent", "${AppConfig.userAgent}2")
                .method("POST", requestBody)
                .build()
        )

        // enqueue returns at once. AiStreamCallback receives the stream on an OkHttp background
        // thread.
        call.enqueue(AiStreamCallback(prompt, adapter, onDone))
    }

}
