/*
 * Collects member-change events, and for this chat's id only it refreshes the member count and
 * group details.
 */
package group

internal suspend fun GroupSettingsViewModel.observeMembers() {
    groupRepository.observeMembersChanged().collect(
        GroupEventFilter(
            downstream = GroupUpdateCollector(this, 1),
            viewModel = this,
            kind = 1
        )
    )
}
