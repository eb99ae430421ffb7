package dataModel

/** Lifecycle of the active call session, from INITIATING/RINGING to one of the terminal states. */
enum class CallSessionStatus {
    INITIATING,
    RINGING,
    CONNECTING,
    CONNECTED,
    RECONNECTING,
    DISCONNECTED,
    ENDED,
    REJECTED,
    FAILED,
    MISSED,
    BUSY,
    NOT_ALLOWED
}
