/*
 * Writes an attachment's encryption details through the updateEncryption query when invoked with a
 * Database.
 */
package app.sync

import com.sky.database.Database

internal class UpdateAttachmentEncryptionBlock(
    private val attachmentId: String,
    private val encryptionKey: String,
    private val iv: String,
    private val mimeType: String,
    private val size: Long,
    private val fileName: String,
    private val keyHash: String,
    private val checksum: String
) : suspend (Database) -> Unit {
    override suspend operator fun invoke(database: Database) {
        // Arguments are positional and must follow the query's parameter order. That order puts
        // size before mimeType, the reverse of the constructor.
        database.attachmentTableQueries.updateEncryption(
            attachmentId,
            encryptionKey,
            iv,
            size,
            mimeType,
            fileName,
            keyHash,
            checksum
        )
    }
}
