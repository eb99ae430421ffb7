/*
 * Owns one Socket.IO connection and its recovery. obtainSocket builds or returns the socket under
 * a mutex, and the companion attaches the four envelope listeners, tagged with a generation
 * number. forceReconnect2, reconnectNow2 and scheduleReconnect start reconnects on a shared IO
 * scope. reconnectJob and authRecoveryJob act as shared gates: while either is active, new
 * reconnect requests are dropped. The one exception is a forced request, which may cancel an auth
 * recovery older than 45 s.
 */
package app.socket

import io.socket.client.Socket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import datasource.UserLocalDataSource
import logging.AppLog
import app.config.LogLevel2 as LogSeverity
import monitor.MonitorContext
import app.telemetry.NetworkMonitor
import app.chat.status.ConnectionStatus
import app.chat.status.ErrorStatus
import app.token.RefreshResult
import events.SocketEventType
import json.MessageJson

class SocketLifecycleManager(
    val socketConfigurationManager: SocketConfig,
    val localDataSource: UserLocalDataSource,
    val teardownCallback: (ConnectionStatus) -> Unit,
    val onSocketOpen: () -> Unit,
    val onError: (SocketEventType?, MessageJson) -> Unit,
    val onReset: () -> Unit,
    val onReconnect: () -> Unit,
    val onSessionExpired: suspend (String) -> RefreshResult,
    val onAuthFailure: () -> Unit
) {
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the scope and its other
     * jobs.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    var socket: Socket? = null

    @Volatile
    var connectionKey: String? = null

    @Volatile
    var reconnectEnabled = false

    var reconnectJob: Job? = null
    var authRecoveryJob: Job? = null

    @Volatile
    var authRecoveryStartMillis: Long = 0L

    /**
     * Reset to 0 by reconnectNow2 and used as the backoff exponent in scheduleReconnect; nothing
     * in this class increases it.
     */
    var reconnectAttempts = 0
    var lastAttemptMillis = 0L

    @Volatile
    var connectionState: Int = 0

    @Volatile
    var lastEventMillis: Long = 0L

    /**
     * Listener ownership model (Socket.IO is a hub):
     * - This manager registers only **envelope** listeners: connect, message (wire channel), disconnect, connect_error.
     * - All **business** events (user:presence:*, user:sync:contacts, …) are **not** separate socket.on()
     *   registrations; they are dispatched in-process by SocketEventHandler.
     */
    companion object {
        /**
         * Records each listener with the diagnostics, then attaches it. If manager.socket is null,
         * the diagnostics are still recorded but nothing is attached. Every handler receives the
         * generation along with the manager.
         */
        fun setupSocketListeners(manager: SocketLifecycleManager, generation: Int) {
            val ownerId = "SocketLifecycleManager.setupSocketListeners#gen$generation"
            logMessage(
                LogSeverity.Info,
                "[SOCKET_LISTENER] MODEL owner=$ownerId — Socket.IO registers only envelope " +
                    "listeners (connect/message/disconnect/connect_error). Business events " +
                    "(user:presence:*, user:sync:contacts, …) are dispatched in-process by " +
                    "SocketEventHandler, not via separate socket.on() registrations."
            )
            useCase.ContactSyncSocketDiag.noteListenerRegister("connect", ownerId)
            useCase.ContactSyncSocketDiag.noteListenerRegister("message", ownerId)
            useCase.ContactSyncSocketDiag.noteListenerRegister("disconnect", ownerId)
            useCase.ContactSyncSocketDiag.noteListenerRegister("connect_error", ownerId)
            val currentSocket = manager.socket
            currentSocket?.on("connect", SocketEventListener(generation, manager, 0))
            currentSocket?.on("message", SocketEventListener(generation, manager, 1))
            currentSocket?.on("disconnect", SocketEventListener(generation, manager, 2))
            currentSocket?.on("connect_error", SocketEventListener(generation, manager, 3))
        }
    }

    /**
     * Returns 0 when no auth recovery is active, when its start time is unset, or when the clock
     * reads earlier than the start, so the age is never negative.
     */
    val authRecoveryAgeMillis: Long
        get() {
            if (authRecoveryJob?.isActive != true) return 0L
            val startedAt = authRecoveryStartMillis
            if (startedAt == 0L) return 0L
            return (System.currentTimeMillis() - startedAt).takeIf { it >= 0L } ?: 0L
        }

    val socketMutex = Mutex()

    /**
     * The mutex serialises callers, so only one ConnectSocketCoroutine runs at a time.
     */
    suspend fun obtainSocket(): Socket? {
        return socketMutex.withLock {
            withContext(Dispatchers.IO) {
                connectCoroutine()
            }
        }
    }

    fun forceReconnect2() {
        logMessage(
            LogSeverity.Info,
            "SocketLifecycleManager: forceReconnect() invoked — tearing down zombie socket"
        )
        // The order is: flag off, teardown callback with ErrorStatus, reset callback, then
        // listener removal. Because off() strips all listeners before disconnect(), this socket's
        // own disconnect handler does not run for the teardown.
        reconnectEnabled = false
        teardownCallback.invoke(ErrorStatus)
        onReset.invoke()
        socket?.let {
            useCase.ContactSyncSocketDiag.noteListenerUnregister(
                "*",
                "SocketLifecycleManager.forceReconnect",
                "off()+disconnect zombie teardown",
            )
            it.off()
            it.disconnect()
        }
        socket = null
        // With force=true, an auth recovery older than 45 s is cancelled so the reconnect proceeds.
        reconnectNow2("forceReconnect", force = true)
    }

    fun reconnectNow2(reason: String, force: Boolean) {
        // Example: force=true with age 30000 ms skips, while age 50000 ms cancels the recovery and
        // continues. An unset start time yields age 0 and also skips.
        if (authRecoveryJob?.isActive == true) {
            val ageMs = authRecoveryAgeMillis
            if (!force || ageMs < 45_000L) {
                logMessage(
                    LogSeverity.Info,
                    "SocketLifecycleManager: reconnectNow($reason) skipped — transport auth recovery in flight (age=${ageMs}ms)"
                )
                return
            }
            logMessage(
                LogSeverity.Warn,
                "SocketLifecycleManager: reconnectNow($reason) — cancelling stale auth recovery (age=${ageMs}ms ≥ 45000ms)"
            )
            authRecoveryJob?.cancel()
            authRecoveryJob = null
            authRecoveryStartMillis = 0L
        }
        // Only one reconnect job runs at a time, and a pending scheduled delay counts as active,
        // so an immediate reconnect does not override it.
        if (reconnectJob?.isActive == true) {
            logMessage(
                LogSeverity.Info,
                "SocketLifecycleManager: reconnectNow($reason) skipped — reconnect already queued"
            )
            return
        }
        // Resets the backoff exponent, so a later scheduled retry starts from the initial delay.
        reconnectAttempts = 0
        logMessage(
            LogSeverity.Info,
            "SocketLifecycleManager: reconnectNow($reason) — connecting immediately"
        )
        NetworkMonitor.getMonitor().addBreadcrumb("socket", "reconnect started")
        reconnectJob = scope.launch {
            managerStartCoroutine()
        }
    }

    fun scheduleReconnect() {
        if (authRecoveryJob?.isActive == true) {
            logMessage(
                LogSeverity.Info,
                "SocketLifecycleManager: scheduleReconnect skipped — auth recovery in flight"
            )
            return
        }
        if (reconnectJob?.isActive == true) return

        // The jitter percentage is taken from the config's reconnectAttempts and clamped to
        // 0..100, while the attempt limit comes from retryCount.
        val initialDelay = socketConfigurationManager.reconnectDelay
        val cap = socketConfigurationManager.reconnectDelayMax
        val factor = socketConfigurationManager.reconnectFactor
        val jitterPercent = socketConfigurationManager.reconnectAttempts.coerceIn(0, 100)
        val maxAttempts = socketConfigurationManager.retryCount

        // A retryCount of zero or less means there is no limit.
        if (maxAttempts > 0 && reconnectAttempts >= maxAttempts) {
            logMessage(
                LogSeverity.Error,
                "SocketLifecycleManager: gave up reconnecting after $reconnectAttempts attempt(s) (maxAttempts=$maxAttempts)"
            )
            NetworkMonitor.getMonitor().captureMessage(
                "socket reconnect gave up",
                MonitorContext(feature = "socket", source = "reconnect")
            )
            return
        }

        // Example: initialDelay 1000, factor 2, 3 prior attempts and cap 30000 give a base of
        // 8000. At 20% jitter, the delay is drawn from [6400, 9600) and truncated to whole
        // milliseconds.
        val base = min(factor.pow(reconnectAttempts.toDouble()) * initialDelay, cap.toDouble())
        val jitter = jitterPercent / 100.0 * base
        val minDelay = max(0.0, base - jitter)
        val maxDelay = base + jitter
        val delayMillis = ((maxDelay - minDelay) * kotlin.random.Random.nextDouble() + minDelay).toLong()
        // Used only in the log; reconnectAttempts itself is left unchanged here.
        val nextAttempt = reconnectAttempts + 1
        NetworkMonitor.getMonitor().addBreadcrumb("socket", "reconnect started")
        logMessage(
            LogSeverity.Info,
            "SocketLifecycleManager: scheduling reconnect attempt #$nextAttempt in ${delayMillis}ms [initialDelay=${initialDelay}ms × multiplier=$factor^$reconnectAttempts, cap=${cap}ms, jitter=±$jitterPercent%]"
        )
        reconnectJob = scope.launch {
            reconnectDelay(delayMillis, this@SocketLifecycleManager)
        }
    }

}

/**
 * Private to this file, so the same-named helpers in other files do not clash. The message string
 * is built even when it is then dropped.
 */
private fun logMessage(severity: LogSeverity, message: String) {
    val logger = AppLog.logger
    if (logger.config.minSeverity <= severity) {
        logger.log(severity, message)
    }
}
