/*
 * Handles each emission of a flow according to mode: mode 0 treats the value as a contact list,
 * and any other mode treats it as a sync status stored in state.
 */
package view.newChat

import dataModel.Contact
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock
import sync.SyncStatus

class ContactsCollector(
    private val viewModel: NewChatViewModel,
    private val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (mode == 0) {
            updateContacts(value as List<Contact>)
        } else {
            val syncStatus = value as SyncStatus
            viewModel.updateState { copy(syncStatus = syncStatus) }
        }
    }

    private suspend fun updateContacts(value: List<Contact>) {
        val contacts = value.filter {
            it.isUserAddedContact && it.hasAccount
        }.let {
            viewModel.excludeCurrentUser(it)
        }

        // The filtered list goes to the flow, the cache and the state before presence is
        // requested, and presence is requested only when a sync was asked for.
        viewModel.contactsFlow.value = contacts
        ContactListCache.contacts = contacts

        viewModel.updateState { ContactFilterReducer(viewModel, contacts, 0)(it) }

        // loadMutex is held while syncRequested is read and presence is requested.
        viewModel.loadMutex.withLock {
            if (viewModel.syncRequested)
                viewModel.requestPresence(contacts, false)
        }
    }
}
