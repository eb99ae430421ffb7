/*
 * Sets contactsPermissionDenied when permission is missing; otherwise calls
 * onContactsPermissionGranted only if the UI state doesn't yet record permission.
 */
package view.newChat

internal suspend fun NewChatViewModel.checkContactPermission() {
    val hasPermission = contactPermissionUseCase.hasContactPermission()
    if (!hasPermission) {
        updateState { copy(contactsPermissionDenied = true) }
        return
    }

    if (!getUiState().hasContactPermission) {
        onContactsPermissionGranted(true)
    }
}
