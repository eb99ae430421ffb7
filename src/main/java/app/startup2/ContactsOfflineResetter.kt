/*
 * Suspends while the view model's contact repository runs its setAllContactsOffline call, with no
 * other work.
 */
package app.startup2

internal class ContactsOfflineResetter(
    private val viewModel: AppViewModel
) {
    suspend fun reset() {
        viewModel.contactRepository.setAllContactsOffline()
    }
}
