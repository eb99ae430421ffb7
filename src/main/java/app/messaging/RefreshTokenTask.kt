/*
 * Forwards a token refresh to the owner's auth use case.
 */
package app.messaging

private class RefreshTokenTask(private val owner: AuthenticationHandler) {
    suspend operator fun invoke(token: String) = owner.authUseCase.refreshToken(token)
}
