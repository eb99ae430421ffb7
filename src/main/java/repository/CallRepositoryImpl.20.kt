/*
 * Reacts to incoming-call pushes, remote-end pushes and the app leaving the foreground during a
 * call. An incoming push is checked and then takes one of four routes: it replaces a leftover call
 * with the same peer, it is held as a waiting call, it is matched to an existing ringing session
 * as a duplicate, or it becomes a new incoming session in _currentCall and an event on
 * _incomingCall. suppressedIncomingUiRooms remembers rooms whose push asked for no system
 * notification. The lifecycle video pause runs in a launched coroutine under a mutex, and a
 * generation counter plus the paused flag let it drop stale requests.
 */
package repository

import co.touchlab.kermit.Logger
import dataModel.CallSession
import dataModel.CallSessionStatus
import dataModel.CallType
import dataModel.MediaKind
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import repository.call.CallEventMapper

// This excerpt shows one section of the call repository's implementation: handling of incoming
// call pushes, remote end signals and pausing local video when the app goes to the background.
// Members used here but declared in other sections of the class:
//   private fun emitRingingAcceptedIfNeeded(callRoomId: String)
//   internal fun handleEnded(callRoomId: String)
//   private fun holdAsWaitingCall(callRoomId: String, callerId: String, callType: String?, callerDisplayName: String?)
//   private fun isBusyWith(callRoomId: String): Boolean
//   private fun maybeShowBackgroundIncomingNotification(callRoomId: String, callerId: String, callType: String, senderDeviceId: String?, callerDisplayName: String?)
//   private suspend fun replaceLeftoverWithIncomingSamePeer(session: CallSession, callRoomId: String, callerId: String, callType: String?, senderDeviceId: String?, showSystemNotification: Boolean, callerDisplayName: String?)
//   private fun scheduleIncomingCallerNameResolve(callRoomId: String, callerId: String, callerDisplayName: String?)
class CallRepositoryImpl(

    // ========== Dependencies ==========
    private val signalingService: TorleRoService,
    private val callMediaManager: CallMediaManager,
    private val userRepository: UserRepository,
    private val incomingCallNotificationHandler: IncomingCallNotificationHandler,
    private val scope: CoroutineScope
) : CallRepository {

    /**
     * The one active session, read to spot busy, duplicate or terminal states and replaced when a
     * new incoming session starts.
     */
    private val _currentCall = MutableStateFlow<CallSession?>(null)

    /**
     * The extra buffer slot lets the non-suspending tryEmit calls below succeed while a collector
     * is busy; while that slot is full, tryEmit returns false and the event is dropped.
     */
    private val _incomingCall = MutableSharedFlow<CallRepository.IncomingCall>(extraBufferCapacity = 1)

    /**
     * Seeded from the call type when an incoming session is created, and checked before any
     * lifecycle pause.
     */
    private val _localVideoEnabled = MutableStateFlow(false)

    /** Rooms whose incoming call must not be shown in the ringing UI. */
    private val suppressedIncomingUiRooms: ConcurrentHashMap.KeySetView<String, Boolean> =
        ConcurrentHashMap.newKeySet()

    /** True while local video is paused because the screen is off or the app is in the background. */
    @Volatile
    private var localVideoPausedForLifecycle: Boolean = false

    /**
     * Serialises the launched pause coroutines so their media toggles and mute signals never
     * overlap.
     */
    private val lifecycleVideoMutex = Mutex()

    /**
     * Each pause request increments this and captures the new value, and a launched coroutine does
     * nothing if the counter has moved since.
     */
    @Volatile
    private var lifecycleVideoGeneration: Int = 0

    override fun onIncomingCallFromPush(
        callRoomId: String,
        callerId: String,
        callType: String?,
        senderDeviceId: String?,
        showSystemNotification: Boolean,
        callerDisplayName: String?
    ) {
        // Without both ids there is no room or peer to key on, so nothing is recorded and no
        // notification is touched.
        if (callRoomId.isBlank() || callerId.isBlank()) {
            Logger.w("CallRepository: onIncomingCallFromPush ignored \u2014 missing ids")
            return
        }
        // Scheduled before the busy check, so the caller's name is resolved even for calls that
        // end up waiting or replacing.
        scheduleIncomingCallerNameResolve(callRoomId, callerId, callerDisplayName)
        if (isBusyWith(callRoomId)) {
            val active = _currentCall.value
            // A new call from the peer of a leftover call in another room replaces that call
            if (active != null && active.roomId != callRoomId && active.involvesPeer(callerId)) {
                Logger.i(
                    "CallRepository: same-peer incoming ends leftover old=${active.roomId} status=${active.status} new=$callRoomId"
                )
                // The replacement is a suspend function, so it is launched on scope and this
                // method returns at once.
                scope.launch {
                    replaceLeftoverWithIncomingSamePeer(
                        active,
                        callRoomId,
                        callerId,
                        callType,
                        senderDeviceId,
                        showSystemNotification,
                        callerDisplayName
                    )
                }
                return
            }
            holdAsWaitingCall(callRoomId, callerId, callType, callerDisplayName)
            return
        }
        // The latest push for a room decides: false marks the room as suppressed, and a later true
        // clears the mark.
        if (showSystemNotification) {
            suppressedIncomingUiRooms.remove(callRoomId)
        } else {
            suppressedIncomingUiRooms.add(callRoomId)
        }
        val current = _currentCall.value
        // A session in this room that already ended, was rejected or failed falls through, and a
        // fresh incoming session replaces it.
        if (current?.roomId == callRoomId &&
            current.status != CallSessionStatus.ENDED &&
            current.status != CallSessionStatus.REJECTED &&
            current.status != CallSessionStatus.FAILED &&
            current.status != CallSessionStatus.BUSY &&
            current.status != CallSessionStatus.NOT_ALLOWED
        ) {
            // Only a session that is still ringing or initiating is treated as a duplicate; any
            // other live status just skips the UI.
            if (current.status == CallSessionStatus.RINGING || current.status == CallSessionStatus.INITIATING) {
                Logger.i("CallRepository: onIncomingCallFromPush dedupe room=$callRoomId")
                if (!callerDisplayName.isNullOrBlank() && current.peerDisplayName.isNullOrBlank()) {
                    _currentCall.value = current.copy(peerDisplayName = callerDisplayName)
                }
                // When showSystemNotification is true the room was just unsuppressed, so the
                // re-emit effectively depends on no incoming notification already being shown for
                // the room.
                if (showSystemNotification &&
                    !suppressedIncomingUiRooms.contains(callRoomId) &&
                    !incomingCallNotificationHandler.hasActiveIncomingCall(callRoomId)
                ) {
                    // Uses the existing session's type, not the callType argument of this push.
                    _incomingCall.tryEmit(
                        CallRepository.IncomingCall(callRoomId, callerId, current.type, callerDisplayName)
                    )
                } else {
                    val suppressed = suppressedIncomingUiRooms.contains(callRoomId)
                    val hasNotif = incomingCallNotificationHandler.hasActiveIncomingCall(callRoomId)
                    Logger.i(
                        "CallRepository: skip ringing UI re-emit room=$callRoomId showNotif=$showSystemNotification suppressed=$suppressed hasNotif=$hasNotif"
                    )
                }
                emitRingingAcceptedIfNeeded(callRoomId)
                return
            }
            Logger.i("CallRepository: onIncomingCallFromPush skip UI emit status=${current.status} room=$callRoomId")
            return
        }
        // An unknown local user id is passed as an empty string.
        val session = CallEventMapper.createIncomingCallSession(
            callRoomId,
            callerId,
            callType,
            userRepository.getUserIdValue() ?: "",
            callerDisplayName
        )
        _currentCall.value = session
        // A video call starts with local video on and a voice call with it off, which also decides
        // whether a later lifecycle pause applies.
        _localVideoEnabled.value = session.type == CallType.VIDEO
        if (showSystemNotification && !suppressedIncomingUiRooms.contains(callRoomId)) {
            _incomingCall.tryEmit(
                CallRepository.IncomingCall(callRoomId, callerId, session.type, callerDisplayName)
            )
        } else {
            Logger.i("CallRepository: skip initial ringing UI emit room=$callRoomId showNotif=$showSystemNotification")
        }
        Logger.i(
            "CallRepository: incoming from push/socket room=$callRoomId caller=$callerId type=${session.type} hasSenderDeviceId=${!senderDeviceId.isNullOrBlank()} showNotif=$showSystemNotification"
        )
        emitRingingAcceptedIfNeeded(callRoomId)
        // The notification takes "VOICE" in place of the AUDIO type name, so AUDIO becomes "VOICE"
        // and VIDEO stays "VIDEO".
        if (showSystemNotification) {
            val typeName = session.type.name
            maybeShowBackgroundIncomingNotification(
                callRoomId,
                callerId,
                if (typeName == "AUDIO") "VOICE" else typeName,
                senderDeviceId,
                callerDisplayName
            )
        }
    }

    /**
     * Returns early if the video is already paused, local video is off, or there is no media
     * session, so repeated background events cost nothing.
     */
    override fun pauseLocalVideoForLifecycle() {
        if (localVideoPausedForLifecycle || !_localVideoEnabled.value) return
        if (!callMediaManager.hasActiveMediaSession()) return
        localVideoPausedForLifecycle = true
        // The flag is set and the counter bumped before launching, so a second call returns early
        // until this one finishes or fails.
        lifecycleVideoGeneration++
        val generation = lifecycleVideoGeneration
        scope.launch {
            lifecycleVideoMutex.withLock {
                // A newer pause request or a resume that cleared the flag makes this run obsolete.
                if (generation != lifecycleVideoGeneration) return@launch
                if (!localVideoPausedForLifecycle) return@launch
                try {
                    // Video is stopped locally first; if the mute signal then fails, the failure
                    // is only logged and the pause stays in effect.
                    callMediaManager.toggleVideo(false)
                    val roomId = _currentCall.value?.roomId
                    val videoProducerId = callMediaManager.getLocalVideoProducerId()
                    if (!roomId.isNullOrBlank() && !videoProducerId.isNullOrBlank()) {
                        try {
                            signalingService.toggleProducerMute(
                                roomId,
                                videoProducerId,
                                true,
                                MediaKind.VIDEO
                            )
                        } catch (error: Exception) {
                            Logger.w(
                                "CallRepository: lifecycle video mute signal failed - ${error.message}"
                            )
                        }
                    }
                    Logger.i(
                        "CallRepository: local video paused for lifecycle (screen off / background)"
                    )
                } catch (e: Exception) {
                    // Clearing the flag after a failed local toggle lets the next lifecycle event
                    // try the pause again.
                    localVideoPausedForLifecycle = false
                    Logger.e(
                        "CallRepository: lifecycle video pause failed - ${e.message}"
                    )
                }
            }
        }
    }

    override fun onRemoteCallEndedFromPush(callRoomId: String) {
        if (callRoomId.isBlank()) {
            return
        }
        Logger.i("CallRepository: onRemoteCallEndedFromPush room=$callRoomId")
        // The ringing notification is cancelled before the session-ending logic runs, so it is
        // removed even if no matching session exists.
        incomingCallNotificationHandler.cancelIncomingCall(callRoomId)
        handleEnded(callRoomId)
    }

}
