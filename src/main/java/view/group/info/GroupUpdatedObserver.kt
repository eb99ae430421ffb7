/*
 * Collects the repository's group-updated stream, filtered with kind 1 by
 * GroupContentUpdate.groupId, into a GroupFlowCollector given the same kind.
 */
package view.group.info

internal class GroupUpdatedObserver(
    private val viewModel: GroupInfoViewModel,
) {
    /**
     * Suspends and observes updated group events.
     */
    suspend fun observe() {
        viewModel.groupRepository.observeGroupUpdated().collect(GroupFilterCollector(GroupFlowCollector(viewModel, 1), viewModel, 1))
    }
}
