/*
 * Forwards removed-from-group events for the view model's group only, tagged with kind 2.
 */
package app.group.members

class RemovedFromGroupObserver(private val viewModel: GroupMembersViewModel) {
    suspend fun observe() {
        viewModel.groupRepository.observeRemovedFromGroup()
            .collect(GroupIdFilterCollector(SettingsFlowCollector(viewModel, 2), viewModel, 2))
    }
}
