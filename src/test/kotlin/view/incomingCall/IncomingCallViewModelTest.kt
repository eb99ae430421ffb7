/*
 * Checks the incoming call view model against proxy fakes. A call rings when the test sets the
 * incoming flow, the repository fake records each method it is asked for, and effects are
 * collected into a list on an unconfined scope. Main runs unconfined too, so each state check or
 * effect check right after an event sees its result. The tests cover accept then answered leading
 * to the call screen, a second call ringing again, decline finishing, and a deep link with
 * autoAccept accepting at once.
 */
package view.incomingCall

import dataModel.CallSession
import dataModel.CallSessionStatus
import dataModel.CallType
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import repository.CallRepository
import repository.ContactRepository
import useCase.call.GetCallerInfoUseCase
import utils.notification.NotificationMarker

@OptIn(ExperimentalCoroutinesApi::class)
class IncomingCallViewModelTest {
    /**
     * The flow the fake repository hands out for observeIncomingCall; setting its value is how a
     * test makes a call ring. It starts null, so a view model begins with no call.
     */
    private val incoming = MutableStateFlow<CallRepository.IncomingCall?>(null)
    /**
     * Each repository call is recorded as name(first argument), e.g. acceptCall(r1), and the tests
     * look calls up by that string.
     */
    private val calls = mutableListOf<String>()
    private val session = CallSession("r1", "r1", "u2", "me", CallType.VIDEO, CallSessionStatus.CONNECTING, 0L)
    /**
     * Collects effects on an unconfined dispatcher, so an effect emitted during handleEvent is in
     * the list by the next line; tearDown cancels it, which ends the otherwise endless toList.
     */
    private val scope = CoroutineScope(UnconfinedTestDispatcher())

    // A method returning Result is named with a mangled suffix (acceptCall-gIAlu-s) and answers the
    // unboxed value (a success is the session itself).
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a ->
            answer(m.name.substringBefore('-'), a ?: emptyArray())
        } as T

    /**
     * Repository methods not listed answer Unit, and observeCallSession gets a fresh flow that
     * stays null. The contact fake answers null for every lookup, so no contact is ever found.
     */
    private fun viewModel() = IncomingCallViewModel(
        fake<CallRepository> { name, args ->
            calls += "$name(${args.firstOrNull()})"
            when (name) {
                "observeIncomingCall" -> incoming
                "observeCallSession" -> MutableStateFlow<CallSession?>(null)
                "acceptCall" -> session
                else -> Unit
            }
        },
        GetCallerInfoUseCase(fake<ContactRepository> { _, _ -> null }),
        fake<NotificationMarker> { _, _ -> null },
    )

    /**
     * Runs work dispatched on Main at once, so assertions right after an event or a flow update
     * see its effect.
     */
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        scope.cancel()
        Dispatchers.resetMain()
    }

    @Test
    fun acceptThenAnsweredOpensTheCallScreen() {
        val vm = viewModel()
        val effects = mutableListOf<CallNavigationEvent>()
        scope.launch { vm.effects.toList(effects) }
        incoming.value = CallRepository.IncomingCall("r1", "u2", CallType.VIDEO, "Bob")
        // No contact for the caller: the name the caller sent is shown.
        assertEquals("Bob", vm.uiState.value.callerName)
        assertTrue(vm.uiState.value.isRinging)

        vm.handleEvent(IncomingCallDialogEvent.Accept)
        assertTrue("acceptCall(r1)" in calls)
        assertTrue(vm.uiState.value.isAnswered)
        vm.handleEvent(IncomingCallDialogEvent.Answered)
        // The call type reaches the navigation event as its name, VIDEO, next to the room id r1.
        assertEquals(listOf(NavigateToCallScreen("r1", "VIDEO")), effects)
        // The next call rings again.
        incoming.value = CallRepository.IncomingCall("r2", "u3", CallType.AUDIO)
        assertTrue(vm.uiState.value.isRinging)
    }

    @Test
    fun declineClosesAndDeepLinkAnswerAccepts() {
        val vm = viewModel()
        val effects = mutableListOf<CallNavigationEvent>()
        scope.launch { vm.effects.toList(effects) }
        incoming.value = CallRepository.IncomingCall("r1", "u2", CallType.AUDIO)
        vm.handleEvent(IncomingCallDialogEvent.Decline)
        assertTrue("rejectCall(r1)" in calls)
        // Declining clears the incoming call, and Finish is the only effect emitted.
        assertNull(vm.uiState.value.incomingCall)

        assertEquals(listOf(Finish), effects)

        // The notification's answer action accepts at once.
        vm.handleEvent(FromDeepLink("r2", "u3", "VOICE", null, "Cy", autoAccept = true))
        // One deep link event led to both the push entry and the accept for r2.
        assertTrue("onIncomingCallFromPush(r2)" in calls && "acceptCall(r2)" in calls)
        assertTrue(vm.uiState.value.isAnswered)
    }
}
