package app.navigation

import app.screen.NavigationRequest

/** Pops only the current destination and stores no result. */
data object NavigateBack : NavigationRequest

/** Pops back to the home route, keeping home itself on the stack. */
data object PopToHome : NavigationRequest
