/*
 * Chat action reporting the list's scroll position; equality and hashing use all three fields, so
 * two equal positions count as the same action.
 */
package app.groupchat

class ScrollPositionChangedAction(
    val lastVisibleMessageId: String?,
    val isAtEnd: Boolean,
    val isScrollable: Boolean
) : GroupChatEvent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScrollPositionChangedAction) return false
        if (isAtEnd != other.isAtEnd) return false
        if (lastVisibleMessageId != other.lastVisibleMessageId) return false
        return isScrollable == other.isScrollable
    }

    override fun hashCode(): Int {
        // For example, isAtEnd true (1231) and a null ID (0) give (1231*31+0)*31 = 1182991, and
        // adding isScrollable false (1237) gives 1184228.
        val result = (isAtEnd.hashCode() * 31 + (lastVisibleMessageId?.hashCode() ?: 0)) * 31
        return isScrollable.hashCode() + result
    }

    override fun toString(): String {
        val sb = StringBuilder("OnScrollPositionChanged(isAtEnd=")
        sb.append(isAtEnd)
        sb.append(", lastVisibleMessageId=")
        sb.append(lastVisibleMessageId)
        sb.append(", isScrollable=")
        sb.append(isScrollable)
        sb.append(")")
        return sb.toString()
    }
}
