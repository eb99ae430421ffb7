/*
 * Sends each session-details event to the matching view-model action: going back or terminating
 * the session.
 */
package view.sessions.sessionDetails

internal suspend fun StateEventHandler(
    event: SessionDetailsEvent,
    viewModel: SessionDetailsViewModel
) {
    when (event) {
        is SessionDetailsEvent.NavigateBack -> viewModel.navigateBack()
        is SessionDetailsEvent.OnTerminateSession -> viewModel.terminateCurrentSession()
    }
}
