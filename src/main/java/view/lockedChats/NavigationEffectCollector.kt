/*
 * Maps each ChatLockSettingsEvent to a view-model call. Back navigates home, and Admin sets
 * loading while clearing the error and dialog flags. NoOp opens the secret code screen, in edit
 * mode when a secret is already set, and the hide toggle stores its new value.
 */
package view.lockedChats

import navigation.destinations.ChatGraphDestinations

internal suspend fun NavigationEffectCollector(
    event: ChatLockSettingsEvent,
    viewModel: LockedChatsViewModel2,
) {
    when (event) {
        ChatLockSettingsEvent.Back -> {
            viewModel.emitNavigateHome()
        }

        ChatLockSettingsEvent.Admin ->{
            viewModel.updateState {
                copy(isLoading = true, error = null, showSecretCodeDialog = false)
            }
        }

        ChatLockSettingsEvent.NoOp -> {
            viewModel.showInfo(
                destination =
                    ChatGraphDestinations.CreateChatLockSecretCodeScreen(
                        editMode = viewModel.isChatLockSecretSet(),
                    ),
            )
        }
        is ChatLockSettingsEvent.HideLockedChatsChanged -> {
            viewModel.setHideLockedChatsSuspend(event.hideLockedChats)
        }

    }
}
