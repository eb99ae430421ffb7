/*
 * Acts as a Socket.IO Emitter listener, bound at construction to one connection generation and to
 * one of four lifecycle events. Every branch first compares its generation with
 * manager.connectionState and drops callbacks from a superseded socket. All state is shared
 * through fields on the manager. Connect marks the socket live and cancels any pending reconnect.
 * Message parses the payload and forwards it with its resolved event type. Disconnect fails
 * pending group queries, reports an error status and reconnects unless the client closed the
 * socket or auth recovery is running. Connect error logs the cause chain, then starts auth
 * recovery on a 401 or otherwise schedules a reconnect.
 */
package app.socket

import app.chat.status.ConnectedStatus
import app.chat.status.ErrorState
import app.chat.status.ErrorStatus
import app.config.LogLevel2
import app.config.LogRegistry
import events.SocketEventType
import json.MessageJson
import logging.AppLog
import app.telemetry.NetworkMonitor
import io.socket.emitter.Emitter
import kotlinx.coroutines.launch
import useCase.ContactSyncSocketDiag

/**
 * @param eventType 监听的事件：0=EVENT_CONNECT, 1=EVENT_MESSAGE,
 *   2=EVENT_DISCONNECT, 其他=EVENT_CONNECT_ERROR
 */
class SocketEventListener(
    private val generation: Int,
    private val manager: SocketLifecycleManager,
    private val eventType: Int
) : Emitter.Listener {
    /**
     * The branch is fixed by the eventType given at construction, so each registered event needs
     * its own listener instance.
     */
    override fun call(vararg args: Any?) {
        when (eventType) {
            /* 0=EVENT_CONNECT */ 0 -> {
                // Example: a listener built with generation 3 fires after the manager has moved to
                // generation 4; it logs the stale warning and changes no state.
                if (generation != manager.connectionState) {
                    val message = "SocketLifecycleManager: ignoring EVENT_CONNECT from stale generation $generation (live=${manager.connectionState})"
                    val logger = LogRegistry.logger
                    if (logger.config.minSeverity <= LogLevel2.Warn) {
                        logger.log(LogLevel2.Warn, message)
                    }
                    return
                }
                // The status callback and the log both run before reconnectAttempts is reset, so
                // the log reports how many attempts it took to connect.
                manager.reconnectEnabled = true
                manager.lastEventMillis = (System.currentTimeMillis())
                manager.teardownCallback(ConnectedStatus)
                val message = "SocketLifecycleManager: Socket connected (after ${manager.reconnectAttempts} attempt(s))"
                val logger = LogRegistry.logger
                if (logger.config.minSeverity <= LogLevel2.Info) {
                    logger.log(LogLevel2.Info, message)
                }
                NetworkMonitor.getMonitor().logDebug("socket", "connected")
                manager.reconnectAttempts = (0)
                // Once connected, any reconnect job still waiting is cancelled so that it cannot
                // open a second connection.
                manager.reconnectJob?.cancel()
                manager.onSocketOpen()
            }

            /* 1=EVENT_MESSAGE */ 1 -> {
                // Unlike the other branches, a stale message is dropped without any log entry.
                if (generation != manager.connectionState) return
                AppLog.info("SocketLifecycleManager: message received=" + (args.firstOrNull()?.toString() ?: ""))

                // Only the first argument is parsed; when there are no arguments, an empty string
                // is passed to MessageJson.
                val data = MessageJson(args.firstOrNull()?.toString() ?: "")
                val eventName = data.getString("event")

                AppLog.info("SocketLifecycleManager: event=$eventName")
                ContactSyncSocketDiag.noteSocketReceive(eventName, "SocketLifecycleManager.handleIncomingMessage")

                // A heartbeat ack also calls onReconnect, but it is not consumed here; it still
                // goes through the event lookup and onError below.
                if (eventName == "HEARTBEAT_ACK") {
                    manager.onReconnect()
                }

                // Handle via event system
                val evt = SocketEventType.entries.firstOrNull { it.eventName == eventName }

                // onError receives evt even when the name did not resolve, in which case it gets
                // null. The bootstrap warning is extra logging only and does not change that call.
                manager.onError(evt, data)
                if (evt == null && eventName.contains("sync:device:bootstrap")) {
                    AppLog.warn(
                        "SocketLifecycleManager: bootstrap event not mapped in SocketEvent enum — event=$eventName " +
                            "(rebuild/reinstall app if this persists)"
                    )
                }
            }

            /* 2=EVENT_DISCONNECT */ 2 -> {
                if (generation != manager.connectionState) {
                    val message = "SocketLifecycleManager: ignoring EVENT_DISCONNECT from stale generation $generation (live=${manager.connectionState})"
                    val logger = LogRegistry.logger
                    if (logger.config.minSeverity <= LogLevel2.Warn) {
                        logger.log(LogLevel2.Warn, message)
                    }
                    return
                }
                // Cancel pending group sync streams on disconnect
                val pendingKeys = GroupSocketQueryRunner.pendingQueries.keys.toList()
                if (pendingKeys.isNotEmpty()) {
                    val message = "PendingGroupSyncRegistry: cancelling ${pendingKeys.size} active sync stream(s) on disconnect"
                    val logger = LogRegistry.logger
                    if (logger.config.minSeverity <= LogLevel2.Info) {
                        logger.log(LogLevel2.Info, message)
                    }
                    for (key in pendingKeys) {
                        GroupSocketQueryRunner.removeAndFail(key)
                    }
                }
                // Reconnect is disabled and the manager is reset before the reason is logged or
                // the status is reported.
                manager.reconnectEnabled = false
                manager.onReset()
                // All arguments are joined with ", ". For example, one argument "ping timeout"
                // gives the reason "ping timeout", which the suffix step turns into "disconnected
                // (ping timeout)". Two arguments never match a known reason, so they get no
                // suffix.
                val reason = args.takeIf { it.isNotEmpty() }?.joinToString(", ") { it.toString() } ?: "No reason provided"
                val message = "SocketLifecycleManager: Disconnected. Reason: $reason"
                val logger = LogRegistry.logger
                if (logger.config.minSeverity <= LogLevel2.Info) {
                    logger.log(LogLevel2.Info, message)
                }
                // Only these five exact Socket.IO reason strings are appended to the monitor
                // record; any other reason is recorded as plain "disconnected".
                val clientSuffix = when (reason) {
                    "io server disconnect",
                    "io client disconnect",
                    "ping timeout",
                    "transport close",
                    "transport error",
                    -> " ($reason)"
                    else -> ""
                }
                NetworkMonitor.getMonitor().logDebug("socket", "disconnected$clientSuffix")
                // ErrorStatus is reported before the reconnect decision, whichever path that
                // decision then takes.
                manager.teardownCallback(ErrorStatus)
                // 除 io client disconnect 外的断开都走 scheduleReconnect()；
                // 例外：鉴权恢复进行中时收到的断开，跳过 scheduleReconnect。
                if (manager.authRecoveryJob?.isActive == true) {
                    if (logger.config.minSeverity <= LogLevel2.Info) {
                        logger.log(LogLevel2.Info, "SocketLifecycleManager: disconnect during auth recovery — skipping scheduleReconnect")
                    }
                } else if (reason != "io client disconnect") {
                    manager.scheduleReconnect()
                }
            }

            /* 其他=EVENT_CONNECT_ERROR */ else -> {
                if (generation != manager.connectionState) {
                    val message = "SocketLifecycleManager: ignoring EVENT_CONNECT_ERROR from stale generation $generation (live=${manager.connectionState})"
                    val logger = LogRegistry.logger
                    if (logger.config.minSeverity <= LogLevel2.Warn) {
                        logger.log(LogLevel2.Warn, message)
                    }
                    return
                }
                // Reconnect is disabled first, so the flag stays off until a later connect event
                // on the live generation sets it again.
                manager.reconnectEnabled = false
                val error = args.firstOrNull()
                // 逐层打出 cause
                val errorMsg = when (error) {
                    is Throwable -> {
                        // Walks the cause chain. Example: an IOException "x" caused by a
                        // SocketTimeoutException "y" becomes "java.io.IOException: x | caused by
                        // java.net.SocketTimeoutException: y". A null message is appended as
                        // "null".
                        val sb = StringBuilder()
                        sb.append(error.javaClass.name).append(": ").append(error.message)
                        var cause = error.cause
                        while (cause != null) {
                            sb.append(" | caused by ").append(cause.javaClass.name).append(": ").append(cause.message)
                            cause = cause.cause
                        }
                        sb.toString()
                    }
                    else -> error?.toString() ?: "Unknown error"
                }
                val message = "SocketLifecycleManager: Connection error: $errorMsg"
                val logger = LogRegistry.logger
                if (logger.config.minSeverity <= LogLevel2.Error) {
                    logger.log(LogLevel2.Error, message)
                }
                // The 401 test searches the whole formatted string, so a "401 Unauthorized" in any
                // cause in the chain counts.
                val networkMsg = if (errorMsg.contains("401 Unauthorized")) "reconnect failed unauthorized" else "reconnect failed"
                NetworkMonitor.getMonitor().logDebug("socket", networkMsg)
                manager.teardownCallback(ErrorState(errorMsg))

                // 401：取消待定的重连并启动鉴权恢复协程（已在进行中则跳过）；其他错误按计划重连。
                if (errorMsg.contains("401 Unauthorized")) {
                    // If a recovery job is already active, a repeated 401 returns here, so it
                    // neither schedules a reconnect nor starts a second recovery.
                    if (manager.authRecoveryJob?.isActive == true) {
                        if (logger.config.minSeverity <= LogLevel2.Info) {
                            logger.log(LogLevel2.Info, "SocketLifecycleManager: WS UPGRADE 401 arrived but transport refresh already in flight — deduping")
                        }
                        return
                    }
                    // The pending reconnect is cancelled and cleared, so only the recovery
                    // coroutine drives the next connection attempt.
                    manager.reconnectJob?.cancel()
                    manager.reconnectJob = null
                    // The connection key and the start time are captured before launch, so the
                    // coroutine is given the key as it was when this error arrived.
                    val connKeyAtStart = manager.connectionKey
                    manager.authRecoveryStartMillis = System.currentTimeMillis()
                    manager.authRecoveryJob = manager.scope.launch {
                        manager.refreshAndRetry(connKeyAtStart ?: "")
                    }
                } else {
                    // Every error without a 401 in its formatted message falls back to a normal
                    // scheduled reconnect.
                    manager.scheduleReconnect()
                }
            }
        }
    }
}
