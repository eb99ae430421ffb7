/*
 * Resolves the sessions and group members view models through startApp, which receives one extra
 * module: chat-socket holders in the first test and a proxied group repository in the second. The
 * first test injects a GET_MY_FULL_DEVICES_ACK message into the socket event handler and waits
 * until the UI state lists the devices. The second selects a successor, confirms leaving, and
 * waits until the proxy has recorded two calls. Each test replaces Main with an unconfined test
 * dispatcher and restores it in finally. Teardown stops Koin and empties
 * CallStateHolder.connectionState.
 */
package app.di3

import androidx.lifecycle.SavedStateHandle
import app.group.members.GroupViewModel
import app.group.members.ListMembersGroupEvent
import entity.ResultState
import app.sessions.SessionsUiState
import app.sessions.SessionsViewModel
import app.socket.CallStateHolder
import app.socket.ChatSocketDataSource
import app.socket.ChatSocketDataSourceImpl
import events.SocketEventType
import json.MessageJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import repository.GroupRepository
import repository.SessionsRepositoryImpl

/** The sessions, new-contact and group members pages' dependencies, resolved from the app's Koin lists. */
@RunWith(RobolectricTestRunner::class)
class SessionDependenciesTest {

    @Before
    fun setUp() {
        // Writes the session key before each test so startApp can build the session-dependent
        // parts.
        storeSessionKey()
    }

    @After
    fun tearDown() {
        // Stopping Koin lets the next test start a fresh global context.
        stopKoin()
        // The sessions cache is process-wide.
        CallStateHolder.connectionState.value = emptyList<Any>()
    }

    @Test
    fun theSessionsPageListsTheDevicesTheServersAckGives() {
        // With an unconfined Main, view-model coroutines start running as soon as they are
        // launched, on the test thread.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        try {
            val koin = startApp(chatSocketHolders())
            val viewModel = koin.get<SessionsViewModel>()
            // Confirms the use case got the real SessionsRepositoryImpl rather than an overridden
            // binding.
            assertEquals(SessionsRepositoryImpl::class.java, viewModel.sessionsUseCase.sessionsRepository.javaClass)

            // The server answers the page's full-devices request on the chat socket.
            (koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl).socketEventHandler.handleMessage(
                SocketEventType.GET_MY_FULL_DEVICES_ACK,
                MessageJson("""{"data":{"devices":[{"deviceId":"d1","platform":"android"},{"deviceId":"d2","platform":"ios","displayName":"Laptop"}]}}"""),
            )

            // first suspends until a state with sessions arrives; the 10-second timeout makes a
            // missing update fail instead of hanging.
            val state = runBlocking { withTimeout(10_000) { viewModel.uiState.first { (it as SessionsUiState).sessions.isNotEmpty() } } } as SessionsUiState
            // d1's JSON has no displayName, so its entry is expected as null.
            assertEquals(listOf(listOf("d1", "android", null), listOf("d2", "ios", "Laptop")), state.sessions.map { listOf(it.deviceId, it.platform, it.displayName) })
        } finally {
            Dispatchers.resetMain()
        }
    }

    @Test
    fun leavingFromTheSuccessorPickerHandsOwnershipOverThenLeavesThroughTheUseCase() {
        // The edge: the group repository, which records the transfer and the leave and has no members stored.
        val calls = java.util.concurrent.CopyOnWriteArrayList<List<Any?>>()
        val repository = java.lang.reflect.Proxy.newProxyInstance(
            GroupRepository::class.java.classLoader, arrayOf(GroupRepository::class.java),
        ) { _, method, args ->
            when {
                // Records the method name with its first two arguments: the chat id, then the
                // successor id or the leave flag.
                method.name == "transferOwnership" || method.name == "leaveGroup" -> {
                    calls += listOf(method.name, args[0], args[1])
                    ResultState.Success(Unit, 200)
                }
                // The refresh, local-member and count answers make the group look empty.
                method.name == "refreshMembers" -> ResultState.Success(0, 200)
                method.name == "getLocalMembers" -> emptyList<Any>()
                method.name == "getMemberCount" -> 0
                // Any other method returning a Flow gets an empty flow, so its collectors complete
                // at once.
                Flow::class.java.isAssignableFrom(method.returnType) -> emptyFlow<Any>()
                method.name == "toString" -> "GroupRepository"
                else -> null
            }
        } as GroupRepository
        Dispatchers.setMain(UnconfinedTestDispatcher())
        try {
            val koin = startApp(module { single { repository } })
            // The saved-state keys put the page in successor-picking mode for chat g1;
            // deleteLocallyAfterLeave false is expected as leaveGroup's second argument.
            val viewModel = koin.get<GroupViewModel> {
                parametersOf(SavedStateHandle(mapOf("chatId" to "g1", "pickSuccessor" to true, "deleteLocallyAfterLeave" to false)))
            }

            viewModel.onEvent(ListMembersGroupEvent.SuccessorSelected("u2"))
            viewModel.onEvent(ListMembersGroupEvent.LeaveConfirmed)
            // Polls every 20 ms until both calls arrive, since they may finish after onEvent
            // returns.
            runBlocking { withTimeout(10_000) { while (calls.size < 2) kotlinx.coroutines.delay(20) } }
            // The order matters: ownership moves to u2 before the leave is sent.
            assertEquals(listOf(listOf("transferOwnership", "g1", "u2"), listOf("leaveGroup", "g1", false)), calls.toList())
        } finally {
            Dispatchers.resetMain()
        }
    }
}
