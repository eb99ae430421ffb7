/*
 * Processes a delete-for-me sync event for the current user. It decrypts the sender device's
 * ciphertext under the saved user id, parses the plaintext as JSON into message ids, and passes
 * them with the chat id to MessageEventHandler.reconcileChatIds. A missing sender device, unknown
 * user id, decryption or parse error, or empty id list each log and return before any reconcile.
 */
package app.messaging

import app.logging.Log2
import app.sync.AppSettings
import dataSource.socket.models.DeleteForMeSyncPayload
import dataSource.socket.models.DeletedForMeData
import kotlinx.serialization.json.Json
import signal.toSignalDeviceId

internal class DeletedForMeHandler(
    private val data: DeletedForMeData,
    private val messageHandler: MessageEventHandler,
) {
    suspend fun handle() {
        val senderDeviceId = data.senderDeviceId
        if (senderDeviceId.isNullOrBlank()) {
            Log2.logger.e { "MessageEventHandler: DELETED_FOR_ME missing senderDeviceId; cannot decrypt" }
            return
        }

        // A null saved identifier becomes empty and is rejected just below.
        val myUserId = (messageHandler.currentUserProvider as AppSettings).getSavedIdentifier().orEmpty()
        if (myUserId.isEmpty()) {
            Log2.logger.e { "MessageEventHandler: DELETED_FOR_ME — myUserId unknown" }
            return
        }

        val signalDeviceId = senderDeviceId.toSignalDeviceId()
        val plaintext = try {
            messageHandler.signalManager.decrypt(
                myUserId,
                signalDeviceId,
                data.ciphertext,
            )
        } catch (e: Exception) {
            Log2.logger.e { "MessageEventHandler: DELETED_FOR_ME decryption failed: ${e.message}" }
            return
        }

        Log2.logger.i { "MessageEventHandler: DELETED_FOR_ME decrypted payload (${plaintext.length} chars)" }

        val payload = try {
            // ignoreUnknownKeys lets payloads that carry extra fields still decode.
            Json { ignoreUnknownKeys = true }.decodeFromString(DeleteForMeSyncPayload.serializer(), plaintext)
        } catch (e: Exception) {
            e.printStackTrace()
            Log2.logger.e { Unit.toString() }
            // A parse failure yields null, which the empty-list check below turns into an early
            // return.
            null
        }
        val messageIds = payload?.messageIds.orEmpty()
        if (messageIds.isEmpty()) {
            Log2.logger.w { "MessageEventHandler: DELETED_FOR_ME payload has no messageIds" }
            return
        }

        // The label tags this reconcile as coming from the delete-for-me path.
        messageHandler.reconcileChatIds(data.chatId, messageIds, "DELETED_FOR_ME")
    }
}
