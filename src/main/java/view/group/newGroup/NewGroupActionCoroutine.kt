/*
 * Routes one NewGroupAction to the matching work on NewGroupViewModel. Search edits update the
 * view model's flows and state inline. Contact taps, removals, list resets and permission requests
 * run as helper objects inside launchSafely. Adding members either calls the view model when a
 * group id exists or opens the group-info screen with the chosen user ids and pops the new-group
 * screen.
 */
package view.group.newGroup

import navigation.destinations.ChatGraphDestinations
import navigation.destinations.GeneralGraphDestinations

class NewGroupActionCoroutine(
    private val action: NewGroupAction,
    private val viewModel: NewGroupViewModel
) {
    suspend fun invoke() {
        when (action) {
            is NewGroupAction.OnSearchTextChanged -> {
                viewModel.searchText.value = action.text
                // Filters the current allContacts snapshot; a blank query returns the whole list,
                // only sorted.
                val filtered = NewGroupViewModel.filterContacts(action.text, viewModel.allContacts.value)
                viewModel.updateState {
                    copy(searchText = action.text, filteredContacts = filtered)
                }
            }
            is OnClickContact -> {
                viewModel.launchSafely { AddContact(viewModel, action.contact).invoke() }
            }
            is OnRemoveSelectedContact -> {
                viewModel.launchSafely { RemoveContact(viewModel, action.contact).invoke() }
            }
            NewGroupAction.OnCreateGroupAction -> {
                viewModel.launchSafely { ResetContactList(viewModel).invoke() }
            }
            NewGroupAction.OnConfirmAction -> {
                // The cast relies on currentState holding a NewGroupState, which getInitialState
                // supplies; the screen opens only for a non-blank group id.
                if ((viewModel.currentState as NewGroupState).hasGroupChatId) {
                    viewModel.showInfo(GeneralGraphDestinations.NewContactDestination())
                }
            }
            NewGroupAction.OnAddSelectedMembersAction -> {
                val selected = viewModel.selectedContacts.value
                // An empty selection makes this action do nothing.
                if (selected.isNotEmpty()) {
                    // Contacts without a userId are dropped from the list passed to the info
                    // screen.
                    viewModel.groupChatId?.let { groupId ->
                        viewModel.addSelectedMembers(groupId)
                    } ?: run {
                        val userIds = viewModel.selectedContacts.value.mapNotNull { it.userId }
                        viewModel.showInfo(
                            destination = ChatGraphDestinations.GroupInfoDestination(userIds),
                            popUpRouteId = ChatGraphDestinations.NewGroupScreen::class
                        )
                    }
                }
            }
            NewGroupAction.OnSyncContactsAction -> {
                viewModel.emitNavigateHome()
            }
            NewGroupAction.OnBackAction -> {
                viewModel.launchSafely { RequestContactPermission(viewModel).invoke() }
            }
        }
    }
}
