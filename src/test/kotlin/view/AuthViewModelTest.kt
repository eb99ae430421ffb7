/*
 * Drives the auth view model with proxy dependencies that log each call as name and arguments. The
 * tests check that a submitted number is sent with the +98 code and then stored, and that a short
 * number sends nothing. They also check that a failed request stores nothing and loading stops in
 * both cases.
 */
package view

import entity.ErrorEntity
import entity.ResultState
import entity.response.AuthEntity
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.UserRepository
import useCase.AuthUseCase

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class AuthViewModelTest {
    private val calls = mutableListOf<String>()
    /**
     * The default answer is a success; the second test sets an error before building the view
     * model.
     */
    private var otpResult: ResultState<Any?> = ResultState.Success(AuthEntity.SendOtpResponse(true, null, "o1", 90), 200)

    /**
     * Logs each call as name(args) without the last argument, which for a suspend method is its
     * continuation.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a ->
            calls += m.name + "(" + (a ?: emptyArray()).dropLast(1).joinToString() + ")"
            answer(m.name)
        } as T

    private fun viewModel() = AuthViewModel(fake<AuthUseCase> { otpResult }, fake<UserRepository> { Unit })

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun aTypedNumberSubmittedIsRequestedWithTheCountryCodeAndStored() = runTest {
        val vm = viewModel()
        // The number is typed without its country code.
        vm.onEvent(OnMobileNumberChanged("9123456789"))
        vm.onEvent(SendOtp)
        // The request gets +989123456789 and null as its second argument, and only then is the
        // number stored.
        assertEquals(listOf("sendOtp(+989123456789, null)", "setMobileNumber(+989123456789)"), calls)
        assertFalse(vm.currentState.confirmButtonIsLoading)
    }

    @Test
    fun aFailedRequestStoresNothingAndAShortNumberSendsNoRequest() = runTest {
        otpResult = ResultState.Error(ErrorEntity.Error(errorMessage = "busy", responseCode = 503))
        val vm = viewModel()
        // Six digits are too short, so SendOtp calls nothing.
        vm.onEvent(OnMobileNumberChanged("912345"))
        vm.onEvent(SendOtp)
        assertEquals(emptyList<String>(), calls)
        vm.onEvent(OnMobileNumberChanged("9123456789"))
        vm.onEvent(SendOtp)
        // The failed request is the only call; setMobileNumber does not follow.
        assertEquals(listOf("sendOtp(+989123456789, null)"), calls)
        // Loading ends after a failure too.
        assertFalse(vm.currentState.confirmButtonIsLoading)
    }
}
