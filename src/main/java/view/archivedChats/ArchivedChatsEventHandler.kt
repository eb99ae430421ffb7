/*
 * Turns one screen event into view model calls: bulk unarchive or delete, emitting a
 * selection-count event, updating the selection state, navigating home and opening a chat. Back
 * and chat-tap events behave differently depending on whether selection mode is active.
 */
package view.archivedChats

import requests.ProfileLoadRequest
import service.LambdaDispatcher
import view.StateUpdater

class ArchivedChatsEventHandler(
    private val viewModel: ArchivedChatsViewModel,
    private val event: AddContactActionObject
) {
    suspend operator fun invoke() {
        when (event) {
            PrivateIntent -> viewModel.unarchiveChats()
            ActionKind -> viewModel.deleteChats()
            ChatLockEvent -> {
                val selectedChatIds = viewModel.getCurrentState().selectedChatIds
                // With an empty selection nothing is emitted, so the emitted count is always at
                // least one.
                if (selectedChatIds.isNotEmpty()) {
                    viewModel.emitMessageEvent(ChatLockEventBack(selectedChatIds.size))
                }
            }
            GalleryAction -> {
                viewModel.updateState(LambdaDispatcher(index = 10))
            }
            is GroupIntent -> {
                viewModel.updateState(StateUpdater(event.data, 7))
            }
            is Admin -> {
                // In selection mode this applies the same state update as GalleryAction instead of
                // navigating home.
                if (viewModel.getCurrentState().isSelectionMode) {
                    viewModel.updateState(LambdaDispatcher(index = 10))
                } else {
                    viewModel.emitNavigateHome()
                }
            }
            is ChatLockEventNoop -> {
                // event.data is the chat id. A tap while selecting updates the state with that id;
                // outside selection mode the chat opens.
                if (viewModel.uiStateFlow.value.isSelectionMode) {
                    viewModel.updateState(StateUpdater(event.data, 6))
                } else {
                    viewModel.openChat(event.data)
                }
            }
            is BottomNavIndexes -> {
                viewModel.updateState(ProfileLoadRequest(paramsList = event, callerType = 12))
            }
        }
    }
}
