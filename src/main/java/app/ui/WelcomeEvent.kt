package app.ui

/** What the welcome screen sends its view model; welcomeNavigation handles it. */
sealed interface WelcomeEvent {
    data object ContinueClicked : WelcomeEvent
}
