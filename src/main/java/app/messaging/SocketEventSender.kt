package app.messaging

/**
 * What the heartbeat loop calls once when no HEARTBEAT_ACK came within three intervals, or when a
 * heartbeat fails to send (the socket is treated as dead and reconnected).
 */
fun interface SocketEventSender {
    operator fun invoke()
}
