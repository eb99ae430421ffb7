/*
 * Unit tests for NewContactPageViewModel with proxy fakes. The main dispatcher is swapped for an
 * unconfined test dispatcher, so most event work finishes inside onEvent. Each test starts
 * collecting events in backgroundScope before sending any. It then checks the contacts the
 * repository fake received, the emitted navigation or error events, and the loading flag. Mutable
 * fields set before viewModel() choose the sync result, an already saved contact, and whether the
 * own-number read suspends, which lets one test hold a save in flight.
 */
package app.contact

import androidx.lifecycle.SavedStateHandle
import app.base.HandleError
import app.base.Navigate
import app.navigation.NavigateBack
import app.navigation.NavigateToScreen
import navigation.destinations.ChatGraphDestinations
import app.upload.InviteSmsSender
import dataModel.Contact
import entity.ErrorEntity
import entity.ResultState
import entity.response.AuthEntity
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flowOf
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

/** The add-contact job: a typed name and number are checked, sent to the server through the repository, and the screen closes. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class NewContactPageViewModelTest {
    /**
     * Receives every list passed to syncContactsWithServer, appended in call order.
     */
    private val synced = mutableListOf<Contact>()
    private var syncResult: ResultState<List<Contact>> = ResultState.Success(emptyList(), 200)
    /**
     * Returned by getContactByMobileNumber; a non-null value makes the lookup find an existing
     * contact.
     */
    private var saved: Contact? = null
    /** While set, the own-number read suspends and its continuation waits here. */
    private var holdOwnNumber = false
    /**
     * Filled only while holdOwnNumber is true; the test resumes these continuations itself.
     */
    private val waiting = mutableListOf<Continuation<Any?>>()

    /**
     * Same proxy scheme as the page test, but without recording method names.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a ?: emptyArray()) } as T

    private fun viewModel() = NewContactPageViewModel(
        SavedStateHandle(),
        fake { name, a ->
            when (name) {
                "getAllContacts" -> flowOf(emptyList<Contact>())
                "syncContactsWithServer" -> syncResult.also { @Suppress("UNCHECKED_CAST") synced += a[0] as List<Contact> }
                "getContactByMobileNumber" -> saved
                "getContactByUserId", "getSyncContactToPhoneEnabled" -> null
                else -> Unit
            }
        },
        fake { _, _ -> ResultState.Success(AuthEntity.CheckUserResponse(exists = true), 200) },
        fake { _, _ -> Unit },
        fake { _, _ -> error("no device write without sync") },
        fake { _, _ -> false },
        fake { _, _ -> Unit },
        fake { name, a ->
            when {
                name != "getMobileNumber" -> null
                // Returning COROUTINE_SUSPENDED from a proxied suspend method suspends the caller.
                // The continuation is always a suspend call's last argument, so it is kept for the
                // test to resume.
                holdOwnNumber -> COROUTINE_SUSPENDED.also { @Suppress("UNCHECKED_CAST") waiting += a.last() as Continuation<Any?> }
                else -> flowOf("09120000000")
            }
        },
        fake { _, _ -> Result.success("") },
        InviteSmsSender(RuntimeEnvironment.getApplication()),
    )

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun aRegisteredNumberIsSentNormalizedAndTheScreenCloses() = runTest {
        val vm = viewModel()
        val events = mutableListOf<Any>()
        // Collection starts before any event, on the test scheduler, so no emission is missed;
        // backgroundScope cancels it when the test ends.
        backgroundScope.launch(UnconfinedTestDispatcher(testScheduler)) { vm.events.toList(events) }

        vm.onEvent(NewContactEvent.NameChanged(" Ann "))
        vm.onEvent(NewContactEvent.PhoneNumberChanged("0912 123 4567"))
        // With the unconfined dispatcher the lookup has already finished here, so no wait is
        // needed.
        assertEquals(PhoneLookupFound, vm.currentState.phoneLookupStatus)
        vm.onEvent(NewContactEvent.SaveContact)

        val sent = synced.single()
        // Spaces are removed and the leading 0 is replaced: "0912 123 4567" becomes "09121234567"
        // and then "+989121234567". The name is trimmed of its spaces.
        assertEquals("+989121234567", sent.mobileNumber)
        assertEquals("Ann", sent.userSetDisplayName)
        assertTrue(Navigate(NavigateBack) in events)
        assertFalse(vm.currentState.isLoading)
    }

    @Test
    fun aSecondSaveTapWhileTheFirstIsRunningSavesOnce() = runTest {
        val vm = viewModel()
        val events = mutableListOf<Any>()
        backgroundScope.launch(UnconfinedTestDispatcher(testScheduler)) { vm.events.toList(events) }

        vm.onEvent(NewContactEvent.NameChanged("Ann"))
        vm.onEvent(NewContactEvent.PhoneNumberChanged("09121234567"))
        // From here each save suspends at the own-number read, so the second tap arrives while the
        // first is still running.
        holdOwnNumber = true
        vm.onEvent(NewContactEvent.SaveContact)
        vm.onEvent(NewContactEvent.SaveContact)
        holdOwnNumber = false
        // Resumes every held read with the own number; under the unconfined dispatcher the held
        // save completes before the asserts.
        waiting.toList().forEach { it.resume(flowOf("09120000000")) }

        // One sync and one back navigation show the second tap was ignored rather than queued.
        assertEquals(1, synced.size)
        assertEquals(1, events.count { it == Navigate(NavigateBack) })
    }

    @Test
    fun aRefusedAddShowsTheErrorAndKeepsTheScreen() = runTest {
        // The sync fake returns this error for the add.
        val refused = ErrorEntity.Error("x", "x", "x", 409)
        syncResult = ResultState.Error(refused)
        val vm = viewModel()
        val events = mutableListOf<Any>()
        backgroundScope.launch(UnconfinedTestDispatcher(testScheduler)) { vm.events.toList(events) }

        vm.onEvent(NewContactEvent.NameChanged("Ann"))
        vm.onEvent(NewContactEvent.PhoneNumberChanged("09121234567"))
        vm.onEvent(NewContactEvent.SaveContact)

        // The error is the only event; with no back navigation, the screen stays open.
        assertEquals(listOf(HandleError(refused)), events)
        assertFalse(vm.currentState.isLoading)
    }

    @Test
    fun aNumberAlreadySavedOpensThatContactsProfile() = runTest {
        saved = Contact(id = "h", userId = "u7", userSetDisplayName = "Bo", mobileNumber = "+989121234567", isSyncedWithServer = true)
        val vm = viewModel()
        val events = mutableListOf<Any>()
        backgroundScope.launch(UnconfinedTestDispatcher(testScheduler)) { vm.events.toList(events) }

        vm.onEvent(NewContactEvent.PhoneNumberChanged("09121234567"))
        // The stored contact's user id and name appear in the status instead of a plain found
        // result.
        assertEquals(AlreadySaved("u7", "Bo"), vm.currentState.phoneLookupStatus)
        vm.onEvent(NewContactEvent.FoundContactClicked)

        val profile = ChatGraphDestinations.UserProfileDestination("u7", "Bo", "+989121234567")
        // The profile destination carries the saved contact's user id, name and number.
        assertEquals(listOf(Navigate(NavigateToScreen(profile, null, false, true))), events)
    }
}
