/*
 * Applies an edit event for a direct message. It first chooses whose user id the decryption uses.
 * Then, under the chat's mutex, it either defers the edit, skips it for a deleted message, or
 * decrypts it and writes the new text and timestamp. An edit that arrives before its message is
 * stored is put in the store's deferredUpdates under the message id, replacing any earlier pending
 * edit for that id.
 */
package app.messaging

import app.chat.status.MessageStatus
import co.touchlab.kermit.Logger as Log
import dataSource.socket.models.EditedDirectMessageData
import kotlinx.coroutines.sync.withLock

/** Decrypt and update message content. */
internal class EditedMessageHandler(
    private val data: EditedDirectMessageData,
    private val tag: String,
    private val isOutgoing: Boolean,
    private val store: MessageEventHandler,
) {
    suspend fun handle() {
        val senderDeviceId = data.senderDeviceId
        if (senderDeviceId.isNullOrBlank()) {
            Log.e { "MessageEventHandler: $tag missing senderDeviceId; cannot decrypt" }
            return
        }
        // Outgoing edits use the current user's saved id and incoming edits use the sender's id. A
        // blank value becomes null, so both cases reach the single null check below.
        val decryptUserId = if (isOutgoing) {
            store.currentUserProvider.getSavedIdentifier().orEmpty().ifBlank { null }
        } else {
            data.senderUserId?.ifBlank { null }
        }
        if (decryptUserId == null) {
            val msg = if (isOutgoing) {
                "MessageEventHandler: $tag — myUserId unknown"
            } else {
                "MessageEventHandler: $tag — senderUserId missing"
            }
            Log.e { msg }
            return
        }
        val pending = PendingDirectEdit(
            tag = tag,
            ciphertext = data.ciphertext,
            decryptUserId = decryptUserId,
            senderAuthDeviceId = senderDeviceId,
            wireTimestamp = data.timestamp,
        )

        val chatMutex = store.getChatMutex(data.chatId)
        // The lookup, the deferral and the update all run under one per-chat lock, so they cannot
        // interleave with other code holding the same chat mutex.
        chatMutex.withLock {
            val messageToEdit = store.messageRepository.loadChat(data.messageId)
            if (messageToEdit == null) {
                store.deferredUpdates[data.messageId] = pending
                Log.i {
                    "MessageEventHandler: $tag deferred until insert ${data.messageId} (chat=${data.chatId})"
                }
                return
            }
            if (messageToEdit.status == MessageStatus.DELETED) {
                Log.i { "MessageEventHandler: $tag skipped — ${data.messageId} is DELETED" }
                return
            }

            // A null decryption result ends handling here, without storing or deferring the edit.
            val decrypted = store.decryptDirectMessage(pending, data.messageId) ?: return
            store.messageRepository.updateStoredMessageContent(
                messageId = data.messageId,
                newText = decrypted.content,
                newTimestamp = decrypted.updatedAt,
            )
            // The delivery-time update gets the decrypted updatedAt, not the wire timestamp
            // carried in the event.
            store.updateMessageDeliveryTime(data.chatId, data.messageId, decrypted.content, decrypted.updatedAt)
            Log.i { "MessageEventHandler: $tag — message ${data.messageId} updated (chat=${data.chatId})" }
        }
    }
}
