package repository

/**
 * Time data for a call; peerLeftAt and selfLeftAt default to null.
 */
data class CallTimeline(
    val initiatedAt: Long,
    val callRoomState: CallRoomState,
    val peerLeftAt: Long? = null,
    val selfLeftAt: Long? = null
)
