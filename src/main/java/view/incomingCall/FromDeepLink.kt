/*
 * Dialog event carrying an incoming call's room, caller, type, optional sender details and an
 * auto-accept flag.
 */
package view.incomingCall

data class FromDeepLink(
    val callRoomId: String,
    val callerId: String,
    val callType: String,
    val senderDeviceId: String?,
    val callerDisplayName: String?,
    val autoAccept: Boolean
) : IncomingCallDialogEvent
