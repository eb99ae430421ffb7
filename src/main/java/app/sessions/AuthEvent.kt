package app.sessions

/** What the sessions screen sends to [SessionsViewModel.onEvent]. */
sealed interface AuthEvent

data object BackClicked : AuthEvent

data object RefreshRequested : AuthEvent

data object CameraMlClicked : AuthEvent

/** A scanned pairing QR code; [token] is the pairing id to approve. */
data class QrScanned(val token: String) : AuthEvent
