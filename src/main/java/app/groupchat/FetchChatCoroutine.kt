/*
 * Copies the stored chat's title into state; a missing chat leaves state unchanged.
 */
package app.groupchat

suspend fun fetchChatCoroutine(viewModel: GroupChatViewModel) {
    viewModel.chatRepository.getChatById(viewModel.chatId)?.let {
        viewModel.updateState { copy(chatTitle = it.chatTitle.ifBlankNull() ?: chatTitle) }
    }
}
