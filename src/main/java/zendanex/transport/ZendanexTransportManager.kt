/*
 * Creates one send and one receive transport from the join's transport descriptions through the
 * device, then answers ICE-state queries, applies ICE restarts and closes them. Both listeners
 * pass each ICE state string to updateConnectionState and to the optional callback, so the shared
 * connectionState flow shows the latest event from either transport, not a combination of the two.
 * Every lookup by id goes through findTransport, which matches only the two held references.
 * createTransportsFromJoin must run before the queries return anything. Closing nulls the
 * reference even when close throws, so afterwards that id is treated as unknown and closed.
 */
package zendanex.transport

import dataModel.TransportInfo
import app.logging.Log2
import app.config.LogSettings as LogConfig
import app.config.LogLevel2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import zendanex.ConnectionState
import org.zendanex.droid.Device
import org.zendanex.droid.PeerConnection
import org.zendanex.droid.RecvTransport
import org.zendanex.droid.SendTransport
import org.zendanex.droid.Transport
import repository.TorleRoService

/**
 * Manages ZendaNex send and receive transports.
 *
 * Responsibilities:
 * - Hold recvTransport and sendTransport references
 * - applyRestartIce(transportId, iceParametersJson)
 * - isTransportClosed(transportId)
 * - getTransportConnectionState(transportId)
 * - Expose sendTransportId / recvTransportId
 * - Close transports
 */
class ZendanexTransportManager(
    private val device: Device,
    private val connectCoordinator: TransportConnectCoordinator,
    private val signalingService: TorleRoService,
    private val callRoomId: () -> String?,
    private val peerConnectionOptions: PeerConnection.Options,
    private val scope: CoroutineScope,
    private val onTransportIceStateChange: ((transportId: String, state: String) -> Unit)? = null
) {

    /**
     * Starts DISCONNECTED and changes only through updateConnectionState, which the listener
     * callbacks drive, and through closeAll.
     */
    private val _connectionState = MutableStateFlow(ConnectionState.DISCONNECTED)
    val connectionState: StateFlow<ConnectionState> = _connectionState.asStateFlow()

    /**
     * Set by createTransportsFromJoin and cleared by closeRecvTransport; callers outside the class
     * can read it but not replace it.
     */
    var recvTransport: RecvTransport? = null
        private set

    var sendTransport: SendTransport? = null
        private set

    // -------------------------------------------------------------------------
    // Create transports
    // -------------------------------------------------------------------------

    fun createTransportsFromJoin(send: TransportInfo, recv: TransportInfo) {
        val logger = Log2.logger
        // The message is built and logged only when the configured minimum level admits Info; the
        // same guard repeats before every log call below.
        if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
            logger.log(
                LogLevel2.Info,
                "ZendanexTransportManager: Creating transports from join send=${send.id} recv=${recv.id}"
            )
        }
        
        // Create send transport
        val sendListener = SendTransportListener(
            connectCoordinator = connectCoordinator,
            signalingService = signalingService,
            callRoomId = callRoomId,
            onConnectionStateChange = { transportId, state ->
                updateConnectionState(state)
                onTransportIceStateChange?.invoke(transportId, state)
            },
            scope = scope
        )
        
        // Each call overwrites the held reference without closing any transport it held before.
        sendTransport = device.createSendTransport(
            sendListener,
            send.id,
            send.iceParameters,
            send.iceCandidates,
            send.dtlsParameters,
            null, // No SCTP parameters
            peerConnectionOptions,
            null // No appData
        )
        
        // Create recv transport
        val recvListener = RecvTransportListener(
            connectCoordinator = connectCoordinator,
            onConnectionStateChange = { transportId, state ->
                updateConnectionState(state)
                onTransportIceStateChange?.invoke(transportId, state)
            }
        )
        
        // The recv listener gets only the coordinator and the state callback, while the send
        // listener also gets the signaling service, the room id supplier and the scope.
        recvTransport = device.createRecvTransport(
            recvListener,
            recv.id,
            recv.iceParameters,
            recv.iceCandidates,
            recv.dtlsParameters,
            null, // No SCTP parameters
            peerConnectionOptions,
            null // No appData
        )
        
        if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
            logger.log(LogLevel2.Info, "ZendanexTransportManager: Transports created from join ack")
        }
    }

    // -------------------------------------------------------------------------
    // ICE recovery
    // -------------------------------------------------------------------------

    fun applyRestartIce(transportId: String, iceParametersJson: String): Boolean {
        // An unknown id or a closed transport returns false before any restart is tried, and an
        // exception from restartIce also yields false, so false does not tell the caller which
        // case happened.
        val transport = findTransport(transportId) ?: return false
        if (transport.isClosed) return false
        return try {
            transport.restartIce(iceParametersJson)
            val logger = Log2.logger
            if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, "ZendanexTransportManager: restartIce applied transportId=$transportId")
            }
            true
        } catch (e: Exception) {
            val logger = Log2.logger
            if ((logger.config as LogConfig).minLevel <= LogLevel2.Error) {
                logger.log(
                    LogLevel2.Error,
                    "ZendanexTransportManager: restartIce failed transportId=$transportId - ${e.message}"
                )
            }
            false
        }
    }

    fun isTransportClosed(transportId: String): Boolean {
        // An unknown id counts as closed; for example, after closeSendTransport nulls the
        // reference, its old id returns true.
        return findTransport(transportId)?.isClosed ?: true
    }

    fun getTransportConnectionState(transportId: String): String? {
        val transport = findTransport(transportId) ?: return null
        // This is the transport's raw ICE state string, such as "checking" or "connected", and it
        // is not mapped to ConnectionState.
        return transport.connectionState
    }

    /**
     * These return the id even when the transport is closed, unlike sendTransportId and
     * recvTransportId, which filter closed transports out.
     */
    fun getSendTransportId(): String? = sendTransport?.id
    fun getRecvTransportId(): String? = recvTransport?.id

    private fun findTransport(transportId: String): Transport? {
        return when {
            // The send transport is checked first, so if both shared an id the send transport
            // would be returned.
            sendTransport?.id == transportId -> sendTransport
            recvTransport?.id == transportId -> recvTransport
            else -> null
        }
    }

    // -------------------------------------------------------------------------
    // Transport state (send and recv independent)
    // -------------------------------------------------------------------------

    /** True if either transport is in checking state (ICE in progress). */
    fun anyIceChecking(): Boolean {
        // A closed or missing transport compares as null, which never equals "checking", so it
        // counts as not checking.
        val sendChecking = sendTransport?.takeIf { !it.isClosed }?.connectionState == "checking"
        val recvChecking = recvTransport?.takeIf { !it.isClosed }?.connectionState == "checking"
        return sendChecking || recvChecking
    }

    /** ID of the send / recv transport, or null if it is missing or closed. */
    fun sendTransportId(): String? = sendTransport?.id?.takeIf { !sendTransport!!.isClosed }
    /**
     * The takeIf lambda runs only when the id was non-null, which means the transport reference
     * was non-null when it was read.
     */
    fun recvTransportId(): String? = recvTransport?.id?.takeIf { !recvTransport!!.isClosed }

    /** True if either transport is in failed state. */
    fun anyIceFailed(): Boolean {
        // This uses the same open-only filtering as anyIceChecking, so a closed transport whose
        // last state was "failed" is ignored.
        val sendFailed = sendTransport?.takeIf { !it.isClosed }?.connectionState == "failed"
        val recvFailed = recvTransport?.takeIf { !it.isClosed }?.connectionState == "failed"
        return sendFailed || recvFailed
    }

    // -------------------------------------------------------------------------
    // State queries
    // -------------------------------------------------------------------------

    /**
     * True if either send or recv transport is in connected or completed state.
     */
    fun isIceConnected(): Boolean {
        // Example: if the send transport is closed with state "connected" and the recv transport
        // is open in "checking", both values are false and the result is false.
        val sendConnected = sendTransport?.takeIf { !it.isClosed }?.connectionState?.let { isIceUp(it) } ?: false
        val recvConnected = recvTransport?.takeIf { !it.isClosed }?.connectionState?.let { isIceUp(it) } ?: false
        return sendConnected || recvConnected
    }

    /** Transport IDs for open (non-closed) transports. */
    fun aliveTransportIds(): List<String> =
        listOfNotNull(
            sendTransport?.takeIf { !it.isClosed }?.id,
            recvTransport?.takeIf { !it.isClosed }?.id
        )

    /** Transport IDs for open transports whose ICE state is neither connected nor completed. */
    fun transportsNeedingRestart(): List<String> =
        listOfNotNull(
            sendTransport?.takeIf { !it.isClosed && !isIceUp(it.connectionState) }?.id,
            recvTransport?.takeIf { !it.isClosed && !isIceUp(it.connectionState) }?.id
        )

    /**
     * A null state or any string other than these two is not up, so transportsNeedingRestart lists
     * an open transport that has no state yet.
     */
    private fun isIceUp(state: String?): Boolean = state == "connected" || state == "completed"

    /** At least one transport is open (send or recv). */
    fun hasLiveTransports(): Boolean =
        (sendTransport != null && !sendTransport!!.isClosed) ||
            (recvTransport != null && !recvTransport!!.isClosed)

    /** At least one transport is open and every open transport is connected or completed. */
    fun isFullyIceConnected(): Boolean =
        aliveTransportIds().isNotEmpty() && transportsNeedingRestart().isEmpty()

    // -------------------------------------------------------------------------
    // State
    // -------------------------------------------------------------------------

    private fun updateConnectionState(iceState: String) {
        // Example: "checking" maps to CONNECTING, while "closed" or any unlisted string keeps the
        // current value. Because both transports feed this one flow, a send "connected" followed
        // by a recv "checking" leaves CONNECTING.
        _connectionState.value = when (iceState) {
            "new" -> ConnectionState.CONNECTING
            "checking" -> ConnectionState.CONNECTING
            "connecting" -> ConnectionState.CONNECTING
            "connected" -> ConnectionState.CONNECTED
            "completed" -> ConnectionState.CONNECTED
            "failed" -> ConnectionState.FAILED
            "disconnected" -> ConnectionState.DISCONNECTED
            else -> _connectionState.value
        }
    }

    // -------------------------------------------------------------------------
    // Cleanup
    // -------------------------------------------------------------------------

    /**
     * Close send transport only; the recv transport is left untouched.
     */
    fun closeSendTransport() {
        try {
            // If sendTransport is null, close is skipped but the "closed" message is still logged;
            // if close throws, the error is logged and the finally block still runs.
            sendTransport?.close()
            val logger = Log2.logger
            if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, "ZendanexTransportManager: Send transport closed")
            }
        } catch (e: Exception) {
            val logger = Log2.logger
            if ((logger.config as LogConfig).minLevel <= LogLevel2.Error) {
                logger.log(LogLevel2.Error, "ZendanexTransportManager: Failed to close send transport - ${e.message}")
            }
        } finally {
            // With the reference nulled, later lookups miss this id, so isTransportClosed returns
            // true and applyRestartIce returns false for it.
            sendTransport = null
        }
    }

    /**
     * Close recv transport only; the send transport is left untouched.
     */
    fun closeRecvTransport() {
        try {
            // This mirrors closeSendTransport: a null reference still logs "closed", and an
            // exception from close is logged rather than rethrown.
            recvTransport?.close()
            val logger = Log2.logger
            if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, "ZendanexTransportManager: Recv transport closed")
            }
        } catch (e: Exception) {
            val logger = Log2.logger
            if ((logger.config as LogConfig).minLevel <= LogLevel2.Error) {
                logger.log(LogLevel2.Error, "ZendanexTransportManager: Failed to close recv transport - ${e.message}")
            }
        } finally {
            // Nulling in finally clears the reference even after a failed close, so
            // recvTransportId and aliveTransportIds drop the id from then on.
            recvTransport = null
        }
    }

    /**
     * Close both transports and reset the connection state to DISCONNECTED.
     */
    fun closeAll() {
        // Each close catches its own exception, so the recv transport is still closed when closing
        // the send transport fails.
        closeSendTransport()
        closeRecvTransport()
        // Closing does not pass through updateConnectionState, so without this line the flow would
        // keep its last ICE-derived value, for example CONNECTED.
        _connectionState.value = ConnectionState.DISCONNECTED
    }
}
