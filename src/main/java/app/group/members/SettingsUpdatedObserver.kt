/*
 * Forwards settings updates whose groupId matches the view model's group, through the
 * GroupSettingsUpdate branch used for kind 3.
 */
package app.group.members

class SettingsUpdatedObserver(private val viewModel: GroupMembersViewModel) {
    suspend fun observe() {
        viewModel.groupRepository.observeSettingsUpdated()
            .collect(GroupIdFilterCollector(SettingsFlowCollector(viewModel, 3), viewModel, 3))
    }
}
