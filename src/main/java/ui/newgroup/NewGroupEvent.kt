package ui.newgroup

import dataModel.Contact

/**
 * A user action on the new-group page, handled by NewGroupViewModel.sendEvent.
 */
sealed interface NewGroupEvent {
    data class RemoveContact(val contact: Contact) : NewGroupEvent
    data class SearchQueryChanged(val query: String) : NewGroupEvent
    data class ToggleContact(val contact: Contact) : NewGroupEvent
    data object CreateGroupClicked : NewGroupEvent
    data object NavigateBack : NewGroupEvent
}
