/*
 * Pairs a pinned message's id with the preview text shown for it.
 */
package chat2

internal data class PinnedChatMessage(

    val messageId: String,

    val preview: String

)
