/*
 * Collects the repository's group-deleted stream, filtered with kind 0 to the current group, into
 * a GroupFlowCollector given the same kind.
 */
package view.group.info

internal class GroupDeletedObserver(
    private val viewModel: GroupInfoViewModel,
) {
    /**
     * Suspends and observes deleted group events.
     */
    suspend fun observe() {
        viewModel.groupRepository.observeGroupDeleted().collect(GroupFilterCollector(GroupFlowCollector(viewModel, 0), viewModel, 0))
    }
}
