/*
 * Opens a message's first file attachment with the platform file handler. invoke asks
 * resolveFilePath for a readable path, in this order: an existing temp-cache file, then the
 * attachment's own local path, then a download through MediaDownloader2. That download is awaited
 * by watching the shared downloadStates flow until this attachment's entry is finished or failed.
 * The result is false when there is no attachment or no path. Otherwise it is whatever
 * fileUtils.openFile returns, which is why the return type is Any?.
 */
package app.upload

import app.config.LogLevel2
import app.config.LogRegistry
import app.core.FileUtils
import app.imageloader.CommonMessageUtils
import dataModel.Attachment
import dataModel.Message
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import utils.mediaDownload.AttachmentDecryptionMaterial
import utils.mediaDownload.DownloadPriority
import utils.mediaDownload.DownloadState
import utils.mediaDownload.MediaDownloadManager

/**
 * Open file message use case for opening file attachments
 *
 * Responsibility: Open existing files from attachment metadata using the system file handler.
 *
 * @param fileUtils Platform-specific file utilities
 * @param downloadManager MediaDownloader for downloading and caching files
 */
class OpenFileMessageUseCase(
    private val fileUtils: FileUtils,
    private val downloadManager: MediaDownloadManager
) {
    /**
     * Open an existing file from the message attachment
     *
     * @param message The message containing the file attachment
     * @return The result of opening the file, or false if the file cannot be resolved
     */
    suspend operator fun invoke(message: Message): Any? {
        // No attachment means false is returned before any file or download work starts.
        val firstAttachment = message.attachments.firstOrNull() ?: return false
        // A null path, whether from a failed download or a caught exception, also yields false.
        val resolvedPath = resolveFirstAttachmentPath(message) ?: return false
        // The MIME type is worked out from the resolved path together with the attachment
        // metadata, and the result is passed to openFile.
        val actualMime =
            CommonMessageUtils.resolveMimeType(resolvedPath, firstAttachment)
        // Size and existence are read only for the diagnostic log below; they do not change the
        // outcome.
        val resolvedSize = fileUtils.getFileSize(resolvedPath)
        val resolvedExists = fileUtils.fileExists(resolvedPath)
        val logMessage =
            buildString {
                append("OpenFileMessageUseCase openExisting: ")
                append("cacheOrLocalPath=").append(resolvedPath)
                append(" exists=").append(resolvedExists)
                append(" size=").append(resolvedSize)
                append(" attachmentFileName=").append(firstAttachment.fileName)
                append(" attachmentMime=").append(firstAttachment.mimeType)
                append(" resolvedMime=").append(actualMime)
                append(" copiedPath=none")
            }
        val logger = LogRegistry.DEFAULT
        if (logger.settings.level <= LogLevel2.Info) {
            logger.log(LogLevel2.Info, logMessage)
        }
        // The file is opened with the resolved MIME type, not necessarily the attachment's stored
        // one.
        return fileUtils.openFile(resolvedPath, actualMime)
    }

    /**
     * Resolve file path from attachment
     *
     * Priority:
     * 1. Temp cache path from previous download (".mp4" variant first)
     * 2. User-selected local attachment path if still present
     * 3. Download from server, with decryption when its metadata is available
     *
     * @param attachment The attachment to resolve
     * @return File path or null if file cannot be resolved
     */
    private fun localCopy(attachment: Attachment): String? {
        val tempCandidate = fileUtils.getTempFilePath(attachment.uploadId)?.let { tempPath ->
            (tempPath + ".mp4").takeIf { path -> fileUtils.fileExists(path) }
                ?: tempPath.takeIf { path -> fileUtils.fileExists(path) }
        }
        // A blank or vanished local path is ignored, so resolution falls through to a
        // download.
        val localPath = attachment.localPath?.takeIf {
            it.isNotBlank() && fileUtils.fileExists(it)
        }
        return tempCandidate ?: localPath
    }

    /** True when neither a cached temp file nor the local path holds the file, so opening it downloads it. */
    fun isAttachmentNeedingDownload(attachment: Attachment): Boolean = localCopy(attachment) == null

    suspend fun resolveFilePath(attachment: Attachment): String? {
        // The whole resolution runs inside one try, so any Exception other than cancellation along
        // the way turns into a logged null rather than propagating.
        try {
            // The ".mp4" variant wins when both exist: for temp path "/c/abc", "/c/abc.mp4" is
            // checked first and "/c/abc" only if that is missing.
            localCopy(attachment)?.let { return it }
            val key = attachment.encryptionKey
            val iv = attachment.encryptionIv
            val expectedSha = attachment.encryptionSha256
            // Decryption is requested only when key, IV and SHA-256 are all present; if any one is
            // missing, the request carries null.
            val decryptionRequest = if (key != null && iv != null && expectedSha != null) {
                AttachmentDecryptionMaterial(key, iv, expectedSha)
            } else {
                null
            }
            // The download is keyed by uploadId at HIGH cache priority, and the same uploadId is
            // used to find its state below.
            downloadManager.queueUpload(
                attachment.uploadId,
                attachment.type,
                attachment.localPath,
                DownloadPriority.HIGH,
                decryptionRequest
            )
            // Wait until the download for this attachment reaches a final state
            val initialStates = downloadManager.state.first { states ->
                val state = states[attachment.uploadId]
                // first suspends until this uploadId's entry becomes DownloadFinished or
                // DownloadFailed, ignoring entries for other attachments.
                state is DownloadState.Completed || state is DownloadState.Failed
            }
            // The state is read from the same snapshot that satisfied the predicate, so it matches
            // the terminal state that was just observed.
            return when (val state = initialStates[attachment.uploadId]) {
                is DownloadState.Completed -> state.originalPath
                is DownloadState.Failed -> {
                    val logMessage = "OpenFileMessageUseCase: Download failed: ${state.error.message}"
                    val logger = LogRegistry.DEFAULT
                    if (logger.settings.level <= LogLevel2.Error) {
                        logger.log(LogLevel2.Error, logMessage)
                    }

                    // A failed download gives null, which invoke turns into false.
                    return null
                }

                else -> {
                    val logMessage = "OpenFileMessageUseCase: Unexpected state: $state"
                    val logger = LogRegistry.DEFAULT
                    if (logger.settings.level <= LogLevel2.Error) {
                        logger.log(LogLevel2.Error, logMessage)
                    }

                    return null
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val logMessage = "OpenFileMessageUseCase: Failed to resolve file path: ${e.message}"
            val logger = LogRegistry.DEFAULT
            if (logger.settings.level <= LogLevel2.Error) {
                logger.log(LogLevel2.Error, logMessage)
            }

            // The stack trace is printed in addition to the Error log, and the method still
            // returns null.
            e.printStackTrace()
            return null
        }
    }

    /**
     * This returns null when the message has no attachments; otherwise only the first attachment
     * is resolved.
     */
    suspend fun resolveFirstAttachmentPath(message: Message): String? {
        val attachment = message.attachments.firstOrNull() ?: return null
        return resolveFilePath(attachment)
    }
}
