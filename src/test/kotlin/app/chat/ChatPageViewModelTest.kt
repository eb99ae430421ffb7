/*
 * Drives ChatPageViewModel for the direct chat c1 with "u2", built over real SQLite chat, message
 * and attachment stores, with Proxy fakes for every other dependency. The fake ChatRepository
 * forwards the members the page calls to those stores. The fake socket records outgoing messages
 * in queued and chat registrations in activeChats, and updateChatPendingUpload calls land in
 * pendingUploads. Each test saves the chat row, builds the view model, drives it through events or
 * direct calls, then polls with awaitState or short delay loops, because the stores work on
 * Dispatchers.IO. setUp must run before viewModel(), since it installs the Koin graph and the main
 * dispatcher; tearDown undoes both.
 */
package app.chat

import android.util.Base64
import androidx.camera.core.ImageCapture
import androidx.lifecycle.SavedStateHandle
import app.chat.camera.capturePhoto
import app.chat.status.ChatType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.chat.sync.ChatRepository2
import app.chat.sync.MessageRepository
import app.chats.AudioPlayer
import app.chats.GlobalVoicePlayer
import app.chats.WaveformExtractor
import app.contacts.PreferencesStore
import app.core.AppUtils
import app.core.FileUtils
import app.data.SessionCrypto
import app.database.DatabaseDriverFactory
import app.database.DatabaseManager
import app.flow.FlowDataManager
import app.share.PlatformShareHandler
import app.files.BitmapCompressor
import app.files.NetworkChecker
import app.upload.FileUploadUseCase
import app.upload.FileUploadUseCase2
import app.upload.OpenFileMessageUseCase
import database.AttachmentDataBase
import kotlinx.coroutines.flow.MutableStateFlow
import org.robolectric.Shadows.shadowOf
import repository.AttachmentRepositoryImpl
import utils.mediaDownload.MediaCache
import java.io.File
import app.upload.UploadServiceStarter
import app.util.toDomainMessage
import app.navigation.transitions.ViewModelEntryCallback
import dataModel.Chat
import dataModel.Message
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import monitor.Analytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.AttachmentRepository
import repository.ChatRepository
import storage.UserLocalDataSourceImpl
import utils.mediaDownload.AttachmentStore
import utils.mediaDownload.MediaDownloadManager
import voice.recording.VoiceRecorder

/** The chat page of a direct chat with "u2", signed in as "me", on the SQLite-backed chat and message stores. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ChatPageViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One DatabaseManager over the Robolectric application backs the chat, message and attachment
     * stores, so rows one of them writes are visible to the others and to the fake repository's
     * direct queries.
     */
    private val manager = DatabaseManager(DatabaseDriverFactory(app))
    private val chats = ChatRepository2(manager, Dispatchers.IO)
    /**
     * Built inside runBlocking so the user source holds the secondary token "me" before
     * MessageRepository receives it along with the chat store.
     */
    private val messages = runBlocking {
        val prefs = PreferencesStore(app).apply {
            // Two Base64 values of 16 bytes each are written under fixed keys before SessionCrypto
            // is built over these preferences.
            putString("SLKgvHOaWU", Base64.encodeToString(ByteArray(16) { it.toByte() }, Base64.DEFAULT))
            putString("9aw7H8MImW", Base64.encodeToString(ByteArray(16), Base64.DEFAULT))
        }
        val me = UserLocalDataSourceImpl(SessionCrypto(prefs, FlowDataManager(prefs))).apply { saveSecondaryToken("me") }
        MessageRepository(manager, Dispatchers.IO, chats, me)
    }
    private val attachments = AttachmentRepositoryImpl(AttachmentDataBase(manager, Dispatchers.IO))
    /**
     * Each entry is one updateChatPendingUpload call's arguments minus the last one; tests
     * destructure it as message id, chat id, message type and pending flag.
     */
    private val pendingUploads = mutableListOf<List<Any?>>()
    /**
     * Each sendRealTimeMessage call as its message and second argument, which the tests compare
     * with the receiver "u2".
     */
    private val queued = mutableListOf<Pair<Message, Any?>>()
    /**
     * Every chat id passed to setActiveChat, in call order, so an empty list means the page never
     * registered the chat.
     */
    private val activeChats = mutableListOf<String?>()

    /**
     * Builds an interface fake whose answer sees the member name and its arguments (an empty array
     * for no-argument members); a null answer falls through to the defaults below, so an answer
     * cannot force a null or false on its own.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray()) ?: when {
                // Only a primitive boolean return type matches here; a suspend member reached
                // through a Proxy declares Object as its return type, so it takes one of the later
                // branches.
                method.returnType == Boolean::class.javaPrimitiveType -> false
                // Members typed as Flow, or named observe..., get an empty flow, so a collector
                // completes without values.
                method.returnType == kotlinx.coroutines.flow.Flow::class.java || method.name.startsWith("observe") -> emptyFlow<Any>()
                // Lookups named get... or consume... answer null, as in "not found"; every other
                // member returns Unit.
                method.name.startsWith("get") || method.name.startsWith("consume") -> null
                else -> Unit
            }
        } as T

    /** The ChatRepository members the page uses, answered from the SQLite stores. */
    private val chatRepository = fake<ChatRepository> { name, a ->
        when (name) {
            "getChatById" -> runBlocking { chats.getChat(a[0] as String) }
            "insertMessage" -> runBlocking { messages.saveMessage(a[0] as Message, false) }
            "getMessageById" -> runBlocking { messages.deleteAllMessages(a[0] as String) } // reads the row by id
            "loadOlderMessages", "getAllMessagesByChatId" -> runBlocking {
                // Both names return every message of the chat in one list, so asking for an older
                // page yields the whole stored history rather than a slice.
                manager.withDatabase { db -> db.messageTableQueries.getMessegesOfChat(a[0] as String).executeAsList().map { it.toDomainMessage() } }
            }
            "getPinnedMessageIds" -> emptyList<String>()
            "updateChatPendingUpload" -> pendingUploads.add(a.toList().dropLast(1))
            else -> null
        }
    }

    /**
     * Always online: the state flow holds true and both checks answer true, so no send or upload
     * path waits on connectivity.
     */
    private val online = object : NetworkChecker {
        override val state = MutableStateFlow(true)
        override fun isOnline() = true
        override fun refreshState() = true
    }

    /**
     * The uploads and blocks parameters let a test swap in the real upload use case or a scripted
     * block result; every other collaborator stays fixed.
     */
    private fun viewModel(uploads: FileUploadUseCase2 = fake(), blocks: useCase.BlockUserUseCase = fake()): ChatPageViewModel {
        // isConnected answers false, so the page sees a disconnected socket while its sends are
        // still captured in queued.
        val socket = fake<repository.SocketRepository> { name, a ->
            when (name) {
                "sendRealTimeMessage" -> queued.add(a[0] as Message to a[1])
                "setActiveChat" -> activeChats.add(a[0] as String?)
                "isConnected" -> flowOf(false)
                else -> null
            }
        }
        // Only getUserIdValue is answered, with "me", which decides which stored messages count as
        // the user's own.
        val user = fake<repository.UserRepository> { name, _ -> if (name == "getUserIdValue") "me" else null }
        val fileUtils = FileUtils(app)
        // The page reads its chat id, peer id and title from these SavedStateHandle keys, as they
        // arrive from the chat route.
        return ChatPageViewModel(
            SavedStateHandle(mapOf("chatId" to "c1", "userId" to "u2", "chatTitle" to "Ali")),
            chatRepository, socket, fake(), fake(), blocks, AppUtils(app), fileUtils, uploads, UploadServiceStarter(app),
            OpenFileMessageUseCase(fileUtils, MediaDownloadManager(fake(), AttachmentStore(fileUtils), fileUtils) { "token" }),
            fake(), VoiceRecorder(), AudioPlayer(), fake<GlobalVoicePlayer>(), WaveformExtractor(), fake<AttachmentRepository>(),
            user, fake(), fake(), fake(), fake(), online, fake(), PlatformShareHandler(app),
        )
    }

    /**
     * Polls up to 100 times, 20 ms apart (about 2 s), and returns the current state even if check
     * never passed, so the caller's assertion on the returned state reports the failure.
     */
    private suspend fun ChatPageViewModel.awaitState(check: (ChatState) -> Boolean): ChatState {
        repeat(100) { if (check(currentState)) return currentState; delay(20) }
        return currentState
    }

    @Before
    fun setUp() {
        // The process-wide unlock window another test may have opened would let a locked chat open.
        clock.ClockUtil::class.java.getDeclaredField("unlockedUntil").apply { isAccessible = true }.setLong(null, 0L)
        // An unconfined main dispatcher runs coroutines started on Main right away on the calling
        // thread, so work the page launches begins inside onEvent or the constructor.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        // A no-op Analytics and the test's own attachment repository are put in the global Koin
        // graph for anything that resolves them from there.
        startKoin { modules(module { single<Analytics> { object : Analytics {} }; single<AttachmentRepository> { attachments } }) }
    }

    @After
    fun tearDown() {
        // Koin refuses a second start while one is running, so the graph must stop before the next
        // test's setUp.
        stopKoin()
        Dispatchers.resetMain()
    }

    @Test
    fun openingAChatShowsItsMessagesAndATextIsStoredAndQueued() = runBlocking {
        chats.saveChat(Chat("c1", ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 1))
        messages.saveMessage(Message(id = "m1", chatId = "c1", senderId = "u2", type = MessageType.TEXT, content = "salam", status = MessageStatus.DELIVERED, createdAt = 1000), true)

        val vm = viewModel()
        val opened = vm.awaitState { it.messages.isNotEmpty() }
        assertEquals(listOf("m1"), opened.messages.map { it.id })
        assertEquals(listOf<String?>("c1"), activeChats) // the open chat is registered with the socket

        // The draft is set through the companion helper rather than an event, then sendMessage is
        // called directly.
        ChatPageViewModel.onTextChanged(vm, "  khubi? #trip ")
        vm.sendMessage()

        val (sent, receiver) = queued.single()
        assertEquals("u2", receiver)
        val stored = messages.deleteAllMessages(sent.id)!!
        // trim() tolerates surrounding spaces in the stored content, while the hashtag list must
        // be exactly ["trip"], taken from "#trip".
        assertEquals("khubi?" to listOf("trip"), stored.content?.trim() to stored.hashtags)
        assertEquals(MessageStatus.SENDING, stored.status)
        val after = vm.awaitState { it.inputText.isEmpty() }
        // The new message follows m1 in the page's list, and the cleared input shows the draft was
        // consumed.
        assertEquals(listOf("m1", sent.id), after.messages.map { it.id })
        assertEquals("", after.inputText)
    }

    @Test
    fun aMessageTypedAndSentThroughThePageEventsReachesTheSocket() = runBlocking {
        chats.saveChat(Chat("c1", ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 1))
        val vm = viewModel()
        vm.awaitState { it.otherSideUserId.isNotEmpty() }

        vm.onEvent(UpdateDraftText("hello"))
        vm.awaitState { it.inputText == "hello" }
        vm.onEvent(SendMessage)
        // Waits up to 100 × 20 ms for the send to reach the fake socket; if it never does,
        // queued.single() below fails.
        repeat(100) { if (queued.isEmpty()) delay(20) }

        val (sent, receiver) = queued.single()
        assertEquals("hello" to "u2", sent.content to receiver)
        assertEquals("", vm.awaitState { it.inputText.isEmpty() }.inputText)
    }

    @Test
    fun aBlockTheServerRefusesLeavesTheContactUnblocked() = runBlocking {
        chats.saveChat(Chat("c1", ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 1))
        var accept = false
        // Refuses with a 500 error until accept is set, then succeeds with a 200 result; every
        // other member falls through to the fake's defaults.
        val blocks = fake<useCase.BlockUserUseCase> { name, _ ->
            if (name != "blockUser") null
            else if (accept) entity.ResultState.Success(Unit, 200) else entity.ResultState.Error<Unit>(entity.ErrorEntity.Error(responseCode = 500))
        }
        val vm = viewModel(blocks = blocks)
        vm.awaitState { it.otherSideUserId.isNotEmpty() }

        vm.onEvent(BlockUserConfirmed)
        // A fixed pause, because a refused block produces no state change for awaitState to wait
        // on.
        delay(100)
        assertEquals(false, vm.currentState.isContactBlocked)
        accept = true
        vm.onEvent(BlockUserConfirmed)
        assertTrue(vm.awaitState { it.isContactBlocked }.isContactBlocked)
    }

    /** The app's upload use case over this test's stores, with no network or socket behind it. */
    private fun uploads() = FileUploadUseCase(FileUtils(app), fake(), chatRepository, attachments, fake(), BitmapCompressor,
        UploadServiceStarter(app), MediaCache(), online)

    @Test
    fun aFileSentOnItsOwnIsStoredQueuedForUploadAndMarksTheChatUploading() = runBlocking {
        chats.saveChat(Chat("c1", ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 1))
        val vm = viewModel(uploads())
        // The picked file is written under the cache directory and passed as a file: URI string,
        // the form the picker would hand over.
        val picked = File(app.cacheDir, "notes.txt").apply { writeText("hello upload") }.toURI().toString()

        // With sendSeparately the file gets its own message, and the caption "see #this" supplies
        // the hashtag "this" checked below.
        vm.onFilesSelected(listOf(picked), "see #this", sendSeparately = true)
        repeat(100) { if (pendingUploads.isEmpty()) delay(20) }

        // Destructuring a List uses its first four elements, in the order the upload use case
        // passed them.
        val (messageId, chatId, type, pending) = pendingUploads.single()
        assertEquals(listOf("c1", MessageType.DOCUMENT, true), listOf(chatId, type, pending))
        val stored = messages.deleteAllMessages(messageId as String)!!
        assertEquals(listOf("this"), stored.hashtags)
        val attachment = attachments.getAttachmentsByMessageId(messageId).single()
        assertEquals("notes.txt", attachment.fileName)
        // Robolectric's shadow application records started services, so the upload service's class
        // name can be read back without running it.
        assertEquals(usecase.AndroidFileUploadService::class.java.name, shadowOf(app).nextStartedService.component?.className)
    }

    @Test
    fun aLockedChatAsksForTheCodeAndStaysClosed() = runBlocking {
        chats.saveChat(Chat("c1", ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 1))
        // The locked flag is set before the view model exists, so the page sees a locked chat on
        // opening; setUp's reset of the unlock window keeps this independent of earlier tests.
        chats.setLocked("c1", true)

        val state = viewModel().awaitState { it.showSecretCodeUnlockSheet }
        assertTrue(state.isChatLocked && state.showSecretCodeUnlockSheet)
        assertTrue(activeChats.isEmpty()) // not registered with the socket, nothing loaded
        assertEquals(emptyList<Message>(), state.messages)
    }

    @Test
    fun blankInputSendsNothing() = runBlocking {
        chats.saveChat(Chat("c1", ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 1))
        val vm = viewModel()
        // Three spaces only: sendMessage must queue nothing.
        ChatPageViewModel.onTextChanged(vm, "   ")
        vm.sendMessage()
        assertTrue(queued.isEmpty())
    }

    @Test
    fun sendingFromTheMediaPreviewSendsTheEditedCopyThroughTheViewModel() = runBlocking {
        chats.saveChat(Chat("c1", ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 1))
        val vm = viewModel(uploads())
        val state = vm.awaitState { it.otherSideUserId.isNotEmpty() }
        val picked = File(app.cacheDir, "picked.txt").apply { writeText("original") }.toURI().toString()
        val edited = File(app.cacheDir, "edited.txt").apply { writeText("edited") }.toURI().toString()
        // The composer maps the picked URI to its edited copy, as the preview does after an edit.
        val composer = ChatComposerState().apply {
            pendingMediaUris.value = listOf(picked)
            editedMediaUris.value = mapOf(picked to edited)
        }

        // What the preview's send button runs (ChatPageKt's onSend).
        handlePickerResult(composer, listOf(picked), false, this, { vm.onEvent(it) }, state, SendMediaPreview)
        assertEquals(emptyList<String>(), composer.pendingMediaUris.value) // the preview closes at once
        repeat(100) { if (pendingUploads.isEmpty()) delay(20) }

        val messageId = pendingUploads.single()[0] as String
        // The attachment is named after the edited copy, so the upload took the edited file rather
        // than the picked one.
        assertEquals("edited.txt", attachments.getAttachmentsByMessageId(messageId).single().fileName)
        // Runs whatever the send left on the main looper before the test ends.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** The chat's draft is the media preview's caption: sent with the media, it leaves the input bar. */
    @Test
    fun aCaptionSentWithMediaFromThePreviewLeavesTheInputBar() = runBlocking {
        chats.saveChat(Chat("c1", ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 1))
        val vm = viewModel(uploads())
        vm.awaitState { it.otherSideUserId.isNotEmpty() }
        val picked = File(app.cacheDir, "beach.txt").apply { writeText("sand") }.toURI().toString()

        vm.onEvent(UpdateDraftText("Beach day"))
        vm.awaitState { it.inputText == "Beach day" }
        // The media goes to chat c1 with false as the third argument, and no caption is passed
        // here; the draft supplies it.
        vm.onEvent(SendMediaMessages(listOf(picked), "c1", false))
        repeat(100) { if (pendingUploads.isEmpty()) delay(20) }

        // The stored message carries the draft "Beach day" as its content.
        assertEquals("Beach day", messages.deleteAllMessages(pendingUploads.single()[0] as String)!!.content)
        assertEquals("", vm.awaitState { it.inputText.isEmpty() }.inputText)
    }

    @Test
    fun aPhotoTakenInTheChatsCameraIsStoredAndQueuedForUpload() = runBlocking {
        chats.saveChat(Chat("c1", ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 1))
        val vm = viewModel(uploads())
        vm.awaitState { it.otherSideUserId.isNotEmpty() }

        // The capture screen's shutter in Photo mode, then the review's send (ChatPageKt's onPhotoCaptured).
        capturePhoto(app, ImageCapture.Builder().build()) { vm.onEvent(SendCapturedMedia(it)) }
        // Runs what the capture posted to the main looper, which is where SendCapturedMedia
        // reaches the view model.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        repeat(100) { if (pendingUploads.isEmpty()) delay(20) }

        // Only the first three arguments are needed: message id and type, the chat id skipped.
        val (messageId, _, type) = pendingUploads.single()
        assertEquals(MessageType.IMAGE, type)
        // The captured photo is stored as an attachment whose file name ends in .jpg.
        assertTrue(attachments.getAttachmentsByMessageId(messageId as String).single().fileName!!.endsWith(".jpg"))
    }

    @Test
    fun theUnreadAnchorFallsBackToTheVisibleCount() {
        fun text(id: String, at: Long) = Message(id = id, chatId = "c1", senderId = "u2", type = MessageType.TEXT, content = id, status = MessageStatus.DELIVERED, createdAt = at)
        val list = listOf(text("a", 1), text("b", 2), text("c", 3))
        // With no messages the anchor has no message and a badge of 0, whatever count is given.
        assertEquals(OpenUnreadAnchor(null, 0), ChatPageViewModel.truncateForLimit(0, "me", "u2", emptyList()))
        // Three messages from "u2" with a count of 0: the badge falls back to the number of
        // messages given, 3.
        val fallback = ChatPageViewModel.truncateForLimit(0, "me", "u2", list)
        assertEquals(3, fallback.badgeCount)
        // A positive count is kept as the badge: 2 with the same three messages.
        assertEquals(2, ChatPageViewModel.truncateForLimit(2, "me", "u2", list).badgeCount)
    }

    @Test
    fun aLocationPickedForTheChatIsSentIntoItAsALocationMessage() = runBlocking {
        chats.saveChat(Chat("c1", ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 1))
        val vm = viewModel()
        vm.awaitState { it.otherSideUserId.isNotEmpty() }

        // What the chat route hands the picker's coordinates to.
        ViewModelEntryCallback(vm, 6)(52.5, 13.4)
        // Waits for the location message to reach the fake socket, polling up to 100 × 20 ms.
        repeat(100) { if (queued.isEmpty()) delay(20) }

        val (sent, receiver) = queued.single()
        // The coordinates 52.5 and 13.4 become the content "52.5,13.4", joined by a comma with no
        // space.
        assertEquals(Triple(MessageType.LOCATION, "52.5,13.4", "u2"), Triple(sent.type, sent.content, receiver))
        // The chat held no messages before, so the location message is the only one the page
        // shows.
        assertEquals(listOf(sent.id), vm.awaitState { it.messages.isNotEmpty() }.messages.map { it.id })
    }

    @Test
    fun aLocationSentAsAReplyLinksTheRepliedMessage() = runBlocking {
        chats.saveChat(Chat("c1", ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 1))
        messages.saveMessage(Message(id = "m1", chatId = "c1", senderId = "u2", type = MessageType.TEXT, content = "salam", status = MessageStatus.DELIVERED, createdAt = 1000), true)
        val vm = viewModel()
        val opened = vm.awaitState { it.messages.isNotEmpty() && it.otherSideUserId.isNotEmpty() }

        // The only opened message, m1, becomes the one being replied to before the location is
        // sent.
        vm.onEvent(OnReplayTheMessage(opened.messages.single()))
        vm.awaitState { it.replyingToMessage != null }
        ViewModelEntryCallback(vm, 6)(52.5, 13.4)
        repeat(100) { if (queued.isEmpty()) delay(20) }

        // The location message carries m1 as its replyToId.
        assertEquals("m1", queued.single().first.replyToId)
    }
}
