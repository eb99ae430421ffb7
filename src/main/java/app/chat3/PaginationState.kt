package app.chat3

/**
 * State flags for pagination operations.
 */
internal data class PaginationState(
    val isLoadingOlderMessages: Boolean,
    val hasMoreOlderMessages: Boolean,
    val messageCount: Int,
    val lastLatestMessageId: String?
)
