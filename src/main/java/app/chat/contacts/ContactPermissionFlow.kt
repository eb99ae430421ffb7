package app.chat.contacts

/**
 * Denial leaves the screen on the permission state and never starts the loader.
 */
internal suspend fun ForwardMessageViewModel.requestContactPermissionFlow() {
    updateState { copy(chatState = ChatState.LoadingContacts) }

    val granted = contactPermissionUseCase.requestContactPermission()

    if (!granted) {
        updateState { copy(chatState = ChatState.ContactsReadPermission) }
        return
    }

    updateState { copy(chatState = ChatState.LoadingContacts) }
    launchInViewModelScope { ContactAndChatLoader(vm = this@requestContactPermissionFlow) }
}
