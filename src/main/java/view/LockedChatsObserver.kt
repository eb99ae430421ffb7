/*
 * Copies each locked-chats count the repository emits into home page state.
 */
package view

internal class LockedChatsObserver(private val viewModel: HomePageViewModel) {
    suspend fun observe() {
        viewModel.chatRepository.getLockedChatsCount().collect { count -> viewModel.updateState { it.copy(lockedChatsCount = count) } }
    }
}
