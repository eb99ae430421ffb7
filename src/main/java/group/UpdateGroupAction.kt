/*
 * Saves the edited name, description and image from the current UI state through the update use
 * case. It navigates home on success, and on error it applies a different state transform and
 * emits the error.
 */
package group

import entity.ResultState
import app.group.members.StateTransform
import useCase.UpdateGroupUseCase

internal suspend fun GroupSettingsViewModel.updateGroup() {
    val snapshot = getUiState() as GroupSettingsState
    // Invalid form state ends the call before any state change or request is made.
    if (!snapshot.isValid) return

    updateState(StateTransform(13))
    emitBack()

    val params = UpdateGroupUseCase.Params(
        chatId,
        snapshot.groupName,
        snapshot.groupDescription,
        snapshot.groupImageUri
    )

    when (val result = updateGroupUseCase(params)) {
        is ResultState.Success -> {
            emitNavigateHome()
        }
        is ResultState.Error -> {
            updateState(StateTransform(14))
            emitError(result.error)
        }
    }
}
