/*
 * Turns socket direct-message data into app models. parseDirectMessageDto decodes the raw JSON
 * into a DirectMessageDto, and toMessage builds a Message with its timestamp in milliseconds and
 * with empty reply and attachment fields. applyPayloadToMessage then fills those fields from the
 * message payload, which may be JSON, plain text or a "lat,lng" location. It uses toAttachment for
 * each file entry and isValidLocation to spot locations, and it decides the final message type
 * from the attachments and the type names.
 */
package app.socket

import app.chat.status.AttachmentStatus
import app.chat.status.AttachmentType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import co.touchlab.kermit.Logger
import dataModel.Attachment
import dataModel.Message
import dataSource.socket.models.SendDirectMessagePayload
import dto.response.DirectMessageDto
import kotlinx.serialization.json.Json

// ---------------------------------------------------------------------------
// Helpers
// ---------------------------------------------------------------------------

/** Returns true if [raw] looks like "lat,lng" with valid coordinate ranges (for location meta-messages). */
internal fun isValidLocation(raw: String?): Boolean {
    // Null, empty and whitespace-only input is rejected before any splitting is done.
    if (raw.isNullOrBlank()) return false
    val parts = raw.trim().split(',')
    // Exactly one comma is required, so "1,2,3" and "12.5" are both rejected.
    if (parts.size != 2) return false
    val lat = parts[0].trim().toDoubleOrNull() ?: return false
    val lng = parts[1].trim().toDoubleOrNull() ?: return false
    // Both bounds are inclusive. For example, "12.5, 200" parses but fails because the longitude
    // is above 180.
    return lat in -90.0..90.0 && lng in -180.0..180.0
}

/**
 * The message type named [name] in any case, or TEXT.
 */
private fun findMediaTypeByName(name: String): MessageType =
    MessageType.entries.firstOrNull { it.key == name.uppercase() } ?: MessageType.TEXT

/**
 * Builds a [Message] from a [DirectMessageDto]. Returns `null` when the DTO carries no message id.
 */
internal fun toMessage(dto: DirectMessageDto): Message? {
    // Without a message id there is no Message, so callers get null and not a record with a blank
    // id.
    val messageId = dto.messageId ?: return null
    // Normalizes second and microsecond timestamps to milliseconds.
    val serverTimeMs = dto.timestamp?.let { ts ->
        val ms = ts.toLong()
        // Values below 10^10 are taken as seconds and values at or above 10^13 as microseconds,
        // for example 1_234_567_890 becomes 1_234_567_890_000, and 1_234_567_890_000_000 becomes
        // 1_234_567_890_000. Values in between pass through as milliseconds.
        when {
            ms < 10_000_000_000L -> ms * 1000L
            ms >= 10_000_000_000_000L -> ms / 1000L
            else -> ms
        }
    }
    // Missing string fields become empty strings. Status is DELETED only when isDeleted is exactly
    // true, and isSeen defaults to true when canSeen is absent. Reply and attachment data start
    // empty and are filled later by applyPayloadToMessage.
    return Message(
        id = messageId,
        clientMessageId = dto.clientMessageId.orEmpty(),
        chatId = dto.chatId.orEmpty(),
        displayName = dto.displayName.orEmpty(),
        receiverId = dto.receiverUserId.orEmpty(),
        senderId = dto.senderUserId.orEmpty(),
        lastReadMessageId = dto.lastReadMessageId.orEmpty(),
        type = findMediaTypeByName(dto.messageType.orEmpty()),
        content = dto.ciphertext,
        status = if (dto.isDeleted == true) MessageStatus.DELETED else MessageStatus.SENT,
        createdAt = serverTimeMs,
        replyToId = null,
        attachments = emptyList(),
        isForward = (dto.isForward == true),
        canSeen = dto.canSeen ?: true,
        deviceEventSeq = dto.deviceEventSeq,
    )
}

/**
 * Parses a [DirectMessageDto] from a JSON string. Returns `null` on failure.
 */
internal fun parseDirectMessageDto(payload: String): DirectMessageDto? =
    try {
        // The decoder ignores JSON keys that the DTO does not declare. With coerceInputValues,
        // values that do not fit a property's type fall back to that property's default. A new
        // Json instance is built on each call.
        Json { ignoreUnknownKeys = true; coerceInputValues = true }
            .decodeFromString(DirectMessageDto.serializer(), payload)
    } catch (e: Exception) {
        Logger.e("Failed to parse DirectMessageDto", e)
        null
    }

internal fun toAttachment(
    fm: SendDirectMessagePayload.FileMeta,
    messageId: String,
    messageType: String?,
    attachmentId: String
): Attachment {
    val type: AttachmentType = run {
        when {
            // A waveform or a VOICE message type makes the attachment AUDIO, whatever the file
            // extension is.
            fm.waveform?.isNotEmpty() == true || messageType.equals("VOICE", ignoreCase = true) -> AttachmentType.AUDIO
            else -> {
                // The text after the last dot is lowercased, so "clip.MP4" gives "mp4" and becomes
                // VIDEO. A name with no dot, or no name at all, gives "".
                val ext = fm.fileName?.substringAfterLast('.', "")?.lowercase() ?: ""
                when (ext) {
                    "jpg", "jpeg", "png", "gif", "webp", "heic", "heif", "bmp" -> AttachmentType.IMAGE
                    "mp4", "mkv", "webm", "avi", "mov", "3gp" -> AttachmentType.VIDEO
                    "mp3", "aac", "m4a", "wav", "ogg", "opus" -> AttachmentType.AUDIO
                    else -> AttachmentType.entries.firstOrNull { it.value.equals(messageType, ignoreCase = true) } ?: AttachmentType.DOCUMENT
                }
            }
        }
    }
    // The encryption and preview fields are all null when fm.encryption is null.
    return Attachment(
        attachmentId,
        fm.uploadId,
        messageId,
        type,
        null,
        null,
        fm.fileSize,
        fm.fileName,
        status = AttachmentStatus.UPLOADED,
        duration = fm.duration,
        waveform = fm.waveform,
        encryptionKey = fm.encryption?.key,
        encryptionIv = fm.encryption?.iv,
        encryptionSha256 = fm.encryption?.sha256,
        plaintextSize = fm.encryption?.plaintextSize,
        previewEncryptionKey = fm.encryption?.preview?.key,
        previewEncryptionIv = fm.encryption?.preview?.iv,
        previewEncryptionSha256 = fm.encryption?.preview?.sha256,
    )
}

// ---------------------------------------------------------------------------
// applyPayloadToMessage
// ---------------------------------------------------------------------------

/**
 * Applies a decoded direct-message payload to [Message].
 *
 * @param message Current message.
 * @param payloadString JSON [SendDirectMessagePayload], plain text, or a "lat,lng" location.
 * @param messageType Fallback message type, used when the payload does not name one.
 *
 * @return A new [Message] with updated type, content and attachments; [message] unchanged when [payloadString] is blank.
 */
fun applyPayloadToMessage(
    message: Message,
    payloadString: String?,
    messageType: String?
): Message {
    // A null or blank payload leaves the message exactly as it came in.
    if (payloadString.isNullOrBlank()) return message
    val parsed = try {
        Json { ignoreUnknownKeys = true; coerceInputValues = true }
            .decodeFromString(SendDirectMessagePayload.serializer(), payloadString)
    } catch (e: Exception) {
        Logger.e("Failed to parse SendDirectMessagePayload", e)
        null
    }
    // A payload that is not valid JSON is kept as plain text content. It becomes LOCATION only if
    // it reads as valid coordinates, and otherwise keeps the current type.
    if (parsed == null) {
        val messageType = when {
            isValidLocation(payloadString) -> MessageType.LOCATION
            else -> message.type
        }
        return message.copy(content = payloadString, type = messageType)
    }
    val invoice: List<Attachment> = run {
        // Album media takes priority over top-level media, and an empty list counts as absent, so
        // the code falls through to the next source.
        val albumMedia = parsed.album?.media?.takeIf { it.isNotEmpty() }
        val mediaList = albumMedia ?: parsed.media?.takeIf { it.isNotEmpty() }
        when {
            // Each id joins the message id, the list index and the upload id, so message "m1" with
            // index 0 and upload "u9" gives "m1_0_u9". The index keeps ids distinct when upload
            // ids repeat.
            mediaList != null && mediaList.isNotEmpty() ->
                mediaList.mapIndexed { i, fm ->
                    toAttachment(fm, message.id,
                        messageType,
                        "${message.id}_${i}_${fm.uploadId}"
                    )
                }

            // A single file is used only when neither media list produced entries. Its id has no
            // index, for example "m1_u9".
            parsed.file != null ->
                listOf(
                    toAttachment(
                        parsed.file!!,
                        messageId = message.id,
                        messageType = messageType,
                        attachmentId = "${message.id}_${parsed.file!!.uploadId}",
                    )
                )

            else -> emptyList()
        }
    }

    // A non-blank type inside the payload overrides the messageType argument.
    val mediaType = parsed.messageType?.takeIf { it.isNotBlank() } ?: messageType
    val newType = when {
        // Two or more attachments always make the message an album, whatever type names are
        // present.
        invoice.size > 1 -> findMediaTypeByName("album")
        // One attachment re-derives the type when no type name is known or the message is still
        // TEXT. Voice is checked first, then the named type, then the attachment kind. Note that
        // fm here prefers parsed.file, while the attachment list prefers album media.
        invoice.isNotEmpty() && (mediaType.isNullOrBlank() || message.type == MessageType.TEXT) -> {
            val fm = parsed.file ?: parsed.album?.media?.firstOrNull() ?: parsed.media?.firstOrNull()
            val first = invoice.first()
            when {
                fm?.waveform?.isNotEmpty() == true || mediaType.equals("VOICE", ignoreCase = true) -> MessageType.VOICE
                !mediaType.isNullOrBlank() -> {
                    val derived = findMediaTypeByName(mediaType)
                    if (derived != MessageType.TEXT) derived
                    else {
                        when (first.type) {
                            AttachmentType.IMAGE -> MessageType.IMAGE
                            AttachmentType.VIDEO -> MessageType.VIDEO
                            AttachmentType.AUDIO -> MessageType.VOICE
                            else -> MessageType.DOCUMENT
                        }
                    }
                }
                else -> when (first.type) {
                    AttachmentType.IMAGE -> MessageType.IMAGE
                    AttachmentType.VIDEO -> MessageType.VIDEO
                    AttachmentType.AUDIO -> MessageType.VOICE
                    else -> MessageType.DOCUMENT
                }
            }
        }

        !mediaType.isNullOrBlank() -> {
            val derivedType = findMediaTypeByName(mediaType)
            // A type name that findMediaTypeByName maps to TEXT, other than "text" itself, keeps
            // the current type instead of downgrading the message to TEXT.
            if (derivedType == MessageType.TEXT && !mediaType.equals("text", ignoreCase = true)) {
                message.type
            } else {
                derivedType
            }
        }
        // A location is only checked for when there are no attachments and no usable type name.
        isValidLocation(parsed.content) -> MessageType.LOCATION
        else -> message.type
    }
    // Blank content and the literal string "null" (in any case) are both stored as null content.
    val newContent = parsed.content.takeIf { !it.isNullOrBlank() && !it.equals("null", ignoreCase = true) }
    val hashtagsList = parsed.hashtags?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
    // isForward only ever moves from false to true: an already-forwarded message stays forwarded
    // even if the payload omits the flag.
    return message.copy(
        type = newType,
        content = newContent,
        hashtags = hashtagsList,
        replyToId = parsed.replyToMessageId,
        replyToAttachmentId = parsed.replyToAttachmentUploadId?.takeIf { it.isNullOrBlank().not() },
        attachments = invoice,
        isForward = message.isForward || parsed.isForward == true
    )
}
