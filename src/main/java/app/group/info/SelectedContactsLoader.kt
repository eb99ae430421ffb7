/*
 * Resolves each selected contact id through the repository, falling back to a Contact built from
 * the id alone, then publishes the list wrapped in a ResultMapper.
 */
package app.group.info

import app.messaging.ResultMapper
import dataModel.Contact

internal class SelectedContactsLoader(
    private val viewModel: GroupInfoViewModel,
) {
    suspend fun load() {
        val selectedContacts =
            viewModel.groupInfoDestination.selectedContactIds.map { id ->
                viewModel.contactRepository.getContactByUserId(id)
                    ?: Contact(id, id, id)
            }
        viewModel.publish(ResultMapper(selectedContacts, 6))
    }
}
