package app.chat

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.base.NavigationAction
import app.chat.status.ChatType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.chats.AudioPlayer
import app.chats.GlobalVoicePlayer
import app.chats.WaveformExtractor
import app.compose.providers.LocalNavHostController
import app.compose.providers.ProvideDimens
import app.core.AppUtils
import app.core.FileUtils
import app.files.NetworkChecker
import app.navigation.transitions.ChatScreenRoute
import app.share.PlatformShareHandler
import app.theme.AppTheme
import app.upload.FileUploadUseCase2
import app.upload.OpenFileMessageUseCase
import app.upload.UploadServiceStarter
import dataModel.Chat
import dataModel.Message
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import monitor.Analytics
import navigation.destinations.ChatGraphDestinations
import navigation.destinations.ChatGraphDestinations.ChatDestination
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.getString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.compose.KoinContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.ChatRepository
import resources.Res
import resources.location
import utils.mediaDownload.AttachmentStore
import utils.mediaDownload.MediaDownloadManager
import voice.recording.VoiceRecorder

/** MediaStore with one photo (id 7, bucket "Camera"): every query gets its row. */
class OnePhotoMediaStore : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
        MatrixCursor(arrayOf("_id", "media_type", "mime_type", "date_added", "duration", "bucket_id", "bucket_display_name"))
            .apply { addRow(arrayOf<Any?>(7L, 1, "image/jpeg", 1000L, null, 5L, "Camera")) }
    override fun getType(uri: Uri) = "image/jpeg"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
}

/** The chat graph's direct chat route over chat "c1" with "u2" (Ali), signed in as "me", the stores faked at the edge. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class ChatScreenRouteTest {
    @get:Rule val rule = createComposeRule()

    private val app = RuntimeEnvironment.getApplication()
    // Written by the view model's send coroutine, read by the test thread.
    private val sentPaths = java.util.concurrent.CopyOnWriteArrayList<Any?>()
    // The destinations the chat navigator was handed.
    private val navigated = java.util.concurrent.CopyOnWriteArrayList<Any>()

    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray()) ?: when {
                method.returnType == Boolean::class.javaPrimitiveType -> false
                method.returnType == kotlinx.coroutines.flow.Flow::class.java || method.name.startsWith("observe") -> emptyFlow<Any>()
                method.name.startsWith("get") || method.name.startsWith("consume") -> null
                else -> Unit
            }
        } as T

    // The chat's stored message: Ali's text unless a test stores another.
    private var stored = Message(id = "m1", sortId = 1, chatId = "c1", senderId = "u2", type = MessageType.TEXT,
        content = "Hello from Ali", status = MessageStatus.DELIVERED, createdAt = 1000)

    private fun viewModel(savedStateHandle: SavedStateHandle): ChatPageViewModel {
        val chats = fake<ChatRepository> { name, _ ->
            when (name) {
                "getChatById" -> Chat("c1", ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 1)
                "loadOlderMessages", "getAllMessagesByChatId" -> listOf(stored)
                "getPinnedMessageIds" -> emptyList<String>()
                else -> null
            }
        }
        val uploads = fake<FileUploadUseCase2> { name, args -> if (name == "sendMessage") sentPaths += args[1]; null }
        val socket = fake<repository.SocketRepository> { name, _ -> if (name == "isConnected") flowOf(false) else null }
        val user = fake<repository.UserRepository> { name, _ -> if (name == "getUserIdValue") "me" else null }
        val online = object : NetworkChecker {
            override val state = MutableStateFlow(true)
            override fun isOnline() = true
            override fun refreshState() = true
        }
        val fileUtils = FileUtils(app)
        return ChatPageViewModel(
            savedStateHandle, chats, socket, fake(), fake(), fake(), AppUtils(app), fileUtils, uploads, UploadServiceStarter(app),
            OpenFileMessageUseCase(fileUtils, MediaDownloadManager(fake(), AttachmentStore(fileUtils), fileUtils) { "token" }),
            fake(), VoiceRecorder(), AudioPlayer(), fake<GlobalVoicePlayer>(), WaveformExtractor(), fake(),
            user, fake(), fake(), fake(), fake(), online, fake(), PlatformShareHandler(app),
        )
    }

    @After
    fun tearDown() = stopKoin()

    private fun openChat() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        startKoin {
            modules(module {
                single<Analytics> { object : Analytics {} }
                single { AppUtils(app) }
                single { FileUtils(app) }
                single { useCase.GetLinkPreviewUseCase(fake<repository.LinkPreviewRepository>()) }
                viewModel { viewModel(get()) }
            })
        }
        rule.setContent {
            AppTheme(darkTheme = false) { ProvideDimens { KoinContext {
                val nav = rememberNavController()
                // The page carries out its view model's navigation on the app's controller (ProvideEveryThing gives it).
                CompositionLocalProvider(LocalNavHostController provides nav) {
                    NavHost(nav, startDestination = ChatDestination("c1", "u2", "Ali")) {
                        composable<ChatDestination> { entry -> ChatScreenRoute(NavigationAction(nav, 0), { navigated += it; it }, nav)(this, entry) }
                    }
                }
            } } }
        }
    }

    @Test
    fun theRouteShowsTheChatsStoredMessage() {
        openChat()
        // The stored message shows as a bubble in the list (the bubbles read the list's width).
        rule.waitUntil(5_000) { rule.onAllNodes(androidx.compose.ui.test.hasText("Hello from Ali")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Hello from Ali").assertExists()
    }

    /** The attachment sheet lists the device's recent media; a picked photo goes through the send preview into the chat's send. */
    @Test
    fun aRecentPhotoPickedInTheSheetIsSentFromThePreview() {
        Robolectric.setupContentProvider(OnePhotoMediaStore::class.java, "media")
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        openChat()
        // The input bar's buttons beside the text field: attach, then send.
        val inputButtons = hasClickAction() and hasAnySibling(hasSetTextAction())
        rule.waitUntil(5_000) { rule.onAllNodes(inputButtons).fetchSemanticsNodes().size >= 2 }
        rule.onAllNodes(inputButtons)[0].performClick()

        // The sheet's grid lists the MediaStore photo (a thumbnail without text, unlike the sheet's actions); it is picked.
        val inGrid = hasParent(hasScrollToIndexAction()) and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)
        rule.waitUntil(5_000) { rule.onAllNodes(hasClickAction() and inGrid).fetchSemanticsNodes().size == 1 }
        rule.onAllNodes(hasClickAction() and inGrid)[0].performClick()

        // Send opens the send preview; its own send hands the photo to the chat's send.
        rule.waitForIdle()
        rule.onAllNodes(inputButtons)[1].performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 2 } // the caption field
        rule.waitForIdle()
        rule.onAllNodes(inputButtons).onLast().performClick()
        // The send resumes on the main looper after its checks on other threads; the looper is run until it has.
        val until = System.currentTimeMillis() + 30_000
        while (sentPaths.isEmpty() && System.currentTimeMillis() < until) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(listOf("content://media/external/images/media/7"), sentPaths)
    }

    /** The sheet's location action opens the location picker through the chat navigator. */
    @Test
    fun theSheetsLocationActionOpensTheLocationPicker() {
        openChat()
        val inputButtons = hasClickAction() and hasAnySibling(hasSetTextAction())
        rule.waitUntil(5_000) { rule.onAllNodes(inputButtons).fetchSemanticsNodes().size >= 2 }
        rule.onAllNodes(inputButtons)[0].performClick()
        val location = hasClickAction() and hasText(runBlocking { getString(Res.string.location) })
        rule.waitUntil(5_000) { rule.onAllNodes(location).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(location).performClick()
        rule.waitUntil(5_000) { navigated.isNotEmpty() }
        assertEquals(listOf<Any>(ChatGraphDestinations.LocationPickerDestination), navigated)
    }

    /** A stored location shows its map; a tap on it opens the location viewer on its point through the chat navigator. */
    @Test
    fun aTappedLocationMessageOpensTheLocationViewer() {
        stored = stored.copy(type = MessageType.LOCATION, content = "35.7,51.4")
        openChat()
        rule.waitUntil(5_000) { rule.onAllNodes(hasContentDescription("Map Snapshot")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasContentDescription("Map Snapshot")).performClick()
        rule.waitUntil(5_000) { navigated.isNotEmpty() }
        assertEquals(listOf<Any>(ChatGraphDestinations.LocationViewerDestination(35.7, 51.4)), navigated)
    }

    /** A stored location without coordinates opens the viewer on the default point (latitude 35.6892, longitude 51.389). */
    @Test
    fun aLocationMessageWithoutCoordinatesOpensTheViewerOnTheDefaultPoint() {
        stored = stored.copy(type = MessageType.LOCATION, content = null)
        openChat()
        rule.waitUntil(5_000) { rule.onAllNodes(hasContentDescription("Map Snapshot")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasContentDescription("Map Snapshot")).performClick()
        rule.waitUntil(5_000) { navigated.isNotEmpty() }
        assertEquals(listOf<Any>(ChatGraphDestinations.LocationViewerDestination(35.6892, 51.389)), navigated)
    }

    /** With nothing typed the input bar's microphone records once audio is allowed; the take's delete ends it. */
    @Test
    fun theMicrophoneRecordsATakeThatItsDeleteCancels() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        openChat()
        val inputButtons = hasClickAction() and hasAnySibling(hasSetTextAction())
        rule.waitUntil(5_000) { rule.onAllNodes(inputButtons).fetchSemanticsNodes().size == 2 }
        rule.onAllNodes(inputButtons)[1].performClick()
        // The permission's answer and the recorder's state arrive on the main looper, which is run until the bar shows the take.
        val until = System.currentTimeMillis() + 30_000
        while (rule.onAllNodes(hasText("0:00")).fetchSemanticsNodes().isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        // The take's delete and send follow its length; the delete brings back the microphone.
        rule.onNodeWithText("0:00").assertExists()
        rule.onAllNodes(inputButtons)[1].performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("0:00")).fetchSemanticsNodes().isEmpty() }
        assertEquals(2, rule.onAllNodes(inputButtons).fetchSemanticsNodes().size)
    }
}
