/*
 * Turns each socket connection status into call-recovery steps. An error marks the call as
 * reconnecting and sets the shared offline flag. A connecting status repeats that mark during an
 * outage. A connected status after an outage launches one delayed recovery job on the owner's
 * scope. That job goes from cheapest to costliest step: keep media that is still alive, wait for
 * ICE to heal, close the call if the server ended it, try a short ICE reconnect, and only then
 * schedule a full media rebuild.
 */
package repository

import app.chat.status.ConnectedStatus
import app.chat.status.ConnectingStatus
import app.chat.status.ConnectionStatus
import app.chat.status.ErrorState
import app.chat.status.ErrorStatus
import app.config.LogLevel2
import app.config.LogRegistry
import dataModel.CallConstants
import dataModel.CallSessionStatus
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Logs [message] at [level] when the logger's minimum level allows it. */
private fun writeLog(message: String, level: LogLevel2) {
    val logger = LogRegistry.logger
    if (logger.config.minLevel <= level) {
        logger.log(level, message)
    }
}

/** Collects socket connection-status changes and recovers the active call after a reconnect. */
class SocketReconnectCollector(
    private val owner: CallRepositoryImpl,
    private val offline: Ref.BooleanRef,
) : FlowCollector<ConnectionStatus> {
    override suspend fun emit(state: ConnectionStatus) {
        // This is set before any branch, so socketConnected is true only while the latest status
        // is ConnectedStatus.
        owner.socketConnected = state is ConnectedStatus
        if (state is ErrorStatus || state is ErrorState) {
            // A pending recovery job is cancelled so that a job started by an earlier reconnect
            // cannot act on a socket that has dropped again.
            owner.socketReconnectActionJob?.cancel()
            owner.socketReconnectActionJob = null
            // Only the first error of an outage records the loss time and marks the call
            // reconnecting. Later errors keep socketLostAtMs at the start of the outage, which the
            // flap check depends on. With no current call, the room id passed is empty.
            if (!offline.element) {
                owner.socketLostAtMs = System.currentTimeMillis()
                val roomId = owner._currentCall.value?.roomId.orEmpty()
                owner.markReconnecting(roomId, "socket_lost")
            }
            offline.element = true
            owner.reconnectNotifyPending = true
            return
        }
        if (state is ConnectingStatus) {
            // During an outage a connecting status repeats the reconnecting mark, while online it
            // does nothing.
            if (offline.element) {
                val roomId = owner._currentCall.value?.roomId.orEmpty()
                owner.markReconnecting(roomId, "socket_connecting")
            }
            return
        }
        // A connected status with no outage before it needs no recovery.
        if (!offline.element) return

        val call = owner._currentCall.value ?: run {
            offline.element = false
            return
        }
        // A call that is not in a recoverable status just clears the outage, with no grace timer
        // and no job.
        if (!owner.isRecoverableCallStatus(call.status)) {
            offline.element = false
            return
        }

        owner.startReconnectGraceTimer(call.roomId, "socket_reconnected")

        // Any job from an earlier reconnect is replaced, so only one recovery runs at a time.
        owner.socketReconnectActionJob?.cancel()
        owner.socketReconnectActionJob = owner.scope.launch {
            // Because a later emission cancels this job, a quick follow-up status within this
            // delay stops it before the offline flag is cleared.
            delay(CallConstants.SOCKET_RECONNECT_ACTION_DELAY_MS)

            offline.element = false

            // The call is read again after the delay, and recovery stops if the room changed or
            // the status is no longer recoverable.
            val activeCall = owner._currentCall.value?.takeIf {
                it.roomId == call.roomId && owner.isRecoverableCallStatus(it.status)
            } ?: return@launch

            // This waits up to 12,000 ms for the socket. On failure the offline flag stays
            // cleared, so another error must come before a connected status starts recovery again.
            val socketReady = owner.ensureSocketReady(12_000L)
            if (!socketReady) {
                writeLog(
                    message = "CallRepository: skip media recovery — socket not ready",
                    level = LogLevel2.Warn
                )
                return@launch
            }

            // For example, a loss at 10,000 ms and a current time of 11,800 ms give 1,800 ms,
            // which is under the 2,500 ms flap limit.
            val socketDownMs = System.currentTimeMillis() - owner.socketLostAtMs
            val mediaSessionAlive = owner.callMediaManager.hasActiveMediaSession() &&
                owner.callMediaManager.isIceConnected()

            // Both alive-media branches set the same room back to CONNECTED if it is still
            // recoverable, cancel the grace timer and clear the pending notify. They differ only
            // in the log message.
            if (mediaSessionAlive && socketDownMs < CallConstants.SOCKET_FLAP_MAX_MS) {
                writeLog(
                    message = "CallRepository: socket flap ${socketDownMs}ms media alive — skip restart room=${activeCall.roomId}",
                    level = LogLevel2.Info
                )
                owner._currentCall.value?.takeIf { it.roomId == activeCall.roomId }
                    ?.takeIf { owner.isRecoverableCallStatus(it.status) }
                    ?.let { live ->
                        owner._currentCall.value = live.copy(status = CallSessionStatus.CONNECTED)
                        owner.cancelReconnectGrace("socket_flap_media_alive")
                        owner.reconnectNotifyPending = false
                    }
                return@launch
            }

            if (mediaSessionAlive) {
                writeLog(
                    message = "CallRepository: socket reconnected but media still alive — skip full rebuild room=${activeCall.roomId}",
                    level = LogLevel2.Info
                )
                owner._currentCall.value?.takeIf { it.roomId == activeCall.roomId }
                    ?.takeIf { owner.isRecoverableCallStatus(it.status) }
                    ?.let { live ->
                        owner._currentCall.value = live.copy(status = CallSessionStatus.CONNECTED)
                        owner.cancelReconnectGrace("socket_flap_media_alive")
                        owner.reconnectNotifyPending = false
                    }
                return@launch
            }

            // A running ICE restart is left to finish, and the call status and notify flag are not
            // touched.
            if (owner.callMediaManager.isIceRestartInFlight()) {
                writeLog(
                    message = "CallRepository: socket back but ICE restart in flight — join existing room=${activeCall.roomId}",
                    level = LogLevel2.Info
                )
                return@launch
            }

            writeLog(
                message = "CallRepository: post-network grace 3000ms room=${activeCall.roomId}",
                level = LogLevel2.Info
            )
            delay(CallConstants.ICE_POST_NETWORK_GRACE_MS)
            // If ICE is connected and transports are live after the 3,000 ms wait, the connection
            // counts as self-healed.
            if (owner.callMediaManager.isIceConnected() &&
                owner.callMediaManager.hasLiveTransports()
            ) {
                writeLog(
                    message = "CallRepository: ICE self-healed after network restore room=${activeCall.roomId}",
                    level = LogLevel2.Info
                )
                owner._currentCall.value?.takeIf { it.roomId == activeCall.roomId }
                    ?.takeIf { owner.isRecoverableCallStatus(it.status) }
                    ?.let { live ->
                        owner._currentCall.value = live.copy(status = CallSessionStatus.CONNECTED)
                        owner.cancelReconnectGrace("ice_self_healed")
                        owner.reconnectNotifyPending = false
                    }
                return@launch
            }

            val roomId = activeCall.roomId
            // The server is checked before any reconnect attempt, so an ended call is closed
            // rather than rebuilt.
            if (owner.isCallEndedOnServer(roomId)) {
                writeLog(
                    message = "CallRepository: server reports call ended — closing room=${activeCall.roomId}",
                    level = LogLevel2.Info
                )
                owner.handleEnded(activeCall.roomId)
                return@launch
            }

            owner.markReconnecting(roomId, "socket_reconnected")
            val iceRestarted = owner.tryShortIceReconnect(roomId)
            if (iceRestarted) {
                owner.reconnectNotifyPending = false
                return@launch
            }

            // When the short reconnect misses but transports are still live, the session is kept
            // as it is.
            if (owner.callMediaManager.hasLiveTransports()) {
                writeLog(
                    message = "CallRepository: ICE-only — short path miss, keep session room=${activeCall.roomId}",
                    level = LogLevel2.Info
                )
                owner.reconnectNotifyPending = false
                return@launch
            }

            // The full rebuild runs only when no earlier step applied, and reconnectNotifyPending
            // stays true on this path.
            owner.scheduleFullMediaReconnect(roomId, "socket_reconnected")
        }
    }
}
