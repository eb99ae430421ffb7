/*
 * Checks the locked chats view model on its own. Proxy repositories answer only the methods it is
 * expected to call and throw on any other, so an unexpected call fails the test. The chats come
 * from a mutable list that a fake delete removes from, and the secret code is a plain 2468. The
 * tests drive unlocking, opening, selection and delete confirmation through events and methods.
 * Main runs unconfined, so state can be asserted right after each call.
 */
package view.lockedChats

import app.base.Navigate
import app.chat.status.ChatType
import app.navigation.NavigateToScreen
import clock.ClockUtil
import dataModel.Chat
import entity.ResultState
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import navigation.destinations.ChatGraphDestinations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.ChatRepository
import repository.UserRepository
import useCase.DeleteChatUseCase
import useCase.LockChatUseCase

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class LockedChatsViewModelTest {
    /**
     * Two locked chats, one direct and one group; every list assertion expects the ids c1 and g1
     * in this order.
     */
    private val locked = listOf(
        Chat(id = "c1", type = ChatType.DIRECT, title = "Ann", receiverId = "u1", isLocked = true),
        Chat(id = "g1", type = ChatType.GROUP, title = "Team", isLocked = true),
    )

    /**
     * getLockedChats answers a snapshot of this list, so a delete that removes from it shows up on
     * the next read.
     */
    private val stored = locked.toMutableList()

    private val chatRepository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChatRepository::class.java)) { _, m, _ ->
        when (m.name) {
            "getLockedChats" -> stored.toList()
            "prefetchRecentMessages" -> Unit
            else -> error("unexpected ${m.name}")
        }
    } as ChatRepository

    // A plain stored secret code "2468", no salted verifier.
    private val userRepository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, m, _ ->
        when (m.name) {
            "getChatLockSecretCode" -> "2468"
            "getChatLockSecretCodeSalt", "getChatLockSecretCodeVerifier" -> null
            "isChatLockSecretCodeActive", "isChatLockLinkedBannerDismissed" -> false
            else -> error("unexpected ${m.name}")
        }
    } as UserRepository

    /**
     * Builds a proxy of any interface whose every call throws, for collaborators a test must not
     * reach.
     */
    private val unused = { c: Class<*> -> Proxy.newProxyInstance(javaClass.classLoader, arrayOf(c)) { _, m, _ -> error("unexpected ${m.name}") } }

    /**
     * Deleting throws by default; only the confirmed-delete test passes a working use case.
     */
    private fun viewModel(deleteChat: DeleteChatUseCase = unused(DeleteChatUseCase::class.java) as DeleteChatUseCase) =
        LockedChatsViewModel(chatRepository, unused(LockChatUseCase::class.java) as LockChatUseCase, deleteChat, userRepository)

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        // No unlock window left over from another test.
        ClockUtil::class.java.getDeclaredField("unlockedUntil").apply { isAccessible = true }.setLong(null, 0L)
    }

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun theLockedChatsStayHiddenUntilTheRightSecretCodeOpensThem() {
        val vm = viewModel()
        // The list is loaded at once, while access is not granted and the sheet asking for the
        // code is shown.
        assertEquals(listOf("c1", "g1"), vm.currentState.chatList.map { it.id })
        assertFalse(vm.currentState.isLoading)
        assertFalse(vm.currentState.folderAccessGranted)
        assertTrue(vm.currentState.showSecretCodeUnlockSheet)

        vm.onSecretCodeChanged("1357")
        vm.onSecretCodeSubmit()
        assertTrue(vm.currentState.secretCodeUnlockIncorrect)
        assertFalse(vm.currentState.folderAccessGranted)

        // Spaces around the right code are accepted: " 2468 " grants access, hides the sheet and
        // clears the typed input.
        vm.onSecretCodeChanged(" 2468 ")
        vm.onSecretCodeSubmit()
        assertTrue(vm.currentState.folderAccessGranted)
        assertFalse(vm.currentState.showSecretCodeUnlockSheet)
        assertEquals("", vm.currentState.secretCodeUnlockInput)
    }

    @Test
    fun tappingALockedGroupOpensItsGroupChat() = runBlocking {
        val vm = viewModel()
        // Collection starts before the click, on an unconfined dispatcher, so the single
        // navigation event is caught; withTimeout fails the test after 5 seconds without it.
        val event = async(Dispatchers.Unconfined) { withTimeout(5_000) { vm.events.first() } }
        vm.onEvent(OnClickConversation("g1"))
        val destination = ((event.await() as Navigate).navigationCommand as NavigateToScreen).destination
        // The group title comes from the stored chat's title, Team.
        assertEquals(ChatGraphDestinations.GroupChatDestination(chatId = "g1", groupTitle = "Team"), destination)
    }

    @Test
    fun aLongPressStartsSelectionAndTappingTheLastSelectedChatEndsIt() {
        val vm = viewModel()
        vm.onEvent(OnLongPressConversation("c1"))
        assertEquals(setOf("c1"), vm.currentState.selectedChatIds)
        // While selecting, a tap toggles a chat instead of opening it. Here g1 joins the
        // selection, and tapping both chats off again empties it, which ends selection mode.
        vm.onEvent(OnClickConversation("g1"))
        assertEquals(setOf("c1", "g1"), vm.currentState.selectedChatIds)
        vm.onEvent(OnClickConversation("c1"))
        vm.onEvent(OnClickConversation("g1"))
        assertFalse(vm.currentState.isSelectionMode)
    }

    @Test
    fun askingToDeleteTheSelectedChatsRequestsTheConfirmationDialogForTheirCount() = runBlocking {
        val vm = viewModel()
        vm.onEvent(OnLongPressConversation("c1"))
        vm.onEvent(OnClickConversation("g1"))
        val request = async(Dispatchers.Unconfined) { withTimeout(5_000) { vm.confirmationRequests.first() } }
        vm.onEvent(LockedChatsEvent.OnDeleteSelected)
        // The request carries the number of selected chats: c1 and g1 make 2.
        assertEquals(2, request.await())
    }

    @Test
    fun aConfirmedDeleteTakesTheDeletedChatsOffThePage() {
        // Answers every call by removing the chat whose id is the first argument and reporting
        // success.
        val deleteChat = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DeleteChatUseCase::class.java)) { _, _, a ->
            stored.removeAll { it.id == a[0] }
            ResultState.Success(Unit, 200)
        } as DeleteChatUseCase
        val vm = viewModel(deleteChat)
        vm.onEvent(OnLongPressConversation("c1"))
        // Confirms with 1 while only c1 is selected; afterwards only g1 is listed.
        vm.confirmPendingAction(1)
        assertEquals(listOf("g1"), vm.currentState.chatList.map { it.id })
    }
}
