/*
 * Updates an attachment's stored encryption fields. It builds an UpdateAttachmentEncryptionBlock
 * from its eight values and hands it to the sync store's withDatabase.
 */
package app.sync

internal class UpdateEncryptionRunner(
    private val sync: MessageStore,
    private val attachmentId: String,
    private val encryptionKey: String,
    private val iv: String,
    private val size: Long,
    private val mimeType: String,
    private val fileName: String,
    private val keyHash: String,
    private val checksum: String
) {

    suspend operator fun invoke() {
        // Named arguments keep each value in its slot, even though this class orders size before
        // mimeType and the block does the reverse.
        sync.dataBase.withDatabase(
            UpdateAttachmentEncryptionBlock(
                attachmentId = attachmentId,
                encryptionKey = encryptionKey,
                iv = iv,
                size = size,
                mimeType = mimeType,
                fileName = fileName,
                keyHash = keyHash,
                checksum = checksum
            )
        )
    }
}
