/*
 * Tests the contact picker's view model directly, built from proxy fakes whose answers depend only
 * on the method name. The main dispatcher is an UnconfinedTestDispatcher, so work the view model
 * launches runs at once and currentState can be read right after handleEvent. The tests cover
 * searching, calling a picked contact with its call type, the offline dialog, the presence request
 * on the first resume and the filtering of loaded contacts.
 */
package app.selectcontact

import app.core.AppUtils
import app.files.NetworkChecker
import dataModel.CallType
import dataModel.Contact
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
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
import repository.ContactRepository
import repository.SocketRepository
import repository.UserRepository
import useCase.ContactPermissionUseCase

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class SelectContactForCallViewModelTest {
    /**
     * The network fake reads this var at every call, so a test can change it before building the
     * view model.
     */
    private var online = true
    private val ann = Contact("k1", "u1", "Ann", "+4915", directChatId = "d1")
    /**
     * Bob is built without the directChatId that Ann has, and
     * loadedContactsWithoutAnAccountAreLeftOut expects the load to drop him.
     */
    private val bob = Contact("k2", "u2", "Bob", "+4916")

    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    /**
     * By default every socket call answers false, so the socket counts as not ready.
     */
    private fun viewModel(socket: SocketRepository = fake { false }) = SelectContactForCallViewModel(
        fake<ContactRepository> { if (it == "getAllContacts") flowOf(listOf(ann, bob)) else null },
        fake<ContactPermissionUseCase> { true },
        fake<NetworkChecker> { online },
        AppUtils(RuntimeEnvironment.getApplication()),
        fake<UserRepository> { if (it == "getUserIdValue") "me" else "everyone" },
        socket,
    )

    /**
     * Without an eager main dispatcher, the viewModelScope launches would not run before the
     * assertions that follow.
     */
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun aSearchIsAppliedAndAPickedContactIsCalledWithItsType() = runBlocking {
        val vm = viewModel()
        vm.handleEvent(OnSearchTextChanged("ann"))
        // Waits up to 5 s for the state that carries the new search text, since the search may
        // settle after handleEvent returns.
        val searched = withTimeout(5000) { vm.uiState.first { it.searchText == "ann" } }
        // Once the search has settled it is no longer in progress, and "ann" yields no search
        // results.
        assertFalse(searched.isSearching || searched.hasSearchResults)

        vm.handleEvent(OnClickVideoCall(ann))
        assertEquals(PendingCall(ann, CallType.VIDEO), vm.currentState.pendingCall)
        // StartCall turns the pending VIDEO call into a started activity whose extras are the
        // contact's id and the type name.
        vm.handleEvent(SelectContactAction.StartCall)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("u1", started.getStringExtra("userId"))
        assertEquals("VIDEO", started.getStringExtra("callType"))
    }

    @Test
    fun offlineAClickOpensTheNoInternetDialogInsteadOfAPendingCall() {
        // The network fake now answers false, so the click is refused before any pending call is
        // set.
        online = false
        val vm = viewModel()
        vm.handleEvent(OnClickVoiceCall(ann))
        assertTrue(vm.currentState.showNoInternetDialog)
        assertEquals(null, vm.currentState.pendingCall)
    }

    @Test
    fun theFirstResumeAsksForThePresenceOfTheContactsLoadedBeforeIt() = runBlocking {
        val asked = mutableListOf<String>()
        // The fake records the name of every socket call and answers false to each.
        val vm = viewModel(fake { asked += it; false })
        vm.loadContacts()
        // The first ResumetList after a load asks for the loaded contacts' presence.
        vm.handleEvent(SelectContactAction.ResumetList)
        assertTrue("requestUserPresenceContacts" in asked)
    }

    @Test
    fun loadedContactsWithoutAnAccountAreLeftOut() = runBlocking {
        val vm = viewModel()
        vm.loadContacts()
        // Of Ann and Bob, only Ann remains after loading.
        assertEquals(listOf(ann), vm.currentState.contacts)
    }
}
