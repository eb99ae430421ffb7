/*
 * Mirrors the repository's locked-chat flow into UI state, updating loading and empty flags on
 * each emission.
 */
package view.lockedChats

private suspend fun collectLockedChats(viewModel: LockedChatsViewModel) {
    var nonEmptyEmissions = 0
    viewModel.chatRepository.getLockedChats().collect { chats ->
        viewModel.updateState {
            it.copy(
                chats = chats.map { chat -> chat.toLockedChatItem() },
                isLoading = false,
                isEmpty = chats.isEmpty()
            )
        }
        // From the second non-empty emission on, isDotsVerticalClicked is cleared, closing an open
        // overflow menu; empty lists never reset the count.
        if (chats.isNotEmpty()) {
            nonEmptyEmissions++
            if (nonEmptyEmissions >= 2) {
                viewModel.updateState { state -> state.copy(isDotsVerticalClicked = false) }
            }
        }
    }
}
