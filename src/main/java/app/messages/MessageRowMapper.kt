/*
 * Turns the flat rows of a message-with-attachments join into assembled Message objects, one per
 * message ID, ordered by creation time. toMessages wraps each row with kind 0, groups the rows by
 * message ID and hands each group to toMessage. toMessage builds the attachment list from the rows
 * that carry a file ID and reads the message-level fields from the group's first row. Every column
 * read goes through a private extractor that casts the wrapped source according to its kind, so
 * the kind stored with a row must match the row's real type. The object holds no state, and its
 * methods can be called in any order.
 */
package app.messages

import app.chat.status.AttachmentStatus
import app.chat.status.AttachmentType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import converter.HashtagParser
import com.sky.database.GetMessagesWithAttachments
import com.sky.database.GetOutgoingUnsentMessagesWithAttachments
import dataModel.Attachment
import dataModel.Message
import kotlinx.serialization.json.Json

/**
 * Pure mapping logic that folds joined message rows into fully-assembled [Message] objects.
 *
 * `GetMessagesWithAttachments` and `GetOutgoingUnsentMessagesWithAttachments`
 * expose the same columns but share no common type, so each field is read
 * through a small private helper that switches on [MessageIdProvider.kind]
 * to pick the source row type.
 */
internal object MessageRowMapper {

    /**
     * Maps raw DB rows to fully-assembled [Message] entities.
     * Rows are grouped by message ID so duplicate rows from JOINs
     * are folded into a single Message with all attachments merged.
     */
    @JvmStatic
    fun toMessages(rows: List<GetMessagesWithAttachments>): List<Message> {
        // groupBy keeps keys in order of first appearance, and sortedBy is stable, so messages
        // with equal timestamps stay in query order. A null timestamp sorts before every non-null
        // one. Example: rows (m1, fileA), (m1, fileB) and (m2, no file) form two groups, giving m1
        // with two attachments and m2 with none.
        return rows
            .map { MessageIdProvider(it, 0) }
            .groupBy { it.messageId }
            .map { (_, groupRows) -> toMessage(groupRows) }
            .sortedBy { it.createdAt }
    }

    /**
     * Builds one [Message] from rows that share a message ID.
     * Rows without a file ID contribute no attachment.
     */
    fun toMessage(groupRows: List<MessageIdProvider>): Message {
        // Each row with a file ID yields one attachment. A group whose rows all lack one gets an
        // empty list, not null. The final sort is by file ID string, so attachment order does not
        // depend on row order, and "b10" comes before "b9".
        val attachments = groupRows.mapNotNull { row ->
            val fileId = fileId(row)
            if (fileId == null) return@mapNotNull null
            // A missing size is stored as 0 rather than left null.
            val size = fileSize(row) ?: 0L
                // The column holds a JSON array of ints, so "[3,7,2]" decodes to [3, 7, 2]. Any
                // decode failure gives a null waveform instead of failing the whole mapping.
                val waveformJson = fileWaveform(row)?.let {
                    try {
                        Json.decodeFromString<List<Int>>(it)
                    } catch (e: Exception) {
                        null
                    }
                }
            // The attachment ID falls back to the file ID when the row has none. Chunk counts are
            // narrowed from Long to Int with toInt, and a missing uploaded count reads as 0.
            Attachment(
                id = attachmentId(row) ?: fileId,
                uploadId = fileId,
                messageId = row.messageId,
                type = AttachmentType.entries.firstOrNull { it.value.equals(fileType(row), ignoreCase = true) } ?: AttachmentType.DOCUMENT,
                localPath = fileLocalPath(row),
                mimeType = fileMimeType(row),
                size = size,
                fileName = fileName(row),
                chunkSize = fileChunkSize(row),
                totalChunks = fileTotalChunks(row)?.toInt(),
                uploadedChunks = fileUploadedChunks(row)?.toInt() ?: 0,
                status = AttachmentStatus.fromString(fileStatus(row)) ?: AttachmentStatus.PENDING,
                waveform = waveformJson,
                encryptionKey = fileEncryptionKey(row),
                encryptionIv = fileEncryptionIv(row),
                encryptionSha256 = fileEncryptionSha256(row),
                plaintextSize = filePlaintextSize(row),
                previewEncryptionKey = filePreviewEncryptionKey(row),
                previewEncryptionIv = filePreviewEncryptionIv(row),
                previewEncryptionSha256 = filePreviewEncryptionSha256(row),
            )
        }.sortedBy { it.uploadId }

        // Message-level columns are read only from the first row, on the rule that every row in a
        // group repeats the same message data. first() throws on an empty list. toMessages never
        // passes one, since groupBy only creates non-empty groups, but a direct caller must avoid
        // it.
        val row = groupRows.first()

        // Timestamps are stored as strings, and one that is not a plain integer becomes null
        // rather than throwing. Only a flag value of exactly 1 counts as true, so a null
        // isForward, a 0 or a 2 all map to false.
        return Message(
            id = row.messageId,
            sortId = id(row),
            senderId = senderId(row),
            chatId = chatId(row),
            type = MessageType.entries.firstOrNull { it.value.equals(type(row), ignoreCase = true) } ?: MessageType.TEXT,
            content = content(row),
            hashtags = HashtagParser.parse(hashtags(row)),
            attachments = attachments,
            status = status(row)?.let(MessageStatus::parse) ?: MessageStatus.SENT,
            createdAt = createdAt(row)?.toLongOrNull(),
            updatedAt = updatedAt(row)?.toLongOrNull(),
            replyToId = replyToId(row),
            replyToAttachmentId = replyToAttachmentId(row),
            isForward = (isForward(row) ?: 0L) == 1L,
            isSeenSynced = isSeenSynced(row) == 1L,
            canSeen = canSeen(row) == 1L,
            deviceEventSeq = deviceEventSeq(row),
        )
    }

    // ── Field extractors ────────────────────────────────────────────────
    // Each helper takes a [MessageIdProvider] and reads the field from the
    // source row type its kind identifies: kind 0 is GetMessagesWithAttachments,
    // any other kind is GetOutgoingUnsentMessagesWithAttachments.


    private fun fileId(row: MessageIdProvider): String? = when (row.kind) {
        // A kind that does not match the real row type makes the cast throw ClassCastException.
        // toMessages always pairs kind 0 with GetMessagesWithAttachments.
        0 -> (row.source as GetMessagesWithAttachments).fileId
        else -> (row.source as GetOutgoingUnsentMessagesWithAttachments).fileId
    }

    /**
     * Returns the raw JSON text; decoding and its failure handling happen in toMessage.
     */
    private fun fileWaveform(row: MessageIdProvider): String? = when (row.kind) {
        0 -> (row.source as GetMessagesWithAttachments).fileWaveform
        else -> (row.source as GetOutgoingUnsentMessagesWithAttachments).fileWaveform
    }

    /**
     * A null here makes toMessage use the file ID as the attachment ID.
     */
    private fun attachmentId(row: MessageIdProvider): String? = when (row.kind) {
        0 -> (row.source as GetMessagesWithAttachments).attachmentId
        else -> (row.source as GetOutgoingUnsentMessagesWithAttachments).attachmentId
    }

    /**
     * Matched case-insensitively against the AttachmentType values in toMessage; null or no match
     * gives DOCUMENT.
     */
    private fun fileType(row: MessageIdProvider): String? = when (row.kind) {
        0 -> (row.source as GetMessagesWithAttachments).fileType
        else -> (row.source as GetOutgoingUnsentMessagesWithAttachments).fileType
    }

    private fun fileLocalPath(row: MessageIdProvider): String? = when (row.kind) {
        0 -> (row.source as GetMessagesWithAttachments).fileLocalPath
        else -> (row.source as GetOutgoingUnsentMessagesWithAttachments).fileLocalPath
    }

    private fun fileMimeType(row: MessageIdProvider): String? = when (row.kind) {
        0 -> (row.source as GetMessagesWithAttachments).fileMimeType
        else -> (row.source as GetOutgoingUnsentMessagesWithAttachments).fileMimeType
    }

    /**
     * A null value becomes 0 in toMessage.
     */
    private fun fileSize(row: MessageIdProvider): Long? = when (row.kind) {
        0 -> (row.source as GetMessagesWithAttachments).fileSize
        else -> (row.source as GetOutgoingUnsentMessagesWithAttachments).fileSize
    }

    private fun fileName(row: MessageIdProvider): String? = when (row.kind) {
        0 -> (row.source as GetMessagesWithAttachments).fileName
        else -> (row.source as GetOutgoingUnsentMessagesWithAttachments).fileName
    }

    private fun fileChunkSize(row: MessageIdProvider): Long? = when (row.kind) {
        0 -> (row.source as GetMessagesWithAttachments).fileChunkSize
        else -> (row.source as GetOutgoingUnsentMessagesWithAttachments).fileChunkSize
    }

    /**
     * Read as Long and narrowed to Int by toInt in toMessage.
     */
    private fun fileTotalChunks(row: MessageIdProvider): Long? = when (row.kind) {
        0 -> (row.source as GetMessagesWithAttachments).fileTotalChunks
        else -> (row.source as GetOutgoingUnsentMessagesWithAttachments).fileTotalChunks
    }

    /**
     * A null count becomes 0 in toMessage, while a null total stays null.
     */
    private fun fileUploadedChunks(row: MessageIdProvider): Long? = when (row.kind) {
        0 -> (row.source as GetMessagesWithAttachments).fileUploadedChunks
        else -> (row.source as GetOutgoingUnsentMessagesWithAttachments).fileUploadedChunks
    }

    /**
     * Converted by AttachmentStatus.fromString in toMessage, with null passed through as is.
     */
    private fun fileStatus(row: MessageIdProvider): String? = when (row.kind) {
        0 -> (row.source as GetMessagesWithAttachments).fileStatus
        else -> (row.source as GetOutgoingUnsentMessagesWithAttachments).fileStatus
    }

    /**
     * The key, IV and hash extractors return the stored strings untouched, and toMessage copies
     * them onto the attachment without decoding.
     */
    private fun fileEncryptionKey(row: MessageIdProvider): String? = when (row.kind) {
        0 -> (row.source as GetMessagesWithAttachments).fileEncryptionKey
        else -> (row.source as GetOutgoingUnsentMessagesWithAttachments).fileEncryptionKey
    }

    private fun fileEncryptionIv(row: MessageIdProvider): String? = when (row.kind) {
        0 -> (row.source as GetMessagesWithAttachments).fileEncryptionIv
        else -> (row.source as GetOutgoingUnsentMessagesWithAttachments).fileEncryptionIv
    }

    private fun fileEncryptionSha256(row: MessageIdProvider): String? = when (row.kind) {
        0 -> (row.source as GetMessagesWithAttachments).fileEncryptionSha256
        else -> (row.source as GetOutgoingUnsentMessagesWithAttachments).fileEncryptionSha256
    }

    private fun filePlaintextSize(row: MessageIdProvider): Long? = when (row.kind) {
        0 -> (row.source as GetMessagesWithAttachments).filePlaintextSize
        else -> (row.source as GetOutgoingUnsentMessagesWithAttachments).filePlaintextSize
    }

    /**
     * The preview key, IV and hash mirror the main file's three fields and are copied the same
     * way.
     */
    private fun filePreviewEncryptionKey(row: MessageIdProvider): String? = when (row.kind) {
        0 -> (row.source as GetMessagesWithAttachments).filePreviewEncryptionKey
        else -> (row.source as GetOutgoingUnsentMessagesWithAttachments).filePreviewEncryptionKey
    }

    private fun filePreviewEncryptionIv(row: MessageIdProvider): String? = when (row.kind) {
        0 -> (row.source as GetMessagesWithAttachments).filePreviewEncryptionIv
        else -> (row.source as GetOutgoingUnsentMessagesWithAttachments).filePreviewEncryptionIv
    }

    private fun filePreviewEncryptionSha256(row: MessageIdProvider): String? = when (row.kind) {
        0 -> (row.source as GetMessagesWithAttachments).filePreviewEncryptionSha256
        else -> (row.source as GetOutgoingUnsentMessagesWithAttachments).filePreviewEncryptionSha256
    }

    /**
     * Non-null, unlike most extractors. It becomes the message's databaseIndex, which is separate
     * from the message ID used for grouping.
     */
    private fun id(row: MessageIdProvider): Long = when (row.kind) {
        0 -> (row.source as GetMessagesWithAttachments).id
        else -> (row.source as GetOutgoingUnsentMessagesWithAttachments).id
    }

    /**
     * With no declared return type, Kotlin infers the common supertype of both branches, so this
     * helper and the ones like it return whatever the two row types share for the column.
     */
    private fun chatId(row: MessageIdProvider) = when (row.kind) {
        0 -> (row.source as GetMessagesWithAttachments).chatId
        else -> (row.source as GetOutgoingUnsentMessagesWithAttachments).chatId
    }

    private fun senderId(row: MessageIdProvider) = when (row.kind) {
        0 -> (row.source as GetMessagesWithAttachments).senderId
        else -> (row.source as GetOutgoingUnsentMessagesWithAttachments).senderId
    }

    private fun type(row: MessageIdProvider) = when (row.kind) {
        0 -> (row.source as GetMessagesWithAttachments).type
        else -> (row.source as GetOutgoingUnsentMessagesWithAttachments).type
    }

    private fun content(row: MessageIdProvider) = when (row.kind) {
        0 -> (row.source as GetMessagesWithAttachments).content
        else -> (row.source as GetOutgoingUnsentMessagesWithAttachments).content
    }

    /**
     * The raw column goes to HashtagParser.parse in toMessage, where any splitting happens.
     */
    private fun hashtags(row: MessageIdProvider) = when (row.kind) {
        0 -> (row.source as GetMessagesWithAttachments).hashtags
        else -> (row.source as GetOutgoingUnsentMessagesWithAttachments).hashtags
    }

    /**
     * Mapped through CommonUtils.findStatusOrDefault in toMessage.
     */
    private fun status(row: MessageIdProvider) = when (row.kind) {
        0 -> (row.source as GetMessagesWithAttachments).status
        else -> (row.source as GetOutgoingUnsentMessagesWithAttachments).status
    }

    /**
     * Text, not a number. toMessage parses it with toLongOrNull, and the result is also the sort
     * key in toMessages.
     */
    private fun createdAt(row: MessageIdProvider): String? = when (row.kind) {
        0 -> (row.source as GetMessagesWithAttachments).createdAt
        else -> (row.source as GetOutgoingUnsentMessagesWithAttachments).createdAt
    }

    private fun updatedAt(row: MessageIdProvider): String? = when (row.kind) {
        0 -> (row.source as GetMessagesWithAttachments).updatedAt
        else -> (row.source as GetOutgoingUnsentMessagesWithAttachments).updatedAt
    }

    private fun replyToId(row: MessageIdProvider) = when (row.kind) {
        0 -> (row.source as GetMessagesWithAttachments).replyToId
        else -> (row.source as GetOutgoingUnsentMessagesWithAttachments).replyToId
    }

    private fun replyToAttachmentId(row: MessageIdProvider) = when (row.kind) {
        0 -> (row.source as GetMessagesWithAttachments).replyToAttachmentId
        else -> (row.source as GetOutgoingUnsentMessagesWithAttachments).replyToAttachmentId
    }

    /**
     * Nullable, unlike isSeenSynced and canSeen, which is why toMessage defaults it to 0 before
     * comparing.
     */
    private fun isForward(row: MessageIdProvider): Long? = when (row.kind) {
        0 -> (row.source as GetMessagesWithAttachments).isForward
        else -> (row.source as GetOutgoingUnsentMessagesWithAttachments).isForward
    }

    /**
     * Non-null, so toMessage compares it directly with 1.
     */
    private fun isSeenSynced(row: MessageIdProvider): Long = when (row.kind) {
        0 -> (row.source as GetMessagesWithAttachments).isSeenSynced
        else -> (row.source as GetOutgoingUnsentMessagesWithAttachments).isSeenSynced
    }

    private fun canSeen(row: MessageIdProvider): Long = when (row.kind) {
        0 -> (row.source as GetMessagesWithAttachments).canSeen
        else -> (row.source as GetOutgoingUnsentMessagesWithAttachments).canSeen
    }

    /**
     * Copied to the message unchanged, null included.
     */
    private fun deviceEventSeq(row: MessageIdProvider): Long? = when (row.kind) {
        0 -> (row.source as GetMessagesWithAttachments).deviceEventSeq
        else -> (row.source as GetOutgoingUnsentMessagesWithAttachments).deviceEventSeq
    }
}
