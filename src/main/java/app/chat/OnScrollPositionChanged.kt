/*
 * App event reporting list scroll state and the last visible message.
 */
package app.chat

data class OnScrollPositionChanged(
    val isAtEnd: Boolean,
    val lastVisibleMessageId: String?,
    val isScrollable: Boolean
) : ChatEvent {
}
