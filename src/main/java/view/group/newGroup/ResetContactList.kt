/*
 * Clears every selected contact, then rebuilds the filtered contact list from the current search
 * text and all contacts, and hands that list to state through ChatSwitchLambda.
 */
package view.group.newGroup

import kotlinx.coroutines.CoroutineScope
import app.view.mediapreview.ChatSwitchLambda

internal class ResetContactList(
    private val viewModel: NewGroupViewModel,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.selectedContacts.value = emptyList()
        val filtered = NewGroupViewModel.filterContacts(viewModel.searchText.value, viewModel.allContacts.value)
        viewModel.updateState {
            ChatSwitchLambda(filtered, 6).invoke(
                it,
            )
        }
    }
}
