/*
 * A missing chat leaves the UI state untouched and skips both follow-up calls.
 */
package app.chat

import co.touchlab.kermit.Logger

/**
 * Loads the chat by [ChatPageViewModel.chatId], publishes it to the UI state, logs it and then
 * runs the follow-up loads. Stops early when the chat is not found.
 */
public class ChatPageLoader(private val viewModel: ChatPageViewModel) {

    public suspend fun run() {
        val chat = viewModel.chatRepository.getChatById(viewModel.chatId)
        if (chat == null) {
            return
        }

        // State is published before the follow-ups run, so they start with the loaded chat already
        // in uiState.
        viewModel.updateState { it.copy(chat = chat) }
        Logger.i("ChatPageVM: loaded chat chatId=${viewModel.chatId} receiverId=${chat.receiverId} title=${chat.title}")

        viewModel.resolvePeerContact()
        viewModel.refreshChat()
    }
}
