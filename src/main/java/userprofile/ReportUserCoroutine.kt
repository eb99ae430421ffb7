/*
 * Reports the profile's user through blockUserUseCase. When blockAfterReport is set, it then
 * blocks the user with a second call on the same use case. The two requests run strictly in
 * sequence, and isLoaded is cleared when the whole flow ends.
 */
package userprofile

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity

import entity.ResultState

/**
 * Coroutine body that reports the profile's user.
 */
internal class ReportUserCoroutine(val viewModel: UserProfileViewModel, val blockAfterReport: Boolean) {
    /**
     * Reports the user.
     *
     * Updates the state, then uses BlockUserUseCase to report the user.
     * On success, logs the result.
     * On failure, emits error.
     * Optionally blocks the user after reporting.
     * Always resets isLoaded at the end.
     */
    suspend fun run() {
        try {
            // Kind 1 hides the report confirmation before the report request starts.
            viewModel.updateState(StateReducer(1))

            val reportState = viewModel.blockUserUseCase.reportUser(viewModel.userId)

            when (reportState) {
                is ResultState.Success -> {
                    val logger = Logger
                    val severity = Severity.Info
                    if (logger.config.minSeverity <= severity) {
                        logger.processLog(severity, logger.tag, null, "UserProfilePageVM: User reported successfully")
                    }

                    // If blockAfterReport is true, also block the user
                    if (blockAfterReport) {
                        // The block is attempted only after a successful report. A failed report
                        // skips it and emits only the report error.
                        val blockState = viewModel.blockUserUseCase.blockUser(viewModel.userId)

                        when (blockState) {
                            is ResultState.Success -> {
                                val blockLogger = Logger
                                val blockSeverity = Severity.Info
                                if (blockLogger.config.minSeverity <= blockSeverity) {
                                    blockLogger.processLog(blockSeverity, blockLogger.tag, null, "UserProfilePageVM: User blocked successfully after report")
                                }
                            }

                            is ResultState.Error -> viewModel.emitError(blockState.error)
                        }
                    }
                }

                is ResultState.Error -> viewModel.emitError(reportState.error)
            }
        } finally {
            // This is cleared whether the report, the follow-up block, or neither succeeded, and
            // also when a call throws.
            viewModel.isLoaded = false
        }
    }
}
