/*
 * Builds LinkDevicePageViewModel over reflection fakes that log each method name into calls. It
 * runs the view model on a StandardTestDispatcher set as Main and checks the QR flow: an anonymous
 * token, then a pairing token, then a status poll. An expired poll leaves the QR to be regenerated
 * on StartPairing. An approved poll registers the device and emits a navigation event to home.
 */
package linkdevice

import android.os.Looper
import app.base.Navigate
import app.base.StatefulComponent
import app.core.DeviceUtils
import app.linkdevice.LinkDevicePageViewModel
import app.linkdevice.StartPairing
import app.navigation.NavigateToScreen
import entity.ResultState
import entity.response.AuthEntity
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.advanceUntilIdle
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import navigation.destinations.HomeGraphDestinations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.SignalRepository
import repository.UserRepository
import useCase.AuthUseCase

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class LinkDevicePageViewModelTest {
    /**
     * All fakes share this list, in call order, so tests can assert the exact sequence across all
     * dependencies.
     */
    private val calls = mutableListOf<String>()
    private val dispatcher = StandardTestDispatcher()
    private var pollStatus = AuthEntity.QrPairingStatusResponse(approved = false, expired = true, sessionId = null, userId = null)
    /**
     * requestQrPairing hands these out front first; a third request would throw from removeAt on
     * the empty list.
     */
    private var pairingTokens = mutableListOf("pair-1", "pair-2")

    /**
     * A suspend method reaches the handler with a Continuation as its last argument. Returning a
     * plain value from the handler completes the call without suspending.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            calls += m.name
            answer(m.name)
        } as T

    /**
     * Every method not named here gets a RegisterDeviceResponse success.
     */
    private val authUseCase = fake<AuthUseCase> { name ->
        when (name) {
            "requestAnonToken" -> ResultState.Success(AuthEntity.AnonTokenResponse("anon"), 200)
            "requestQrPairing" -> ResultState.Success(AuthEntity.QrPairingRequestResponse(pairingTokens.removeAt(0), null), 200)
            "pollQrPairingStatus" -> ResultState.Success(pollStatus, 200)
            else -> ResultState.Success(AuthEntity.RegisterDeviceResponse("session-1", 3), 200)
        }
    }

    private fun viewModel() = LinkDevicePageViewModel(
        authUseCase,
        fake<UserRepository> { Unit },
        fake<SignalRepository> { ResultState.Success(Unit, 200) },
        object : DeviceUtils {
            override fun getVersionName() = "1.0"
            override fun getVersionCode() = 1
        },
    )

    /**
     * Main must be the test dispatcher before viewModel() runs, so coroutines the view model
     * launches wait for advanceUntilIdle.
     */
    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        // Runs anything still queued on Robolectric's main looper so it does not spill into the
        // next test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theQrIsShownAndAnExpiredOneIsRegenerated() = runTest(dispatcher) {
        val vm = viewModel()
        advanceUntilIdle()
        assertEquals("pair-1", vm.currentState.qrCodeData)
        assertTrue(vm.currentState.expired)
        assertEquals(listOf("requestAnonToken", "requestQrPairing", "pollQrPairingStatus"), calls)

        vm.sendEvent(StartPairing)
        advanceUntilIdle()
        // The anonymous token is kept; only a new pairing token is asked for.
        assertEquals("pair-2", vm.currentState.qrCodeData)
        assertEquals(listOf("requestQrPairing", "pollQrPairingStatus"), calls.drop(3))
    }

    @Test
    fun anApprovedPairingRegistersTheDeviceAndOpensHome() = runTest(dispatcher) {
        pollStatus = pollStatus.copy(approved = true, expired = false)
        val vm = viewModel()
        val events = mutableListOf<StatefulComponent>()
        // Collection starts eagerly on the shared scheduler, before advanceUntilIdle runs the view
        // model's work, so events sent during that work are caught. backgroundScope is cancelled
        // when the test ends, so the endless toList does not block runTest.
        backgroundScope.launch(UnconfinedTestDispatcher(testScheduler)) { vm.events.toList(events) }
        advanceUntilIdle()
        assertTrue(vm.currentState.approved)
        assertTrue("completeQrPairing" in calls && "setAccessToken" in calls && "uploadKeys" in calls)
        val navigation = (events.single() as Navigate).navigationCommand as NavigateToScreen
        assertEquals(HomeGraphDestinations.HomeDestination, navigation.destination)
    }
}
