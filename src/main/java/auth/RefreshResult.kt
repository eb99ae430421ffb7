package auth

/**
 * How one gRPC call ended for the refresh-and-retry wrapper: [Success], [Failure] (an error that
 * needs no token refresh) or [Unauthenticated] (refresh the token once, then retry the call).
 */
sealed interface RefreshResult
