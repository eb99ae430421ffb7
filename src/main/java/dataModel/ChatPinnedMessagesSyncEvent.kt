package dataModel

/**
 * messageIds is a List, so its order and any duplicates are kept as given.
 */
data class ChatPinnedMessagesSyncEvent(
    val chatId: String,
    val messageIds: List<String>,
)
