/*
 * Loads contacts in a new view-model coroutine when contact permission is granted; otherwise shows
 * the permission warning with showActionIDictionary false.
 */
package ui.newgroup

internal suspend fun checkContactPermissionCoroutine(viewModel: NewGroupViewModel) {
    if (viewModel.contactPermissionUseCase.hasContactPermission()) {
        viewModel.launchInViewModelScope {
            loadAllContactsCoroutine(viewModel)
        }
    } else {
        viewModel.updateState { state ->
            state.withWarning(state.getPermissionText(), showActionIDictionary = false)
        }
    }
}
