/*
 * Tests the home page's chat lists on the app's Koin graph. In that graph, the socket records
 * every outgoing event and its arguments in frames. start stores the account and device ids and
 * two chats, can also insert lists, and registers proxied Signal services. Those services report
 * devices d1 and d2 and return "to-" plus the encrypt call's second argument. answerFolderSync
 * waits for a folder-sync frame naming d2 and then plays the ack into the socket's handler. The
 * tests then wait on the store or the home state. Some tests tap through the UI opened by
 * openAppGraphHome, and others send events straight to the view models.
 */
package view.home

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import app.chat.status.ChatType
import app.di3.AppGraphAsMainActivity
import app.di3.AppKoinPageTest
import app.di3.idleAppGraph
import app.di3.openAppGraphHome
import app.di3.startOverRecordingSocket
import app.home.resources.StringResourceProvider
import app.socket.ChatSocketDataSource
import app.socket.ChatSocketDataSourceImpl
import com.sky.app.composeWithThisKoin
import dataModel.Chat
import dataModel.ChatList
import datasource.UserLocalDataSource
import entity.ResultState
import events.SocketEventType
import json.MessageJson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import navigation.destinations.HomeGraphDestinations
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.ChatListRepository
import resources.Res
import resources.ip_ktor
import repository.ChatRepository
import repository.SignalRepository
import signal.SignalManager
import ui.chatlists.EditChatListMembersEvent
import ui.chatlists.EditChatListMembersViewModel
import view.HomeEvent
import view.HomePageViewModel
import view.OnConfirmChatListReorder
import view.OnDeleteChatListClick
import view.OnRenameChatListNameChanged
import view.OnSelectChatList
import view.OnLongPressConversation
import view.OnToggleAddToListFolder
import kotlinx.coroutines.launch
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import app.base.Navigate
import app.navigation.NavigateToScreen
import org.junit.Assert.assertEquals
import java.lang.reflect.Proxy

/**
 * The home page's chat lists on the app's graph and Koin over a recording socket: list tabs, the add-to-list sheet, and
 * each list change going to this account's other device (d2) as chat:folder:sync, stored once the server answers.
 */
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner::class)
class HomeChatListsTest : AppKoinPageTest() {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    private lateinit var nav: NavHostController
    /**
     * The recording callback may run off the test thread while waitFor iterates the list;
     * copy-on-write lets both share it.
     */
    private val frames = java.util.concurrent.CopyOnWriteArrayList<Pair<String, String>>()
    /**
     * c1 has updatedAt 2 and c2 has 1, so c1 is the newer chat.
     */
    private val ali = Chat("c1", ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 2)
    private val sara = Chat("c2", ChatType.DIRECT, "Sara", receiverId = "u3", updatedAt = 1)

    // This account is u1 on device d1, with a second device d2; [plaintext] is what an incoming ciphertext decrypts to.
    private fun start(plaintext: String = "", vararg lists: Pair<ChatList, Set<String>>): Koin {
        // Every frame that the socket sends is appended to frames. The extra module adds the two
        // Signal proxies to the graph.
        val koin = startOverRecordingSocket({ event, args -> frames += event to args }, extra = arrayOf(module {
            // Only listMyDevices is answered, with d1 and d2; any other call throws.
            single { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SignalRepository::class.java)) { _, m, _ ->
                if (m.name == "listMyDevices") ResultState.Success(listOf("d1", "d2"), 200) else error("unexpected ${m.name}") } as SignalRepository }
            // Every session check returns true, encrypt returns "to-" plus its second argument,
            // and decrypt returns the plaintext given to start. Anything else throws.
            single { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SignalManager::class.java)) { _, m, a ->
                when (m.name) { "hasSessionWith" -> true; "encrypt" -> "to-${a[1]}"; "decrypt" -> plaintext; else -> error("unexpected ${m.name}") } } as SignalManager }
        }))
        (koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl).lifecycleManager.reconnectEnabled = true
        runBlocking {
            // The secondary token holds u1 and the stored token holds d1, the account and device
            // named above.
            koin.get<UserLocalDataSource>().saveSecondaryToken("u1")
            koin.get<UserLocalDataSource>().saveStoredToken("d1")
            koin.get<ChatRepository>().insertChat(ali)
            koin.get<ChatRepository>().insertChat(sara)
            // Lists are inserted with their member chat ids before any page or view model is
            // opened.
            lists.forEach { (list, members) -> koin.get<ChatListRepository>().insertPreparedList(list, members) }
        }
        return koin
    }

    /**
     * Lists share their timestamps, so only the id, the name and sortOrder vary.
     */
    private fun list(id: String, name: String, order: Int = 0) = ChatList(id = id, name = name, sortOrder = order, createdAt = 1, updatedAt = 1)

    /**
     * Feeds an event to the socket's handler as if the server had sent it: a JSON envelope with
     * the event name, a success status and the given data object.
     */
    private fun play(koin: Koin, type: SocketEventType, data: String) =
        (koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl).socketEventHandler
            .handleMessage(type, MessageJson("""{"event":"${type.eventName}","status":"success","data":$data}"""))

    // The folder sync went out with d2's envelope; the server answers it as the stand-in does.
    private fun answerFolderSync(koin: Koin) {
        // The frame must carry d2's deviceId; d1 is this device.
        waitFor { frames.any { (event, args) -> event == SocketEventType.CHAT_FOLDER_SYNC.eventName && "\"deviceId\":\"d2\"" in args } }
        play(koin, SocketEventType.CHAT_FOLDER_SYNC_ACK, """{"status":"success"}""")
    }

    private fun idle() = rule.idleAppGraph()

    /**
     * A check that does not assert, so it can be polled inside waitFor.
     */
    private fun shows(text: String) = rule.onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty()

    private fun openHome(koin: Koin) { nav = rule.openAppGraphHome(koin) }

    @Test
    fun aListTabShowsOnlyTheListsChats() {
        // List w holds only c1.
        val koin = start("", list("w", "Work") to setOf("c1"))
        openHome(koin)
        // idle() runs inside each poll so that the graph settles before the tree is read.
        waitFor { idle(); shows("Work") && shows("Sara") }
        rule.onNodeWithText("Work").performClick()
        // The Work tab shows c1's chat and hides c2's.
        waitFor { idle(); shows("Ali") && !shows("Sara") }
        // The ALL chip leaves the list.
        rule.onNodeWithText(runBlocking { getString(Res.string.ip_ktor) }).performClick()
        waitFor { idle(); shows("Sara") }
    }

    @Test
    fun theSelectionBarsAddToListPutsTheChatInTheList() {
        // List w starts with c2, and the test adds c1.
        val koin = start("", list("w", "Work") to setOf("c2"))
        openHome(koin)
        waitFor { idle(); shows("Ali") }
        // A long press selects the chat and brings up the selection bar.
        rule.onNodeWithText("Ali").performTouchInput { longClick() }
        idle()
        // The selection bar's button is found by the content description that the string provider
        // supplies.
        rule.onNodeWithContentDescription(runBlocking { getString(StringResourceProvider(22).invoke() as StringResource) }).performClick()
        // The sheet's row, under the list's tab.
        waitFor { idle(); rule.onAllNodesWithText("Work").fetchSemanticsNodes().size == 2 }
        rule.onAllNodesWithText("Work").onLast().performClick()
        idle()
        // Save sends the membership change out as a folder sync.
        rule.onNodeWithText(runBlocking { getString(app.home.resources.ResourceKeys.chatListSave.value) }).performClick()
        idle()
        answerFolderSync(koin)
        // After the ack, list w holds both chats.
        waitFor { koin.get<ChatListRepository>().observeChatIdsInList("w").first() == setOf("c1", "c2") }
    }

    @Test
    fun uncheckingAListInTheAddToListSheetTakesTheChatOut() {
        val koin = start("", list("w", "Work") to setOf("c1", "c2"))
        val home = koin.get<HomePageViewModel>()
        // Waits for the list and both chats to load before selecting.
        waitFor { home.currentState.chatLists.isNotEmpty() && home.currentState.chatList.size == 2 }
        // Each event runs in its own coroutine, and one that waits for the state lock can be overtaken by the next: each step
        // is awaited before the one that reads it.
        home.onEvent(OnLongPressConversation("c1"))
        waitFor { home.currentState.selectedChatIds == setOf("c1") }
        home.onEvent(HomeEvent.OpenAddToListSheet)
        waitFor { home.currentState.addToListBaselineListIds == setOf("w") }
        home.onEvent(OnToggleAddToListFolder("w"))
        waitFor { home.currentState.addToListDraftListIds.isEmpty() }
        home.onEvent(HomeEvent.SaveListMembership)
        answerFolderSync(koin)
        // c1 has left list w and c2 remains.
        waitFor { koin.get<ChatListRepository>().observeChatIdsInList("w").first() == setOf("c2") }
    }

    @Test
    fun aNewListOpensTheMembersPageUntilTheListsAreFull() {
        // Ten lists with ids l0 to l9, each with sortOrder equal to its index and each holding c1.
        val koin = start("", *Array(10) { list("l$it", "L$it", it) to setOf("c1") })
        val home = koin.get<HomePageViewModel>()
        waitFor { home.currentState.chatLists.size == 10 }
        home.onEvent(HomeEvent.NewChatList)
        // With ten lists, a new list shows the limit dialog.
        waitFor { home.currentState.showFolderLimitDialog }
        // The delete goes straight to the repository and drops the count to nine, which home must
        // observe.
        runBlocking { koin.get<ChatListRepository>().deleteList("l9") }
        waitFor { home.currentState.chatLists.size == 9 }
        val opened = CompletableDeferred<Any>()
        // UNDISPATCHED starts the collection before the events below are sent, so the navigation
        // event cannot be missed.
        val collector = CoroutineScope(Dispatchers.Default).launch(start = CoroutineStart.UNDISPATCHED) {
            // Events that are not Navigate are skipped. The first navigation command completes the
            // deferred, and later calls to complete are ignored.
            home.events.collect { opened.complete((it as? Navigate)?.navigationCommand ?: return@collect) }
        }
        // The dialog is dismissed and a new list is requested again, now under the limit.
        listOf(HomeEvent.DismissFolderLimitDialog, HomeEvent.NewChatList).forEach(home::onEvent)
        // The command goes to the members page with the destination's default arguments.
        assertEquals(HomeGraphDestinations.EditChatListMembersDestination(), runBlocking { (opened.await() as NavigateToScreen).destination })
        collector.cancel()
    }

    @Test
    fun aListMadeOnTheMembersPageIsSyncedAndShownOnHome() {
        // No lists are inserted, and the decrypted plaintext is empty.
        val koin = start()
        val home = koin.get<HomePageViewModel>()
        // The lists page's new list opens the members page without a list id.
        val page = koin.get<EditChatListMembersViewModel> { parametersOf(SavedStateHandle(mapOf("listId" to ""))) }
        // c1 must be among the page's chats before it is toggled.
        waitFor { page.currentState.chats.any { it.id == "c1" } }
        listOf(EditChatListMembersEvent.ListNameChanged("Work"), EditChatListMembersEvent.ChatToggled(ali)).forEach(page::sendEvent)
        waitFor { page.currentState.listName == "Work" && page.currentState.selectedChatIds == setOf("c1") }
        page.sendEvent(EditChatListMembersEvent.SaveClicked)
        answerFolderSync(koin)
        // Home shows the new list once it is stored after the ack.
        waitFor { home.currentState.chatLists.map { it.name } == listOf("Work") }
    }

    @Test
    fun editingAListStartsFromItsNameAndChatsAndTakesAChatOut() {
        val koin = start("", list("w", "Work") to setOf("c1", "c2"))
        // The list tab's menu opens the members page with the list's id.
        val page = koin.get<EditChatListMembersViewModel> { parametersOf(SavedStateHandle(mapOf("listId" to "w"))) }
        // The page starts from list w's stored name and both of its chats.
        waitFor { page.currentState.listName == "Work" && page.currentState.selectedChatIds == setOf("c1", "c2") }
        // Toggling a selected chat unselects it.
        page.sendEvent(EditChatListMembersEvent.ChatToggled(ali))
        waitFor { page.currentState.selectedChatIds == setOf("c2") }
        page.sendEvent(EditChatListMembersEvent.SaveClicked)
        answerFolderSync(koin)
        // Only c2 is left in w after the ack.
        waitFor { koin.get<ChatListRepository>().observeChatIdsInList("w").first() == setOf("c2") }
    }

    @Test
    fun renamingAListFromHomeStoresTheNewName() {
        val koin = start("", list("w", "Work") to setOf("c1"))
        val home = koin.get<HomePageViewModel>()
        waitFor { home.currentState.chatLists.isNotEmpty() }
        home.onEvent(HomeEvent.ShowRenameChatList("w"))
        // The rename dialog is open for w before the new name is typed.
        waitFor { home.currentState.renameChatListId == "w" }
        home.onEvent(OnRenameChatListNameChanged("Job"))
        waitFor { home.currentState.renameChatListName == "Job" }
        home.onEvent(HomeEvent.ConfirmRenameChatList)
        answerFolderSync(koin)
        // The name is stored and the rename dialog state is cleared.
        waitFor { home.currentState.chatLists.map { it.name } == listOf("Job") && home.currentState.renameChatListId == null }
    }

    @Test
    fun deletingTheShownListFromHomeDropsItAndShowsAllChats() {
        val koin = start("", list("w", "Work") to setOf("c1"))
        val home = koin.get<HomePageViewModel>()
        waitFor { home.currentState.chatLists.isNotEmpty() }
        // Both events are sent back to back, and the wait below checks that both landed.
        listOf(OnSelectChatList("w"), OnDeleteChatListClick("w")).forEach(home::onEvent)
        waitFor { home.currentState.selectedChatListId == "w" && home.currentState.deleteChatListId == "w" }
        home.onEvent(HomeEvent.ConfirmDeleteChatList)
        answerFolderSync(koin)
        // Deleting the shown list also clears the selection, so home goes back to all chats.
        waitFor { home.currentState.chatLists.isEmpty() && home.currentState.selectedChatListId == null }
    }

    @Test
    fun reorderingTheListsFromHomeStoresTheOrder() {
        // w has sortOrder 0 and f has 1.
        val koin = start("", list("w", "Work", 0) to setOf("c1"), list("f", "Family", 1) to setOf("c2"))
        val home = koin.get<HomePageViewModel>()
        waitFor { home.currentState.chatLists.size == 2 }
        home.onEvent(HomeEvent.ShowChatListReorderSheet(true))
        waitFor { home.currentState.showChatListReorderSheet }
        // Asks for f first, which reverses the stored order.
        home.onEvent(OnConfirmChatListReorder(listOf("f", "w")))
        answerFolderSync(koin)
        waitFor { home.currentState.chatLists.map { it.id } == listOf("f", "w") }
    }

    @Test
    fun aListMadeOnAnotherDeviceShowsOnHome() {
        // What the incoming ciphertext decrypts to: a SETUP operation creating list h, named Home,
        // that holds c2.
        val koin = start("""{"operation":"SETUP","id":"h","name":"Home","chatIds":["c2"],"order":0}""")
        val home = koin.get<HomePageViewModel>()
        // An incoming folder sync from d2; decrypt ignores the ciphertext and returns the
        // plaintext above.
        play(koin, SocketEventType.CHAT_FOLDER_SYNC, """{"senderDeviceId":"d2","ciphertext":"x"}""")
        waitFor { home.currentState.chatLists.map { it.name } == listOf("Home") }
        home.onEvent(OnSelectChatList("h"))
        // Selecting h shows only c2, the chat that the synced list named.
        waitFor { home.currentState.selectedListChatIds == setOf("c2") }
    }
}
