/*
 * Collects settings-updated events, and for this chat's id only it checks the permissions again.
 */
package group

internal suspend fun GroupSettingsViewModel.observeSettings() {
    groupRepository.observeSettingsUpdated().collect(
        GroupEventFilter(
            downstream = GroupUpdateCollector(this, 3),
            viewModel = this,
            kind = 3
        )
    )
}
