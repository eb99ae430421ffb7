/*
 * Checks how FileUtils names, finds and writes files in its temp directory. An upload id becomes a
 * file name that findDownloadedFile finds again by the same id. A transcoded .mp4 copy saved
 * beside it is preferred until it is deleted. writeBytesToFile adds an extension only when the
 * path lacks one.
 */
package app.core

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class FileUtilsTest {
    private val files = FileUtils(ApplicationProvider.getApplicationContext())

    @Test
    fun downloadedAttachmentIsFoundAgainByItsUploadId() {
        val uploadId = "file-manager/v1/up load#7"
        assertNull(files.findDownloadedFile(uploadId))
        val path = files.saveTempFile(uploadId, byteArrayOf(1, 2, 3))!!
        // Only the part after the last slash is kept, and the space and # become underscores, so
        // "file-manager/v1/up load#7" gives "up_load_7".
        assertEquals(File(files.getTempDir(), "up_load_7").path, path)
        assertEquals(path, files.findDownloadedFile(uploadId))
        assertArrayEquals(byteArrayOf(1, 2, 3), files.readFileBytes(path))
        // A transcoded ".mp4" copy wins over the original download.
        files.saveTempFile("$uploadId.mp4", byteArrayOf(4))
        // The copy's name is the original's path plus ".mp4", and the lookup returns it ahead of
        // the original.
        assertEquals("$path.mp4", files.findDownloadedFile(uploadId))
        assertTrue(files.deleteFile("$path.mp4"))
        assertEquals(path, files.findDownloadedFile(uploadId))
        // A blank id gives no path at all.
        assertNull(files.getTempFilePath(" "))
    }

    @Test
    fun extensionIsAddedOnlyWhenMissing() {
        val dir = files.getTempDir()
        assertEquals("$dir/a.jpg", files.writeBytesToFile("$dir/a.jpg", ".jpg", byteArrayOf(1)).path)
        assertEquals("$dir/b.jpg", files.writeBytesToFile("$dir/b", ".jpg", byteArrayOf(1)).path)
        // The extension goes onto the written file's name, so no file exists at the bare path.
        assertFalse(files.exists("$dir/b"))
    }
}
