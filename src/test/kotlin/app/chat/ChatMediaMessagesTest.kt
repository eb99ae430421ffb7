package app.chat

import android.media.MediaFormat
import android.media.MediaRecorder
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.chat.status.ChatType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.chats.GlobalVoicePlayer
import app.di3.AppKoinPageTest
import app.di3.socketEdge
import app.di3.startApp
import app.base.Navigate
import app.navigation.NavigateToScreen
import dataModel.Attachment
import app.chat.status.AttachmentType
import dataModel.Chat
import dataModel.Contact
import dataModel.Message
import datasource.UserLocalDataSource
import download.DownloadScope
import java.io.File
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import navigation.destinations.ChatGraphDestinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.util.DataSource
import repository.AttachmentRepository
import repository.ChatRepository
import repository.ContactRepository
import utils.mediaDownload.DownloadPriority
import utils.mediaDownload.MediaDownloader
import utils.mediaDownload.StreamDownloadResult

/** Voice, audio and document messages of a direct chat with "u2" (Ali), through the app's Koin; the file server is faked at the edge. */
@RunWith(RobolectricTestRunner::class)
class ChatMediaMessagesTest : AppKoinPageTest() {
    private val app = RuntimeEnvironment.getApplication()

    // The edge: the file server answers every download with these bytes.
    private val served = "report body".toByteArray()
    private val server = object : MediaDownloader {
        override suspend fun downloadBytes(fileId: String, token: String, priority: DownloadPriority, scope: DownloadScope, onProgress: ((Float) -> Unit)?) = served
        override suspend fun downloadPreviewBytes(fileId: String, token: String): ByteArray? = null
        override suspend fun downloadToFile(fileId: String, token: String, path: String, offset: Long, priority: DownloadPriority, scope: DownloadScope, onProgress: ((Float) -> Unit)?): StreamDownloadResult {
            File(path).apply { parentFile?.mkdirs() }.writeBytes(served)
            return StreamDownloadResult(true, served.size.toLong(), served.size.toLong(), false)
        }
    }

    private fun start(vararg stored: Pair<Message, Attachment>): Pair<Koin, ChatPageViewModel> {
        val koin = startApp(socketEdge(), module { single<MediaDownloader> { server } })
        runBlocking {
            koin.get<UserLocalDataSource>().saveSecondaryToken("me")
            koin.get<ContactRepository>().saveContacts(listOf(Contact("k2", userId = "u2", displayName = "Ali", directChatId = "c1")))
            koin.get<ChatRepository>().insertChat(Chat("c1", ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 1))
            stored.forEach { (message, attachment) ->
                koin.get<ChatRepository>().insertMessage(message)
                koin.get<AttachmentRepository>().insertAttachment(attachment)
            }
        }
        val page = koin.get<ChatPageViewModel> { parametersOf(SavedStateHandle(mapOf("chatId" to "c1", "userId" to "u2", "chatTitle" to "Ali"))) }
        waitFor { page.currentState.messages.size == stored.size && page.currentState.messages.all { it.attachments.isNotEmpty() } }
        return koin to page
    }

    private fun received(id: String, type: MessageType, attachment: Attachment) =
        Message(id = id, sortId = 1, chatId = "c1", senderId = "u2", type = type, status = MessageStatus.DELIVERED, createdAt = 1000) to attachment

    // Records a take on the open chat page ([duringRecording] runs while it records) and sends it ([send] taps the send): the stored voice message and its attachment.
    private fun recordAndSend(koin: Koin, page: ChatPageViewModel, audioWhileRecording: Boolean = true, send: () -> Unit = { page.onEvent(SendVoiceRecording) },
                              duringRecording: () -> Unit = {}): Pair<Message, Attachment> {
        // A voice send needs the peer's contact, which the page reads from the store after it opens.
        waitFor { ChatPageViewModel::class.java.getDeclaredField("contact").apply { isAccessible = true }.get(page) != null }
        page.onEvent(StartVoiceRecording)
        waitFor { page.currentState.isRecordingVoice }
        // The recorder's segment holds a little AAC audio while it records, unless [audioWhileRecording] is false (MediaRecorder is a shadow here).
        if (audioWhileRecording) ShadowMediaExtractor.addTrack(DataSource.toDataSource(page.currentState.recordedVoicePath!!),
            MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1), ByteArray(256) { it.toByte() })
        duringRecording()

        send()
        // The message is stored before its attachment: both are awaited.
        waitFor { koin.get<ChatRepository>().getAllMessagesByChatId("c1").any { it.type == MessageType.VOICE && koin.get<AttachmentRepository>().getAttachmentsByMessageId(it.id).isNotEmpty() } }
        val voice = runBlocking { koin.get<ChatRepository>().getAllMessagesByChatId("c1") }.single()
        return voice to runBlocking { koin.get<AttachmentRepository>().getAttachmentsByMessageId(voice.id) }.single()
    }

    @Test
    fun aVoiceTakeRecordedInTheChatIsStoredAsAVoiceMessageWithItsFileAndQueuedForUpload() {
        val (koin, page) = start()
        val (voice, attachment) = recordAndSend(koin, page)
        assertEquals(listOf(MessageStatus.SENDING, 256L), listOf(voice.status, File(attachment.localPath!!).length()))
        assertFalse(page.currentState.isRecordingVoice)
        waitFor { shadowOf(app).peekNextStartedService() != null } // the upload starts after the message is stored
        assertEquals(usecase.AndroidFileUploadService::class.java.name, shadowOf(app).nextStartedService.component?.className)
    }

    // The edge: a phone's recorder finishes its MPEG-4 file in stop(), which takes a while; only then does the file hold a readable track.
    @Implements(MediaRecorder::class)
    class FinishingRecorder : ShadowMediaRecorder() {
        @Implementation override fun stop() {
            Thread.sleep(500)
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(outputPath), MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1), ByteArray(256))
        }
    }

    @Test
    @Config(shadows = [FinishingRecorder::class])
    fun aVoiceTakeIsSentFromTheFileTheRecorderFinishesWhenItStops() {
        val (koin, page) = start()
        val (_, attachment) = recordAndSend(koin, page, audioWhileRecording = false)
        assertEquals(256L, File(attachment.localPath!!).length())
    }

    @Test
    fun aVoiceTakeIsStoredWithTheWaveformTheMicrophoneGaveWhileRecording() {
        val (koin, page) = start()
        val (_, attachment) = recordAndSend(koin, page) {
            // The edge: the microphone (a shadow here, which reports no level) now peaks at half scale.
            koin.get<voice.recording.VoiceRecorder>().recorder = object : MediaRecorder() { override fun getMaxAmplitude() = 16384 }
            waitFor { page.currentState.recordedVoiceDurationSec >= 1 }
        }
        // The stored attachment (which the bubble draws and the upload's frame carries) holds the sampled levels as bars of 0..100.
        assertEquals(List(5) { 50 }, attachment.waveform?.takeLast(5))
    }

    @Test
    fun aTickOnItsWayWhenTheTakeIsSentLeavesThePageNotRecording() {
        val (koin, page) = start()
        var tapped = false
        recordAndSend(koin, page, send = {
            // The edge: the send is tapped while a tick reads the microphone, so that tick goes on after the send has reset the take.
            koin.get<voice.recording.VoiceRecorder>().recorder = object : MediaRecorder() {
                override fun getMaxAmplitude(): Int { if (!tapped) { tapped = true; page.onEvent(SendVoiceRecording) }; return 0 }
            }
        })
        assertFalse(page.currentState.isRecordingVoice)
    }

    @Test
    fun aTakeStartedWhileTheLastOneIsStillFinishingStopsWhenAsked() {
        val recorder = voice.recording.VoiceRecorder()
        val finishing = java.util.concurrent.CountDownLatch(1)
        // The edge: the earlier take's recorder is still finishing its file when the next take starts and is stopped.
        recorder.recorder = object : MediaRecorder() { override fun stop() = finishing.await() }
        recorder.start(File(app.cacheDir, "next.m4a").path)
        recorder.stop()
        finishing.countDown()
        assertNull(recorder.recorder)
    }

    @Test
    fun aTapOnAStoredVoiceMessagePlaysItUntilItEnds() {
        val file = File(app.filesDir, "v1.m4a").apply { writeBytes(ByteArray(64)) }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(3000, 0))
        val (koin, page) = start(received("m1", MessageType.VOICE,
            Attachment("a1", "up1", "m1", AttachmentType.AUDIO, localPath = file.path, fileName = "v1.m4a", waveform = listOf(1, 5, 3))))
        val player = koin.get<GlobalVoicePlayer>()

        page.onEvent(OpenMessage(page.currentState.messages.single()))
        waitFor { shadowOf(Looper.getMainLooper()).idle(); player.state.value.let { it.playingMessageId == "m1" && it.isPlaying } }
        // At the end of the track the row's player shows it stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        waitFor { !player.state.value.isPlaying }
    }

    // Taps the page's only message and returns where the page navigates.
    private fun tapAndFollow(page: ChatPageViewModel): Any {
        val opened = CoroutineScope(Dispatchers.Default).async { withTimeout(15_000) { page.events.first() } }
        Thread.sleep(100) // the collector subscribes before the tap
        page.onEvent(OpenMessage(page.currentState.messages.single()))
        return ((runBlocking { opened.await() } as Navigate).navigationCommand as NavigateToScreen).destination
    }

    @Test
    fun aTapOnAReceivedDocumentDownloadsItAndOpensTheDocumentViewer() {
        val (_, page) = start(received("m2", MessageType.DOCUMENT,
            Attachment("a2", "up2", "m2", AttachmentType.DOCUMENT, mimeType = "application/pdf", fileName = "report.pdf")))

        val destination = tapAndFollow(page) as ChatGraphDestinations.DocumentViewerDestination
        assertEquals("report.pdf", destination.fileName)
        assertTrue(File(destination.filePath).readBytes().contentEquals(served))
    }

    @Test
    fun aTapOnAReceivedPhotoDownloadsItAndOpensThePhotoViewer() {
        val (_, page) = start(received("m3", MessageType.IMAGE, Attachment("a3", "up3", "m3", AttachmentType.IMAGE, fileName = "p.jpg")))

        val destination = tapAndFollow(page) as ChatGraphDestinations.PhotoViewerDestination
        assertEquals(listOf("m3", "a3", "Ali"), listOf(destination.messageId, destination.attachmentId, destination.senderName))
        assertTrue(File(destination.imagePath).readBytes().contentEquals(served))
    }

    @Test
    fun aVoiceMessagesWaveformBarsStayInsideTheirCanvasWhenItEndsQuietly() {
        val bars = mutableListOf<Pair<Float, Float>>()
        val canvas = object : android.graphics.Canvas() {
            override fun drawRoundRect(l: Float, t: Float, r: Float, b: Float, rx: Float, ry: Float, paint: android.graphics.Paint) { bars += t to b }
        }
        val size = androidx.compose.ui.geometry.Size(15f, 28f) // three 5 px bar steps at density 1
        androidx.compose.ui.graphics.drawscope.CanvasDrawScope().draw(androidx.compose.ui.unit.Density(1f), androidx.compose.ui.unit.LayoutDirection.Ltr,
            androidx.compose.ui.graphics.Canvas(canvas), size) {
            view.component.WaveformCanvasDrawer(listOf(10, 40, 10), 0f, androidx.compose.ui.graphics.Color.Black, androidx.compose.ui.graphics.Color.Gray)(this)
        }
        assertEquals(3, bars.size)
        assertTrue(bars.toString(), bars.all { (top, bottom) -> top >= 0f && bottom <= 28f })
    }
}
