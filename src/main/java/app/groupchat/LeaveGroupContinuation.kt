/*
 * Leaves the current chat through leaveGroupUseCase, dismissing the screen on success only when
 * history was cleared, and passes any failure to emitError.
 */
package app.groupchat

import app.common.dispatchDismiss
import entity.ResultState

suspend fun GroupChatViewModel.leaveGroupContinuation(clearHistory: Boolean) {
    val leaveGroupUseCase = this.leaveGroupUseCase
    val data = leaveGroupUseCase.invoke(this.chatId, clearHistory)
    when (data) {
        is ResultState.Success -> {
            // Without clearing history, the screen stays open after leaving.
            if (clearHistory) {
                dispatchDismiss()
            }
        }

        is ResultState.Error -> {
            emitError(data.error)
        }
    }
}
