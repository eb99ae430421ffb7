/*
 * Only SearchQueryChanged and SecretChatToggled carry data: the query text and the enabled flag.
 * The rest are data objects, and the sealed interface lets a when over GroupInfoEvent skip an else
 * branch.
 */
package app.model.newgroup

/**
 * A user action on the group info page, handled by GroupSettingsViewModel.sendEvent.
 */
sealed interface GroupInfoEvent {
    data object BackClicked : GroupInfoEvent
    data class SearchQueryChanged(val query: String) : GroupInfoEvent
    data object SearchCleared : GroupInfoEvent
    data object FirstActionClicked : GroupInfoEvent
    data object SecondActionClicked : GroupInfoEvent
    data object ThirdActionClicked : GroupInfoEvent
    data class SecretChatToggled(val enabled: Boolean) : GroupInfoEvent
    data object NotificationsClicked : GroupInfoEvent
    data object MediaClicked : GroupInfoEvent
    data object LeaveGroupClicked : GroupInfoEvent
}
