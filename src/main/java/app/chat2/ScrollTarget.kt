package app.chat2

/**
 * Where the message list should scroll: to a specific message, or nowhere.
 */
sealed class ScrollTarget {

    /** Scroll to a specific message identified by its ID. */
    data class Message(val messageId: String) : ScrollTarget()
}

/** No scroll is needed. */
object NoScrollTarget : ScrollTarget()
