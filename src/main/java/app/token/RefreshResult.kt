package app.token

/**
 * Outcome of one token refresh: [Success] with the new pair, [RetryableFailure] (transport or server
 * trouble, try again later) or [TerminalFailure] (the refresh token is no longer accepted).
 */
sealed interface RefreshResult
