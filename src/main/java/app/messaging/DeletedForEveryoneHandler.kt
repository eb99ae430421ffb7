/*
 * Turns a delete-for-everyone event into deleted message ids. It resolves the sender user and
 * device, decrypts the ciphertext through the handler's signal manager, and parses the plaintext
 * as a DeleteForMeSyncPayload. The ids and the event's chat id then go to reconcileChatIds. A
 * missing device id, an unknown user, a decryption error, a parse error or an empty id list each
 * logs and returns early, so reconciliation runs only for a non-empty list.
 */
package app.messaging

import app.logging.Log2
import app.config.LogLevel2
import app.sync.AppSettings
import dataSource.socket.models.DeleteForMeSyncPayload
import dataSource.socket.models.DeletedForEveryoneData
import kotlinx.serialization.json.Json
import signal.toSignalDeviceId

/**
 * Handles the DELETED_FOR_EVERYONE socket event: decrypts the payload, extracts the deleted
 * message ids and hands them to [MessageEventHandler].
 */
internal class DeletedForEveryoneHandler(
    private val data: DeletedForEveryoneData,
    private val handler: MessageEventHandler
) {
    suspend fun handle() {
        val senderDeviceId = data.senderDeviceId
        if (senderDeviceId.isNullOrBlank()) {
            log(LogLevel2.Error, "MessageEventHandler: DELETED_FOR_EVERYONE missing senderDeviceId; cannot decrypt")
            return
        }
        // A non-blank sender id from the event wins; otherwise the identifier saved in
        // currentUserProvider is used, which must be an AppSettings or the cast throws.
        val senderUserId = data.senderId?.takeIf { !it.isBlank() }
            ?: (handler.currentUserProvider as AppSettings).savedIdentifier.orEmpty().takeIf { !it.isBlank() }
                ?: run {
                log(LogLevel2.Error, "MessageEventHandler: DELETED_FOR_EVERYONE — sender userId unknown")
                return
            }
        val deviceId = senderDeviceId.toSignalDeviceId()
        var decrypted: String

        try {
            // Any exception from decrypt ends handling here, so nothing is reconciled.
            decrypted = handler.signalManager.decrypt(senderUserId, deviceId, data.ciphertext)
        } catch (e: Exception) {
            log(LogLevel2.Error, "MessageEventHandler: DELETED_FOR_EVERYONE decryption failed: ${e.message}")
            return
        }

        log(LogLevel2.Info, "MessageEventHandler: DELETED_FOR_EVERYONE payload decrypted (${decrypted.length} chars)")
        // Parse the decrypted payload
        val wireState = try {
            // ignoreUnknownKeys lets payloads with extra fields decode; malformed JSON lands in
            // the catch and yields null, which becomes an empty list below.
            val json = Json { ignoreUnknownKeys = true }
            json.decodeFromString<DeleteForMeSyncPayload>(decrypted)
        } catch (e: Exception) {
            e.printStackTrace()
            log(LogLevel2.Error, "kotlin.Unit")
            null
        }

        // Extract messageIds
        val deletedMessageIds = wireState?.messageIds ?: emptyList()
        if (deletedMessageIds.isEmpty()) {
            log(LogLevel2.Warn, "MessageEventHandler: DELETED_FOR_EVERYONE payload has no messageIds")
            return
        }

        handler.reconcileChatIds(data.chatId, deletedMessageIds, "DELETED_FOR_EVERYONE")
    }

    // Logs only when the level passes the logger's minimum severity
    private fun log(level: LogLevel2, message: String) {
        val logger = Log2.logger
        if (logger.config.minSeverity <= level) {
            logger.log(level, message)
        }
    }
}
