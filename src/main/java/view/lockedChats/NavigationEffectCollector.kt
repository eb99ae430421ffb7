/*
 * Maps each ChatLockSettingsEvent to a view-model call. Back navigates home, and Admin sets
 * loading while clearing the error and dialog flags. NoOp opens the secret code screen, in edit
 * mode when a secret is already set, and the hide toggle stores its new value.
 */
package view.lockedChats

import navigation.destinations.ChatGraphDestinations

internal suspend fun NavigationEffectCollector(
    event: ChatLockSettingsEvent,
    viewModel: ChatLockSettingsViewModel,
) {
    when (event) {
        ChatLockSettingsEvent.Back -> {
            viewModel.emitNavigateHome()
        }

        // The page sends Admin for the secret-code row; the settings state has no loading, error
        // or dialog fields, so both open the secret-code screen.
        ChatLockSettingsEvent.Admin, ChatLockSettingsEvent.NoOp -> {
            viewModel.showInfo(
                destination =
                    ChatGraphDestinations.CreateChatLockSecretCodeScreen(
                        isChanging = viewModel.isChatLockSecretSet(),
                    ),
            )
        }
        is HideLockedChatsChanged -> {
            viewModel.setHideLockedChatsSuspend(event.hideLockedChats)
        }

    }
}
