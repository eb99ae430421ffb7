/*
 * Rejects the active call or a waiting call and brings local camera video back after a lifecycle
 * pause. Rejecting the active call saves history, clears E2EE, notification and replay state for
 * the room, and drops the session right away. Media cleanup and the reject signal then run in a
 * repository coroutine that the caller waits on. Lifecycle resume pairs a generation counter with
 * a mutex so that only the newest resume job unmutes video, signals the server and restarts the
 * camera.
 */
package repository

import co.touchlab.kermit.Logger
import dataModel.CallAudioRoute
import dataModel.CallSession
import dataModel.CallStatus
import dataModel.MediaKind
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import repository.call.MediaCoordinator

// This file shows part of the class CallRepositoryImpl: it covers rejecting a call,
// rejecting a waiting call, and resuming local video after a lifecycle change.
// Members this part uses, declared in other parts:
// private fun clearCallE2ee(callId: String)
// private fun clearIncomingCallReplayIfRoom(callId: String)
// fun clearWaitingCall(callId: String, notify: Boolean = false)
// suspend fun ensureSocketReady(timeoutMs: Long = 0L)
// private suspend fun rejectRoomSilently(callId: String)
// fun saveCallToHistory(session: CallSession, status1: CallStatus, status2: CallStatus? = null)
// private fun saveWaitingCallToHistory(call: CallRepository.IncomingCall, status1: CallStatus)
class CallRepositoryImpl(
    private val signalingService: TorleRoService = (org.koin.core.context.GlobalContext.get().get() as TorleRoService),
    private val callMediaManager: CallMediaManager = (org.koin.core.context.GlobalContext.get().get() as CallMediaManager),
    private val incomingCallNotificationHandler: IncomingCallNotificationHandler = (org.koin.core.context.GlobalContext.get().get() as IncomingCallNotificationHandler)
) : CallRepository {

    /**
     * SupervisorJob keeps one failed child, such as a reject or resume job, from cancelling the
     * scope or its other jobs.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    
    // Delegate WebRTC media operations to MediaCoordinator
    private val mediaCoordinator = MediaCoordinator(callMediaManager)

    private val _currentCall = MutableStateFlow<CallSession?>(null)
    private val _waitingCall = MutableStateFlow<CallRepository.IncomingCall?>(null)

    /**
     * Volatile makes a change made on the caller's thread visible to coroutines running on the
     * Default pool.
     */
    @Volatile private var localVideoPausedForLifecycle = false

    private val _localVideoEnabled = MutableStateFlow(false)
    /** Serializes the lifecycle video unmute and its mute signal. */
    private val lifecycleVideoMutex = Mutex()
    /** Generation counter for lifecycle video resume — stale jobs self-cancel. */
    @Volatile private var lifecycleVideoGeneration = 0

    /**
     * History is written from the session still held in _currentCall, before it is set to null
     * further down.
     */
    override suspend fun rejectCall(callId: String) {
        // Save call to history before clearing
        _currentCall.value?.let { session ->
            saveCallToHistory(session, CallStatus.REJECTED)
        }
        clearCallE2ee(callId)
        incomingCallNotificationHandler.cancelIncomingCall(callId)
        clearIncomingCallReplayIfRoom(callId)
        _currentCall.value = null
        // The work runs in the repository scope and the caller joins it. If the caller is
        // cancelled while waiting, the launched job keeps running in that scope.
        scope.launch {
            try {
                // A media cleanup failure is only logged, so the socket check and the reject
                // signal still go out.
                try {
                    mediaCoordinator.cleanupMedia()
                } catch (cleanupError: Exception) {
                    Logger.e { "CallRepository: rejectCall media cleanup failed - ${cleanupError.message}" }
                }
                ensureSocketReady()
                signalingService.rejectCall(callId)
                Logger.i { "CallRepository: rejectCall emitted room=$callId" }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.e { "CallRepository: rejectCall failed - ${e.message}" }
            }
        }.join()
    }

    override suspend fun rejectWaitingCall() {
        // With no waiting call this returns and nothing changes.
        val waiting = _waitingCall.value ?: return
        clearWaitingCall(waiting.callId)
        saveWaitingCallToHistory(waiting, CallStatus.REJECTED)
        rejectRoomSilently(waiting.callId)
        Logger.i { "CallRepository: waiting call rejected room=${waiting.callId}" }
    }

    override fun resumeLocalVideoAfterLifecycle() {
        if (!localVideoPausedForLifecycle) return
        if (!_localVideoEnabled.value) {
            localVideoPausedForLifecycle = false
            return
        }
        if (_currentCall.value == null) {
            localVideoPausedForLifecycle = false
            return
        }
        // The flag stays true here, so a later call can retry once a media session exists.
        if (!callMediaManager.hasActiveMediaSession()) {
            return
        }
        localVideoPausedForLifecycle = false
        // Bumping the counter means a queued job that holds an older number returns without acting
        // once it gets the mutex.
        val gen = ++lifecycleVideoGeneration
        scope.launch {
            lifecycleVideoMutex.withLock {
                // Re-check inside lock — invalidation may have happened while we waited
                if (gen != lifecycleVideoGeneration) return@launch
                try {
                    // The local track is enabled before any signal goes out. If the server signal
                    // is skipped or fails, video stays on locally.
                    callMediaManager.toggleVideo(true)
                    val roomId = _currentCall.value?.roomId
                    val producerId = callMediaManager.localVideoProducerId
                    // The server unmute needs both ids, so a blank room or producer id skips only
                    // the signal.
                    if (roomId.isNullOrBlank() || producerId.isNullOrBlank()) {
                        Logger.w { "CallRepository: lifecycle unmute skipped — missing room/producer" }
                    } else {
                        try {
                            signalingService.toggleProducerMute(roomId, producerId, false, MediaKind.VIDEO)
                        } catch (e: Exception) {
                            Logger.w { "CallRepository: lifecycle video unmute signal failed - ${e.message}" }
                        }
                    }
                    Logger.i { "CallRepository: local video resumed after lifecycle" }
                } catch (e: Exception) {
                    Logger.e { "CallRepository: lifecycle video resume failed - ${e.message}" }
                }
            }
            // The camera restart runs outside the mutex, so a slow restart does not hold up a
            // newer job. The generation check lets a newer job make this one skip the restart.
            if (gen == lifecycleVideoGeneration) {
                try {
                    // The restart is capped at 3000 ms, and a null result is logged as a timeout.
                    val completed = kotlinx.coroutines.withTimeoutOrNull(3000) {
                        restartLocalCamera("lifecycle")
                    }
                    if (completed == null) {
                        Logger.w { "CallRepository: lifecycle camera restart timed out" }
                    }
                } catch (e: Throwable) {
                    Logger.w { "CallRepository: lifecycle camera restart failed - ${e.message}" }
                }
            }
        }
    }
    override suspend fun setAudioRoute(route: CallAudioRoute) {
        // Delegate to CallMediaManager
        callMediaManager.setAudioRoute(route)
    }

    override suspend fun setSpeakerEnabled(enabled: Boolean) {
        // Delegate to CallMediaManager
        callMediaManager.setSpeakerEnabled(enabled)
    }

}
