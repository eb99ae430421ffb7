/*
 * Waits until both the send transport and the receive transport have reported DTLS parameters,
 * then connects them with one batched connectTransports call. A Mutex guards pendingDtls,
 * connectedIds and batchInFlight. Only the call that completes the pair takes both entries out and
 * marks a batch in flight. It makes the network call outside the lock, and a success records both
 * ids so that later calls return early.
 */
package zendanex.transport

import app.logging.Log2
import app.config.LogSettings as LogConfig
import app.config.LogLevel2
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import repository.TorleRoService
import repository.TransportConnectParams

/**
 * Collects the DTLS parameters reported by the send and receive transports and, once both are
 * known, connects them together with a single `connectTransports` call.
 */
class TransportConnectCoordinator(
    private val signalingService: TorleRoService,
    private val callRoomId: () -> String?,
    private val sendTransportId: String,
    private val recvTransportId: String
) {
    private val mutex = Mutex()
    /**
     * DTLS JSON keyed by transport id. A second report for the same id overwrites the first.
     */
    private val pendingDtls = mutableMapOf<String, String>()
    private val connectedIds = mutableSetOf<String>()
    private var batchInFlight = false

    suspend fun connectTransport(transportId: String, dtlsParametersJson: String) {
        // orEmpty turns a null room id into "", so a null or blank id fails the check before any
        // state changes.
        val roomId = callRoomId().orEmpty().also {
            check(it.isNotBlank()) { "No call room for transport connect" }
        }
        val batch = mutex.withLock {
            // withLock is inline, so each return inside it leaves connectTransport directly, and
            // the lock is still released.
            if (connectedIds.containsAll(setOf(sendTransportId, recvTransportId))) {
                val logger = Log2.logger
                if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
                    logger.log(LogLevel2.Info, "TransportConnectCoordinator: both transports already connected")
                }
                return
            }
            pendingDtls[transportId] = dtlsParametersJson
            val required = setOf(sendTransportId, recvTransportId)
            // For example, if send reports first, pendingDtls is {send} and the call returns here.
            // When recv reports, both keys are present and that second call builds the batch.
            if (!pendingDtls.keys.containsAll(required)) {
                val message = "TransportConnectCoordinator: waiting for second DTLS id=$transportId have=${pendingDtls.keys}"
                val logger = Log2.logger
                if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
                    logger.log(LogLevel2.Info, message)
                }
                return
            }
            // While a batch is running, this call's parameters stay in pendingDtls instead of
            // starting a second request.
            if (batchInFlight) {
                val logger = Log2.logger
                if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
                    logger.log(LogLevel2.Info, "TransportConnectCoordinator: batch connect already in flight")
                }
                return
            }
            batchInFlight = true
            // Both keys were just checked, so the !! cannot fail. Because the entries are removed,
            // a failed batch needs both transports to report again.
            val sendDtls = pendingDtls.remove(sendTransportId)!!
            val recvDtls = pendingDtls.remove(recvTransportId)!!
            listOf(
                TransportConnectParams(transportId = sendTransportId, dtlsParameters = sendDtls),
                TransportConnectParams(transportId = recvTransportId, dtlsParameters = recvDtls)
            )
        }

        try {
            // The lock is not held during this round trip, and batchInFlight keeps other callers
            // from sending a duplicate.
            val result = signalingService.connectTransports(roomId, batch)
            if (result.isFailure) {
                val error = result.exceptionOrNull() ?: Exception("Transport connect failed")
                val message = "TransportConnectCoordinator: batch connect failed - ${error.message}"
                val logger = Log2.logger
                if ((logger.config as LogConfig).minLevel <= LogLevel2.Error) {
                    logger.log(LogLevel2.Error, message)
                }
                // connectedIds is left unchanged, so later calls are not short-circuited after a
                // failure.
                throw error
            }
            mutex.withLock {
                connectedIds.add(sendTransportId)
                connectedIds.add(recvTransportId)
            }
            val message = "TransportConnectCoordinator: batch connect ok count=2 ids=${batch.map { it.transportId }}"
            val logger = Log2.logger
            if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, message)
            }
        } finally {
            // Clears the flag after both success and a thrown error.
            mutex.withLock { batchInFlight = false }
        }
    }

    fun isFullyConnected(): Boolean =
        connectedIds.containsAll(setOf(sendTransportId, recvTransportId))
}
