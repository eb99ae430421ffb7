/*
 * Checks allAttachmentsCached on a one-image message under Robolectric, so FileUtils has an
 * application context and reads real temp files. For an old message from a peer, the answer should
 * follow whether the attachment's local file exists with content. For the current user's own
 * message with no file, the answer should follow only the message's age.
 */
package view.component.messageViews

import app.chat.status.AttachmentType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.core.FileUtils
import dataModel.Attachment
import dataModel.Message
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MessageMediaCheckerTest {
    private val fileUtils = FileUtils(RuntimeEnvironment.getApplication())
    private val longAgo = 1_000_000_000L // 2001, in seconds

    /**
     * Each test passes "me" as the current user, so senderId alone decides whether the message is
     * the caller's own; localPath is the only file input.
     */
    private fun imageMessage(senderId: String, localPath: String?) = Message(
        id = "m1", chatId = "c1", senderId = senderId, type = MessageType.IMAGE,
        status = MessageStatus.SENT, createdAt = longAgo,
        attachments = listOf(Attachment(id = "a1", uploadId = "", messageId = "m1", type = AttachmentType.IMAGE, localPath = localPath)),
    )

    @Test
    fun anOldMessageCountsAsCachedOnlyWithANonEmptyLocalFile() {
        // writeText leaves one byte in this file, while the second temp file stays at zero bytes;
        // the pair separates a file that exists from one that has content.
        val file = File.createTempFile("media", ".jpg").apply { writeText("x") }
        val empty = File.createTempFile("media", ".jpg")
        val withFile = imageMessage("peer", file.path)
        val withEmpty = imageMessage("peer", empty.path)
        assertTrue(withFile.allAttachmentsCached(null, "me", fileUtils, withFile.attachments, emptyMap()))
        assertFalse(withEmpty.allAttachmentsCached(null, "me", fileUtils, withEmpty.attachments, emptyMap()))
    }

    @Test
    fun anOwnMessageInsideTheRetentionWindowCountsAsCachedWithoutAFile() {
        // The current time makes this message new, while longAgo makes the other one old; with no
        // file, only the age differs between the two.
        val own = imageMessage("me", null).copy(createdAt = System.currentTimeMillis())
        val old = imageMessage("me", null)
        assertTrue(own.allAttachmentsCached(null, "me", fileUtils, own.attachments, emptyMap()))
        assertFalse(old.allAttachmentsCached(null, "me", fileUtils, old.attachments, emptyMap()))
    }
}
