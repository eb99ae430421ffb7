/*
 * Collects the repository's member-change stream, filtered with kind 2 to the current group id,
 * into a GroupFlowCollector given the same kind.
 */
package view.group.info

internal class GroupMembersObserver(
    private val viewModel: GroupInfoViewModel,
) {
    /**
     * Suspends and observes group member change events.
     */
    suspend fun observe() {
        viewModel.groupRepository.observeMembersChanged().collect(GroupFilterCollector(GroupFlowCollector(viewModel, 2), viewModel, 2))
    }
}
