/*
 * Tracks the current call in a state flow and recovers it when media drops. A full reconnect
 * either falls back to an ICE restart while transports are still live, or notifies the server,
 * pauses, and launches a single media recovery job. Two separate timers, a re-armable grace timer
 * and a fixed 30 s hard cap, hang up the call only if it is still DISCONNECTED in the same room
 * when they fire. All jobs run in one main-thread supervisor scope, and a waiting call gets its
 * own 30 s timeout that rejects it.
 */
package repository

import co.touchlab.kermit.Logger
import dataModel.CallSession
import dataModel.CallSessionStatus
import dataModel.CallType
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CallRepositoryImpl(
    internal val signalingService: TorleRoService,
    internal val callMediaManager: CallMediaManager,
) : CallRepository {
    /**
     * Counts full rebuilds requested with reason "remote_media_dead". Once it reaches 2, further
     * requests with that reason are dropped.
     */
    private var deadMediaRebuilds = 0

    /**
     * Holds at most one running recovery. Both scheduleFullMediaReconnect and startMediaRecovery
     * return early while it is active.
     */
    internal var mediaRecoveryJob: Job? = null

    internal var reconnectGraceJob: Job? = null

    internal var reconnectHardCapJob: Job? = null

    /**
     * Records the room the hard cap was last armed for. It is written before the job starts.
     */
    internal var reconnectHardCapRoomId: String? = null

    /**
     * Volatile so a write on one thread is seen by readers on another. scheduleFullMediaReconnect
     * clears it just before recovery starts.
     */
    @Volatile
    internal var reconnectNotifyPending = false

    /**
     * Bumped whenever a reconnect grace timer is armed so an older grace timer cannot fire
     * and tear the call down.
     */
    private val reconnectGraceGeneration = AtomicInteger()

    /**
     * Null means there is no call. Every timer rereads roomId and status from here before acting.
     */
    internal val _currentCall = MutableStateFlow<CallSession?>(null)

    private val _waitingCall = MutableStateFlow<CallRepository.IncomingCall?>(null)

    private var waitingCallTimeoutJob: Job? = null

    /**
     * SupervisorJob keeps one failing child from cancelling the other timers and the recovery job.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Rebuilds the media path for [roomId]. While transports are still live only an ICE restart
     * is tried; otherwise the server is told about the reconnect and media recovery starts.
     */
    internal suspend fun scheduleFullMediaReconnect(roomId: String, reason: String) {
        // Live transports take the ICE path, which skips the server notification and the
        // dead-rebuild counting below.
        if (callMediaManager.hasLiveTransports()) {
            Logger.i("CallRepository: ICE-only \u2014 suppress full join ($reason); retry restart:ice room=$roomId")
            tryShortIceReconnect(roomId)
            return
        }
        val existing = mediaRecoveryJob
        if (existing != null && existing.isActive) {
            Logger.i("CallRepository: full reconnect already running room=$roomId")
            return
        }
        // Stops if the call is gone, belongs to another room, or has a status that cannot be
        // recovered.
        val c = _currentCall.value ?: return
        if (c.roomId != roomId || !isRecoverableCallStatus(c.status)) return
        if (isCallEndedOnServer(roomId)) {
            Logger.i("CallRepository: server reports call ended \u2014 closing room=$roomId")
            handleEnded(roomId)
            return
        }
        // The check comes before the increment, so requests one and two proceed and the third is
        // refused. Other reasons never touch the counter.
        if (deadMediaRebuilds >= 2 && reason == "remote_media_dead") {
            Logger.w(
                "CallRepository: remote media still dead after $deadMediaRebuilds" +
                    " rebuild(s) \u2014 leaving it to the grace timer room=$roomId",
            )
            return
        }
        if (reason == "remote_media_dead") {
            deadMediaRebuilds++
        }
        Logger.i("CallRepository: full media reconnect reason=$reason room=$roomId")
        // runCatching means a failed notification is only logged and recovery still runs.
        val notified = runCatching { signalingService.notifyCallReconnected(roomId) }
        notified.exceptionOrNull()?.let { e ->
            Logger.w("CallRepository: notifyCallReconnected failed - ${e.message}")
        }
        // Suspends the caller for 800 ms between notifying the server and starting recovery.
        delay(800L)
        reconnectNotifyPending = false
        startMediaRecovery(roomId, reason)
    }

    private fun scheduleIncomingCallerNameResolve(
        callRoomId: String,
        callerId: String,
        socketDisplayName: String,
    ) {
        scope.launch {
            // A null result leaves the name unchanged and launches nothing further.
            val resolved = resolveIncomingCallerDisplayName(callerId, socketDisplayName) ?: return@launch
            applyResolvedIncomingCallerName(callRoomId, callerId, resolved)
        }
    }

    private fun setSessionType(type: CallType) {
        val call = _currentCall.value ?: return
        // An identical type returns early, so the flow does not emit again and nothing is logged.
        if (call.type == type) return
        _currentCall.value = call.copy(type = type)
        Logger.i("CallRepository: call type -> $type room=${call.roomId}")
    }

    private fun showIncomingCall(call: TorleRoEvent.IncomingCall) {
        onIncomingCallFromPush(
            callRoomId = call.callRoomId,
            callerId = call.callerId,
            callType = call.callType,
            senderDeviceId = call.senderDeviceId,
            showNotification = true,
            callerDisplayName = call.callerDisplayName,
        )
        // Runs after the incoming call has been registered through onIncomingCallFromPush.
        maybeDecryptIncomingCallKey(call)
    }

    internal fun startMediaRecovery(roomId: String, reason: String) {
        val existing = mediaRecoveryJob
        if (existing?.isActive == true) {
            Logger.i("CallRepository: media recovery already running ($reason) room=$roomId")
            return
        }
        val c = _currentCall.value
        if (c == null || c.roomId != roomId || !isRecoverableCallStatus(c.status)) return
        // Forcing DISCONNECTED puts recovery under the grace and hard cap timers, which act only
        // on that status.
        if (c.status != CallSessionStatus.DISCONNECTED) {
            _currentCall.value = c.copy(status = CallSessionStatus.DISCONNECTED)
        }
        mediaRecoveryJob =
            scope.launch {
                val recovery =
                    MediaRecoveryRunner(
                        callMediaManager,
                        this@CallRepositoryImpl,
                        this@CallRepositoryImpl,
                        callMedia,
                    )
                recovery.run(reason, roomId, retryState)
            }
    }

    /**
     * Start (or re-arm) the reconnect grace timer for [roomId]; its length comes from
     * [reconnectGraceDurationMs]. Each invocation bumps [reconnectGraceGeneration], so only
     * the latest timer may act when it fires.
     */
    internal fun startReconnectGraceTimer(roomId: String, reason: String? = null) {
        reconnectGraceJob?.cancel()
        // Cancelling alone cannot stop a job whose delay has already ended. The generation
        // compared after the delay makes that older timer exit.
        val generation = reconnectGraceGeneration.incrementAndGet()
        val graceMs = reconnectGraceDurationMs(reason)
        reconnectGraceJob =
            scope.launch {
                delay(graceMs)
                if (reconnectGraceGeneration.get() != generation) {
                    return@launch
                }
                val c = _currentCall.value
                // A call that has reconnected or changed room in the meantime is left untouched.
                if (c?.roomId == roomId && c.status == CallSessionStatus.DISCONNECTED) {
                    hangupCall(roomId)
                }
            }
    }

    /**
     * Cancels any previously-armed hard cap job and re-arms it, so every fresh disconnect
     * gets 30 s before the call is hung up.
     */
    internal fun startReconnectHardCap(roomId: String) {
        // The hard cap has no generation counter, so cancelling the previous job is its only guard
        // against a stale timer.
        reconnectHardCapJob?.cancel()
        reconnectHardCapRoomId = roomId
        Logger.i("CallRepository: reconnect hard cap armed 30000ms room=$roomId")
        reconnectHardCapJob =
            scope.launch {
                delay(30000L)
                val c = _currentCall.value
                if (c?.roomId == roomId && c.status == CallSessionStatus.DISCONNECTED) {
                    Logger.w("CallRepository: reconnect hard cap reached \u2014 hangup room=$roomId")
                    hangupCall(roomId)
                }
            }
    }

    private fun startWaitingCallTimeout(callRoomId: String) {
        waitingCallTimeoutJob?.cancel()
        waitingCallTimeoutJob =
            scope.launch {
                delay(30000L)
                val w = _waitingCall.value
                // Does nothing if the waiting call was answered, cleared, or replaced by one for
                // another room during the 30 s.
                if (w?.callId != callRoomId) {
                    return@launch
                }
                Logger.i("CallRepository: waiting call unanswered \u2014 rejecting room=$callRoomId")
                rejectWaitingCall()
            }
    }
}
