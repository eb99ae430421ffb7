/*
 * Opens a message's first attachment with the file opener, finding a usable file path first.
 * openExisting gets the path from resolveFilePath, which checks the temp file (preferring its
 * ".mp4" sibling), then the attachment's local path. If neither exists, it queues a high-priority
 * download and suspends until the download manager's state map reports completion or failure for
 * that upload id. The MIME type comes from the attachment, else from the path or file name
 * extension, else from a per-type default. Any failure to get a path makes openExisting return
 * false without opening anything.
 */
package app.messaging2

import app.core.FileUtils
import app.media4.MediaUtils
import dataModel.Attachment
import dataModel.Message
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import app.chat.status.AttachmentType
import app.logging.Log2
import utils.mediaDownload.AttachmentDecryptionMaterial
import utils.mediaDownload.CompletedDownload
import utils.mediaDownload.DownloadPriority
import utils.mediaDownload.DownloadState.Failed
import utils.mediaDownload.MediaDownloadManager

/**
 * Opens the first attachment of a message, downloading it first when no local copy exists.
 */
class OpenFileMessageUseCase(
    private val fileUtils: FileUtils,
    private val downloadManager: MediaDownloadManager,
) {

    suspend fun openExisting(message: Message): Boolean {
        val attachment = message.attachments.firstOrNull() ?: return false
        // This reads the same first attachment again; resolveFilePath may suspend for a whole
        // download, and a null result returns false.
        val cacheOrLocalPath = message.attachments.firstOrNull()?.let { resolveFilePath(it) } ?: return false
        val resolvedMime = attachment.mimeType ?: resolveMimeType(attachment, cacheOrLocalPath)
        // The size and existence values feed only the log line below and do not decide whether the
        // file is opened.
        val size = fileUtils.getFileSize(cacheOrLocalPath)
        val exists = fileUtils.exists(cacheOrLocalPath)

        Log2.i(
            buildString {
                append("OpenFileMessageUseCase openExisting: ")
                append("cacheOrLocalPath=$cacheOrLocalPath exists=$exists size=$size ")
                append("attachmentFileName=${attachment.fileName} ")
                append("attachmentMime=${attachment.mimeType} resolvedMime=$resolvedMime ")
                append("copiedPath=none")
            }
        )

        return fileUtils.openFile(cacheOrLocalPath, resolvedMime)
    }

    /**
     * Each step falls through when it finds no extension or MediaUtils knows none for it. For
     * example, "/c/abc.mp4" yields "mp4", while "/c/abc" yields "" because substringAfterLast
     * returns the default when there is no dot.
     */
    private fun resolveMimeType(attachment: Attachment, path: String): String {
        val fromPath = path
            .substringAfterLast('/')
            .substringAfterLast('.', "")
        if (fromPath.isNotBlank()) {
            MediaUtils.getMimeTypeForExtension(fromPath)?.let { return it }
        }
        val fileName = attachment.fileName
        if (fileName != null) {
            val ext = fileName.substringAfterLast('.', "")
            if (ext.isNotBlank()) {
                MediaUtils.getMimeTypeForExtension(ext)?.let { return it }
            }
        }
        // This when has no else branch, so it must name every AttachmentType value; adding a new
        // value requires a branch here.
        return when (attachment.type) {
            AttachmentType.IMAGE -> "image/jpeg"
            AttachmentType.VIDEO -> "video/mp4"
            AttachmentType.AUDIO -> "audio/ogg"
            AttachmentType.DOCUMENT -> "application/pdf"
            AttachmentType.FILE -> "application/octet-stream"
        }
    }

    /**
     * The path is returned as soon as a file is found on disk, so a download happens only when
     * neither the temp nor the local file exists.
     */
    private suspend fun resolveFilePath(attachment: Attachment): String? {
        try {
            val uploadId = attachment.uploadId

            // 1. Check temp path, preferring its .mp4 variant
            val tempP = fileUtils.getTempFilePath(uploadId)
            val checkedTemp = if (tempP != null) {
                val tempMp4 = "$tempP.mp4"
                if (fileUtils.exists(tempMp4)) {
                    tempMp4
                } else if (fileUtils.exists(tempP)) {
                    tempP
                } else {
                    null
                }
            } else {
                null
            }

            // 2. Check local path
            val checkedLocal = attachment.localPath?.takeIf {
                // A blank local path, or one whose file is gone, counts as absent.
                it.isNotBlank() && fileUtils.exists(it)
            }

            // 3. Prefer temp path over local path
            val existing = checkedTemp ?: checkedLocal
            // When both exist, the temp file is chosen over the local path.
            if (existing != null) {
                return existing
            }

            // 4. If not found locally, trigger download manager
            val encryptionKey = attachment.encryptionKey
            val encryptionIv = attachment.encryptionIv
            val encryptionSha256 = attachment.encryptionSha256
            // Decryption material is passed only when key, iv and sha256 are all present;
            // otherwise the download is queued with null.
            val material = if (encryptionKey != null && encryptionIv != null && encryptionSha256 != null) {
                AttachmentDecryptionMaterial(
                    key = encryptionKey,
                    iv = encryptionIv,
                    sha256 = encryptionSha256,
                )
            } else null

            // The download is queued under the upload id, and the state map is read under the same
            // key below.
            downloadManager.queueUpload(
                attachmentKey = uploadId,
                type = attachment.type,
                localPath = attachment.localPath,
                priority = DownloadPriority.HIGH,
                decryptionMaterial = material
            )

            // Wait for download to complete
            val state = downloadManager.state.first { map ->
                val entry = map[uploadId]
                // first keeps suspending while the entry is missing or in any other state; no
                // timeout is applied here.
                entry is CompletedDownload || entry is Failed
            }

            // The entry is read from the same emission that satisfied the predicate, so it is
            // either completed or failed.
            val entry = state[uploadId]
            if (entry is CompletedDownload) {
                // The downloaded file's original path is returned, and openExisting then opens it.
                return entry.originalPath
            } else {
                val failedMsg = if (entry is Failed) "Download failed: ${entry.error.message}" else "Unexpected state: $entry"
                Log2.e("OpenFileMessageUseCase: $failedMsg")
            }

            return null
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it is not caught by the generic handler below, which
            // would turn it into a null result.
            throw e
        } catch (e: Exception) {
            // Any other exception, including one from the download, yields null, so openExisting returns
            // false.
            Log2.e("OpenFileMessageUseCase: Failed to resolve file path: ${e.message}")
            e.printStackTrace()
            return null
        }
    }
}
