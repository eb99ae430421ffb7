package app.messaging

import app.connection.ConnectionState
import app.logging.Log2
import app.config.LogLevel2
import app.sync.AppSettings
import app.token.AuthFlows
import io.socket.client.IO
import io.socket.client.Socket
import kotlinx.coroutines.flow.firstOrNull
import monitor.Analytics
import monitor.NoOpLogger
import org.koin.core.context.GlobalContext

/**
 * Owns socket creation and connection attempts.
 */
internal class SocketConnector(
    private val manager: SocketLifecycleManager
) {
    /**
     * Returns null when skipped, when no access token is available, or after an exception;
     * otherwise returns the current socket, which may still be connecting.
     */
    suspend fun connect(): Socket? = try {
        val inFlightRecovery = manager.authRecoveryJob
        // While auth recovery is active, nothing is torn down or rebuilt and no state is emitted.
        if (inFlightRecovery?.isActive == true) {
            log(LogLevel2.Info, "SocketLifecycleManager: connect() skipped — transport auth recovery in flight")
            null
        } else {
            val existingSocket = manager.socket
            // Reuse needs both the paused flag and a live connection; Connected is emitted again
            // so observers resync.
            if (manager.connectionPaused && existingSocket?.connected() == true) {
                // Already connected and ready
                log(LogLevel2.Info, "SocketLifecycleManager: connect() no-op — socket already ready")
                manager.onStateChanged(ConnectionState.Connected)
                manager.socket
            } else {
                val serverUrl: String = manager.socketConfig.socketUrl
                
                manager.onStateChanged(ConnectionState.Connecting)

                // Get accessToken for socket auth - read directly from stateflow
                val accessToken = AuthFlows.accessTokenFlow.value
                val savedUserId = (manager.localDataSource as AppSettings).dataManager.observeValue("CT420kJXsZ", "").firstOrNull()

                // A null or empty token stops here before any teardown, so an existing socket is
                // left untouched.
                if (accessToken == null || accessToken.isEmpty()) {
                    log(LogLevel2.Info, "SocketLifecycleManager: No accessToken available, cannot connect to socket")
                    manager.onStateChanged(ConnectionState.ConnectionUnknown("No accessToken available"))
                    null
                } else {
                    // Tear down any existing socket before creating a new one
                    manager.socket?.apply {
                        // socket.io off() with no arguments removes every listener, so the old
                        // socket's disconnect events never reach the handlers.
                        off()
                        disconnect()
                    }

                    // Update endpoint to match creds
                    manager.endpoint = accessToken

                    // Build socket options
                    val options = manager.socketConfig.buildSocketOptions(accessToken, savedUserId)

                    // Increment generation before creating socket
                    manager.generation++
                    val currentGeneration = manager.generation
                    // The generation was bumped first, so attachListeners gets the value that
                    // belongs to this socket and older sockets can be told apart.
                    manager.socket = IO.socket(serverUrl, options)

                    manager.connectionPaused = false

                    // Register socket listeners
                    manager.attachListeners(currentGeneration)

                    log(LogLevel2.Info, "SocketLifecycleManager: Attempting to connect to $serverUrl...")
                    manager.lastAttemptAt = System.currentTimeMillis()

                    // Connect to server
                    manager.socket?.connect()
                    
                    manager.socket
                }
            }
        }
    } catch (e: Exception) {
        // Connection failed - notify UI immediately, then try to reconnect
        val errorMessage = e.message ?: "Connection failed"
        log(LogLevel2.Error, "SocketLifecycleManager: Exception during connection: $errorMessage - ${e.stackTraceToString()}")
        // If Koin is not started or has no Analytics, NoOpLogger is used so the catch block cannot
        // throw.
        runCatching { GlobalContext.get().get<Analytics>() }
            .getOrElse { NoOpLogger }
            .logDebug("socket", "reconnect failed")
        
        // Notify UI of connection failure immediately
        manager.onStateChanged(ConnectionState.ConnectionUnknown(errorMessage))
        
        // Still try to reconnect in the background
        manager.scheduleReconnect()
        // Null here means a reconnect is already scheduled.
        null
    }

    // Logs only when the level passes the logger's minimum severity
    private fun log(level: LogLevel2, message: String) {
        val logger = Log2.logger
        if (logger.config.minSeverity <= level) {
            logger.log(level, message)
        }
    }
}
