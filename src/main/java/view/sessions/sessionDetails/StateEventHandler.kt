package view.sessions.sessionDetails

/**
 * Forwards each screen event to the matching view-model action.
 */
internal suspend fun StateEventHandler(
    event: UiEvent,
    viewModel: SessionDetailsViewModel
) {
    when (event) {
        is UiEvent.NavigateBack -> viewModel.emitNavigateBack()
        is SessionDetailsEvent.OnTerminateSession -> viewModel.terminateCurrentSession()
    }
}
