/*
 * Shows loading while contact permission is requested; on denial it clears loading and records no
 * permission, and on grant it keeps loading and launches ContactAndChatLoader.
 */
package app.chat.contacts

internal suspend fun ForwardMessageViewModel.requestContactPermissionFlow() {
    updateState { copy(isLoading = true) }

    val granted = contactPermissionUseCase.requestContactPermission()

    if (!granted) {
        updateState { copy(isLoading = false, hasContactPermission = false) }
        return
    }

    updateState { copy(isLoading = true, hasContactPermission = true) }
    launchInViewModelScope { ContactAndChatLoader() }
}
