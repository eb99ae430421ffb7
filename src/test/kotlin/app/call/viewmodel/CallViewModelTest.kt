/*
 * Drives a CallViewModel from flows the test sets by hand and checks the ongoing-call state it
 * exposes. Each repository is a java.lang.reflect.Proxy whose handler answers by method name only.
 * The test therefore controls the session and the microphone through two MutableStateFlows it owns
 * and writes to after building the view model. Dispatchers.Main is swapped for an
 * UnconfinedTestDispatcher before each test, so anything the view model runs on Main happens at
 * once on the calling thread. A value set on a flow can then be read back from currentState on the
 * next line.
 */
package app.call.viewmodel

import dataModel.CallSession
import dataModel.CallSessionStatus
import dataModel.CallType
import dataModel.Contact
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import repository.CallRepository
import repository.ContactRepository
import repository.UserRepository
import useCase.call.GetCallerInfoUseCase

@OptIn(ExperimentalCoroutinesApi::class)
class CallViewModelTest {
    /**
     * Shared session source, where null means no call; tests assign it only after viewModel() has
     * been built.
     */
    private val session = MutableStateFlow<CallSession?>(null)
    private val audio = MutableStateFlow(true)

    /**
     * Returns a proxy for interface T whose handler ignores the receiver and arguments and returns
     * answer(methodName). The lambdas below throw error(name) for any name they do not list, so an
     * unplanned repository call fails the test.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    private fun viewModel() = CallViewModel(
        fake<CallRepository> {
            // The video flow is a fresh MutableStateFlow(false) per call, so only audio and
            // session can be changed by the tests.
            when (it) {
                "observeCallSession" -> session
                "observeLocalAudioEnabled" -> audio
                "observeLocalVideoEnabled" -> MutableStateFlow(false)
                else -> error(it)
            }
        },
        fake<UserRepository> { if (it == "getUserIdValue") "me" else error(it) },
        GetCallerInfoUseCase(fake<ContactRepository> { Contact(id = "c1", userId = "u2", displayName = "Ann", mobileNumber = "+4915") }),
    )

    /**
     * By default the call is outgoing, with caller "me" and callee "u2"; passing another callerId
     * swaps the roles, so "me" becomes the callee.
     */
    private fun call(status: CallSessionStatus, callerId: String = "me") =
        CallSession("c1", "r1", callerId, if (callerId == "me") "u2" else "me", CallType.AUDIO, status, startedAt = 0L)

    /**
     * Main must be replaced before viewModel() runs, so that work the view model starts on Main
     * executes eagerly.
     */
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun sessionFillsAndHidesTheBar() {
        val vm = viewModel()
        session.value = call(CallSessionStatus.RINGING)
        assertEquals(CallSessionStatus.RINGING, vm.currentState.status)
        assertEquals("c1", vm.currentState.callId)
        assertEquals("Ann", vm.currentState.peerName)

        // Someone else's ringing call is the incoming-call dialog's, not the bar's; an ended one hides it.
        session.value = call(CallSessionStatus.RINGING, callerId = "u2")
        assertNull(vm.currentState.status)
        // The call goes to CONNECTED first, so the ENDED that follows replaces a call the bar was
        // showing.
        session.value = call(CallSessionStatus.CONNECTED)
        session.value = call(CallSessionStatus.ENDED)
        assertNull(vm.currentState.status)
    }

    @Test
    fun mutedMicAndVideoButtonOnVoiceCall() {
        val vm = viewModel()
        // Turning the local audio flow off must show as isMuted, which is the inverse of the
        // enabled flag.
        audio.value = false
        assertTrue(vm.currentState.isMuted)

        session.value = call(CallSessionStatus.CONNECTED)
        // On an AUDIO call, the video toggle raises the switch-to-video dialog flag instead of
        // reporting video as on.
        vm.handleIntent(ToggleVideoIntent)
        assertTrue(vm.currentState.showSwitchToVideoDialog)
        // SwitchCameraIntent lowers the dialog flag again.
        vm.handleIntent(SwitchCameraIntent)
        assertFalse(vm.currentState.showSwitchToVideoDialog)
    }
}
