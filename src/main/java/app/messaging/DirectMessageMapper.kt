/*
 * Converts direct-message data into Message and Attachment models. parseDirectMessageDto decodes
 * raw JSON into a DTO, toMessage builds a base Message with no reply or attachments, and
 * applyPayload overlays a decoded payload's text, reply reference and attachments. Parse failures
 * are logged: the parse returns null, and applyPayload keeps the raw payload as ciphertext.
 * toAttachment picks the attachment type from the file extension and copies the encryption and
 * preview keys.
 */
package app.messaging

import app.imageloader.CommonUtils
import app.logging.Log2 as Log
import dataModel.Attachment
import dataModel.Message
import dataSource.socket.models.SendDirectMessagePayload
import dto.response.DirectMessageDto
import io.sentry.config.a_2
import kotlinx.serialization.json.Json

internal object DirectMessageMapper {

    fun toMessage(dto: DirectMessageDto): Message? {
        // A DTO without a message id yields no message, while every other missing string field
        // falls back to an empty string.
        val messageId = dto.messageId ?: return null
        val clientMsgId = dto.clientMessageId ?: ""
        val chatId = dto.chatId ?: ""
        val contactName = dto.displayName ?: ""
        val senderUserId = dto.senderUserId ?: ""
        val receiverUserId = dto.receiverUserId ?: ""
        // The thread id is filled from the DTO's lastReadMessageId field.
        val threadId = dto.lastReadMessageId ?: ""

        val isDeleted = dto.isDeleted ?: false
        val type = CommonUtils.findMessageTypeByName(dto.messageType ?: "")
        // Only an explicit deleted flag gives DELETED status; a false or missing flag gives SENT.
        val status = if (isDeleted) MessageStatus.DELETED else MessageStatus.SENT

        // Normalize seconds and microseconds to milliseconds.
        val timestamp = dto.timestamp?.let { raw ->
            when { raw < 10_000_000_000L -> raw * 1000L; raw >= 10_000_000_000_000L -> raw / 1000L; else -> raw }
        }
        val canForward = dto.isForward ?: false
        // Forwarding defaults to off, while saving defaults to allowed when canSeen is absent.
        val canSave = dto.canSeen ?: true

        // Reply and attachments start empty for applyPayload to fill. The timestamp is already in
        // milliseconds here: 1_700_000_000 seconds becomes 1_700_000_000_000, and a microsecond
        // value is divided by 1000.
        return Message(
            id = messageId, clientMsgId = clientMsgId, chatId = chatId,
            contactName = contactName, receiverId = receiverUserId, senderId = senderUserId,
            threadId = threadId, type = type,
            ciphertext = dto.ciphertext, status = status, timestamp = timestamp,
            replyId = null, attachments = emptyList(),
            serverId = dto.deviceEventSeq,
            canForward = canForward, canSave = canSave
        )
    }

    fun applyPayload(message: Message, payloadJson: String?, chatId: String?): Message {
        // A blank or missing payload leaves the message unchanged, and an undecodable payload is
        // kept as the raw ciphertext.
        if (payloadJson.isNullOrBlank()) return message
        val payload = try {
            // A lenient Json instance is built on each call, so unknown payload keys don't fail
            // decoding.
            Json { ignoreUnknownKeys = true }.decodeFromString(SendDirectMessagePayload.serializer(), payloadJson)
        } catch (e: Exception) {
            e.printStackTrace(); Log.e("Failed to parse SendDirectMessagePayload", e); null
        } ?: return message.copy(ciphertext = payloadJson)

        // Album media take priority over top-level media. Empty lists count as absent, which falls
        // back to the single file.
        val fileMetas = payload.album?.media?.takeIf { it.isNotEmpty() }
            ?: payload.media?.takeIf { it.isNotEmpty() }
        val attachments = if (fileMetas != null) {
            // Ids combine message id, position and upload id, for example m1_0_u9, so album items
            // stay distinct. A single file gets m1_u9.
            fileMetas.mapIndexed { index, meta ->
                toAttachment(meta, message.id, chatId, attachmentId = "${message.id}_${index}_${meta.uploadId}")
            }
        } else payload.file?.let { listOf(toAttachment(it, message.id, chatId,
            attachmentId = "${message.id}_${it.uploadId}")) } ?: emptyList()

        // More than one attachment switches the type to album; otherwise the base type is kept.
        val type = if (attachments.size > 1) CommonUtils.findMessageTypeByName("album")
            else message.type

        // Payload content replaces the ciphertext, and a blank reply attachment upload id is
        // stored as null.
        return message.copy(
            type = type,
            ciphertext = payload.content,
            replyId = payload.replyToMessageId,
            linkedFileId = payload.replyToAttachmentUploadId?.takeIf { it.isNotBlank() },
            attachments = attachments
        )
    }

    /**
     * Returns null instead of throwing when the raw JSON doesn't decode.
     */
    fun parseDirectMessageDto(raw: String): DirectMessageDto? {
        return try {
            Json { ignoreUnknownKeys = true }.decodeFromString(DirectMessageDto.serializer(), raw)
        } catch (e: Exception) {
            e.printStackTrace(); Log.e("Failed to parse DirectMessageDto", e); null
        }
    }

    fun toAttachment(meta: SendDirectMessagePayload.FileMeta, messageId: String, chatId: String?, attachmentId: String): Attachment {
        val encryption = meta.encryption
        // Takes the lowercased text after the last dot, or empty when there is no dot, so
        // Photo.JPG gives jpg.
        val extension = meta.fileName?.substringAfterLast('.', "")?.lowercase().orEmpty()
        val type = when (extension) {
            "bmp", "gif", "jpg", "png", "heic", "heif", "jpeg", "webp" -> AttachmentType.IMAGE
            "3gp", "avi", "mkv", "mp4", "mov", "webm" -> AttachmentType.VIDEO

            else -> { a_2.r(chatId) }
        }
        // Marked UPLOADED with no local or thumbnail path. Encryption fields stay null when the
        // meta has no encryption.
        return Attachment(
            id = attachmentId, uploadId = meta.uploadId, messageId = messageId, type = type, localPath = null,
            thumbnailPath = null, sizeBytes = meta.fileSize,
            fileName = meta.fileName, status = AttachmentStatus.UPLOADED,
            encryptionKey = encryption?.key, encryptionNonce = encryption?.iv,
            encryptionMac = encryption?.sha256,
            encryptionSize = encryption?.plaintextSize,
            previewKey = encryption?.preview?.key,
            previewNonce = encryption?.preview?.iv,
            previewMac = encryption?.preview?.sha256,
            waveform = meta.waveform, duration = meta.duration
        )
    }

}
