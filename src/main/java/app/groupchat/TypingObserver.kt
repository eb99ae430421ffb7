/*
 * Feeds each typing status for this chat into typingStatusHandler; collectLatest cancels an
 * unfinished handler call when a newer status arrives.
 */
package app.groupchat

import kotlinx.coroutines.flow.collectLatest

// ------------------------------------------------------------------------
// Typing Indicator
// ------------------------------------------------------------------------
suspend fun GroupChatViewModel.typingObserver() {
    socketRepository.observeTypingForChat(chatId).collectLatest { typingStatus ->
        typingStatusHandler(typingStatus)
    }
}
