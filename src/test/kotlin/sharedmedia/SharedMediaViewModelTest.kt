/*
 * Tests how the shared-media view model sorts one chat's stored messages into photo, video,
 * document and link lists. Only getAllMessagesByChatId for chat c1 is answered. Every other
 * repository or downloader call throws, so the test also shows nothing else is used. The lists are
 * read right after construction, which works because the main dispatcher is unconfined.
 */
package sharedmedia

import androidx.lifecycle.SavedStateHandle
import app.core.AppUtils
import app.core.FileUtils
import app.upload.OpenFileMessageUseCase
import org.robolectric.RuntimeEnvironment
import utils.mediaDownload.AttachmentStore
import utils.mediaDownload.MediaDownloadManager
import utils.mediaDownload.MediaDownloader
import app.chat.status.AttachmentType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import dataModel.Attachment
import dataModel.Message
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.ChatRepository
import repository.ContactRepository

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class SharedMediaViewModelTest {
    /**
     * createdAt is the id's length, for example 5 for "photo" and 3 for "doc". Each attachment's
     * id is the message id plus its index, such as album-0 and album-1.
     */
    private fun msg(id: String, type: MessageType, content: String? = null, vararg files: AttachmentType, status: MessageStatus = MessageStatus.SENT) =
        Message(
            id = id, chatId = "c1", type = type, content = content, status = status, createdAt = id.length.toLong(),
            attachments = files.mapIndexed { i, t -> Attachment(id = "$id-$i", uploadId = "u-$id-$i", messageId = id, type = t) },
        )

    /**
     * Covers each media kind once, plus a text with words around its URL and a deleted image.
     */
    private val stored = listOf(
        msg("photo", MessageType.IMAGE, null, AttachmentType.IMAGE),
        msg("album", MessageType.ALBUM, null, AttachmentType.IMAGE, AttachmentType.VIDEO),
        msg("doc", MessageType.DOCUMENT, null, AttachmentType.DOCUMENT),
        msg("link", MessageType.TEXT, "https://example.org/a"),
        msg("chat", MessageType.TEXT, "see https://example.org/a"),
        msg("gone", MessageType.IMAGE, null, AttachmentType.IMAGE, status = MessageStatus.DELETED),
    )

    /**
     * Hands the answer the raw method name and argument array, which Java passes as null for
     * no-argument calls.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a) } as T

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun theChatsMediaIsListedByTabAndATabPickSwitchesIt() {
        // Any other method, or any other chat id, makes the fake throw.
        val chats = fake<ChatRepository> { name, a -> if (name == "getAllMessagesByChatId" && a!![0] == "c1") stored else error("unexpected $name") }
        val contacts = fake<ContactRepository> { name, _ -> error("unexpected $name") }
        // The file opener is not reached on this path.
        val context = RuntimeEnvironment.getApplication()
        val fileUtils = FileUtils(context)
        // The downloader throws on any call, and the trailing lambda returns an empty string.
        val opener = OpenFileMessageUseCase(fileUtils, MediaDownloadManager(fake<MediaDownloader> { n, _ -> error("unexpected $n") }, AttachmentStore(fileUtils), fileUtils) { "" })
        val vm = SharedMediaViewModel(SavedStateHandle(mapOf("userId" to "u1", "chatId" to "c1")), contacts, chats, AppUtils(context), opener)

        val state = vm.currentState
        // An album gives one entry per attachment; deleted messages and text that is not just a link stay out.
        assertEquals(listOf("photo", "album"), state.photos.map { it.id })
        // The album is listed under videos as well, because it holds one image and one video
        // attachment.
        assertEquals(listOf("album"), state.videos.map { it.id })
        assertEquals(listOf("doc"), state.documents.map { it.id })
        assertEquals(listOf("link"), state.links.map { it.id })
        // photosCount is 2, the same as the size of the photos list.
        assertEquals(2, state.photosCount)

        // The tab change is applied before sendEvent returns.
        vm.sendEvent(SharedMediaEvent.SelectTab(CardState.LINKS))
        assertEquals(CardState.LINKS, vm.currentState.selectedTab)
    }
}
