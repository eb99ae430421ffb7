package app.token

import co.touchlab.kermit.Logger
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Single-flight guard: only one refresh POST in flight at a time.
 * Additional callers wait and reuse the stored tokens if another path
 * already refreshed them.
 */
object TokenRefreshCoordinator {

    /**
     * Mutex is not reentrant, so a refresh lambda that calls refreshAccessToken again would
     * deadlock.
     */
    private val refreshMutex = Mutex()

    suspend fun refreshAccessToken(
        triggerToken: String,
        failedAccessToken: String?,
        refresh: suspend (String) -> RefreshResult
    ): RefreshResult = refreshMutex.withLock {
        // Blank stored tokens count as absent, so a blank token falls through to the POST.
        val current = AuthFlows.refreshToken.value?.takeIf { it.isNotBlank() }
        val currentAccess = AuthFlows.accessToken.value?.takeIf { it.isNotBlank() }

        // Access token already replaced by another caller.
        if (currentAccess != null &&
            current != null &&
            failedAccessToken != null &&
            failedAccessToken.isNotBlank() &&
            currentAccess != failedAccessToken
        ) {
            // Only the first 12 characters of each token are logged.
            Logger.i(
                "TokenRefreshCoordinator: access already refreshed by another path (failedAccess=${failedAccessToken.take(12)}… " +
                    "but SessionManager has ${currentAccess.take(12)}…) — reusing existing tokens without POST"
            )
            // This check needs both stored tokens and a non-blank failedAccessToken; otherwise the
            // rotation check below decides.
            return@withLock Success(currentAccess, current)
        }

        // Refresh token already rotated by another caller.
        if (current != null && current != triggerToken && currentAccess != null) {
            Logger.i(
                "TokenRefreshCoordinator: refresh token already rotated by another path (triggerToken=${triggerToken.take(12)}… " +
                    "but SessionManager has ${current.take(12)}…) — reusing existing tokens without POST"
            )
            // This compares refresh tokens only, so it also covers callers that passed no failed
            // access token.
            return@withLock Success(currentAccess, current)
        }

        Logger.i("TokenRefreshCoordinator: performing refresh POST for triggerToken=${triggerToken.take(12)}…")
        // refresh runs while holding the lock, so concurrent callers queue behind it. Its result
        // is returned unchanged, and nothing here writes tokens to SessionManager.
        refresh(triggerToken)
    }
}
