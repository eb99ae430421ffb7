/*
 * Drives the home page through the app's navigation graph under Compose and Robolectric to check
 * locked chats. Each test seeds one chat through start, which records the event name of every
 * outgoing socket frame in frames. play feeds a server reply straight into the socket's event
 * handler, so a test can wait for a request to go out and then answer it by hand. Results are
 * judged by visible text, the current route, or view model state, through the selection bar's
 * lock, the code-guarded locked-chats entry, and a lock relayed from another device.
 */
package view.home

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import app.chat.resources.ChatLockStrings
import app.chat.status.ChatType
import app.di3.AppGraphAsMainActivity
import app.di3.AppKoinPageTest
import app.di3.idleAppGraph
import app.di3.openAppGraphHome
import app.di3.startOverRecordingSocket
import app.socket.ChatSocketDataSource
import app.socket.ChatSocketDataSourceImpl
import clock.ClockUtil
import com.sky.app.composeWithThisKoin
import dataModel.Chat
import events.SocketEventType
import json.MessageJson
import kotlinx.coroutines.runBlocking
import navigation.destinations.ChatGraphDestinations
import navigation.destinations.HomeGraphDestinations
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.getString
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.ChatRepository
import repository.UserRepository
import view.HomePageViewModel
import view.lockedChats.LockedChatsViewModel

/** The home page's locked chats on the app's graph and Koin: the selection bar's lock, the locked-chats entry and its secret code, another device's lock. */
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner::class)
class HomeLockedChatsTest : AppKoinPageTest() {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * A copy-on-write list lets the recording callback append while waitFor reads it on the test
     * thread, without a ConcurrentModificationException.
     */
    private val frames = java.util.concurrent.CopyOnWriteArrayList<String>()
    private lateinit var nav: NavHostController

    private fun start(chat: Chat): Koin {
        // Only each frame's event name is kept; the payload argument is ignored.
        val koin = startOverRecordingSocket({ event, _ -> frames += event })
        (koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl).lifecycleManager.reconnectEnabled = true
        runBlocking { koin.get<ChatRepository>().insertChat(chat) }
        return koin
    }

    private fun play(koin: Koin, type: SocketEventType, data: String) =
        (koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl).socketEventHandler
            .handleMessage(type, MessageJson("""{"event":"${type.eventName}","status":"success","data":$data}"""))

    private fun idle() = rule.idleAppGraph()

    /**
     * onAllNodes with an emptiness check returns false on zero matches, where a single-node lookup
     * would fail the test.
     */
    private fun shows(text: String) = rule.onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty()

    private fun openHome(koin: Koin) { nav = rule.openAppGraphHome(koin) }

    @Test
    fun theSelectionBarsLockLocksTheChatAndTheLockedEntryShowsIt() {
        val koin = start(Chat("c1", ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 1))
        openHome(koin)
        waitFor { idle(); shows("Ali") }
        // A long press puts the row into selection, and the lock action is then found by its
        // content description.
        rule.onNodeWithText("Ali").performTouchInput { longClick() }
        idle()
        rule.onNodeWithContentDescription(runBlocking { getString(ChatLockStrings.chatLockTitle.value) }).performClick()
        // The reply is injected only after the CHAT_LOCK request has gone out, so it answers a
        // request that is already pending.
        waitFor { idle(); SocketEventType.CHAT_LOCK.eventName in frames }
        play(koin, SocketEventType.CHAT_LOCK, """{"chatId":"c1","status":"success"}""")
        val lockedTitle = runBlocking { getString(ChatLockStrings.lockedChatsTitle) }
        // Both must hold: the locked-chats entry appears and the chat's own row is gone from the
        // list.
        waitFor { idle(); shows(lockedTitle) && !shows("Ali") }
    }

    @Test
    fun theLockedEntryOpensTheLockedChatsPageAfterTheSecretCodeWithoutAskingAgain() {
        // No unlock window from an earlier test.
        ClockUtil::class.java.getDeclaredField("unlockedUntil").apply { isAccessible = true }.setLong(null, 0L)
        val koin = start(Chat("c1", ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 1))
        runBlocking {
            // The chat is locked and the code stored directly in the repositories, so no socket
            // exchange is needed before the page opens.
            koin.get<ChatRepository>().lockChatFromLocal("c1", true)
            koin.get<UserRepository>().setChatLockSecretCode("2468")
        }
        openHome(koin)
        val lockedTitle = runBlocking { getString(ChatLockStrings.lockedChatsTitle) }
        waitFor { idle(); shows(lockedTitle) }
        rule.onNodeWithText(lockedTitle).performClick()
        idle()
        rule.onNode(hasSetTextAction()).performTextInput("2468")
        idle()
        rule.onNodeWithText(runBlocking { getString(ChatLockStrings.continueButton.value) }).performClick()
        // Reaching the LockedChatsScreen route means the typed code was accepted.
        waitFor { idle(); nav.currentDestination!!.hasRoute(ChatGraphDestinations.LockedChatsScreen::class) }
        val store = nav.currentBackStackEntry!!.viewModelStore
        // The view model is taken from the back stack entry's store rather than from Koin, so this
        // is the same instance the screen uses; single fails unless exactly one is found.
        val page = store.keys().mapNotNull { store[it] }.filterIsInstance<LockedChatsViewModel>().single()
        // folderAccessGranted already being true, with c1 listed, shows the page did not ask for
        // the code a second time.
        waitFor { idle(); page.currentState.folderAccessGranted && page.currentState.chatList.map { it.id } == listOf("c1") }
    }

    @Test
    fun aLockFromAnotherOwnDeviceIsApplied() {
        val koin = start(Chat("c1", ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 1))
        val home = koin.get<HomePageViewModel>()
        // No UI is composed here; the view model is read directly once the inserted chat has
        // reached its list.
        waitFor { home.currentState.chatList.any { it.id == "c1" } }
        // As the server relays it: the chat id and the sending device, no status.
        play(koin, SocketEventType.CHAT_LOCK, """{"chatId":"c1","senderDeviceId":"d2"}""")
        waitFor { home.currentState.lockedChatsCount == 1 && home.currentState.chatList.none { it.id == "c1" } }
    }
}
