/*
 * Drops every selected entry matched by ContactStateUpdater(contact, 2) from a copied list and
 * publishes it. It then recomputes the filtered contacts from the current search text and updates
 * state with both through BlockAction.
 */
package view.group.newGroup

import kotlinx.coroutines.CoroutineScope
import dataModel.Contact
import contacts.ContactStateUpdater

internal class RemoveContact(
    private val viewModel: NewGroupViewModel,
    private val contact: Contact,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val current = viewModel.selectedContacts.value.toMutableList()
        current.removeAll(ContactStateUpdater(contact, 2))
        viewModel.selectedContacts.value = current
        val filtered = NewGroupViewModel.filterContacts(viewModel.searchText.value, viewModel.allContacts.value)
        viewModel.updateState { BlockAction(filtered, current, 1).invoke(it) }
    }
}
