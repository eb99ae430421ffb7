/*
 * Forwards the refresh token to authUseCase.refreshToken and returns its result unchanged.
 */
package app.socket

suspend fun AuthenticationHandler.refreshToken(refreshToken: String) =
        authUseCase.refreshToken(refreshToken)
