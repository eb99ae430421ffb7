/*
 * Answers a SYNC_DEVICE_BOOTSTRAP_REQUESTED event by decoding the request, claiming and completing
 * it on the event handler, then emitting SYNC_DEVICE_BOOTSTRAP_ACCEPTED with the local chat count.
 * Every guard returns quietly, and any exception is only logged.
 */
package app.messaging

import events.SocketEventType
import app.sync.CoroutineChatRepository
import dataSource.socket.models.DeviceBootstrapAcceptedPayload
import dataSource.socket.models.DeviceBootstrapRequestedData
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/**
 * Handles bootstrap request from a device.
 */
private class DeviceBootstrapRequestHandler(
    private val requestId: Int,
    private val payloadSource: JsonObject,
    private val eventHandler: SocketEventHandler
) {
    suspend operator fun invoke() {
        try {
            // The request may sit under a "data" key or be the whole object; for {"data":{...}}
            // only the inner object is decoded.
            val payloadStr = payloadSource["data"]?.toString() ?: payloadSource.toString()
            val payload = try {
                Json { ignoreUnknownKeys = true }.decodeFromString<DeviceBootstrapRequestedData>(payloadStr)
            } catch (e: Exception) {
                e.printStackTrace()
                logE { Unit.toString() }
                null
            }
            if (payload == null)  return
            // A blank session id or target device id ends handling before anything is marked or
            // sent.
            if (payload.sessionId.isBlank() || payload.targetDeviceId.isBlank()) return

            // When markHandled returns false for this request and target device, nothing further
            // happens.
            if (!eventHandler.markHandled(requestId, payload.targetDeviceId)) return
            logI {
                "SocketEventHandler: ← SYNC_DEVICE_BOOTSTRAP_REQUESTED " +
                    "sessionId=${payload.sessionId} targetDeviceId=${payload.targetDeviceId}"
            }
            // A false result from completeRequest stops the flow before any chat count is read.
            if (!eventHandler.completeRequest(requestId, payload.sessionId, payload.targetDeviceId, null)) return

            // Emit a count-only ACK with the number of local chats.
            val chatsCount = (eventHandler.chatStore as CoroutineChatRepository).getAllChats().first().size
            // The chat read suspends, so the epoch is checked again; if a newer request has taken
            // over, no ACK goes out.
            if (!eventHandler.isCurrentEpoch(requestId)) return
            val ack = DeviceBootstrapAcceptedPayload(
                sessionId = payload.sessionId,
                targetDeviceId = payload.targetDeviceId,
                chatsCount = chatsCount
            )
            eventHandler.requestSender(
                SocketEventType.SYNC_DEVICE_BOOTSTRAP_ACCEPTED,
                Json { ignoreUnknownKeys = true }.encodeToString(ack)
            )
            logI {
                "SocketEventHandler: → SYNC_DEVICE_BOOTSTRAP_ACCEPTED " +
                    "sessionId=${ack.sessionId} targetDeviceId=${ack.targetDeviceId} chatsCount=$chatsCount"
            }
        } catch (e: Exception) {
            // Decode failures are caught inside and turn into a null payload; this catch covers
            // store, send and handler failures.
            logE { "SocketEventHandler: SYNC_DEVICE_BOOTSTRAP_REQUESTED failed: ${e.message}" }
        }
    }
}
