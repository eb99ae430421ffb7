/*
 * Decides which message the chat list should scroll to on each update, and keeps the scroll flags
 * the UI reads through getScrollState. The UI reports its position through updateAnchor and clears
 * handled IDs with removePendingScroll. resolveScrollTarget and resolveAnchor read
 * pendingScrollIds and may set atEndOfList to true. resolveScrollTarget checks its rules in a
 * fixed order and returns on the first match, so earlier rules override later ones.
 */
package app.chat2

import app.chat.status.MessageStatus
import dataModel.Message

/** Scroll bookkeeping for the chat message list. */
class ScrollAnchorTracker {

    /** The last visible message ID reported by the UI. */
    var anchorMessageId: String? = null

    /** Whether the user is at the end of the list. */
    var atEndOfList = true

    /** IDs of messages the list still has to scroll to; the newest one in the list wins. */
    val pendingScrollIds = mutableSetOf<String>()

    /** Whether the initial scroll has been decided. */
    var hasScrolledInitially = false

    /** Whether the initial scroll is still to be decided. */
    var initialScrollPending = true

    /** Number of new messages that arrived while the user was away from the end.
     * Resets to 0 when the user scrolls to the end. */
    var pendingCount = 0

    /** Inserted or sending messages with a sortId at or below this one are not scrolled to. */
    var lastSortId: Long? = null

    /** Decides where the list should scroll after [insertedMessage] arrived. */
    fun resolveScrollTarget(
        combinedMessages: List<Message>,
        insertedMessage: Message?,
        otherSideUserId: String = "",
        myUserId: String? = null
    ): ScrollTarget {
        // Returns before any rule runs, so an empty list also leaves initialScrollPending
        // untouched.
        if (combinedMessages.isEmpty()) return NoScrollTarget

        // When there are pending scrolls, scroll to the newest pending message in the list
        // (iterate backwards to find the latest).
        val pendingScroller = combinedMessages.findLast { it.id in pendingScrollIds }
        // Pending scrolls override every other rule; their IDs stay in the set until
        // removePendingScroll is called, so the same target can be returned again.
        if (pendingScroller != null) {
            atEndOfList = true
            return ScrollTarget.Message(pendingScroller.id)
        }

        // My own inserted message still being sent — follow it unless it is not newer than lastSortId
        val noRealSort = lastSortId
        // Example: with lastSortId 40, a SENDING message of mine with sortId 41 is followed, while
        // one with sortId 40 falls through to the later rules.
        if (insertedMessage != null && insertedMessage.isFromMe(otherSideUserId, myUserId) &&
            insertedMessage.status == MessageStatus.SENDING &&
            (noRealSort == null || insertedMessage.sortId > noRealSort)
        ) {
            atEndOfList = true
            return ScrollTarget.Message(insertedMessage.id)
        }

        // Otherwise the newest of my messages still being sent
        val sendingScrollTarget = combinedMessages.lastOrNull { message ->
            message.isFromMe(otherSideUserId, myUserId) && message.status == MessageStatus.SENDING &&
                (noRealSort == null || message.sortId > noRealSort)
        }
        // This covers a send still in progress when the inserted message is null, from the other
        // party, or not SENDING.
        if (sendingScrollTarget != null) {
            atEndOfList = true
            return ScrollTarget.Message(sendingScrollTarget.id)
        }

        // A newer message from the other party while the user sits at the end on one of their own
        val anchorIdCopy = anchorMessageId
        if (anchorIdCopy != null) {
            val anchoredPrev = combinedMessages.firstOrNull { message ->
                message.id == anchorIdCopy
            }
            // Fires only while atEndOfList is already true, and leaves that flag as it is.
            if (anchoredPrev != null && anchoredPrev.isFromMe(otherSideUserId, myUserId) && insertedMessage != null && !insertedMessage.isFromMe(
                    otherSideUserId, myUserId) && insertedMessage.sortId > anchoredPrev.sortId && atEndOfList
            ) {
                return ScrollTarget.Message(insertedMessage.id)
            }
        }

        // The first call that reaches this point returns no target and ends the initial phase; the
        // pending and sending rules above still take priority over it.
        if (initialScrollPending) {
            initialScrollPending = false
            hasScrolledInitially = true
            atEndOfList = true
            return NoScrollTarget
        }

        if (insertedMessage != null) {
            // Skip messages that are not newer than lastSortId
            val noRealSort = lastSortId
            // A message at or below lastSortId neither moves the list nor increases pendingCount.
            if (noRealSort != null && insertedMessage.sortId <= noRealSort) return NoScrollTarget

            if (insertedMessage.isFromMe(otherSideUserId, myUserId)) {
                atEndOfList = true
                return ScrollTarget.Message(insertedMessage.id)
            }
            // From the other party: follow only while the user is at the end, else count it as new
            if (atEndOfList) {
                return ScrollTarget.Message(insertedMessage.id)
            }
            // Example: two messages from the other party arriving while away from the end leave
            // pendingCount at 2 until updateAnchor reports the end.
            pendingCount++
        }

        return NoScrollTarget
    }

    /** True when the message has no sender or was sent by [myUserId]; without [myUserId],
     * when it was not sent by [otherSideUserId]. */
    private fun Message.isFromMe(otherSideUserId: String, myUserId: String?): Boolean {
        val fromOtherParty = when {
            // With myUserId, any non-null sender other than me counts as the other party; without
            // it, only senderId equal to otherSideUserId does. A null senderId always counts as
            // mine.
            myUserId == null || myUserId.isBlank() -> senderId != null && senderId == otherSideUserId
            else -> senderId != null && senderId != myUserId
        }
        return !fromOtherParty
    }

    /** Picks the message to anchor to: the newest pending message in [allMessages] if any,
     * otherwise [previousAnchorId]. */
    fun resolveAnchor(
        previousAnchorId: String?,
        allMessages: List<Message>
    ): String? {
        val newest = if (pendingScrollIds.isEmpty()) {
            null
        } else {
            // Iterating backwards via findLast picks the newest pending message in the list.
            allMessages.findLast { it.id in pendingScrollIds }
        }
        if (newest != null) {
            // A pending message takes the user back to the end.
            atEndOfList = true
        }
        // Unlike a consumer of the set, this leaves pendingScrollIds unchanged.
        return newest?.id ?: previousAnchorId
    }

    /** Builds the ScrollState snapshot of the current bookkeeping. */
    fun getScrollState(): ScrollState {
        return ScrollState(
            isUserAtEndOfList = atEndOfList,
            lastVisibleMessageId = anchorMessageId,
            hasPendingScrolls = pendingScrollIds.isNotEmpty(),
            isInitialLoad = initialScrollPending,
            hasDeterminedInitialScroll = hasScrolledInitially,
            newMessageCount = pendingCount
        )
    }

    /** Removes a message ID from the pending-scroll set. */
    fun removePendingScroll(messageId: String) {
        pendingScrollIds.remove(messageId)
    }

    /** Records the user's scroll position. Ignored while scrolls are pending;
     * reaching the end resets the new-message count. */
    fun updateAnchor(messageId: String?, atEnd: Boolean) {
        // While scrolls are pending, reported positions are dropped entirely, so the anchor,
        // atEndOfList and pendingCount keep their values until the set is emptied.
        if (pendingScrollIds.isEmpty()) {
            atEndOfList = atEnd
            anchorMessageId = messageId
            if (atEnd) {
                pendingCount = 0
            }
        }
    }
}
