/*
 * Routes screen events to the view model; only a back click triggers anything.
 */
package app.qrcode

suspend fun dispatchEvent(event: QRCodeEvent, viewModel: QRCodeViewModel) {
    when (event) {
        QRCodeEvent.OnBackClick -> viewModel.navigateBack()
        QRCodeEvent.OnMenuClick -> {}
        QRCodeEvent.OnShareClick -> {}
    }
}
