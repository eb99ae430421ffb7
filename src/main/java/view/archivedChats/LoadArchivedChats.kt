/*
 * Streams archived chats from the repository into a ChatListCollector tied to the view model.
 */
package view.archivedChats

import app.chats.ChatListCollector

class LoadArchivedChats(private val viewModel: ArchivedChatsViewModel) {
    suspend operator fun invoke() {
        viewModel.chatRepository.getArchivedChats()
            .collect(ChatListCollector(viewModel, 12))
    }
}
