package dataModel

/**
 * A record of one call: who took part, its type, direction and status; duration defaults to zero.
 */
data class Call(
    val id: String,
    val userId: String,
    val userName: String,
    val phoneNumber: String?,
    val avatarUrl: String?,
    val callType: CallType,
    val direction: CallDirection,
    val status: CallStatus,
    val duration: Int = 0,
    val createdAt: Long
)
