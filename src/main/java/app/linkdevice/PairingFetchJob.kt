/*
 * Fetches an anonymous token, then a pairing token whose data becomes the QR content, and then
 * polls the pairing status with both.
 */
package app.linkdevice

class PairingFetchJob(
    private val viewModel: LinkDevicePageViewModel
) {

    suspend fun run() {
        // Clears the old QR and error first, so the screen shows its loading text during the
        // fetch.
        viewModel.updateState { it.copy(isLoading = true, error = null, qrCodeData = null) }
        // A null from either request ends the job at once, without the final state update below.
        val anonToken = viewModel.fetchAnonToken(false) ?: return
        val qrData = viewModel.requestPairingToken(anonToken) ?: return
        viewModel.updateState { it.copy(qrCodeData = qrData, isLoading = false) }
        // Polling starts only after the QR is in state, so the code is visible while the status is
        // checked.
        viewModel.pollPairingStatus(qrData, anonToken)
    }
}
