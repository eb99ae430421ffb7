/*
 * Tests HomePageViewModel's chat list, selection, deletion, locked-chat unlocking, secret-code and
 * invite flows, building the view model almost entirely from dynamic proxies. Every proxy sends
 * each call through one shared map of answers keyed by method name and adds that name to a call
 * log. A test sets behaviour by writing into the map and checks what ran by reading the log.
 * Hand-written objects replace a use case where a test needs to control timing or results. Around
 * each test, Main becomes an unconfined test dispatcher, so the view model's coroutines on it run
 * eagerly inside onEvent.
 */
package view

import androidx.test.core.app.ApplicationProvider
import app.base.HandleError
import app.base.Navigate
import app.chat.status.ChatType
import app.core.FileUtils
import app.incomingcall.IncomingCallDisplayAccess
import app.navigation.NavigateToScreen
import app.upload.NetworkDisconnectionUseCase
import app.upload.ResendUnsentMessagesUseCase
import dataModel.Chat
import entity.ErrorEntity
import entity.ResultState
import java.lang.reflect.Proxy
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import navigation.destinations.ChatGraphDestinations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import security.ChatLockSecretCodeVerifier
import useCase.GetChatsUseCase

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class HomePageViewModelTest {
    /**
     * Fixtures for the selection and delete tests, which refer to these chats by the ids "c1" and
     * "g1".
     */
    private val direct = Chat(id = "c1", type = ChatType.DIRECT, title = "Ali")
    private val group = Chat(id = "g1", type = ChatType.GROUP, title = "Team")

    /**
     * Methods answered by the fakes, by name; any other call fails (the view model's jobs report it). No chats by
     * default: the chat list arrives from a background thread, which must not race Dispatchers.resetMain.
     */
    private val answers = mutableMapOf<String, Any?>(
        "getUserIdValue" to "me",
        "isHideLockedChats" to false,
        "shouldPromptTwoFactorReminder" to false,
        "getChats" to emptyFlow<List<Chat>>(),
    )
    /**
     * Name of each proxied method called, in order. Tests clear it to see only the calls made
     * after a given point.
     */
    private val calls = mutableListOf<String>()

    /**
     * The proxy picks an answer by method name alone, so overloads and arguments are ignored. A
     * name missing from answers throws.
     */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            calls += m.name
            // `in` checks for the key, so an answer stored as null (such as getChatLockSecretCode)
            // is returned as null and not treated as missing.
            if (m.name in answers) answers[m.name] else error("unexpected ${m.name}")
        } as T

    /**
     * Every constructor argument is a proxy except the four use cases a test may replace and the
     * concrete classes that wrap proxies or need a Context. Arguments are positional, so their
     * order must match the constructor.
     */
    private fun viewModel(
        invite: useCase.GetInviteTextUseCase = fake(),
        delete: useCase.DeleteChatUseCase = fake(),
        lock: useCase.LockChatUseCase = fake(),
        clear: useCase.ClearChatUseCase = fake(),
    ): HomePageViewModel {
        // Robolectric's application, needed by FileUtils and IncomingCallDisplayAccess.
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        return HomePageViewModel(
            fake(), fake(), GetChatsUseCase(fake(), fake()),
            ResendUnsentMessagesUseCase(fake(), fake(), fake(), fake(), fake(), FileUtils(context)),
            NetworkDisconnectionUseCase(fake(), fake(), fake()),
            delete, fake(), fake(), lock, fake(), fake(),
            useCase.UploadSignalKeysUseCase(fake()), useCase.RefreshSignalKeysUseCase(fake()),
            fake(), fake(), fake(), fake(), fake(), clear, fake(), fake(), fake(), fake(), fake(),
            fake(), fake(), fake(), fake(), fake(), IncomingCallDisplayAccess(context), invite,
        )
    }

    /**
     * With an unconfined Main, work the view model launches there runs at once, so assertions can
     * follow onEvent directly.
     */
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    /**
     * Restores Main so the test dispatcher does not carry into the next test.
     */
    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun theRepositorysChatsBecomeTheHomeList() = runBlocking {
        answers["getChats"] = flowOf(listOf(direct, group))
        val vm = viewModel()
        val state = withTimeout(5_000) { vm.uiState.first { it.chatList.isNotEmpty() } }
        assertEquals(listOf(direct, group), state.chatList)
        assertEquals("me", state.myUserId)
    }

    /**
     * With isSocketReady false, deleting the selected direct chat must emit exactly one
     * HandleError with response code 902. It must also leave nothing pending, keep the selection
     * and never reach a use case.
     */
    @Test
    fun deletingADirectChatWhileTheSocketIsDownDeletesNothingAndShowsTheServerError() =
        runTest(UnconfinedTestDispatcher()) {
            answers["isSocketReady"] = false
            val vm = viewModel()
            val events = mutableListOf<Any>()
            // The collector runs in backgroundScope, so it is cancelled when the body ends. With
            // the unconfined dispatcher it is subscribed before onEvent runs.
            backgroundScope.launch { vm.events.toList(events) }
            vm.updateState { copy(chatList = listOf(direct), selectedChatIds = setOf("c1"), isSelectionMode = true) }
            // Drops the calls made during construction, so the "invoke" check covers only the
            // delete.
            calls.clear()
            vm.onEvent(HomeEvent.DeleteSelectedChats(preferAdminExit = false))
            assertEquals(902, (events.single() as HandleError).error.responseCode)
            assertEquals(emptySet<String>(), vm.currentState.pendingDeleteChatIds)
            assertEquals(setOf("c1"), vm.currentState.selectedChatIds)
            // A use-case proxy would log "invoke", so its absence shows that no use case ran.
            assertTrue("invoke" !in calls)
        }

    @Test
    fun aSecondDeleteWhileTheFirstIsRunningDeletesBothChats() = runTest(UnconfinedTestDispatcher()) {
        answers["isSocketReady"] = true
        val firstDeleteAnswered = CompletableDeferred<Unit>()
        val deleted = mutableListOf<String>()
        val vm = viewModel(delete = object : useCase.DeleteChatUseCase {
            override suspend fun invoke(chatId: String, isGroup: Boolean, forMe: Boolean): useCase.BoolResult {
                // Keeps the delete of c1 suspended until the deferred completes, after the second
                // request has been made.
                if (chatId == "c1") firstDeleteAnswered.await()
                deleted += chatId
                return ResultState.Success(Unit, 200)
            }
        })
        val other = Chat(id = "c2", type = ChatType.DIRECT, title = "Sara")
        vm.updateState { copy(chatList = listOf(direct, other), selectedChatIds = setOf("c1"), isSelectionMode = true) }
        vm.onEvent(HomeEvent.DeleteSelectedChats(preferAdminExit = false))
        vm.updateState { copy(selectedChatIds = setOf("c2"), isSelectionMode = true) }
        vm.onEvent(HomeEvent.DeleteSelectedChats(preferAdminExit = false))
        // Releasing c1 lets both deletes finish before the assertions, since everything runs on
        // the unconfined dispatcher.
        firstDeleteAnswered.complete(Unit)
        assertEquals(listOf("c1", "c2"), deleted)
        // Both ids must have left the pending set once their deletes finished.
        assertEquals(emptySet<String>(), vm.currentState.pendingDeleteChatIds)
    }

    @Test
    fun unlockAndClearKeepsAChatLockedWhenItsMessagesCouldNotBeCleared() = runTest(UnconfinedTestDispatcher()) {
        // Answers for the locked-chat lookup and the secret-code checks, with no secret code
        // active.
        answers += mapOf(
            "getLockedChats" to listOf(direct), "isChatLockSecretCodeActive" to false,
            "getChatLockSecretCode" to null, "setHideLockedChats" to Unit,
        )
        val unlocked = mutableListOf<String>()
        val vm = viewModel(
            lock = object : useCase.LockChatUseCase {
                override suspend fun invoke(chatId: String, isLocked: Boolean): useCase.BoolResult {
                    unlocked += chatId
                    return ResultState.Success(Unit, 200)
                }
            },
            clear = object : useCase.ClearChatUseCase {
                // Every clear returns an error with code 500.
                override suspend fun invoke(chatId: String, isGroup: Boolean) =
                    ResultState.Error<Unit>(ErrorEntity.Error("x", "x", "x", 500))
            },
        )
        vm.onEvent(HomeEvent.UnlockAndClearLockedChats)
        assertEquals(emptyList<String>(), unlocked)
        assertTrue("setHideLockedChats" in calls)
    }

    @Test
    fun aLongPressStartsSelectionAndUntickingTheLastChatEndsIt() = runTest(UnconfinedTestDispatcher()) {
        val vm = viewModel()
        vm.onEvent(OnLongPressConversation("c1"))
        vm.onEvent(OnClickConversation("g1", null))
        assertEquals(setOf("c1", "g1"), vm.currentState.selectedChatIds)
        vm.onEvent(OnClickConversation("c1", null))
        vm.onEvent(OnClickConversation("g1", null))
        assertTrue(!vm.currentState.isSelectionMode && vm.currentState.selectedChatIds.isEmpty())
    }

    @Test
    fun backInSelectionModeDropsTheSelection() = runTest(UnconfinedTestDispatcher()) {
        val vm = viewModel()
        vm.onEvent(OnLongPressConversation("c1"))
        vm.onEvent(HomeEvent.Back)
        assertTrue(!vm.currentState.isSelectionMode && vm.currentState.selectedChatIds.isEmpty())
    }

    @Test
    fun onlyTheOwnerDeletesAGroupForEveryoneOtherMembersLeaveIt() = runBlocking {
        answers["isCurrentUserMember"] = true
        val vm = viewModel()
        answers["getMemberRole"] = "owner"
        assertEquals(ChatDeleteAction.DeleteGroupRemote, vm.resolveDeleteAction(group, preferAdminExit = true))
        answers["getMemberRole"] = "MEMBER"
        assertEquals(ChatDeleteAction.ExitAndWipe, vm.resolveDeleteAction(group, preferAdminExit = true))
        assertEquals(ChatDeleteAction.ClearChat, vm.resolveDeleteAction(group, preferAdminExit = false))
    }

    @OptIn(ExperimentalEncodingApi::class)
    @Test
    fun aWrongSecretCodeIsClearedAndTheRightOneOpensTheLockedChats() = runBlocking {
        // A fixed 16-byte salt (bytes 0 to 15) makes the derived verifier the same on every run.
        val salt = ByteArray(16) { it.toByte() }
        answers["getChatLockSecretCodeSalt"] = Base64.encode(salt)
        answers["getChatLockSecretCodeVerifier"] =
            Base64.encode(ChatLockSecretCodeVerifier.deriveKey(32, "2468".encodeToByteArray(), salt))
        val vm = viewModel()

        vm.updateState { copy(showSecretCodeUnlockSheet = true, secretCodeUnlockInput = "1357") }
        vm.onEvent(HomeEvent.SubmitLockedChatsSecretCode)
        // Submission has ended and the input is empty: this marks the wrong code as rejected.
        withTimeout(10_000) { vm.uiState.first { !it.secretCodeUnlockSubmitting && it.secretCodeUnlockInput.isEmpty() } }
        assertTrue(vm.currentState.showSecretCodeUnlockSheet)

        // Starting undispatched subscribes the collector before the second submit, so a Navigate
        // emitted at once is not missed.
        val navigation = async(start = CoroutineStart.UNDISPATCHED) { vm.events.first { it is Navigate } as Navigate }
        vm.updateState { copy(secretCodeUnlockInput = " 2468 ") }
        vm.onEvent(HomeEvent.SubmitLockedChatsSecretCode)
        val nav = withTimeout(10_000) { navigation.await() }.navigationCommand as NavigateToScreen
        assertEquals(ChatGraphDestinations.LockedChatsScreen, nav.destination)
        assertTrue(!vm.currentState.showSecretCodeUnlockSheet)
    }

    @Test
    fun inviteOpensTheSheetWithTheServersTextAndWithoutOneShowsTheServerError() = runTest(UnconfinedTestDispatcher()) {
        // Mutable, so the same use case answers blank first and real text later.
        var inviteText: String? = " "
        val vm = viewModel(object : useCase.GetInviteTextUseCase {
            override suspend fun invoke() = Result.success(inviteText)
        })
        val events = mutableListOf<Any>()
        backgroundScope.launch { vm.events.toList(events) }
        vm.onEvent(HomeEvent.InviteUsers)
        assertEquals(902, (events.single() as HandleError).error.responseCode)
        assertTrue(!vm.currentState.showShareSheet)

        inviteText = "Join me"
        vm.onEvent(HomeEvent.InviteUsers)
        // The selected package name is stored as shareSheetTarget, next to the sheet's text.
        vm.onEvent(HomeEvent.ShareTargetSelected("org.sms"))
        assertEquals(Triple(true, "Join me", "org.sms"), vm.currentState.run { Triple(showShareSheet, shareSheetText, shareSheetTarget) })
        vm.onEvent(HomeEvent.DismissShareSheet)
        assertTrue(!vm.currentState.showShareSheet && vm.currentState.shareSheetText == null)
    }
}
