/*
 * Handles the authentication side of the socket: decoding the identify acknowledgement, applying
 * the configuration the server sends in it, and refreshing access tokens. A successful
 * acknowledgement saves the user id and seeds the device cache in background coroutines. It also
 * pushes reconnect settings into the socket config, restarts the heartbeat loop and writes
 * contact, edit, retention and call settings into shared config objects. Token refresh runs as at
 * most one active job started from requestAccessToken, while refreshAccessToken chooses an old
 * token, asks the refresher and caches the new token on success.
 */
package app.socket

import app.messaging.HeartbeatManager
import app.messaging.MessageEventEmitter
import app.messaging.SocketEventSender
import app.messaging.HeartbeatLoop
import app.token.AuthFlows as AccessTokenFlow
import app.token.RefreshResult
import app.token.RetryableFailure
import app.token.Success as RefreshSuccess
import app.token.TerminalFailure
import app.token.TokenRefreshCoordinator
import app.config.LogRegistry
import app.contacts.ContactSyncConfig
import app.sync.MyDevicesCache
import app.settings.DirectMessageEditConfig
import app.settings.FileRetentionConfig
import datasource.UserLocalDataSource
import app.core.AppUtils
import app.telemetry.NetworkMonitor
import dto.response.IdentifyAckDto
import dataSource.socket.models.AccessTokenResumeData
import events.SocketEventType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import useCase.AuthUseCase

class AuthenticationHandler(
    internal val localDataSource: UserLocalDataSource,
    private val heartbeatManager: HeartbeatManager,
    private val socketConfigurationManager: SocketConfig,
    internal val myDevicesCache: MyDevicesCache,
    internal val authUseCase: AuthUseCase,
    private val contactSyncManager: MessageEventEmitter,
    private val presenceManager: SocketEventSender,
    private val callManager: () -> Any?
) {
    /**
     * Last access token obtained through refreshAccessToken; volatile so readers on other threads
     * see the latest write.
     */
    @Volatile private var accessToken: String? = null
    private var refreshJob: Job? = null

    /**
     * The supervisor job keeps one failed child from cancelling the others, and AuthErrorHandler
     * logs whatever escapes a child.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + AuthErrorHandler(CoroutineExceptionHandler.Key))

    /** The identify sent on connect and not yet acknowledged; a disconnect drops it. */
    @Volatile var pendingIdentify: Job? = null

    /** AUTH_ACK: the server took the resumed access token; nothing else waits on it. */
    fun onAuthAck() {
        LogRegistry.DEFAULT.i { "AuthenticationHandler: auth:ack received" }
    }

    fun requestAccessToken(onSessionEnded: () -> Unit) {
        // A refresh is already running; don't start a second one.
        if (refreshJob?.isActive == true) {
            LogRegistry.DEFAULT.i { "AuthenticationHandler: access-token:expired arrived but refresh already in flight — deduping"
            }
            return
        }
        // The job is kept so the next call can see whether this retry is still active.
        // A new token goes to the server as the resume; a refused refresh ends the session. A
        // refresh that may succeed later is tried again after 1, 2, 4, 8, 16 and then 30 seconds,
        // or after the server's retryAfter when that is longer.
        refreshJob = scope.launch {
            var attempt = 0
            var result = refreshAccessToken(null)
            while (result is RetryableFailure) {
                delay(maxOf(minOf(1L shl minOf(attempt++, 5), 30L), result.retryAfterSeconds ?: 0L) * 1000L)
                result = refreshAccessToken(null)
            }
            when (result) {
                is RefreshSuccess -> contactSyncManager(SocketEventType.AUTH_ACCESS_TOKEN_RESUME,
                    Json.encodeToString(AccessTokenResumeData.serializer(), AccessTokenResumeData(result.accessToken)))
                is TerminalFailure -> onSessionEnded()
                else -> Unit
            }
        }
    }


    /**
     * Decodes the raw acknowledgement JSON and applies the server settings only when its status is
     * success; any other status, including undecodable input, is just logged.
     */
    fun handleIdentifyAck(data: String) {
        val ack = try {
            // Unknown keys are ignored so extra server fields don't make decoding fail.
            val json = Json { prettyPrint = true; ignoreUnknownKeys = true }
            json.decodeFromString<IdentifyAckDto>(data)
        } catch (e: Exception) {
            val trace = e.stackTraceToString()
            LogRegistry.DEFAULT.e { trace.toString() }
            null
        }

        // A decode failure leaves ack null, which falls to the else branch and logs a null status.
        if (ack?.status == "success") {
            LogRegistry.DEFAULT.i { "AuthenticationHandler: IDENTIFY_ACK successful" }
            val meId = ack.data.profile.userId
            // A blank id is not given to the network monitor, but it is still passed to the save
            // coroutine below.
            if (!meId.isBlank()) {
                NetworkMonitor.getMonitor().setUser(meId, null)
            }
            scope.launch { saveUserId(this@AuthenticationHandler, meId) }

            // Seed myDevicesCache from IDENTIFY_ACK when the server sent a device list,
            // otherwise wait for GET_MY_DEVICES_ACK
            val seedDevices = ack.data.devices
            if (seedDevices != null) {
                scope.launch { seedMyDevices(seedDevices) }
            } else {
                LogRegistry.DEFAULT.w { "AuthenticationHandler: IDENTIFY_ACK had no devices field; cache will wait for GET_MY_DEVICES_ACK" }
            }
            ack.data.config.socket.let { cfg ->
                val initial = cfg.initialDelayMilliseconds
                val max = cfg.maxDelayMilliseconds
                val mult = cfg.backoffMultiplier
                val jitter = cfg.jitterPercentage
                val maxAttempts = cfg.maxAttempts

                socketConfigurationManager.reconnectDelay = initial
                socketConfigurationManager.reconnectDelayMax = max
                socketConfigurationManager.reconnectFactor = mult
                socketConfigurationManager.reconnectAttempts = jitter
                socketConfigurationManager.retryCount = maxAttempts

                // A maxAttempts of zero or less shows as unlimited in this log line only; the raw
                // value has already gone to setRetryCount.
                LogRegistry.DEFAULT.i { "SocketConfigurationManager: Updated reconnect config — " +
                        "initialDelay=${initial}ms, maxDelay=${max}ms, multiplier=$mult, jitter=${jitter}%, maxAttempts=${
                            if (maxAttempts <= 0)
                                "unlimited"
                            else
                                maxAttempts
                        }" }
                // heartbeat interval change
                heartbeatManager.intervalMs = cfg.heartbeatIntervalMilliSeconds
                LogRegistry.DEFAULT.i { "HeartbeatManager: Updated heartbeat interval to: ${heartbeatManager.intervalMs}ms" }
            }
            // restart the heartbeat with the new interval
            heartbeatManager.stop()
            heartbeatManager.startedAt = System.currentTimeMillis()
            // This loop runs in its own scope with HeartbeatExceptionHandler, not in the handler's
            // supervisor scope.
            heartbeatManager.job = CoroutineScope(Dispatchers.IO + ExceptionLogHandler(CoroutineExceptionHandler.Key)).launch {
                with(HeartbeatLoop(heartbeatManager, presenceManager, contactSyncManager)) { run() }
            }
            LogRegistry.DEFAULT.i { "HeartbeatManager: Heartbeat started with interval: ${heartbeatManager.intervalMs}ms" }
            val contactsConfig = ack.data.config.contacts
            val maxPhoneNumbers = contactsConfig?.maxPhoneNumbers
            // A missing or non-positive limit falls back to 200; for example 0 becomes 200 and is
            // logged as invalid, while 500 is kept.
            val appliedMax = maxPhoneNumbers?.takeIf { it > 0 } ?: 200
            ContactSyncConfig.maxPhoneNumbers = appliedMax
            if (maxPhoneNumbers == null || appliedMax != maxPhoneNumbers)
                LogRegistry.DEFAULT.i { "ContactSyncConfig: maxPhoneNumbers missing or invalid ($maxPhoneNumbers); using default $appliedMax" }
            else
                LogRegistry.DEFAULT.i { "ContactSyncConfig: maxPhoneNumbers=$appliedMax from IDENTIFY_ACK" }
            // applying direct edit configuration
            val editWindowMinutes = ack.data.config.chat?.directMessageEditWindowMinutes
            // Same fallback rule with 30 minutes: null, 0 or -5 all become 30.
            val appliedEditWindow = editWindowMinutes?.takeIf { it > 0 } ?: 30
            DirectMessageEditConfig.windowMinutes = appliedEditWindow
            if (editWindowMinutes == null || appliedEditWindow != editWindowMinutes)
                LogRegistry.DEFAULT.i { "DirectMessageEditConfig: windowMinutes missing or invalid ($editWindowMinutes); using default $appliedEditWindow" }
            else
                LogRegistry.DEFAULT.i { "DirectMessageEditConfig: windowMinutes=$appliedEditWindow from IDENTIFY_ACK" }

            // File retention + server clock offset (serverMs - localMs); a timestamp
            // in seconds is scaled to milliseconds first.
            val fileRetentionDays = ack.data.config.chat?.fileRetentionDays
            // Offset example: a timestamp of 2_000_000 is below 100_000_000_000, so it is read as
            // seconds and becomes 2_000_000_000 ms before the local time is subtracted; a zero or
            // negative timestamp leaves the previous offset untouched.
            ack.data.config.socket.timestamp.takeIf { it > 0 }
                ?.let { FileRetentionConfig.serverClockOffsetMs = (if (it < 100_000_000_000L) it * 1000L else it) - System.currentTimeMillis() }
            // Zero days is accepted here, unlike the other settings; only null or a negative value
            // becomes 60.
            val appliedRetentionDays = fileRetentionDays?.takeIf { it >= 0 } ?: 60
            FileRetentionConfig.retentionDays = appliedRetentionDays
            if (fileRetentionDays == null || appliedRetentionDays != fileRetentionDays) {
                LogRegistry.DEFAULT.i { "FileRetentionConfig: retentionDays missing or invalid ($fileRetentionDays); using default $appliedRetentionDays serverClockOffsetMs=${FileRetentionConfig.serverClockOffsetMs}" }
            } else {
                LogRegistry.DEFAULT.i { "FileRetentionConfig: retentionDays=$appliedRetentionDays from IDENTIFY_ACK serverClockOffsetMs=${FileRetentionConfig.serverClockOffsetMs}" }
            }

            // Window after which an unanswered incoming call counts as missed;
            // 120 seconds when missing or invalid.
            val callMissedAfterSeconds = ack.data.config.call?.incomingMissedAfterSeconds
            // The same offset is computed again from the same timestamp and stored separately in
            // AppUtils.
            ack.data.config.socket.timestamp.takeIf { it > 0 }
                ?.let { AppUtils.serverClockOffsetMs = (if (it < 100_000_000_000L) it * 1000L else it) - System.currentTimeMillis() }
            // Null or non-positive values become 120 seconds.
            AppUtils.incomingMissedAfterSeconds = callMissedAfterSeconds?.takeIf { it > 0 } ?: 120
            LogRegistry.DEFAULT.i { "CallIncomingConfig: missedAfterSeconds=${AppUtils.incomingMissedAfterSeconds} (raw=$callMissedAfterSeconds) serverClockOffsetMs=${AppUtils.serverClockOffsetMs}" }

        } else {
            val error = ack?.status
            LogRegistry.DEFAULT.e { "AuthenticationHandler: IDENTIFY_ACK failed with status: $error" }
        }
    }

    /**
     * Returns NoRefreshToken at once when the stored refresh token is null or blank; otherwise the
     * token refresher does the work, given the old access token and a callback that runs
     * TokensRefreshedCallback.
     */
    suspend fun requestTokenRefresh(accessTokenFromHeader: String?): RefreshResult {
        val refreshToken = AccessTokenFlow.refreshToken.value


        if (refreshToken.isNullOrBlank()) {
            LogRegistry.DEFAULT.w { "AuthenticationHandler: refresh requested but no refresh token exists" }
            return TerminalFailure(null, null)
        }

        return TokenRefreshCoordinator.refreshAccessToken(refreshToken, accessTokenFromHeader) { token -> this@AuthenticationHandler.refreshToken(token) }
    }

    suspend fun refreshAccessToken(accessTokenFromHeader: String?): RefreshResult {
        // Old token precedence: the header value, then the token cached here, then the one held in
        // AccessTokenFlow.
        val oldToken = accessTokenFromHeader ?: accessToken ?: AccessTokenFlow.accessToken.value
        val result = requestTokenRefresh(oldToken)
        if (result is RefreshSuccess) {
            // Only a success replaces the cached token; any other result leaves it as it was and
            // is returned unchanged.
            accessToken = result.accessToken
        }
        return result
    }

}
