/*
 * Drives CallDetailViewModel directly, with interface fakes built from java.lang.reflect.Proxy,
 * and checks loading, deletion, unblocking and when a call gets queued. Every fake records each
 * method it receives into calls, so tests assert on store traffic by string. The fields blocked,
 * inCall and online are read each time a fake answers, so a test can change them between view
 * models or between calls on the same one. The Main dispatcher is swapped for an unconfined one
 * around each test, so state can be checked right after each call.
 */
package view.callDetail

import app.core.AppUtils
import app.files.NetworkChecker
import dataModel.Call
import dataModel.CallDirection
import dataModel.CallStatus
import dataModel.CallType
import dataModel.Contact
import entity.ResultState
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.CallRepository
import repository.ContactRepository
import useCase.BlockUserUseCase
import useCase.ResolveDirectChatIdUseCase

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class CallDetailViewModelTest {
    /**
     * Holds entries such as "deleteCalls([c1, c2])": the method name plus the first argument's
     * toString in parentheses.
     */
    private val calls = mutableListOf<String>()
    private var blocked = true
    private var inCall = false
    private var online = true

    /**
     * The last argument comes from the character code of the id's last character, so "c1" gives 49
     * and "c4" gives 52, which keeps each call distinct.
     */
    private fun call(id: String, userId: String, status: CallStatus) =
        Call(id, userId, "Ann", "+4915", null, CallType.AUDIO, CallDirection.INCOMING, status, 0, id.last().code.toLong())

    /**
     * Calls c1 to c3 belong to u1 and c4 to u2. The first test expects only c1 and c2 as c1's
     * history, so the completed c3 and the other peer's c4 must stay out.
     */
    private val log = listOf(
        call("c1", "u1", CallStatus.MISSED), call("c2", "u1", CallStatus.MISSED),
        call("c3", "u1", CallStatus.COMPLETED), call("c4", "u2", CallStatus.MISSED),
    )

    /**
     * Every interface method is answered by its name alone, so overloads share one answer.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a ->
            calls += m.name + (a?.firstOrNull()?.let { "($it)" } ?: "")
            answer(m.name)
        } as T

    private fun viewModel() = CallDetailViewModel(
        "c1",
        fake<CallRepository> {
            // getAllCalls returns the fixed log, observeCallState returns an empty flow so no live
            // updates arrive, and isInCall returns the field's current value; all other methods
            // return Unit.
            when (it) {
                "getAllCalls" -> log
                "observeCallState" -> emptyFlow<Nothing>()
                "isInCall" -> inCall
                else -> Unit
            }
        },
        fake<ContactRepository> { Contact("k1", "u1", isBlocked = blocked) },
        fake<BlockUserUseCase> { ResultState.Success(Unit, 200) },
        ResolveDirectChatIdUseCase(fake { null }, fake { null }, fake { null }),
        AppUtils(RuntimeEnvironment.getApplication()),
        fake<NetworkChecker> { online },
    )

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun loadsThePeersCallLogAndDeletesItOrUnblocksThroughTheStores() = runTest {
        val vm = viewModel()
        val state = vm.currentState
        assertFalse(state.isLoading)
        assertEquals(log[0], state.call)
        assertEquals(log.take(2), state.historyCalls)
        assertTrue(state.isBlocked)

        // The ids passed to deleteCalls are those of the two history entries, in log order.
        vm.deleteCallHistory()
        assertTrue("deleteCalls([c1, c2])" in calls)

        // blocked starts true, so blockUser takes the unblock path for u1 and clears isBlocked.
        vm.blockUser()
        assertTrue("unblockUser(u1)" in calls)
        assertFalse(vm.currentState.isBlocked)
    }

    @Test
    fun aCallIsQueuedOnlyForAnUnblockedPeerWhenNoOtherCallRuns() = runTest {
        val vm = viewModel()
        vm.startCallIfAvailable()
        // With a blocked peer, the unblock dialog opens and nothing is queued.
        assertTrue(vm.currentState.showUnblockToCallDialog)
        assertNull(vm.currentState.pendingCallType)

        blocked = false
        inCall = true
        val free = viewModel()
        free.startCallIfAvailable()
        assertNull(free.currentState.pendingCallType)

        // The same view model is reused and isInCall is asked again, so clearing inCall lets the
        // call through, queued as VIDEO.
        inCall = false
        free.startCallIfAvailable()
        assertEquals(CallType.VIDEO, free.currentState.pendingCallType)
    }

    @Test
    fun theScreenOpensWithoutTheNoInternetDialogAndItsEventsOpenAndCloseTheBlockDialog() = runTest {
        val vm = viewModel()
        assertFalse(vm.currentState.showNoInternetDialog)
        vm.sendEvent(CallDetailEvent.BlockUser)
        assertTrue(vm.currentState.showBlockUserConfirmation)
        vm.sendEvent(CallDetailEvent.DismissBlockUserConfirmation)
        assertFalse(vm.currentState.showBlockUserConfirmation)
    }

    @Test
    fun anOfflineVideoCallShowsTheNoInternetDialogUntilDismissedOrTheNetworkIsBack() = runTest {
        blocked = false
        online = false
        val vm = viewModel()
        vm.sendEvent(CallDetailEvent.MakeCall(CallType.VIDEO))
        assertTrue(vm.currentState.showNoInternetDialog)
        assertNull(vm.currentState.pendingCallType)
        // Refresh closes the dialog even though online is still false.
        vm.sendEvent(CallDetailEvent.Refresh)
        assertFalse(vm.currentState.showNoInternetDialog)

        online = true
        // Once online, the same request queues the call and leaves the dialog closed.
        vm.sendEvent(CallDetailEvent.MakeCall(CallType.VIDEO))
        assertFalse(vm.currentState.showNoInternetDialog)
        assertEquals(CallType.VIDEO, vm.currentState.pendingCallType)
    }
}
