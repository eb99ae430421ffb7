/*
 * Checks NewGroupViewModel for a new group: with contact permission granted it loads every contact
 * into state, and the picked contacts lead on to the group info page. The fakes throw on any call
 * the flow is not expected to make, so reading members or adding them would fail the test. An
 * empty SavedStateHandle means there is no group id.
 */
package ui.newgroup

import androidx.lifecycle.SavedStateHandle
import dataModel.Contact
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import app.base.Navigate
import app.navigation.NavigateToScreen
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.runTest
import navigation.destinations.ChatGraphDestinations
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.ContactRepository
import repository.GroupRepository
import useCase.AddGroupMembersUseCase
import useCase.ContactPermissionUseCase

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class NewGroupViewModelTest {
    /**
     * Two contacts with distinct user ids, so the navigation argument shows which one was picked.
     */
    private val contacts = listOf(Contact(id = "1", displayName = "Ali", userId = "u1", directChatId = "c1"), Contact(id = "2", displayName = "Sara", userId = "u2", directChatId = "c2"))

    /**
     * Only getAllContacts is answered, with one emission of both contacts.
     */
    private val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ContactRepository::class.java)) { _, m, _ ->
        if (m.name == "getAllContacts") flowOf(contacts) else error("unexpected ${m.name}")
    } as ContactRepository

    /**
     * Both the check and the request report the permission as granted.
     */
    private val granted = object : ContactPermissionUseCase {
        override suspend fun hasContactPermission() = true
        override suspend fun requestContactPermission() = true
    }

    // A new group (no group id) never reads the group's members.
    private val noGroups = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GroupRepository::class.java)) { _, m, _ ->
        error("unexpected ${m.name}")
    } as GroupRepository

    /**
     * Throws if called: this flow only navigates and adds nobody.
     */
    private val noAdding = object : AddGroupMembersUseCase {
        override suspend fun invoke(params: AddGroupMembersUseCase.Params) = error("unexpected")
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun withPermissionTheContactsLoadIntoTheStateAndLoadingEnds() {
        // Read right after construction; the unconfined Main lets the contact load finish inside
        // the constructor.
        val state = NewGroupViewModel(repository, granted, SavedStateHandle(), noAdding, noGroups).currentState
        assertTrue(state.hasContactPermission)
        assertFalse(state.isLoading)
        assertEquals(contacts, state.allContacts)
        // No search text is set, so the filtered list equals the full one.
        assertEquals(contacts, state.filteredContacts)
    }

    @Test
    fun thePickedContactsGoOnToTheGroupInfoPageByTheirUserIds() = runTest {
        val viewModel = NewGroupViewModel(repository, granted, SavedStateHandle(), noAdding, noGroups)
        // Subscribes to events before any click, on an unconfined dispatcher sharing the test
        // scheduler, so it is already waiting when the navigation event is emitted.
        val event = async(UnconfinedTestDispatcher(testScheduler)) { viewModel.events.first() }
        viewModel.sendEvent(NewGroupEvent.ToggleContact(contacts[0]))
        viewModel.sendEvent(NewGroupEvent.ToggleContact(contacts[1]))
        // A second tap unselects.
        viewModel.sendEvent(NewGroupEvent.ToggleContact(contacts[1]))
        assertEquals(listOf(contacts[0]), viewModel.currentState.selectedContacts)
        viewModel.sendEvent(NewGroupEvent.CreateGroupClicked)
        // The first event must be a Navigate carrying NavigateToScreen; either cast fails the test
        // otherwise.
        val command = (event.await() as Navigate).navigationCommand as NavigateToScreen
        // Only user ids go to the next page, and only for the contact still selected.
        assertEquals(ChatGraphDestinations.GroupInfoDestination(listOf("u1")), command.destination)
        // popUpToRoute names the new-group screen's class.
        assertEquals(ChatGraphDestinations.NewGroupScreen::class, command.popUpToRoute)
    }
}
