/*
 * Builds and advances CallSession values for the call lifecycle, touching nothing but the clock.
 * Creation functions stamp startedAt, and each end-state function returns a copy with a terminal
 * status and endedAt.
 */
package repository.call

import dataModel.CallSession
import dataModel.CallSessionStatus
import dataModel.CallType
import java.util.Locale

/** Pure helpers to create/update [CallSession] from call lifecycle. */
object CallEventMapper {

    /**
     * The room id serves as both callId and roomId, and the current user is recorded as the
     * caller.
     */
    fun createOutgoingCallSession(
        callRoomId: String,
        receiverId: String,
        type: CallType,
        currentUserId: String
    ): CallSession = CallSession(
        callId = callRoomId,
        roomId = callRoomId,
        callerId = currentUserId,
        receiverId = receiverId,
        type = type,
        status = CallSessionStatus.INITIATING,
        startedAt = System.currentTimeMillis()
    )

    /**
     * Here the current user is the receiver, and a blank display name such as "  " is stored as
     * null.
     */
    fun createIncomingCallSession(
        callRoomId: String,
        callerId: String,
        typeName: String?,
        currentUserId: String,
        displayName: String? = null
    ): CallSession = CallSession(
        callId = callRoomId,
        roomId = callRoomId,
        callerId = callerId,
        receiverId = currentUserId,
        type = parseCallType(typeName),
        status = CallSessionStatus.RINGING,
        startedAt = System.currentTimeMillis(),
        peerDisplayName = displayName?.takeUnless { it.isBlank() }
    )

    fun updateSessionStatus(session: CallSession, newStatus: CallSessionStatus): CallSession =
        session.copy(status = newStatus)

    /**
     * The match is case-insensitive under Locale.ROOT: "video" gives VIDEO, while null or any
     * other name, such as "screen", falls back to AUDIO.
     */
    fun parseCallType(typeName: String?): CallType =
        if (typeName?.uppercase(Locale.ROOT) == "VIDEO") CallType.VIDEO else CallType.AUDIO

    fun endSession(session: CallSession): CallSession {
        val now = System.currentTimeMillis()
        // Duration counts from creation, so ringing time is included, and integer division
        // truncates: startedAt 1_000 and now 62_999 give 61 seconds.
        val durationSec = ((now - session.startedAt) / 1000).toInt()
        return session.copy(
            status = CallSessionStatus.ENDED,
            endedAt = now,
            durationSec = durationSec
        )
    }

    /**
     * Unlike endSession, these end states set endedAt but leave durationSec unchanged.
     */
    fun rejectSession(session: CallSession): CallSession =
        session.copy(status = CallSessionStatus.REJECTED, endedAt = System.currentTimeMillis())

    fun failSession(session: CallSession): CallSession =
        session.copy(status = CallSessionStatus.FAILED, endedAt = System.currentTimeMillis())

    fun busySession(session: CallSession): CallSession =
        session.copy(status = CallSessionStatus.BUSY, endedAt = System.currentTimeMillis())

    fun notAllowedSession(session: CallSession): CallSession =
        session.copy(status = CallSessionStatus.NOT_ALLOWED, endedAt = System.currentTimeMillis())
}
