/*
 * Answers a device bootstrap request by emitting SYNC_DEVICE_BOOTSTRAP_ACCEPTED with this device's
 * chat count, but only while the job's revision is still current in the handler.
 */
package app.socket

import socket.SocketEventHandler

import app.config.LogLevel2
import app.config.LogRegistry
import dataSource.socket.models.DeviceBootstrapAcceptedPayload
import events.SocketEventType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class BootstrapAcceptJob(
    private val handler: SocketEventHandler,
    private val revision: Int,
    private val sessionId: String,
    private val targetDeviceId: String,
) {

    suspend fun run() {
        // Drop the job when the bootstrap revision has moved on.
        if (!handler.isCurrentEpoch(revision)) return

        val chatsCount = handler.chatDataBase.getChatList().size
        // Checked again after the chat query because the revision can move on while getChats
        // suspends; a stale job then emits nothing.
        if (!handler.isCurrentEpoch(revision)) return

        val ack = DeviceBootstrapAcceptedPayload(
            sessionId = sessionId,
            targetDeviceId = targetDeviceId,
            chatsCount = chatsCount,
        )
        handler.emitter(
            SocketEventType.SYNC_DEVICE_BOOTSTRAP_ACCEPTED,
            Json.encodeToString(ack),
        )

        val message = "BootstrapRecovery: → ACCEPTED recovered session " +
            "sessionId=$sessionId targetDeviceId=$targetDeviceId chatsCount=$chatsCount"
        if (LogRegistry.logger.config.minLevel <= LogLevel2.Warn) {
            LogRegistry.logger.log(LogLevel2.Warn, message)
        }
    }
}
