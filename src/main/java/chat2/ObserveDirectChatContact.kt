/*
 * Mirrors the contact found for this direct chat into the screen state's peer name, clearing any
 * error message on each emission.
 */
package chat2

import app.chat.ChatPageViewModel
import kotlinx.coroutines.flow.collectLatest

class ObserveDirectChatContact(
    private val viewModel: ChatPageViewModel,
) {
    suspend operator fun invoke() {
        var emissionCount = 0

        viewModel.contactRepository.getContactByDirectChatId(viewModel.chatId).collectLatest { contact ->
            emissionCount++
            viewModel.errorMessage.value = null
            viewModel.updateState {
                // A missing contact gives an empty name, not null.
                it.copy(peerDisplayName = contact?.displayName ?: "")
            }
        }
    }
}
