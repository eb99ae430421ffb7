/*
 * A chat action that reports the scroll position. Its equality and hash are written by hand over
 * all three fields, so two events with the same id and flags are equal and hash alike.
 */
package chat2

class ScrollPositionChanged(
    val lastVisibleMessageId: String?,
    val isAtEnd: Boolean,
    val isScrollable: Boolean
) : ChatAction {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScrollPositionChanged) return false

        if (isAtEnd != other.isAtEnd) return false
        if (lastVisibleMessageId != other.lastVisibleMessageId) return false
        if (isScrollable != other.isScrollable) return false

        return true
    }

    override fun hashCode(): Int {
        // A null lastVisibleMessageId adds 0 before the multiply by 31, so a null id hashes
        // differently from a non-null one.
        var result = isAtEnd.hashCode()
        result = 31 * result + (lastVisibleMessageId?.hashCode() ?: 0)
        result = 31 * result + isScrollable.hashCode()
        return result
    }

    override fun toString(): String {
        // The label printed is OnScrollPositionChanged, not the class name, so logs show that
        // text.
        return "OnScrollPositionChanged(isAtEnd=$isAtEnd, lastVisibleMessageId=$lastVisibleMessageId, isScrollable=$isScrollable)"
    }
}
