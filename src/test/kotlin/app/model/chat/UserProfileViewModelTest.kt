/*
 * Unit-tests UserProfileViewModel against reflection proxies of its repositories and use cases;
 * each proxy answers a call and also records it as a name with its first argument. The test's
 * fields supply those answers. storedContact is both the value the contact repository returns and
 * the flow it observes, profile is what every user-repository method returns, and inCall is the
 * call repository's isInCall answer. Changing a field before building a view model, or before
 * refresh(), changes what the next load sees. Main is set to an unconfined dispatcher so the view
 * model's launches run at once and state can be read right after each call.
 */
package app.model.chat

import androidx.lifecycle.SavedStateHandle
import app.core.AppUtils
import dataModel.CallType
import dataModel.Contact
import entity.ErrorEntity
import entity.ResultState
import entity.response.ProfileEntity
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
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
import repository.DirectChatRepository
import repository.UserRepository
import useCase.BlockUserUseCase
import useCase.DeleteChatUseCase

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class UserProfileViewModelTest {
    /**
     * Each proxied call is stored as the method name plus "(first argument)", for example
     * "blockUser(u1)". Calls without arguments are stored by name alone.
     */
    private val calls = mutableListOf<String>()
    // The page follows the stored contact: the fake store's flow holds it.
    private val storedContact = MutableStateFlow<Contact?>(Contact(id = "c1", userId = "u1", displayName = "Ann", mobileNumber = "+4915", directChatId = "d1", isNotificationsMuted = true))
    /**
     * Reads and writes go straight to storedContact's value, so assigning contact also emits on
     * the observed flow.
     */
    private var contact: Contact? by storedContact::value
    /**
     * Returned for any UserRepository method, whatever its name.
     */
    private var profile: ResultState<Any?> = ResultState.Success(ProfileEntity.Profile("Ann S", null, null, "ann", "hi", null, null, null, null, null), 200)
    private var inCall = false

    /**
     * Builds a dynamic proxy for interface T. Every call is logged to calls and then answered by
     * answer with the method name and its arguments. The answer must fit the method's return type,
     * or the call fails where the view model makes it.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a ->
            calls += m.name + (a?.firstOrNull()?.let { "($it)" } ?: "")
            // The argument array is null for methods without parameters, so answer always gets a
            // non-null array.
            answer(m.name, a ?: emptyArray())
        } as T

    /**
     * The route carries its own name and number, "Route name" and "+4900", which differ from the
     * stored contact's "Ann" and "+4915". This lets each test tell which source filled a field.
     */
    private fun viewModel() = UserProfileViewModel(
        SavedStateHandle(mapOf("userId" to "u1", "displayName" to "Route name", "phoneNumber" to "+4900")),
        fake<ContactRepository> { name, _ -> when (name) { "setNotificationsMuted" -> Unit; "observeContactByUserId" -> storedContact; else -> contact } },
        fake<BlockUserUseCase> { _, _ -> ResultState.Success(Unit, 200) },
        fake<DeleteChatUseCase> { _, _ -> ResultState.Success(Unit, 200) },
        AppUtils(RuntimeEnvironment.getApplication()),
        fake<CallRepository> { name, _ -> if (name == "isInCall") inCall else error(name) },
        fake<UserRepository> { _, _ -> profile },
        fake<DirectChatRepository> { name, _ -> error(name) },
    )

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun openingAProfileFillsTheStateFromTheStoresAndBlockGoesThroughTheUseCase() = runTest {
        val vm = viewModel()
        val state = vm.currentState
        assertEquals(contact, state.contact)
        // The stored contact wins over the route: Ann, not Route name, and +4915, not +4900.
        assertEquals("Ann", state.displayName)
        assertEquals("+4915", state.phoneNumber)
        assertTrue(state.isKnownContact && state.isNotificationsMuted)
        assertFalse(state.isLoading)

        // Invoking what BlockUserCoroutine returns for this view model must reach the block use
        // case with u1.
        BlockUserCoroutine(vm)()
        assertTrue("blockUser(u1)" in calls)
    }

    @Test
    fun anUnknownUserKeepsTheRouteNumberAndAFailedLookupLeavesTheRouteName() = runTest {
        // With no stored contact, the phone number falls back to the route's +4900.
        contact = null
        assertEquals("+4900", viewModel().currentState.phoneNumber)
        // A failed profile lookup leaves the route's display name in place and still ends loading.
        profile = ResultState.Error(ErrorEntity.Error("x", "x", "x", 500))
        val vm = viewModel()
        assertEquals("Route name", vm.currentState.displayName)
        assertFalse(vm.currentState.isLoading)
    }

    @Test
    fun aCallAsksForConfirmationOnlyWhenTheContactIsNotBlockedAndNoCallRuns() = runTest {
        // For a blocked contact, asking for a call shows no confirmation.
        contact = contact!!.copy(isBlocked = true)
        val vm = viewModel()
        vm.initiateCall(CallType.AUDIO)
        assertFalse(vm.currentState.showCallConfirmation)

        contact = contact!!.copy(isBlocked = false)
        // Makes the view model reload with the contact now unblocked.
        vm.refresh()
        // A running call stops a new one: no pending call type is set.
        inCall = true
        vm.initiateCall(CallType.VIDEO)
        assertNull(vm.currentState.pendingCallType)

        // Only with the contact unblocked and no call running does the confirmation appear,
        // holding the requested VIDEO type.
        inCall = false
        vm.initiateCall(CallType.VIDEO)
        assertTrue(vm.currentState.showCallConfirmation)
        assertEquals(CallType.VIDEO, vm.currentState.pendingCallType)
    }

    @Test
    fun aConfirmedCallLeavesTheProfileNotLoadingForTheReturn() = runTest {
        val vm = viewModel()
        vm.initiateCall(CallType.AUDIO)
        // Confirming closes the dialog and must leave isLoading false, so the profile is not stuck
        // loading when the user comes back.
        vm.logPendingCall()
        assertFalse(vm.currentState.showCallConfirmation)
        assertFalse(vm.currentState.isLoading)
    }

    @Test
    fun thePagesBlockAndMuteEventsReachTheUseCaseAndTheRepository() = runTest {
        val vm = viewModel()
        // Blocking takes two steps: BlockUser only shows the confirmation, and the use case is
        // called on ConfirmBlockUser.
        vm.sendEvent(UserProfileEvent.BlockUser)
        assertTrue(vm.currentState.showBlockUserConfirmation)
        vm.sendEvent(UserProfileEvent.ConfirmBlockUser)
        assertFalse(vm.currentState.showBlockUserConfirmation)
        assertTrue("blockUser(u1)" in calls)

        // The switch shows "notifications on", so turning it off mutes.
        vm.sendEvent(UserProfileEvent.ToggleNotifications(false))
        // The proxy logs only the first argument, so this checks the user id, not the muted value.
        assertTrue("setNotificationsMuted(u1)" in calls)
    }
}
