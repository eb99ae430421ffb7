/*
 * Collects group-deleted events and forwards only those for the view model's group to
 * SettingsFlowCollector as kind 0.
 */
package app.group.members

// ─── Reactive flow observers ────────────────────────────────────────────────

class GroupDeletedObserver(private val viewModel: GroupMembersViewModel) {
    suspend fun observe() {
        viewModel.groupRepository.observeGroupDeleted()
            .collect(GroupIdFilterCollector(SettingsFlowCollector(viewModel, 0), viewModel, 0))
    }
}
