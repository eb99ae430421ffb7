/*
 * Stages a content uri for sending by reading the uri's size, media type and display name,
 * rejecting oversized videos, copying the bytes to a temp file in the outgoing directory, and
 * wrapping the staged result in a pending Attachment. One generated id serves as both the
 * attachment id and the message id. nextMessageTime stands apart and only reads the chat's stored
 * last message time.
 */
package app.upload

import app.chat.status.AttachmentStatus
import app.core.FileUtils
import app.imageloader.CommonUtils
import app.media.MediaHelper
import co.touchlab.kermit.Logger
import dataModel.Attachment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import repository.ChatRepository

// Works out the next message time for a chat and stages a picked or shared file for upload.
class FileUploadUseCase(
    private val fileStore: FileUtils,
    private val chatRepository: ChatRepository,
) : FileUploader {
    private val pendingUploads = LinkedHashSet<String>()
    private val uploadMutex = Mutex()
    private val stagingMutex = Mutex()

    // Never earlier than now, and always after the chat's last message.
    suspend fun nextMessageTime(chatId: String): Long {
        val now = System.currentTimeMillis()
        val lastTime = chatRepository.getChatById(chatId)?.lastMessageCreatedAt ?: 0L
        // For example, now 1000 and last 1500 give 1501; an unknown chat falls back to 0, so now
        // wins.
        return maxOf(now, lastTime + 1)
    }

    /**
     * Copies a picked or shared uri into the outgoing directory and builds a pending
     * attachment for it. Returns null for videos over 100 MiB or when the copy fails.
     */
    suspend operator fun invoke(contentUri: String, chatId: String): AddContactActionObject? {
        val size = fileStore.getUriSize(contentUri)
        val downloadType = fileStore.getMediaType(contentUri)
        val originalName = fileStore.getDisplayName(contentUri)
        val uniqueName = fileExtension(originalName, downloadType)
        val fileName = withExtension(originalName, uniqueName)
        // The limit is 104,857,600 bytes and is checked before copying, so a rejected video never
        // writes a temp file.
        if (downloadType == "video" && size > 100 * 1024 * 1024) {
            return null
        }
        val messageType = MediaHelper.parseMediaType(downloadType)
        val uniqueId = CommonUtils.generateUuid()
        // The uuid keeps temp paths distinct when two picks share a display name.
        val localPath = fileStore.getOutgoingDir() + "/temp_" + uniqueId + "." + uniqueName

        val copied = withContext(Dispatchers.Default) {
            fileStore.copyUriToFile(contentUri, localPath)
        }
        if (!copied) {
            Logger.w("FileUploadUseCase: failed to copy share/picker uri into $localPath")
            return null
        }

        // Duration is read from the local copy, and only for videos.
        val duration = if (downloadType == "video") fileStore.getMediaDuration(localPath) else null
        val attachmentType = resolveMediaType(downloadType, MediaHelper.normalizeExtension(uniqueName), false)
        // The fallback applies only when the extension gives no mime type; other types stay null.
        val mimeType = MediaHelper.getMimeType(uniqueName)
            ?: when (downloadType) {
                "video" -> "video/mp4"
                "image" -> "image/jpeg"
                else -> null
            }

        val staged = withContext(Dispatchers.Default) {
            prepareStagedFile(localPath, false, fileName, mimeType, attachmentType)
        }
        // Path, mime type, size and file name come from the staged file rather than the pre-copy
        // values.
        val attachment = Attachment(
            id = uniqueId, messageId = uniqueId, chatId = chatId,
            attachmentType = attachmentType, localPath = staged.localPath,
            mimeType = staged.mimeType, sizeBytes = staged.size, fileName = staged.fileName,
            status = AttachmentStatus.PENDING, waveform = null, localDuration = duration,
        )
        return AddContactActionObject(uploadedAttachment = attachment, mediaType = messageType)
    }
}
