/*
 * The active call: room, the two parties, media type and lifecycle status, with start/end times
 * stamped by CallEventMapper and the peer's mute flags from the media layer.
 */
package dataModel

data class CallSession(
    val callId: String,
    val roomId: String,
    val callerId: String,
    val receiverId: String,
    val type: CallType,
    val status: CallSessionStatus,
    val startedAt: Long,
    val endedAt: Long? = null,
    val durationSec: Int = 0,
    val callerDisplayName: String? = null,
    val peerDisplayName: String? = null,
    val isPeerMuted: Boolean = false,
    val isPeerVideoMuted: Boolean = false,
    /** When media started connecting after the accept; null until then. */
    val connectedAt: Long? = null,
) {
    val id: String get() = callId

    val duration: Int get() = durationSec

    /** Ended, rejected, failed, missed, busy or not allowed: nothing more happens in this session. */
    fun isTerminalStatus(): Boolean = status in TERMINAL

    fun involvesPeer(peerId: String): Boolean = callerId == peerId || receiverId == peerId

    private companion object {
        val TERMINAL = setOf(
            CallSessionStatus.ENDED,
            CallSessionStatus.REJECTED,
            CallSessionStatus.FAILED,
            CallSessionStatus.MISSED,
            CallSessionStatus.BUSY,
            CallSessionStatus.NOT_ALLOWED,
        )
    }
}
