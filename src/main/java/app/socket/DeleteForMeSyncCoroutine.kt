/*
 * Sends one socket request asking the user's other linked devices to delete the given messages
 * locally. The message ids are serialized once and encrypted separately for each companion device
 * under the user's own id. The results are wrapped in a DeleteForMeSyncRequest and sent through
 * messageSender.sendAndAwaitResult. It returns NOT_NEEDED when there are no messages or no
 * companions. It returns NOT_SENT when the own id is missing or every encryption fails; otherwise
 * it returns the send's own result.
 */
package app.socket

import app.chat.status.SendResult
import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings
import events.SocketEventType
import dataSource.socket.models.DeleteForMeSyncPayload
import dataSource.socket.models.DeleteForMeSyncRequest

/**
 * Sends **delete-for-me** only to linked companion devices.
 */
class DeleteForMeSyncCoroutine internal constructor(
    val messageIds: List<String>,
    val messageSender: SocketMessageSender,
    val chatId: String,
) {
    suspend operator fun invoke(): SendResult {
        if (messageIds.isEmpty()) {
            return SendResult.NOT_NEEDED
        }

        // A null user id becomes empty so one check covers both missing and empty ids.
        val myUserId = messageSender.localDataSource.getSecondaryToken() ?: ""
        if (myUserId.isEmpty()) {
            val logger = LogRegistry.logger
            if ((logger.config as LogSettings).minLevel <= LogLevel2.Warn) {
                logger.log(LogLevel2.Warn, "SocketMessageSender: Skipping delete-for-me sync; myUserId is empty")
            }
            return SendResult.NOT_SENT
        }

        val companionDevices = messageSender.listOtherDevices()
        if (companionDevices.isEmpty()) {
            val logger = LogRegistry.logger
            if ((logger.config as LogSettings).minLevel <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, "SocketMessageSender: No linked devices; skipping delete-for-me sync")
            }
            return SendResult.NOT_NEEDED
        }

        // Only messageIds is set, so any other payload fields keep their defaults.
        val payloadJson = messageSender.json.encodeToString(
            DeleteForMeSyncPayload.serializer(),
            DeleteForMeSyncPayload(messageIds = messageIds)
        )

        // mapNotNull drops devices whose encryption returns null. Example: three companions with
        // one failure give two envelopes, and the send continues.
        val companionEnvelopes = companionDevices.mapNotNull { deviceId ->
            val ciphertext = messageSender.encryptForDevice(myUserId, deviceId, payloadJson) ?: return@mapNotNull null
            DeleteForMeSyncRequest.DeviceEnvelope(
                deviceId = deviceId,
                ciphertext = ciphertext,
            )
        }
        // Only a complete failure aborts; envelopes for the devices that encrypted are still sent.
        if (companionEnvelopes.isEmpty()) {
            val logger = LogRegistry.logger
            if ((logger.config as LogSettings).minLevel <= LogLevel2.Error) {
                logger.log(LogLevel2.Error, "SocketMessageSender: All companion encryptions failed; delete-for-me sync aborted")
            }
            return SendResult.NOT_SENT
        }
        val logger = LogRegistry.logger
        if ((logger.config as LogSettings).minLevel <= LogLevel2.Info) {
            logger.log(LogLevel2.Info, "SocketMessageSender: Sending DIRECT_MESSAGE_DELETE_FOR_ME_SYNC for chat $chatId, ${companionEnvelopes.size} companion(s), ${messageIds.size} message(s)")
        }
        val request = DeleteForMeSyncRequest(
            chatId = chatId,
            messages = companionEnvelopes,
        )
        val dataJson = messageSender.json.encodeToString(DeleteForMeSyncRequest.serializer(), request)
        // Registered as a DELETE_FOR_ME pending operation with chatId in the messageId slot; the
        // sender's result is returned as is.
        return messageSender.sendAndAwaitResult(
            SocketEventType.DIRECT_MESSAGE_DELETE_FOR_ME_SYNC,
            dataJson,
            PendingOperationType.DELETE_FOR_ME,
            chatId,
        )
    }
}
