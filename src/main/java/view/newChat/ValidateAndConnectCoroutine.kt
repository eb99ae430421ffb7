/*
 * Sends an invite through the view model's inviteSender. A failed send shows an error and leaves
 * the invite open. A successful send cancels any invite text job and applies the same state update
 * that DismissInvite does.
 */
package view.newChat

import app.chat.resources.ChatLockStrings
import app.model.ErrorMessage
import app.model.ErrorType

suspend fun validateAndConnectCoroutine(viewModel: NewChatViewModel, phoneNumber: String, message: String) {
    if (!viewModel.inviteSender.send(phoneNumber, message)) {
        viewModel.emitShowMessage(
            ErrorMessage(
                ChatLockStrings.inviteFailed,
                ErrorType.ERROR
            )
        )
        return
    }
    viewModel.inviteTextJob?.cancel()
    viewModel.inviteTextJob = null
    viewModel.updateState(NewChatStateUpdate(10))
}
