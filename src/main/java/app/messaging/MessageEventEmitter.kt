package app.messaging

import events.SocketEventType

/**
 * Emits one socket event with its JSON payload (the heartbeat loop sends HEARTBEAT through it).
 */
fun interface MessageEventEmitter {
    operator fun invoke(event: SocketEventType, payload: String)
}
