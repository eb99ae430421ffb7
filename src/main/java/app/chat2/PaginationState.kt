package app.chat2

/** Snapshot of the message cache's pagination state */
data class PaginationState(
    val isLoadingOlderMessages: Boolean,
    val hasMoreOlderMessages: Boolean,
    val messageCount: Int,
    val lastLatestMessageId: String?
)
