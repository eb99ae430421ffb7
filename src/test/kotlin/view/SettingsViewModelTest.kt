/*
 * Drives SettingsViewModel over hand-built fakes. The auth store hands out a fixed profile, and
 * the user and socket repositories are reflection proxies. The chat data source records each
 * refreshChats argument into logoutCalls and answers with the outcome the test picks. Main is
 * swapped for an unconfined dispatcher before each test and restored after, so work the view model
 * launches runs inside onEvent and each assert right after an event sees its result. The tests
 * cover the header state, the confirm-dialog logout and a logout that reports failure.
 */
package view

import app.account.AuthStore
import app.core.DeviceUtils
import app.socket.AuthenticationHandler
import app.socket.ChatDataSource
import entity.ResultState
import entity.response.ProfileEntity
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import repository.SocketRepository
import repository.UserRepository

@OptIn(ExperimentalCoroutinesApi::class)
class SettingsViewModelTest {
    /**
     * The profile the fake store hands out; the first test expects the view model's state to hold
     * this same value.
     */
    private val profile = ProfileEntity.Profile("Ann", null, null, "ann", null, null, "pic1", null, null, null)
    /**
     * Each refreshChats call appends its fresh flag here, so the list's length counts logout
     * attempts and its entries show the flag passed.
     */
    private val logoutCalls = mutableListOf<Boolean>()

    /**
     * Builds a dynamic proxy for interface T whose methods all answer with answer(method name),
     * ignoring arguments; T must be an interface, as Proxy requires.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    /**
     * Wires a fresh view model; loggedOut is what the fake refreshChats reports, so true stands
     * for a logout that succeeds and false for one that fails.
     */
    private fun viewModel(loggedOut: Boolean): SettingsViewModel {
        val store = object : AuthStore {
            override val profile = this@SettingsViewModelTest.profile
            override val isLoading = false
            // A call here would throw, so the header has to come from the store's profile
            // property.
            override suspend fun fetchProfile(): ResultState<ProfileEntity.Profile> = error("cached profile expected")
        }
        val logout = object : ChatDataSource {
            override suspend fun refreshChats(fresh: Boolean): Boolean { logoutCalls += fresh; return loggedOut }
            override suspend fun insertUpdate(update: (suspend () -> Unit)?) = Unit
        }
        val device = object : DeviceUtils {
            override fun getVersionName() = "2.4.0"
            override fun getVersionCode() = 240
        }
        // getUserIdValue answers the user id; any other method name answers a one-item flow, which
        // is where the state's mobileNumber comes from.
        val users = fake<UserRepository> { if (it == "getUserIdValue") "u1" else flowOf("09121234567") }
        // Every socket repository call answers an empty flow, so nothing arrives from the socket
        // during these tests.
        val socket = fake<SocketRepository> { emptyFlow<String?>() }
        // The token handler is not reached by these paths; an uninitialised instance stands in for it.
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        val handler = unsafe.allocateInstance(AuthenticationHandler::class.java) as AuthenticationHandler
        return SettingsViewModel(store, users, socket, device, logout, handler)
    }

    /**
     * Lets coroutines launched on Main run straight away on the calling thread, which the asserts
     * made right after onEvent rely on.
     */
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun loadsTheHeaderAndLogsOutThroughTheDialog() {
        val vm = viewModel(loggedOut = true)
        val state = vm.currentState
        assertEquals(profile, state.profile)
        assertEquals("u1", state.userId)
        assertEquals("09121234567", state.mobileNumber)
        assertEquals("2.4.0", state.appVersion)
        assertFalse(state.isLoading)

        // LogoutClicked only opens the dialog; logoutCalls is still empty until ConfirmLogout.
        vm.onEvent(SettingsEvent.LogoutClicked)
        assertTrue(vm.currentState.showLogoutDialog)
        vm.onEvent(SettingsEvent.ConfirmLogout)
        // Confirming calls refreshChats exactly once, with false.
        assertEquals(listOf(false), logoutCalls)
        assertTrue(vm.currentState.isLoggingOut)
        // A second confirm while logging out starts no second logout.
        vm.onEvent(SettingsEvent.ConfirmLogout)
        assertEquals(listOf(false), logoutCalls)
    }

    @Test
    fun aFailedLogoutClearsTheLoggingOutFlag() {
        // Here refreshChats reports false, the failed-logout case.
        val vm = viewModel(loggedOut = false)
        vm.onEvent(SettingsEvent.ConfirmLogout)
        assertEquals(listOf(false), logoutCalls)
        // After the failed refreshChats the view model has put isLoggingOut back to false.
        assertFalse(vm.currentState.isLoggingOut)
    }
}
