package app.core

data class PendingIncomingCall(
    val callRoomId: String,
    val callerId: String,
    val callType: String,
    val senderDeviceId: String?,
    val callerDisplayName: String?,
    val autoAccept: Boolean,
)
