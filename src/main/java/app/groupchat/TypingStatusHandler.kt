/*
 * Updates the typing indicator from one status: typing applies it at once, and anything else,
 * including null, schedules a reset job.
 */
package app.groupchat

import app.chat.TypingStatusMapper
import dataModel.TypingStatus

/** Handle typing indicator changes. */
suspend fun GroupChatViewModel.typingStatusHandler(typingStatus: TypingStatus?) {
    if (typingStatus?.isTyping == true) {
        // Cancels a pending reset so it cannot clear this fresh indicator.
        typingJob?.cancel()
        updateState { TypingStatusMapper.apply(typingStatus) }
    } else {
        typingJob?.cancel()
        // The reset is kept in typingJob so that a later typing event can cancel it.
        typingJob = launchSafely {
            updateState { TypingStatusMapper.reset() }
        }
    }
}
