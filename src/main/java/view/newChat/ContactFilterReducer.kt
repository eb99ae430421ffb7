/*
 * Stores a newly loaded contact list in NewChatState and refilters it against the current search
 * query, choosing the app-contact or device-contact fields by mode.
 */
package view.newChat

import dataModel.Contact
import dataModel.DeviceContact

class ContactFilterReducer(
    private val viewModel: NewChatViewModel,
    private val contacts: List<*>,
    private val mode: Int,
) : (NewChatState) -> NewChatState {
    override fun invoke(state: NewChatState): NewChatState =
        if (mode == 0) {
            val contacts = contacts as List<Contact>
            state.copy(
                contacts = contacts,
                filteredContacts = viewModel.searchContacts(
                    viewModel.queryFlow.value,
                    contacts,
                ),
            )
        } else {
            val contacts = contacts as List<DeviceContact>
            state.copy(
                inviteContacts = contacts,
                filteredInviteContacts = NewChatViewModel.filterDeviceContacts(
                    viewModel.queryFlow.value,
                    contacts,
                ),
            )
        }
}
