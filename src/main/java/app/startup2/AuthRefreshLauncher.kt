package app.startup2

import app.token.TokenRefreshCoordinator

/**
 * AuthRefreshLauncher
 * Refreshes the access token through the TokenRefreshCoordinator.
 */
class AuthRefreshLauncher(
    private val email: String,
    private val password: String,
    private val coordinator: AppReadinessCoordinator
) {

    // call TokenRefreshCoordinator
    suspend fun refresh() : Any = TokenRefreshCoordinator.refreshAccessToken(
        email = email,
        password = password
    ) { passwordRaw -> coordinator.authUseCase.refreshToken(passwordRaw) }
}
