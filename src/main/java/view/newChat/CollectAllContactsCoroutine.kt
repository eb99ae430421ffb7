/*
 * Logs, then collects every contact list the repository emits into a mode-0 collector, suspending
 * for as long as the flow runs.
 */
package view.newChat

import useCase.ContactSyncSocketDiag

class CollectAllContactsCoroutine(private val viewModel: NewChatPageVM) {

    suspend operator fun invoke() {
        ContactSyncSocketDiag.noteState(
            "NewChatPageVM.loadContacts",
            "start collecting contactRepository.getAllContacts()",
        )
        viewModel.contactRepository.getAllContacts()
            .collect(ContactListCollector(viewModel))
    }

}
