/*
 * Runs the post-call cleanup on the view model, first waiting one second when the session status
 * is ENDED.
 */
package view.call

import dataModel.CallSessionStatus
import kotlinx.coroutines.delay

internal class EndedCallDelay(
    private val status: CallSessionStatus,
    private val viewModel: CallViewModel
) {
    suspend operator fun invoke() {
        if (status == CallSessionStatus.ENDED) {
            delay(1000)
        }
        viewModel.cleanUpAfterCall()
    }
}
