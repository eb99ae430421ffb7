/*
 * Drives the verification view model with proxy dependencies that log each call by name and
 * arguments. Main is an unconfined dispatcher, so events are handled as soon as they are sent. The
 * tests check that only a six-digit code calls verifyOtp for the route's number, followed by
 * setProfileSetupPending(true). They also check that an error result is emitted as HandleError and
 * loading stops.
 */
package verification

import androidx.lifecycle.SavedStateHandle
import app.base.HandleError
import app.base.StatefulComponent
import app.files.ContextHolder
import entity.ErrorEntity
import entity.ResultState
import entity.response.AuthEntity
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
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
import repository.UserRepository
import useCase.AuthUseCase

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class VerificationViewModelTest {
    private val calls = mutableListOf<String>()
    /**
     * The default answer is a success; the second test replaces it before building the view model.
     */
    private var verifyResult: ResultState<Any?> = ResultState.Success(AuthEntity.VerifyOtpResponse(false, "a", "r"), 200)

    /**
     * Logs name(args) without the last argument, which for a suspend method is its continuation.
     * Methods whose names contain "KeyPair" are not logged. Each call returns answer's value for
     * the method name.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a ->
            if (!m.name.contains("KeyPair")) calls += m.name + "(" + (a ?: emptyArray()).dropLast(1).joinToString() + ")"
            answer(m.name)
        } as T

    /**
     * The saved state supplies the route's mobile number and zero remaining seconds.
     */
    private fun viewModel() = VerificationViewModel(
        SavedStateHandle(mapOf("mobileNumber" to "+989123456789", "initialRemainSecond" to 0)),
        fake<AuthUseCase> { verifyResult },
        fake<UserRepository> { Unit },
        ContextHolder(RuntimeEnvironment.getApplication()),
    )

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun aSixDigitCodeIsVerifiedForTheRouteNumber() = runTest {
        val vm = viewModel()
        // Five digits call nothing.
        vm.sendEvent(OtpEntered("12345"))
        assertEquals(emptyList<String>(), calls)
        vm.sendEvent(OtpEntered("123456"))
        // Profile setup is marked pending only after the verify call succeeds.
        assertEquals(listOf("verifyOtp(+989123456789, 123456)", "setProfileSetupPending(true)"), calls)
    }

    @Test
    fun aRejectedCodeShowsTheErrorAndEndsLoading() = runTest {
        val error = ErrorEntity.Error(errorMessage = "wrong code", responseCode = 400)
        verifyResult = ResultState.Error(error)
        val vm = viewModel()
        val events = mutableListOf<StatefulComponent>()
        // Collects events in the background as they are emitted; the collection ends with the
        // test.
        backgroundScope.launch(UnconfinedTestDispatcher(testScheduler)) { vm.events.toList(events) }
        vm.sendEvent(OtpEntered("654321"))
        // On error, verifyOtp is the only call, so profile setup is not marked pending.
        assertEquals(listOf("verifyOtp(+989123456789, 654321)"), calls)
        assertTrue(HandleError(error) in events)
        assertFalse(vm.currentState.confirmButtonIsLoading)
    }
}
