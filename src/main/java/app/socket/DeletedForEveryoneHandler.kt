/*
 * Decrypts a delete-for-everyone socket event and hands its parsed contents to the shared
 * delete-for-me processing. handle() runs a fixed sequence: check the device id, resolve the
 * sender id, decrypt, parse the JSON, then call processDeleteForMe. Each failed step logs and
 * returns, so processDeleteForMe is reached only with a decoded payload. Every log call first
 * checks the logger's minimum level.
 */
package app.socket

import app.config.LogLevel2
import app.config.LogRegistry
import dataSource.socket.models.DeleteForMeSyncPayload
import dataSource.socket.models.DeletedForEveryoneData
import kotlinx.serialization.json.Json
import signal.toSignalDeviceId

/**
 * Handles DELETED_FOR_EVERYONE.
 *
 * The ciphertext is decrypted as {senderId}:{senderDeviceId.toSignalDeviceId()}. If the event has
 * no sender id, the local user id is used instead. The plaintext is parsed as a
 * [DeleteForMeSyncPayload] and handed to [MessageEventHandler].
 */
class DeletedForEveryoneHandler(private val deletedData: DeletedForEveryoneData, private val service: MessageEventHandler) {

    suspend fun handle() {
        val senderDeviceId = deletedData.senderDeviceId
        // A null or blank device id ends handling because it forms part of the decrypt address, so
        // nothing is decrypted or deleted.
        if (senderDeviceId.isNullOrBlank()) {
            if (LogRegistry.logger.config.minLevel <= LogLevel2.Error) {
                LogRegistry.logger.log(LogLevel2.Error, "MessageEventHandler: DELETED_FOR_EVERYONE missing senderDeviceId; cannot decrypt")
            }
            return
        }

        // Resolution order is the event's senderId if non-blank, then the store's secondary token
        // if non-blank, else log and return; for example, senderId "" with secondary token "u1"
        // decrypts as coming from "u1".
        val senderId = deletedData.senderId?.takeIf { it.isNotBlank() }
            ?: service.userSession.getSecondaryToken()?.takeIf { it.isNotBlank() }
            ?: run {
                if (LogRegistry.logger.config.minLevel <= LogLevel2.Error) {
                    LogRegistry.logger.log(LogLevel2.Error, "MessageEventHandler: DELETED_FOR_EVERYONE \u2014 sender userId unknown")
                }
                return
            }

        val signalDeviceId = senderDeviceId.toSignalDeviceId()
        // Decrypt first, before any parsing.
        val plaintext = try {
            // Any exception thrown by decrypt ends handling; only the exception message is logged.
            service.signalManager.decrypt(senderId, signalDeviceId, deletedData.ciphertext)
        } catch (ex: Exception) {
            if (LogRegistry.logger.config.minLevel <= LogLevel2.Error) {
                LogRegistry.logger.log(LogLevel2.Error, "MessageEventHandler: DELETED_FOR_EVERYONE decryption failed: ${ex.message}")
            }
            return
        }
        if (LogRegistry.logger.config.minLevel <= LogLevel2.Info) {
            // Only the plaintext length is logged, never its content.
            LogRegistry.logger.log(LogLevel2.Info, "MessageEventHandler: DELETED_FOR_EVERYONE decrypted (${plaintext.length} chars)")
        }

        // Parse the decrypted plaintext as a sync payload.
        val syncPayload = try {
            // ignoreUnknownKeys lets payloads with extra fields still decode; a new Json instance
            // is built on each call.
            val json = Json { ignoreUnknownKeys = true }
            json.decodeFromString(DeleteForMeSyncPayload.serializer(), plaintext)
        } catch (ex: Exception) {
            // A parse failure becomes null, so the single null check below logs a warning and
            // returns.
            ex.printStackTrace()
            if (LogRegistry.logger.config.minLevel <= LogLevel2.Error) {
                LogRegistry.logger.log(LogLevel2.Error, "kotlin.Unit")
            }
            null
        }
        if (syncPayload == null) {
            if (LogRegistry.logger.config.minLevel <= LogLevel2.Warn) {
                LogRegistry.logger.log(LogLevel2.Warn, "MessageEventHandler: DELETED_FOR_EVERYONE payload parse failed")
            }
            return
        }

        // The chat id comes from the event itself, not from the decrypted payload.
        service.processDeleteForMe(
            chatId = deletedData.chatId,
            syncPayload = syncPayload,
            tag = "DELETED_FOR_EVERYONE"
        )
    }
}
