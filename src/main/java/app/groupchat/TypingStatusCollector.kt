/*
 * After yielding once, reads the first typing status for this chat and, if it shows someone
 * typing, appends that user to the UI state's typing list.
 */
package app.groupchat

import dataModel.TypingStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.yield

private suspend fun GroupChatViewModel.collectTypingStatus() {
    // Let other coroutines started alongside this one run first.
    yield()

    // Only the current typing status is read, once.
    val typingStatus: TypingStatus? = socketRepository.observeTypingForChat(chatId).first()
    // A null status, or an isTyping of false or null, leaves the state untouched.
    if (typingStatus?.isTyping == true) {
        updateUiState { state ->
            val newTypingUser = TypingUserInfo(
                userId = typingStatus.userId,
                fieldsEnabled = typingStatus.fieldsEnabled,
                timestampMs = typingStatus.timestampMs
            )
            state.copy(typingUsers = state.typingUsers + newTypingUser)
        }
    }
}
