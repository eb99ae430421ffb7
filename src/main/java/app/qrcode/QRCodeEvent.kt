package app.qrcode

/** What the QR code screen sends to [QRCodeViewModel.sendEvent]. */
sealed interface QRCodeEvent {
    data object OnBackClick : QRCodeEvent
    data object OnMenuClick : QRCodeEvent
    data object OnShareClick : QRCodeEvent
}
