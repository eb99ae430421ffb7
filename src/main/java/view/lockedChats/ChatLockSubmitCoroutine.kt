/*
 * Turns each secret-code screen action into a state update or a view-model call; every update
 * copies the current state, so untouched fields carry over.
 */
package view.lockedChats

private suspend fun submitChatLockCoroutine(
    action: CreateChatLockSecretCodeAction,
    viewModel: ChatLockSecretCodeViewModel
) {
    when (action) {
        is CreateChatLockSecretCodeAction.CodeChanged -> {
            // Input past 64 characters is cut to its first 64, and any shown error is cleared on
            // every change.
            val limited = action.code.take(64)
            viewModel.updateState { it.copy(errorMessage = null, code = limited) }
        }
        CreateChatLockSecretCodeAction.ToggleShowTurnOffDialog ->
            viewModel.updateState { it.copy(showTurnOffDialog = !it.showTurnOffDialog) }
        CreateChatLockSecretCodeAction.TurnOffSecretCode ->
            viewModel.resetSecretCode()
        CreateChatLockSecretCodeAction.BackStep ->
            viewModel.updateState { it.copy(step = ChatLockStep.Create, confirmCode = "", errorMessage = null) }
        CreateChatLockSecretCodeAction.ContinueStep ->
            viewModel.updateState { it.copy(step = ChatLockStep.Confirm, confirmCode = "", errorMessage = null) }
        CreateChatLockSecretCodeAction.SaveSecretCode ->
            viewModel.saveSecretCode()
        CreateChatLockSecretCodeAction.Back -> {
            val curr = viewModel.getUiState()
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
