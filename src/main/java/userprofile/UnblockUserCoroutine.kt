/*
 * Unblocks the profile's user. On success it refreshes the contact through ContactStateUpdater
 * kind 8 and emits NavigateBackWithJoinChat with the direct chat id and user id. Failures go to
 * emitError.
 */
package userprofile

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity

import contacts.ContactStateUpdater
import entity.ResultState

/**
 * Coroutine body that unblocks the profile's user.
 */
internal class UnblockUserCoroutine(val viewModel: UserProfileViewModel) {
    /**
     * Unblocks the user.
     *
     * Uses BlockUserUseCase to unblock the user.
     * On success, updates the contact in the state, navigates back with the direct chat id and logs the result.
     * On failure, emits error.
     * Always resets isLoaded at the end.
     */
    suspend fun run() {
        try {
            // Unlike the block and report flows, no state update comes before this request.
            val unblockState = viewModel.blockUserUseCase.unblockUser(viewModel.userId)

            when (unblockState) {
                is ResultState.Success -> {
                    val currentContact =
                        (viewModel.currentState as UserProfileState).contact

                    // Without a contact in the state, the update is skipped, but the navigation
                    // event is still emitted.
                    if (currentContact != null) {
                        viewModel.updateState(ContactStateUpdater(currentContact, 8))
                    }

                    // This reads currentState again after updateState rather than reusing
                    // currentContact. A missing contact or directChatId yields an empty string.
                    val directChatId = (viewModel.currentState as UserProfileState).contact?.directChatId ?: ""
                    viewModel.emitMessageEvent(NavigateBackWithJoinChat(directChatId, viewModel.userId))
                    val logger = Logger
                    val severity = Severity.Info
                    if (logger.config.minSeverity <= severity) {
                        logger.processLog(severity, logger.tag, null, "ChatPageVM: User unblocked successfully")
                    }
                }

                is ResultState.Error -> viewModel.emitError(unblockState.error)
            }
        } finally {
            viewModel.isLoaded = false
        }
    }
}
