package api

import app.session.ChatSession

/** One chat-server endpoint and the key to send to it (customKey, when set, is sent instead). */
class ApiSlot(@JvmField val url: String, @JvmField val apiKey: String, @JvmField val customKey: String? = null)

/**
 * The chat-server endpoints and keys, filled from the Api/<n> document (handler.ResultHandler).
 * slotIndex is the position in the pools; a pick with next = true moves on to the following slot
 * (after an HTTP error), and null means the pool is exhausted.
 */
object ApiSlots {
    @JvmField
    var primary: List<ApiSlot> = emptyList()

    @JvmField
    var secondary: List<ApiSlot> = emptyList()

    @JvmField
    var backup: List<ApiSlot> = emptyList()

    @JvmField
    var defaultSlot = ApiSlot("", "")

    @JvmField
    var slotIndex = 0

    @JvmField
    var isLiteMode = false

    val isGpt4: Boolean
        get() = ChatSession.useGpt4

    fun pickPrimarySlot(next: Boolean) = pick(primary, next)

    fun pickSecondarySlot(next: Boolean) = pick(secondary, next)

    fun pickBackupSlot(next: Boolean) = pick(backup, next)

    private fun pick(pool: List<ApiSlot>, next: Boolean): ApiSlot? {
        if (next) slotIndex++
        return pool.getOrNull(slotIndex)
    }
}
