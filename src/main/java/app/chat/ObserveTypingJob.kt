/*
 * After yielding once, collects typing statuses for this chat and stores each one if the
 * contact is not blocked.
 */
package app.chat

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.yield

internal class ObserveTypingJob(private val owner: ChatPageViewModel) {

    suspend fun execute() {
        yield()
        if (owner.uiState.value.isContactBlocked) return
        owner.socketRepository.observeTypingForChat(owner.chatId).onEach { updatedTypingStatus ->
            if (updatedTypingStatus == null) return@onEach
            owner.updateState {
                // An unchanged status hands back the existing state object as it is.
                if (it.typingStatus == updatedTypingStatus) return@updateState it
                it.copy(typingStatus = updatedTypingStatus)
            }
        }.collect()
    }
}
