/*
 * Reports the view model's user through the block use case and blocks them too when the
 * constructor flag is set. Each failure goes to the view model's error emitter.
 */
package app.model.chat

import app.logging.Log2 as Log
import entity.ResultState

/**
 * Coroutine to report user and optionally block them.
 */
class ReportAndBlockUserCoroutine(
    private val viewModel: UserProfileViewModel,
    private val blockAfterReport: Boolean
) {
    suspend operator fun invoke() {
        when (val reportState = viewModel.blockUserUseCase.reportUser(viewModel.userId)) {
            is ResultState.Success -> {
                Log.i { "UserProfilePageVM: User reported successfully" }
            }
            is ResultState.Error -> {
                viewModel.emitError(reportState.error)
                // A failed report stops here, so the block call is never made even when blocking
                // was requested.
                return
            }
        }

        if (blockAfterReport) {
            when (val blockState = viewModel.blockUserUseCase.blockUser(viewModel.userId)) {
                is ResultState.Success -> {
                    Log.i { "UserProfilePageVM: User blocked successfully after report" }
                }
                is ResultState.Error -> {
                    viewModel.emitError(blockState.error)
                }
            }
        }
    }
}
