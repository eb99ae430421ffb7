/*
 * Turns raw Socket.IO callbacks into state changes on a shared SocketLifecycleManager, with one
 * branch of call each for connect, incoming frames, disconnect and connection errors. Every branch
 * first compares its captured generation with the manager's live one, so listeners left on an old
 * socket do nothing once a newer generation exists. A connect resets the reconnect counter and
 * cancels any pending reconnect. A disconnect or a non-401 error may call scheduleReconnect, while
 * a 401 starts a transport auth recovery job instead. These branches read and replace the
 * manager's reconnectJob and authRecoveryJob fields, and they look up analytics from Koin on each
 * event, falling back to a no-op.
 */
package app.messaging

import monitor.Analytics
import analytics.NoOpAnalytics
import connection.ConnectionState
import events.SocketEvent
import io.socket.emitter.Emitter
import json.MessageJson
import kotlinx.coroutines.launch
import app.logging.Log2 as Logging
import app.config.LogLevel2 as Severity
import org.koin.core.context.GlobalContext

// ── SocketEventListener ───────────────────────────────────────────────────────
// Socket.IO listener bound to one manager generation. `kind` selects the event it
// handles: 0 = EVENT_CONNECT, 1 = incoming message, 2 = EVENT_DISCONNECT, any
// other value = EVENT_CONNECT_ERROR. Events from a stale generation are ignored.

internal class SocketEventListener(
    private val generation: Int,
    private val manager: SocketLifecycleManager,
    private val kind: Int,
) : Emitter.Listener {

    /**
     * kind is fixed at construction, so each listener instance only ever runs one branch of this
     * when.
     */
    override fun call(vararg args: Any?) {
        val m = manager
        when (kind) {
            0 -> { // EVENT_CONNECT
                if (generation != m.generation) {
                    val staleMessage = "SocketLifecycleManager: " +
                        "ignoring EVENT_CONNECT from stale generation $generation (live=${m.generation})"
                    val logger = Logging.logger
                    if (logger.config.minSeverity <= Severity.Warn) {
                        logger.log(Severity.Warn, staleMessage)
                    }
                    return
                }
                m.connectionPaused = true
                // lastActivityAt is stamped before Connected is published, so anything reading it
                // from the state callback sees the connect time.
                m.lastActivityAt = System.currentTimeMillis()
                m.onStateChanged(ConnectionState.Connected)
                // The attempt count is logged here, before reconnectAttempts is reset below;
                // swapping the order would always log 0.
                val connectedMessage = "SocketLifecycleManager: " +
                    "Socket connected (after ${m.reconnectAttempts} attempt(s))"
                val logger = Logging.logger
                if (logger.config.minSeverity <= Severity.Info) {
                    logger.log(Severity.Info, connectedMessage)
                }
                // runCatching covers Koin not being started or Analytics not being bound; in
                // either case the event goes to NoOpAnalytics instead of throwing out of the
                // socket callback.
                runCatching { GlobalContext.get().get<Analytics>() }
                    .getOrDefault(NoOpAnalytics)
                    .track("socket", "connected")
                m.reconnectAttempts = 0
                // Cancels a pending retry so it cannot fire against the socket that just
                // connected; onReconnect runs last, after the counter and state are settled.
                m.reconnectJob?.cancel()
                m.onReconnect()
            }

            2 -> { // EVENT_DISCONNECT
                if (generation != m.generation) {
                    val staleMessage = "SocketLifecycleManager: " +
                        "ignoring EVENT_DISCONNECT from stale generation $generation (live=${m.generation})"
                    val logger = Logging.logger
                    if (logger.config.minSeverity <= Severity.Warn) {
                        logger.log(Severity.Warn, staleMessage)
                    }
                    return
                }
                m.connectionPaused = false
                // Runs before the disconnect is logged and before ConnectionClosed is published.
                m.onBeforeTeardown()
                // Arguments are comma-joined into one reason, e.g. ["ping timeout"] gives "ping
                // timeout", while ["a", "b"] gives "a, b".
                val reason = if (args.isEmpty()) {
                    "No reason provided"
                } else {
                    args.joinToString(", ") { it.toString() }
                }
                val disconnectedMessage = "SocketLifecycleManager: " +
                    "Disconnected. Reason: $reason"
                val logger = Logging.logger
                if (logger.config.minSeverity <= Severity.Info) {
                    logger.log(Severity.Info, disconnectedMessage)
                }
                // Only these exact reasons are appended to the analytics label: "ping timeout"
                // gives "disconnected (ping timeout)", while a joined multi-argument reason
                // matches none of them and gives plain "disconnected".
                val disconnectReasons = arrayOf(
                    "io server disconnect",
                    "io client disconnect",
                    "ping timeout",
                    "transport close",
                    "transport error",
                )
                runCatching { GlobalContext.get().get<Analytics>() }
                    .getOrDefault(NoOpAnalytics)
                    .track(
                        "socket",
                        "disconnected${if (disconnectReasons.contains(reason)) " ($reason)" else ""}",
                    )
                m.onStateChanged(ConnectionState.ConnectionClosed)
                if (m.authRecoveryJob?.isActive == true) {
                    // An auth recovery job is already running; don't schedule a
                    // second reconnect alongside it.
                    if (logger.config.minSeverity <= Severity.Info) {
                        logger.log(
                            Severity.Info,
                            "SocketLifecycleManager: " +
                                "disconnect during auth recovery — " +
                                "skipping scheduleReconnect",
                        )
                    }
                } else if (reason != "io client disconnect") {
                    // Reached only when no auth recovery job is active and the reason is not "io
                    // client disconnect", the reason Socket.IO reports when this side closed the
                    // socket itself.
                    m.scheduleReconnect()
                }
            }

            1 -> { // incoming message
                // Frames from a stale generation are dropped without logging, unlike the lifecycle
                // branches, which log a warning.
                if (generation != m.generation) return
                val rawMessage = args.firstOrNull()?.toString()
                Logging.i("SocketLifecycleManager: message received=${rawMessage.orEmpty()}")
                // A missing first argument becomes an empty string, so MessageJson always receives
                // a non-null payload.
                val msgPayload = args.firstOrNull()?.toString() ?: ""
                val json = MessageJson(msgPayload)
                val eventName = json.getString("event")
                Logging.i("SocketLifecycleManager: event=$eventName")
                // A HEARTBEAT_ACK calls onRecovered and then still continues through the lookup
                // and the auth check below.
                if (eventName == "HEARTBEAT_ACK") {
                    m.onRecovered()
                }
                val event = SocketEvent.findByName(eventName)
                // onAuthFailure is called for every frame and receives null when findByName does
                // not map the name.
                m.onAuthFailure(event, json)
                if (event == null) {
                    // Other unmapped names are ignored; only names starting with
                    // sync:device:bootstrap log a warning.
                    if (eventName.startsWith("sync:device:bootstrap")) {
                        Logging.w(
                            "SocketLifecycleManager: " +
                                "bootstrap event not mapped in SocketEvent " +
                                "enum — event=$eventName " +
                                "(rebuild/reinstall app if this persists)",
                        )
                    }
                }
            }

            else -> { // EVENT_CONNECT_ERROR
                if (generation != m.generation) {
                    val staleMessage = "SocketLifecycleManager: " +
                        "ignoring EVENT_CONNECT_ERROR from stale " +
                        "generation $generation (live=${m.generation})"
                    val logger = Logging.logger
                    if (logger.config.minSeverity <= Severity.Warn) {
                        logger.log(Severity.Warn, staleMessage)
                    }
                    return
                }
                m.connectionPaused = false
                val msg = args.firstOrNull()
                // A Throwable is flattened with its whole cause chain, e.g. an IOException "x"
                // caused by a SocketException "y" gives "java.io.IOException: x | caused by
                // java.net.SocketException: y"; a null argument gives "Unknown error".
                val detail = when (msg) {
                    is Throwable -> buildString {
                        append(msg::class.java.name)
                        append(": ")
                        append(msg.message)
                        var cause = msg.cause
                        while (cause != null) {
                            append(" | caused by ")
                            append(cause::class.java.name)
                            append(": ")
                            append(cause.message)
                            cause = cause.cause
                        }
                    }
                    else -> (msg ?: "Unknown error").toString()
                }
                val errorMessage = "SocketLifecycleManager: " + "Connection error: $detail"
                val logger = Logging.logger
                if (logger.config.minSeverity <= Severity.Error) {
                    logger.log(Severity.Error, errorMessage)
                }
                // The 401 case is detected by substring on the detail text, so it matches wherever
                // "401 Unauthorized" appears, including in any cause's message.
                val reconnectAnalyticsName = if (detail.contains("401 Unauthorized")) {
                    "reconnect failed unauthorized"
                } else {
                    "reconnect failed"
                }
                runCatching { GlobalContext.get().get<Analytics>() }
                    .getOrDefault(NoOpAnalytics)
                    .track("socket", reconnectAnalyticsName)
                // ConnectionUnknown carries the same detail string that was logged above.
                m.onStateChanged(ConnectionState.ConnectionUnknown(detail))

                if (detail.contains("401 Unauthorized")) {
                    val inFlight = m.authRecoveryJob
                    // A further 401 that arrives while a recovery job is active returns here,
                    // before any reconnect is cancelled or started.
                    if (inFlight?.isActive == true) {
                        if (logger.config.minSeverity <= Severity.Info) {
                            logger.log(
                                Severity.Info,
                                "SocketLifecycleManager: " +
                                    "WS UPGRADE 401 arrived but transport refresh " +
                                    "already in flight — deduping",
                            )
                        }
                        return
                    }
                    // A 401 starts the transport auth recovery job directly
                    // instead of the generic scheduleReconnect() path.
                    m.reconnectJob?.cancel()
                    m.reconnectJob = null
                    // The endpoint is read once here, so the recovery coroutine uses the endpoint
                    // as it was when the 401 arrived.
                    val e = m.endpoint
                    // The start time is recorded before launch, so it is already set when the job
                    // begins.
                    m.authRecoveryStartedAt = System.currentTimeMillis()
                    // The launched Job becomes authRecoveryJob, which is the job that the isActive
                    // checks in this branch and in the disconnect branch look at.
                    m.authRecoveryJob = m.scope.launch {
                        TransportAuthRetryJob(m, e)
                    }
                } else {
                    // Any non-401 connection error takes the generic reconnect path, even while an
                    // auth recovery job is running.
                    m.scheduleReconnect()
                }
            }
        }
    }

}
