package app.chat3

import app.chat.status.MessageStatus
import dataModel.Message

/**
 * Chooses where a message list scrolls. resolveScrollAnchor tries its checks in order and the
 * first match wins, so pending scrolls outrank sending messages, which outrank the initial load
 * and new arrivals.
 */
class ScrollAnchorResolver {
    // Track whether the user is currently viewing the newest messages.
    var isUserAtEnd: Boolean = true

    // Id of the last visible message, as reported through setAnchorState.
    var pendingAnchorId: String? = null

    // Counts how many new messages have arrived while the user is away from the end.
    var skippedCount: Int = 0

    // Ids of messages that still need a scroll to them.
    val pendingIds: MutableSet<String> = mutableSetOf()

    // True until the first anchor resolution that falls through to the initial load.
    var isInitialLoad: Boolean = true
    /**
     * Set together with clearing isInitialLoad. It is never reset here.
     */
    var hasDeterminedInitialScroll: Boolean = false

    // Messages with a sortId at or below this limit never trigger an auto-scroll.
    var sortIdLimit: Long? = null

    /**
        Determine target anchor message for scroll positioning.
        Returns Message(messageId) to scroll to a specific message.
        Returns DefaultTagHolder to skip scrolling or use default behavior.

        @param allMessages Complete message list
        @param newestMessage Newest message, if any
        @param otherSideUserId User id of the other side of the conversation
     */
    fun resolveScrollAnchor(
        allMessages: List<Message>,
        newestMessage: Message?,
        otherSideUserId: String,
    ): BackStackArgs {
        if (allMessages.isEmpty()) return DefaultTagHolder

        // Check 1: scroll to the newest message that still waits for a scroll.
        val lastPendingMessage = allMessages.findLast { it.id in pendingIds }
        // Among pending ids, the match nearest the end of the list wins. Ids absent from the list
        // are ignored.
        if (lastPendingMessage != null) {
            isUserAtEnd = true
            return MessageAnchor(lastPendingMessage.id)
        }

        // Check 2: the newest message is an own message that is still sending.
        if (newestMessage != null &&
            isSentByOther(newestMessage, otherSideUserId) &&
            newestMessage.status == MessageStatus.SENDING
        ) {
            // Messages at or below sortIdLimit never pull the view to them, here or in check 3.
            if (sortIdLimit == null || newestMessage.sortId > sortIdLimit!!) {
                isUserAtEnd = true
                return MessageAnchor(newestMessage.id)
            }
        }

        // Check 3: any other own message that is still sending, newest first.
        val lastSendingMessage = allMessages.findLast {
            isSentByOther(it, otherSideUserId) &&
                    it.status == MessageStatus.SENDING &&
                    (sortIdLimit == null || it.sortId > sortIdLimit!!)
        }
        if (lastSendingMessage != null) {
            isUserAtEnd = true
            return MessageAnchor(lastSendingMessage.id)
        }

        // Check 4: the last visible message is an own message and a newer message from the
        // other side arrived while the user is at the end.
        val anchorId = pendingAnchorId
        if (anchorId != null) {
            val anchorMessage = allMessages.firstOrNull { it.id == anchorId }
            if (anchorMessage != null &&
                isSentByOther(anchorMessage, otherSideUserId) &&
                newestMessage != null &&
                !isSentByOther(newestMessage, otherSideUserId) &&
                newestMessage.sortId > anchorMessage.sortId &&
                isUserAtEnd
            ) {
                // Leaves isUserAtEnd unchanged, since this branch already requires it to be true.
                return MessageAnchor(newestMessage.id)
            }
        }

        if (isInitialLoad) {
            // Initial load: fires exactly once.
            isInitialLoad = false
            hasDeterminedInitialScroll = true
            isUserAtEnd = true
            return DefaultTagHolder
        }

        if (newestMessage != null) {
            // Messages within the sortId limit keep the current scroll position.
            if (sortIdLimit != null && newestMessage.sortId <= sortIdLimit!!) {
                return DefaultTagHolder
            }
            if (isSentByOther(newestMessage, otherSideUserId)) {
                isUserAtEnd = true
                return MessageAnchor(newestMessage.id)
            }
            // Only reached when the sender equals otherSideUserId. If the user is away from the
            // end, skippedCount grows instead of scrolling.
            if (isUserAtEnd) {
                return MessageAnchor(newestMessage.id)
            }
            // User scrolled away from the end: count the message instead of scrolling.
            skippedCount++
        }
        return DefaultTagHolder
    }

    /**
     * True when senderId is null or differs from otherSideUserId.
     */
    private fun isSentByOther(message: Message, otherSideUserId: String): Boolean {
        return message.senderId == null || message.senderId != otherSideUserId
    }

    fun removePending(messageId: String) {
        pendingIds.remove(messageId)
    }

    fun setAnchorState(anchorId: String?, userAtEnd: Boolean) {
        // Ignored while any pending scroll exists, so a reported position cannot override it.
        // Returning to the end resets skippedCount.
        if (pendingIds.isEmpty()) {
            isUserAtEnd = userAtEnd
            pendingAnchorId = anchorId
            if (userAtEnd) skippedCount = 0
        }
    }

    fun resolveAnchorId(currentAnchorId: String?, allMessages: List<Message>): String? {
        // Fast path — use the given anchor when no pending IDs; no full-list scan needed.

        // Find the latest pending message that's actually in the data.
        val newestPending = if (pendingIds.isNotEmpty()) {
            allMessages.findLast { it.id in pendingIds }
        } else null

        // When pending ids exist but none is in allMessages, the given anchor is returned
        // unchanged.
        if (newestPending != null) {
            isUserAtEnd = true
            return newestPending.id
        }
        return currentAnchorId
    }

    fun snapshot(): ScrollState2 = ScrollState2(
        isUserAtEndOfList = isUserAtEnd,
        lastVisibleMessageId = pendingAnchorId,
        hasPendingScrolls = pendingIds.isNotEmpty(),
        isInitialLoad = isInitialLoad,
        hasDeterminedInitialScroll = hasDeterminedInitialScroll,
        newMessageCount = skippedCount
    )
}
