package view.sessions.sessionDetails

/** What the session details screen sends to [SessionDetailsViewModel.sendEvent]. */
sealed interface SessionDetailsEvent {
    data object NavigateBack : SessionDetailsEvent
    data object OnTerminateSession : SessionDetailsEvent
}
