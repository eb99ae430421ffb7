/*
 * Sends a count-only acceptance for a recovered device bootstrap session. It reads how many chats
 * the local store holds, then emits SYNC_DEVICE_BOOTSTRAP_ACCEPTED with that count, the session id
 * and the target device id. The request epoch is checked before and after the chat read, so a
 * request superseded in the meantime sends nothing.
 */
package app.messaging

import events.SocketEventType
import app.sync.CoroutineChatRepository
import dataSource.socket.models.DeviceBootstrapAcceptedPayload
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json

/**
 * Sends SYNC_DEVICE_BOOTSTRAP_ACCEPTED for a recovered bootstrap session.
 */
private class BootstrapRecoveryAccepter(
    private val eventHandler: SocketEventHandler,
    private val requestId: Int,
    private val sessionId: String,
    private val targetDeviceId: String
) {
    suspend operator fun invoke() {
        if (!eventHandler.isCurrentEpoch(requestId)) return
        val chatsCount = (eventHandler.chatStore as CoroutineChatRepository).getAllChats().first().size
        // The chat read suspends, and the epoch can move on during it, so a second check keeps a
        // stale request from emitting.
        if (!eventHandler.isCurrentEpoch(requestId)) return
        val ack = DeviceBootstrapAcceptedPayload(
            sessionId = sessionId,
            targetDeviceId = targetDeviceId,
            chatsCount = chatsCount
        )
        eventHandler.requestSender(
            SocketEventType.SYNC_DEVICE_BOOTSTRAP_ACCEPTED,
            Json { ignoreUnknownKeys = true }.encodeToString(ack)
        )
        logW {
            "BootstrapRecovery: → ACCEPTED recovered session " +
                "sessionId=$sessionId targetDeviceId=$targetDeviceId chatsCount=$chatsCount"
        }
    }
}
