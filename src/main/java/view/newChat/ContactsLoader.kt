/*
 * Passes every repository contact emission to a mode-0 ContactsCollector.
 */
package view.newChat

class ContactsLoader(private val viewModel: NewChatViewModel) {
    suspend fun load() {
        viewModel.contactRepository.getAllContacts().collect(ContactsCollector(viewModel, 0))
    }
}
