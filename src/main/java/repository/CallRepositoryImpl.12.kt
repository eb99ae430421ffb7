/*
 * Tracks call state for incoming calls using a shared coroutine scope and a state flow that holds
 * the current session, and reacts to incoming-call signaling. For each incoming call it starts
 * decrypting the media key in the background and publishes the outcome through a per-room
 * deferred. When the app is in the background, it also posts an incoming-call notification, but
 * only after several guards pass. The suppression set, any already-posted notification and the
 * ringing state are checked before launching and again inside the coroutine, because they can
 * change in between. Several observers collect flows from the media manager and the foreground
 * state for the lifetime of the scope.
 */
package repository

import dataModel.CallSession
import dataModel.CallSessionStatus
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.files.AppForegroundState
import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings

class CallRepositoryImpl(
    internal val callMediaManager: CallMediaManager,
    private val incomingCallNotificationHandler: IncomingCallNotificationHandler
) : CallRepository {

    /**
     * SupervisorJob stops one failing child coroutine, such as a throwing decryption or
     * notification post, from cancelling the scope and the long-running observers with it;
     * Dispatchers.Default keeps this work off the main thread.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Null when there is no session; the notification path reads its roomId and status and only
     * continues for a RINGING session in the same room.
     */
    internal val _currentCall = MutableStateFlow<CallSession?>(null)

    /**
     * Maps a room id to a deferred completed with that room's decryption outcome; there is at most
     * one entry per room, and it is replaced whenever a new incoming call for the room carries
     * ciphertext.
     */
    private val incomingMediaKeyReady = ConcurrentHashMap<String, CompletableDeferred<Boolean>>()

    /**
     * Rooms for which the incoming-call UI (CallStyle notification) is suppressed.
     */
    private val suppressedIncomingUiRooms = ConcurrentHashMap.newKeySet<String>()

    /**
     * A null or blank ciphertext counts as absent: only a warning is logged and no entry is
     * created in incomingMediaKeyReady for the room.
     */
    private fun maybeDecryptIncomingCallKey(call: TorleRoEvent.IncomingCall) {
        val ciphertext = call.ciphertext?.takeIf { it.isNotBlank() }
        if (ciphertext == null) {
            val logger = LogRegistry.logger
            if ((logger.config as LogSettings).minLevel <= LogLevel2.Warn) {
                logger.log(LogLevel2.Warn, "CallRepository: incoming call without ciphertext room=${call.callRoomId}")
            }
            return
        }
        val ready = CompletableDeferred<Boolean>()
        // Cancelling the previous deferred for the same room makes anyone still awaiting the
        // earlier call's key fail with CancellationException instead of waiting forever.
        incomingMediaKeyReady[call.callRoomId]?.cancel()
        incomingMediaKeyReady[call.callRoomId] = ready
        scope.launch {
            val ok = decryptAndStoreIncomingKey(
                call.callRoomId,
                ciphertext,
                call.callerId,
                call.senderDeviceId
            )
            // The Boolean returned by decryptAndStoreIncomingKey completes only this call's
            // deferred, so a later call in the same room never receives an earlier result.
            ready.complete(ok)
        }
    }

    /**
     * The guards run in order (foreground, suppression set, already-posted notification); the
     * first one that matches logs at Info and returns without launching anything.
     */
    private fun maybeShowBackgroundIncomingNotification(
        callRoomId: String,
        callerId: String,
        callType: String,
        senderDeviceId: String,
        callerDisplayName: String
    ) {
        if (AppForegroundState.isForeground()) {
            val logger = LogRegistry.logger
            if ((logger.config as LogSettings).minLevel <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, "CallRepository: skip CallStyle notif (app foreground) room=$callRoomId")
            }
            return
        }
        if (suppressedIncomingUiRooms.contains(callRoomId)) {
            val logger = LogRegistry.logger
            if ((logger.config as LogSettings).minLevel <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, "CallRepository: skip CallStyle notif (suppressed) room=$callRoomId")
            }
            return
        }
        if (incomingCallNotificationHandler.hasActiveIncomingCall(callRoomId)) {
            val logger = LogRegistry.logger
            if ((logger.config as LogSettings).minLevel <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, "CallRepository: skip CallStyle notif (already posted) room=$callRoomId")
            }
            return
        }
        // Re-check the room state once the coroutine runs, then resolve the caller name and post.
        scope.launch {
            if (suppressedIncomingUiRooms.contains(callRoomId)) {
                val logger = LogRegistry.logger
                if ((logger.config as LogSettings).minLevel <= LogLevel2.Info) {
                    logger.log(LogLevel2.Info, "CallRepository: skip CallStyle notif (suppressed async) room=$callRoomId")
                }
                return@launch
            }
            if (incomingCallNotificationHandler.hasActiveIncomingCall(callRoomId)) {
                val logger = LogRegistry.logger
                if ((logger.config as LogSettings).minLevel <= LogLevel2.Info) {
                    logger.log(LogLevel2.Info, "CallRepository: skip CallStyle notif (already posted async) room=$callRoomId")
                }
                return@launch
            }
            // A null session fails the first comparison, because null never equals a room id, so
            // status is only read from a non-null session.
            val current = _currentCall.value
            if (current?.roomId != callRoomId ||
                current.status != CallSessionStatus.RINGING
            ) {
                val logger = LogRegistry.logger
                if ((logger.config as LogSettings).minLevel <= LogLevel2.Info) {
                    logger.log(
                        LogLevel2.Info,
                        "CallRepository: skip CallStyle notif (not ringing) room=$callRoomId status=${current?.status}"
                    )
                }
                return@launch
            }
            // A null or blank resolved name falls back to a fixed label, so the notification
            // always shows some caller text.
            val delivered = resolveIncomingCallerDisplayName(callerId, callerDisplayName)
                ?.takeIf { it.isNotBlank() } ?: "تماس ورودی"
            val hasVideo = callType.equals("VIDEO", ignoreCase = true)
            // Examples: "video" maps to VIDEO, "Audio" to VOICE, "SCREEN" passes through
            // unchanged, and "" becomes VOICE.
            val displayType = when {
                hasVideo -> "VIDEO"
                callType.equals("AUDIO", ignoreCase = true) -> "VOICE"
                else -> callType.ifBlank { "VOICE" }
            }
            // Commit the notification only if no suppression (hang-up / busy / connect)
            // slipped in while the display-name lookup was suspended.
            if (suppressedIncomingUiRooms.contains(callRoomId) ||
                incomingCallNotificationHandler.hasActiveIncomingCall(callRoomId)
            ) {
                return@launch
            }
            val logger = LogRegistry.logger
            if ((logger.config as LogSettings).minLevel <= LogLevel2.Info) {
                logger.log(
                    LogLevel2.Info,
                    "CallRepository: posting CallStyle from socket room=$callRoomId name=$delivered"
                )
            }
            // isBusyWith is evaluated here, just before posting, so it reflects state after the
            // lookup; any exception from posting is logged at Error and does not escape the
            // coroutine.
            try {
                incomingCallNotificationHandler.showIncomingCall(
                    callRoomId = callRoomId,
                    callerId = callerId,
                    callerDisplayName = delivered,
                    callType = displayType,
                    senderDeviceId = senderDeviceId,
                    isBusy = isBusyWith(callRoomId)
                )
            } catch (e: Exception) {
                val errorLogger = LogRegistry.logger
                if ((errorLogger.config as LogSettings).minLevel <= LogLevel2.Error) {
                    errorLogger.log(LogLevel2.Error, "CallRepository: CallStyle post failed room=$callRoomId: ${e.message}")
                }
            }
        }
    }

    private fun observeActiveCallGuard() {
        scope.launch {
            _currentCall.collect { }
        }
    }

    /**
     * Forwards app foreground changes to the local video track.
     */
    private fun observeAppVisibilityForLocalVideo() {
        scope.launch {
            // This collect keeps running until the scope is cancelled, passing every foreground
            // change, true or false, to the media manager.
            AppForegroundState.changes.collect { foreground ->
                callMediaManager.setLocalVideoForegroundEffective(foreground)
            }
        }
    }

    private fun observeCallTimeouts() {
        scope.launch {
            _currentCall.collect { }
        }
    }

    private fun observeIceRestartFallback() {
        scope.launch {
            callMediaManager.observeIceRestartFallbackNeeded().collect { }
        }
    }

    private fun observePeerMediaDegraded() {
        scope.launch {
            callMediaManager.observePeerMediaDegraded().collect { }
        }
    }

}
