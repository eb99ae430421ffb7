/*
 * Opens a Socket.IO connection for the lifecycle manager and reports each outcome through
 * the status callback as connecting, connected or error status. It returns early while auth recovery runs
 * or when a ready socket already exists. Otherwise it reads the access token and the stored device
 * id, tears down any old socket, builds options, registers listeners and then connects. A
 * thrown exception is logged, recorded as a failed network call, reported as an error and followed
 * by scheduleReconnect.
 */
package app.socket

import app.chat.status.ConnectedStatus
import app.chat.status.ConnectingStatus
import app.chat.status.ErrorState
import app.telemetry.NetworkMonitor
import app.token.AuthFlows
import io.socket.client.IO
import io.socket.client.Socket
import useCase.ContactSyncSocketDiag

/**
 * Connect to the Socket.IO server using the configured URL and
 * the current access token from AuthFlows.
 *
 * Returns the socket, or null when no connection was attempted or it failed.
 */
internal suspend fun SocketLifecycleManager.connectCoroutine(): Socket? {
    try {
        // While auth recovery is active, a new socket is not opened and no status is reported.
        if (authRecoveryJob?.isActive == true) {
            logSocketInfo("SocketLifecycleManager: connect() skipped — transport auth recovery in flight")
            return null
        }
        // A socket that is already connected and ready makes connect() a no-op.
        if (reconnectEnabled && socket?.connected() == true) {
            logSocketInfo("SocketLifecycleManager: connect() no-op — socket already ready")
            teardownCallback(ConnectedStatus)
            return socket
        }
        val url = socketConfigurationManager.socketUrl
        teardownCallback(ConnectingStatus)

        val accessToken = AuthFlows.accessToken.value
        // The device id stored under the encrypted key, sent in the handshake as x-device-id.
        val deviceId = localDataSource.getStoredToken()

        // Without a token, no socket is built and no reconnect is scheduled; only the error status
        // is reported.
        if (!accessToken.isNullOrEmpty()) {
            // Disconnect any existing socket first
            socket?.let {
                ContactSyncSocketDiag.noteListenerUnregister(
                    "*",
                    "SocketLifecycleManager.connect",
                    "off()+disconnect before new socket",
                )
                // off() removes every listener on the old socket before disconnect, so its
                // disconnect events do not reach the handlers meant for the new one.
                it.off()
                it.disconnect()
            }
            // connectionKey records which token this connection was opened with.
            connectionKey = accessToken

            // Build connection options with access token and optional resume cursor.
            val options = SocketConfig.buildOptions(
                accessToken = accessToken,
                deviceId = deviceId,
            )

            // Create new socket instance
            reconnectAttempts++
            val attemptNo = reconnectAttempts
            // reconnectAttempts is incremented on every attempt, and its value is captured in
            // attemptNo so the listeners registered next are tied to this attempt.
            socket = IO.socket(url, options)
            reconnectEnabled = false
            // The new socket's generation becomes the live one; listeners of older sockets are stale.
            connectionState = attemptNo
            // Listeners are registered before connect() so that no early socket event arrives
            // without a handler.
            SocketLifecycleManager.setupSocketListeners(this, attemptNo)

            logSocketInfo("SocketLifecycleManager: Attempting to connect to $url...")
            lastAttemptMillis = System.currentTimeMillis()
            socket?.connect()
            return socket
        } else {
            logSocketInfo("SocketLifecycleManager: No accessToken available, cannot connect to socket")
            teardownCallback(ErrorState("No accessToken available"))
            return null
        }
    } catch (e: Exception) {
        val errorMsg = e.message ?: "Connection failed"
        logSocketError("SocketLifecycleManager: Exception during connection: $errorMsg - ${e.stackTraceToString()}")
        NetworkMonitor.getMonitor().logDebug("socket", "reconnect failed")
        teardownCallback(ErrorState(errorMsg))
        // Only the exception path schedules a reconnect; the caller still receives null.
        scheduleReconnect()
        return null
    }
}
