/*
 * Handles the server's authentication socket events and applies the settings the server sends. An
 * expired access token starts at most one active refresh coroutine on a private supervisor scope.
 * An IDENTIFY_ACK payload is parsed and, only when its status is "success", its values are pushed
 * in order: the user id and device snapshot are saved, then reconnect backoff, heartbeat interval,
 * contact limit, edit window, missed-call deadline and server clock offset are copied into their
 * holders. fetchAccessToken and requestTokenRefresh form the refresh request path, and
 * fetchAccessToken keeps the newest token in memory.
 */
package app.messaging

import app.contacts.ThunkDispatcher
import datasource.UserLocalDataSource
import app.logging.Log2
import app.config.LogLevel2
import app.media4.MediaUtils
import app.sync.MyDevicesCache
import app.token.AuthFlows
import app.token.RefreshResult
import app.token.Success
import app.token.TerminalFailure
import app.token.TokenRefreshCoordinator
import app.util.compat.CompatHelpers
import dto.response.IdentifyAckDto
import app.contacts.ContactSyncConfig
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import monitor.Analytics
import monitor.NoOpLogger
import org.koin.core.context.GlobalContext
import useCase.AuthUseCase

/**
 * Handles authentication-related socket events:
 * - Token refresh (access-token:expired)
 * - Identify acknowledgment (IDENTIFY_ACK)
 * - User ID persistence
 */
class AuthenticationHandler(
    private val localDataSource: UserLocalDataSource,
    private val heartbeatManager: HeartbeatManager,
    private val socketConfigurationManager: SocketConfigurationManager,
    private val myDevicesCache: MyDevicesCache,
    private val authUseCase: AuthUseCase,
    private val sessionManager: ChatSocketEventHandler,
    private val statusTracker: ChatSocketSessionAction,
    private val deviceRegistry: ThunkDispatcher
) {
    /**
     * Holds the last launched refresh so later expiry events can see whether it is still running.
     */
    private var refreshJob: Job? = null
    /**
     * SupervisorJob keeps one failed child, such as a refresh or a save, from cancelling the
     * others; uncaught exceptions are only logged at Error level.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, exception ->
            val message = "exception $exception"
            if (Log2.config.minLevel <= LogLevel2.Error) {
                Log2.log(LogLevel2.Error, message)
            }
        }
    )

    // Set whenever a token refresh succeeds; preferred over the stored access token
    // for the next refresh request.
    @Volatile
    private var cachedAccessToken: String? = null

    /**
     * Called for every access-token:expired event; a finished or cancelled previous job is simply
     * replaced by a new launch.
     */
    fun onAccessTokenExpired() {
        // Dedupe: while a refresh is already in flight, drop duplicates.
        refreshJob?.let { inFlight ->
            if (inFlight.isActive) {
                if (Log2.config.minLevel <= LogLevel2.Info) {
                    Log2.log(
                        LogLevel2.Info,
                        "AuthenticationHandler: access-token:expired arrived but refresh already in flight \u2014 deduping"
                    )
                }
                return
            }
        }
        // The refresh resumes with the new token, logs out on a terminal failure and tries a
        // retryable failure again after a backoff.
        refreshJob = scope.launch { AuthRefreshCoroutine(this@AuthenticationHandler).run() }
    }

    fun handleIdentifyAck(raw: String) {
        val ack = try {
            // A new lenient decoder is built for each call, so extra server fields don't fail
            // parsing; any parse error is logged with its stack trace and turns the ack into null.
            Json { ignoreUnknownKeys = true }.decodeFromString<IdentifyAckDto>(raw)
        } catch (e: Exception) {
            val message = "${e.stackTraceToString()}"
            if (Log2.config.minLevel <= LogLevel2.Error) {
                Log2.log(LogLevel2.Error, message)
            }
            null
        }
        // Only the exact status "success" applies settings; a null ack from a parse error takes
        // the else branch too.
        if (ack != null && ack.status == "success") {

            if (Log2.config.minLevel <= LogLevel2.Info) {
                Log2.log(LogLevel2.Info, "AuthenticationHandler: IDENTIFY_ACK successful")
            }

            //save user In local
            val userId = ack.data.profile.userId
            if (userId.isNotBlank()) {
                // Analytics is looked up from Koin, and if that lookup throws, NoOpLogger is used
                // so identification never breaks handling.
                runCatching { GlobalContext.get().get<Analytics>() }
                    .getOrDefault(NoOpLogger)
                    .identify(userId, null)
            }
            // The save runs whether or not the user id is blank; only the analytics call is
            // skipped for a blank id.
            scope.launch { localDataSource.saveSecondaryToken(userId) }

            // Seed cache from the initial devices snapshot on first connect.
            val seedDevices = ack.data.devices
            if (seedDevices == null) {
                if (Log2.config.minLevel <= LogLevel2.Warn) {
                    Log2.log(
                        LogLevel2.Warn,
                        "AuthenticationHandler: IDENTIFY_ACK had no devices field; cache will wait for GET_MY_DEVICES_ACK"
                    )
                }
            } else {
                // Seeding is launched asynchronously, so the cache may still be empty when this
                // method returns.
                scope.launch { myDevicesCache.seed(seedDevices) }
            }

            // Update SocketConfigurationManager with new configuration
            val socketConfig = ack.data.config.socket
            val initialDelayMs = socketConfig.initialDelayMilliseconds
            val maxDelayMs = socketConfig.maxDelayMilliseconds
            val backoffMultiplier = socketConfig.backoffMultiplier
            val jitterPercentage = socketConfig.jitterPercentage
            val maxAttempts = socketConfig.maxAttempts
            // Server values are copied as they are, with no range checks here.
            socketConfigurationManager.initialDelayMs = initialDelayMs
            socketConfigurationManager.maxDelayMs = maxDelayMs
            socketConfigurationManager.backoffMultiplier = backoffMultiplier
            socketConfigurationManager.jitterPercentage = jitterPercentage
            socketConfigurationManager.maxAttempts = maxAttempts
            // A non-positive attempt limit means reconnecting never gives up.
            val maxAttemptsLabel: Any = if (maxAttempts <= 0) "unlimited" else maxAttempts
            val reconnectMessage = "SocketConfigurationManager: Updated reconnect config \u2014 initialDelay=" +
                "${initialDelayMs}ms, maxDelay=${maxDelayMs}ms, multiplier=$backoffMultiplier, " +
                "jitter=$jitterPercentage%, maxAttempts=$maxAttemptsLabel"
            if (Log2.config.minLevel <= LogLevel2.Info) {
                Log2.log(LogLevel2.Info, reconnectMessage)
            }

            // Update HeartbeatManager with new interval
            heartbeatManager.heartbeatIntervalMs = socketConfig.heartbeatIntervalMilliSeconds
            val intervalMessage =
                "HeartbeatManager: Updated heartbeat interval to: ${heartbeatManager.heartbeatIntervalMs}ms"
            if (Log2.config.minLevel <= LogLevel2.Info) {
                Log2.log(LogLevel2.Info, intervalMessage)
            }

            // Restart the heartbeat with the new interval
            heartbeatManager.stop()
            // After stop() on the previous line, the last-ack time is reset to now before the new
            // heartbeat loop begins.
            heartbeatManager.lastAckTimestamp = System.currentTimeMillis()
            // The heartbeat runs in its own new scope, not in this handler's scope, and its job is
            // stored on the manager.
            heartbeatManager.heartbeatJob = CoroutineScope(
                Dispatchers.IO + CoroutineExceptionHandler { _, exception ->
                    val message = "exception $exception"
                    if (Log2.config.minLevel <= LogLevel2.Error) {
                        Log2.log(LogLevel2.Error, message)
                    }
                }
            ).launch { heartbeatManager.runHeartbeat(statusTracker, sessionManager) }
            val startedMessage =
                "HeartbeatManager: Heartbeat started with interval: ${heartbeatManager.heartbeatIntervalMs}ms"
            if (Log2.config.minLevel <= LogLevel2.Info) {
                Log2.log(LogLevel2.Info, startedMessage)
            }

            // Update contact sync max with server value (validate; default if missing/invalid)
            val rawMaxPhoneNumbers = ack.data.config.contacts?.maxPhoneNumbers
            // A missing or non-positive value falls back to 200; for example, a raw value of 0
            // gives 200 and takes the "missing or invalid" log branch, while 350 is kept and
            // logged as from IDENTIFY_ACK.
            val maxPhoneNumbers = rawMaxPhoneNumbers?.takeIf { it > 0 } ?: 200
            ContactSyncConfig.maxPhoneNumbers = maxPhoneNumbers
            if (rawMaxPhoneNumbers == null || maxPhoneNumbers != rawMaxPhoneNumbers) {
                val message =
                    "ContactSyncConfig: maxPhoneNumbers missing or invalid ($rawMaxPhoneNumbers); using default 200"
                if (Log2.config.minLevel <= LogLevel2.Info) {
                    Log2.log(LogLevel2.Info, message)
                }
            } else {
                val message = "ContactSyncConfig: maxPhoneNumbers=$maxPhoneNumbers from IDENTIFY_ACK"
                if (Log2.config.minLevel <= LogLevel2.Info) {
                    Log2.log(LogLevel2.Info, message)
                }
            }

            // Update the direct message edit window with the server value.
            // Default 30 if missing/invalid.
            val rawEditWindowMinutes = ack.data.config.chat?.directMessageEditWindowMinutes
            // Same rule as the contact limit: null or a raw value such as -5 gives 30, while 45 is
            // kept.
            val editWindowMinutes = rawEditWindowMinutes?.takeIf { it > 0 } ?: 30
            CompatHelpers.maxRetries = editWindowMinutes
            if (rawEditWindowMinutes == null || editWindowMinutes != rawEditWindowMinutes) {
                val message =
                    "DirectMessageEditConfig: windowMinutes missing or invalid ($rawEditWindowMinutes); using default 30"
                if (Log2.config.minLevel <= LogLevel2.Info) {
                    Log2.log(LogLevel2.Info, message)
                }
            } else {
                val message = "DirectMessageEditConfig: windowMinutes=$editWindowMinutes from IDENTIFY_ACK"
                if (Log2.config.minLevel <= LogLevel2.Info) {
                    Log2.log(LogLevel2.Info, message)
                }
            }

            // Update CallIncomingConfig — MISSED-call promotion deadline + server clock offset
            val rawMissedAfterSeconds = ack.data.config.call?.incomingMissedAfterSeconds
            // Missing or non-positive values give a 120-second default.
            val missedAfterSeconds = rawMissedAfterSeconds?.takeIf { it > 0 } ?: 120
            // A timestamp of zero or less counts as absent, so the clock offset keeps whatever
            // value it had before.
            val serverTimestamp = socketConfig.timestamp.takeIf { it > 0L }
            MediaUtils.setDefaultTimeoutSeconds(missedAfterSeconds)
            serverTimestamp?.let { ts ->
                // Timestamps below this bound are in seconds rather than milliseconds.
                val serverMs = if (ts < 100_000_000_000L) ts * 1000L else ts
                // Offset is server time minus local time; for example, server 10_000 ms against
                // local 9_000 ms stores +1_000.
                MediaUtils.setServerTimeOffset(serverMs - System.currentTimeMillis())
            }
            val callMessage = "CallIncomingConfig: missedAfterSeconds=$missedAfterSeconds (raw=$rawMissedAfterSeconds)" +
                " serverClockOffsetMs=${MediaUtils.getServerTimeOffset()}"
            if (Log2.config.minLevel <= LogLevel2.Info) {
                Log2.log(LogLevel2.Info, callMessage)
            }
        } else {
            // Reached both for a non-success status and for a parse failure, where the status
            // prints as null.
            val message = "AuthenticationHandler: IDENTIFY_ACK failed with status: ${ack?.status}"
            if (Log2.config.minLevel <= LogLevel2.Error) {
                Log2.log(LogLevel2.Error, message)
            }
        }
    }

    // --- Token refresh (state machine entry point) ---

    /**
     * Fetch a fresh access token from the backend.
     * Falls back to the cached access token, then to the stored one, when none is given.
     * On success the new access token is kept in memory.
     */
    suspend fun fetchAccessToken(accessToken: String?): RefreshResult {
        // Token choice falls back in order: the argument, then the in-memory token, then the
        // stored one.
        return when (val result = requestTokenRefresh(accessToken ?: cachedAccessToken ?: AuthFlows.accessToken.value)) {
            is Success -> {
                // Only a Success result updates the in-memory token; any other result is returned
                // as is and leaves it untouched.
                cachedAccessToken = result.accessToken
                result
            }
            else -> result
        }
    }

    suspend fun requestTokenRefresh(accessToken: String?): RefreshResult {
        // A null or blank refresh token gives a TerminalFailure with code
        // REFRESH_TOKEN_MISSING_LOCAL, and no network request is made.
        val refreshTokenValue = AuthFlows.refreshToken.value
            ?.takeIf { it.isNotBlank() }
        if (refreshTokenValue == null) {
            if (Log2.config.minLevel <= LogLevel2.Warn) {
                Log2.log(LogLevel2.Warn, "AuthenticationHandler: refresh requested but no refresh token exists")
            }
            return TerminalFailure("REFRESH_TOKEN_MISSING_LOCAL", null)
        }

        // The refresh itself goes through the coordinator; the lambda carries out the socket token
        // request with whatever token the coordinator passes in.
        return TokenRefreshCoordinator.refreshAccessToken(
            refreshToken = refreshTokenValue,
            previousAccessToken = accessToken,
            actionRequest = { token ->
                authUseCase.getTokenRefreshWS(token)
            }
        )
    }
}
