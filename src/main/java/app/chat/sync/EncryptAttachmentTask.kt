/*
 * Carries an attachment's new encryption data and writes it by handing an
 * AttachmentEncryptionUpdate to the store's database.
 */
package app.chat.sync

import kotlinx.coroutines.CoroutineScope

class EncryptAttachmentTask(private val store: ChatRepository3, private val attachmentId: String,
                            private val chatId: String, private val messageId: String,
                            private val timestamp: Long, private val encryptionKey: String,
                            private val initVector: String, private val keyHash: String, private val checksum: String
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {

        // Named arguments keep the many String fields matched to the update's parameters, whose
        // order differs from this constructor's.
        store.dataBase.withDatabase(
            AttachmentEncryptionUpdate(
                attachmentId = attachmentId,
                chatId = chatId,
                messageId = messageId,
                timestamp = timestamp,
                encryptionKey = encryptionKey,
                initVector = initVector,
                keyHash = keyHash,
                checksum = checksum
            )
        )
    }
}
