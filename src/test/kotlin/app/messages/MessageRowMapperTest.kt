/*
 * Feeds MessageRowMapper.toMessages rows of the message-with-attachments join in mixed order, and
 * checks that it groups them into one Message per message id, oldest first, and maps the text
 * columns for type, status, time, attachment type and waveform.
 */
package app.messages

import app.chat.status.AttachmentType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import com.sky.database.GetMessagesWithAttachments
import org.junit.Assert.assertEquals
import org.junit.Test

class MessageRowMapperTest {
    /** One row of the message-with-attachments join; a null fileId is a message without an attachment. */
    private fun row(id: Long, messageId: String, createdAt: String?, fileId: String? = null, fileType: String? = null) =
        GetMessagesWithAttachments(
            id, messageId, "c1", "u2", "image", "hi", "delivered", createdAt, null, null, null, null, 1L, 1L, 1L, null, null,
            null, fileId, "f.jpg", fileType, null, "image/jpeg", null, null, null, null, "done", "[3,7]", null, null, null,
            null, null, null, null,
        )

    @Test
    fun joinedRowsFoldIntoOneMessageEachOldestFirst() {
        // The rows are out of order, and m2 is spread over two rows, one per attachment.
        val messages = MessageRowMapper.toMessages(listOf(
            row(2, "m2", "2000", fileId = "b9", fileType = "IMAGE"),
            row(1, "m1", "1000"),
            row(2, "m2", "2000", fileId = "b10", fileType = "sticker"),
        ))
        // m1 at "1000" comes before m2 at "2000", and the two m2 rows give a single message.
        assertEquals(listOf("m1", "m2"), messages.map { it.id })
        val m2 = messages[1]
        assertEquals(MessageType.IMAGE, m2.type)
        assertEquals(MessageStatus.DELIVERED, m2.status)
        // The createdAt text "2000" is read as a Long.
        assertEquals(2000L, m2.createdAt)
        assertEquals(true, m2.isForward)
        // Attachments sort by file id as text; an unknown type reads as a document.
        assertEquals(listOf("b10" to AttachmentType.DOCUMENT, "b9" to AttachmentType.IMAGE), m2.attachments.map { it.uploadId to it.type })
        // attachments[0] is b10 after sorting, and its "[3,7]" waveform text becomes a list of
        // ints.
        assertEquals(listOf(3, 7), m2.attachments[0].waveform)
        // m1's row has a null fileId, which gives no attachments at all, rather than an empty one.
        assertEquals(emptyList<Any>(), messages[0].attachments)
    }
}
