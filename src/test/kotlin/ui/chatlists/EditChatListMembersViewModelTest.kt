/*
 * Drives EditChatListMembersViewModel through its events with reflective fakes and checks what
 * reaches the update use case, the direct-chat and contact repositories and the event stream.
 * viewModel() wires the fakes, starts collecting events on Main under the collector job, and waits
 * until the contacts have loaded before a test sends anything. The heldLists hook lets a test
 * freeze the view model inside its lists read, so a second save tap can arrive while the first is
 * pending. UnconfinedTestDispatcher on Main runs launched work at once, so most assertions follow
 * the event directly.
 */
package ui.chatlists

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.base.Navigate
import app.base.StatefulComponent
import app.chat.status.ChatType
import app.navigation.NavigateBack
import dataModel.Chat
import dataModel.ChatList
import dataModel.Contact
import entity.ResultState
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.ChatListRepository
import repository.ChatRepository
import repository.ContactRepository
import repository.DirectChatRepository
import useCase.CreateChatListUseCase
import useCase.GetChatsUseCase
import useCase.MigratePendingFolderContactsUseCase
import useCase.UpdateChatListUseCase

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class EditChatListMembersViewModelTest {
    /**
     * Each call to the update use case as (list id, name, chat ids).
     */
    private val updates = mutableListOf<Triple<String, String, Set<String>>>()
    private val directChatsFor = mutableListOf<String>()
    private val savedContacts = mutableListOf<Contact>()
    /**
     * Everything the view model emits on events, filled by the collector launched in viewModel().
     */
    private val events = mutableListOf<StatefulComponent>()
    /** When set, reading the lists waits here until the test answers. */
    private var heldLists: MutableList<Continuation<List<ChatList>>>? = null

    /**
     * The answer lambda handles chosen method names; when it returns null, a default is chosen by
     * the method's shape so unlisted calls still get a value of a usable kind.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray()) ?: when {
                // Boolean results must be a non-null false, because a proxy returning null for a
                // primitive return type throws.
                method.returnType == Boolean::class.javaPrimitiveType -> false
                // Plural getters get an empty flow, other getters null, and every other method
                // Unit.
                method.name.startsWith("get") && method.name.endsWith("s") -> emptyFlow<Any>()
                method.name.startsWith("get") -> null
                else -> Unit
            }
        } as T

    private val anna = Contact(id = "k1", userId = "u-anna", mobileNumber = "+100")
    /**
     * getChats emits one empty list instead of the default flow that emits nothing; the same fake
     * serves GetChatsUseCase and the view model.
     */
    private val chatRepository = fake<ChatRepository> { name, _ -> if (name == "getChats") flowOf(emptyList<Chat>()) else null }
    /**
     * Parent job of the event collector, cancelled in tearDown so the collection ends with the
     * test.
     */
    private val collector = Job()

    /**
     * When heldLists is set, getLists stores its Continuation (the last argument of the suspend
     * call) and returns COROUTINE_SUSPENDED, keeping the caller suspended until the test resumes
     * it; otherwise it returns existing. After building, it polls up to 250 times, idling the main
     * looper and sleeping 20 ms while otherContacts is empty, about five seconds at most.
     */
    private fun viewModel(listId: String, existing: List<ChatList> = emptyList()) = EditChatListMembersViewModel(
        SavedStateHandle(mapOf("listId" to listId)),
        GetChatsUseCase(chatRepository, fake()),
        fake<ChatListRepository> { name, a ->
            @Suppress("UNCHECKED_CAST")
            if (name == "getLists") heldLists?.let { it += a.last() as Continuation<List<ChatList>>; COROUTINE_SUSPENDED } ?: existing else null
        },
        fake<CreateChatListUseCase>(),
        object : UpdateChatListUseCase {
            // Records the request and always reports success with code 200.
            override suspend fun invoke(listId: String, name: String, chatIds: Set<String>): ResultState<Unit> {
                updates += Triple(listId, name, chatIds)
                return ResultState.Success(Unit, 200)
            }
        },
        fake<ContactRepository> { name, a ->
            when (name) {
                "getAllContacts" -> flowOf(listOf(anna))
                "getContactByUserId" -> anna
                "saveContacts" -> { @Suppress("UNCHECKED_CAST") savedContacts += a[0] as List<Contact>; Unit }
                else -> null
            }
        },
        chatRepository,
        object : DirectChatRepository by fake<DirectChatRepository>() {
            // Returns "dc-" plus the peer id, the id the save test expects in the list's chats and
            // on the saved contact.
            override suspend fun createDirectChat(peerUserId: String, peerDisplayName: String?): String {
                directChatsFor += peerUserId
                return "dc-$peerUserId"
            }
        },
        fake(),
        object : MigratePendingFolderContactsUseCase { override suspend fun invoke() = Unit },
    ).also { vm ->
        CoroutineScope(Dispatchers.Main + collector).launch { vm.events.collect { events += it } }
        // A person acts once the page has loaded (its contacts are listed).
        repeat(250) { if (vm.currentState.otherContacts.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
    }

    private fun chat(id: String) = Chat(id = id, type = ChatType.GROUP, title = "Chat $id")

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        // Stops the event collection launched in viewModel().
        collector.cancel()
        Dispatchers.resetMain()
        // Runs any tasks still queued on the main looper before the next test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun toggledChatsAndAContactReachTheRepositoryOnSave() {
        val vm = viewModel("L1")
        vm.sendEvent(EditChatListMembersEvent.ListNameChanged("Work"))
        vm.sendEvent(EditChatListMembersEvent.ChatToggled(chat("c1")))
        vm.sendEvent(EditChatListMembersEvent.ChatToggled(chat("c2")))
        vm.sendEvent(EditChatListMembersEvent.ChatToggled(chat("c2")))
        vm.sendEvent(EditChatListMembersEvent.ContactToggled(anna))
        // c2's second toggle removed it, and the contact toggle adds nothing to selectedChatIds;
        // the contact becomes a chat id only during save.
        assertEquals(setOf("c1"), vm.currentState.selectedChatIds)

        vm.sendEvent(EditChatListMembersEvent.SaveClicked)

        // Save creates a direct chat with the toggled contact, adds its id "dc-u-anna" to the
        // selected ids, and updates the list once with the edited name.
        assertEquals(listOf(Triple("L1", "Work", setOf("c1", "dc-u-anna"))), updates)
        assertEquals(listOf("u-anna"), directChatsFor)
        // The contact is saved back carrying its new direct chat id.
        assertEquals("dc-u-anna", savedContacts.single().directChatId)
        assertTrue(events.any { it is Navigate && it.navigationCommand == NavigateBack })
    }

    @Test
    fun aNameAnotherListHasIsFlaggedAndNotSaved() {
        // The other list's name differs only in case and a trailing space, and still counts as a
        // duplicate.
        val vm = viewModel("L1", existing = listOf(ChatList(id = "L2", name = "Home ", sortOrder = 0, createdAt = 0, updatedAt = 0)))
        vm.sendEvent(EditChatListMembersEvent.ListNameChanged("home"))
        assertTrue(vm.currentState.isDuplicateName)
        vm.sendEvent(EditChatListMembersEvent.SaveClicked)
        // A flagged name blocks the save entirely.
        assertTrue(updates.isEmpty())
    }

    @Test
    fun aSecondSaveTapWhileTheFirstIsCheckingTheNameSavesOnce() {
        val vm = viewModel("L1")
        vm.sendEvent(EditChatListMembersEvent.ListNameChanged("Work"))
        vm.sendEvent(EditChatListMembersEvent.ChatToggled(chat("c1")))
        // From here every getLists call parks its continuation in held instead of answering.
        val held = mutableListOf<Continuation<List<ChatList>>>().also { heldLists = it }
        vm.sendEvent(EditChatListMembersEvent.SaveClicked)
        vm.sendEvent(EditChatListMembersEvent.SaveClicked)
        // Cleared before resuming, so any later lists read answers at once instead of being held
        // again.
        heldLists = null
        held.forEach { it.resume(emptyList()) }
        shadowOf(Looper.getMainLooper()).idle()
        // Despite two taps, exactly one update reaches the use case.
        assertEquals(listOf(Triple("L1", "Work", setOf("c1"))), updates)
    }
}
