/*
 * Maps a LinkDeviceEvent to a pairing action on the view model. It cancels any current pollJob
 * first, so a new run does not overlap the old one.
 */
package app.linkdevice

class PairingRestarter(
    private val action: LinkDeviceEvent,
    private val viewModel: LinkDevicePageViewModel
) {

    suspend fun restart() {
        when (action) {
            ResumePairing -> {
                viewModel.pollJob?.cancel()
                viewModel.resumePairing()
            }
            StartPairing -> {
                viewModel.pollJob?.cancel()
                // The new job is stored in pollJob so that the next restart can cancel it.
                viewModel.pollJob = viewModel.launchInViewModelScope {
                    PairingFetchJob(viewModel).run()
                }
            }
        }
    }
}
