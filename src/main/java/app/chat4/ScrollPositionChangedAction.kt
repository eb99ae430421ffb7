/*
 * Event reporting list scroll position; its toString is named OnScrollPositionChanged and lists
 * isAtEnd first.
 */
package app.chat4

data class ScrollPositionChangedAction(
    val lastVisibleMessageId: String?,
    val isAtEnd: Boolean,
    val isScrollable: Boolean,
) : ChatEvent {
    override fun toString(): String =
        "OnScrollPositionChanged(isAtEnd=$isAtEnd, lastVisibleMessageId=$lastVisibleMessageId, isScrollable=$isScrollable)"
}
