package repository

interface IncomingCallNotificationHandler {
    /**
     * Posts the incoming-call notification; [callType] is "VIDEO" or "VOICE", and [showHeadsUp]
     * false posts it without popping up over the screen.
     */
    fun showIncomingCall(callRoomId: String, callerId: String, callerName: String, callType: String, callerAvatar: String? = null, showHeadsUp: Boolean = true)
    fun cancelIncomingCall(callId: String)
    fun hasActiveIncomingCall(callId: String): Boolean
}
