/*
 * Serves fixed bytes from a local HttpServer and checks the states ApkDownloader.download emits.
 * Those states are folded through UpdateStateReducer into AppState. The tests also check the
 * failure messages for HTTP errors, checksum mismatches and unreadable signatures, and that a
 * cached APK with a wrong checksum is deleted.
 */
package app.apkdownload

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.content.AppState
import app.content.UpdateStateReducer
import app.startup2.InstallStatus
import app.update.DownloadProgress
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class ApkDownloaderTest {
    /**
     * 200,000 bytes filled with a repeating pattern rather than an APK, so the download finishes
     * but the signature check cannot read it.
     */
    private val body = ByteArray(200_000) { it.toByte() }
    private lateinit var server: HttpServer
    private lateinit var downloader: ApkDownloader

    @Before fun setUp() {
        // Port 0 makes the system pick a free port, which request() reads back from
        // server.address.port.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // The declared length equals the body size, which lets the download's progress reach
            // 100 percent.
            createContext("/app.apk") { ex -> ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) } }
            // In HttpServer, a length of -1 means the response has no body.
            createContext("/missing.apk") { ex -> ex.sendResponseHeaders(404, -1); ex.close() }
            start()
        }
        downloader = ApkDownloader(ApplicationProvider.getApplicationContext<Application>())
    }

    @After fun tearDown() = server.stop(0)

    private fun request(path: String, sha: String? = null) =
        ApkDownloadRequest("http://127.0.0.1:${server.address.port}/$path", "2.0.0", sha, null, null)

    /**
     * The test looks for cached files in an updates folder under the external cache, or under the
     * internal cache when there is no external one.
     */
    private fun updatesDir() = File(downloader.context.externalCacheDir ?: downloader.context.cacheDir, "updates")

    @Test fun downloadIsReducedIntoAppStateAndAnUnsignedApkIsRejected() = runBlocking {
        val events = downloader.download(request("app.apk")).toList()
        assertEquals(100, (events.filterIsInstance<DownloadProgress>().last()).percent)
        assertTrue(DownloadComplete in events)
        assertEquals(Failed("APK signature unreadable"), events.last())
        // Applies each emitted state to a default AppState in order. The final state therefore
        // holds the last progress value (100) and the last Failed message.
        val state = events.fold(AppState()) { s, e -> UpdateStateReducer.downloadStateReducer(e)(s) }
        assertEquals(InstallStatus.Failed, state.downloadState)
        assertEquals(100, state.downloadProgress)
        assertEquals("APK signature unreadable", state.downloadError)
        // After rejection, no file named messenger-2.0.0.apk is left in the updates folder.
        assertFalse(File(updatesDir(), "messenger-2.0.0.apk").exists())
    }

    @Test fun httpErrorFailsWithoutProgress() = runBlocking {
        // A 404 produces exactly one Failed state carrying the status code, and no progress states
        // before it.
        assertEquals(listOf<DownloadState>(Failed("HTTP 404")), downloader.download(request("missing.apk")).toList())
    }

    @Test fun checksumMismatchFailsBeforeTheSignatureCheck() = runBlocking {
        // The expected digest is 64 hex characters, the length of a SHA-256 digest, but it does
        // not match the body. The checksum message therefore comes out instead of the signature
        // message.
        assertEquals(Failed("SHA-256 mismatch"), downloader.download(request("app.apk", sha = "00".repeat(32))).toList().last())
    }

    @Test fun cachedApkWithWrongChecksumIsDeleted() {
        val cached = File(updatesDir().apply { mkdirs() }, "messenger-2.0.0.apk").apply { writeBytes(body) }
        // A cached file whose digest does not match yields null, and the file is deleted as well.
        assertNull(downloader.findCachedApk("2.0.0", "00".repeat(32)))
        assertFalse(cached.exists())
    }
}
