/*
 * Resolves the calls tab, call detail and call contact picker view models from the app's own Koin
 * lists, with only the socket edge faked. Each test first stores a real call log or contact list
 * through the resolved repositories. waitFor then polls the view model's currentState until
 * loading settles. The checks cover the log's order, the history chosen for a call, and which
 * contacts the picker lists and how a search narrows them.
 */
package app.di3

import androidx.lifecycle.viewModelScope
import app.selectcontact.OnSearchTextChanged
import app.selectcontact.SelectContactForCallViewModel
import dataModel.Call
import dataModel.CallDirection
import dataModel.CallStatus
import dataModel.CallType
import dataModel.Contact
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import repository.CallRepository
import repository.ContactRepository
import view.CallsViewModel
import view.callDetail.CallDetailViewModel

@RunWith(RobolectricTestRunner::class)
class CallsViewModelDefinitionsTest : AppKoinPageTest() {
    /**
     * Every call has the same peer "u2", type and direction; only the id, status and createdAt
     * differ, so createdAt alone decides the expected order.
     */
    private fun call(id: String, status: CallStatus, createdAt: Long) =
        Call(id, "u2", "Ali", null, null, CallType.AUDIO, CallDirection.INCOMING, status, createdAt = createdAt)

    @Test
    fun theCallsTabShowsTheStoredCallLogNewestFirst() {
        val koin = startApp(socketEdge())
        runBlocking { koin.get<CallRepository>().insertCalls(listOf(call("a", CallStatus.MISSED, 1), call("b", CallStatus.COMPLETED, 2))) }

        val calls = koin.get<CallsViewModel>()
        waitFor { !calls.currentState.isLoading && calls.currentState.calls.isNotEmpty() }
        // The calls were inserted as a (createdAt 1) and b (createdAt 2); newest first gives b,
        // then a.
        assertEquals(listOf("b", "a"), calls.currentState.calls.map { it.id })
    }

    @Test
    fun theCallDetailPageShowsTheChosenCallWithItsHistory() {
        val koin = startApp(socketEdge())
        runBlocking {
            koin.get<CallRepository>().insertCalls(
                listOf(call("a", CallStatus.MISSED, 1), call("b", CallStatus.MISSED, 2), call("c", CallStatus.COMPLETED, 3))
            )
        }

        // The page passes the route's call id as the definition's parameter.
        val detail = koin.get<CallDetailViewModel> { parametersOf("a") }
        waitFor { detail.currentState.call != null }
        // The history holds a and b, both missed, and leaves out c. Sets are compared, so the
        // order of the history is not checked.
        assertEquals(setOf("a", "b"), detail.currentState.historyCalls.map { it.id }.toSet())
    }

    @Test
    fun thePickerListsContactsWithAnAccountAndTheSearchNarrowsThem() {
        val koin = startApp(socketEdge())
        runBlocking {
            koin.get<ContactRepository>().saveContacts(
                listOf(
                    Contact("k1", userId = "u2", displayName = "Ali", directChatId = "c2"),
                    Contact("k2", userId = "u3", displayName = "Sara", directChatId = "c3"),
                    Contact("k3", displayName = "Sam"),
                )
            )
        }

        val picker = koin.get<SelectContactForCallViewModel>()
        // The test starts loadContacts itself on the view model's own scope; the wait below then
        // sees its result.
        picker.viewModelScope.launch { picker.loadContacts() }
        waitFor { picker.currentState.filteredContacts.size == 2 }
        // Sam has no userId and is left out, leaving Ali and Sara in that order.
        assertEquals(listOf("Ali", "Sara"), picker.currentState.filteredContacts.map { it.displayName })

        picker.handleEvent(OnSearchTextChanged("sa"))
        waitFor { picker.currentState.searchText == "sa" && !picker.currentState.isSearching }
        // Of the two listed contacts, only Sara matches "sa".
        assertEquals(listOf("Sara"), picker.currentState.filteredContacts.map { it.displayName })
    }
}
