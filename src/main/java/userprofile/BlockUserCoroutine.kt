/*
 * Runs the block flow for the profile's user. It hides the confirmation through StateReducer(0),
 * awaits blockUserUseCase, then logs or emits the error, and clears isLoaded on every exit.
 */
package userprofile

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity

import entity.ResultState

/**
 * Coroutine body that blocks the profile's user.
 */
internal class BlockUserCoroutine(val viewModel: UserProfileViewModel) {
    /**
     * Blocks the user.
     *
     * Updates the state, then uses BlockUserUseCase to block the user.
     * On success, logs the result.
     * On failure, emits error.
     * Always resets isLoaded at the end.
     */
    suspend fun run() {
        try {
            // Kind 0 runs before the request, so the dialog is already gone while the call is
            // pending.
            viewModel.updateState(StateReducer(0))

            val blockState = viewModel.blockUserUseCase.blockUser(viewModel.userId)

            when (blockState) {
                is ResultState.Success -> {
                    val logger = Logger
                    val severity = Severity.Info
                    if (logger.config.minSeverity <= severity) {
                        logger.processLog(severity, logger.tag, null, "UserProfilePageVM: User blocked successfully")
                    }
                }

                is ResultState.Error -> viewModel.emitError(blockState.error)
            }
        } finally {
            // This runs after success, error, a thrown exception or cancellation alike.
            viewModel.isLoaded = false
        }
    }
}
