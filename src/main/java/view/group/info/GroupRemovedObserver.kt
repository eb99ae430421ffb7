/*
 * Collects the repository's removed-from-group stream, filtered with kind 4 to the current group
 * id, into a GroupFlowCollector given the same kind.
 */
package view.group.info

internal class GroupRemovedObserver(
    private val viewModel: GroupInfoViewModel,
) {
    /**
     * Suspends and observes removed-from-group events.
     */
    suspend fun observe() {
        viewModel.groupRepository.observeRemovedFromGroup().collect(GroupFilterCollector(GroupFlowCollector(viewModel, 4), viewModel, 4))
    }
}
