/*
 * Copies each video quality HUD value from the repository into view model state through Mapper2
 * with kind 3, and collectLatest lets newer values supersede older ones.
 */
package app.call

import dataModel.CallVideoQualityHud
import kotlinx.coroutines.flow.collectLatest

class VideoQualityObserver(
    private val viewModel: CallViewModel,
) {

    suspend fun observe() {
        viewModel.callRepository.observeVideoQualityHud().collectLatest { quality: CallVideoQualityHud ->
            viewModel.updateState(
                mapper = Mapper2(
                    quality = quality,
                    kind = 3,
                )
            )
        }
    }
}
