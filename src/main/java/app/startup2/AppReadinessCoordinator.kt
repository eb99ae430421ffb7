/*
 * Runs a one-time startup sequence on a background coroutine and exposes its outcome through
 * startStateFlow, which holds DefaultHolder.INSTANCE until publishReady replaces it with Ready.
 * The sequence waits for the database and checks for a stored refresh token. If one exists, it
 * refreshes the access token when that token is missing or near expiry. It then runs an update
 * check unless a deep-link call is pending, picks the start destination from the auth and profile
 * state, and warms up chats before publishing when that destination is Home.
 */
package app.startup2

import co.touchlab.kermit.Logger
import app.core.DeepLinkHandler
import app.core.DeviceUtils
import app.database.DatabaseManager
import entity.response.UpdateEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import navigation.destinations.HomeGraphDestinations
import navigation.destinations.LoginGraphDestinations
import navigation.destinations.SplashGraphDestinations
import repository.UserRepository
import navigation.NavDestinationRoute
import app.token.AuthFlows
import app.token.JwtUtils
import app.token.RetryableFailure
import app.token.Success
import app.token.TerminalFailure
import app.token.TokenRefreshCoordinator
import useCase.AuthUseCase
import useCase.CheckUpdateUseCase
import useCase.GetChatsUseCase
import useCase.PublishQuantumContactsUseCase

class AppReadinessCoordinator(
    private val dataBase: DatabaseManager,
    private val userRepository: UserRepository,
    internal val checkUpdateUseCase: CheckUpdateUseCase,
    private val authUseCase: AuthUseCase,
    internal val deviceUtils: DeviceUtils,
    private val getChatsUseCase: GetChatsUseCase,
    private val publishQuantumContactsUseCase: PublishQuantumContactsUseCase
) {

    /**
     * Supervisor job: a failure in one launched child, such as the contact-publishing job, does
     * not cancel the scope or its other children.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private val startState = MutableStateFlow<StartState>(DefaultHolder.INSTANCE)
    val startStateFlow = startState.asStateFlow()

    private val warmUpStarted = AtomicBoolean(false)

    fun start() {
        // Only the first call launches the sequence; later calls return at once, even while the
        // first run is still in progress.
        if (!warmUpStarted.compareAndSet(false, true)) return

        scope.launch {
            withContext(Dispatchers.Default) { dataBase.awaitDatabase() }
            // Let pending main-thread work run first
            withContext(Dispatchers.Main) { }

            // A blank value counts as no token; this reads only the repository, while
            // refreshSessionIfNeeded prefers the in-memory AuthFlows value.
            val hasRefreshToken = !userRepository.getRefreshTokenValue().isNullOrBlank()
            val hasPendingCall = DeepLinkHandler.pendingCall != null

            // Short-circuits, so no refresh is tried without a stored refresh token.
            val isAuthenticated = hasRefreshToken && refreshSessionIfNeeded()

            // A timed-out update check yields null, the same as no update, so startup waits at
            // most three seconds here.
            val updateInfo = if (hasPendingCall) null
            else withTimeoutOrNull(UPDATE_CHECK_TIMEOUT_MS) { UpdateCheckTask(this@AppReadinessCoordinator).check() }

            val destination = if (isAuthenticated) {
                if (userRepository.isProfileSetupPending())
                    LoginGraphDestinations.ProfileSetupDestination
                else
                    HomeGraphDestinations.HomeGraph
            } else {
                resolveUnauthenticatedDestination()
            }

            // Warm-up runs before publishReady, so Home is released only after warm-up finishes,
            // fails or hits its two-second limit.
            if (destination == HomeGraphDestinations.HomeGraph) {
                warmUpChats()
            }

            publishReady(destination, updateInfo)

            // Launched separately after Ready so that contact publishing never delays navigation.
            if (isAuthenticated) {
                scope.launch { publishQuantumContactsUseCase() }
            }
        }
    }

    /**
     * Users flagged to skip the welcome flow go straight to the login graph; all others see the
     * splash graph.
     */
    fun resolveUnauthenticatedDestination(): NavDestinationRoute =
        if (userRepository.shouldSkipWelcome())
            LoginGraphDestinations.LoginGraph
        else
            SplashGraphDestinations.SplashGraph

    fun publishReady(startDestination: Any, entity: UpdateEntity?) {
        startState.value = Ready(startDestination, entity)
        Logger.i { "AppReadinessCoordinator: Released with destination $startDestination, updateAvailable=${entity != null}" }
    }

    suspend fun warmUpChats() {
        try {
            // Null means the two-second limit passed; a completed warm-up returns Unit.
            val result = withTimeoutOrNull<Unit>(CHAT_WARM_UP_TIMEOUT_MS) { getChatsUseCase.warmUp() }
            if (result == null) {
                Logger.w { "AppReadinessCoordinator: chat warm-up timed out — continuing to Home" }
            }
        } catch (e: CancellationException) {
            // Cancellation must propagate so the coroutine actually stops; only ordinary
            // exceptions are logged and swallowed.
            throw e
        } catch (e: Exception) {
            Logger.e { "AppReadinessCoordinator: chat warm-up failed - ${e.message}" }
        }
    }

    /**
     * Proactively refreshes the access token on startup when we already hold a refresh token.
     *
     * When the access token is missing, expired or near expiry, the refresh token is exchanged
     * before continuing. Timeouts and retryable failures keep the session; terminal failures
     * clear the stored tokens.
     */
    @OptIn(ExperimentalEncodingApi::class)
    suspend fun refreshSessionIfNeeded(): Boolean {
        // The in-memory token wins over the stored one; with neither, the session is treated as
        // unauthenticated.
        val refreshToken = AuthFlows.refreshToken.value
            ?: userRepository.getRefreshTokenValue()
            ?: return false

        val accessToken = AuthFlows.accessToken.value
            ?: userRepository.getAccessTokenValue()
        val nowSec = System.currentTimeMillis() / 1000L

        // A missing or blank access token skips the expiry check and forces a refresh.
        if (!accessToken.isNullOrBlank()) {
            // Read the exp claim from the JWT payload
            val expSec = accessToken.split('.')
                .takeIf { it.size >= 2 }
                ?.let { parts ->
                    runCatching {
                        val payload = parts[1]
                        val remainder = payload.length % 4
                        // Restores stripped Base64 padding: a 10-character payload has remainder
                        // 2, so two '=' are added to reach 12.
                        val padded = if (remainder != 0) payload + "=".repeat(4 - remainder) else payload
                        // Any decode failure becomes null through runCatching, which the check
                        // below treats as a fresh token.
                        Base64.UrlSafe.decode(padded).decodeToString()
                    }.getOrNull()
                }
                ?.let { JwtUtils.expClaimRegex.find(it) }
                ?.groupValues
                ?.get(1)
                ?.toLongOrNull()

            // With exp 1000 and the 60-second leeway, the token counts as fresh until now reaches
            // 940; an unreadable or absent exp also counts as fresh.
            if (expSec == null || nowSec < expSec - TOKEN_EXPIRY_LEEWAY_SECONDS) {
                Logger.i { "AppReadinessCoordinator: access token still fresh — skipping proactive refresh" }
                return true
            }
        }

        Logger.i { "AppReadinessCoordinator: access token expired/near-expiry — proactive refresh" }

        // Only a terminal failure ends the session; success, retryable failures and a three-second
        // timeout all keep it.
        return when (
            val result = withTimeoutOrNull(STARTUP_REFRESH_TIMEOUT_MS) {
                TokenRefreshCoordinator.refreshAccessToken(
                    triggerToken = refreshToken,
                    failedAccessToken = accessToken
                ) { authUseCase.refreshToken(it) }
            }
        ) {
            is Success -> {
                Logger.i { "AppReadinessCoordinator: proactive refresh succeeded" }
                true
            }
            is TerminalFailure -> {
                Logger.e {
                    "AppReadinessCoordinator: terminal refresh failure code=${result.code}, " +
                        "status=${result.httpStatus}"
                }
                // Both tokens are cleared so the next start finds no refresh token and goes to the
                // unauthenticated destination.
                userRepository.setAccessToken(null)
                userRepository.setRefreshToken(null)
                false
            }
            is RetryableFailure -> {
                Logger.w {
                    "AppReadinessCoordinator: retryable refresh failure code=${result.code}, " +
                        "status=${result.httpStatus} — keeping session"
                }
                true
            }
            null -> {
                Logger.w { "AppReadinessCoordinator: proactive refresh timed out — keeping session for later recovery" }
                true
            }
        }
    }

    private companion object {
        const val UPDATE_CHECK_TIMEOUT_MS = 3_000L
        const val STARTUP_REFRESH_TIMEOUT_MS = 3_000L
        const val CHAT_WARM_UP_TIMEOUT_MS = 2_000L
        const val TOKEN_EXPIRY_LEEWAY_SECONDS = 60L
    }
}
