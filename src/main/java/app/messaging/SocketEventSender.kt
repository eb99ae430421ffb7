package app.messaging

/**
 * What the heartbeat loop calls once when no HEARTBEAT_ACK came within three intervals (the socket
 * is treated as dead and reconnected).
 */
fun interface SocketEventSender {
    operator fun invoke()
}
