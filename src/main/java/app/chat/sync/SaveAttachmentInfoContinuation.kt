/*
 * Stores an attachment's file size and path inside a database call.
 */
package app.chat.sync

suspend fun ChatRepository3.saveAttachmentInfo(attachmentId: String, fileSize: Long, filePath: String) {
    dataBase.withDatabase { attachmentTableQueries.updateFileInfo(attachmentId, fileSize, null, filePath) }
}
