package app.sessions

import entity.response.AuthEntity

/** Event raised when a session row is clicked. */
data class OnClickSession(val session: AuthEntity.Session) : AuthEvent
