/*
 * Asks the view model's use case to unblock one user and, on success, sets the unblock-in-progress
 * state; it then optionally calls the user again and logs at Info level.
 */
package callDetail

import app.config.LogLevel2 as LogLevel
import app.config.LogRegistry
import app.config.LogSettings
import entity.ResultState

internal class UnblockUserCoroutine(
    private val viewModel: CallDetailViewModel,
    private val userId: String,
    private val shouldReload: Boolean
) {
    suspend fun run() {
        try {
            when (val result = viewModel.blockUserUseCase.unblockUser(userId)) {
                is ResultState.Success -> {
                    viewModel.updateState(CallStateReducer.SetUnblockInProgress)
                }

                is ResultState.Error -> {
                    viewModel.emitError(result.error)
                    // Returning here skips both the reload and the log, but the finally block
                    // still runs.
                    return
                }
            }

            if (shouldReload) {
                viewModel.callUser()
            }

            val logger = LogRegistry.DEFAULT
            // The log line is written only when the configured minimum level admits Info.
            if ((logger.settings as LogSettings).minLevel <= LogLevel.Info) {
                logger.log(LogLevel.Info, "CallDetailPageVM: User unblocked successfully")
            }
        } finally {
            // Lets block and unblock actions run again
            viewModel.isBlockInProgress = false
        }
    }
}
