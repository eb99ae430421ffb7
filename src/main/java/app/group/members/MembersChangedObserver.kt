/*
 * Filters member-change events to the view model's group and forwards them to
 * SettingsFlowCollector as kind 1.
 */
package app.group.members

class MembersChangedObserver(private val viewModel: GroupMembersViewModel) {
    suspend fun observe() {
        viewModel.groupRepository.observeMembersChanged()
            .collect(GroupIdFilterCollector(SettingsFlowCollector(viewModel, 1), viewModel, 1))
    }
}
