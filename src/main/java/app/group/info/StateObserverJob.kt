/*
 * Collects view model results until cancelled; collectLatest cancels a still-running handler when
 * a newer result arrives.
 */
package app.group.info

import kotlinx.coroutines.flow.collectLatest
import view.ImageCropper

internal suspend fun getStateObserverJob(
    viewModel: GroupInfoViewModel,
    imageCropper: ImageCropper
) {
    viewModel.results.collectLatest(resultCollector(imageCropper, viewModel))
}
