/*
 * Handles the end of a reconnect grace period for the call in roomId: after sleeping durationMs it
 * re-checks that this timer's generation is still current and that the current call is the same
 * room and still DISCONNECTED, returning quietly whenever either no longer holds. It then waits
 * for the socket, for an in-flight restart:ice and for running media recovery. After those waits
 * it either promotes the call to CONNECTED, re-arms a fresh timer through
 * startReconnectGraceTimer, or hangs up. The counters peerOnlyGraceExtensions and
 * iceOnlyGraceRetries are shared with the repository and limit how many times a timer is re-armed.
 */
package repository

import co.touchlab.kermit.Logger
import dataModel.CallConstants
import dataModel.CallSessionStatus
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

internal suspend fun CallRepositoryImpl.runReconnectGraceTimer(
    durationMs: Long,
    reason: String?,
    generation: Int,
    roomId: String
) {
    Logger.i("CallRepository: reconnect grace started ${durationMs}ms reason=${reason.orEmpty()} gen=$generation room=$roomId")
    delay(durationMs)
    if (!isGraceGenerationCurrent(generation)) {
        Logger.i("CallRepository: grace superseded — skip expiry room=$roomId")
        return
    }
    val call = _currentCall.value ?: return
    if (call.roomId != roomId || call.status != CallSessionStatus.DISCONNECTED) return
    if (!socketConnected) {
        Logger.i("CallRepository: grace expired but socket still reconnecting — wait room=$roomId")
        val socketOk = try {
            ensureSocketReady(CallConstants.CALL_RECONNECT_SOCKET_WAIT_MS)
        } catch (e: CancellationException) {
            Logger.i("CallRepository: grace socket wait cancelled — superseded room=$roomId")
            return
        }
        if (!isGraceGenerationCurrent(generation)) {
            Logger.i("CallRepository: grace superseded after socket wait room=$roomId")
            return
        }
        // A returned socket retries recovery and arms a new grace timer instead of judging the
        // call now; if the wait fails, control falls through to the checks below.
        if (socketOk) {
            val after = _currentCall.value ?: return
            if (after.roomId != roomId || after.status != CallSessionStatus.DISCONNECTED) return
            Logger.i("CallRepository: socket returned after grace — retry recovery room=$roomId")
            if (callMediaManager.hasLiveTransports()) {
                tryShortIceReconnect(roomId)
            } else {
                startMediaRecovery(roomId, "socket_reconnected")
            }
            startReconnectGraceTimer(roomId, "socket_reconnected")
            return
        }
    }
    // Polls every 500 ms for at most 15000 ms, which is up to 30 checks, while restart:ice is in
    // flight.
    val iceWaitMaxMs = 15_000L
    if (callMediaManager.isIceRestartInFlight()) {
        Logger.i("CallRepository: grace expired but restart:ice settling — wait room=$roomId")
        var iceWaited = 0L
        while (iceWaited < iceWaitMaxMs && callMediaManager.isIceRestartInFlight()) {
            delay(500)
            iceWaited += 500
            if (!isGraceGenerationCurrent(generation)) {
                Logger.i("CallRepository: grace superseded during ICE settle room=$roomId")
                return
            }
            val after = _currentCall.value ?: return
            if (after.roomId != roomId) return
            // Reaching CONNECTED during the wait also ends the grace; any other status except
            // DISCONNECTED means the call moved on, so the timer just stops.
            if (after.status == CallSessionStatus.CONNECTED) {
                cancelReconnectGrace("ice_restart_recovered_late")
                return
            }
            if (after.status != CallSessionStatus.DISCONNECTED) return
        }
        val afterIce = _currentCall.value ?: return
        if (afterIce.roomId != roomId) return
        if (afterIce.status == CallSessionStatus.CONNECTED) {
            cancelReconnectGrace("ice_restart_recovered_late")
            return
        }
        if (afterIce.status != CallSessionStatus.DISCONNECTED) return
    }
    // Polls every 500 ms for up to 30000 ms, which is 60 checks. Unlike the ICE wait, CONNECTED
    // here returns without calling cancelReconnectGrace.
    if (mediaRecoveryExecuting || mediaRecoveryJob?.isActive == true) {
        Logger.i("CallRepository: grace expired but recovery running — wait room=$roomId")
        var (waited, maxWait) = 0L to 30_000L
        while (waited < maxWait && (mediaRecoveryExecuting || mediaRecoveryJob?.isActive == true)) {
            delay(500)
            waited += 500
            if (!isGraceGenerationCurrent(generation)) {
                Logger.i("CallRepository: grace superseded during media recovery room=$roomId")
                return
            }
            val after = _currentCall.value ?: return
            if (after.roomId != roomId) return
            if (after.status == CallSessionStatus.CONNECTED) return
            if (after.status != CallSessionStatus.DISCONNECTED) return
        }
        val afterRecovery = _currentCall.value ?: return
        if (afterRecovery.roomId != roomId || afterRecovery.status != CallSessionStatus.DISCONNECTED) {
            return
        }
    }
    val afterWait = _currentCall.value ?: return
    if (afterWait.roomId != roomId) return
    if (afterWait.status == CallSessionStatus.CONNECTED) return
    // isRemoteMediaFlowing() != false lets an unknown (null) answer count as flowing, so only an
    // explicit false blocks the promotion.
    if (
        callMediaManager.isFullyIceConnected() &&
        callMediaManager.hasLiveTransports() &&
        callMediaManager.isRemoteMediaFlowing() != false
    ) {
        Logger.i("CallRepository: local ICE back but status waiting — promote connected room=$roomId")
        _currentCall.value = afterWait.copy(status = CallSessionStatus.CONNECTED)
        cancelReconnectGrace("local_ice_recovered")
        // Clearing these here lets a later outage start with a fresh extension budget.
        reconnectNotifyPending = false
        peerOnlyGraceExtensions = 0
        return
    }
    // The counter allows at most two extensions: on the third expiry with the peer still offline,
    // control goes on to the ICE retry or the hangup.
    if (isWaitingForPeerOnly()) {
        if (peerOnlyGraceExtensions < 2) {
            peerOnlyGraceExtensions++
            Logger.i(
                "CallRepository: grace expired but peer offline — extend wait " +
                    "$peerOnlyGraceExtensions/2 room=$roomId"
            )
            startReconnectGraceTimer(roomId, "peer_media_lost")
            return
        }
        Logger.w(
            "CallRepository: peer offline after $peerOnlyGraceExtensions extends — stop extending room=$roomId"
        )
    }
    // With iceOnlyGraceRetries already at 2, or with no socket or no live transports, canRecover
    // is false and the grace ends in hangup.
    val canRecover = socketConnected &&
        callMediaManager.hasLiveTransports() &&
        iceOnlyGraceRetries < 2
    if (canRecover) {
        iceOnlyGraceRetries++
        Logger.i(
            "CallRepository: ICE-only grace expired — restart:ice retry " +
                "$iceOnlyGraceRetries/2 room=$roomId"
        )
        tryShortIceReconnect(roomId)
        startReconnectGraceTimer(roomId, "ice_restart")
        return
    }
    // The waits above suspend, so the generation is checked once more just before the hangup,
    // which cannot be undone.
    if (!isGraceGenerationCurrent(generation)) {
        Logger.i("CallRepository: grace superseded before hangup room=$roomId")
        return
    }
    Logger.w("CallRepository: reconnect grace expired — hangup room=$roomId")
    hangupCall(roomId)
}
