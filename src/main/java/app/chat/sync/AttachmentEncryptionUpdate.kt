/*
 * Holds one attachment's encryption fields and writes them in a single updateEncryption call on
 * the attachment table when run against a Database.
 */
package app.chat.sync

import com.sky.database.Database

class AttachmentEncryptionUpdate(
    private val attachmentId: String, private val chatId: String,
    private val messageId: String, private val encryptionKey: String, private val timestamp: Long,
    private val initVector: String, private val keyHash: String, private val checksum: String
) : suspend (Database) -> Unit {
    override suspend fun invoke(database: Database) {
        // Arguments are positional, so timestamp goes fourth here, ahead of encryptionKey.
        database.attachmentTableQueries.updateEncryption(
            attachmentId,
            chatId,
            messageId,
            timestamp,
            encryptionKey,
            initVector,
            keyHash,
            checksum
        )
    }
}
