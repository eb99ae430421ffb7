package app.chat2

/**
 * Snapshot of scroll anchor state.
 */
data class ScrollState(
    val isUserAtEndOfList: Boolean,
    val lastVisibleMessageId: String?,
    val hasPendingScrolls: Boolean,
    val isInitialLoad: Boolean,
    val hasDeterminedInitialScroll: Boolean,
    val newMessageCount: Int
)
