/*
 * Drives the group chat route inside a real NavHost under Robolectric, with a Koin-built
 * GroupChatViewModel whose repositories and most use cases are JDK dynamic proxies. setUp starts
 * Koin with these fakes, openTeamChat composes the route on the group's destination, and each test
 * types into the input and sends with the IME action. The socket fake records every method name it
 * receives and every message passed to sendRealTimeMessage, and the assertions read those two
 * lists. Koin is global, so tearDown stops it after each test and the next setUp can start it
 * again.
 */
package app.groupchat

import app.compose.providers.LocalNavHostController
import androidx.compose.runtime.CompositionLocalProvider
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.base.NavigationAction
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.compose.providers.ProvideDimens
import app.core.AppUtils
import app.navigation.transitions.SecondChatScreenRoute
import app.share.PlatformShareHandler
import app.theme.AppTheme
import dataModel.Message
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.emptyFlow
import navigation.destinations.ChatGraphDestinations.GroupChatDestination
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.CallRepository
import repository.ChatRepository
import repository.GroupRepository
import repository.LinkPreviewRepository
import repository.SocketRepository
import repository.UserRepository
import useCase.ClearChatUseCase
import useCase.DeleteMessagesUseCase
import useCase.GetLinkPreviewUseCase
import app.upload.FileUploadUseCase2

/** The chat graph's group chat route over group "g1", signed in as "me", with the stores faked at the edge. */
@RunWith(RobolectricTestRunner::class)
class SecondChatScreenRouteTest {
    @get:Rule val rule = createComposeRule()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The only stored message. Its sender "u2" differs from the signed-in "me", so it is someone
     * else's message in the group.
     */
    private val stored = listOf(
        Message(id = "m1", sortId = 1, chatId = "g1", senderId = "u2", type = MessageType.TEXT, content = "Hello group", status = MessageStatus.SENT),
    )
    /**
     * Filled by the socket fake in call order. It is a field so the tests can read what the view
     * model sent.
     */
    private val sentOverSocket = mutableListOf<Message>()
    private val socketCalls = mutableListOf<String>()

    /**
     * Builds an implementation of interface T whose every call goes to answer with the method name
     * and its arguments. When answer gives null, a default is used: false for a primitive boolean
     * return (null could not be unboxed), an empty flow for methods named observe…, null for get…,
     * and Unit for anything else. Proxy passes null args for a method without parameters, so an
     * empty array is used instead.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray()) ?: when {
                method.returnType == Boolean::class.javaPrimitiveType -> false
                method.name.startsWith("observe") -> emptyFlow<Any>()
                method.name.startsWith("get") -> null
                else -> Unit
            }
        } as T

    @Before
    fun setUp() {
        // Answers only the message lookup for chat "g1". Any other chat id, and any other method,
        // falls through to fake's defaults.
        val chatRepository = fake<ChatRepository> { name, a -> if (name == "getAllMessagesByChatId" && a[0] == "g1") stored else null }
        // Records each socket method name before anything else, so the typing calls and the send
        // appear in the order the view model made them.
        val socketRepository = fake<SocketRepository> { name, a ->
            socketCalls += name
            if (name == "sendRealTimeMessage") sentOverSocket += a[0] as Message
            null
        }
        // The signed-in user is "me" on device "d1". The second test compares against "me" as the
        // sender.
        val userRepository = fake<UserRepository> { name, _ -> when (name) { "getUserIdValue" -> "me"; "getDeviceIdValue" -> "d1"; else -> null } }
        // startKoin throws if a Koin application is already running, which is why tearDown stops
        // it.
        startKoin {
            modules(module {
                // AppUtils and GetLinkPreviewUseCase are real, though the link preview repository
                // is faked. Koin supplies them to the two get() arguments of the view model by
                // type.
                single { AppUtils(app) }
                single { GetLinkPreviewUseCase(fake<LinkPreviewRepository>()) }
                viewModel {
                    GroupChatViewModel(
                        get(), chatRepository, socketRepository, fake<GroupRepository> { name, _ -> if (name == "getMemberCount") 0 else null }, fake<DeleteMessagesUseCase>(),
                        fake<ClearChatUseCase>(), get(), fake<FileUploadUseCase2>(), userRepository, PlatformShareHandler(app),
                        fake<CallRepository>(),
                    )
                }
            })
        }
    }

    @After
    fun tearDown() = stopKoin()

    // The route for the group "Team" as the app's graph hosts it.
    private fun openTeamChat() {
        // Registers the compose resources' context provider before any content is set, so resource
        // lookups in the page have an Android context.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        rule.setContent {
            // KoinContext gives the composition the Koin started in setUp, so the route's view
            // model comes from the module declared there.
            AppTheme(darkTheme = false) { ProvideDimens { KoinContext {
                val nav = rememberNavController()
                // The page carries out its view model's navigation on the app's controller (ProvideEveryThing gives it).
                CompositionLocalProvider(LocalNavHostController provides nav) {
                    // The start destination is the typed route for chat "g1" titled "Team", so the
                    // route opens straight on the group.
                    NavHost(nav, startDestination = GroupChatDestination("g1", "Team")) {
                        // SecondChatScreenRoute returns the destination's content function, which
                        // is called here with the composable scope and the back stack entry.
                        composable<GroupChatDestination> { entry ->
                            SecondChatScreenRoute(NavigationAction(nav, 0), { it }, nav)(this, entry)
                        }
                    }
                }
            } } }
        }
        // Lets the first composition and the view model's initial load settle before a test looks
        // for nodes.
        rule.waitForIdle()
    }

    @Test
    fun routeShowsTheGroupsMessagesAndSendsTheTypedText() {
        openTeamChat()
        // The stored message reached the screen through getAllMessagesByChatId("g1").
        rule.onNodeWithText("Hello group").assertExists()

        // onNode requires exactly one match, so the text input has to be the only node with a
        // set-text action.
        rule.onNode(hasSetTextAction()).performTextInput("Hi all")
        rule.onNode(hasSetTextAction()).performImeAction()
        rule.waitForIdle()
        // Runs the work still posted on the Robolectric main looper, so the send reaches the
        // socket fake before the assertion.
        shadowOf(Looper.getMainLooper()).idle()

        // The text went out to the group as the signed-in user's message.
        assertEquals(listOf("Hi all" to "me"), sentOverSocket.map { it.content to it.senderId })
    }

    // Sending empties the input, so it also ends the typing that the first character started.
    @Test
    fun sendingTheTypedTextEndsTyping() {
        openTeamChat()

        rule.onNode(hasSetTextAction()).performTextInput("Hi all")
        rule.onNode(hasSetTextAction()).performImeAction()
        rule.waitForIdle()
        shadowOf(Looper.getMainLooper()).idle()

        // Only typing calls are kept, so other socket traffic does not matter. The order and the
        // count do: one start, then one end.
        assertEquals(listOf("sendChatTypingStart", "sendChatTypingEnd"), socketCalls.filter { it.startsWith("sendChatTyping") })
    }
}
