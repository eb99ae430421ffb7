/*
 * Suspends while collecting the repository's settings-updated flow into a GroupFilterCollector
 * wrapping a GroupFlowCollector, each built with the view model and 5.
 */
package view.group.info

internal class SettingsUpdateCollector(
    private val viewModel: GroupInfoViewModel
) {
    suspend fun collect() {
        viewModel.groupRepository.observeSettingsUpdated().collect(
            GroupFilterCollector(
                GroupFlowCollector(this.viewModel, 5),
                viewModel,
                5
            )
        )
    }
}
