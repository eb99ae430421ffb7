/*
 * Each test starts the app's Koin graph through startApp with a faked socket edge and a
 * MediaDownloader module. The network type is set through Robolectric's ConnectivityManager shadow
 * first. Each test then stores a token, Ali's contact, the direct chat c1 and received messages
 * with their attachments. Next it composes AppGraphAsMainActivity with the Compose clock under
 * manual control and navigates to the chat. Outcomes are read from the fake server's asked list,
 * MediaDownloadManager.state, the navigation back stack or GlobalVoicePlayer.state. Each outcome
 * is polled with waitFor around idle().
 */
package app.chat

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.chat.status.AttachmentType
import app.chat.status.ChatType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.chats.GlobalVoicePlayer
import app.di3.AppGraphAsMainActivity
import app.di3.AppKoinPageTest
import app.di3.socketEdge
import app.di3.startApp
import app.model.AutoDownloadSettings
import app.model.NetworkMediaSettings
import com.sky.app.composeWithThisKoin
import dataModel.Attachment
import dataModel.Chat
import dataModel.Contact
import dataModel.Message
import datasource.UserLocalDataSource
import download.DownloadScope
import java.io.File
import java.time.Duration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.runBlocking
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.http.HttpHeaders
import io.ktor.http.headersOf
import navigation.destinations.ChatGraphDestinations
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.module.Module
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.util.DataSource
import repository.AttachmentRepository
import repository.ChatRepository
import repository.ContactRepository
import repository.SettingsRepository
import utils.mediaDownload.DownloadPriority
import utils.mediaDownload.DownloadState
import utils.mediaDownload.MediaDownloadManager
import utils.mediaDownload.MediaDownloader
import utils.mediaDownload.MediaDownloaderImpl
import utils.mediaDownload.StreamDownloadResult

/**
 * Received photos and videos in a direct chat with Ali (u2), opened as the app's graph opens it (on mobile data unless
 * said): the rows download them by themselves as the auto-download settings allow, an album's as its grid; a voice
 * message's row at a tap. The file server is faked at the edge.
 */
@RunWith(RobolectricTestRunner::class)
class AutoDownloadReceivedMediaTest : AppKoinPageTest() {
    /**
     * A bare ComponentActivity hosts the app graph, which each test sets as its content.
     */
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    // The edge: each download asked of the file server (file id, priority, scope), answered with 4 KiB, enough for a
    // video's cached file to count as usable, so a later request leaves it alone.
    private val asked = java.util.concurrent.CopyOnWriteArrayList<Triple<String, DownloadPriority, DownloadScope>>()
    private val server = object : MediaDownloader {
        // downloadBytes and downloadPreviewBytes return null and record nothing, so only requests
        // made through downloadToFile appear in asked.
        override suspend fun downloadBytes(fileId: String, token: String, priority: DownloadPriority, scope: DownloadScope, onProgress: ((Float) -> Unit)?) = null
        override suspend fun downloadPreviewBytes(fileId: String, token: String): ByteArray? = null
        override suspend fun downloadToFile(fileId: String, token: String, path: String, offset: Long, priority: DownloadPriority, scope: DownloadScope, onProgress: ((Float) -> Unit)?): StreamDownloadResult {
            asked += Triple(fileId, priority, scope)
            // Creates any missing parent folders, then writes 4096 zero bytes at the requested
            // path.
            File(path).apply { parentFile?.mkdirs() }.writeBytes(ByteArray(4096))
            return StreamDownloadResult(true, 4096, 4096, false)
        }
    }
    private lateinit var nav: NavHostController

    /**
     * One call runs ten rounds. Each round advances the Compose clock by 200 ms, drains the main
     * looper and sleeps 30 ms so background threads can post back. That makes 2000 ms of Compose
     * time per call.
     */
    private fun idle() = repeat(10) { rule.mainClock.advanceTimeBy(200); shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30) }

    /**
     * Stores a DELIVERED message from u2 in chat c1 and then its attachment, blocking until both
     * are in before the chat is opened.
     */
    private fun received(koin: Koin, id: String, type: MessageType, attachment: Attachment) = runBlocking {
        koin.get<ChatRepository>().insertMessage(Message(id = id, sortId = 1, chatId = "c1", senderId = "u2", type = type, status = MessageStatus.DELIVERED, createdAt = 1000))
        koin.get<AttachmentRepository>().insertAttachment(attachment)
    }

    /**
     * Gives the active network a fresh capability set holding only the given transport, so the app
     * sees Wi-Fi or mobile data accordingly.
     */
    private fun connectOver(transport: Int) {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(transport) })
    }

    /**
     * The order matters: the resource provider and the network come before startApp, and the Koin
     * instance is handed to Compose before any content is set. The edge module supplies
     * MediaDownloader, which defaults to the recording fake server.
     */
    private fun start(transport: Int = NetworkCapabilities.TRANSPORT_CELLULAR, edge: Module = module { single<MediaDownloader> { server } }): Koin {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        connectOver(transport)
        val koin = startApp(socketEdge(), edge)
        composeWithThisKoin(koin)
        runBlocking {
            // A secondary token, Ali linked to chat c1, and the direct chat itself give the chat
            // page a signed-in user and a peer to show.
            koin.get<UserLocalDataSource>().saveSecondaryToken("me")
            koin.get<ContactRepository>().saveContacts(listOf(Contact("k2", userId = "u2", displayName = "Ali", directChatId = "c1")))
            koin.get<ChatRepository>().insertChat(Chat("c1", ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 1))
        }
        return koin
    }

    private fun openChat() {
        // With autoAdvance off, Compose time moves only inside idle(), so delays and animations
        // progress in known steps.
        rule.mainClock.autoAdvance = false
        rule.setContent { nav = AppGraphAsMainActivity() }
        idle()
        // The chat is opened only after the graph has settled, by the same route the app uses.
        nav.navigate(ChatGraphDestinations.ChatDestination("c1", "u2", "Ali"))
    }

    @Test
    fun aReceivedPhotoIsDownloadedAtNormalPriorityAndItsRowShowsThePicture() {
        val koin = start()
        received(koin, "m3", MessageType.IMAGE, Attachment("a3", "up3", "m3", AttachmentType.IMAGE, fileName = "p.jpg"))
        openChat()

        // Waits until a node described by the file name is drawn, after the single download has
        // completed.
        waitFor { idle(); rule.onAllNodes(hasContentDescription("p.jpg")).fetchSemanticsNodes().isNotEmpty() }
        // List equality requires exactly one request, for up3.
        assertEquals(listOf(Triple("up3", DownloadPriority.NORMAL, DownloadScope.PHOTO)), asked)
    }

    @Test
    fun aReceivedAlbumsPhotosAreDownloadedAtNormalPriority() {
        val koin = start()
        received(koin, "m5", MessageType.ALBUM, Attachment("a5", "up5", "m5", AttachmentType.IMAGE, fileName = "p5.jpg"))
        // A second image on the same message makes m5 a two-photo album.
        runBlocking { koin.get<AttachmentRepository>().insertAttachment(Attachment("a6", "up6", "m5", AttachmentType.IMAGE, fileName = "p6.jpg")) }
        openChat()

        // Both tiles download in parallel in no fixed order, so the requests are compared as a set
        // once two have arrived.
        waitFor { idle(); asked.size == 2 }
        assertEquals(setOf(Triple("up5", DownloadPriority.NORMAL, DownloadScope.PHOTO), Triple("up6", DownloadPriority.NORMAL, DownloadScope.PHOTO)), asked.toSet())
    }

    // Both photos already on the device (small real JPEGs: the viewer decodes them), so the grid's items open at once.
    @Test
    fun aStoredAlbumShowsItsTwoPhotosAndATapOpensThePhotoViewerOnTheTappedOne() {
        Dispatchers.resetMain() // the page's coroutines on the main looper, where its navigation runs
        val koin = start()
        val photos = listOf("a5", "a6").map { id ->
            File(RuntimeEnvironment.getApplication().cacheDir, "$id.jpg").apply {
                // Each file is a real 4 by 3 JPEG named after its attachment id, so decoding it
                // succeeds.
                outputStream().use { android.graphics.Bitmap.createBitmap(4, 3, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
            }
        }
        received(koin, "m5", MessageType.ALBUM, Attachment("a5", "up5", "m5", AttachmentType.IMAGE, localPath = photos[0].path))
        runBlocking { koin.get<AttachmentRepository>().insertAttachment(Attachment("a6", "up6", "m5", AttachmentType.IMAGE, localPath = photos[1].path)) }
        openChat()

        // Clickable nodes inside a scrollable container, which here are the album's two tiles.
        val items = hasClickAction() and hasAnyAncestor(hasScrollAction())
        waitFor { idle(); rule.onAllNodes(items).fetchSemanticsNodes().size == 2 }
        // Index 1 is the second tile, so the viewer must open on a6 and its file.
        rule.onAllNodes(items)[1].performClick()
        waitFor { idle(); nav.currentDestination?.hasRoute(ChatGraphDestinations.PhotoViewerDestination::class) == true }
        val viewer = nav.currentBackStackEntry!!.toRoute<ChatGraphDestinations.PhotoViewerDestination>()
        // The viewer route carries the message id, the attachment id and the local path of the
        // tapped photo.
        assertEquals(listOf("m5", "a6", photos[1].path), listOf(viewer.messageId, viewer.attachmentId, viewer.imagePath))
    }

    @Test
    fun photosOnWifiOnlyLeaveAReceivedPhotoOnMobileDataWhileAllowedVideosDownload() {
        val koin = start()
        val wifiOnly = NetworkMediaSettings(true, false, true, false)
        // Only the middle NetworkMediaSettings differs from the other two; with the phone on
        // mobile data, only the video may download.
        runBlocking { koin.get<SettingsRepository>().saveAutoDownloadSettings(AutoDownloadSettings(wifiOnly, NetworkMediaSettings(false, true, true, false), wifiOnly)) }
        received(koin, "m3", MessageType.IMAGE, Attachment("a3", "up3", "m3", AttachmentType.IMAGE, fileName = "p.jpg"))
        received(koin, "m4", MessageType.VIDEO, Attachment("a4", "up4", "m4", AttachmentType.VIDEO, fileName = "v.mp4"))
        openChat()

        // Waits for the first request and for the photo's name to show as text. The extra idle()
        // then leaves time for a late photo request to appear in asked.
        waitFor { idle(); asked.isNotEmpty() && rule.onAllNodes(hasText("p.jpg")).fetchSemanticsNodes().isNotEmpty() }
        idle()
        // Only the video was requested, at NORMAL priority in the VIDEO scope.
        assertEquals(listOf(Triple("up4", DownloadPriority.NORMAL, DownloadScope.VIDEO)), asked)
    }

    // A received voice message is not fetched by itself: a tap downloads it, and a tap once it is there plays it.
    @Test
    fun aTapOnAReceivedVoiceMessageDownloadsItAndATapOnceItIsTherePlaysIt() {
        val koin = start()
        received(koin, "m6", MessageType.VOICE, Attachment("a6", "up6", "m6", AttachmentType.AUDIO, fileName = "v.m4a"))
        openChat()
        val row = hasClickAction() and hasAnyAncestor(hasScrollAction())
        // Exactly one clickable row means the voice message row is drawn.
        waitFor { idle(); rule.onAllNodes(row).fetchSemanticsNodes().size == 1 }

        // The first tap starts the download, which goes out at HIGH priority in the AUDIO scope,
        // unlike the NORMAL automatic downloads.
        rule.onNode(row).performClick()
        val downloads = koin.get<MediaDownloadManager>()
        waitFor { idle(); downloads.state.value["up6"] is DownloadState.Completed }
        assertEquals(listOf(Triple("up6", DownloadPriority.HIGH, DownloadScope.AUDIO)), asked)
        // The Completed state holds the path where the file was stored, which the player will
        // open.
        val path = (downloads.state.value["up6"] as DownloadState.Completed).originalPath
        // Robolectric's MediaPlayer can only prepare a data source that has registered media info,
        // here 3000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(3000, 0))
        rule.onNode(row).performClick()
        // Playback has started when the player names m6 as playing.
        waitFor { idle(); koin.get<GlobalVoicePlayer>().state.value.let { it.playingMessageId == "m6" && it.isPlaying } }
    }

    // A tap on the playing voice message pauses it, and the next tap goes on from where it stopped.
    @Test
    fun aPausedVoiceMessageTappedAgainGoesOnFromWhereItStopped() {
        val koin = start()
        // A 64-byte placeholder is enough, since the shadow player reads only the info registered
        // for its path. The 60000 ms duration keeps the clip playing past the one-second step.
        val file = File(RuntimeEnvironment.getApplication().filesDir, "v.m4a").apply { writeBytes(ByteArray(64)) }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(60_000, 0))
        received(koin, "m6", MessageType.VOICE, Attachment("a6", "up6", "m6", AttachmentType.AUDIO, localPath = file.path, fileName = "v.m4a"))
        openChat()
        val row = hasClickAction() and hasAnyAncestor(hasScrollAction())
        waitFor { idle(); rule.onAllNodes(row).fetchSemanticsNodes().size == 1 }
        val player = koin.get<GlobalVoicePlayer>()

        rule.onNode(row).performClick()
        waitFor { idle(); player.state.value.isPlaying }
        // Advances the main looper by one second, which moves the shadow player's position
        // forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        rule.onNode(row).performClick()
        waitFor { idle(); !player.state.value.isPlaying }
        val pausedAt = player.state.value.currentPositionSec
        // At least one second of playback has been counted before the pause.
        assertTrue(pausedAt >= 1f)
        // The player's clock stands still from here, so a player that goes on reads the paused position.
        rule.onNode(row).performClick()
        // Unlike idle(), this neither advances Compose time nor sleeps; it only drains the looper.
        waitFor { shadowOf(Looper.getMainLooper()).idle(); player.state.value.isPlaying }
        // Exact equality shows playback went on from pausedAt rather than restarting at zero.
        assertEquals(pausedAt, player.state.value.currentPositionSec)
    }

    // The app's own downloader over a faked file server; the download taken from the queue first waits until the test lets it go.
    @Test
    fun aQueuedPhotoIsNotFetchedOnceTheConnectionTurnsToMobileDataWherePhotosAreOff() {
        val fetched = java.util.concurrent.CopyOnWriteArrayList<String>()
        // Records every request path and answers with a JSON body. The test expects this engine
        // never to be reached.
        val engine = MockEngine { request ->
            fetched += request.url.encodedPath
            respond("""{"url":"http://blob.test/up1","ciphertextSize":64}""", headers = headersOf(HttpHeaders.ContentType, "application/json"))
        }
        // Gate that holds every downloadToFile call until the test completes it.
        val held = CompletableDeferred<Unit>()
        val queued = module {
            single<MediaDownloader> {
                // The app's real downloader over the mock engine, with its other two dependencies
                // taken from the graph.
                val downloader = MediaDownloaderImpl(engine, get(), get())
                // Delegates every method to the real downloader except downloadToFile, which first
                // waits on held.
                object : MediaDownloader by downloader {
                    override suspend fun downloadToFile(fileId: String, token: String, path: String, offset: Long, priority: DownloadPriority, scope: DownloadScope, onProgress: ((Float) -> Unit)?): StreamDownloadResult {
                        held.await()
                        return downloader.downloadToFile(fileId, token, path, offset, priority, scope, onProgress)
                    }
                }
            }
        }
        // The app starts on Wi-Fi, with this module supplying the downloader.
        val koin = start(NetworkCapabilities.TRANSPORT_WIFI, queued)
        val photosOn = NetworkMediaSettings(true, false, true, false)
        val photosOff = NetworkMediaSettings(false, false, true, false)
        runBlocking { koin.get<SettingsRepository>().saveAutoDownloadSettings(AutoDownloadSettings(photosOn, photosOff, photosOff)) }
        received(koin, "m1", MessageType.IMAGE, Attachment("a1", "up1", "m1", AttachmentType.IMAGE, fileName = "p.jpg"))
        openChat()

        // Queued on Wi-Fi; the phone is on mobile data by the time the download starts.
        val downloads = koin.get<MediaDownloadManager>()
        // Downloading means the photo has been taken from the queue and is now blocked on held.
        waitFor { idle(); downloads.state.value["up1"] is DownloadState.Downloading }
        // The switch comes before held is released, so the download resumes with only mobile data
        // present.
        connectOver(NetworkCapabilities.TRANSPORT_CELLULAR)
        held.complete(Unit)
        // Either end state is accepted; the check that matters is the request list below.
        waitFor { idle(); downloads.state.value["up1"].let { it is DownloadState.Completed || it is DownloadState.Failed } }
        // No request reached the mock engine, so the download stopped before anything was fetched.
        assertEquals(emptyList<String>(), fetched)
    }
}
