/*
 * Collects removed-from-group events, and for this chat's id only it navigates home.
 */
package group

internal suspend fun GroupSettingsViewModel.observeRemoved() {
    groupRepository.observeRemovedFromGroup().collect(
        GroupEventFilter(
            downstream = GroupUpdateCollector(this, 2),
            viewModel = this,
            kind = 2
        )
    )
}
