/*
 * Takes one audio attachment through AttachmentRepositoryImpl on a database built from the
 * Robolectric application. It covers the insert, the chunk count and status updates, reads by
 * message, status and upload id, and deletion by message.
 */
package repository

import app.chat.status.AttachmentStatus
import app.chat.status.AttachmentType
import app.database.DatabaseDriverFactory
import app.database.DatabaseManager
import database.AttachmentDataBase
import dataModel.Attachment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Attachments are kept in the local store through the upload's steps. */
@RunWith(RobolectricTestRunner::class)
class AttachmentRepositoryImplTest {
  /**
   * The repository wraps AttachmentDataBase over the Robolectric-backed database manager.
   */
  private val repository = AttachmentRepositoryImpl(
    AttachmentDataBase(DatabaseManager(DatabaseDriverFactory(RuntimeEnvironment.getApplication())), Dispatchers.IO)
  )

  @Test
  fun anAttachmentIsStoredUploadedAndRemoved() = runBlocking {
    repository.insertAttachment(Attachment(id = "a1", uploadId = "up1", messageId = "m1", type = AttachmentType.AUDIO, waveform = listOf(1, 5, 2)))
    repository.updateUploadedChunks("a1", 3)
    repository.updateStatusForAttachments(listOf("a1"), AttachmentStatus.UPLOADED)

    val stored = repository.getAttachmentsByMessageId("m1").single()
    assertEquals(AttachmentType.AUDIO, stored.type)
    // The waveform list comes back equal, so it survives storage in the database.
    assertEquals(listOf(1, 5, 2), stored.waveform)
    assertEquals(3, stored.uploadedChunks)
    assertEquals(listOf("a1"), repository.getAttachmentsByStatus(AttachmentStatus.UPLOADED).map { it.id })
    repository.deleteAttachmentsByMessageId("m1")
    // Deleting by message id also removes the attachment from the lookup by upload id.
    assertNull(repository.getAttachmentByUploadId("up1"))
  }
}
