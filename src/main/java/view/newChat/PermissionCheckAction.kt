/*
 * Clears the search text, then checks contact permission. Without permission, it records that and
 * stops loading. With permission, it sets loading, starts contact loading and the
 * selectable-contacts continuation, and starts a sync.
 */
package view.newChat

class PermissionCheckAction(private val viewModel: NewChatViewModel) {
    suspend operator fun invoke() {
        viewModel.updateState { copy(searchText = "") }
        if (!viewModel.contactPermissionUseCase.hasContactPermission()) {
            viewModel.updateState { copy(hasContactPermission = false, isLoading = false) }
        } else {
            viewModel.updateState { copy(hasContactPermission = true, isLoading = true) }
            viewModel.launchInViewModelScope { ContactsLoader(viewModel).load() }
            viewModel.launchInViewModelScope(SelectableContactsContinuation(viewModel))
            viewModel.syncContacts(false)
        }
    }
}
