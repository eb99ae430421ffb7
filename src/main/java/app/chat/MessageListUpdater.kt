/*
 * Rebuilds the chat screen state from each message snapshot, where the first element is treated as
 * the newest. On the first pass with a known own user id, an initial load may replace the snapshot
 * with the cache contents and return an anchor that overrides scrolling; otherwise a scroll target
 * is picked from the pending message ids. The method then records unread sort ids, prunes or
 * refreshes pinned previews, and pushes everything in one state update. Read state is synced
 * afterwards, and the consumed scroll target is cleared last.
 */
package app.chat

import androidx.lifecycle.viewModelScope
import dataModel.Message
import kotlinx.coroutines.launch
import app.chat.status.MessageStatus
import preview.previewText
import app.chat2.MessageScrollTarget

internal suspend fun ChatPageViewModel.updateMessageList(
    all: List<Message>, peerId: String
) {
    var messages = all

    val cachePage = messageCache.currentPage()
    // Taken from the snapshot before the initial load may replace it, so scroll resolution sees
    // the head that was delivered.
    val newestMessage = messages.firstOrNull()
    val otherSideUserId = uiState.otherSideUserId
    // Falls back to the caller's peer id while the ui state has no other-side user id yet.
    val userId = if (otherSideUserId.isBlank()) peerId else otherSideUserId
    val myId = uiState.myUserId

    // The initial load runs once, as soon as the own user id is known.
    var initialLoad = false
    var anchorMessageId: String? = null
    if (!initialLoadDone && myId.isNotBlank()) {
        initialLoadDone = true
        val result = loadInitialMessages(messages, myId, userId)
        initialLoad = true
        anchorMessageId = result.anchorMessageId
        messages = messageCache.currentMessages()
        applyInitialLoad(messages, result, myId, userId)
    }

    val cacheCursor = cachePage.cursor
    val resolvedTargetId = (pendingMessageIds.resolveScrollTarget(
        messages, newestMessage, userId, pendingUploadScrollId = null
    ) as? MessageScrollTarget)?.messageId

    val unreadId = anchorMessageId ?: uiState.unreadSeparatorBeforeMessageId

    // An anchor from the initial load takes over the scroll position.
    val handledAnchorId = if (initialLoad) anchorMessageId else null
    if (handledAnchorId != null) {
        pendingMessageIds.updateAnchor(handledAnchorId, false)
    }
    val scrollTargetId = if (handledAnchorId != null) {
        null
    } else {
        pendingMessageIds.pickScrollTarget(resolvedTargetId, messages)
    }
    val scrollState = pendingMessageIds.getScrollState()
    // An anchor always turns following off. A scroll target keeps the list at the bottom only
    // while it is still pending or the view is already at the most recent message.
    val stickToBottom = when {
        handledAnchorId != null -> false
        scrollTargetId != null ->
            scrollTargetId in pendingMessageIds.pendingScrollIds || scrollState.atMostRecent
        else -> scrollState.atMostRecent
    }

    // Messages newer than the sort-id watermark are tracked as unread
    // unless the list follows the newest message.
    val newest = messages.firstOrNull()
    if (newest != null) {
        val sortId = newest.sortId
        // initialSortId works as a watermark. For example, with watermark 100 and newest 103, the
        // candidates at 101 to 103 whose sort id is above baselineSortId are recorded as unread
        // unless the list follows the bottom. The watermark then moves to 103 in either case.
        if (sortId > initialSortId) {
            if (!stickToBottom) {
                val myUserId = uiState.myUserId
                val otherUserId = uiState.otherSideUserId
                val newMessages = messages.filter {
                    it.sortId > initialSortId && isUnreadCandidate(it, myUserId, otherUserId)
                }
                for (message in newMessages) {
                    if (message.sortId > unreadTracker.baselineSortId) {
                        unreadTracker.sortIdsById[message.id] = message.sortId
                    }
                }
            }
            initialSortId = sortId
        }
    }

    // Drop pins of deleted messages and refresh changed previews.
    val pinnedMessages = uiState.pinnedMessages
    val updatedPinned = if (pinnedMessages.isNotEmpty()) {
        val messagesById = messages.associateBy { it.id }
        var changed = false
        val kept = ArrayList<PinnedMessage>()
        for (pinned in pinnedMessages) {
            var current: PinnedMessage? = pinned
            val message = messagesById[pinned.messageId]
            if (message != null) {
                if (message.status == MessageStatus.DELETED) {
                    changed = true
                    current = null
                } else {
                    val preview = previewText(message)
                    if (preview != pinned.preview) {
                        current = pinned.copy(preview = preview)
                        changed = true
                    }
                }
            }
            if (current != null) kept.add(current)
        }
        // Returns the original list instance when no pin was dropped or rewritten.
        if (changed || kept.size != pinnedMessages.size) kept else pinnedMessages
    } else {
        pinnedMessages
    }

    // Only a change in the list of pinned message ids reaches the repository; preview-only updates
    // do not.
    if (updatedPinned.map { it.messageId } != pinnedMessages.map { it.messageId }) {
        chatRepository.replacePinnedMessageIds(chatId, updatedPinned.map { it.messageId })
    }

    var shouldFetchTyping = false
    // shouldFetchTyping is set inside the update lambda and read only after it returns.
    updateState {
        if (messages.isNotEmpty() && chatCommonAction.isShown) shouldFetchTyping = true
        copy(
            dateMessagesList = messages,
            pinnedMessages = updatedPinned,
            scrollTargetId = scrollTargetId,
            unreadSeparatorBeforeMessageId = unreadId,
            stickToBottom = stickToBottom
        )
    }

    if (shouldFetchTyping) launchSafely { observeUserTypingStatus() }

    pendingMessageIds.latestSortId = messages.firstOrNull()?.sortId

    syncReadState()

    // The state is republished only while the voice controller is bound to this chat.
    if (voiceController.state.value.chatId == chatId) {
        publishState(uiState, animateUnreadChanges = false)
    }

    // Removal runs after the state update, so stickToBottom was computed while the target still
    // counted as pending.
    if (scrollTargetId != null) {
        viewModelScope.launch {
            pendingMessageIds.pendingScrollIds.remove(scrollTargetId)
        }
    }
}
