/*
 * Rebuilds Message objects from flat query rows, where each row holds one message's columns joined
 * with one attachment's file columns, which may be null. toMessages wraps each row in a MessageRow
 * with kind 0, groups the rows by groupKey, builds one message per group through toMessage, and
 * sorts the messages by creation time. toMessage takes every message-level field from the group's
 * first row and turns each row that has a file id into an Attachment. The kind value decides which
 * of the two query row types the source is cast to. Names are resolved to types and statuses,
 * epoch seconds become instants, and 1L flags become booleans.
 */
package app.messages

import com.sky.database.GetMessagesWithAttachments
import com.sky.database.GetOutgoingUnsentMessagesWithAttachments
import dataModel.Attachment
import dataModel.Message
import io.sentry.config.a_2
import kotlinx.serialization.json.Json
import app.chat.status.AttachmentStatus
import statuses.findMessageStatusByName
import time.instantFromEpochSeconds
import types.findMessageTypeByName

/**
 * Объединяет строки одного сообщения (per-attachment) обратно в [Message].
 */
fun toMessages(rows: List<GetMessagesWithAttachments>): List<Message> {
    // Every row gets kind 0 here, so toMessage only takes its first branch. groupBy keeps rows in
    // their original order within a group, so the first row in the input becomes the group's
    // firstRow. The final sort is stable, so messages with equal createdAt keep their group order.
    return rows.map { MessageRow(it, 0) }
        .groupBy { it.groupKey() }
        .map { (_, group) -> toMessage(group) }
        .sortedBy { it.createdAt }
}

/**
 * Собирает одно сообщение из его строк. `kind == 0` — строка [GetMessagesWithAttachments],
 * иначе — [GetOutgoingUnsentMessagesWithAttachments].
 */
fun toMessage(groupRows: List<MessageRow>): Message {
    // first() throws on an empty list. Groups produced by groupBy are never empty, so calls from
    // toMessages cannot hit that case.
    val firstRow = groupRows.first()
    // Rows with a null fileId are dropped by mapNotNull, so a message without files gets an empty
    // list. Duplicate file rows would yield duplicate attachments. The result is sorted by type,
    // then createdAt, then id, so it does not depend on row order.
    val messageAttachments =
        groupRows
            .mapNotNull { messageRow ->
                when (messageRow.kind) {
                    0 -> {
                        // The cast is valid only while kind matches the source's real type. A
                        // mismatch throws ClassCastException.
                        val row = messageRow.source as GetMessagesWithAttachments
                        // A non-null fileId is the sole test for whether this row carries an
                        // attachment.
                        row.fileId?.let { fileId ->
                            val waveform =
                                row.fileWaveform?.let { waveformJson ->
                                    try {
                                        // The waveform is stored as a JSON array of ints. For
                                        // example, "[3,7,2]" decodes to listOf(3, 7, 2).
                                        Json.decodeFromString<List<Int>>(waveformJson)
                                    } catch (e: Exception) {
                                        // Malformed waveform JSON drops only the waveform. The
                                        // attachment is still built.
                                        null
                                    }
                                }
                            // id falls back to fileId when attachmentId is null. groupedId gets
                            // the same group key that becomes Message.id. A missing size or
                            // uploaded count becomes 0, while totalChunks stays null. Long.toInt
                            // keeps only the low 32 bits of values outside the Int range.
                            Attachment(
                                id = row.attachmentId ?: fileId,
                                fileId = fileId,
                                groupedId = messageRow.groupKey(),
                                type = a_2.r(row.fileType),
                                localFilePath = row.fileLocalPath,
                                mimeType = row.fileMimeType,
                                fileSize = row.fileSize ?: 0L,
                                filename = row.fileName,
                                chunkSize = row.fileChunkSize,
                                totalChunks = row.fileTotalChunks?.toInt(),
                                uploadedChunks = row.fileUploadedChunks?.toInt() ?: 0,
                                status = AttachmentStatus.findByName(row.fileStatus),
                                waveform = waveform,
                                encryptionKey = row.fileEncryptionKey,
                                encryptionIv = row.fileEncryptionIv,
                                encryptionSha256 = row.fileEncryptionSha256,
                                plaintextSize = row.filePlaintextSize,
                                previewEncryptionKey = row.filePreviewEncryptionKey,
                                previewEncryptionIv = row.filePreviewEncryptionIv,
                                previewEncryptionSha256 = row.filePreviewEncryptionSha256,
                            )
                        }
                    }
                    else -> {
                        // This branch mirrors the kind-0 branch field for field, reading from the
                        // outgoing-unsent row type instead.
                        val row = messageRow.source as GetOutgoingUnsentMessagesWithAttachments
                        row.fileId?.let { fileId ->
                            val waveform =
                                row.fileWaveform?.let { waveformJson ->
                                    try {
                                        // Same decoding as the kind-0 branch. For example, "[]"
                                        // yields an empty list and not null.
                                        Json.decodeFromString<List<Int>>(waveformJson)
                                    } catch (e: Exception) {
                                        null
                                    }
                                }
                            // The mapping and fallbacks are identical to the kind-0 Attachment
                            // above.
                            Attachment(
                                id = row.attachmentId ?: fileId,
                                fileId = fileId,
                                groupedId = messageRow.groupKey(),
                                type = a_2.r(row.fileType),
                                localFilePath = row.fileLocalPath,
                                mimeType = row.fileMimeType,
                                fileSize = row.fileSize ?: 0,
                                filename = row.fileName,
                                chunkSize = row.fileChunkSize,
                                totalChunks = row.fileTotalChunks?.toInt(),
                                uploadedChunks = row.fileUploadedChunks?.toInt() ?: 0,
                                status = AttachmentStatus.findByName(row.fileStatus),
                                waveform = waveform,
                                encryptionKey = row.fileEncryptionKey,
                                encryptionIv = row.fileEncryptionIv,
                                encryptionSha256 = row.fileEncryptionSha256,
                                plaintextSize = row.filePlaintextSize,
                                previewEncryptionKey = row.filePreviewEncryptionKey,
                                previewEncryptionIv = row.filePreviewEncryptionIv,
                                previewEncryptionSha256 = row.filePreviewEncryptionSha256,
                            )
                        }
                    }
                }
            }.sortedWith(compareBy({ it.type }, { it.createdAt }, { it.id }))
    // Message-level fields come only from firstRow. The values of these columns in the group's
    // other rows are ignored. id is the group key, while localId is the first row's own id.
    return Message(
        id = firstRow.groupKey(),
        localId = when (firstRow.kind) {
            0 -> (firstRow.source as GetMessagesWithAttachments).id
            else -> (firstRow.source as GetOutgoingUnsentMessagesWithAttachments).id
        },
        chatId = when (firstRow.kind) {
            0 -> (firstRow.source as GetMessagesWithAttachments).chatId
            else -> (firstRow.source as GetOutgoingUnsentMessagesWithAttachments).chatId
        },
        senderId = when (firstRow.kind) {
            0 -> (firstRow.source as GetMessagesWithAttachments).senderId
            else -> (firstRow.source as GetOutgoingUnsentMessagesWithAttachments).senderId
        },
        type = (firstRow.kind.let {
            when (it) {
                // The stored type name is passed to findMessageTypeByName after the branch picks
                // it.
                0 -> (firstRow.source as GetMessagesWithAttachments).type
                else -> (firstRow.source as GetOutgoingUnsentMessagesWithAttachments).type
            }
        }).let { findMessageTypeByName(it) },
        content = when (firstRow.kind) {
            0 -> (firstRow.source as GetMessagesWithAttachments).content
            else -> (firstRow.source as GetOutgoingUnsentMessagesWithAttachments).content
        },
        status = findMessageStatusByName((firstRow.kind.let {
            when (it) {
                // The stored status string is resolved through findMessageStatusByName.
                0 -> (firstRow.source as GetMessagesWithAttachments).status
                else -> (firstRow.source as GetOutgoingUnsentMessagesWithAttachments).status
            }
        })),
        createdAt = (when (firstRow.kind) {
            // Epoch seconds are converted with instantFromEpochSeconds. For example, 60 becomes
            // one minute after the epoch, and a null column stays null through the safe call.
            0 -> (firstRow.source as GetMessagesWithAttachments).createdAt
            else -> (firstRow.source as GetOutgoingUnsentMessagesWithAttachments).createdAt
        })?.instantFromEpochSeconds(),
        updatedAt = (when (firstRow.kind) {
            // updatedAt follows the same conversion and null handling as createdAt.
            0 -> (firstRow.source as GetMessagesWithAttachments).updatedAt
            else -> (firstRow.source as GetOutgoingUnsentMessagesWithAttachments).updatedAt
        })?.instantFromEpochSeconds(),
        replyToId = when (firstRow.kind) {
            0 -> (firstRow.source as GetMessagesWithAttachments).replyToId
            else -> (firstRow.source as GetOutgoingUnsentMessagesWithAttachments).replyToId
        },
        replyToAttachmentId = when (firstRow.kind) {
            0 -> (firstRow.source as GetMessagesWithAttachments).replyToAttachmentId
            else -> (firstRow.source as GetOutgoingUnsentMessagesWithAttachments).replyToAttachmentId
        },
        attachments = messageAttachments,
        isForward = (when (firstRow.kind) {
            // Flags are stored as Long, and only exactly 1L maps to true. A value of 0, 2 or null
            // gives false.
            0 -> (firstRow.source as GetMessagesWithAttachments).isForward
            else -> (firstRow.source as GetOutgoingUnsentMessagesWithAttachments).isForward
        }) == 1L,
        isSeenSynced = (when (firstRow.kind) {
            // Same 1L rule as isForward.
            0 -> (firstRow.source as GetMessagesWithAttachments).isSeenSynced
            else -> (firstRow.source as GetOutgoingUnsentMessagesWithAttachments).isSeenSynced
        }) == 1L,
        canSeen = (when (firstRow.kind) {
            // Same 1L rule as isForward.
            0 -> (firstRow.source as GetMessagesWithAttachments).canSeen
            else -> (firstRow.source as GetOutgoingUnsentMessagesWithAttachments).canSeen
        }) == 1L,
        deviceEventSeq = when (firstRow.kind) {
            // deviceEventSeq is copied unchanged from the first row.
            0 -> (firstRow.source as GetMessagesWithAttachments).deviceEventSeq
            else -> (firstRow.source as GetOutgoingUnsentMessagesWithAttachments).deviceEventSeq
        },
    )
}
