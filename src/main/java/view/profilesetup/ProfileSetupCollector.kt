/*
 * Suspends while the view model's effects flow is collected. Each effect goes to a handler built
 * from the holder and cropper.
 */
package view.profilesetup

import kotlinx.coroutines.flow.collectLatest
import view.ImageCropper
import view.ValueHolder

private class ProfileSetupCollector(
    private val viewModel: ProfileSetupViewModel,
    private val state: ValueHolder,
    private val actions: ImageCropper,
) {
    suspend operator fun invoke() {
        // collectLatest cancels an unfinished handler call when a newer effect arrives.
        viewModel.effects.collectLatest(CollectLatestHandler(state, actions))
    }
}
