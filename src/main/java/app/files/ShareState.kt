package app.files

/**
 * What ShareIntentHandler holds for an incoming share: nothing, a session still being filled, or a
 * committed share ([ShareReady]).
 */
sealed interface ShareState

data object ShareIdle : ShareState

data class ShareSession(val sessionId: Long) : ShareState
