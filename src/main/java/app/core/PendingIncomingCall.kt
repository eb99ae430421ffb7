package app.core

data class PendingIncomingCall(
    val callRoomId: String,
    val callerId: String,
    val callType: String,
    val senderDeviceId: String?,
    val callerDisplayName: String?,
    val autoAccept: Boolean,
    val callerAvatar: String? = null,
    /** True once the notification handler has filled the entry in from the caller's profile. */
    val isPrivate: Boolean = false,
)
