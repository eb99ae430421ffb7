/*
 * Coroutine body that saves the session token and, only when one is given, the refresh token; a
 * null refresh token leaves the stored one as it is.
 */
package app.di

import datasource.UserLocalDataSource
import kotlinx.coroutines.CoroutineScope

class SaveTokensTask(
    private val storage: UserLocalDataSource,
    private val accessToken: String,
    private val refreshToken: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        storage.saveSessionToken(accessToken)
        refreshToken?.let { token ->
            storage.saveRefreshToken(token)
        }
    }
}
