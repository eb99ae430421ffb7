/*
 * Builds and sends one socket request that makes the peer's devices delete the given messages or
 * album tiles for everyone and makes the user's own other devices delete them locally. A single
 * JSON payload is encrypted separately for every device. Each resulting envelope carries
 * isSenderCompanion to say which group it targets. The envelopes are wrapped in one
 * DeleteForEveryoneSyncRequest and passed to messageSender.sendAndAwaitResult, whose SendResult is
 * returned. Earlier exits return NOT_NEEDED when there is nothing to delete or no device to reach,
 * and NOT_SENT when the own user id is missing or every encryption failed.
 */
package app.socket

import app.chat.status.SendResult
import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings
import app.messaging.DeviceRegistry
import events.SocketEventType
import dataSource.socket.models.DeleteForEveryoneSyncRequest
import dataSource.socket.models.DeleteForMeSyncPayload

/**
 * Holds only the inputs; both device lists are looked up again on every invoke rather than stored.
 */
class DeleteForEveryoneSyncCoroutine internal constructor(
    val messageIds: List<String>,
    val albumId: String?,
    val albumTileIds: List<String>,
    val messageSender: SocketMessageSender,
    val peerUserId: String,
    val chatId: String,
) {
        /**
         * Sends dual sync envelopes:
         * - delete-for-others to peer devices
         * - delete-for-me to linked companion devices
         */
        suspend operator fun invoke(): SendResult {
            val hasMsgs = messageIds.isNotEmpty()
            // An album only counts with a non-blank id and at least one non-blank tile id.
            val hasAlbum = !albumId.isNullOrBlank() &&
                    albumTileIds.any { it.isNotBlank() }
            // Example: no messageIds and an albumId whose tile ids are all blank gives hasAlbum
            // false, so this returns NOT_NEEDED without encrypting or sending anything.
            if (!hasMsgs && !hasAlbum) {
                return SendResult.NOT_NEEDED
            }

            // A null user id becomes empty so the single isEmpty check covers both cases.
            val myUserId = messageSender.localDataSource.getSecondaryToken() ?: ""
            if (myUserId.isEmpty()) {
                val logger = LogRegistry.logger
                // The level is checked before logging, so the message is only built when Warn is
                // enabled.
                if ((logger.config as LogSettings).minLevel <= LogLevel2.Warn) {
                    logger.log(LogLevel2.Warn, "SocketMessageSender: Skipping delete-for-everyone sync; myUserId is empty")
                }
                return SendResult.NOT_SENT
            }

            // Peer devices come from DeviceRegistry and companions from messageSender; the sync
            // goes ahead if either list is non-empty.
            val peerDevices = DeviceRegistry.getDeviceIds(peerUserId)
            val companionDevices = messageSender.listOtherDevices()
            if (peerDevices.isEmpty() && companionDevices.isEmpty()) {
                val logger = LogRegistry.logger
                if ((logger.config as LogSettings).minLevel <= LogLevel2.Info) {
                    logger.log(LogLevel2.Info, "SocketMessageSender: No peer or companion devices; skipping delete-for-everyone sync")
                }
                return SendResult.NOT_NEEDED
            }

            // Both device groups receive this same plaintext; albumId is included only when
            // hasAlbum held, blank tile ids are removed, and messageIds are sent as given.
            val payloadJson = messageSender.json.encodeToString(
                DeleteForMeSyncPayload.serializer(),
                DeleteForMeSyncPayload(
                    messageIds = messageIds,
                    albumMessageId = if (hasAlbum) albumId else null,
                    albumUploadIds = albumTileIds.filter { it.isNotBlank() },
                )
            )

            // Peer devices are encrypted under peerUserId with isSenderCompanion false, and
            // companions under myUserId with true. A null ciphertext silently drops that device.
            // Example: two peer devices and one companion, with one peer encryption failing, gives
            // two envelopes.
            val envelopes = buildList {
                peerDevices.forEach { deviceId ->
                    val ciphertext = messageSender.encryptForDevice(peerUserId, deviceId, payloadJson)
                    if (ciphertext != null) {
                        add(
                            DeleteForEveryoneSyncRequest.DeviceEnvelope(
                                deviceId = deviceId,
                                isSenderCompanion = false,
                                ciphertext = ciphertext,
                            )
                        )
                    }
                }
                companionDevices.forEach { deviceId ->
                    val ciphertext = messageSender.encryptForDevice(myUserId, deviceId, payloadJson)
                    if (ciphertext != null) {
                        add(
                            DeleteForEveryoneSyncRequest.DeviceEnvelope(
                                deviceId = deviceId,
                                isSenderCompanion = true,
                                ciphertext = ciphertext,
                            )
                        )
                    }
                }
            }

            // The send is aborted only when every device failed; a partial failure still sends to
            // the devices that encrypted.
            if (envelopes.isEmpty()) {
                val logger = LogRegistry.logger
                if ((logger.config as LogSettings).minLevel <= LogLevel2.Error) {
                    logger.log(LogLevel2.Error, "SocketMessageSender: All encryptions failed; delete-for-everyone sync aborted")
                }
                return SendResult.NOT_SENT
            }

            val request = DeleteForEveryoneSyncRequest(
                chatId = chatId,
                receiverId = peerUserId,
                messages = envelopes,
            )
            val logger = LogRegistry.logger
            if ((logger.config as LogSettings).minLevel <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, "SocketMessageSender: Sending DIRECT_MESSAGE_DELETE_FOR_EVERYONE_SYNC for chat $chatId, ${envelopes.size} envelope(s), messages=${messageIds.size}, albumTiles=${albumTileIds.size}")
            }
            val dataJson = messageSender.json.encodeToString(DeleteForEveryoneSyncRequest.serializer(), request)
            // Registered as a DELETE_FOR_EVERYONE pending operation with chatId in the messageId
            // slot; this suspends until the sender produces a result, which is returned unchanged.
            return messageSender.sendAndAwaitResult(
                SocketEventType.DIRECT_MESSAGE_DELETE_FOR_EVERYONE_SYNC,
                dataJson,
                PendingOperationType.DELETE_FOR_EVERYONE,
                chatId,
            )
        }
    }
