/*
 * Turns each message list emitted for the current user into new chat screen state: the unread
 * separator, a scroll target and whether to stay pinned to the end. scrollAnchorTracker is read
 * and updated along the way. isLocked gates a setup branch, and all results are written in one
 * updateMessageState call.
 */
package app.groupchat

import androidx.lifecycle.viewModelScope
import app.chat2.MessageScrollTarget
import app.chat2.UnresolvedChat
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

private suspend fun GroupChatViewModel.collectChatFlow() {
    // collectLatest cancels the block still running for an older list when a newer one arrives, so
    // only the latest emission runs to the end.
    messageBuffer.observeMessages(currentUserId).collectLatest { actualMessages ->
        var messages = actualMessages
        val bufferSnapshot = messageBuffer.getSnapshot()
        val newLatestMessage = messages.lastOrNull()
        var newUnreadCount: String? = null
        var isNewMessage = false

        // Runs only while isLocked is false and sets it first, so later emissions skip the unread
        // count and re-sort while it stays set.
        if (!isLocked) {
            isLocked = true
            isNewMessage = true
            newUnreadCount = incrementUnreadCount(messages)
            messages = messageBuffer.getSortedMessages()
        }

        val snapshotId = bufferSnapshot.id

        val pendingNavigationMessageId = when (
            val scrollTarget = scrollAnchorTracker.getMessageScrollTarget(messages, newLatestMessage, null, currentUserId)
        ) {
            is UnresolvedChat -> null
            is MessageScrollTarget -> scrollTarget.messageId
        }

        val unreadIdBefore = newUnreadCount ?: getInitialState().unreadSeparatorBeforeMessageId
        // True only on the pass that just set isLocked and got an unread count; the anchor then
        // moves to that id and no scroll target is picked.
        val isPageScrollToEnd = isNewMessage && newUnreadCount != null

        if (isPageScrollToEnd) scrollAnchorTracker.updateAnchor(newUnreadCount!!, false)

        val targetScrollToId = if (isPageScrollToEnd) null else scrollAnchorTracker.getStatePriorityIdToScroll(
            pendingNavigationMessageId,
            messages
        )

        val scrollToEndEnabled = scrollAnchorTracker.getScrollState()

        // A target that is already pending keeps the list pinned to the end
        val shouldScrollToEnd = when {
            isPageScrollToEnd -> false
            targetScrollToId != null -> scrollAnchorTracker.pendingScrollIds.contains(targetScrollToId) || scrollToEndEnabled.isUserAtEndOfList
            else -> scrollToEndEnabled.isUserAtEndOfList
        }

        var shouldRefresh = false
        updateMessageState {
            // Compared before copying, so refreshMessages is launched only when the new list
            // differs from the one already in state.
            shouldRefresh = this.messages != messages
            copyMessages(
                messages = messages,
                isAtEnd = scrollToEndEnabled.isUserAtEndOfList,
                targetScrollToId = targetScrollToId,
                unreadIdBefore = unreadIdBefore,
                isLocked = isLocked,
                shouldScrollToEnd = shouldScrollToEnd,
            )
        }

        if (shouldRefresh) {
            launchTask { refreshMessages() }
        }

        scrollAnchorTracker.lastSortId = messages.lastOrNull()?.sortId

        if (playback.state.value.messageId == chatId) {
            updateGlobalZalveRioState(getInitialState(), shouldShow = false)
        }

        if (targetScrollToId != null) {
            // Launched in viewModelScope rather than in the collector, so a newer emission
            // cancelling this block does not cancel the scroll.
            viewModelScope.launch { scrollToMessage(targetScrollToId) }
        }
    }
}
