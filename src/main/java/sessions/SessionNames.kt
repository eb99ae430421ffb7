package sessions

import app.sessions.describeSession
import entity.response.AuthEntity

/** The name a session is shown and renamed under: its own display name, else its platform and OS ("" with no session). */
fun sessionDisplayName(session: AuthEntity.Session?): String =
    session?.displayName?.takeIf { it.isNotBlank() } ?: session?.let { describeSession(it) }.orEmpty()
