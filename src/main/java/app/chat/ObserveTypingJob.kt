/*
 * After yielding once, takes a single typing status for this chat and stores it only if the
 * contact is not blocked and someone is typing.
 */
package app.chat

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.yield

internal class ObserveTypingJob(private val owner: ChatPageViewModel) {

    suspend fun execute() {
        yield()
        if (owner.uiState.isContactBlocked) return
        val updatedTypingStatus = owner.socketRepository.observeTypingForChat(owner.chatId).first()
        if (updatedTypingStatus == null || !updatedTypingStatus.isTyping) return
        owner.updateState {
            // An unchanged status hands back the existing state object as it is.
            if (it.typingStatus == updatedTypingStatus) return@updateState it
            it.copy(typingStatus = updatedTypingStatus)
        }
    }
}
