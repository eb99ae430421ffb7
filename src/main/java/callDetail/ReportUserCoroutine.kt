/*
 * Reports a user and, when alsoBlock is set, then blocks them with the same use case. The call
 * menu closes before the request and a success is logged. A failed report skips the block
 * entirely, and either failure goes to emitError.
 */
package callDetail

import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings
import entity.ResultState

class ReportUserCoroutine(private val viewModel: CallDetailViewModel,private val userId: String,private val alsoBlock: Boolean) {
    suspend fun execute() {
        try {
            viewModel.updateState(CallStateReducer(12))

            when (val result = viewModel.blockUserUseCase.reportUser(userId)) {
                is ResultState.Success -> {
                    val logger = LogRegistry.logger
                    if ((logger.config as LogSettings).minLevel <= LogLevel2.Info) {
                        logger.log(LogLevel2.Info, "UserProfilePageVM: User reported successfully")
                    }

                    // If also blocking, proceed with block
                    if (alsoBlock) {
                        // The block is attempted only after the report succeeded, and a block
                        // failure does not undo the report.
                        when (val blockResult = viewModel.blockUserUseCase.blockUser(userId)) {
                            is ResultState.Success -> {
                                // Code 13 sets selectionModeActive, the same change a plain block
                                // makes through code 11.
                                viewModel.updateState(CallStateReducer(13))
                                val blockLogger = LogRegistry.logger
                                if ((blockLogger.config as LogSettings).minLevel <= LogLevel2.Info) {
                                    blockLogger.log(LogLevel2.Info, "CallDetailPageVM: User blocked successfully after report")
                                }
                            }
                            is ResultState.Error -> {
                                viewModel.emitError(blockResult.error)
                            }
                        }
                    }
                }

                is ResultState.Error -> {
                    viewModel.emitError(result.error)
                }
            }

        } finally {
            // Cleared in finally on every exit path, including when only a report was made and no
            // block was attempted.
            viewModel.isBlockInProgress = false
        }
    }

}
