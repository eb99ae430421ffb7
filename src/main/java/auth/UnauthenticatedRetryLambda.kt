/*
 * Wraps a gRPC call so that an UNAUTHENTICATED result gets one token refresh and, only if that
 * refresh succeeds, a single repeat of the same block. Every path returns the ResultState held
 * inside the outcome wrapper, not the wrapper itself.
 */
package auth

import co.touchlab.kermit.Logger
import app.token.AuthFlows as AccessTokenFlow
import app.token.Success as RefreshSuccess

/**
 * Runs [block]; when it ends UNAUTHENTICATED, refreshes the token via [handler] and,
 * on success, runs the same call once more.
 */
internal suspend fun unauthenticatedRetryLambda(
    block: suspend () -> Any?,
    handler: GrpcTokenRefreshHandler,
): Any? {
    // Captured before the first call and handed to the refresh as the access token that was in
    // use.
    val tokenAtStart = AccessTokenFlow.accessToken.value?.takeIf { it.isNotBlank() }
    val before = CallClick.call(block)
    val grpcOutcome: Any? = when (before) {
                is Success -> before.result
                is Failure -> before.result
                is Unauthenticated -> {
                    Logger.i("gRPC UNAUTHENTICATED — refreshing via TokenRefreshCoordinator then retrying the same call")

                    // May suspend through several backoff rounds; returns only on success or a
                    // terminal failure.
                    val refreshOutcome = handler.refreshWithRetry(tokenAtStart)

                    if (refreshOutcome is RefreshSuccess) {
                            // The block runs again at most once; a second UNAUTHENTICATED is
                            // logged and returned, not refreshed again.
                            val after = CallClick.call(block)
                            when (after) {
                                is Success -> after.result
                                is Failure -> after.result
                                is Unauthenticated -> {
                                    Logger.e("gRPC still UNAUTHENTICATED after refresh: ${after.status} ${after.message}")

                                    after.result
                                }
                            }
                        } else {
                            // When the refresh fails terminally, the first call's error is
                            // returned.
                            val errorState = before.result
                            errorState
                        }
                }
            }
    return grpcOutcome
}
