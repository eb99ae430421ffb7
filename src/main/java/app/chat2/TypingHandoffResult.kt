package app.chat2

/**
 * Result of a typing-indicator update.
 *
 * @property changed Whether anything changed.
 * @property isTyping The typing flag after the update.
 * @property typingSenderId The typing sender, or null.
 * @property typingSenderIds The typing senders after the update.
 */
data class TypingHandoffResult(
    val changed: Boolean,
    val isTyping: Boolean,
    val typingSenderId: String?,
    val typingSenderIds: List<String>
)
