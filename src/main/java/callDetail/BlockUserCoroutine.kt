/*
 * Blocks one user and reflects the outcome in state. The message menu closes first, success turns
 * on selection mode and is logged, and failure goes to emitError.
 */
package callDetail

import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings
import entity.ResultState

class BlockUserCoroutine(private val viewModel: CallDetailViewModel,private val userId: String) {

    suspend fun execute() {
        try {
            viewModel.updateState(CallStateReducer(10))

            when (val result = viewModel.blockUserUseCase.blockUser(userId)) {
                is ResultState.Success -> {
                    viewModel.updateState(CallStateReducer(11))
                    val logger = LogRegistry.logger
                    if ((logger.config as LogSettings).minLevel <= LogLevel2.Info) {
                        logger.log(LogLevel2.Info, "UserProfilePageVM: User blocked successfully")
                    }
                }

                is ResultState.Error -> {
                    viewModel.emitError(result.error)
                }
            }
        } finally {
            // Sits in finally so isBlockInProgress is cleared after success, error or
            // cancellation.
            viewModel.isBlockInProgress = false
        }

    }


}
