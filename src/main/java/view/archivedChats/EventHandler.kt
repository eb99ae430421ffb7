/*
 * Dispatches each ChatEvent2 that ArchivedChatsViewModel receives to a state update, a navigation
 * call, an effect or one of the view model's chat operations, and some branches depend on whether
 * selection mode is on.
 */
package view.archivedChats

import app.dispatch.DispatchFunction
import view.common.StateTransform

suspend fun ArchivedChatsViewModel.handleEvent(e: ChatEvent2) {
    when (e) {
        is ContentWidthMode -> {
            // Inside selection mode this applies the same StateTransform(26) that
            // BubbleLayoutEngine uses; outside it, the screen navigates back.
            if (this.state.isSelectionMode) {
                updateState(StateTransform(26))
            } else {
                emitNavigateBack()
            }
        }
        BubbleLayoutEngine -> {
            updateState(StateTransform(26))
        }
        is ActionRequest -> {
            val chatId = e.chatId
            // In selection mode a tap toggles the chat's id through StateUpdater kind 0; otherwise
            // the chat opens.
            if (stateFlow.value.isSelectionMode) {
                updateState(StateUpdater(chatId, 0))
            } else {
                openChat(chatId)
            }
        }
        is AuthenticationHandler -> {
            // Kind 1 starts selection with only this chat and leaves an existing selection
            // unchanged.
            updateState(StateUpdater(e.chatId, 1))
        }
        is AppUpdateAction -> {
            updateState(DispatchFunction(e, 29))
        }
        ApkDownloader -> {
            unarchiveSelectedChats()
        }
        CommonLambdaHolder -> {
            val s = this.state.selectedChatIds
            // No dialog appears when nothing is selected; the dialog gets the selection count, for
            // example 3 for three chats.
            if (s.isEmpty()) return
            sendEffect(ShowDeleteConfirmationDialog(s.size))
        }
        CachedPath -> {
            deleteSelectedChats()
        }
    }
}
