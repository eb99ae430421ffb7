/*
 * Collects the repository's rejoined-group stream, filtered with kind 3 to the current group id,
 * into a GroupFlowCollector given the same kind.
 */
package view.group.info

internal class GroupRejoinObserver(
    private val viewModel: GroupInfoViewModel,
) {
    /**
     * Suspends and observes rejoined group events.
     */
    suspend fun observe() {
        viewModel.groupRepository.observeRejoinedGroup().collect(GroupFilterCollector(GroupFlowCollector(viewModel, 3), viewModel, 3))
    }
}
