/*
 * Turns each secret-code screen action into a state update or a view-model call; every update
 * copies the current state, so untouched fields carry over.
 */
package view.lockedChats

internal suspend fun submitChatLockCoroutine(
    action: CreateChatLockSecretCodeEvent,
    viewModel: ChatLockSecretCodeViewModel
) {
    when (action) {
        is CreateChatLockSecretCodeEvent.OnChangeCode -> {
            // Input past 64 characters is cut to its first 64, and any shown error is cleared on
            // every change. The Confirm step types into confirmCode (the field it shows).
            val limited = action.code.take(64)
            viewModel.updateState {
                if (it.step == ChatLockStep.Confirm) it.copy(errorMessage = null, confirmCode = limited)
                else it.copy(errorMessage = null, code = limited)
            }
        }
        CreateChatLockSecretCodeEvent.ToggleShowTurnOffDialog ->
            viewModel.updateState { it.copy(showTurnOffDialog = !it.showTurnOffDialog) }
        CreateChatLockSecretCodeEvent.TurnOffSecretCode ->
            viewModel.resetSecretCode()
        CreateChatLockSecretCodeEvent.BackStep ->
            viewModel.updateState { it.copy(step = ChatLockStep.Create, confirmCode = "", errorMessage = null) }
        CreateChatLockSecretCodeEvent.ContinueStep ->
            viewModel.updateState { it.copy(step = ChatLockStep.Confirm, confirmCode = "", errorMessage = null) }
        CreateChatLockSecretCodeEvent.OnClickContinue ->
            viewModel.saveSecretCode()
        CreateChatLockSecretCodeEvent.Back -> {
            val curr = viewModel.uiState.value
            // Back is ignored while isSubmitting is true; otherwise it closes the turn-off dialog
            // first, then steps from Confirm back to Create, and navigates home only from Create
            // with no dialog open.
            if (!curr.isSubmitting) {
                if (curr.showTurnOffDialog) {
                    viewModel.updateState { it.copy(showTurnOffDialog = false) }
                } else if (curr.step == ChatLockStep.Confirm) {
                    viewModel.updateState { it.copy(step = ChatLockStep.Create, confirmCode = "", errorMessage = null) }
                } else {
                    viewModel.emitNavigateHome()
                }
            }
        }
    }
}
