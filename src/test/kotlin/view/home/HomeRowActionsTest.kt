/*
 * Exercises the home list's row actions and the secret code page against the app's Koin graph,
 * using a socket whose outgoing event names are recorded in frames. Each test seeds a chat and
 * triggers an action through a view model event. It waits until the matching request name shows up
 * in frames, then injects the server's reply directly into the socket event handler. Results are
 * read from view model state and from ChatRepository or UserRepository, polled by waitFor or soon.
 * The secret code test replaces SignalRepository and SignalManager with reflective proxies that
 * answer only the calls it expects.
 */
package view.home

import androidx.lifecycle.SavedStateHandle
import app.base.HandleError
import app.chat.status.ChatType
import app.di3.AppKoinPageTest
import app.di3.startOverRecordingSocket
import app.socket.ChatSocketDataSource
import app.socket.ChatSocketDataSourceImpl
import dataModel.Chat
import datasource.UserLocalDataSource
import entity.ResultState
import events.SocketEventType
import json.MessageJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy
import repository.ChatRepository
import repository.SignalRepository
import repository.UserRepository
import security.ChatLockSecretCodeVerifier
import signal.SignalManager
import view.HomeEvent
import view.HomePageViewModel
import view.OnLongPressConversation
import view.archivedChats.ArchivedChatsEvent
import view.archivedChats.ArchivedChatsViewModel
import view.lockedChats.ChatLockSecretCodeViewModel
import view.lockedChats.CreateChatLockSecretCodeEvent.OnChangeCode
import view.lockedChats.CreateChatLockSecretCodeEvent.OnClickContinue

/** The home list's row actions go out over a recording socket; the server's answers (as the stand-in gives them) end the wait and the store changes. */
@RunWith(RobolectricTestRunner::class)
class HomeRowActionsTest : AppKoinPageTest() {
    /**
     * Appended from the recording callback and polled from the test thread, so a copy-on-write
     * list is used.
     */
    private val frames = java.util.concurrent.CopyOnWriteArrayList<String>()

    private fun start(chat: Chat = Chat("c1", ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 1), vararg extra: Module): Koin {
        val koin = startOverRecordingSocket({ event, _ -> frames += event }, extra = extra)
        val source = koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl
        source.lifecycleManager.reconnectEnabled = true
        runBlocking { koin.get<ChatRepository>().insertChat(chat) }
        return koin
    }

    // Selects the chat on the home list and sends [action]; the server answers [answer] once the request is out.
    private fun actOnHome(koin: Koin, action: HomeEvent, sent: SocketEventType, answer: SocketEventType, json: String): HomePageViewModel {
        val home = koin.get<HomePageViewModel>()
        waitFor { home.currentState.chatList.any { it.id == "c1" } }
        // Long-pressing c1 selects it, so the action sent next targets the selected chat c1.
        home.onEvent(OnLongPressConversation("c1"))
        home.onEvent(action)
        waitFor { sent.eventName in frames }
        (koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl).socketEventHandler.handleMessage(answer, MessageJson(json))
        return home
    }

    // Within the 10 s an unanswered request waits before it fails, so a done action here is one the answer ended.
    private fun soon(check: suspend () -> Boolean) = runBlocking { withTimeout(8_000) { while (!check()) delay(20) } }

    @Test
    fun archivingFromTheHomeListMovesTheChatToTheArchive() {
        val koin = start()
        // The request and its reply are both ARCHIVE_CHAT_SYNC; the reply sets both archived and
        // isArchive to true.
        val home = actOnHome(koin, HomeEvent.ArchiveSelectedChats, SocketEventType.ARCHIVE_CHAT_SYNC, SocketEventType.ARCHIVE_CHAT_SYNC,
            """{"status":"success","data":{"chatId":"c1","archived":true,"isArchive":true,"status":"success"}}""")
        // All three must hold together: selection mode has ended, the archive count is one, and c1
        // is gone from the main list.
        soon { !home.currentState.isSelectionMode && home.currentState.archivedChatsCount == 1 && home.currentState.chatList.none { it.id == "c1" } }
    }

    @Test
    fun unarchivingFromTheArchivedPageBringsTheChatBack() {
        // The chat starts archived so that it is listed on the archived page.
        val koin = start(Chat("c1", ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 1, isArchived = true))
        val archived = koin.get<ArchivedChatsViewModel>()
        waitFor { archived.currentState.chatList.any { it.id == "c1" } }
        // The chat is selected first, then unarchived through the selection action, as on the page
        // itself.
        archived.sendEvent(ArchivedChatsEvent.ToggleChatSelection("c1"))
        archived.sendEvent(ArchivedChatsEvent.SelectionUnarchive)
        waitFor { SocketEventType.ARCHIVE_CHAT_SYNC.eventName in frames }
        (koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl).socketEventHandler.handleMessage(SocketEventType.ARCHIVE_CHAT_SYNC,
            MessageJson("""{"status":"success","data":{"chatId":"c1","archived":false,"isArchive":false,"status":"success"}}"""))
        // Both the page's list and the stored isArchived flag are checked, so a change in only one
        // of them would not pass.
        soon { archived.currentState.chatList.isEmpty() && koin.get<ChatRepository>().getChatById("c1")?.isArchived == false }
    }

    @Test
    fun deletingADirectChatFromTheHomeListEndsWithoutAnError() {
        val koin = start()
        val errors = java.util.concurrent.CopyOnWriteArrayList<Any>()
        // The request goes out as DIRECT_MESSAGE_DELETE_CHAT_SYNC, but the reply is a
        // CHAT_DELETE_ACK.
        val home = actOnHome(koin, HomeEvent.DeleteSelectedChats(preferAdminExit = false), SocketEventType.DIRECT_MESSAGE_DELETE_CHAT_SYNC,
            SocketEventType.CHAT_DELETE_ACK, """{"status":"success","data":{"chatId":"c1","status":"success"}}""")
        // Errors are collected on a separate scope while soon polls; the scope is cancelled before
        // the assertion so the collector stops.
        val collector = CoroutineScope(Dispatchers.Default)
        collector.launch { home.events.collect { if (it is HandleError) errors += it } }
        soon { home.currentState.pendingDeleteChatIds.isEmpty() && koin.get<ChatRepository>().getChatById("c1") == null }
        collector.cancel()
        // An empty list means no HandleError event was seen while the delete finished.
        assertEquals(emptyList<Any>(), errors)
    }

    @Test
    fun lockingFromTheHomeListCountsTheChatAsLocked() {
        val koin = start()
        val home = actOnHome(koin, HomeEvent.LockSelectedChats, SocketEventType.CHAT_LOCK, SocketEventType.CHAT_LOCK,
            """{"status":"success","data":{"chatId":"c1","status":"success"}}""")
        // Both the home count and the stored isLocked flag must show the lock.
        waitFor { home.currentState.lockedChatsCount == 1 && koin.get<ChatRepository>().getChatById("c1")?.isLocked == true }
    }

    @Test
    fun theSecretCodeSetOnItsPageIsStoredOnceTheServerConfirms() {
        // This account's one device and its session, for the lock state's per-device envelope.
        val koin = start(extra = arrayOf(module {
            // listMyDevices answers with a single device, d1, and any other call throws, so an
            // unexpected use fails the test.
            single { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SignalRepository::class.java)) { _, m, _ ->
                if (m.name == "listMyDevices") ResultState.Success(listOf("d1"), 200) else error("unexpected ${m.name}") } as SignalRepository }
            // hasSessionWith reports a session, encrypt returns a fixed string, and every other
            // method throws.
            single { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SignalManager::class.java)) { _, m, _ ->
                when (m.name) { "hasSessionWith" -> true; "encrypt" -> "x"; else -> error("unexpected ${m.name}") } } as SignalManager }
        }))
        runBlocking { koin.get<UserLocalDataSource>().saveSecondaryToken("u1") }
        val page = koin.get<ChatLockSecretCodeViewModel> { parametersOf(SavedStateHandle(mapOf("isChanging" to false))) }
        // The same code is typed and continued twice, so both steps see matching values before the
        // page sends its request.
        listOf(OnChangeCode("2468"), OnClickContinue, OnChangeCode("2468"), OnClickContinue).forEach(page::onEvent)
        waitFor { SocketEventType.CHAT_LOCK_STATE.eventName in frames }
        (koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl).socketEventHandler.handleMessage(SocketEventType.CHAT_LOCK_STATE,
            MessageJson("""{"status":"success","data":{"status":"success"}}"""))
        val user = koin.get<UserRepository>()
        // The store takes the active flag before the salt and verifier, so wait for all three.
        soon { user.isChatLockSecretCodeActive() && user.getChatLockSecretCodeVerifier() != null }
        // The home page's unlock sheet checks the typed code against what was stored.
        assertTrue(ChatLockSecretCodeVerifier.verify("2468", user.getChatLockSecretCodeSalt()!!, user.getChatLockSecretCodeVerifier()!!))
    }
}
