package app.chat4

import kotlinx.coroutines.delay

/**
 * 1. Clears scrollToMessageId after 750ms if it still points at the given id.
 * 2. After a further 300ms, removes the id from unreadTracker.
 */
suspend fun GroupChatViewModel.scheduleRetryUpload(attachmentId: String) {
    delay(750L)
    // The target is cleared only if no newer scroll request replaced it during the delay.
    if ((currentState as GroupChatState).scrollToMessageId == attachmentId) {
        updateState { ViewStateTransformer(5).transform(it) }
    }
    delay(300L)
    // This runs even when the scroll target was left in place.
    unreadTracker.remove(attachmentId)
}
