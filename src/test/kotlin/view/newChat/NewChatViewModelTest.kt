/*
 * Exercises NewChatViewModel against dynamic-proxy dependencies that answer only three methods,
 * together with the shared ContactListCache, covering contact taps, share sessions, number search
 * and contact loading. The last test instead drives GetSelectableContactsUseCaseImpl directly with
 * its own fakes. setUp swaps Main for an unconfined dispatcher and seeds the cache with both
 * contacts. tearDown restores Main and empties the cache, because the cache outlives each view
 * model. Any proxy call outside the listed names throws, so a test fails if the view model reaches
 * past the path it covers.
 */
package view.newChat

import androidx.test.core.app.ApplicationProvider
import app.base.Navigate
import app.files.IncomingShare
import app.files.ShareIntentHandler
import app.navigation.NavigateToScreen
import app.upload.InviteSmsSender
import dataModel.Contact
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import navigation.destinations.ChatGraphDestinations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.ContactRepository
import repository.UserRepository
import useCase.GetSelectableContactsUseCaseImpl

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class NewChatViewModelTest {
    /**
     * ali has a userId and a direct chat id, while sara has neither. The loading and invite tests
     * rely on that difference to keep one and drop the other.
     */
    private val ali = Contact(id = "1", userId = "u1", displayName = "Ali", mobileNumber = "+98 912 345 6789", directChatId = "c1")
    private val sara = Contact(id = "2", displayName = "Sara", mobileNumber = "+98 935 000 1111")

    // The view model's dependencies are interfaces; only the user's own id, a last-seen visibility that
    // skips presence, and the repository's contacts (a Flow) are asked for on these paths.
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            when (m.name) {
                "getUserIdValue" -> "me"
                "getLastSeenVisibilityLocally" -> "nobody"
                "getAllContacts" -> flowOf(listOf(ali, sara))
                else -> error("unexpected ${m.name}")
            }
        } as T

    /**
     * The eighth argument is an InviteSmsSender built directly on the Robolectric application
     * context. Every other slot gets a fresh proxy from unused, because Proxy can only implement
     * interfaces.
     */
    private fun viewModel() = NewChatViewModel(
        unused(), unused(), unused(), unused(), unused(), unused(), unused(),
        InviteSmsSender(ApplicationProvider.getApplicationContext()), unused(), unused()
    )

    @Before
    fun setUp() {
        // With an unconfined Main, work dispatched to Main runs at once, so the tests can read
        // currentState right after onEvent.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        // The cache is seeded before each view model is built. The loading test clears it first to
        // show that load writes it back.
        ContactListCache.contacts = listOf(ali, sara)
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        // ContactListCache is shared across tests, so emptying it stops one test's contacts from
        // leaking into the next.
        ContactListCache.contacts = emptyList()
    }

    @Test
    fun tappingAContactOpensItsDirectChatInPlaceOfThePage() = runTest(UnconfinedTestDispatcher()) {
        val vm = viewModel()
        val events = mutableListOf<Any>()
        // Under the unconfined test dispatcher the collector starts immediately, so an event
        // emitted by onEvent lands in the list before the assertion. backgroundScope is cancelled
        // when runTest ends, which stops the otherwise endless toList.
        backgroundScope.launch { vm.events.toList(events) }
        vm.onEvent(NewChatEvent.ContactClicked(ali))
        // single() fails if the tap emitted anything besides the one navigation command.
        val nav = (events.single() as Navigate).navigationCommand as NavigateToScreen
        assertEquals(ChatGraphDestinations.ChatDestination("c1", "u1", "Ali", "+98 912 345 6789"), nav.destination)
        // popUpToRoute names the NewChatScreen class, so the chat takes this page's place on the
        // back stack.
        assertEquals(ChatGraphDestinations.NewChatScreen::class, nav.popUpToRoute)
    }

    @Test
    fun aShareCommittedOrClearedWhileThePageIsOpenReachesItsState() {
        val vm = viewModel()
        // The share is staged after the view model already exists, with autoSend false. For the
        // state to change, the view model must observe the handler rather than read it once at
        // creation.
        ShareIntentHandler.commitSession(ShareIntentHandler.beginSession(), IncomingShare("look at this", emptyList(), "text/plain"), false)
        // Text and caption are paired so that one assertEquals checks both. The caption starts out
        // as the share's text.
        assertEquals("look at this" to "look at this", vm.currentState.pendingShare?.text to vm.currentState.shareCaption)
        ShareIntentHandler.abortSession()
        assertEquals(null, vm.currentState.pendingShare)
    }

    @Test
    fun aSearchByLocalDigitsFindsTheContactStoredWithTheCountryPrefix() {
        val vm = viewModel()
        // The query uses local form, with a leading 0 and a space, while ali is stored as "+98 912
        // 345 6789". Only ali is expected, so the match must bridge the two forms, and sara's 935
        // number stays out.
        vm.onEvent(NewChatEvent.SearchTextChanged("0912 345"))
        assertEquals(listOf(ali), vm.currentState.filteredContacts)
    }

    @Test
    fun contactsFromTheRepositoryReachTheStateKeepingOnlyThoseWithAnAccount() = runTest(UnconfinedTestDispatcher()) {
        // The cache is cleared so that its final contents can only come from load.
        ContactListCache.contacts = emptyList()
        val vm = viewModel()
        // The proxy's getAllContacts returns both contacts. Only ali, the one with a userId, is
        // expected in the state and in the cache.
        ContactsLoader(vm).load()
        assertEquals(listOf(ali), vm.currentState.contacts)
        assertEquals(listOf(ali), ContactListCache.contacts)
    }

    @Test
    fun aPhoneContactStoredWithTheLocalFormOfItsNumberIsNotOfferedAnInvite() = runTest(UnconfinedTestDispatcher()) {
        // Both fakes answer by method name from this one map, and getValue throws for any name
        // that is not listed. The device sync returns ali with no userId and the number
        // +989123456789, while the stored ali has 09123456789. Both share the digits 9123456789.
        val answers = mapOf(
            "syncContactsFromDevice" to listOf(ali.copy(userId = null, mobileNumber = "+989123456789"), sara),
            "getAllContacts" to flowOf(listOf(ali.copy(mobileNumber = "09123456789"))),
            "getMobileNumber" to flowOf("09121110001")
        )
        // type.cast returns a typed proxy without an unchecked cast.
        fun <T> fake(type: Class<T>) = type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, m, _ -> answers.getValue(m.name) })
        val invite = GetSelectableContactsUseCaseImpl(fake(ContactRepository::class.java), fake(UserRepository::class.java))().inviteContacts
        // Only Sara is left to invite, because the synced ali matches the stored ali once the
        // prefixes +98 and 0 are set aside.
        assertEquals(listOf("Sara"), invite.map { it.displayName })
    }
}
