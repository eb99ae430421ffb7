package app.chat

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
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
import androidx.compose.runtime.CompositionLocalProvider
import app.core.AppUtils
import app.core.FileUtils
import app.files.NetworkChecker
import app.navigation.transitions.ChatScreenRoute
import app.share.PlatformShareHandler
import app.theme.AppTheme
import app.upload.OpenFileMessageUseCase
import app.upload.UploadServiceStarter
import dataModel.Chat
import dataModel.Message
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import monitor.Analytics
import navigation.destinations.ChatGraphDestinations.ChatDestination
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.After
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
import repository.ChatRepository
import utils.mediaDownload.AttachmentStore
import utils.mediaDownload.MediaDownloadManager
import voice.recording.VoiceRecorder

/** The chat graph's direct chat route over chat "c1" with "u2" (Ali), signed in as "me", the stores faked at the edge. */
@RunWith(RobolectricTestRunner::class)
class ChatScreenRouteTest {
    @get:Rule val rule = createComposeRule()

    private val app = RuntimeEnvironment.getApplication()

    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray()) ?: when {
                method.returnType == Boolean::class.javaPrimitiveType -> false
                method.returnType == kotlinx.coroutines.flow.Flow::class.java || method.name.startsWith("observe") -> emptyFlow<Any>()
                method.name.startsWith("get") || method.name.startsWith("consume") -> null
                else -> Unit
            }
        } as T

    private fun viewModel(savedStateHandle: SavedStateHandle): ChatPageViewModel {
        val stored = Message(id = "m1", sortId = 1, chatId = "c1", senderId = "u2", type = MessageType.TEXT,
            content = "Hello from Ali", status = MessageStatus.DELIVERED, createdAt = 1000)
        val chats = fake<ChatRepository> { name, _ ->
            when (name) {
                "getChatById" -> Chat("c1", ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 1)
                "loadOlderMessages", "getAllMessagesByChatId" -> listOf(stored)
                "getPinnedMessageIds" -> emptyList<String>()
                else -> null
            }
        }
        val socket = fake<repository.SocketRepository> { name, _ -> if (name == "isConnected") flowOf(false) else null }
        val user = fake<repository.UserRepository> { name, _ -> if (name == "getUserIdValue") "me" else null }
        val online = object : NetworkChecker {
            override val state = MutableStateFlow(true)
            override fun isOnline() = true
            override fun refreshState() = true
        }
        val fileUtils = FileUtils(app)
        return ChatPageViewModel(
            savedStateHandle, chats, socket, fake(), fake(), fake(), AppUtils(app), fileUtils, fake(), UploadServiceStarter(app),
            OpenFileMessageUseCase(fileUtils, MediaDownloadManager(fake(), AttachmentStore(fileUtils), fileUtils) { "token" }),
            fake(), VoiceRecorder(), AudioPlayer(), fake<GlobalVoicePlayer>(), WaveformExtractor(), fake(),
            user, fake(), fake(), fake(), fake(), online, fake(), PlatformShareHandler(app),
        )
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theRouteShowsTheChatsStoredMessage() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        startKoin {
            modules(module {
                single<Analytics> { object : Analytics {} }
                single { AppUtils(app) }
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
                        composable<ChatDestination> { entry -> ChatScreenRoute(NavigationAction(nav, 0), { it }, nav)(this, entry) }
                    }
                }
            } } }
        }
        // The stored message shows as a bubble in the list (the bubbles read the list's width).
        rule.waitUntil(5_000) { rule.onAllNodes(androidx.compose.ui.test.hasText("Hello from Ali")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Hello from Ali").assertExists()
    }
}
