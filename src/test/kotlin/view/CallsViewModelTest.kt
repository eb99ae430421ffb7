/*
 * Tests the calls view model with proxy repositories and network checker under Robolectric. A call
 * icon starts the call as an activity, or shows the no-internet dialog when offline. Deleting a
 * selected group deletes every call in it. Started activities are read from the shadow
 * application.
 */
package view

import app.core.AppUtils
import app.files.NetworkChecker
import app.incomingcall.IncomingCallDisplayAccess
import dataModel.Call
import dataModel.CallDirection
import dataModel.CallStatus
import dataModel.CallType
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.CallRepository
import repository.ContactRepository

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class CallsViewModelTest {
    /**
     * The first argument of each deleteCalls call.
     */
    private val deleted = mutableListOf<Any?>()
    /**
     * Read each time the network checker is asked; tests set it before building the view model.
     */
    private var online = true
    /**
     * Only the id and time differ; the user, type, direction and status are the same for every
     * call.
     */
    private fun call(id: String, at: Long) =
        Call(id, "u1", "Ann", null, null, CallType.AUDIO, CallDirection.OUTGOING, CallStatus.COMPLETED, 5, at)
    /**
     * Two calls to the same user, which the view model is expected to group into one entry.
     */
    private val calls = listOf(call("c1", 1), call("c2", 2))

    /**
     * Hands the method name and arguments to answer, so one proxy can answer by method.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a) } as T

    private fun viewModel(): CallsViewModel {
        val app = RuntimeEnvironment.getApplication()
        // Lists both calls, records deletions and never blocks an outgoing call; every other
        // method returns Unit.
        val callRepository = fake<CallRepository> { name, args ->
            when (name) {
                "getAllCalls" -> calls
                "deleteCalls" -> deleted.add(args!![0])
                "blocksOutgoingCallTo" -> false
                else -> Unit
            }
        }
        // The contact repository answers null to everything, and the network checker answers with
        // online.
        return CallsViewModel(callRepository, fake<ContactRepository> { _, _ -> null }, AppUtils(app),
            fake<NetworkChecker> { _, _ -> online }, IncomingCallDisplayAccess(app))
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun aCallRowsCallButtonStartsTheCallThroughTheAppsCallStarter() {
        viewModel().onEvent(OnClickCallIcon(calls[0]))
        // The call is started as an activity whose extras carry the user id and the call type's
        // name.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("u1", started.getStringExtra("userId"))
        assertEquals("AUDIO", started.getStringExtra("callType"))
    }

    @Test
    fun deletingASelectedGroupDeletesEveryCallOfItAndClearsTheSelection() {
        val vm = viewModel()
        // The two calls to one user form a single group.
        assertEquals(1, vm.currentState.callGroups.size)
        // A long press on the group's call selects the whole group.
        vm.onEvent(OnLongClickCall(vm.currentState.callGroups[0].call))
        vm.onEvent(CallsEvent.DeleteSelected)
        // One deleteCalls call receives both ids together as a set.
        assertEquals(listOf(setOf("c1", "c2")), deleted)
        assertTrue(vm.currentState.selectedCallIds.isEmpty())
    }

    @Test
    fun offlineTheCallButtonOpensTheNoInternetDialogUntilDismissed() {
        online = false
        val vm = viewModel()
        vm.onEvent(OnClickCallIcon(calls[0]))
        assertTrue(vm.currentState.showNoInternetDialog)
        // Offline, no activity is started.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        vm.onEvent(CallsEvent.DismissNoInternetDialog)
        assertFalse(vm.currentState.showNoInternetDialog)
    }
}
