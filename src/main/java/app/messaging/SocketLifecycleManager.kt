package app.messaging

import datasource.UserLocalDataSource
import zendanex.ConnectionState
import app.telemetry.NoOpTelemetryReporter
import app.telemetry.TelemetryContext
import app.telemetry.TelemetryReporter
import co.touchlab.kermit.Logger
import io.socket.client.Socket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.pow
import kotlin.random.Random
import org.koin.core.context.GlobalContext

/**
 * Socket connection lifecycle and exponential-backoff reconnection.
 */
internal class SocketLifecycleManager(
    val socketConfigurationManager: SocketConfig,
    val localDataSource: UserLocalDataSource,
    val onStateChanged: ChatJoinCallback,
    val onReconnect: ActiveChatIdSupplier,
    val onAuthFailure: ComposeSurface,
    val onBeforeTeardown: ActiveChatIdSupplier,
    val onRecovered: ActiveChatIdSupplier,
    val onLogout: EventHandlerDispatcher,
    val onAuthRequired: ActiveChatIdSupplier,
) {

    /**
     * Nulled by forceReconnect after the old socket is detached and disconnected.
     */
    var socket: Socket? = null

    @Volatile
    var endpoint: String? = null

    /**
     * Always cleared by forceReconnect before it reconnects.
     */
    @Volatile
    var connectionPaused: Boolean = false

    /** Scope for socket coroutines. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Held by [awaitSocket]. */
    val connectionLock = Mutex()

    /** Non-null while a reconnect coroutine is queued or running. */
    var reconnectJob: Job? = null

    /** Non-null while an in-flight access-token refresh blocks transport reconnects. */
    var authRecoveryJob: Job? = null

    /** Wall-clock [System.currentTimeMillis] when [authRecoveryJob] started, `0` when unset. */
    @Volatile
    var authRecoveryStartedAt: Long = 0L

    /** Reconnect attempts counted for backoff and the max-attempts limit. */
    var reconnectAttempts: Int = 0

    var lastAttemptAt: Long = 0L

    @Volatile
    var generation: Int = 0

    @Volatile
    var lastActivityAt: Long = 0L

    /** Milliseconds since transport auth recovery started, or `0` when idle. */
    fun authRecoveryAgeMs(): Long {
        // Read the job once so the null and isActive checks see the same instance.
        val job = authRecoveryJob
        if (job == null || !job.isActive) return 0L
        val startedAt = authRecoveryStartedAt
        // A zero start means unset; returning 0 avoids reporting the full epoch time as an age.
        if (startedAt == 0L) return 0L
        // Clamped so a wall clock set backwards never yields a negative age.
        return (System.currentTimeMillis() - startedAt).coerceAtLeast(0L)
    }

    /** Opens (or reuses) the socket through [SocketConnector] on the IO dispatcher while holding [connectionLock]. */
    suspend fun awaitSocket(): Socket? =
        connectionLock.withLock {
            // Taking the lock makes this wait for any other holder of connectionLock before
            // connecting, so only one connect attempt runs at a time.
            withContext(Dispatchers.IO) { SocketConnector(this@SocketLifecycleManager).connect() }
        }

    /**
     * Tears down the current socket and reconnects immediately.
     */
    fun forceReconnect() {
        Logger.i("SocketLifecycleManager: forceReconnect() invoked — tearing down zombie socket")
        connectionPaused = false
        onStateChanged(ConnectionState.Closed)
        onBeforeTeardown()
        // off() removes this socket's listeners first, so its own disconnect event no longer
        // reaches them.
        socket?.apply {
            off()
            disconnect()
        }
        socket = null
        // Forced, so an auth recovery at least 45000 ms old is cancelled and the reconnect proceeds.
        reconnectNow("forceReconnect", true)
    }

    /**
     * Starts an immediate reconnect, bypassing any pending backoff timer. While auth
     * recovery is in flight the call is skipped, unless [force] is set and the recovery
     * is at least 45000 ms old, in which case the recovery is cancelled first.
     */
    fun reconnectNow(reason: String, force: Boolean) {
        if (authRecoveryJob?.isActive == true) {
            val ageMs = authRecoveryAgeMs()
            // With force set, a recovery 50000 ms old is cancelled; one 30000 ms old still causes
            // a skip.
            val staleAuthRecovery = force && ageMs >= 45000L
            if (!staleAuthRecovery) {
                val msg =
                    "SocketLifecycleManager: reconnectNow($reason) skipped — transport auth recovery in flight" +
                        " (age=${ageMs}ms)"
                Logger.i(msg)
                return
            }
            val cancelMsg =
                "SocketLifecycleManager: reconnectNow($reason) — cancelling stale auth recovery" +
                    " (age=${ageMs}ms ≥ 45000ms)"
            Logger.w(cancelMsg)
            authRecoveryJob?.cancel()
            authRecoveryJob = null
            authRecoveryStartedAt = 0L
        }
        val existingJob = reconnectJob
        // At most one reconnect job runs; later calls return while it is active.
        if (existingJob != null && existingJob.isActive) {
            val message =
                "SocketLifecycleManager: reconnectNow($reason) skipped — reconnect already queued"
            Logger.i(message)
            return
        }
        // Resets the backoff, so the next scheduleReconnect starts from the initial delay.
        reconnectAttempts = 0
        val message = "SocketLifecycleManager: reconnectNow($reason) — connecting immediately"
        Logger.i(message)
        runCatching { GlobalContext.get().get<TelemetryReporter>() }
            .getOrDefault(NoOpTelemetryReporter)
            .breadcrumb("socket", "reconnect started")
        reconnectJob = scope.launch {
            awaitSocket()
        }
    }

    /** Schedules a best-effort reconnect with exponential backoff. */
    fun scheduleReconnect() {
        if (authRecoveryJob?.isActive == true) {
            val message =
                "SocketLifecycleManager: scheduleReconnect skipped — auth recovery in flight"
            Logger.i(message)
            return
        }
        if (reconnectJob?.isActive == true) return
        val baseDelay = socketConfigurationManager.reconnectInitialDelayMs
        val maxDelay = socketConfigurationManager.reconnectMaxDelayMs
        val multiplier = socketConfigurationManager.reconnectMultiplier
        // Clamped so the jitter band never exceeds the computed delay itself.
        val jitterPercent = socketConfigurationManager.reconnectJitterPercent.coerceIn(0, 100)
        val maxAttempts = socketConfigurationManager.reconnectMaxAttempts
        // A maxAttempts of zero or less means no attempt limit.
        if (maxAttempts > 0 && reconnectAttempts >= maxAttempts) {
            val message =
                "SocketLifecycleManager: gave up reconnecting after $reconnectAttempts attempt(s) " +
                    "(maxAttempts=$maxAttempts)"
            Logger.e(message)
            runCatching { GlobalContext.get().get<TelemetryReporter>() }
                .getOrDefault(NoOpTelemetryReporter)
                .reportError("socket reconnect gave up", TelemetryContext("socket", null, "reconnect"))
            return
        }
        // Example: initial 1000 ms, multiplier 2, 3 attempts gives 8000 ms; under a 30000 ms cap
        // with 20% jitter the delay falls in 6400..9600 ms.
        val rawDelay = baseDelay * multiplier.pow(reconnectAttempts.toDouble())
        val computed = minOf(rawDelay, maxDelay.toDouble())
        val jitterRange = jitterPercent / 100.0 * computed
        // Lower bound floored at 0 so the delay is never negative.
        val minJittered = max(0.0, computed - jitterRange)
        val maxJittered = computed + jitterRange
        val jittered = (maxJittered - minJittered) * Random.nextDouble() + minJittered
        val delayMs = jittered.toLong()
        runCatching { GlobalContext.get().get<TelemetryReporter>() }
            .getOrDefault(NoOpTelemetryReporter)
            .breadcrumb("socket", "reconnect started")
        val message =
            "SocketLifecycleManager: scheduling reconnect attempt #${reconnectAttempts + 1} " +
                "in ${delayMs}ms [initialDelay=${baseDelay}ms × multiplier=$multiplier^" +
                "$reconnectAttempts, cap=${maxDelay}ms, jitter=±${jitterPercent}%]"
        Logger.i(message)
        reconnectJob = scope.launch {
            delay(delayMs)
            awaitSocket()
        }
    }

    /** Attaches the connect, message, disconnect and connect-error listeners. */
    fun attachListeners(manager: SocketLifecycleManager, sessionGeneration: Int) {
        manager.socket?.apply {
            // Each listener is tagged with sessionGeneration and a kind from 0 to 3 for its event.
            on(Socket.EVENT_CONNECT, SocketEventListener(sessionGeneration, manager, 0))
            on("message", SocketEventListener(sessionGeneration, manager, 1))
            on(Socket.EVENT_DISCONNECT, SocketEventListener(sessionGeneration, manager, 2))
            on(Socket.EVENT_CONNECT_ERROR, SocketEventListener(sessionGeneration, manager, 3))
        }
    }
}
