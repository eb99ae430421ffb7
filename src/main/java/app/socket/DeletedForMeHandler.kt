/*
 * Decrypts a delete-for-me socket event, parses it and passes it to processDeleteForMe, the same
 * pipeline as the delete-for-everyone handler. The local user id comes only from the store, with
 * no fallback. Each step logs and returns on failure, so no deletion is applied unless every step
 * succeeds.
 */
package app.socket

import app.config.LogLevel2
import app.config.LogRegistry
import dataSource.socket.models.DeleteForMeSyncPayload
import dataSource.socket.models.DeletedForMeData
import kotlinx.serialization.json.Json
import signal.toSignalDeviceId

/**
 * Handles DELETED_FOR_ME.
 *
 * The ciphertext is decrypted as {myUserId}:{senderDeviceId.toSignalDeviceId()}, parsed as a
 * [DeleteForMeSyncPayload] and handed to [MessageEventHandler].
 */
class DeletedForMeHandler(private val deletedData: DeletedForMeData, private val service: MessageEventHandler)  {
    suspend fun handle()  {
        val senderDeviceId = deletedData.senderDeviceId
        // The device id is required because it forms part of the decrypt address.
        if (senderDeviceId.isNullOrBlank()) {
            if (LogRegistry.logger.config.minLevel <= LogLevel2.Error) {
                LogRegistry.logger.log(LogLevel2.Error, "MessageEventHandler: DELETED_FOR_ME missing senderDeviceId; cannot decrypt")
            }
            return
        }

        // orEmpty turns a null secondary token into "", so null and empty both return below; a
        // non-empty blank token is not rejected here.
        val myUserId = service.userSession.getSecondaryToken().orEmpty()
        if (myUserId.isEmpty()) {
            if (LogRegistry.logger.config.minLevel <= LogLevel2.Error) {
                LogRegistry.logger.log(LogLevel2.Error, "MessageEventHandler: DELETED_FOR_ME \u2014 myUserId unknown")
            }
            return
        }

        val signalDeviceId = senderDeviceId.toSignalDeviceId()
        // Decrypt first, before any parsing.
        val plaintext = try {
            // The user part of the address is always myUserId, paired with the event's device id.
            service.signalManager.decrypt(myUserId, signalDeviceId, deletedData.ciphertext)
        } catch (ex: Exception) {
            if (LogRegistry.logger.config.minLevel <= LogLevel2.Error) {
                LogRegistry.logger.log(LogLevel2.Error, "MessageEventHandler: DELETED_FOR_ME decryption failed: ${ex.message}")
            }
            return
        }
        if (LogRegistry.logger.config.minLevel <= LogLevel2.Info) {
            LogRegistry.logger.log(LogLevel2.Info, "MessageEventHandler: DELETED_FOR_ME decrypted (${plaintext.length} chars)")
        }

        val syncPayload = try {
            // Unknown keys are ignored, and a new Json instance is built per call.
            val module = Json { ignoreUnknownKeys = true }
            module.decodeFromString(DeleteForMeSyncPayload.serializer(), plaintext)
        } catch (ex: Exception) {
            // The exception is printed and mapped to null, so the check below handles every parse
            // failure.
            ex.printStackTrace()
            if (LogRegistry.logger.config.minLevel <= LogLevel2.Error) {
                LogRegistry.logger.log(LogLevel2.Error, "kotlin.Unit")
            }
            null
        }
        if (syncPayload == null) {
            if (LogRegistry.logger.config.minLevel <= LogLevel2.Warn) {
                LogRegistry.logger.log(LogLevel2.Warn, "MessageEventHandler: DELETED_FOR_ME payload parse failed")
            }
            return
        }

        service.processDeleteForMe(
            chatId = deletedData.chatId, syncPayload = syncPayload, tag = "DELETED_FOR_ME"
        )
    }
}
