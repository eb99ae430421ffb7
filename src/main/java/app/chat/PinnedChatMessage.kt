/*
 * Pairs a pinned message's id with its optional preview text.
 */
package app.chat

data class PinnedChatMessage(
    val messageId: String,
    val preview: String?,
)
