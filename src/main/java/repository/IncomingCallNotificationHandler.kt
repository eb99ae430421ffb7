package repository

interface IncomingCallNotificationHandler {
    /**
     * Without extra arguments this shows a voice call with no avatar.
     */
    fun showIncomingCall(callId: String, callerId: String, callerName: String, callerNumber: String, avatarUrl: String? = null, isVideo: Boolean = false)
    fun cancelIncomingCall(callId: String)
    fun hasActiveIncomingCall(callId: String): Boolean
}
