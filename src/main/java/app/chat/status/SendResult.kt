package app.chat.status

/**
 * Outcome of a sync request sent over the socket: not sent (offline), not needed, confirmed or
 * rejected by the server's ack, or no ack within the wait.
 */
enum class SendResult {
    NOT_SENT,
    NOT_NEEDED,
    CONFIRMED,
    REJECTED,
    TIMED_OUT
}
