/*
 * Keeps the device's push token registered with the server while a user is logged in. Login state
 * comes from the access token's state; each login fetches a token and hands it to setToken, which
 * saves it and publishes it to pushToken. A second collector pairs pushToken with login state and
 * registers only when the cached device-and-token key differs. Logging out clears that key, so the
 * next login registers again.
 */
package useCase

import app.token.AuthFlows as AccessTokenFlow
import co.touchlab.kermit.Logger
import entity.ResultState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import repository.PushTokenProvider
import repository.UserRepository
import app.pushtoken.Platform

class NotificationUseCaseImpl(
    private val userRepository: UserRepository,
    private val pushTokenProvider: PushTokenProvider,
) : NotificationUseCase {
    /**
     * SupervisorJob keeps one failing child from cancelling the other collectors launched in this
     * scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    private val pushToken = MutableStateFlow<String?>(null)

    /**
     * A blank or null access token counts as logged out; distinctUntilChanged stops repeated
     * tokens from re-running the fetch and registration.
     */
    private val isLoggedIn: Flow<Boolean> = AccessTokenFlow.accessToken
        .map { !it.isNullOrBlank() }
        .distinctUntilChanged()

    init {
        observeLoginForPushToken()
        observePushTokenRegistration()
    }

    private fun observeLoginForPushToken() {
        coroutineScope.launch {
            // collectLatest cancels a fetch still in progress if login state flips meanwhile.
            isLoggedIn.collectLatest { loggedIn ->
                Logger.i("[PUSH_TOKEN] login state changed: $loggedIn")
                if (!loggedIn) {
                    Logger.i("[PUSH_TOKEN] user logged out, clearing registered token")
                    userRepository.setRegisteredPushToken(null)
                    return@collectLatest
                }

                val token = pushTokenProvider.fetchToken()
                Logger.i("[PUSH_TOKEN] fetched token after login: ${maskToken(token)}")

                if (token == null) {
                    Logger.i("[PUSH_TOKEN] no firebase token available")
                    return@collectLatest
                }

                setToken(token)
            }
        }
    }

    private fun observePushTokenRegistration() {
        coroutineScope.launch {
            combine(
                pushToken.filterNotNull(),
                isLoggedIn,
            ) { token, loggedIn -> token to loggedIn }
                .collectLatest { (token, loggedIn) ->

                    if (!loggedIn) return@collectLatest

                    registerPushTokenIfChanged(token)
                }
        }
    }

    private suspend fun registerPushTokenIfChanged(token: String) {
        val deviceId = userRepository.getDeviceIdValue().orEmpty()
        // Device id and token together form the cache key, so a change in either one forces a new
        // server call, e.g. "d1|abc" against a stored "d2|abc".
        val registrationKey = "$deviceId|$token"

        val registered = userRepository.getRegisteredPushTokenValue()
        if (registered == registrationKey) {
            Logger.i("[PUSH_TOKEN] unchanged since last successful register \u2014 skip server call")
            return
        }

        val result = userRepository.registerPushToken(
            Platform.ANDROID.name,
            token,
        )

        // The cached key is left unchanged on failure, so a later emission or launch retries.
        if (result !is ResultState.Success<*>) {
            Logger.w("[PUSH_TOKEN] register failed \u2014 retry on next launch")
            return
        }

        userRepository.setRegisteredPushToken(registrationKey)
        Logger.i("[PUSH_TOKEN] registered and cached")
    }

    override suspend fun getToken(): String? {
        return (userRepository.getFirebaseToken() as Flow<String?>).firstOrNull()
    }

    override fun setToken(token: String?) {
        Logger.i("[PUSH_TOKEN] setToken called token=${maskToken(token)}")
        if (token.isNullOrBlank()) {
            Logger.i("[PUSH_TOKEN] token is empty")
            return
        }

        // Saving runs in the background while pushToken updates at once, so registration may start
        // before the save finishes.
        coroutineScope.launch {
            userRepository.setFirebaseToken(token)
        }

        // StateFlow ignores a value equal to the current one, so setting the same token twice
        // starts no new registration.
        pushToken.value = token
    }

    // Keeps the push token itself out of the logs.
    private fun maskToken(token: String?): String = if (token == null) "null" else "***"
}
