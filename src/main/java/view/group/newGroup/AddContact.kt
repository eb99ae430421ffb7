/*
 * Toggles a contact in the new-group selection. The current user and existing group members are
 * ignored. An already selected contact is removed, and any other contact is added only while the
 * group stays within 250 participants. Afterwards the selection and the filtered list are
 * published together.
 */
package view.group.newGroup

import kotlinx.coroutines.CoroutineScope
import dataModel.Contact
import dataModel.SavedMessages
import contacts.ContactStateUpdater

internal class AddContact(
    private val contact: Contact,
    private val viewModel: NewGroupViewModel,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val currentUserId = viewModel.userRepository.getUserIdValue()
        if (SavedMessages.isSelf(contact, currentUserId)) return

        // Filter out already-existing members using stored user IDs
        val existingIds = viewModel.existingMemberUserIds.value
        if (existingIds.isNotEmpty()) {
            // A contact matches an existing member by a non-blank userId or by its contact id.
            val contactUserId = contact.userId?.takeIf { it.isNotBlank() }
            if ((contactUserId != null && existingIds.contains(contactUserId)) ||
                existingIds.contains(contact.id)
            ) {
                return
            }
        }

        // A copy is edited and then assigned, so selectedContacts always receives a new list
        // instance.
        val current = viewModel.selectedContacts.value.toMutableList()
        var handled = false
        if (current.isNotEmpty()) {
            val index = current.indexOfFirst { it.id == contact.id }
            if (index >= 0) {
                current.removeAll(ContactStateUpdater(contact, 1))
                handled = true
            }
        }
        if (!handled) {
            // The plus one counts the new contact; with 200 existing members, 49 selected gives
            // 250 and is allowed, while 50 selected gives 251 and the tap is silently ignored.
            val totalParticipants = viewModel.existingMemberUserIds.value.size + current.size + 1
            if (totalParticipants > 250) return
            current.add(contact)
        }
        viewModel.selectedContacts.value = current
        val filtered = NewGroupViewModel.filterContacts(viewModel.searchText.value, viewModel.allContacts.value)
        viewModel.updateState { BlockAction(filtered, current, 0).invoke(it) }
    }
}
