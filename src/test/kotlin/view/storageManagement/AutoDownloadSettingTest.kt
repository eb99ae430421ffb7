/*
 * Starts the app's Koin graph with a socket edge and a Ktor MockEngine that logs each requested
 * path and returns a fixed JSON body. It turns photos off for every network type through
 * StorageManagementViewModel, then asks MediaDownloader for the same photo twice. The
 * NORMAL-priority request must fail without any HTTP call. The HIGH-priority request must reach
 * the download endpoint.
 */
package view.storageManagement

import app.di3.AppKoinPageTest
import app.di3.socketEdge
import app.di3.startApp
import app.model.NetworkMediaSettings
import app.model.NetworkType
import download.DownloadScope
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.http.HttpHeaders
import io.ktor.http.headersOf
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import utils.mediaDownload.DownloadPriority
import utils.mediaDownload.MediaDownloader

/** The storage page's auto-download choice, from the app's Koin lists, decides whether the app's downloader fetches a received photo. */
@RunWith(RobolectricTestRunner::class)
class AutoDownloadSettingTest : AppKoinPageTest() {
    @Test
    fun photosTurnedOffOnThePageStopAReceivedPhotosDownloadButNotAnAskedForOne() {
        val asked = mutableListOf<String>()
        val engine = MockEngine { request ->
            asked += request.url.encodedPath
            // Every request gets the same JSON reply; the test only checks which paths were
            // requested.
            respond("""{"url":"http://blob.test/f1","ciphertextSize":3}""", headers = headersOf(HttpHeaders.ContentType, "application/json"))
        }
        val koin = startApp(socketEdge(), module { single<HttpClientEngine> { engine } })
        val page = koin.get<StorageManagementViewModel>()
        // Named noPhotos, this setting has only its first flag off.
        val noPhotos = NetworkMediaSettings(false, true, true, true)
        // The setting is sent for every NetworkType entry. The wait below expects wifi, mobile and
        // roaming to all hold it.
        NetworkType.entries.forEach { page.sendEvent(OnMediaSettingsUpdated(it, noPhotos)) }
        // The updates land asynchronously, so the test waits until all three stored settings equal
        // noPhotos before downloading.
        waitFor { page.currentState.currentDataUsageSettings.let { listOf(it.wifi, it.mobile, it.roaming) } == List(3) { noPhotos } }

        val downloader = koin.get<MediaDownloader>()
        val path = File(RuntimeEnvironment.getApplication().cacheDir, "f1.part").path
        // The NORMAL-priority photo is the received-photo case here. It must report failure and
        // leave the request log empty.
        val received = runBlocking { downloader.downloadToFile("f1", "t", path, 0L, DownloadPriority.NORMAL, DownloadScope.PHOTO, null) }
        assertFalse(received.success)
        assertEquals(emptyList<String>(), asked)

        runBlocking { downloader.downloadToFile("f1", "t", path, 0L, DownloadPriority.HIGH, DownloadScope.PHOTO, null) }
        // HIGH priority gets past the setting, and its first request is the file's download path.
        assertTrue(asked.firstOrNull().orEmpty().endsWith("file-manager/v1/files/f1/download"))
    }
}
