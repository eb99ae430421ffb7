/*
 * Starts the contact-and-chat load only when contact permission is granted; otherwise it clears
 * the loading flag.
 */
package app.chat.contacts

suspend fun ForwardMessageViewModel.ContactPermissionCheck() {
    val hasPermission = contactPermissionUseCase.hasContactPermission()
    
    if (hasPermission) {
        launchSafely { ContactAndChatLoader() }
    } else {
        updateState { it.copy(isLoading = false) }
    }
}
