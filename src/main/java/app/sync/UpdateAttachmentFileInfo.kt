/*
 * Records an attachment's local path and file size by file id, passing null for its thumbnail
 * data.
 */
package app.sync

import com.sky.database.Database

suspend fun updateAttachmentFileInfo(
    database: Database,
    fileId: String,
    localPath: String,
    fileSize: Long
) {
    database.attachmentTableQueries.updateFileInfo(
        fileId = fileId,
        fileSize = fileSize,
        thumbnailData = null,
        localPath = localPath
    )
}
