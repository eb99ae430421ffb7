/*
 * Collects group-updated events, passing only this chat's content updates to the kind 0 handling;
 * this suspends while the flow runs.
 */
package group

internal suspend fun GroupSettingsViewModel.observeGroupUpdates() {
    groupRepository.observeGroupUpdated().collect(
        GroupEventFilter(
            downstream = GroupUpdateCollector(this, 0),
            viewModel = this,
            kind = 0
        )
    )
}
