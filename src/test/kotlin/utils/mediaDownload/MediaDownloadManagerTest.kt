/*
 * Tests the media download manager with a fake downloader in place of the network. Queued
 * downloads run apart from the test, which polls the manager's state map by id until it reaches
 * the wanted state. The cases cover progress then completion with the stored file, a failing
 * download retried once and then Failed, a failed preview fetched again, and a cached audio that
 * can't be used being downloaded again.
 */
package utils.mediaDownload

import app.chat.status.AttachmentType
import app.core.FileUtils
import androidx.test.core.app.ApplicationProvider
import download.DownloadScope
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediaDownloadManagerTest {

    private val fileUtils = FileUtils(ApplicationProvider.getApplicationContext())

    /** Writes [body] to the target path, reporting half-way progress first; or fails every call. */
    private class FakeDownloader(var body: ByteArray?) : MediaDownloader {
        // Counts downloadToFile calls only; byte and preview downloads are not counted.
        var calls = 0
        // Runs after 0.5 progress is reported and before the file is written, so a test can read
        // the manager's state mid-download.
        var onHalfway: () -> Unit = {}
        override suspend fun downloadBytes(fileId: String, token: String, priority: DownloadPriority, scope: DownloadScope, onProgress: ((Float) -> Unit)?) = body
        override suspend fun downloadPreviewBytes(fileId: String, token: String) = body
        override suspend fun downloadToFile(fileId: String, token: String, path: String, offset: Long, priority: DownloadPriority, scope: DownloadScope, onProgress: ((Float) -> Unit)?): StreamDownloadResult {
            calls++
            val body = body ?: return StreamDownloadResult(false, 0L, null, false)
            onProgress?.invoke(0.5f)
            onHalfway()
            // Creates the parent directories so the write works under a fresh target path.
            File(path).apply { parentFile?.mkdirs() }.writeBytes(body)
            return StreamDownloadResult(true, body.size.toLong(), body.size.toLong(), false)
        }
    }

    /**
     * Tries up to 100 times, 50 ms apart (about 5 s), and returns the first state that done
     * accepts; otherwise it fails and reports the last state.
     */
    private fun awaitState(manager: MediaDownloadManager, id: String, done: (DownloadState?) -> Boolean): DownloadState? {
        repeat(100) {
            manager.state.value[id].let { if (done(it)) return it }
            Thread.sleep(50)
        }
        throw AssertionError("state of $id stuck at ${manager.state.value[id]}")
    }

    @Test
    fun queuedDownloadReportsProgressThenCompletesWithTheStoredFile() {
        val downloader = FakeDownloader("report".toByteArray())
        // The last argument hands every request the same token, which the fake ignores.
        val manager = MediaDownloadManager(downloader, AttachmentStore(fileUtils), fileUtils) { "token" }
        var midway: DownloadState? = null
        // Records the state at the halfway callback, which the test expects to be
        // Downloading(0.5f).
        downloader.onHalfway = { midway = manager.state.value["doc-1"] }

        manager.queueUpload("doc-1", AttachmentType.DOCUMENT, null, DownloadPriority.NORMAL, null)

        val done = awaitState(manager, "doc-1") { it is DownloadState.Completed } as DownloadState.Completed
        assertEquals(DownloadState.Downloading(0.5f), midway)
        // The completed state's path must point at the bytes the fake wrote.
        assertEquals("report", File(done.originalPath).readText())
    }

    @Test
    fun failedDownloadIsRetriedOnceThenMarkedFailed() {
        val downloader = FakeDownloader(null)
        val manager = MediaDownloadManager(downloader, AttachmentStore(fileUtils), fileUtils) { "token" }

        manager.queueUpload("doc-2", AttachmentType.DOCUMENT, null, DownloadPriority.NORMAL, null)

        assertTrue(awaitState(manager, "doc-2") { it is DownloadState.Failed } is DownloadState.Failed)
        // Two calls: the first attempt and exactly one retry.
        assertEquals(2, downloader.calls)
    }

    @Test
    fun aPreviewThatFailedIsFetchedAgainOnTheNextRequest() = runBlocking {
        val downloader = FakeDownloader(null)
        val manager = MediaDownloadManager(downloader, AttachmentStore(fileUtils), fileUtils) { "token" }
        // The first fetch fails because the fake has no body.
        assertEquals(null, manager.fetchPreview("pic-1", null))

        // With a body now present, the second fetch must call the downloader again rather than
        // return the earlier failure.
        downloader.body = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0xE0.toByte())
        assertNotNull(manager.fetchPreview("pic-1", null))
    }

    @Test
    fun anUnusableCachedAudioIsDownloadedAgain() {
        val downloader = FakeDownloader("abc".toByteArray())
        val manager = MediaDownloadManager(downloader, AttachmentStore(fileUtils), fileUtils) { "token" }
        manager.queueUpload("aud-1", AttachmentType.AUDIO, null, DownloadPriority.NORMAL, null)
        awaitState(manager, "aud-1") { it is DownloadState.Completed }

        // Three bytes have no readable duration, so the cached take is dropped and fetched again.
        manager.queueUpload("aud-1", AttachmentType.AUDIO, null, DownloadPriority.NORMAL, null)
        // Waits for a second call as well, because the state may still show the first Completed
        // before the download is redone.
        val done = awaitState(manager, "aud-1") { downloader.calls == 2 && it is DownloadState.Completed } as DownloadState.Completed
        assertTrue(File(done.originalPath).exists())
    }
}
