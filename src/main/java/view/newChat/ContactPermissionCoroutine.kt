/*
 * Asks for contact permission. A denial records it and navigates back. A grant starts the contact
 * and device-contact observers, then loads contacts under a progress indicator that the finally
 * block clears even if loading throws.
 */
package view.newChat

// ============================================================
// PERMISSION
// ============================================================

internal suspend fun NewChatViewModel.contactPermissionCoroutine() {
    val granted = contactPermissionUseCase.requestContactPermission()
    if (!granted) {
        dispatch(NewChatAction.SetPermissionDenied)
        emitEvent(NavigateBackEvent())
        return
    }

    dispatch(NewChatAction.PermissionResult(granted = true))

    launchInViewModelScope { observeContacts() }
    launchInViewModelScope { observeDeviceContacts() }

    dispatch(NewChatAction.ShowLoadProgress)
    try {
        loadContacts(true)
    } finally {
        dispatch(NewChatAction.StopLoadProgress)
    }
}
