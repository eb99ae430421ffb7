/*
 * Turns signaling-socket status changes into call recovery steps. A shared offline flag, held in a
 * Ref so it lasts across emissions, records that a loss was seen. The first Closed or Unknown
 * status stamps the loss time and marks the call reconnecting, and only a later Connected acts on
 * it. On reconnect, one job is launched in repo.scope. After each wait it rechecks the call and
 * takes the lightest path that applies: keep live media, defer to a running ICE restart, accept
 * ICE self-healing, close a call the server ended, try a short ICE reconnect, or schedule a full
 * media rebuild.
 */
package repository

import app.logging.Log2 as Log
import dataModel.CallSessionStatus
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import socket.Connected
import socket.ConnectionClosed
import socket.ConnectionStatus
import socket.ConnectionUnknown
import socket.Connecting

/**
 * Follows the signaling socket status: marks the active call as reconnecting while the socket
 * is down and, once it is connected again, tries to recover the call's media.
 */
internal class ObserveSocketReconnectForActiveCallCollector(
    private val repo: CallRepositoryImpl,
    private val offline: Ref.BooleanRef
) : FlowCollector<ConnectionStatus> {

    override suspend fun emit(status: ConnectionStatus) {
        // This is set before the branch, so every status, repeats included, keeps
        // repo.socketConnected current.
        repo.socketConnected =
            status is Connected

        when (status) {
            is ConnectionClosed, is ConnectionUnknown -> {
                // A loss cancels any recovery job left from an earlier reconnect, so that job
                // cannot act while the socket is down again.
                repo.socketReconnectActionJob?.cancel()
                repo.socketReconnectActionJob = null
                // Only the first loss of an outage stamps socketLostAtMs. Repeated Closed or
                // Unknown statuses keep the original time, so downMs covers the whole outage.
                if (!offline.element) {
                    repo.socketLostAtMs = System.currentTimeMillis()
                    repo.markReconnecting(
                        repo._currentCall.value?.roomId.orEmpty(),
                        "socket_lost"
                    )
                }
                offline.element = true
                // This stays true until a recovery path confirms the call. The in-flight ICE
                // restart path and the full-rebuild path leave it set.
                repo.reconnectNotifyPending = true
            }

            is Connecting -> {
                // Connecting counts as reconnecting only after a loss; on a first connect it
                // changes nothing.
                if (offline.element) {
                    repo.markReconnecting(
                        repo._currentCall.value?.roomId.orEmpty(),
                        "socket_connecting"
                    )
                }
            }

            is Connected -> {
                // A Connected status with no prior loss, such as a repeat, is ignored.
                if (!offline.element) return
                val current = repo._currentCall.value ?: run {
                    offline.element = false
                    return
                }
                if (repo.isRecoverableCallStatus(current.status)) {
                    // The grace timer starts outside the job, so it keeps running even if a new
                    // loss cancels the job.
                    repo.startReconnectGraceTimer(current.roomId, "socket_reconnected")
                    repo.socketReconnectActionJob?.cancel()
                    repo.socketReconnectActionJob = repo.scope.launch {
                        // During this delay offline is still true, so a loss arriving now cancels
                        // the job without restamping the loss time.
                        delay(100)
                        offline.element = false
                        val live = repo._currentCall.value ?: return@launch
                        // The room and status are rechecked because the call may have ended or
                        // been replaced while the job waited.
                        if (live.roomId != current.roomId || !repo.isRecoverableCallStatus(live.status)) {
                            return@launch
                        }
                        val socketReady = repo.ensureSocketReady(12000L)
                        if (!socketReady) {
                            Log.w("CallRepository: skip media recovery — socket not ready")
                            return@launch
                        }
                        // downMs also includes the 100 ms delay and the readiness wait. For
                        // example, a loss 1800 ms before reconnect plus a quick readiness check
                        // gives about 1900 ms, which is under 2500, so the flap path runs.
                        val downMs = System.currentTimeMillis() - repo.socketLostAtMs
                        val mediaAlive = repo.callMediaManager.hasActiveMediaSession() &&
                            repo.callMediaManager.isIceConnected()

                        if (mediaAlive && downMs < 2500L) {
                            Log.i(
                                "CallRepository: socket flap ${downMs}ms media alive — skip restart room=${live.roomId}"
                            )
                            val confirmed = repo._currentCall.value
                            if (confirmed != null && confirmed.roomId == live.roomId &&
                                repo.isRecoverableCallStatus(confirmed.status)
                            ) {
                                repo._currentCall.value = confirmed.copy(status = CallSessionStatus.CONNECTED)
                                repo.cancelReconnectGrace("socket_flap_media_alive")
                                repo.reconnectNotifyPending = false
                            }
                            return@launch
                        }

                        // This path makes the same state change as the flap path; only the log
                        // line differs, marking a longer outage in which media stayed up.
                        if (mediaAlive) {
                            Log.i("CallRepository: socket reconnected but media still alive — skip full rebuild room=${live.roomId}")
                            val confirmed = repo._currentCall.value
                            if (confirmed != null && confirmed.roomId == live.roomId &&
                                repo.isRecoverableCallStatus(confirmed.status)
                            ) {
                                repo._currentCall.value = confirmed.copy(status = CallSessionStatus.CONNECTED)
                                repo.cancelReconnectGrace("socket_flap_media_alive")
                                repo.reconnectNotifyPending = false
                            }
                            return@launch
                        }

                        // An ICE restart that is already under way is left to finish, and the call
                        // status and reconnectNotifyPending are left as they are.
                        if (repo.callMediaManager.isIceRestartInFlight()) {
                            Log.i(
                                "CallRepository: socket back but ICE restart in flight — join existing room=${live.roomId}"
                            )
                            return@launch
                        }

                        Log.i("CallRepository: post-network grace 3000ms room=${live.roomId}")
                        delay(3000L)

                        // Unlike mediaAlive, this check requires live transports rather than an
                        // active media session.
                        if (repo.callMediaManager.isIceConnected() && repo.callMediaManager.hasLiveTransports()) {
                            Log.i("CallRepository: ICE self-healed after network restore room=${live.roomId}")
                            val stable = repo._currentCall.value
                            if (stable != null && stable.roomId == live.roomId &&
                                repo.isRecoverableCallStatus(stable.status)
                            ) {
                                repo._currentCall.value = stable.copy(status = CallSessionStatus.CONNECTED)
                                repo.cancelReconnectGrace("ice_self_healed")
                                repo.reconnectNotifyPending = false
                            }
                            return@launch
                        }

                        // A call the server reports as ended is closed through handleEnded instead
                        // of being rebuilt.
                        if (repo.isCallEndedOnServer(live.roomId)) {
                            Log.i("CallRepository: server reports call ended — closing room=${live.roomId}")
                            repo.handleEnded(live.roomId)
                            return@launch
                        }

                        repo.markReconnecting(live.roomId, "socket_reconnected")
                        if (repo.tryShortIceReconnect(live.roomId)) {
                            repo.reconnectNotifyPending = false
                            return@launch
                        }
                        // When the short reconnect fails but transports survive, the existing
                        // session is kept rather than rebuilt.
                        if (repo.callMediaManager.hasLiveTransports()) {
                            Log.i(
                                "CallRepository: ICE-only — short path miss, keep session room=${live.roomId}"
                            )
                            repo.reconnectNotifyPending = false
                            return@launch
                        }
                        // A full rebuild is scheduled only when no lighter path applied, and
                        // reconnectNotifyPending stays set.
                        repo.scheduleFullMediaReconnect(live.roomId, "socket_reconnected")
                    }
                } else {
                    // A call in a non-recoverable status just clears the outage flag, and no
                    // recovery is attempted.
                    offline.element = false
                }
            }
        }
    }
}
