package view.privacy

import app.screen.NavigationRequest

/** The message effect the privacy view model sends after a settings write: a toast on success, a snackbar on failure. */
enum class PrivacyMessage : NavigationRequest {
    TOAST_MESSAGE,
    SNACKBAR_MESSAGE,
}
