/*
 * Starts AndroidFileUploadService for one attachment, passing attachmentId and receiverId as
 * intent extras.
 */
package app.upload

import android.content.Context
import android.content.Intent
import android.os.Build
import app.chat.status.AttachmentStatus
import app.chat.status.AttachmentType
import app.chat.status.MessageType
import dataModel.Attachment
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.AttachmentRepository
import usecase.AndroidFileUploadService
import java.util.UUID

class UploadServiceStarter(val context: Context) : KoinComponent {
    private val attachmentRepository: AttachmentRepository by inject()

    /**
     * Stores the attachment of a message already stored by FileUploadUseCase.sendMessage and
     * starts its upload; returns the message id, or null when the attachment could not be stored.
     * Thumbnails and previews are made by the upload itself.
     */
    suspend fun enqueue(
        mediaType: MessageType,
        mediaPath: String,
        mediaSize: Long,
        receiverId: String,
        localMessageId: String,
        content: String?,
        mediaName: String?,
        mediaMimeType: String?,
        mediaAspectRatio: Float?,
        generateThumbnail: Boolean,
        thumbnailPath: String?,
        replyToId: String?,
        isFromForward: Boolean,
        isAls: Boolean,
    ): String? {
        val type = when (mediaType) {
            MessageType.IMAGE -> AttachmentType.IMAGE
            MessageType.VIDEO, MessageType.CAMERA_VIDEO -> AttachmentType.VIDEO
            MessageType.AUDIO, MessageType.VOICE -> AttachmentType.AUDIO
            else -> AttachmentType.DOCUMENT
        }
        val attachmentId = UUID.randomUUID().toString()
        val attachment = Attachment(
            id = attachmentId, uploadId = attachmentId, messageId = localMessageId, type = type,
            localPath = mediaPath, mimeType = mediaMimeType, size = mediaSize, fileName = mediaName,
            status = AttachmentStatus.PENDING,
        )
        try {
            attachmentRepository.insertAttachment(attachment)
        } catch (e: Exception) {
            return null
        }
        startUploadService(attachmentId, receiverId)
        return localMessageId
    }

    fun startUploadService(attachmentId: String, receiverId: String) {
        val intent = Intent(context, AndroidFileUploadService::class.java).apply {
            putExtra("attachmentId", attachmentId)
            putExtra("receiverId", receiverId)
        }
        // On API 26 and later, when the service is not already marked running, the intent goes
        // through ContextCompat.startForegroundService. In every other case, startService is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !AndroidFileUploadService.running) {
            androidx.core.content.ContextCompat.startForegroundService(context, intent)
        } else {
            context.startService(intent)
        }
    }
}
