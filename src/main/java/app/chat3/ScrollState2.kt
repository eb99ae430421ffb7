/*
 * Immutable copy of ScrollAnchorResolver's scroll fields, built by its snapshot method.
 */
package app.chat3

data class ScrollState2(
    val isUserAtEndOfList: Boolean,
    val lastVisibleMessageId: String?,
    val hasPendingScrolls: Boolean,
    val isInitialLoad: Boolean,
    val hasDeterminedInitialScroll: Boolean,
    val newMessageCount: Int
)
