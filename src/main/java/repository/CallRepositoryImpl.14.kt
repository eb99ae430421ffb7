/*
 * Manages call sessions, writes CALL log messages into direct chats, and clears a leftover call
 * when the same peer calls again. The active session is held in a state flow. Incoming calls go
 * through a shared flow that replays the latest one. Replacing a leftover call ends it with a
 * history status, resets that replay, and clears the current call if it still points to the ended
 * room. One message id is kept per call id, so publishing the same call again updates that message
 * instead of creating a new one.
 */
package repository

import app.chat.status.MessageStatus
import app.chat.status.MessageType
import co.touchlab.kermit.Logger
import dataModel.CallMessageContent
import dataModel.CallSession
import dataModel.CallStatus
import dataModel.Message
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import util.newUuidV7String

class CallRepositoryImpl(
    private val signalingService: TorleRoService,
    private val chatRepository: ChatRepository,
    private val socketRepository: SocketRepository,
    private val incomingCallNotificationHandler: IncomingCallNotificationHandler,
    private val directChatRepository: DirectChatRepository,
) : CallRepository {

    /**
     * Holds the active session, or null when there is none; replacement paths set it to null only
     * while its roomId still matches the ended session.
     */
    private val _currentCall = MutableStateFlow<CallSession?>(null)

    /**
     * Maps call id to CALL message id; getOrPut makes a second publish for the same call reuse the
     * first id.
     */
    private val callLogMessageIds = ConcurrentHashMap<String, String>()

    /**
     * A call id is removed from this set when no chat can be resolved for its log message.
     */
    private val publishedCallLogIds = ConcurrentHashMap.newKeySet<String>()

    @Volatile
    private var reconnectNotifyPending = false

    /**
     * replay = 1 lets a late collector receive the last incoming call, so replacement paths call
     * resetReplayCache to stop an ended call from being replayed.
     */
    private val _incomingCall =
        MutableSharedFlow<CallRepository.IncomingCall>(
            extraBufferCapacity = 1,
            replay = 1
        )

    private suspend fun publishCallLogMessage(
        session: CallSession,
        status: CallStatus,
        peerId: String,
        peerName: String,
        existingChatId: String?,
    ) {
        // Chat resolution order: a non-blank given id, then an existing direct chat with the peer,
        // then a newly created one.
        val chatId = existingChatId?.takeIf { !it.isBlank() }
            ?: directChatRepository.findDirectChatId(peerId)
            ?: directChatRepository.createDirectChat(peerId, peerName)
        if (chatId.isNullOrBlank()) {
            publishedCallLogIds.remove(session.id)
            Logger.e("CallRepository: cannot resolve chat for call log \u2014 callId=${session.id} peer=$peerId")
            return
        }

        // Negative durations are clamped to zero, e.g. -3 becomes 0.
        val durationSec = session.duration.coerceAtLeast(0)
        val payload = CallMessageContent(
            callId = session.id,
            callType = session.type.name,
            callStatus = status.name,
            durationSec = durationSec,
        )
        val messageId = callLogMessageIds.getOrPut(session.id) { newUuidV7String() }
        val existing = chatRepository.getMessageById(messageId)
        // The peer is recorded as sender, and the timestamp is the session start rather than the
        // publish time.
        val message = Message(
            id = messageId,
            localId = messageId,
            chatId = chatId,
            senderId = peerId,
            type = MessageType.CALL,
            content = payload.toJson(),
            status = MessageStatus.SENDING,
            timestamp = session.startedAt,
        )
        // No stored message means insert. SENDING or FAILED means refresh the content, and FAILED
        // is moved back to SENDING. Any other status means it was already delivered, so nothing is
        // resent.
        if (existing == null) {
            chatRepository.insertMessage(message)
        } else if (existing.status == MessageStatus.SENDING || existing.status == MessageStatus.FAILED) {
            chatRepository.updateContent(messageId, payload.toJson())
            if (existing.status == MessageStatus.FAILED) {
                chatRepository.updateMessageStatus(messageId, MessageStatus.SENDING)
            }
        } else {
            Logger.i("CallRepository: CALL message already synced id=$messageId status=${existing.status}")
            return
        }

        Logger.i("CallRepository: publishing CALL message id=$messageId chatId=$chatId status=$status")
        // Reached on both the first publish and every retry of a SENDING or FAILED message.
        socketRepository.sendRealTimeMessage(
            msg = message,
            receiverId = peerId,
            emptyList(),
            false,
        )
    }

    /** Reconnect grace period in milliseconds for the given reconnect reason. */
    private fun reconnectGraceDurationMs(reason: String?): Long = when (reason) {
        "socket_reconnected" -> 48_000L
        "ice_restart" -> 48_000L
        "socket_lost" -> 48_000L
        "peer_media_degraded", "peer_media_lost" -> 90_000L
        else -> if (reconnectNotifyPending) 48_000L else 30_000L
    }

    private suspend fun rejectRoomSilently(roomId: String) {
        // Rejection errors are logged and swallowed, so E2EE state and the notification are still
        // cleared.
        try {
            signalingService.rejectCall(roomId)
        } catch (e: Exception) {
            Logger.e("CallRepository: rejectRoomSilently failed - ${e.message}")
        }
        clearCallE2ee(roomId)
        incomingCallNotificationHandler.cancelIncomingCall(roomId)
    }

    private suspend fun replaceLeftoverWithIncomingSamePeer(
        session: CallSession,
        roomId: String,
        callerId: String,
        callerName: String,
        callerAvatar: String,
        isCallerAnonymized: Boolean,
        callDataJson: String,
    ) {
        clearWaitingCall(roomId)
        val historyStatus = historyStatusForReplacedCall(session)
        forceEndCallSession(session, historyStatus, "same_peer_incoming_replace", sendRejectToServer = true)
        if (_currentCall.value?.roomId == session.roomId) {
            _currentCall.value = null
        }
        _incomingCall.resetReplayCache()
        Logger.i("CallRepository: same-peer leftover cleared \u2014 waiting for CallActivity leave before incoming room=$roomId")
        // Give CallActivity time to leave before the incoming call is hydrated
        delay(1_400)
        val latest = _currentCall.value
        // If a different, still-live call became current during the delay, the new call is held as
        // waiting rather than shown.
        if (latest != null && latest.roomId != roomId && !latest.isTerminalStatus()) {
            Logger.i(
                "CallRepository: skip same-peer incoming hydrate \u2014 another call active room=${latest.roomId} status=${latest.status}"
            )
            holdAsWaitingCall(roomId, callerId, callerName, callDataJson)
            return
        }
        // The incoming room is already current, so hydrating again would duplicate it.
        if (latest?.roomId == roomId) {
            Logger.i("CallRepository: same-peer incoming already hydrated room=$roomId")
            return
        }
        onIncomingCallFromPush(roomId, callerId, callerName, callerAvatar, true, callDataJson)
        Logger.i("CallRepository: same-peer leftover ended \u2014 notification-only incoming room=$roomId")
    }

    /**
     * With no current call or a different peer, nothing happens. A terminal current call is only
     * cleared as stale. A live call with this peer is force-ended and rejected on the server.
     */
    private suspend fun replaceSamePeerCallIfNeeded(peerId: String) {
        val current = _currentCall.value ?: return
        if (current.isTerminalStatus()) {
            clearStaleTerminalCall()
            return
        }
        if (!current.involvesPeer(peerId)) {
            return
        }
        Logger.i(
            "CallRepository: replacing same-peer outgoing leftover room=${current.roomId} status=${current.status} peer=$peerId"
        )
        val historyStatus = historyStatusForReplacedCall(current)
        forceEndCallSession(current, historyStatus, "same_peer_outgoing_replace", sendRejectToServer = true)
        _incomingCall.resetReplayCache()
    }
}
