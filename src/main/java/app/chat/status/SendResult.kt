package app.chat.status

/**
 * Outcome of a sync request sent over the socket: not sent (offline), not needed, confirmed or
 * rejected by the server's ack, or no ack within the wait. SocketSyncGuard.socketSyncError branches on
 * this declaration order.
 */
enum class SendResult {
    CONFIRMED,
    NOT_NEEDED,
    NOT_SENT,
    REJECTED,
    TIMED_OUT
}
