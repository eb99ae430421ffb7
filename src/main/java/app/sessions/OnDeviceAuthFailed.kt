package app.sessions

/** Event raised when device authentication fails, carrying the failure message. */
data class OnDeviceAuthFailed(val message: String) : AuthEvent
